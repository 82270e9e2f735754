/*
 * Keeps a static registry from a plugin interface to a map of plugin key to fully qualified class
 * name, and turns an entry into live objects on request. getPluginInstance loads each named class,
 * skipping duplicates and classes that fail to load. It then instantiates, through the no-argument
 * constructor, only the classes that directly declare the requested interface. Both stages use
 * insertion-ordered maps, so plugins come back in the order the registered map iterates.
 * registerPlugin must run for an interface before getPluginInstance is asked for it, otherwise
 * null is returned.
 */
package com.ym.sdk;

import com.ym.sdk.utils.LogUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 插件方法管理工厂类
 */
class PluginObjectFactory {
    private final static String TAG = "YMMID";
    /**
     * 存放插件
     */
    private final static Map<Class<?>, Map<String, String>> REGISTER_MAP = new HashMap<>();

    /**
     * Returns null when nothing is registered for the interface, but an empty map when entries
     * exist and none load or match, so callers check for both.
     */
    @SuppressWarnings("unchecked")
    static <Plugin> Map<String, Plugin> getPluginInstance(Class<Plugin> clazz) {
        Map<String, String> mapInfo = REGISTER_MAP.get(clazz);
        if (mapInfo == null || mapInfo.isEmpty()) {
            LogUtil.e(TAG, "No registration list found");
            return null;
        }

        Map<String, Class> loadClass = loadClass(mapInfo);
        return instantiationClass(loadClass, clazz);
    }

    /**
     * 加载对应全限定名的类
     *
     * @param map 注册列表
     * @return Map<String, Class>
     */
    private static Map<String, Class> loadClass(Map<String, String> map) {
        Map<String, Class> classMap = new LinkedHashMap<>();
        String key = "";
        Iterator<String> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            try {
                key = iterator.next();
                Class<?> cls = Class.forName(map.get(key));
                // A class already mapped under an earlier key is skipped, so two keys naming the
                // same class produce one plugin under the first key.
                if (!classMap.containsValue(cls)) {
                    classMap.put(key, cls);
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "---------------class loading error ," + key + "not found---------------");
            }
        }

        return classMap;
    }


    /**
     * 实例化实现了指定接口的类
     *
     * @param classMap 需要实例化的类
     * @param clazz    插件接口类型
     * @return Map<String, Plugin>
     */
    @SuppressWarnings("unchecked")
    private static <Plugin> Map<String, Plugin> instantiationClass(Map<String, Class> classMap, Class clazz) {
        Map<String, Plugin> instanceMap = new LinkedHashMap<>();
        Class value = null;
        for (String key : classMap.keySet()) {
            try {
                value = classMap.get(key);
                boolean isInstance = false;
                // Only interfaces the class itself lists are compared; one reached through a
                // superclass or a sub-interface does not match.
                for (Class curClazz : value.getInterfaces()) {
                    isInstance = (curClazz == clazz);
                    if (isInstance) break;
                }
                if (isInstance) {
                    // Needs a no-argument constructor; any failure is logged and that key is
                    // simply left out of the result.
                    instanceMap.put(key, (Plugin) value.getDeclaredConstructor().newInstance());
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "---------------class instance error ," + value + " constructor method error---------------");
            }
        }
        return instanceMap;
    }

    /**
     * 注册所有的插件类
     *
     * @param key 类型
     * @param map 注册列表
     */
    public static void registerPlugin(Class<?> key, Map<String, String> map) {
        if (key == null || map == null) {
            return;
        }
        // A later registration for the same interface replaces the earlier list rather than
        // merging with it.
        REGISTER_MAP.put(key, map);

        LogUtil.e(TAG, key.getName() + " : " + map.toString());
    }
}
