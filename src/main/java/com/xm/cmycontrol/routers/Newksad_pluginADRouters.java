/*
 * Registers the KS implementations of four ad formats into a shared map keyed by format name,
 * whose inner maps are keyed by ad source. onNewAD adds or replaces only the "ks" entry of each
 * inner map, so entries that other sources put there stay.
 */
package com.xm.cmycontrol.routers;

import com.xm.cmycontrol.connector.IADRouteLoad;
import com.xm.newcmysdk.ad.ks.KSFullScreenVideo;
import com.xm.newcmysdk.ad.ks.KSNative;
import com.xm.newcmysdk.ad.ks.KSRewardVideo;
import com.xm.newcmysdk.ad.ks.KSSplash;

import java.util.HashMap;

public class Newksad_pluginADRouters implements IADRouteLoad {

  @Override
  public void onNewAD(HashMap<String, HashMap<String, Object>> map) {
    // The two arrays are paired by index: name i goes with instance i, so they must keep the same
    // order and length.
    String[] list = new String[]{"fullScreenVideo", "native", "rewardVideo", "splash"};
    Object[] newInterface = new Object[]{new KSFullScreenVideo(), new KSNative(), new KSRewardVideo(), new KSSplash()};

    //遍历创建对应的广告类
    for (int i = 0; i < list.length; i++) {
      HashMap<String, Object> objectHashMap = new HashMap<>();
      if (map.containsKey(list[i])) {
        objectHashMap = map.get(list[i]);
        objectHashMap = objectHashMap == null ? new HashMap<>() : objectHashMap;
        objectHashMap.put("ks", newInterface[i]);
        map.put(list[i], objectHashMap);
      } else {
        objectHashMap.put("ks", newInterface[i]);
        map.put(list[i], objectHashMap);
      }
    }

  }
}
