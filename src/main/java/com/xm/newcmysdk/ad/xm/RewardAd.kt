/*
 * Adapts a Xiaomi mediation reward video to IRewardVideoAd. init creates the SDK object and a
 * fixed config, loadAd requests a video, and the loaded MMRewardVideoAd is held until showAd plays
 * it in the activity from init. Load outcomes reach AdLifecycle as ready or failed, while playback
 * events map to show, click, close, reward or reward failure. Calls must run init, then loadAd,
 * then showAd; loadAd before init throws because rewardVideoAd and adConfig are lateinit.
 */
package com.xm.newcmysdk.ad.xm

import android.app.Activity
import android.util.Log

import com.xiaomi.ad.mediation.MMAdConfig
import com.xiaomi.ad.mediation.MMAdError
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd
import com.xm.cmycontrol.adsource.AdLifecycle
import com.xm.cmycontrol.adsource.IRewardVideoAd

class RewardAd : IRewardVideoAd, MMAdRewardVideo.RewardVideoAdListener, MMRewardVideoAd.RewardVideoAdInteractionListener {
    private lateinit var rewardVideoAd: MMAdRewardVideo
    private lateinit var adConfig: MMAdConfig
    /**
     * Set only by a non-null load result and never cleared, so it holds the last loaded video.
     */
    private var mmRewardVideoAd: MMRewardVideoAd? = null
    private var adLifecycle: AdLifecycle? = null
    private var posId: String = ""
    private var mActivity: Activity? = null

    override fun getPosId(): String {
        return posId
    }

    override fun init(activity: Activity, adLifecycle: AdLifecycle, posId: String) {
        Log.d("xiaomi_ad", "call init reward, id: $posId")
        this.posId = posId
        this.adLifecycle = adLifecycle
        // Must be assigned before initAdConfig, whose !! on mActivity would otherwise throw.
        mActivity = activity

        rewardVideoAd = MMAdRewardVideo(activity, posId)
        rewardVideoAd.onCreate()

        initAdConfig()
    }

    override fun loadAd() {
        Log.d("xiaomi_ad", "call load reward, id: $posId")
        // Each call reuses the one config built in init.
        rewardVideoAd.load(adConfig, this)
    }

    override fun showAd() {
        Log.d("xiaomi_ad", "call show reward, id: $posId")
        if (mmRewardVideoAd != null) {
            mmRewardVideoAd!!.showAd(mActivity)
        } else {
            // Nothing has loaded, so the caller hears a reward failure rather than onAdFailed.
            adLifecycle?.rewardFailed(this)
        }
    }

    private fun initAdConfig() {
        //3.设置广告配置类
        adConfig = MMAdConfig()
        adConfig.supportDeeplink = true //广告是否需要Deeplink
        adConfig.imageHeight = 1920
        adConfig.imageWidth = 1080
        adConfig.viewWidth = 1080
        adConfig.viewHeight = 1920
        // These reward fields and the user id are fixed values sent with every load from this
        // instance.
        adConfig.rewardCount = 5
        adConfig.rewardName = "金币"
        adConfig.userId = "sampleuser001"
        adConfig.setRewardVideoActivity(mActivity!!)
    }

    /********************** MMAdRewardVideo.RewardVideoAdListener start ***********************/
    /**
     * 广告加载失败的时候回调。
     *
     * @param mmAdError  失败原因的描述集合。
     */
    override fun onRewardVideoAdLoadError(mmAdError: MMAdError?) {
        Log.e("xiaomi_ad", "reward load onError, errCode = ${mmAdError?.errorCode}, errMsg = ${mmAdError?.errorMessage}")
        // A null error yields the code text "null" and an empty message.
        adLifecycle?.onAdFailed(this, mmAdError?.errorCode.toString(), mmAdError?.errorMessage ?: "")
    }

    /**
     * 广告加载成功的时候回调。
     *
     * @param mmRewardVideoAd mmRewardVideoAd对象。
     */
    override fun onRewardVideoAdLoaded(mmRewardVideoAd: MMRewardVideoAd?) {
        Log.d("xiaomi_ad", "reward onRewardVideoAdLoaded")
        if (mmRewardVideoAd != null) {
            this.mmRewardVideoAd = mmRewardVideoAd
            // The listener is attached before onAdReady, so playback callbacks are wired by the
            // time a caller can show.
            mmRewardVideoAd.setInteractionListener(this) //注册本次视频广告播放过程中的交互监听
            adLifecycle?.onAdReady(this)
        } else {
            adLifecycle?.onAdFailed(this, "null", "no ad")
        }
    }
    /********************** MMAdRewardVideo.RewardVideoAdListener end ***********************/

    /********************** MMRewardVideoAd.RewardVideoAdInteractionListener start ***********************/
    /**
     * video广告被点击。
     */
    override fun onAdClicked(rewardVideoAd: MMRewardVideoAd?) {
        Log.d("xiaomi_ad", "reward onAdClicked")
        adLifecycle?.onAdClick(this)
    }

    /**
     * video广告播放完成。
     */
    override fun onAdVideoComplete(rewardVideoAd: MMRewardVideoAd?) {
        // Completion alone grants nothing here; the reward is reported only through onAdReward.
        Log.d("xiaomi_ad", "reward onAdVideoComplete")
    }

    /**
     * video广告被跳过。
     */
    override fun onAdVideoSkipped(rewardVideoAd: MMRewardVideoAd?) {
        Log.d("xiaomi_ad", "reward onAdVideoSkipped")
        // A skip counts as losing the reward.
        adLifecycle?.rewardFailed(this)
    }

    /**
     * 广告被展现。
     */
    override fun onAdShown(rewardVideoAd: MMRewardVideoAd?) {
        Log.d("xiaomi_ad", "reward onAdShown")
        adLifecycle?.onAdShow(this)
    }

    /**
     * 广告被关闭。
     */
    override fun onAdClosed(rewardVideoAd: MMRewardVideoAd?) {
        Log.d("xiaomi_ad", "reward onAdClosed")
        adLifecycle?.onAdClose(this)
    }

    /**
     * 获得激励奖励的回调。
     *
     * @param rewardVideoAd
     * @param reward 奖励具体信息，参见{@link MMAdReward}。
     */
    override fun onAdReward(
            rewardVideoAd: MMRewardVideoAd?,
            reward: MMAdReward?
    ) {
        Log.d("xiaomi_ad", "reward onAdReward")
        adLifecycle?.getReward(this)
    }

    /**
     * 广告播放出错。
     *
     * @param mmAdError  失败原因的描述集合。
     */
    override fun onAdError(rewardVideoAd: MMRewardVideoAd?, mmAdError: MMAdError?) {
        Log.e("xiaomi_ad", "reward show onError, errCode = ${mmAdError?.errorCode}, errMsg = ${mmAdError?.errorMessage}")
        adLifecycle?.onAdFailed(this, mmAdError?.errorCode.toString(), mmAdError?.errorMessage ?: "")
        // A playback error sends two signals: a general failure and a reward failure.
        adLifecycle?.rewardFailed(this)
    }

    override fun getADSourceName(): String {
        return "xm"
    }
    /********************** MMRewardVideoAd.RewardVideoAdInteractionListener end ***********************/
}
