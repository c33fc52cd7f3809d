package com.meltevia.sdk;

import android.content.Intent;
import android.os.Looper;

import com.example.elias.Start;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * The native game's start (not a test; surefire's normal run leaves it out, as it does Start):
 * runs {@link Game}, a native game's activity, under Robolectric with the stand-in server and the
 * stand-in game library (target/libqianqisdk.so), and prints the log, the native side's lines
 * (tag qianqisdk) among it, and the screen the SDK started on top (the channel's login screen).
 * Run: mvn -B -q generate-sources && mvn -B test -Dtest=NativeStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class NativeStart {

    /** A native game's activity: the game is its library, the SDK bridge is AbsSDKActivity. */
    public static class Game extends AbsSDKActivity {
    }

    /** As the app's start: the log printed, the stand-in server running and knowing the app's keys. */
    @BeforeClass
    public static void before() {
        Start.before();
    }

    @Test
    public void start() throws Exception {
        Game game = Robolectric.buildActivity(Game.class).setup().get();
        // There is no condition to wait on here. The main looper is idled every 50 ms for 5
        // seconds so that work the SDK posts can run before the started screen is read.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // peek leaves the intent queued. A null result means the SDK started no screen.
        Intent screen = shadowOf(game).peekNextStartedActivity();
        System.out.println("screen started on top: " + (screen == null ? "none" : screen.getComponent().getClassName()));
    }
}
