package com.renlara.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.example.elias.GameApplication;
import com.example.elias.MainActivity;
import com.example.elias.MainActivityTest;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.RoleParams;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.renlara.sdk.data.config.Constants;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInServer;
import support.Wait;

/** Pay as a game asks for it through GameApplication.pay, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private static final String ORDER_ADD = "client/abstract/orderAdd";

    private StandInServer server;

    @BeforeClass
    public static void registerApp() {
        MainActivityTest.registerApp();
    }

    @Before
    public void setUp() {
        server = StandInServer.shared();
        SDKMeltevia.getInstance().getSDKParams().put("gameUrl", server.url());
        Constants.BASE_URL = server.url();
        // As in a new process, no user has logged in to the aggregation server yet.
        SDKMeltevia.getInstance().setThirdUserId(null);
    }

    private static PayParams order(String orderId) {
        RoleParams role = new RoleParams();
        role.setServerId("z1");
        role.setRoleId("r1");
        role.setRoleName("Hero");
        role.setRoleLevel("12");
        PayParams params = new PayParams();
        params.setOrderId(orderId);
        params.setProductId("gem60");
        params.setProductName("60 gems");
        params.setMoney("6");
        params.setCoinType("CNY");
        params.setRoleParams(role);
        return params;
    }

    @Test
    public void payBeforeLoginFailsWithTheRefusedOrder() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Results results = new Results();
        GameApplication.pay(activity, order("G-before-login"), results);
        Wait.until(() -> !results.calls.isEmpty());

        assertEquals(List.of("payFail 0 111101 intergrate parseOrder code is not 200--1004 G-before-login"), results.calls);
        assertNull(server.last("config-sdk/road7/config/paywindow/cn/get"));
    }

    /** The game's pay callback: each call as one line. */
    static class Results implements GamePayCallBack {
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
