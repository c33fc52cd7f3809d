package com.example.elias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.webkit.WebView;

import com.meltevia.integrate.api.SDKMeltevia;
import com.renlara.sdk.data.RData;
import com.renlara.sdk.data.config.Constants;
import com.renlara.sdk.data.factory.RDataFactory;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import standin.AggregationServer;
import standin.ChannelServer;
import standin.LogServer;
import standin.StandInServer;
import support.Login;
import support.Wait;

/** The app as it starts: launch, init against the stand-in, login and the page's calls. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StandInServer server;

    /** The shipped settings' keys, known to the stand-in before the app starts. */
    @BeforeClass
    public static void registerApp() {
        AggregationServer.APP_KEYS.put("1001", "elias-app-key");
        AggregationServer.ENCRYPT_KEYS.put("1001", "elias-aes-key-16");
        LogServer.APP_KEYS.put("3001", "elias-log-key");
        ChannelServer.APP_KEYS.put("7001", "elias-channel-key");
    }

    @Before
    public void setUp() {
        server = StandInServer.shared();
        SDKMeltevia.getInstance().getSDKParams().put("gameUrl", server.url());
        Constants.BASE_URL = server.url();
    }

    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static WebView webView(MainActivity activity) {
        return activity.findViewById(R.id.elias_min);
    }

    private static String lastJs(MainActivity activity) {
        return shadowOf(webView(activity)).getLastLoadedUrl();
    }

    private static AlertDialog waitForDialog(String title) {
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void launchSetsUpTheAppAndInitsAgainstTheServer() {
        assertEquals("1001", SDKMeltevia.getInstance().getSDKParams().getValue("appId"));
        assertTrue(RData.getDataInstance().initStatus());
        int before = server.received.size();

        launch();
        // No account is stored yet: the simulate user plug-in's auto-login fails and its login dialog shows.
        waitForDialog("登录");

        StandInServer.Request init = server.last("config-abstract/abstract/config/init");
        assertNotNull(init);
        assertTrue(server.received.indexOf(init) >= before);
        assertEquals("2001", init.param("packageId"));
    }

    @Test
    public void initFailsWhenTheServerAnswersAnotherCode() {
        AggregationServer.APP_KEYS.put("1001", "another-key");
        try {
            launch();
            Wait.until(() -> ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.msg.equals("初始化失败")));
        } finally {
            registerApp();
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void pageCallsReachTheSdk() {
        MainActivity activity = launch();
        Login.newPhoneAccount(activity);
        MainActivity page = (MainActivity) shadowOf(webView(activity)).getJavascriptInterface("webViewMethod");

        for (int code : new int[] {1024, 1040, 1042}) {
            page.gameEvent(code, "{\"serverId\":\"s1\",\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":\"3\"}", "page");
            String message = shadowOf(waitForDialog("提示")).getMessage().toString();
            assertTrue(message, message.contains("code == " + code) && message.contains("r1"));
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
        }
        for (String event : new String[] {"abstract_entergame", "abstract_createrole", "abstract_rolelevel"}) {
            Wait.until(() -> LogServer.EVENTS.stream().anyMatch(received -> event.equals(received.get("eventName"))));
        }

        page.openPersonalCenter("page");
        waitForDialog("模拟个人中心").dismiss();

        page.logout();
        waitForDialog("登录").dismiss();

        page.switchAccount();
        waitForDialog("登录");
    }

    @Test
    public void backKeyAsksThePageAndLifecycleReachesThePlugins() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().onBackPressed();
        assertEquals("javascript:showWebViewAlert({msg:\"是否退出游戏？\", code:\"-1\"})", lastJs(controller.get()));

        assertTrue(RDataFactory.heartBeatResume);
        controller.pause().stop();
        assertFalse(RDataFactory.heartBeatResume);
        assertTrue(ShadowLog.getLogsForTag("simulate").stream().anyMatch(log -> log.msg.equals("onStop")));
    }
}
