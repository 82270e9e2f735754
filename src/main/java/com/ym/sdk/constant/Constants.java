/*
 * Shared log tag and a global flag for whether a payment has finished.
 */
package com.ym.sdk.constant;

public class Constants {

  public static final String TAG = "YMMID";
  /***
   * 当前支付是否结束
   */
  public static boolean payover = true;
}
