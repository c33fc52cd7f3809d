/*
 * Drives MainActivity under Robolectric against the shared StandInServer and checks what each
 * launch leaves behind: the requests the server records, the log lines under tag TAG, and the
 * screens and dialogs the app starts. registerApp must have put the app, log and channel keys into
 * the server's static maps before launch. setUp must then point both the SDK's gameUrl parameter
 * and Constants.BASE_URL at the server. The server and its received list live across tests, so
 * assertions compare a request's index with a size taken before acting. Wait.until holds a test
 * until a condition turns true, for results that arrive later.
 */
package com.example.elias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.api.SDKMeltevia;
import com.renlara.sdk.data.RData;
import com.renlara.sdk.data.config.Constants;
import com.renlara.sdk.data.factory.RDataFactory;
import com.renlara.sdk.function.account.AccountManager;
import com.renlara.sdk.function.account.bean.UserInfo;
import com.renlara.sdk.ui.activity.SDKActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import standin.AggregationServer;
import standin.ChannelServer;
import standin.LogServer;
import standin.StandInServer;
import support.Wait;

/** The app as it starts: launch, init against the stand-in, login and the page's calls. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Path of the role-info submit; its type parameter tells the event, 1 after entering the game
     * and 11 after a logout in these tests.
     */
    private static final String SUBMIT = "extend-sdk/road7/game/roleinfo/submit";
    /**
     * Path of the user action report; actionType is 1 for a login or entering the game and 0 for a
     * logout, as the tests assert.
     */
    private static final String REPORT = "extend-sdk/road7/user/county/user/action/report";

    /**
     * The same instance in every test, so received still holds requests of earlier tests.
     */
    private StandInServer server;

    /** The shipped settings' keys, known to the stand-in before the app starts. */
    @BeforeClass
    public static void registerApp() {
        // Keyed by the ids the app's shipped settings carry (appId 1001 is asserted below);
        // initFailsWhenTheServerAnswersAnotherCode overwrites the 1001 key and calls this again to
        // restore it, and other test classes call it too.
        AggregationServer.APP_KEYS.put("1001", "elias-app-key");
        AggregationServer.ENCRYPT_KEYS.put("1001", "elias-aes-key-16");
        LogServer.APP_KEYS.put("3001", "elias-log-key");
        ChannelServer.APP_KEYS.put("7001", "elias-channel-key");
    }

    @Before
    public void setUp() {
        server = StandInServer.shared();
        // The page URL and the SDK's base URL are two separate settings, and both must point at
        // the server before launch() builds the activity.
        SDKMeltevia.getInstance().getSDKParams().put("gameUrl", server.url());
        Constants.BASE_URL = server.url();
    }

    private MainActivity launch() {
        // setup() runs create, start, resume and visible, so the returned activity is already on
        // screen.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static WebView webView(MainActivity activity) {
        return activity.findViewById(R.id.elias_min);
    }

    private static String lastJs(MainActivity activity) {
        // Robolectric records loadUrl calls, so JavaScript the app sends to the page shows here as
        // the last URL; it is null when nothing was loaded.
        return shadowOf(webView(activity)).getLastLoadedUrl();
    }

    /** Waits until the app starts the channel's screens (SDKActivity), starts them, and returns the screen on top. */
    private static Dialog waitForChannelScreen(MainActivity activity) {
        // A one-element array so the lambda can store the intent it found; a local variable could
        // not be assigned inside it.
        Intent[] started = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so each start is consumed once
        // and a later call waits for the next start.
        Wait.until(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(SDKActivity.class.getName(), started[0].getComponent().getClassName());
        // Robolectric does not start activities by itself; building SDKActivity from the recorded
        // intent is what brings up the channel's dialog.
        Robolectric.buildActivity(SDKActivity.class, started[0]).setup();
        // The most recently shown dialog of the whole run, which here is the channel's screen.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void launchInitsTheChannelAndShowsItsLoginScreen() {
        // The params come from the shipped settings and are already loaded when the application
        // has started, before any activity.
        assertEquals("1001", SDKMeltevia.getInstance().getSDKParams().getValue("appId"));
        assertTrue(RData.getDataInstance().initStatus());
        // Only requests at this index or later belong to this launch.
        int before = server.received.size();

        MainActivity activity = launch();
        // No account is stored yet: the channel's auto-login opens its login screen.
        assertNotNull(waitForChannelScreen(activity).findViewById(R.id.verifyCodeView));

        // last gives the most recent request to the path; an index at or after before proves this
        // launch sent it.
        StandInServer.Request init = server.last("config-abstract/abstract/config/init");
        assertTrue(server.received.indexOf(init) >= before);
        assertEquals("2001", init.param("packageId"));
        assertEquals("7101", server.last("config-sdk/road7/config/init").param("packageId"));
        // The TAG log line naming initSuccess shows that init went all the way through to the
        // game.
        assertTrue(ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.msg.equals("回调游戏 initSuccess")));
    }

    /** A channel account as the channel keeps it once its login succeeded. */
    private static void signIn(long userId) {
        // Sets the account straight in AccountManager, so no login screen has to be worked; for
        // example 4242 gives the user name player4242.
        UserInfo user = new UserInfo();
        user.setUserId(userId);
        user.setUserName("player" + userId);
        AccountManager.INSTANCE.loginSuccess(user, false);
    }

    @Test
    public void logoutReportsToTheChannelAndShowsItsLoginScreenAgain() {
        MainActivity activity = launch();
        waitForChannelScreen(activity);
        signIn(4242);
        // The object registered under webViewMethod is the activity itself, so calling its methods
        // here is what the page's JavaScript calls.
        MainActivity page = (MainActivity) shadowOf(webView(activity)).getJavascriptInterface("webViewMethod");

        page.logout();
        // The logout starts SDKActivity again, so a second start is waited for and consumed.
        assertNotNull(waitForChannelScreen(activity).findViewById(R.id.verifyCodeView));
        assertFalse(AccountManager.INSTANCE.getLoginState());
        // The report goes out in the background; a login's report (actionType 1) may be the last before it.
        Wait.until(() -> server.last(REPORT) != null && "4242".equals(server.last(REPORT).param("userId")));
        StandInServer.Request report = server.last(REPORT);
        assertEquals("0", report.param("actionType"));
        assertEquals("4242", report.param("userId"));
        // A submit with type 11 follows the logout as well; it is only waited for, not checked
        // further.
        Wait.until(() -> server.last(SUBMIT) != null && "11".equals(server.last(SUBMIT).param("type")));
    }

    @Test
    public void enterGameReachesTheRoleSubmitAndTheRealNameReport() {
        MainActivity activity = launch();
        waitForChannelScreen(activity);
        signIn(4343);
        MainActivity page = (MainActivity) shadowOf(webView(activity)).getJavascriptInterface("webViewMethod");
        // Taken after signIn, so requests from the launch and the login cannot satisfy the checks
        // below.
        int before = server.received.size();

        // The role fields in the JSON reach the submit request, where roleId r1 is checked.
        page.gameEvent(1024, "{\"serverId\":\"s1\",\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":\"3\"}", "page");
        // indexOf gives -1 while no submit exists, so the wait holds until one arrives at or after
        // before.
        Wait.until(() -> server.received.indexOf(server.last(SUBMIT)) >= before);
        StandInServer.Request submit = server.last(SUBMIT);
        assertEquals("1", submit.param("type"));
        assertEquals("r1", submit.param("roleId"));
        assertEquals("4343", submit.param("userId"));
        // Read without waiting: the test relies on the report being recorded by the time the
        // submit is.
        StandInServer.Request report = server.last(REPORT);
        assertTrue(server.received.indexOf(report) >= before);
        assertEquals("1", report.param("actionType"));
        // LogServer.EVENTS holds the events the log server received; abstract_entergame must show
        // up among them.
        Wait.until(() -> LogServer.EVENTS.stream().anyMatch(received -> "abstract_entergame".equals(received.get("eventName"))));
    }

    @Test
    public void initFailsWhenTheServerAnswersAnotherCode() {
        // A key other than the shipped one makes the server's answer to init carry another code,
        // so the app's init fails.
        AggregationServer.APP_KEYS.put("1001", "another-key");
        try {
            launch();
            Wait.until(() -> ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.msg.equals("初始化失败")));
        } finally {
            // In finally so the key is restored even when the wait fails, because the static map
            // outlives this test.
            registerApp();
        }
        // On this failure the app shows no alert dialog at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backKeyShowsTheChannelsExitQuestionAndLifecycleReachesTheSdk() {
        // The controller is kept to drive pause and stop afterwards.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        assertEquals("退出游戏", shadowOf(exit).getTitle().toString());
        // The channel handles the exit: the page is not asked.
        assertFalse(String.valueOf(lastJs(controller.get())).contains("showWebViewAlert"));

        // A static flag of RDataFactory: true while the activity runs and false once pause and
        // stop have run.
        assertTrue(RDataFactory.heartBeatResume);
        controller.pause().stop();
        assertFalse(RDataFactory.heartBeatResume);
    }

    @Test
    public void aLinkThatNoAppOpensLeavesThePageAsItIs() {
        MainActivity activity = launch();
        // As on a device: a start that no app answers throws.
        shadowOf(activity.getApplication()).checkActivities(true);
        WebViewClient client = shadowOf(webView(activity)).getWebViewClient();
        // true means the client handled the link itself instead of letting the WebView load it; an
        // exception from the unanswered start would fail the test.
        assertTrue(client.shouldOverrideUrlLoading(webView(activity), "weixin://wap/pay?prepayid=1"));
    }

    @Test
    public void evaluationOpensTheStorePageOrAnswersThatNothingCan() {
        MainActivity activity = launch();
        waitForChannelScreen(activity);
        // Starts at 1, so either -1 or 0 afterwards proves the callback ran.
        int[] answer = {1};
        // No app resolves the store intent yet, so the callback answers -1.
        MelteviaSDK.openEvaluationSystem(activity, "", (code, msg) -> answer[0] = code);
        assertEquals(-1, answer[0]);

        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "market";
        market.activityInfo.name = "Store";
        // PackageManager can now resolve this intent, so the second call answers 0 and starts it,
        // as the data comparison shows.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(store, market);
        MelteviaSDK.openEvaluationSystem(activity, "", (code, msg) -> answer[0] = code);
        assertEquals(0, answer[0]);
        assertEquals(store.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }
}
