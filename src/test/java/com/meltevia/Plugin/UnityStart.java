package com.meltevia.Plugin;

import com.example.elias.MainActivity;
import com.example.elias.MainActivityTest;
import com.meltevia.integrate.MelteviaState;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServer;
import support.Wait;

/**
 * The Unity example (not a test; surefire's normal run leaves it out): Unity's part and no more.
 * MainActivity is the activity Unity runs in; once the app's init is done, the plug-in is created,
 * its game object named and the logout called; UnityPlayer prints the message the game would get.
 * Run: mvn -B -q generate-sources && mvn -B test -Dtest=UnityStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class UnityStart {

    @Test
    public void start() {
        StandInServer.shared();
        MainActivityTest.registerApp();
        // MainActivity stands as the activity Unity runs in, as the game would have it.
        UnityPlayer.currentActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Logout is called only after init is done, as a game would.
        Wait.until(() -> MelteviaState.getInstance().isInit());

        UnityPluginClass plugin = new UnityPluginClass();
        plugin.gameObjectName = "SDKReceiver";
        // Nothing is asserted. The printed UnitySendMessage line is the output.
        plugin.logout();
    }
}
