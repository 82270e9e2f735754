/*
 * Wraps a KS feed (native) ad behind INativeAd. loadAd requests type 4 media from the KSInit
 * frontend with this object as listener, and onNotify keeps the media on code 2007 and reports it
 * ready. showAd(container) adds the media's view to the container with a white background and a
 * shadow from ShadowManager. Later callbacks on the same object remove the shadow on play and
 * clear the background on close.
 */
package com.xm.newcmysdk.ad.ks;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.xm.cmycontrol.adsource.AdLifecycle;
import com.xm.cmycontrol.adsource.INativeAd;
import com.xm.newcmysdk.init.KSInit;
import com.xm.smallprograminterface.Log;
import com.xs.plugin.sdk.Listener;
import com.xs.plugin.sdk.Media;
import com.xs.plugin.sdk.Options;

import java.util.List;

public class KSNative implements INativeAd, Listener {
  private static final String TAG = Constants.TAG_KS_NATIVE;

  private Activity mActivity;
  private String posId = "";
  private Media mKsNative;
  private AdLifecycle adLifecycle;
  private ViewGroup adContainer;

  public KSNative() {
  }

  @Override
  public void init(Activity activity, AdLifecycle adLifecycle, String id) {
    Log.d(TAG, "ks native init, id = " + id);

    this.mActivity = activity;
    this.adLifecycle = adLifecycle;
    this.posId = id;
  }

  @Override
  public void loadAd() {
    if (KSInit.checkIsInitPlugin()) {
      mKsNative = null;
      loadNativeAd();
    } else {
      Log.e(TAG, "快手驱动为空");
      this.adLifecycle.onAdFailed(this,"null","快手驱动为空");
    }
  }

  @Override
  public void showAd(ViewGroup container) {
    if (mKsNative != null) {
      // The container is kept because the play (4031) and close (4032) callbacks act on it after
      // showAd returns.
      this.adContainer = container;
      Options options = new Options();
       container.setBackgroundColor(Color.WHITE);
       container.addView((View) mKsNative.getView(mActivity, options, this));
       ShadowManager.getInstance(mActivity).showShadow(container);
    } else {
       // Calling showAd before a 2007 result has stored the media reports a failure instead of
       // adding a view.
       adLifecycle.onAdFailed(this,"null","广告视图为空");
    }
  }


  private void loadNativeAd() {
    Log.e("native","native load ks , id is : " + posId);
    // 4：信息流广告类型
    Options options = new Options(4).setLong("posId", Long.parseLong(posId));
    KSInit.getFrontend().request(mActivity, options, this);
  }


  @Override
  public void onNotify(int code, String s, String s1, List<Object> list) {
    KSInit.logEvent(TAG, code, s, s1, list);
    switch (code) {
      case 2007:
        if (list != null && list.size() > 0) {
          mKsNative = Media.create(list.get(0));
          Log.e(TAG, "信息流广告获取成功！");
          adLifecycle.onAdReady(this);
        } else {
          Log.e(TAG, "信息流广告获取失败！");
          adLifecycle.onAdFailed(this,"null","ks_plugin fullScreen 广告数据为空");
        }
        break;
      // Codes 2008 and 3007 are both treated as a load error and pass the SDK's code and message
      // through.
      case 2008:
      case 3007:
        Log.e(TAG, "信息流广告获取错误！");
        adLifecycle.onAdFailed(this, s, s1);
        break;
      case 4030:
        Log.e(TAG, "信息流广告被点击！");
        adLifecycle.onAdClick(this);
        break;
      case 4031:
        Log.e(TAG, "信息流广告开始播放！");
        adLifecycle.onAdShow(this);
        ShadowManager.getInstance(mActivity).removeShadow(adContainer);
        break;
      case 4032:
        Log.e(TAG, "信息流广告关闭！");
         // 0x0 is fully transparent, undoing the white background set in showAd.
         adContainer.setBackgroundColor(0x0);
         adLifecycle.onAdClose(this);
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
