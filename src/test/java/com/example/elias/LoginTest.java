/*
 * Drives the SDK's login flows under Robolectric: each test launches MainActivity, works the login
 * dialog through the Login helper, and checks both what the page receives and what the shared
 * StandInServer recorded. ChannelServer's static ACCOUNTS, CODES and CONFIGS maps carry
 * server-side state between tests, so tests build fresh numbers and names, and tearDown clears the
 * one config entry tests set. setUp points the SDK at the server before each test. The helpers
 * turn string resource names into text, count received requests by path prefix, and map the page's
 * JavaScript URL back to an account.
 */
package com.example.elias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.api.SDKMeltevia;
import com.renlara.sdk.common.utils_base.utils.CryptogramUtil;
import com.renlara.sdk.common.utils_base.utils.LogUtils;
import com.renlara.sdk.config.ChannelKeyConfig;
import com.renlara.sdk.data.config.Constants;
import com.renlara.sdk.db.UserDBManager;
import com.renlara.sdk.function.account.bean.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.AggregationServer;
import standin.ChannelServer;
import standin.StandInServer;
import support.Login;

/** Login and accounts from the app's start, through the channel's screens in SDKActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Path prefixes matched by count and server.last; USER covers every user-sdk call, so
     * count(USER) counts them all.
     */
    private static final String USER_ADD = "client/abstract/userAdd";
    private static final String USER = "user-sdk/road7/user/";

    /**
     * Shared across tests, so tests take a request count before an action and compare against it
     * afterwards.
     */
    private StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void registerApp() {
        MainActivityTest.registerApp();
    }

    @Before
    public void setUp() {
        // Points both the SDK's gameUrl parameter and Constants.BASE_URL at the shared server
        // before each test.
        server = StandInServer.shared();
        SDKMeltevia.getInstance().getSDKParams().put("gameUrl", server.url());
        Constants.BASE_URL = server.url();
    }

    @After
    public void tearDown() {
        // CONFIGS is static, so the 7001 entry some tests put would otherwise reach the tests
        // after them.
        ChannelServer.CONFIGS.remove("7001");
    }

    private static MainActivity launch() {
        // setup() takes the activity through create, start and resume; a second call gives another
        // launch, which tests use to check what the first one left stored.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String text(String name) {
        // Resolves a string resource by name, so text("txt_hint_phone") gives the text the screen
        // toasts.
        return app.getString(app.getResources().getIdentifier(name, "string", app.getPackageName()));
    }

    private void waitForToast(String name) {
        // Polls through Login.until until the newest toast's text equals that string.
        Login.until(() -> text(name).equals(ShadowToast.getTextOfLatestToast()));
    }

    private long count(String path) {
        // Counts received requests whose path starts with the prefix.
        return server.received.stream().filter(request -> request.path.startsWith(path)).count();
    }

    private ChannelServer.Account account(MainActivity activity) {
        // Returns the account whose load matches exactly, so for id 42 the page must be
        // javascript:receiveWebViewData({userName:"g42"}); null when no account matches.
        return ChannelServer.ACCOUNTS.values().stream()
                .filter(account -> Login.page(activity).equals("javascript:receiveWebViewData({userName:\"g" + account.id + "\"})"))
                .findFirst().orElse(null);
    }

    @Test
    public void phoneLoginRegistersTheNumberAndReachesThePage() {
        MainActivity activity = launch();
        String phone = Login.newPhoneAccount(activity);

        ChannelServer.Account account = ChannelServer.ACCOUNTS.get(phone);
        assertEquals(account, account(activity));
        // userAdd carries the same g-prefixed id that the page receives.
        assertEquals("g" + account.id, server.last(USER_ADD).param("thirdUserId"));
        assertEquals("12", server.last(USER + "cn/register").param("accountType"));
        assertEquals(1, account.userType);
    }

    @Test
    public void withDebugOffTheLoginAnswerStaysOutOfTheLog() {
        // Turns debug off in both the SDK parameters and LogUtils; the finally block turns both
        // back on even if the login throws.
        SDKMeltevia.getInstance().getSDKParams().put("isDebug", "0");
        LogUtils.setDebugLogModel(false);
        try {
            Login.newPhoneAccount(launch());
        } finally {
            SDKMeltevia.getInstance().getSDKParams().put("isDebug", "1");
            LogUtils.setDebugLogModel(true);
        }
        String token = MelteviaSDK.getLoginResult().getToken();
        // The token the game received must appear in no log message.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> String.valueOf(log.msg).contains(token)));
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndTheScreenStays() {
        MainActivity activity = launch();
        Login.screen();
        String phone = "13700000001";
        // Picks a code sure to differ from the one issued: "111111" if the server's code is
        // "000000", else "000000".
        Login.phoneLogin(phone, "000000".equals(ChannelServer.CODES.get(phone)) ? "111111" : "000000");

        waitForToast("net_error_" + ChannelServer.WRONG_CODE);
        // The verify-code view still being in the dialog shows the screen stayed.
        Login.until(() -> Login.find(Login.dialog(), "verifyCodeView") != null);
        assertNull(ChannelServer.ACCOUNTS.get(phone));
        assertFalse(Login.page(activity).contains("receiveWebViewData"));
    }

    @Test
    public void emptyOrMalformedInputsShowTheScreensMessagesAndSendNothing() {
        launch();
        Login.screen();
        // Requests under USER are counted first; the final assert shows that no invalid input sent
        // any.
        long sent = count(USER);
        Login.agree();
        Login.tap("btn_login");
        // With the phone field empty, getVerifyCode stops at its first check.
        waitForToast("txt_hint_phone");

        Login.type("phone_et", "12345");
        Login.click("send_code");
        // The send button validates the number before calling its listener, so no code is asked
        // for.
        waitForToast("txt_check_phone");

        Login.tap("tv_account_login");
        Login.type("account_et", "elias01");
        Login.tap("btn_login");
        // The account field is filled and LOGIN mode skips the register rules, so the empty
        // password is the first failure.
        waitForToast("txt_password_hint");
        assertEquals(sent, count(USER));
    }

    @Test
    public void anAccountRegistersWithAPasswordAndLogsInWithIt() {
        ChannelServer.CONFIGS.put("7001", Map.of(ChannelKeyConfig.IS_SELF_REGISTER_DISPLAY_FLAG, true));
        MainActivity activity = launch();
        Login.screen();
        // nanoTime modulo 1000000 adds one to six digits, giving a name of 6 to 11 characters,
        // inside the REGISTER length range of 6 to 18, and a fresh key in the static ACCOUNTS map.
        String name = "elias" + System.nanoTime() % 1000000;
        Login.tap("tv_account_login");
        Login.tap("tv_account_register");
        Login.type("account_et", name);
        // Seven characters, within PasswordView.isPasswordRule's 6 to 18.
        Login.type("password_et", "secret1");
        Login.agree();
        Login.tap("btn_register");
        Login.until(() -> Login.page(activity).startsWith("javascript:receiveWebViewData"));
        ChannelServer.Account account = ChannelServer.ACCOUNTS.get(name);
        assertEquals(account, account(activity));
        assertEquals("0", server.last(USER + "cn/register").param("accountType"));

        activity.switchAccount();
        Login.screen();
        Login.tap("tv_account_login");
        Login.type("account_et", name);
        Login.type("password_et", "wrong11");
        Login.tap("btn_login");
        waitForToast("net_error_" + ChannelServer.WRONG_PASSWORD);

        // Counted after the failed attempt, so the wait below ends only on a userAdd from the
        // second attempt.
        long adds = count(USER_ADD);
        Login.type("password_et", "secret1");
        Login.tap("btn_login");
        Login.until(() -> count(USER_ADD) > adds && account.equals(account(activity)));
        // The login request carries CryptogramUtil.encryptMD5 of the password, not the typed text.
        assertEquals(CryptogramUtil.encryptMD5("secret1"), server.last(USER + "login").param("password"));
    }

    @Test
    public void theNextLaunchLogsTheLastAccountInWithItsToken() {
        MainActivity first = launch();
        String phone = Login.newPhoneAccount(first);
        ChannelServer.Account account = ChannelServer.ACCOUNTS.get(phone);
        String token = account.token;
        // Changed on the server after the first login; the asserts below expect the next launch's
        // token login to bring these values into the stored user.
        account.age = 20;
        account.verified = UserInfo.VERIFIED_CODE;

        MainActivity again = launch();
        Login.screen();
        Login.until(() -> Login.page(again).startsWith("javascript:receiveWebViewData"));
        assertEquals(Login.page(first), Login.page(again));
        // The second launch logs in with the token the first login received, without any screen
        // input.
        assertEquals(token, server.last(USER + "token/login").param("sdkLoginToken"));

        // What the login stored comes back from the table, the real-name state too.
        UserInfo stored = UserDBManager.getInstance().queryUser(account.id);
        assertEquals(phone, stored.getTelephone());
        assertEquals(account.token, stored.getSdkLoginToken());
        assertEquals(20, stored.getAge());
        assertEquals(UserInfo.VERIFIED_CODE, stored.getVerified());
    }

    @Test
    public void aRefusedTokenShowsTheLoginScreenOnTheNextLaunch() {
        String phone = Login.newPhoneAccount(launch());
        // The server's record now holds a different token from the one the device stored.
        ChannelServer.ACCOUNTS.get(phone).token = "revoked";

        MainActivity again = launch();
        Login.screen();
        waitForToast("net_error_" + ChannelServer.TOKEN_REFUSED);
        Login.until(() -> Login.find(Login.dialog(), "verifyCodeView") != null);
        assertFalse(Login.page(again).contains("receiveWebViewData"));
    }

    @Test
    public void switchingPicksAStoredAccountFromTheLoginScreensList() {
        MainActivity activity = launch();
        String first = Login.newPhoneAccount(activity);
        String firstPage = Login.page(activity);
        activity.switchAccount();
        Login.newPhoneAccount(activity);

        activity.switchAccount();
        Login.screen();
        Login.click("phone_more");
        // The popup that UserHistoryPopup opened; the loop walks its adapter to the first number
        // and relies on that number being listed.
        ListPopupWindow list = shadowOf(app).getLatestListPopupWindow();
        int position = 0;
        while (!first.equals(list.getListView().getAdapter().getItem(position))) {
            position++;
        }
        list.performItemClick(position);
        assertEquals(first, ((TextView) Login.find(Login.dialog(), "phone_et")).getText().toString());

        Login.phoneLogin(first, null);
        Login.until(() -> firstPage.equals(Login.page(activity)));
    }

    @Test
    public void switchAccountTellsTheGameOnceTheNewAccountLogsIn() {
        MainActivity activity = launch();
        Login.newPhoneAccount(activity);
        Boolean[] switched = new Boolean[1];
        // The callback records its argument; the assert expects true once the next account logs
        // in.
        MelteviaSDK.switchAccount(activity, 11, isLoginAfterRestart -> switched[0] = isLoginAfterRestart);
        Login.newPhoneAccount(activity);

        Login.until(() -> switched[0] != null);
        assertTrue(switched[0]);
    }

    @Test
    public void aSilentRegisterSignsAGuestInWithNoScreen() {
        ChannelServer.CONFIGS.put("7001", Map.of(ChannelKeyConfig.IS_SILENCE_LOGIN_FLAG, true));
        MainActivity activity = launch();
        Login.until(() -> Login.page(activity).startsWith("javascript:receiveWebViewData"));

        assertNotNull(server.last(USER + "silence/register"));
        assertEquals(UserInfo.USER_TYPE_SILENCE, account(activity).userType);
        // No activity was started, so no login screen appeared.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aGuestPlaysAndUpgradesToAPhoneAccount() {
        ChannelServer.CONFIGS.put("7001", Map.of(ChannelKeyConfig.IS_VISITOR_DISPLAY_FLAG, true));
        MainActivity activity = launch();
        Login.screen();
        Login.agree();
        Login.tap("tv_guest_login");
        // A new guest's name and password are saved as a picture, and a notice says so.
        Login.until(() -> Login.find(Login.dialog(), "tips_confirm") != null && Login.find(Login.dialog(), "tips_confirm").isEnabled());
        Login.click("tips_confirm");
        Login.tap("btn_update");

        // The last three digits vary per run; nanoTime % 1000 of 42 gives "13600000042".
        String phone = String.format("13600000%03d", System.nanoTime() % 1000);
        Login.type("phone_et", phone);
        Login.click("send_code");
        // Waits until the server has issued a code for this number, then types that code.
        Login.until(() -> ChannelServer.CODES.containsKey(phone));
        Login.type("code_et", ChannelServer.CODES.get(phone));
        Login.agree();
        Login.tap("btn_bind");
        Login.until(() -> Login.page(activity).startsWith("javascript:receiveWebViewData"));

        ChannelServer.Account account = ChannelServer.ACCOUNTS.get(phone);
        assertEquals(account, account(activity));
        assertEquals(UserInfo.USER_TYPE_POSITIVE, account.userType);
        // Checks the upgrade call's parameters: bindType "0" and a visitor name starting with
        // "guest".
        assertEquals("0", server.last(USER + "visitor/account/upgrade").param("bindType"));
        assertTrue(server.last(USER + "visitor/account/upgrade").param("visitorUserName").startsWith("guest"));
    }

    @Test
    public void aForgottenPasswordIsResetAndTheNewOneLogsIn() {
        MainActivity activity = launch();
        String phone = Login.newPhoneAccount(activity);
        ChannelServer.Account account = ChannelServer.ACCOUNTS.get(phone);
        activity.switchAccount();
        Login.screen();
        Login.tap("tv_account_login");
        Login.tap("tv_fogret_pwd");
        Login.type("txt_account", phone);
        Login.tap("btn_next");
        Login.tap("txt_send_code");
        Login.until(() -> ChannelServer.CODES.containsKey(phone));
        Login.type("txt_verify_code", ChannelServer.CODES.get(phone));
        Login.tap("btn_next");
        // Both fields equal and eight characters long, so PasswordView.getPasswordBean returns the
        // password.
        Login.type("password1_et", "newpass1");
        Login.type("password2_et", "newpass1");
        Login.tap("btn_ok");
        // Counted just before the final confirm, so the wait ends only on the login that follows
        // the reset.
        long adds = count(USER_ADD);
        Login.tap("btn_confirm");

        Login.until(() -> count(USER_ADD) > adds && account.equals(account(activity)));
        assertEquals(CryptogramUtil.encryptMD5("newpass1"), server.last(USER + "login").param("password"));
        assertNotNull(server.last(USER + "forget/password/smsCheck"));
    }

    @Test
    public void theClausePageOpensFromTheLoginScreen() {
        launch();
        Login.screen();
        Login.click("user_agreement");
        Login.until(() -> Login.find(Login.dialog(), "webView") != null);
        // The link hands over AgreementView.clauseUrl(), the cached clause URL, which the test
        // expects to be the server's clause path.
        assertEquals(server.url() + "clause", shadowOf((WebView) Login.find(Login.dialog(), "webView")).getLastLoadedUrl());
    }

    @Test
    public void anActivationAnswerWithoutItsDataFailsTheLogin() {
        MainActivity activity = launch();
        Login.screen();
        // The answer to a login that must be activated first (5005) carries no user data.
        server.route("user-abstract/abstract/user/login/v1", request -> StandInServer.reply(5005, "activate", "none"));
        // Set for this test only and reset in finally.
        SDKMeltevia.getInstance().getSDKParams().put("sdkAbstractVersion", "2");
        try {
            Login.phoneLogin(String.format("13400000%03d", System.nanoTime() % 1000), null);
            // The game's login failure opens the login screen again.
            Login.screen();
        } finally {
            SDKMeltevia.getInstance().getSDKParams().put("sdkAbstractVersion", "");
        }
        assertFalse(Login.page(activity).contains("receiveWebViewData"));
    }

    @Test
    public void loginFailsWhenUserAddDoes() {
        MainActivity activity = launch();
        Login.screen();
        // Replaces the app key for "1001" so the userAdd call fails; registerApp in finally runs
        // the class's registration again.
        AggregationServer.APP_KEYS.put("1001", "another-key");
        try {
            long adds = count(USER_ADD);
            Login.phoneLogin(String.format("13500000%03d", System.nanoTime() % 1000), null);
            // Waits for the userAdd attempt before expecting the login screen back.
            Login.until(() -> count(USER_ADD) > adds);
            // The game's login failure opens the login screen again.
            Login.screen();
        } finally {
            registerApp();
        }
        assertFalse(Login.page(activity).contains("receiveWebViewData"));
    }
}
