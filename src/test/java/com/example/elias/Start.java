package com.example.elias;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

import standin.StandInServer;

/**
 * The start (not a test; surefire's normal run leaves it out): runs the app that the manifest
 * names under Robolectric with the stand-in server, prints its log, starts the activity it starts
 * on top and saves screenshots of the activity and of the dialog on top under target/.
 * Run: mvn -B -q generate-sources && mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land")
public class Start {

    @BeforeClass
    public static void before() {
        // The app's log goes to standard output, so the run prints it.
        ShadowLog.stream = System.out;
        StandInServer.shared();
        MainActivityTest.registerApp();
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Five seconds of wall time, idling the main looper about every 50 ms (about 100 rounds),
        // so answers posted from background threads reach the UI before the screenshot.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        save(activity.getWindow().getDecorView(), "target/start-activity.png");
        // Robolectric only records the intent; nothing is started until it is built below.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            // The activity the app started on top (the channel's screens), as Android would start it.
            Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed; only one still showing is saved.
        if (dialog != null && dialog.isShowing()) {
            save(dialog.getWindow().getDecorView(), "target/start-dialog.png");
        }
    }

    private static void save(View view, String file) throws IOException {
        // The view must already be laid out: Bitmap.createBitmap rejects a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }
}
