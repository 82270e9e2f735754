package com.ym.sdk.listener;

/***
 * 消息回调
 */
public interface IYMSDKListener {


    /**
     * 回调响应
     * @param resultCode 返回的响应码
     * @param msg 返回的信息，可以为空
     */
    void onResult(int resultCode , String msg);
}
