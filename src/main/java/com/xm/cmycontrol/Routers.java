package com.xm.cmycontrol;

import android.app.Application;
import android.content.Context;

import com.xm.cmycontrol.connector.IADRouteLoad;
import com.xm.cmycontrol.connector.IRouteLoad;
import com.xm.cmycontrol.connector.InitAD;
import com.xm.cmycontrol.utils.ClassUtils;
import com.xm.smallprograminterface.Log;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

/**
 * Singleton registry of init classes and per-source ad objects, filled by scanning the routers
 * package in init.
 */
public class Routers {
    private static Routers routers = null;

    //保存 InitAD
    private HashMap<String, Class<? extends InitAD>> initADHashMap = new HashMap<>();

    //保存 aD对象
    private HashMap<String, HashMap<String, Object>> newADHashMap = new HashMap<>();


    /**
     * 获取路由器单例
     */
    public static Routers getInstance() {
        // Double-checked creation: the second null check inside the lock stops two threads from
        // each building an instance.
        if (routers == null) {
            synchronized (Routers.class) {
                if (routers == null) {
                    routers = new Routers();
                }
            }
        }

        return routers;
    }

    private Routers() {
    }

    /**
     * 初始化路由器
     */
    public void init(Application application) {
        String pkgName = "com.xm.cmycontrol.routers";
        try {
            // Every class in the package is loaded by name, and classes implementing neither
            // interface are skipped. Any exception stops the rest of the scan and is only printed.
            for (String name : ClassUtils.getFileNameByPackageName(application, pkgName)) {
                Class c = Class.forName(name);
                if (IRouteLoad.class.isAssignableFrom(c)) {
                    IRouteLoad iRouteLoad = (IRouteLoad) c.newInstance();
                    iRouteLoad.onInitAD(initADHashMap);
                } else if (IADRouteLoad.class.isAssignableFrom(c)) {
                    IADRouteLoad iADRouteLoad = (IADRouteLoad) c.newInstance();
                    iADRouteLoad.onNewAD(newADHashMap);
                }
            }

            Log.e("CMY_ROUTER", "router init: " + initADHashMap.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册
     */
    public void register(String position, Class<? extends InitAD> inItClass) {
        // A later put for the same position replaces the class stored earlier.
        initADHashMap.put(position, inItClass);
    }


    public void initAD(Context context) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        for (String key : initADHashMap.keySet()) {
            // A new InitAD is built on each call, so each class needs a no-arg constructor.
            // HashMap order is not fixed, and one failure throws and skips the remaining keys.
            InitAD initAD = initADHashMap.get(key).getDeclaredConstructor().newInstance();
            initAD.init(context);
        }
    }


    public HashMap<String, Object> getAdvertisingObject(String key) {
        // Returns null for an unknown ad type. Otherwise the map goes from source name ("ks",
        // "xm") to that source's ad object.
        return newADHashMap.get(key);
    }


}
