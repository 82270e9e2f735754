/*
 * Wraps a KS rewarded video behind IRewardVideoAd. loadAd requests type 2 media from the KSInit
 * frontend, and onNotify keeps it on code 2003 and reports ready; showAd then plays it. The
 * isADShow flag links the callbacks: code 4014 sets it, and a close (4011) without it reports
 * rewardFailed before onAdClose.
 */
package com.xm.newcmysdk.ad.ks;

import android.app.Activity;

import com.xm.cmycontrol.adsource.AdLifecycle;
import com.xm.cmycontrol.adsource.IRewardVideoAd;
import com.xm.newcmysdk.init.KSInit;
import com.xm.smallprograminterface.Log;
import com.xs.plugin.sdk.Listener;
import com.xs.plugin.sdk.Media;
import com.xs.plugin.sdk.Options;

import java.util.List;

public class KSRewardVideo implements IRewardVideoAd, Listener {
  private static final String TAG = Constants.TAG_KS_REWARD_VIDEO;

  private String posId;
  private Media mKsReward;
  private Activity mActivity;
  /**
   * False until code 4014 arrives for the current showing; reset by each showAd call.
   */
  private boolean isADShow = false;
  private AdLifecycle adLifecycle;

  public KSRewardVideo() {
  }

  @Override
  public void init(Activity activity, AdLifecycle adLifecycle, String id) {
    Log.e(TAG, "KS FullScreenVideo id:" + id);
    this.adLifecycle = adLifecycle;
    this.mActivity = activity;
    this.posId = id;
  }

  @Override
  public void loadAd() {
    if (KSInit.checkIsInitPlugin()) {
      mKsReward = null;
      loadRewardVideoAd();
    } else {
      adLifecycle.onAdFailed(this, "null", "ks_plugin reward load failed");
      Log.e(TAG, "快手驱动为空");
    }
  }

  @Override
  public void showAd() {
    isADShow = false;
    showRewardVideoAd();
  }

  private void loadRewardVideoAd() {
    // 2：激励视频广告类型
    Options options = new Options(2).setLong("posId", Long.parseLong(posId));
    KSInit.getFrontend().request(mActivity, options, this);
  }

  private void showRewardVideoAd() {
    if (mKsReward != null) {
      mKsReward.showView(mActivity, null, this);
    } else {
      // With no stored media, the reward is reported failed at once and no close callback follows
      // from this path.
      adLifecycle.rewardFailed(this);
    }
  }


  @Override
  public String getPosId() {
    return this.posId;
  }

  @Override
  public void onNotify(int code, String s, String s1, List<Object> list) {
    KSInit.logEvent(TAG, code, s, s1, list);
    switch (code) {
      case 2003:
        if (list != null && list.size() > 0) {
          mKsReward = Media.create(list.get(0));
          adLifecycle.onAdReady(this);
        } else {
          adLifecycle.onAdFailed(this, "null", "ks_plugin reward 广告数据为空");
        }
        break;
      case 4011:
        if (!isADShow) {
          adLifecycle.rewardFailed(this);
        }
        adLifecycle.onAdClose(this);
        break;
      case 4013:
        adLifecycle.onAdShow(this);
        break;
      case 4014:
        isADShow = true;
        break;
      // No break: code 4012 reports rewardFailed and then falls into the 2004 branch, so
      // onAdFailed also fires with the SDK's code and message.
      case 4012:
        adLifecycle.rewardFailed(this);
        // 继续执行失败回调
      case 2004:
        adLifecycle.onAdFailed(this, s, s1);
        break;
      // 4015 grants the reward; it is separate from isADShow, which only governs the check on
      // close.
      case 4015:
        adLifecycle.getReward(this);
        break;
      case 4010:
        adLifecycle.onAdClick(this);
        break;
    }
  }

  @Override
  public String getADSourceName() {
    return Constants.AD_SOURCE_NAME;
  }
}
