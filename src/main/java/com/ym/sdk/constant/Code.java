/*
 * Integer result codes for the SDK's onResult callback, such as PAY_SUCCESS, which AllotSDK sends
 * from pay. Init success and failure are 1 and 2, login 3 and 4, and payment 6, 7 and 8;
 * NO_NETWORK is 0. AD_SPOT_MODE (15) and AD_SPOT_VERSION (16) carry no description.
 */
package com.ym.sdk.constant;

public class Code {

    /***
     * 初始化失败
     */
    public static final int INIT_FAIL = 2;

    /***
     * 初始化成功
     */
    public static final int INTI_SUCCESS = 1;

    /***
     * 登陆成功
     */
    public static final int LOGIN_SUCCESS = 3;

    /***
     * 登陆失败
     */
    public static final int LOGIN_FAIL = 4;

    /***
     * 显示公司信息
     */
    public static final int SHOW_COM_INFO = 5;

    /***
     * 支付成功
     */
    public static final int PAY_SUCCESS = 6;

    /***
     * 支付失败
     */
    public static final int PAY_FAIL = 7;

    /***
     * 取消支付
     */
    public static final int PAY_CANCEL = 8;

    /***
     * 游戏中显示更多游戏
     */
    public static final int SHOW_MORE_GAME = 9;

    /***
     * 支付回调校验
     */
    public static final int PAY_CALLBACK_CHECK = 10;

    /***
     * 插屏广告加载失败
     */
    public static final int AD_FAIL = 11;

    /***
     * 插屏广告成功
     */

    public static final int AD_SUCCESS = 12;


    /**
     * 播放视频广告
     */
    public static final int AD_OPEN = 13;

    /**
     * 红包雨码
     */
    public static final int SHOW_RED_GIFT = 14;

    public static final int AD_SPOT_MODE = 15;

    public static final int AD_SPOT_VERSION = 16;

    /**
     * 设备无网络
     */
    public static final int NO_NETWORK = 0;
}
