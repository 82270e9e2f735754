/*
 * Sends a message to one named plugin class, or to all of them.
 */
package com.ym.sdk.base;

/**
 * 插件消息发送
 */
public interface IBroadcast {

    void sendMessage(String className, String msg);

    void broadcastMessage(String msg);
}
