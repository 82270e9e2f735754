/*
 * Feeds schemes through CMYContext.loadCMY and checks the AdSchemeCallBack sequence. It also
 * checks what CMYSDK keeps: per-key FusionData, the cp and ps data, and values saved to the
 * cmy_sdk preferences. TestHost serves the scheme through the thread's context class loader. The
 * last test swaps that loader itself to serve a resource named CMY.json.
 */
package com.xm.newcmysdk.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.xm.cmycontrol.CMYSDK;
import com.xm.cmycontrol.callback.AdSchemeCallBack;
import com.xm.newcmysdk.bean.FusionData;
import com.ym.sdk.TestHost;
import com.ym.sdk.YMSDK;
import com.ym.sdk.ymad.control.cmyControl.CMYContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Job 2: the served scheme as the SDK reads it (CMYContext.loadCMY → CMYSDK → CMYData → PresenterImpl → ModelImpl). */
@RunWith(RobolectricTestRunner.class)
public class SchemeTest {
    /**
     * Callback names in arrival order. JUnit builds a new instance per test, so entries never
     * carry over between tests.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Single quotes are turned into double quotes, so the JSON can be written inline without
     * escapes. A null scheme leaves the current loader untouched, letting a caller install its own
     * first.
     */
    private void load(String scheme) throws Exception {
        if (scheme != null) {
            TestHost.scheme(scheme.replace('\'', '"'));
        }
        TestHost.metaData("variantName", "ym_cy_xmad", "XIAOMI_APP_ID", "2882303761517", "KS_APP_ID", "5123001");
        CMYContext.getInstance().changeCMYContext("ym_cy_xmad");
        // Callbacks arrive as online or local first, then the positioning value, as the assertions
        // below expect.
        CMYContext.getInstance().loadCMY(YMSDK.mainappref, false, new AdSchemeCallBack() {
            public void onlineSolution() { calls.add("online"); }
            public void localPlan() { calls.add("local"); }
            public void onPositioningCallBack(String ydk) { calls.add("ydk " + ydk); }
            public void getFailed(String message) { calls.add("failed " + message); }
        });
    }

    @Test
    public void rowsBecomeFusionDataPerKey() throws Exception {
        load("{'ydk':'99','rows':["
                + "{'keyName':'k','a':'xm,ks','v':'b,5,30','xm':'xm_splash_7','ks':'90001'},"
                + "{'keyName':'y','a':'xm,ks,ks2','v':'d,0,0','p':'1,2,1','parameters':',,90002','ksx':'28,18,1','vx':'30,20,1'},"
                + "{'keyName':'cp','log':'0','loop':'3','unlock':'5'},{'keyName':'ps','ac':'1'}]}");

        // A served scheme reports online, then its ydk of 99.
        assertEquals(Arrays.asList("online", "ydk 99"), calls);
        FusionData k = CMYSDK.INSTANCE.getDataHashMap().get("k");
        assertEquals(Arrays.asList("xm", "ks"), k.getAdSource());
        assertEquals("b 5 30", k.getAdvertisingModel() + " " + k.getTime() + " " + k.getClickProbability());
        assertEquals("xm_splash_7 90001", k.getXiaomiId() + " " + k.getKsId());
        FusionData y = CMYSDK.INSTANCE.getDataHashMap().get("y");
        // p of 1,2,1 becomes cumulative percentages: 1/4 = 25, (1+2)/4 = 75, 4/4 = 100.
        assertEquals(Arrays.asList("25", "75", "100"), y.getProportionalModeParameters());
        // Empty leading fields of parameters are kept, one entry per source in a.
        assertEquals(Arrays.asList("", "", "90002"), y.getParameters());
        // ksx and vx are kept exactly as served.
        assertEquals("28,18,1 30,20,1 24,16,1", y.getKsx() + " " + y.getVx() + " " + y.getXmx()); // xmx: the default
        assertEquals("0 3 5", CMYSDK.INSTANCE.getLog() + " " + CMYSDK.INSTANCE.getCpData().getLoop() + " " + CMYSDK.INSTANCE.getCpData().getUnlock());
        assertEquals("1", CMYSDK.INSTANCE.getPsData().getAc());
        SharedPreferences saved = YMSDK.mainappref.getSharedPreferences("cmy_sdk", Context.MODE_PRIVATE);
        // loop and unlock from the cp row are also persisted as strings under cmy_loop and
        // cmy_unlock.
        assertEquals("3 5", saved.getString("cmy_loop", "") + " " + saved.getString("cmy_unlock", ""));
    }

    @Test
    public void a403PositioningIsIgnoredAndGoesLocal() throws Exception {
        load("{'ydk':'403','rows':[{'keyName':'k','a':'xm','v':'a,0,0'},{'keyName':'j','a':'xm','v':'a,0,0'}]}");

        // A ydk of 403 is reported as 0, and the local callback fires instead of online even
        // though rows were served.
        assertEquals(Arrays.asList("local", "ydk 0"), calls);
        // With no cp row served, cp's log reads "1".
        assertEquals("1", CMYSDK.INSTANCE.getDataHashMap().get("cp").getLog()); // cp is there without a cp row
    }

    @Test
    public void aMissingIdRetriesOnceWithCMYThenFails() throws Exception {
        // Builds a classpath directory holding smallprogram/CMY.json, while TestHost.scheme(null)
        // below makes sure nothing is served under the app's own package name.
        File dir = Files.createTempDirectory("scheme").toFile();
        new File(dir, "smallprogram").mkdirs();
        Files.write(new File(dir, "smallprogram/CMY.json").toPath(), ("{'ydk':'103','rows':[{'keyName':'j','a':'ks','v':'c,0,0'},"
                + "{'keyName':'q','a':'xm','v':'a,0,0'}]}").replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        TestHost.scheme(null);
        ClassLoader base = Thread.currentThread().getContextClassLoader();
        // Installed directly, because load(null) leaves the loader as it is.
        Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[]{dir.toURI().toURL()}, base));
        load(null);
        // The app's own scheme is absent, so the CMY one is read and reported as local with its
        // ydk of 103.
        assertEquals(Arrays.asList("local", "ydk 103"), calls);
        assertEquals("c", CMYSDK.INSTANCE.getDataHashMap().get("j").getAdvertisingModel());

        calls.clear();
        Thread.currentThread().setContextClassLoader(base); // no scheme for the app, none for "CMY"
        load(null);
        // With neither scheme found, the failure message names CMY and ydk falls back to 0.
        assertEquals(Arrays.asList("failed 缺少对应ID: CMY", "ydk 0"), calls);
    }
}
