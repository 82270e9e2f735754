/*
 * Wraps a KS splash ad behind ISplashAd. Unlike the other KS formats, loading happens in showAd,
 * which stores the activity and container and requests type 3 media, while loadAd does nothing.
 * When code 2005 arrives, onNotify builds the media's view, reports ready and adds the view to the
 * container straight away. Close codes clear the container's background.
 */
package com.xm.newcmysdk.ad.ks;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.xm.cmycontrol.adsource.AdLifecycle;
import com.xm.cmycontrol.adsource.ISplashAd;
import com.xm.newcmysdk.init.KSInit;
import com.xm.smallprograminterface.Log;
import com.xs.plugin.sdk.Listener;
import com.xs.plugin.sdk.Media;
import com.xs.plugin.sdk.Options;

import java.util.List;

public class KSSplash implements ISplashAd, Listener {
  private static final String TAG = Constants.TAG_KS_SPLASH;

  private Activity mActivity;
  private AdLifecycle adLifecycle;
  private String posId = "";
  /**
   * Set only when code 2005 delivers media; used just to build the view.
   */
  private Media mKsSplash;
  private ViewGroup adContainer;


  @Override
  public void init( Activity activity,  AdLifecycle adLifecycle,  String id) {
    Log.e(TAG, "KS splash id:" + id);

    this.mActivity = activity;
    this.adLifecycle = adLifecycle;
    this.posId = id;
  }

  @Override
  public void showAd(Activity activity, ViewGroup container) {
    // The activity passed here replaces the one from init, so the request and the later getView
    // use it.
    if (KSInit.checkIsInitPlugin()) {
      this.mActivity = activity;
      this.adContainer = container;
      loadSplashAd();
    } else {
      Log.e(TAG, "快手驱动为空");
      adLifecycle.onAdFailed(this,"null","快手驱动为空");
    }
  }


  private void loadSplashAd() {
    // 3：开屏广告类型
    Options options = new Options(3).setLong("posId", Long.parseLong(posId));
    KSInit.getFrontend().request(mActivity, options, this);
  }

  @Override
  public String getPosId() {
    return this.posId;
  }

  @Override
  public void onNotify(int code, String s, String s1, List<Object> list) {
    KSInit.logEvent(TAG, code, s, s1, list);
    switch (code) {
      case 2005:
        if (list != null && list.size() > 0) {
          // Any exception from creating the media or its view is logged and reported as a failure
          // rather than escaping onNotify.
          try {
            Log.e(TAG, "开屏广告数据：" + list.get(0));
            mKsSplash = Media.create(list.get(0));
            View view = (View) mKsSplash.getView(mActivity, null, this);
            Log.e(TAG,"开屏广告数据："+ view);
            if (view == null){
              // A null view is reported with code "40003", not with the SDK's own code.
              adLifecycle.onAdFailed(this,"40003","ks splash nofilling");
            } else {
              // onAdReady fires before the view is added to the container stored in showAd.
              adLifecycle.onAdReady(this);
              adContainer.addView(view);
            }
          } catch (Exception e) {
            Log.e(TAG, "获取广告失败: " + e.getMessage());
            adLifecycle.onAdFailed(this, "null", "获取广告失败");
          }
        } else {
          Log.e(TAG, "开屏广告获取失败！");
          adLifecycle.onAdFailed(this,"null","ks_plugin fullScreen 广告数据为空");
        }
        break;
      case 3013:
      case 2006:
        Log.e(TAG, "开屏广告获取错误！");
        adLifecycle.onAdFailed(this, s, s1);
        break;
      // Both 4024 and 4025 are treated as a close.
      case 4024:
      case 4025:
        Log.e(TAG, "开屏广告关闭！");
        adContainer.setBackgroundColor(0x0);
        adLifecycle.onAdClose(this);
        break;
      case 4023:
        Log.e(TAG, "开屏广告开始播放！");
        adLifecycle.onAdShow(this);
        break;
      case 4020:
        Log.e(TAG, "开屏广告被点击！");
        adLifecycle.onAdClick(this);
        break;
    }
  }

  @Override
  public void loadAd() {
      //快手开屏在 showAd 中直接加载
    return;
  }

  @Override
  public String getADSourceName() {
    return Constants.AD_SOURCE_NAME;
  }
}
