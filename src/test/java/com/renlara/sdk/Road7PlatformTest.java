/*
 * Tests Road7Platform's init and its enterGame reporting against a shared local test server,
 * checking what init leaves in BaseCache and what the server receives. setUp prepares the caches,
 * clears the server's request log, registers APP_ID's key and turns silent login on in
 * ChannelServer.CONFIGS, and tearDown removes that config again. The init helper blocks until the
 * callback reports, and assertSigned recomputes each request's sign from its own params.
 */
package com.renlara.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.renlara.sdk.common.utils_base.cache.ApplicationCache;
import com.renlara.sdk.common.utils_base.utils.CryptogramUtil;
import com.renlara.sdk.common.utils_business.cache.BaseCache;
import com.renlara.sdk.config.ChannelKeyConfig;
import com.renlara.sdk.function.account.bean.UserInfo;
import com.renlara.sdk.function.init.InitManager;
import com.renlara.sdk.function.pay.bean.PayResultBean;
import com.renlara.sdk.function.submit.bean.GameRoleBean;
import com.renlara.sdk.interfaces.InitCallBack;
import com.renlara.sdk.utils.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import standin.ChannelServer;
import standin.StandInServer;
import support.Wait;

/** The channel's init and game events as the channel server receives them. */
@RunWith(RobolectricTestRunner.class)
public class Road7PlatformTest {

    /** road7_config.properties' appId and appKey (README). */
    private static final String APP_ID = "7001";
    /**
     * ChannelServer checks incoming signs against this key for APP_ID, and assertSigned appends
     * the same key.
     */
    private static final String APP_KEY = "elias-channel-key";

    private StandInServer server;
    private Activity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Both caches need the application before Road7Platform or BaseCache.getInstance() are
        // used.
        ApplicationCache.init(app);
        BaseCache.init(app);
        // The server instance lives across tests and test classes, so only its request log is
        // reset here.
        server = StandInServer.shared();
        // The server is shared: requests of earlier test classes (a logout's game event) must not answer this one's waits.
        server.received.clear();
        // This is put back on every run because aRefusedInitIsReportedAsFailure swaps in a
        // different key.
        ChannelServer.APP_KEYS.put(APP_ID, APP_KEY);
        // Turns the silent login flag on for this app's config, which initLoadsTheSettings...
        // expects to find copied into BaseCache.
        ChannelServer.CONFIGS.put(APP_ID, Map.of(ChannelKeyConfig.IS_SILENCE_LOGIN_FLAG, true));
        activity = Robolectric.setupActivity(Activity.class);
    }

    /** The switches stay with the stand-in, which the app's own tests share: theirs have silent login off. */
    @After
    public void tearDown() {
        ChannelServer.CONFIGS.remove(APP_ID);
    }

    /**
     * Returns "success" or "fail: " plus the message. Wait.until polls the volatile outcome, so
     * the callback may arrive on any thread.
     */
    private String init() {
        InitResult result = new InitResult();
        Road7Platform.getInstance().initSDK(activity, result);
        Wait.until(() -> result.outcome != null);
        return result.outcome;
    }

    /** The request carries the sign the channel makes: MD5 of its other params and the app key. */
    private static void assertSigned(StandInServer.Request request) {
        // This is a copy, so removing "sign" leaves the recorded request untouched.
        Map<String, Object> unsigned = new HashMap<>(request.params);
        unsigned.remove("sign");
        assertEquals(CryptogramUtil.encryptMD5(CryptogramUtil.genCode(unsigned) + APP_KEY), request.param("sign"));
    }

    @Test
    public void initLoadsTheSettingsKeepsTheChannelConfigAndReportsSuccess() {
        assertEquals("success", init());

        // These values are read back from BaseCache after a successful init.
        assertEquals("http://localhost:18080/", BaseCache.getInstance().getSdkUrl());
        assertEquals("renlara", BaseCache.getInstance().getChannelName());
        assertTrue(Util.checkInit());
        assertEquals(true, BaseCache.getInstance().get(ChannelKeyConfig.IS_SILENCE_LOGIN_FLAG, false));
        // The init bean's official_url must point at the same server that answered the init, with
        // the customer service path appended.
        assertEquals(server.url() + "customer/service?data=", InitManager.getInstance().getInitBean().getPublics().getOfficial_url());
    }

    @Test
    public void aRefusedInitIsReportedAsFailure() {
        // The SDK still signs with APP_KEY, so the server answers with a sign error. initFail then
        // receives "sign error", and the SDK stays uninitialised.
        ChannelServer.APP_KEYS.put(APP_ID, "another-key");
        assertEquals("fail: sign error", init());
        assertFalse(Util.checkInit());
    }

    @Test
    public void enterGameReportsTheRoleAndTheSession() {
        init();
        GameRoleBean role = new GameRoleBean("5001");
        role.setRoleId("r1");
        role.setRoleLevel(12);
        role.setGameZoneId("z3");
        // "ex" is expected back unchanged as the submit's exInfo param.
        Road7Platform.getInstance().enterGame(role, "ex");
        // enterGame sends two requests, a role submit and an action report. The wait needs both
        // and assumes no order between them.
        Wait.until(() -> server.last("extend-sdk/road7/game/roleinfo/submit") != null
                && server.last("extend-sdk/road7/user/county/user/action/report") != null);

        StandInServer.Request submit = server.last("extend-sdk/road7/game/roleinfo/submit");
        assertEquals("1", submit.param("type"));
        assertEquals("r1", submit.param("roleId"));
        // The server sees the int level 12 as the string "12".
        assertEquals("12", submit.param("level"));
        assertEquals("z3", submit.param("gameZoneId"));
        assertEquals("ex", submit.param("exInfo"));
        assertSigned(submit);
        StandInServer.Request report = server.last("extend-sdk/road7/user/county/user/action/report");
        // Both requests are expected to carry 1 for this event: type on the submit and actionType
        // on the report.
        assertEquals("1", report.param("actionType"));
        assertSigned(report);
    }

    /**
     * Keeps only the init outcome; the remaining callbacks are no-ops because these tests never
     * reach them.
     */
    static class InitResult implements InitCallBack {
        /**
         * Marked volatile because it is written by the SDK's callback and read by the polling loop
         * in Wait.until.
         */
        volatile String outcome;

        @Override
        public void initSuccess() {
            outcome = "success";
        }

        @Override
        public void initFail(String msg) {
            outcome = "fail: " + msg;
        }

        @Override
        public void registerAccount(String userId) {
        }

        @Override
        public void doSwitch() {
        }

        @Override
        public void upgradeCompleted(UserInfo oldUserInfo, UserInfo newUserInfo) {
        }

        @Override
        public void initCheckOrderSuccess(PayResultBean payResultBean) {
        }
    }
}
