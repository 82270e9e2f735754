/*
 * Registers the Xiaomi implementations of five ad formats, banner included, under the "xm" key of
 * each format's inner map in a shared map. It creates the inner map when the format is absent or
 * mapped to null.
 */
package com.xm.cmycontrol.routers;

import com.xm.cmycontrol.connector.IADRouteLoad;
import com.xm.newcmysdk.ad.xm.BannerAd;
import com.xm.newcmysdk.ad.xm.FullVideoAd;
import com.xm.newcmysdk.ad.xm.NativeAd;
import com.xm.newcmysdk.ad.xm.RewardAd;
import com.xm.newcmysdk.ad.xm.SplashAd;

import java.util.HashMap;

public class NewxiaomiadADRouters implements IADRouteLoad {

  //小米广告提供
  @Override
  public void onNewAD(HashMap<String, HashMap<String, Object>> map) {
    // The names and instances are paired by index, so both arrays must keep the same order and
    // length.
    String[] list = new String[]{"banner", "fullScreenVideo", "native", "rewardVideo", "splash"};
    Object[] newInterface = new Object[]{new BannerAd(), new FullVideoAd(), new NativeAd(),
            new RewardAd(), new SplashAd()};

    //遍历创建对应的广告类
    for (int i = 0; i < list.length; i++) {
      HashMap<String, Object> objectHashMap = new HashMap<>();
      if (map.containsKey(list[i])) {
        objectHashMap = map.get(list[i]);
        objectHashMap = objectHashMap == null ? new HashMap<>() : objectHashMap;
        objectHashMap.put("xm", newInterface[i]);
        map.put(list[i], objectHashMap);
      } else {
        objectHashMap.put("xm", newInterface[i]);
        map.put(list[i], objectHashMap);
      }
    }

  }

}
