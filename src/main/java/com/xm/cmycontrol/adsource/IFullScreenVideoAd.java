/*
 * Full-screen video ad source; showAd needs no container or activity argument.
 */
package com.xm.cmycontrol.adsource;

public interface IFullScreenVideoAd extends IBaseAd {
    void showAd();
}
