/*
 * Receives the outcome of a local reward video; LocalAdManager calls rewardFailed when no local ad
 * exists.
 */
package com.ym.sdk.ymad.callback;

/**
 * 本地激励视频回调
 */
public interface LocalRewardCallback {
    void adStatistics(String module_id, String video_id, String tr_id, String code_type);

    void getReward();

    void rewardFailed();
}
