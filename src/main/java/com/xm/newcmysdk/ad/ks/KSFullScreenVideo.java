/*
 * Wraps a KS full-screen video ad behind IFullScreenVideoAd. Callers call init with the activity,
 * lifecycle and position id, then loadAd, which requests type 1 media from the KSInit frontend
 * with this object as listener. onNotify receives the result, keeps the media on code 2001 and
 * reports ready, failure, show, close and click to the AdLifecycle. showAd then plays the stored
 * media.
 */
package com.xm.newcmysdk.ad.ks;

import android.app.Activity;

import com.xm.cmycontrol.adsource.AdLifecycle;
import com.xm.cmycontrol.adsource.IFullScreenVideoAd;
import com.xm.newcmysdk.init.KSInit;
import com.xm.smallprograminterface.Log;
import com.xs.plugin.sdk.Listener;
import com.xs.plugin.sdk.Media;
import com.xs.plugin.sdk.Options;

import java.util.List;

public class KSFullScreenVideo implements IFullScreenVideoAd, Listener {
  private static final String TAG = Constants.TAG_KS_FULL_SCREEN_VIDEO;

  private AdLifecycle adLifecycle;
  private Activity mActivity;
  private Media mKsFullScreen;
  private String posId = "";

  public KSFullScreenVideo() {
  }

  @Override
  public void init(Activity activity, AdLifecycle adLifecycle, String id) {
    Log.e(TAG, "KS FullScreenVideo id:" + id);

    this.mActivity = activity;
    this.adLifecycle = adLifecycle;
    this.posId = id;
  }

  @Override
  public void loadAd() {
    if (KSInit.checkIsInitPlugin()) {
      // Clearing the old media first means showAd does nothing until this request's 2001 result
      // arrives.
      mKsFullScreen = null;
      loadFullScreenVideoAd();
    } else {
      Log.e(TAG, "快手驱动为空");
      adLifecycle.onAdFailed(this, "null", "快手驱动为空");
    }
  }

  @Override
  public void showAd() {
    showFullScreenVideoAd();
  }

  /**
   * posId must parse as a long; an empty or non-numeric id makes Long.parseLong throw
   * NumberFormatException.
   */
  private void loadFullScreenVideoAd() {
    // 1：全屏视频广告类型
    Options options = new Options(1).setLong("posId", Long.parseLong(posId));
    KSInit.getFrontend().request(mActivity, options, this);
  }

  private void showFullScreenVideoAd() {
    Options options = new Options();
    if (mKsFullScreen != null) {
      mKsFullScreen.showView(mActivity, options, this);
    }
  }

  @Override
  public void onNotify(int code, String s, String s1, List<Object> list) {
    KSInit.logEvent(TAG, code, s, s1, list);
    switch (code) {
      case 2001:
        // A success code with no media in the list is reported as a failure with code "null".
        if (list != null && list.size() > 0) {
          mKsFullScreen = Media.create(list.get(0));
          adLifecycle.onAdReady(this);
          Log.e(TAG, "全屏视频获取成功！");
        } else {
          adLifecycle.onAdFailed(this, "null", "ks_plugin fullScreen 广告数据为空");
          Log.e(TAG, "全屏视频获取失败！");
        }
        break;
      case 2002:
        adLifecycle.onAdFailed(this,s,s1);
        break;
      case 4002:
        adLifecycle.onAdFailed(this,s,s1);
        Log.e(TAG, "全屏视频获取错误！");
        break;
      case 4003:
        adLifecycle.onAdShow(this);
        Log.e(TAG, "全屏视频开始播放！");
        break;
      case 4001:
        adLifecycle.onAdClose(this);
        Log.e(TAG, "全屏视频关闭！"+posId);
        break;
    }

    // Click code 4040 is handled apart from the first switch; codes listed in neither switch are
    // only logged.
    switch (code) {
      case 2001:
        break;
      case 4040:
        adLifecycle.onAdClick(this);
        Log.e(TAG, "全屏视频被点击！");
        break;
    }
  }

  @Override
  public String getPosId() {
    return this.posId;
  }

  @Override
  public String getADSourceName() {
    return Constants.AD_SOURCE_NAME;
  }
}
