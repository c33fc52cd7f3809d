/*
 * Runs NativeStart.Game, an AbsSDKActivity, with the native library answering through log lines
 * under tag qianqisdk. Each line is a callback name, a space and a payload. heard extracts the
 * newest payload for one name, and the tests wait on it to see init, login, pay and role
 * submission reach the native side. Two tests swap app 1001's key to force a refusal, and tearDown
 * calls registerApp to put the keys back.
 */
package com.meltevia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.elias.MainActivityTest;
import com.meltevia.integrate.api.SDKMeltevia;
import com.renlara.sdk.data.config.Constants;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.AggregationServer;
import standin.ChannelServer;
import standin.StandInServer;
import support.Login;
import support.Wait;

/** A native game through AbsSDKActivity and the stand-in game library: what the native side asks and hears. */
@RunWith(RobolectricTestRunner.class)
public class AbsSDKActivityTest {

    /**
     * Native role JSON shared by pay and gameEvent. Its serverId, roleId and roleLevel reappear as
     * gameZoneId, roleId and level in the role submit request.
     */
    private static final String ROLE = "{\"serverId\":\"s1\",\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":\"3\"}";

    private StandInServer server;

    @BeforeClass
    public static void registerApp() {
        MainActivityTest.registerApp();
    }

    /** Puts back the keys a test changed, for the tests that follow. */
    @After
    public void tearDown() {
        MainActivityTest.registerApp();
    }

    @Before
    public void setUp() {
        server = StandInServer.shared();
        SDKMeltevia.getInstance().getSDKParams().put("gameUrl", server.url());
        Constants.BASE_URL = server.url();
    }

    /** What the native side printed last for the callback, or null. */
    private static String heard(String callback) {
        // Scans every line so that the last match wins. For "loginSuccess {...}" the substring
        // starts after the name and its space and returns "{...}".
        String text = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("qianqisdk")) {
            if (item.msg.startsWith(callback + " ")) {
                text = item.msg.substring(callback.length() + 1);
            }
        }
        return text;
    }

    /** Starts the game's activity and waits for the native side to hear the init finish. */
    private NativeStart.Game launch() {
        NativeStart.Game game = Robolectric.buildActivity(NativeStart.Game.class).setup().get();
        // initFinish is the native side's sign that SDK init completed.
        Wait.until(() -> heard("initFinish") != null);
        return game;
    }

    @Test
    public void theNativeStartInitsAndItsAutoLoginShowsTheLoginScreen() {
        NativeStart.Game game = launch();
        // After init, auto-login starts the channel's login screen, an SDKActivity, on top of the
        // game.
        Wait.until(() -> shadowOf(game).peekNextStartedActivity() != null);
        Intent screen = shadowOf(game).peekNextStartedActivity();
        assertEquals("com.renlara.sdk.ui.activity.SDKActivity", screen.getComponent().getClassName());
    }

    @Test
    public void aLoginOnTheChannelsScreenReachesLoginSuccessWithTheUser() throws Exception {
        launch();
        // Login.newPhoneLogin signs in a new phone account. The user id heard back is "g" followed
        // by that account's id in ChannelServer.
        String phone = Login.newPhoneLogin();
        Login.until(() -> heard("loginSuccess") != null);

        JSONObject user = new JSONObject(heard("loginSuccess"));
        assertEquals("g" + ChannelServer.ACCOUNTS.get(phone).id, user.getString("userId"));
    }

    @Test
    public void aRefusedInitReachesInitFail() {
        // The key is swapped before launch, so init is refused: initFail carries code 111101 with
        // "init fail", and initFinish never appears.
        AggregationServer.APP_KEYS.put("1001", "another-key");
        Robolectric.buildActivity(NativeStart.Game.class).setup();
        Wait.until(() -> heard("initFail") != null);
        assertEquals(null, heard("initFinish"));
        assertEquals(ParseErrorParams.toJsonString(111101, "init fail"), heard("initFail"));
    }

    @Test
    public void aPayTheServerRefusesReachesPayFail() throws Exception {
        launch();
        // Here the key is swapped after init has succeeded, so only the pay request is refused.
        // The order is still added under the game's order id, and the error keeps type 2 from
        // payway and the order id G-1.
        AggregationServer.APP_KEYS.put("1001", "another-key");
        SDKJNI.pay("{\"orderId\":\"G-1\",\"productId\":\"gem60\",\"productName\":\"Gems\",\"money\":\"6\",\"count\":1,\"payway\":2}", ROLE);
        Wait.until(() -> heard("payFail") != null);

        JSONObject error = new JSONObject(heard("payFail"));
        assertEquals(111101, error.getInt("errorCode"));
        assertTrue(error.getString("errorMsg"), error.getString("errorMsg").endsWith("--" + AggregationServer.SIGN_ERROR));
        assertEquals(2, error.getInt("type"));
        assertEquals("G-1", error.getString("orderId"));
        assertEquals("G-1", server.last("client/abstract/orderAdd").param("gameOrderId"));
    }

    @Test
    public void aGameEventWithTheNativeRoleReachesTheChannelsRoleSubmit() {
        launch();
        // Counting requests first lets the wait pass only when a role submit newer than the launch
        // arrives.
        int before = server.received.size();
        SDKJNI.gameEvent(1024, ROLE, "");
        Wait.until(() -> server.received.indexOf(server.last("extend-sdk/road7/game/roleinfo/submit")) >= before);

        StandInServer.Request submit = server.last("extend-sdk/road7/game/roleinfo/submit");
        assertEquals("r1", submit.param("roleId"));
        assertEquals("s1", submit.param("gameZoneId"));
        assertEquals("3", submit.param("level"));
    }
}
