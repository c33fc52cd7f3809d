/*
 * Launches MainActivity against the shared StandInServer, signs a new phone account in with
 * support.Login, then calls UnityPluginClass.logout as a Unity game would. The checks cover both
 * sides of the logout: the SDK's login state, the role submit with type 11 for that user, and the
 * UnitySendMessage line printed to System.out for the object named in gameObjectName.
 */
package com.meltevia.Plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.elias.MainActivity;
import com.example.elias.MainActivityTest;
import com.meltevia.integrate.api.SDKMeltevia;
import com.renlara.sdk.data.config.Constants;
import com.renlara.sdk.utils.Util;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import standin.ChannelServer;
import standin.StandInServer;
import support.Login;

/** The Unity bridge as a Unity game drives it from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class UnityPluginClassTest {

    @Test
    public void logoutReachesTheChannelAndAnswersTheNamedGameObject() {
        StandInServer server = StandInServer.shared();
        // This class has no setUp, so the keys and server addresses are set here, before the
        // launch.
        MainActivityTest.registerApp();
        SDKMeltevia.getInstance().getSDKParams().put("gameUrl", server.url());
        Constants.BASE_URL = server.url();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ChannelServer.ACCOUNTS maps the value newPhoneAccount returns to the account record; its
        // id is the userId the submit must carry.
        String userId = String.valueOf(ChannelServer.ACCOUNTS.get(Login.newPhoneAccount(activity)).id);
        assertTrue(Util.checkLogin());

        // Set so the plugin has a current activity, as it would inside a Unity game.
        UnityPlayer.currentActivity = activity;
        UnityPluginClass plugin = new UnityPluginClass();
        plugin.gameObjectName = "SDKReceiver";
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The message to Unity is printed, so stdout is captured; finally restores it even if
        // logout throws.
        System.setOut(new PrintStream(printed, true));
        try {
            plugin.logout();
        } finally {
            System.setOut(out);
        }

        assertFalse(Util.checkLogin());
        Login.until(() -> {
            StandInServer.Request submit = server.last("extend-sdk/road7/game/roleinfo/submit");
            return submit != null && "11".equals(submit.param("type"));
        });
        assertEquals(userId, server.last("extend-sdk/road7/game/roleinfo/submit").param("userId"));
        // The printed text is the assertion's message, so a failure shows what was actually
        // printed.
        assertTrue(printed.toString(), printed.toString().contains("UnitySendMessage SDKReceiver logoutSuccessCallback \"\""));
    }
}
