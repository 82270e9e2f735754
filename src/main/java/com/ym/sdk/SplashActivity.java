/*
 * Splash screen that first runs the traffic-scheme request, then shows a splash ad, then opens the
 * game's main activity. requestPermissionBefore binds the ad container, and requestPermissionAfter
 * starts the request. The positioning callback stores the key in YMSDK, initialises the partner
 * SDK and triggers the ad. A six-second delayed message on a main-looper handler makes the jump
 * happen even if no ad callback arrives, and the ad callbacks either cancel that timer or jump at
 * once. startGameActivity nulls the handler, so the jump runs once however many paths reach it.
 */
package com.ym.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.xm.cmycontrol.CMYSDK;
import com.xm.cmycontrol.callback.SplashCallBack;
import com.ym.sdk.base.IFilter;
import com.ym.sdk.splash.BaseSplashActivity;
import com.ym.sdk.utils.LogUtil;
import com.ym.sdk.ymad.CMY;
import com.ym.sdk.ymad.callback.MyAdSchemeCallBack;
import com.ym.sdk.ymad.control.adControl.AdContext;
import com.ym.sdk.ymad.control.cmyControl.CMYContext;
import com.ym.sdk.ymad.manager.LianyunSDKManager;
import com.ym.sdk.ymad.utils.AppUtil;
import com.ym.sdk.ymad.utils.Constants;

public class SplashActivity extends BaseSplashActivity implements Handler.Callback {
    private static final String TAG = Constants.TAG;

    /**
     * The activity is its own Handler.Callback, so the delayed timeout message arrives in
     * handleMessage on the main thread.
     */
    private Handler waitHandler = new Handler(Looper.getMainLooper(), this);
    private static final int WAIT_TIME_OUT = 6000;

    private static final int MSG_GO_MAIN = -100;

    private FrameLayout naFrameLayout;

    private static int adCondition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void requestPermissionBefore() {
        // naFrameLayout stays null until this runs, and renderSplashAd uses it directly.
        bindView(); //创建Activity时请先绑定开屏容器View，再请求加载开屏内容。如需要自定义开屏内容，也请先绑定自定义View
    }

    @Override
    public void requestPermissionAfter() {
        //导量请求，完成后展示开屏广告
        loadCMYData();
    }

    private void bindView() {
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Layout and view ids are resolved by name at runtime, so the host app must ship a layout
        // named activity_splash containing na_splash_container.
        setContentView(getResources().getIdentifier("activity_splash", "layout", getPackageName()));
        //开屏广告容器
        naFrameLayout = findViewById(getResources().getIdentifier("na_splash_container", "id", getPackageName()));
    }


    @Override
    public void requestPermissionResultCallback(boolean isGrantedPermission) {

    }


    /**
     * 导量请求
     */
    private void loadCMYData() {
        CMYContext.getInstance().changeCMYContext(Constants.variantName);
        CMYContext.getInstance().loadCMY(getApplicationContext(), CMY.getInstance().isBlack(), new MyAdSchemeCallBack() {
            @Override
            public void onPositioningCallBack(String ydk) {
                //定位完成回调，game_key初始化
                LogUtil.e("ydk = " + ydk);
                YMSDK.ydk = ydk;
                // Only the "404" value is persisted through AppUtil; any other value is kept just
                // in YMSDK.ydk.
                if (YMSDK.ydk.equals("404")) {
                    AppUtil.setYdk(SplashActivity.this, ydk);
                }
                initLianyunSDK(SplashActivity.this, Constants.variantName, YMSDK.ydk);
                // When the CMY log flag is anything but "0", a stats filter returning true for the
                // class names GAME and CMY is added under the SmallProgramSDK name.
                if (!"0".equals(CMYSDK.INSTANCE.getLog())) {
                    LogUtil.e(TAG, "Add CMY and GAME event report filtration");
                    YMSDK.getInstance().addStatsFilter("SmallProgramSDK", new IFilter() {
                        @Override
                        public boolean filter(String className, String type, String... params) {
                            return "GAME".equals(className) || "CMY".equals(className);
                        }
                    });
                }
                showSplashAd();
            }
        });
    }

    /**
     * 显示开屏广告
     */
    private void showSplashAd() {
        if (waitHandler == null) {
            waitHandler = new Handler(Looper.getMainLooper(), this);
        }
        // The timeout is armed before the ad request, so an ad SDK that never calls back still
        // ends the splash after 6000 ms.
        waitHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, WAIT_TIME_OUT);
        //加载开屏广告，广告加载失败、广告加载超时、广告展示后关闭的回调中需要执行 startGameActivity()跳转到主页面
        runOnUiThread(this::renderSplashAd);
    }


    private void renderSplashAd() {
        naFrameLayout.setVisibility(View.VISIBLE);
        AdContext.getInstance().changeAdControl(YMSDK.ydk, Constants.variantName);
        AdContext.getInstance().showSplashAd(this, naFrameLayout, new SplashCallBack() {
            @Override
            public void onAdShow() {
                LogUtil.e(TAG, "splash 开屏广告展示成功");
                if (waitHandler != null) {
                    // Once the ad is showing, the timeout is dropped and the jump waits for
                    // onAdClose or onAdFailed.
                    waitHandler.removeMessages(MSG_GO_MAIN);
                }
            }

            @Override
            public void onAdFailed() {
                LogUtil.e(TAG, "splash 开屏广告请求失败");
                startGameActivity();

            }

            @Override
            public void onAdClose() {
                LogUtil.e(TAG, "splash 开屏广告关闭");
                startGameActivity();
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_GO_MAIN) {
            startGameActivity();
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed, so the user cannot leave the splash before the jump.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            //do nothing
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 跳转至主页面
     */
    private void startGameActivity() {
        LogUtil.e(Constants.TAG, "进入游戏主界面");
        // A null handler means the jump already happened; a second caller, such as the timeout
        // firing after onAdClose, stops here.
        if (waitHandler == null) {
            return;
        }
        //从闪屏界面跳转到主界面
        waitHandler.removeMessages(MSG_GO_MAIN);
        waitHandler = null;
        try {
            String mainClassName = "com.qiyimao.UnityPlayerActivity";
            // Defaults to the qiyimao activity; if the host defines a HEALTH_CLASS string
            // resource, that class name is used, except that variants containing ym_cy_hwad use
            // the crackgame activity.
            int resId = getResources().getIdentifier("HEALTH_CLASS", "string", getPackageName());
            if (resId > 0) {
                mainClassName = getString(resId);
                if (Constants.variantName.contains("ym_cy_hwad")) {
                    mainClassName = "com.ym.crackgame.UnityPlayerActivity";
                }
            }

            Class mainActivityClass = Class.forName(mainClassName);

            Intent homeIntent = new Intent(SplashActivity.this, mainActivityClass);
            startActivity(homeIntent);
            // Finishing after the start keeps the splash off the back stack.
            finish();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化联运SDK
     *
     * @param context    当前Context
     * @param variant    渠道商渠道号
     * @param gamekey    定位接口获取的gamekey
     */
    private void initLianyunSDK(Context context, String variant, String gamekey) {
        LianyunSDKManager.getInstance().initLianyunSDK(context, variant, gamekey);
    }
}
