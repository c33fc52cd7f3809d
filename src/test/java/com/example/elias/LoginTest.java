package com.example.elias;

import static org.junit.Assert.assertEquals;

import com.meltevia.integrate.api.SDKMeltevia;
import com.renlara.sdk.data.config.Constants;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ChannelServer;
import standin.StandInServer;
import support.Login;

/** Login and accounts from the app's start, through the channel's screens in SDKActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String USER_ADD = "client/abstract/userAdd";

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
    }

    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void phoneLoginRegistersTheNumberAndReachesThePage() {
        MainActivity activity = launch();
        String phone = Login.newPhoneAccount(activity);

        ChannelServer.Account account = ChannelServer.ACCOUNTS.get(phone);
        assertEquals("javascript:receiveWebViewData({userName:\"g" + account.id + "\"})", Login.page(activity));
        assertEquals("g" + account.id, server.last(USER_ADD).param("thirdUserId"));
        assertEquals("12", server.last("user-sdk/road7/user/cn/register").param("accountType"));
    }
}
