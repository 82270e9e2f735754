/*
 * Reports whether a plugin with the given class name exists.
 */
package com.ym.sdk.base;

public interface IExtension {

    boolean isExistPlugin(String className);
}
