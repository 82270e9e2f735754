/*
 * Checks which classes PluginObjectFactory instantiates when registering for IPay, and how
 * YMPluginInterceptor decides a single call. The factory gets a missing class, a class
 * implementing another plugin interface, a plain Object and one IPay implementation, and only the
 * last may be instantiated. The interceptor is checked for a null plugin, an unsupported method, a
 * per-method block and a block registered under another plugin's name.
 */
package com.ym.sdk;

import com.ym.sdk.allot.AllotPlugin;
import com.ym.sdk.base.IFilter;
import com.ym.sdk.base.IPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 11's rules: which plugins are made, and which calls reach them. */
@RunWith(RobolectricTestRunner.class)
public class PluginRulesTest {

    @Test
    public void onlyClassesImplementingThePluginInterfaceAreInstantiated() {
        Map<String, String> plugins = new LinkedHashMap<>();
        plugins.put("Missing", "com.ym.sdk.NoSuchPlugin");
        plugins.put("UserOnly", GameApiTest.Probe.class.getName());
        plugins.put("AllotSDK", AllotPlugin.class.getName());
        plugins.put("NoPlugin", "java.lang.Object");
        PluginObjectFactory.registerPlugin(IPay.class, plugins);

        // The missing class, the IUser-only Probe and Object are skipped without an exception,
        // leaving a single key.
        assertEquals(Set.of("AllotSDK"), PluginObjectFactory.getPluginInstance(IPay.class).keySet());
        // An interface that was never registered yields null, not an empty map.
        assertNull("nothing registered", PluginObjectFactory.getPluginInstance(IFilter.class));
    }

    @Test
    public void aCallPassesWhenThePluginSupportsItAndNoInterceptorOfThatPluginBlocksIt() {
        YMPluginInterceptor interceptor = new YMPluginInterceptor();
        AllotPlugin allot = new AllotPlugin();
        // A null plugin is refused.
        assertFalse("no plugin", interceptor.isAccessible("AllotSDK", "pay", null));
        assertFalse("unsupported", interceptor.isAccessible("AllotSDK", "login", allot));

        interceptor.addInterceptor("AllotSDK", "pay"::equals);
        // Blocks every method, but is registered under a different plugin name.
        interceptor.addInterceptor("Other", code -> true);
        assertFalse("blocked", interceptor.isAccessible("AllotSDK", "pay", allot));
        // The AllotSDK interceptor matches only pay, so exit still passes.
        assertTrue("the interceptor answers per method", interceptor.isAccessible("AllotSDK", "exit", allot));
        interceptor.removeInterceptor("AllotSDK");
        assertTrue("another plugin's interceptor does not block", interceptor.isAccessible("AllotSDK", "pay", allot));
    }
}
