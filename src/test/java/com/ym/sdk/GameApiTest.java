/*
 * Registers two IUser plugins, initialises YMSDK on a game activity and drives the game-facing
 * calls in order. The calls are a message sent before init, pay, unsupported user calls, an
 * intercepted message, a broadcast and exit. Probe records every call it receives in a static
 * list, so that list shows which calls reached it and in what order. The order matters: the early
 * sendMessage must precede init, and the interceptor must be removed before the broadcast.
 */
package com.ym.sdk;

import android.app.Activity;
import android.app.AlertDialog;

import com.qiyimao.UnityPlayerActivity;
import com.ym.sdk.base.IUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: the game's API (YMSDK): plugins, pay, exit, messages, interceptors. */
@RunWith(RobolectricTestRunner.class)
public class GameApiTest {

    /** A game's own user plugin: takes init, game events and messages, nothing else. */
    public static class Probe implements IUser {
        /**
         * Static, so calls made on the instance the SDK builds from the class name are visible to
         * the test.
         */
        static final List<String> calls = new ArrayList<>();

        /**
         * Only these three names are supported. The test expects login, moreGame and the other
         * calls to be filtered out before reaching Probe, so they never appear in calls.
         */
        @Override public boolean isSupportMethod(String method) { return "init".equals(method) || "gameEvent".equals(method) || "receiveMessage".equals(method); }
        @Override public void init(Activity activity) { calls.add("init"); }
        @Override public void receiveMessage(String msg) { calls.add(msg); }
        @Override public void login() { calls.add("login"); }
        @Override public void exit() { calls.add("exit"); }
        @Override public void SendEvent(String version, String deviceId, String coupon) { calls.add("SendEvent"); }
        @Override public void CountlyLevel(String version, String deviceId) { calls.add("CountlyLevel"); }
        @Override public void moreGame() { calls.add("moreGame"); }
        @Override public void aboutInfo() { calls.add("aboutInfo"); }
        @Override public void ADEvent(String deviceID, String pageInfo) { calls.add("ADEvent"); }
        @Override public void gameEvent(String eventName, String eventData) { calls.add("gameEvent"); }
    }

    @Test
    public void theGameInitsPaysExitsAndMessagesItsPlugins() throws Exception {
        Map<String, String> plugins = new LinkedHashMap<>();
        plugins.put("AllotSDK", "com.ym.sdk.allot.AllotPlugin");
        plugins.put("Probe", Probe.class.getName());
        // LinkedHashMap keeps registration order: AllotSDK first, then Probe.
        PluginObjectFactory.registerPlugin(IUser.class, plugins);
        List<String> results = new ArrayList<>();
        YMSDK.getInstance().setListenerCallback((code, msg) -> results.add(code + " " + msg));
        // Sent before init, this message is expected to be held and delivered right after Probe's
        // init.
        YMSDK.getInstance().sendMessage("Probe", "before init");

        ActivityController<UnityPlayerActivity> running = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity game = running.get();
        YMSDK.getInstance().init(game);
        assertEquals("init, then the message kept for it", List.of("init", "before init"), Probe.calls);
        // productName is private, so reflection reads it to confirm that the pay configuration was
        // loaded into a map keyed by product id.
        Field names = PayParams.class.getDeclaredField("productName");
        names.setAccessible(true);
        assertEquals("lcpay.xml read", "钻石", ((Map<?, ?>) names.get(PayParams.getInstance())).get("2"));
        assertTrue(YMSDK.getInstance().isExistPlugin("AllotSDK") && YMSDK.getInstance().isExistPlugin("Probe"));
        assertFalse(YMSDK.getInstance().isExistPlugin("Nobody"));

        YMSDK.getInstance().pay("1");
        // The listener joins code and message with a space. One pay must produce exactly one
        // callback.
        assertEquals(List.of("6 下发道具成功"), results);

        YMSDK.getInstance().moreGame();
        YMSDK.getInstance().login();
        YMSDK.getInstance().gameEvent("level_end", "3");
        // This blocks only Probe's receiveMessage, and only while registered. It is removed before
        // broadcastMessage so the broadcast gets through.
        YMPluginBase.interceptor.addInterceptor("Probe", "receiveMessage"::equals);
        YMSDK.getInstance().sendMessage("Probe", "blocked");
        YMPluginBase.interceptor.removeInterceptor("Probe");
        YMSDK.getInstance().broadcastMessage("to all");
        // moreGame and login are unsupported and the blocked message is intercepted, so none of
        // them appear. gameEvent and the broadcast do appear.
        assertEquals("unsupported and intercepted calls are not delivered", List.of("init", "before init", "gameEvent", "to all"), Probe.calls);

        YMSDK.getInstance().exit();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认要退出吗？", shadowOf(exit).getMessage());
        // The negative button cancels. One second of idling lets the dismissal run before the
        // checks.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestHost.idle(1);
        assertFalse("取消 dismisses the dialog", exit.isShowing());
        assertFalse("the game stays", game.isFinishing());

        // The only activity is destroyed before a new one is created, so getTopActivity must
        // report the newly created activity rather than the old one.
        running.pause().stop().destroy();
        UnityPlayerActivity reopened = Robolectric.buildActivity(UnityPlayerActivity.class).create().get();
        assertSame("every activity gone, the app opened again: the new one is on top", reopened, YMSDK.getInstance().getTopActivity());
    }
}
