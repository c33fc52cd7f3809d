/*
 * Exercises the account screens a signed-in user reaches from a freshly set-up MainActivity: the
 * personal centre, order history, password and phone changes, guest binding, real-name
 * verification, customer service and notices. setUp points the SDK at the shared server and turns
 * on the channel switches for rebinding a contact and showing the visitor option, with
 * certification off. The @After method resets those switches to an empty map. The helpers sign
 * users in by phone, by name and password, or as guests, then open screens through Login's taps
 * and waits. The results are checked against the static ChannelServer maps, the server's received
 * requests, toasts, and the "TAG" log lines the game's callback writes.
 */
package com.renlara.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.elias.MainActivity;
import com.example.elias.MainActivityTest;
import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.renlara.sdk.common.utils_base.utils.CryptogramUtil;
import com.renlara.sdk.common.utils_business.cache.BaseCache;
import com.renlara.sdk.config.ChannelKeyConfig;
import com.renlara.sdk.data.config.Constants;
import com.renlara.sdk.function.account.AccountManager;
import com.renlara.sdk.function.pay.bean.Order;
import com.renlara.sdk.ui.DialogType;
import com.renlara.sdk.ui.activity.SDKActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.ChannelServer;
import standin.StandInServer;
import support.Login;

/** The account screens of a signed-in user, from the app's start: personal centre, real-name, customer service, notices. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

    private static final String APP_ID = "7001";
    private static final String VERIFIED = "user-sdk/road7/user/verified";
    /** Valid resident ID numbers (born 1949-12-31 and 2010-06-15) and one whose check character is wrong. */
    private static final String ID_CARD = "11010519491231002X";
    private static final String MINOR_ID_CARD = "440304201006154567";
    private static final String BAD_ID_CARD = "110105194912310021";

    private StandInServer server;
    private MainActivity activity;

    @BeforeClass
    public static void registerApp() {
        MainActivityTest.registerApp();
    }

    @Before
    public void setUp() {
        server = StandInServer.shared();
        SDKMeltevia.getInstance().getSDKParams().put("gameUrl", server.url());
        Constants.BASE_URL = server.url();
        // Certification starts off so a login does not open the real-name screen itself; one test
        // turns it on later through the cache.
        ChannelServer.CONFIGS.put(APP_ID, Map.of(ChannelKeyConfig.IS_REST_BIND_CONTACT_FLAG, true,
                ChannelKeyConfig.IS_CERTIFICATION_FLAG, false, ChannelKeyConfig.IS_VISITOR_DISPLAY_FLAG, true));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void putBackTheSwitches() {
        // Leaves an empty switch map for app 7001 rather than removing it, so the next test or
        // class starts with every switch off.
        ChannelServer.CONFIGS.put(APP_ID, new HashMap<>());
    }

    /** Signs a new phone account in and returns it as the stand-in keeps it. */
    private ChannelServer.Account signIn() {
        // newPhoneAccount returns the phone, which is also the key of the account in
        // ChannelServer.ACCOUNTS.
        return ChannelServer.ACCOUNTS.get(Login.newPhoneAccount(activity));
    }

    /** An account registered by name, with no phone, signed in on the account login screen. */
    private ChannelServer.Account signInWithoutPhone() {
        ChannelServer.Account account = new ChannelServer.Account();
        // Basing the id on the map's size keeps ids distinct as accounts are added across tests.
        account.id = 90000 + ChannelServer.ACCOUNTS.size();
        account.userName = "player" + account.id;
        // The stored password is the MD5 of the plain text; the password-change test compares
        // against the same encryption.
        account.password = CryptogramUtil.encryptMD5("secret12");
        // userType 1 is the registered type, the value a guest reaches after binding a phone.
        account.userType = 1;
        ChannelServer.ACCOUNTS.put(account.userName, account);
        Login.screen();
        passwordLogin(account.userName, "secret12");
        // The login is complete once the page has received this account's user name.
        Login.until(() -> Login.page(activity).equals(signedIn(account)));
        return account;
    }

    /** A guest plays: a new guest account, whose saved-picture notice is confirmed and whose upgrade offer is put off. */
    private ChannelServer.Account signInAsGuest() {
        Login.screen();
        Login.agree();
        Login.tap("tv_guest_login");
        // The notice's confirm button exists before it is enabled, so the wait checks both before
        // clicking.
        Login.until(() -> Login.find(Login.dialog(), "tips_confirm") != null && Login.find(Login.dialog(), "tips_confirm").isEnabled());
        Login.click("tips_confirm");
        Login.until(() -> Login.find(Login.dialog(), "btn_update") != null);
        // Going back puts off the upgrade offer; the guest then plays, and the page receives its
        // data.
        Login.tap("btn_back");
        Login.until(() -> Login.page(activity).startsWith("javascript:receiveWebViewData"));
        long id = AccountManager.INSTANCE.getUserId();
        // A guest is found by the user id the client now holds, because no name is known in
        // advance; orElseThrow fails the test if no account matches.
        return ChannelServer.ACCOUNTS.values().stream().filter(account -> account.id == id).findFirst().orElseThrow();
    }

    /** On the login screen on top: account login with that name and password. */
    private static void passwordLogin(String name, String password) {
        Login.tap("tv_account_login");
        Login.type("account_et", name);
        Login.type("password_et", password);
        Login.tap("btn_login");
    }

    private static String signedIn(ChannelServer.Account account) {
        // The page sees the user as "g" followed by the numeric id; for id 90003 that is g90003.
        return "javascript:receiveWebViewData({userName:\"g" + account.id + "\"})";
    }

    /** The page opens the personal centre. */
    private Dialog openCentre() {
        activity.openPersonalCenter("page");
        return Login.screen();
    }

    /** What the game's OpenPersonalCenterCallback (GameApplication) last heard. */
    private static boolean gameHeard(String line) {
        // The game's OpenPersonalCenterCallback logs each result under the tag "TAG", so this
        // checks whether that exact line was ever logged.
        return ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.msg.equals(line));
    }

    /** Taps a view and waits for the page it opens (its onCreate is posted) to hold the view named shown. */
    private static void open(Dialog dialog, String tapped, String shown) {
        Login.tap(tapped);
        Login.until(() -> Login.find(dialog, shown) != null);
        // Idling the main looper runs the page's posted onCreate, so its views are set up before
        // the test types into them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sendCode(String phone) {
        // Removing any earlier code makes the wait below pass only when this tap has issued a new
        // one.
        ChannelServer.CODES.remove(phone);
        Login.click("send_code");
        Login.until(() -> ChannelServer.CODES.containsKey(phone));
    }

    /** The text under a LoadMoreListView's rows. */
    private static String footer(ListView list) {
        // The adapter's last row is the footer view. Before an adapter is set the result is "", so
        // a wait on the text keeps polling.
        return list.getAdapter() == null ? "" : ((TextView) list.getAdapter().getView(list.getCount() - 1, null, list)).getText().toString();
    }

    private static String string(String name) {
        return RuntimeEnvironment.getApplication().getString(
                RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "string", RuntimeEnvironment.getApplication().getPackageName()));
    }

    @Test
    public void theCentreShowsTheAccountAndTellsTheGameWhenClosed() {
        ChannelServer.Account account = signIn();
        Dialog centre = openCentre();

        assertEquals(account.userName, ((TextView) centre.findViewById(Login.id("tv_account"))).getText().toString());
        Login.click("header_right");
        Login.until(() -> gameHeard("openPersonalCenter code=1--msg=account no change"));
        assertFalse(centre.isShowing());
    }

    @Test
    public void orderHistoryListsTheUsersOrdersOrSaysThereAreNone() {
        ChannelServer.Account account = signIn();
        Dialog centre = openCentre();
        open(centre, "btn_check_charge", "listView");
        ListView empty = (ListView) Login.find(centre, "listView");
        // With no orders stored for this user, the footer shows the no-data text.
        Login.until(() -> string("txt_no_data").equals(footer(empty)));

        // Only "mine" carries this user's id and a resultCode. The other order belongs to user g1,
        // so the list shows one order plus the footer, which gives a count of 2.
        Map<String, String> mine = new HashMap<>(Map.of("appId", "7001", "gameOrderId", "G-mine", "userId", "g" + account.id,
                "money", "6", "payChannel", "105", "clientTime", "2026-01-02 03:04:05", "resultCode", "0"));
        ChannelServer.ORDERS.put("T-mine-" + account.id, mine);
        ChannelServer.ORDERS.put("T-other-" + account.id, new HashMap<>(Map.of("appId", "7001", "gameOrderId", "G-other", "userId", "g1",
                "money", "30", "payChannel", "101", "clientTime", "2026-01-02 03:04:06")));
        // Going back and opening the history again triggers a new request that sees the orders
        // just stored.
        Login.click("header_left");
        open(centre, "btn_check_charge", "listView");
        ListView list = (ListView) Login.find(centre, "listView");
        Login.until(() -> list.getCount() > 1);

        assertEquals(2, list.getCount());
        Order order = (Order) list.getItemAtPosition(0);
        assertEquals("T-mine-" + account.id, order.getTransactionId());
        // A result code of "0" on the channel server appears in the client's order as status 200.
        assertEquals(200, order.getStatus());
        // The list request carries the bare numeric id, without the "g" prefix the page uses.
        assertEquals(String.valueOf(account.id), server.last("pay-sdk/road7/pay/order/list/v2").param("userId"));
    }

    @Test
    public void changePasswordRefusesAWrongCodeAndTheNextLoginTakesTheNewPassword() {
        ChannelServer.Account account = signIn();
        String oldPassword = account.password;
        Dialog centre = openCentre();
        open(centre, "layout_change_psw", "passwordView");
        sendCode(account.phone);
        String code = ChannelServer.CODES.get(account.phone);
        // Picks a code that differs from the real one, so the first attempt is always wrong.
        Login.type("code_et", code.equals("123456") ? "654321" : "123456");
        Login.type("password1_et", "newpass1");
        Login.type("password2_et", "newpass1");
        Login.tap("btn_ok");
        Login.until(() -> string("net_error_1005").equals(ShadowToast.getTextOfLatestToast()));
        // The server refused the wrong code, so the stored password is unchanged.
        assertEquals(oldPassword, account.password);

        Login.type("code_et", code);
        Login.tap("btn_ok");
        Login.until(() -> CryptogramUtil.encryptMD5("newpass1").equals(account.password));

        Login.click("header_right");
        activity.logout();
        // Counting from here, only requests made after the logout can satisfy the check below.
        int since = server.received.size();
        Login.screen();
        passwordLogin(account.userName, "newpass1");
        // A login with the new password registers the user again on the aggregation server as
        // thirdUserId "g" plus the id.
        Login.until(() -> server.received.subList(since, server.received.size()).stream().anyMatch(request ->
                request.path.equals("client/abstract/userAdd") && ("g" + account.id).equals(request.param("thirdUserId"))));
    }

    @Test
    public void aPhoneIsBoundAndThenChangedByCodesToTheOldAndTheNewPhone() {
        ChannelServer.Account account = signInWithoutPhone();
        Dialog centre = openCentre();
        open(centre, "layout_safe_set", "btn_ok1");
        // The suffix is 100 + id % 900, always three digits from 100 to 999, so the phone has 11
        // digits; id 90003 gives 13700000103.
        String phone = "13700000" + (100 + account.id % 900);
        Login.type("phone_et", phone);
        sendCode(phone);
        Login.type("code_et", ChannelServer.CODES.get(phone));
        Login.tap("btn_ok1");
        Login.until(() -> phone.equals(AccountManager.INSTANCE.getLoginInfo().getTelephone()));
        assertEquals(phone, account.phone);
        Login.click("header_right");
        // Binding a phone reports code 3 to the game, with the phone as the message.
        Login.until(() -> gameHeard("openPersonalCenter code=3--msg=" + phone));

        Dialog again = openCentre();
        open(again, "layout_safe_set", "txt_send_code");
        // Changing the phone needs a code sent to the old phone first, then one sent to the new
        // phone.
        ChannelServer.CODES.remove(phone);
        Login.tap("txt_send_code");
        Login.until(() -> ChannelServer.CODES.containsKey(phone));
        Login.type("txt_verify_code", ChannelServer.CODES.get(phone));
        open(again, "btn_next", "phone_et");
        String newPhone = "13600000" + (100 + account.id % 900);
        Login.type("phone_et", newPhone);
        sendCode(newPhone);
        Login.type("code_et", ChannelServer.CODES.get(newPhone));
        Login.tap("btn_ok");
        Login.until(() -> newPhone.equals(account.phone));

        // The account signs in again: the login screen shows.
        Dialog login = Login.screen();
        assertTrue(Login.find(login, "tv_account_login") != null);
    }

    @Test
    public void aGuestBindsAPhoneAndBecomesARegisteredAccount() {
        ChannelServer.Account account = signInAsGuest();
        // A guest account has userType 0 before binding.
        assertEquals(0, account.userType);
        Dialog centre = openCentre();
        open(centre, "layout_guest_bind", "btn_bind");
        // A second idle runs work posted by the bind page's set-up before typing into it.
        shadowOf(Looper.getMainLooper()).idle();
        String phone = "13500000" + (100 + account.id % 900);
        Login.type("phone_et", phone);
        sendCode(phone);
        Login.type("code_et", ChannelServer.CODES.get(phone));
        Login.agree();
        Login.tap("btn_bind");
        Login.until(() -> AccountManager.INSTANCE.getLoginInfo().getUserType() == 1);

        // Binding turns the guest into a registered account named by the bound phone.
        assertEquals(phone, account.userName);
        Login.click("header_right");
        // A guest that bound a phone reports code 2 to the game when the centre closes.
        Login.until(() -> gameHeard("openPersonalCenter code=2--msg=account no change"));
    }

    @Test
    public void realNameInTheCentreKeepsTheNameAndSetsTheAge() {
        ChannelServer.Account account = signIn();
        // The channel asks for real-name only after this login (with it on at init, the login itself asks).
        BaseCache.getInstance().put(ChannelKeyConfig.IS_CERTIFICATION_FLAG, true);
        Dialog centre = openCentre();
        open(centre, "layout_real_name_auth", "realNameAuthView");
        Login.type("real_name_et", "张三");
        Login.type("id_card_et", ID_CARD);
        Login.click("auth_submit");
        Login.until(() -> ID_CARD.equals(account.idCard));

        // The expected age is whole years from the birth date in ID_CARD to today, computed the
        // same way so the test stays right over time.
        int age = Period.between(LocalDate.of(1949, 12, 31), LocalDate.now()).getYears();
        assertEquals("张三", account.realName);
        assertEquals(age, account.age);
        // For this adult the game hears isAdult 0 along with verified 200 and the age.
        Login.until(() -> gameHeard("openPersonalCenter code=0--msg={\"verified\":200,\"isAdult\":0,\"age\":" + age + "}"));
        assertEquals(200, AccountManager.INSTANCE.getLoginInfo().getVerified());
        assertEquals(age, AccountManager.INSTANCE.getLoginInfo().getAge());
    }

    @Test
    public void openVerifyAnswersTheGameWithTheAgeOrTheRefusal() {
        signIn();
        int since = server.received.size();
        String[] heard = new String[1];
        MelteviaSDK.openVerify(activity, "", (code, message) -> heard[0] = code + " " + message);
        Dialog auth = Login.screen();

        Login.type("real_name_et", "张三");
        // An ID number this short is refused on the client with a toast, and no verify request
        // reaches the server.
        Login.type("id_card_et", "1101051949");
        Login.click("auth_submit");
        Login.until(() -> string("txt_id_card_error").equals(ShadowToast.getTextOfLatestToast()));
        // Only requests after the count taken at the start are checked for the verify path.
        assertTrue(server.received.subList(since, server.received.size()).stream().noneMatch(request -> request.path.equals(VERIFIED)));

        Login.type("id_card_et", BAD_ID_CARD);
        Login.click("auth_submit");
        Login.until(() -> heard[0] != null);
        // BAD_ID_CARD reaches the server and is refused; the game hears code 0 with the reason,
        // and the dialog stays open for another try.
        assertEquals("0 the name or ID number is not valid", heard[0]);
        assertTrue(auth.isShowing());

        heard[0] = null;
        Login.type("id_card_et", MINOR_ID_CARD);
        Login.click("auth_submit");
        Login.until(() -> heard[0] != null);
        int age = Period.between(LocalDate.of(2010, 6, 15), LocalDate.now()).getYears();
        // isAdult is 0 at age 18 or more and 1 below that; an age of 15, for example, gives
        // "isAdult":1.
        assertEquals("200 {\"verified\":200,\"isAdult\":" + (age >= 18 ? 0 : 1) + ",\"age\":" + age + "}", heard[0]);
    }

    @Test
    public void switchAccountInTheCentreLeadsToTheLoginScreenAndThePageGetsTheNewUser() {
        ChannelServer.Account first = signIn();
        openCentre();
        // The switch leads to the login screen, where a second phone account is created and signed
        // in.
        Login.tap("btn_visitor_switch");

        String phone = Login.newPhoneAccount(activity);
        Login.until(() -> ChannelServer.ACCOUNTS.containsKey(phone)
                && Login.page(activity).equals(signedIn(ChannelServer.ACCOUNTS.get(phone))));
        assertTrue(ChannelServer.ACCOUNTS.get(phone).id != first.id);
    }

    @Test
    public void customerServiceOpensTheConfigPageAndGivesTheGameItsLink() throws Exception {
        ChannelServer.Account account = signIn();
        String page = server.url() + "customer/service";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // Registers a browser for an ACTION_VIEW intent on the page URL, so the SDK finds an app
        // to open the customer-service page with.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        String[] heard = new String[1];
        CustomerServiceParam param = CustomerServiceParam.parse(
                "{\"type\":\"1\",\"serverId\":\"s1\",\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":\"3\"}");

        MelteviaSDK.openCustomerService(activity, param, (type, code, message) -> heard[0] = type + " " + code + " " + message);
        Login.until(() -> heard[0] != null);

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(page, opened.getDataString());
        // The game's link is the page URL with a data query; data holds Base64 of a JSON that
        // includes the role id and the user's numeric id.
        String prefix = "1 0 " + page + "?data=";
        assertTrue(heard[0], heard[0].startsWith(prefix));
        JSONObject data = new JSONObject(new String(Base64.getDecoder().decode(heard[0].substring(prefix.length())), StandardCharsets.UTF_8));
        assertEquals("r1", data.getString("roleId"));
        assertEquals(account.id, data.getLong("userId"));
    }

    @Test
    public void customerServiceAnswersARoleWithNoLevelAndNoType() {
        signIn();
        String[] heard = new String[1];
        CustomerServiceParam param = CustomerServiceParam.parse("{\"serverId\":\"s1\",\"roleId\":\"r1\",\"roleName\":\"Hero\"}");

        MelteviaSDK.openCustomerService(activity, param, (type, code, message) -> heard[0] = type + " " + code);
        Login.until(() -> heard[0] != null);
        // With no type and no level in the role, the callback's type is -1 and its code is 0.
        assertEquals("-1 0", heard[0]);
    }

    @Test
    public void noticesShowTheServersNoticesOneAtATime() {
        // Notices are stored per app id, in the order the list is expected to show them.
        ChannelServer.NOTICES.put(APP_ID, List.of(Map.of("simpleTitle", "停服维护", "content", "<p>周二维护</p>"),
                Map.of("simpleTitle", "新服开启", "content", "<p>新服</p>")));
        signIn();
        SDKActivity.jump(activity, new DialogType(DialogType.UIType.NOTICE));
        Dialog notices = Login.screen();
        ListView list = notices.findViewById(Login.id("notice_list"));
        WebView web = notices.findViewById(Login.id("webView"));
        Login.until(() -> list.getCount() == 2);

        // The first notice's content is loaded into the WebView as soon as the list fills.
        assertEquals("<p>周二维护</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        // Clicking row 1 loads the second notice's content into the same WebView.
        list.performItemClick(null, 1, 1);
        assertEquals("<p>新服</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void theNoticesAskedForAgainOverTheCentreShowAgain() {
        signIn();
        SDKActivity.jump(activity, new DialogType(DialogType.UIType.NOTICE));
        // Builds the SDKActivity from the intent the first jump recorded, so later jumps can be
        // delivered to this same instance.
        ActivityController<SDKActivity> open = Robolectric.buildActivity(SDKActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // SDKActivity is singleTop: while it is open, each jump reaches it as a new intent.
        SDKActivity.jump(activity, new DialogType(DialogType.UIType.PERSONAL_CENTER));
        open.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Login.until(() -> Login.find(Login.dialog(), "tv_account") != null);

        SDKActivity.jump(activity, new DialogType(DialogType.UIType.NOTICE));
        open.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The notices shown again over the centre replace it in the same dialog.
        Login.until(() -> Login.find(Login.dialog(), "notice_list") != null);
    }
}
