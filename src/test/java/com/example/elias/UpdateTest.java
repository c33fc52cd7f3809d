/*
 * Launches MainActivity with an update entry for app 1001 in AggregationServer.UPDATES, takes the
 * UpdateActivity the app starts, and works its question dialog with dispatched touch events. The
 * tests cover the optional way (3), which shows cancel, and the forced way (4), which hides it.
 * They also cover a download split into ranged requests that ends in an install intent, a locale
 * with a comma decimal mark, an MD5-checked download from the exit dialog and version comparison.
 * tearDown clears UPDATES and restores the default locale, because both are shared by every test
 * in the process.
 */
package com.example.elias;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.choose.ChooseView;
import com.meltevia.integrate.helper.ExitUpdateHelper;
import com.meltevia.integrate.helper.UpdateActivity;
import com.renlara.sdk.data.config.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import standin.AggregationServer;
import standin.StandInServer;
import support.Wait;

/** The update the config init hands out on launch: the question, the APK's download and its install. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /** The APK the stand-in serves: not a multiple of the five parts, so the last part is shorter. */
    private static final byte[] APK = new byte[50_003];
    /** An APK in five parts of 1025 bytes: a first read of 1024 ends one byte before a part's end. */
    private static final byte[] APK_1025 = new byte[5 * 1025];

    /**
     * Shared with the other test classes, so earlier requests stay in its received list.
     */
    private StandInServer server;
    /**
     * Read when the instance is built, before any test changes it, so tearDown can put it back.
     */
    private final Locale locale = Locale.getDefault();

    @BeforeClass
    public static void registerApp() {
        // Registers the keys here too so this class also works when run alone.
        MainActivityTest.registerApp();
        // Fixed seeds give the same bytes on each run, so a failed comparison repeats.
        new Random(16).nextBytes(APK);
        new Random(17).nextBytes(APK_1025);
    }

    @Before
    public void setUp() {
        server = StandInServer.shared();
        SDKMeltevia.getInstance().getSDKParams().put("gameUrl", server.url());
        // Both must point at the server before launchWithUpdate builds the activity.
        Constants.BASE_URL = server.url();
        // The device's external storage, where the download goes, is there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        // Otherwise an update left for 1001 would open UpdateActivity in later launches of any
        // class sharing the server.
        AggregationServer.UPDATES.clear();
        Locale.setDefault(locale);
    }

    /** Launches the app with an update offered and opens the UpdateActivity its init starts. */
    private static UpdateActivity launchWithUpdate(int updateWay) {
        // Offers 2.0, which counts as newer here, while 1.0 does not (see
        // versionNotNewerGoesStraightOnToInitSuccess).
        return launchWithUpdate(updateWay, "2.0", APK);
    }

    private static UpdateActivity launchWithUpdate(int updateWay, String versionName, byte[] apk) {
        // Keyed by appId 1001, the id the app's settings carry.
        AggregationServer.UPDATES.put("1001", new AggregationServer.Update(updateWay, versionName, apk));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // peek leaves the intent queued, so the next line still gets it.
        Wait.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), intent.getComponent().getClassName());
        // Setting up UpdateActivity from the recorded intent runs it and shows the question.
        return Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
    }

    /** The update question's row, once the dialog has laid it out. */
    private static View question() {
        // Waits for a ChooseView on top that holds the confirm button; any other dialog on top
        // does not count.
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof ChooseView
                && ShadowDialog.getLatestDialog().findViewById(R.id.logout_back_config) != null);
        // getRootView climbs from the confirm button to the dialog's top view, where the text and
        // the cancel button are found.
        return ShadowDialog.getLatestDialog().findViewById(R.id.logout_back_config).getRootView();
    }

    private static void tap(View view) {
        // A down then an up event go through the view's touch dispatch, the same path a real tap
        // takes.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static void waitForGameInitSuccess() {
        Wait.until(() -> ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.msg.equals("回调游戏 initSuccess")));
    }

    @Test
    public void optionalUpdateAsksAndCancelGoesOnToInitSuccess() {
        UpdateActivity update = launchWithUpdate(3);
        View question = question();
        assertEquals("发现新版本，是否立即更新？", ((TextView) question.findViewById(R.id.logout_txt)).getText().toString());
        View cancel = question.findViewById(R.id.logout_back_cancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        // Init success must wait until the question is answered.
        assertTrue(ShadowLog.getLogsForTag("TAG").stream().noneMatch(log -> log.msg.equals("回调游戏 initSuccess")));

        tap(cancel);
        // Cancel finishes the activity, and only after that does init success reach the game.
        assertTrue(update.isFinishing());
        waitForGameInitSuccess();
    }

    @Test
    public void forcedUpdateHidesCancelAndDownloadsTheApkInPartsToTheInstaller() throws Exception {
        UpdateActivity update = launchWithUpdate(4);
        View question = question();
        assertEquals(View.GONE, question.findViewById(R.id.logout_back_cancel).getVisibility());

        tap(question.findViewById(R.id.logout_back_config));
        // The confirm tap puts the progress dialog on top of the question, so it is now the
        // latest.
        Dialog progress = ShadowDialog.getLatestDialog();
        TextView percent = progress.findViewById(R.id.txt_progress);
        // The percent text reaches 100% once the whole file is downloaded.
        Wait.until(() -> "100%".equals(percent.getText().toString()));
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.update_progress)).getProgress());
        // Requests to APK_PATH with a range header are the part requests; there are at least 5
        // because the file comes in five parts.
        assertTrue(server.received.stream().filter(request -> request.path.equals(AggregationServer.APK_PATH)
                && request.headers.containsKey("range")).count() >= 5);

        Intent install = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file the install intent points to must match the served APK byte for byte, including
        // the shorter last part.
        assertArrayEquals(APK, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        // After starting the installer the app kills its own process; Robolectric records the kill
        // and the test carries on.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /** Confirms the update question and returns the file the download hands the installer. */
    private static byte[] confirmAndInstall(Activity activity) throws Exception {
        tap(question().findViewById(R.id.logout_back_config));
        // The install start comes only after the whole download, so waiting for it waits for the
        // download.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return Files.readAllBytes(new File(shadowOf(activity).getNextStartedActivity().getData().getPath()).toPath());
    }

    @Test
    public void forcedUpdateDownloadsWholeWhereADecimalMarkIsACommaAndPartsEndOnARead() throws Exception {
        // A device whose decimal mark is a comma.
        Locale.setDefault(Locale.GERMANY);
        // Each part is 1025 bytes, so a 1024-byte read stops one byte before the part's end and
        // the last byte needs one more read.
        assertArrayEquals(APK_1025, confirmAndInstall(launchWithUpdate(4, "2.0", APK_1025)));
    }

    @Test
    public void theExitDialogsDownloadIsInstalledOnlyWithTheGivenMd5() throws Exception {
        // Its own download, on the same device and parts as above.
        Locale.setDefault(Locale.GERMANY);
        // The first download gets a damaged copy, the next the APK itself.
        byte[] damaged = APK_1025.clone();
        // One changed byte is enough to make the copy's MD5 differ.
        damaged[7]++;
        AtomicInteger downloads = new AtomicInteger();
        // Only a request without a range header counts as a new download, and part requests reuse
        // the count. So every request of the first download gets the damaged bytes and every
        // request after it gets the APK.
        server.route("exit/apk", request -> {
            if (!request.headers.containsKey("range")) {
                downloads.incrementAndGet();
            }
            return downloads.get() == 1 ? damaged : APK_1025;
        });
        // A plain Activity hosts the exit dialog, with no app launch involved.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // %032x pads the hex digest to 32 digits, keeping leading zeros that the BigInteger would
        // drop.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(APK_1025)));
        // Way 4 with the MD5 of the good APK, not of the damaged copy.
        new ExitUpdateHelper(activity).showExitDialog(4, server.url() + "exit/apk", md5, null);
        assertArrayEquals(APK_1025, confirmAndInstall(activity));
        // Two downloads: the damaged one fails the MD5 and is fetched again, and the installer
        // gets the good bytes.
        assertEquals(2, downloads.get());
    }

    @Test
    public void aVersionWithATwoDigitPartIsNewer() {
        // The installed 1.9 is older than the offered 1.10, so the update screen opens.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.9";
        // 1.10 must be compared part by part, 10 against 9, not as the number 1.1;
        // launchWithUpdate fails unless UpdateActivity starts.
        launchWithUpdate(3, "1.10", APK);
    }

    @Test
    public void versionNotNewerGoesStraightOnToInitSuccess() {
        // 1.0 is not newer than the installed version, so no update screen opens and init goes
        // straight on.
        AggregationServer.UPDATES.put("1001", new AggregationServer.Update(4, "1.0", APK));
        Robolectric.buildActivity(MainActivity.class).setup();
        waitForGameInitSuccess();
    }
}
