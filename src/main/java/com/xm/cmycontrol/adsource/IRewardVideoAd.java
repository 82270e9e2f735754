/*
 * Reward video ad source; like the full-screen one, showAd takes no arguments.
 */
package com.xm.cmycontrol.adsource;

public interface IRewardVideoAd extends IBaseAd {
    void showAd();
}
