/*
 * Drives the SDK's pay flow the way a game calls it through GameApplication.pay, starting from a
 * freshly set-up MainActivity. Each test points the SDK's URLs at the shared StandInServer. It
 * signs a user in through Login and places an order with a unique id. It then picks a channel in
 * the pay window and reads the results from three places: the static AggregationServer and
 * ChannelServer order maps, the window's views, and the lines the game callback records. The order
 * maps are static and shared by every test, so the helpers find their own rows by the game order
 * id.
 */
package com.renlara.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.elias.GameApplication;
import com.example.elias.MainActivity;
import com.example.elias.MainActivityTest;
import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.FinishOrderParams;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.RoleParams;
import com.meltevia.integrate.callback.FinishOrderCallback;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.renlara.analysis.GameEventManager;
import com.renlara.analysis.GameEventProxy;
import com.renlara.analysis.chanel.kuaishou.KwEventHelper;
import com.renlara.sdk.data.config.Constants;
import com.renlara.sdk.plugin.wechat.pay.WechatPay;
import com.renlara.sdk.plugin.wechat.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.AggregationServer;
import standin.ChannelServer;
import standin.StandInServer;
import support.Login;

/** Pay as a game asks for it through GameApplication.pay, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private static final String PAY_WINDOW = "config-sdk/road7/config/paywindow/cn/get";
    /**
     * Expected prefix of the game's failure line; the tests append the game order id, so the line
     * matches only that order's callback.
     */
    private static final String FAILED = "payFail 0 111101 支付失败 ";

    private StandInServer server;
    private MainActivity activity;

    /** The app's keys, and its pay window: WeChat and Alipay on offer for the product gem60. */
    @BeforeClass
    public static void registerApp() {
        // Registers the app keys first; the channels and product below are added to the same
        // static maps, keyed by app id 7001.
        MainActivityTest.registerApp();
        // A LinkedHashMap keeps insertion order, so WeChat is row 0 and Alipay is row 1 in the pay
        // window, which is what choose relies on.
        Map<String, String> channels = new LinkedHashMap<>();
        channels.put("101", "微信");
        channels.put("105", "支付宝");
        ChannelServer.PAY_CHANNELS.put("7001", channels);
        ChannelServer.PRODUCTS.put("7001", Map.of("gem60", Map.of("productDesc", "60 gems", "amount", "6")));
    }

    @Before
    public void setUp() {
        server = StandInServer.shared();
        // The game URL and the notify URL both go to the shared server, so order creation and
        // notification land in the maps the assertions read.
        SDKMeltevia.getInstance().getSDKParams().put("gameUrl", server.url());
        SDKMeltevia.getInstance().getSDKParams().put("notifyGameSendUrl", server.url() + AggregationServer.NOTIFY_PATH);
        Constants.BASE_URL = server.url();
        // As in a new process, no user has logged in to the aggregation server yet; the channel server hands out
        // no switches (Road7PlatformTest leaves silent login on, which skips the login screen).
        SDKMeltevia.getInstance().setThirdUserId(null);
        ChannelServer.CONFIGS.remove("7001");
        // The activity is built after the switches are cleared, so the SDK's init sees no user and
        // no channel config.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static PayParams order(String orderId) {
        RoleParams role = new RoleParams();
        role.setServerId("z1");
        role.setRoleId("r1");
        role.setRoleName("Hero");
        role.setRoleLevel("12");
        PayParams params = new PayParams();
        // The nanoTime suffix keeps ids distinct across calls and tests, because the order maps
        // outlive each test and transaction() matches on this id.
        params.setOrderId(orderId + System.nanoTime());
        params.setProductId("gem60");
        params.setProductName("60 gems");
        params.setMoney("6");
        params.setCoinType("CNY");
        params.setRoleParams(role);
        return params;
    }

    /** The game asks to pay; returns the pay window, showing its channels. */
    private Dialog payWindow(PayParams order, Results results) {
        // Drains every activity start queued by earlier steps, such as the login, so the pay
        // window's own screen is the next one found.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the login asked for before
        }
        GameApplication.pay(activity, order, results);
        Dialog window = Login.screen();
        ListView list = window.findViewById(Login.id("pay_channel_list"));
        // Waits until both configured channels are listed; the list fills asynchronously after the
        // window appears.
        Login.until(() -> list.getChildCount() == 2);
        return window;
    }

    /** Chooses the channel at a row of the window and confirms. */
    private static void choose(Dialog window, int row) {
        ((ListView) window.findViewById(Login.id("pay_channel_list"))).getChildAt(row).performClick();
        Login.tap("pay_confirm");
    }

    private static void close(Dialog window) {
        window.findViewById(Login.id("header_right")).performClick();
    }

    private static String text(Dialog window, String name) {
        return ((TextView) window.findViewById(Login.id(name))).getText().toString();
    }

    /** The aggregation order made for the game's order id. */
    private static String transaction(PayParams order) {
        // Scans the aggregation orders for the one whose gameOrderId equals this order's id and
        // returns its key (the transaction id), or null if none was created yet.
        return AggregationServer.ORDERS.entrySet().stream().filter(entry -> order.getGameOrderId().equals(entry.getValue().get("gameOrderId")))
                .map(Map.Entry::getKey).findFirst().orElse(null);
    }

    /** The channel server's order for the aggregation order, once the client has finished it, or null. */
    private static String channelResult(PayParams order) {
        String transaction = transaction(order);
        // The channel server stores the aggregation transaction id under gameOrderId; only an
        // order that has a resultCode counts, so this stays null until the client reports the
        // outcome.
        return ChannelServer.ORDERS.values().stream().filter(channelOrder -> channelOrder.get("gameOrderId").equals(transaction))
                .map(channelOrder -> channelOrder.get("resultCode")).filter(result -> result != null).findFirst().orElse(null);
    }

    @Test
    public void payFailsBeforeLoginAndWhenTheOrderIsRefused() {
        Results results = new Results();
        PayParams order = order("G-before-login");
        GameApplication.pay(activity, order, results);
        Login.until(() -> !results.calls.isEmpty());
        // No user has logged in yet, so the server refuses the order and the game hears payFail
        // with the refusal code in the message, without any window.
        assertEquals(List.of("payFail 0 111101 intergrate parseOrder code is not 200--1004 " + order.getGameOrderId()), results.calls);

        Login.newPhoneAccount(activity);
        // With a different key stored for app 1001, the server refuses the next order too; the
        // finally block re-registers the keys so later tests are not affected.
        AggregationServer.APP_KEYS.put("1001", "another-key");
        try {
            Results refused = new Results();
            PayParams another = order("G-refused");
            GameApplication.pay(activity, another, refused);
            Login.until(() -> !refused.calls.isEmpty());
            assertEquals(List.of("payFail 0 111101 intergrate parseOrder code is not 200--1001 " + another.getGameOrderId()), refused.calls);
        } finally {
            MainActivityTest.registerApp();
        }
        // Neither failed order got as far as fetching the pay window config.
        assertNull(server.last(PAY_WINDOW));
    }

    @Test
    public void alipayUnpaidIsFinishedCancelledAndTheGameHearsIt() {
        Login.newPhoneAccount(activity);
        Results results = new Results();
        PayParams order = order("G-unpaid");
        Dialog window = payWindow(order, results);
        assertEquals("60 gems", text(window, "product_name"));
        assertEquals("RMB  6", text(window, "money"));

        // Row 1 is Alipay. With no paid order prepared, the pay ends unpaid and the client
        // finishes the channel order with result "6".
        choose(window, 1);
        Login.until(() -> channelResult(order) != null);
        assertEquals("6", channelResult(order));
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertEquals("105", server.last("pay-sdk/road7/pay/order/create").param("payChannel"));
        // After the cancel the window goes back to its channel list and the game is not told yet;
        // the game hears only when the window closes.
        assertEquals(View.VISIBLE, window.findViewById(Login.id("pay_channel_layout")).getVisibility());
        assertTrue(results.calls.isEmpty());

        close(window);
        Login.until(() -> !results.calls.isEmpty());
        // Closing the window after a cancel reports the generic failure line to the game.
        assertEquals(List.of(FAILED + order.getGameOrderId()), results.calls);
    }

    @Test
    public void alipayPaidReachesTheGameAttributionAndTheDeliveryConfirm() {
        // Registers a Kuaishou event helper, so a successful pay also logs an onOrderPayed event
        // under the "Kuaishou" tag.
        GameEventManager.INSTANCE.addGameEvent("kuaishou", new GameEventProxy(new KwEventHelper("kw-1", "Elias", "the7roadshenqu")));
        Login.newPhoneAccount(activity);
        Results results = new Results();
        PayParams order = order("G-paid");
        Dialog window = payWindow(order, results);
        // Prepares the next Alipay pay to succeed; without this step the flow ends unpaid as in
        // the previous test.
        PayTask.payNextOrder();
        choose(window, 1);
        Login.until(() -> channelResult(order) != null);
        // A paid order is finished on the channel server with result "0", and the window shows its
        // success view.
        assertEquals("0", channelResult(order));
        assertEquals(View.VISIBLE, window.findViewById(Login.id("pay_success")).getVisibility());

        close(window);
        Login.until(() -> !results.calls.isEmpty());
        assertEquals(List.of("paySuccess {\"payWay\":0,\"orderId\":\"" + order.getGameOrderId() + "\"}"), results.calls);
        // The attribution event carries the amount as a float: the product's "6" is logged as 6.0.
        assertTrue(ShadowLog.getLogsForTag("Kuaishou").stream().anyMatch(log -> log.msg.equals("onOrderPayed[6.0]")));

        // The game delivers the goods and confirms it.
        FinishOrderParams delivered = new FinishOrderParams();
        delivered.setGameOrderId(order.getGameOrderId());
        // finishOrder names the delivered order by both the game order id and the aggregation
        // transaction id found through transaction().
        delivered.setTransactionID(transaction(order));
        delivered.setProductId("gem60");
        delivered.setAmount("6");
        List<String> confirm = new CopyOnWriteArrayList<>();
        MelteviaSDK.finishOrder(activity, delivered, new FinishOrderCallback() {
            @Override
            public void finish() {
                confirm.add("finish");
            }

            @Override
            public void fail(int code) {
                confirm.add("fail " + code);
            }
        });
        Login.until(() -> !confirm.isEmpty());
        assertEquals(List.of("finish"), confirm);
        // The confirm moves the aggregation order's state to "delivered".
        assertEquals("delivered", AggregationServer.ORDERS.get(transaction(order)).get("state"));
    }

    /** WeChat's answer to the PayReq, started into the app's WXPayEntryActivity as WeChat starts it. */
    private static void wechatAnswers(int errCode) {
        // Packs a PayResp with the given errCode into the bundle layout WeChat sends, including
        // the token key entry.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.example.elias";
        args.targetClassName = "com.example.elias.wxapi.WXPayEntryActivity";
        args.bundle = bundle;
        // MMessageActV2.send starts an activity for the target package and class. Robolectric only
        // records that start, so the next line takes the recorded intent and builds the SDK's
        // WXPayEntryActivity with it.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
    }

    @Test
    public void wechatAnswersReachTheGame() {
        Login.newPhoneAccount(activity);
        // The answers and the expected channel results pair by index: 0 gives "0", -2 gives "6",
        // and -1 gives "5".
        int[] answers = {0, -2, -1};
        String[] finished = {"0", "6", "5"};
        for (int i = 0; i < answers.length; i++) {
            Results results = new Results();
            PayParams order = order("G-wechat");
            Dialog window = payWindow(order, results);
            // Captures the callback before choosing WeChat; when it changes, this order's PayReq
            // has been sent. An answer sent before that could reach the previous order's callback.
            Object earlier = WechatPay.getInstance().getPayCallback();
            choose(window, 0);
            // WeChat answers once WechatPay has sent this order's PayReq (with its new callback).
            Login.until(() -> WechatPay.getInstance().getPayCallback() != earlier);
            wechatAnswers(answers[i]);
            Login.until(() -> channelResult(order) != null);
            assertEquals(finished[i], channelResult(order));
            close(window);
            Login.until(() -> !results.calls.isEmpty());
            // Only errCode 0 reaches the game as paySuccess; both other answers give the failure
            // line.
            assertEquals(List.of(answers[i] == 0 ? "paySuccess {\"payWay\":0,\"orderId\":\"" + order.getGameOrderId() + "\"}"
                    : FAILED + order.getGameOrderId()), results.calls);
        }
    }

    /** The game's pay callback: each call as one line. */
    static class Results implements GamePayCallBack {
        /**
         * A copy-on-write list lets the SDK add calls from any thread while Login.until reads the
         * list from the test thread.
         */
        final List<String> calls = new CopyOnWriteArrayList<>();

        @Override
        public void paySuccess(String json) {
            calls.add("paySuccess " + json);
        }

        @Override
        public void payFail(int payWay, int code, String msg, String orderId) {
            calls.add("payFail " + payWay + " " + code + " " + msg + " " + orderId);
        }

        @Override
        public void payCancel() {
            calls.add("payCancel");
        }

        @Override
        public void payCancel(String json) {
            calls.add("payCancel " + json);
        }
    }
}
