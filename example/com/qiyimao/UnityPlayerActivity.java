package com.qiyimao;

import android.app.Activity;
import android.os.Bundle;

import com.ym.sdk.YMSDK;
import com.ym.sdk.ymad.control.adControl.AdContext;

/**
 * The game's main activity: the splash screen of the SDK starts it, and it calls the SDK as a game does.
 */
public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YMSDK.getInstance().init(this);
        // Every onResult code and message from the SDK is printed to the console.
        YMSDK.getInstance().setListenerCallback((code, msg) -> System.out.println("game: onResult(" + code + ", " + msg + ")"));
        AdContext.getInstance().init(this);
    }

    // the game's buttons

    public void watchVideoForGold() {
        AdContext.getInstance().showAd(this, "RewardVideoAD", "double_gold");
    }

    public void buyGold() {
        // The string is handed on unchanged as the pay message.
        YMSDK.getInstance().pay("1");
    }

    public void quit() {
        YMSDK.getInstance().exit();
    }
}
