package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.elias.MainActivity;
import com.example.elias.R;
import com.renlara.sdk.common.utils_ui.ResourceUtil;
import com.renlara.sdk.ui.activity.SDKActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.security.SecureRandom;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.ChannelServer;

/**
 * Signs an account in through the channel's screens, as a new user does from the app's start.
 * <pre>
 *   MainActivityTest.registerApp();                    // once, in @BeforeClass (the stand-in knows the app keys)
 *   MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
 *   String phone = Login.newPhoneAccount(activity);    // the account's user name is its phone number
 *   // the page has now got receiveWebViewData({userName:"g&lt;userId&gt;"}); AccountManager holds the account
 * </pre>
 * The login screens run in {@link SDKActivity}, which Robolectric does not start by itself: {@link #screen()}
 * starts the one the app asked for and returns the dialog it shows. {@link #until} runs the main looper with its
 * clock moving, as the screens wait for delayed steps (the login popup stays up for seconds).
 */
public class Login {

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Phone login of a new number on the login screen the launch opened: "send code", the code the stand-in
     * sent, the agreement ticked, "login". Waits until the page got receiveWebViewData and returns the number.
     */
    public static String newPhoneAccount(MainActivity activity) {
        String phone = "139" + (10000000 + RANDOM.nextInt(90000000));
        Dialog dialog = screen();
        type(dialog, "phone_et", phone);
        dialog.findViewById(id("send_code")).performClick();
        until(() -> ChannelServer.CODES.containsKey(phone));
        type(dialog, "code_et", ChannelServer.CODES.get(phone));
        ((CheckBox) dialog.findViewById(id("agreement_cb"))).setChecked(true);
        touch(dialog.findViewById(id("btn_login")));
        until(() -> page(activity).startsWith("javascript:receiveWebViewData"));
        return phone;
    }

    /** Starts the SDKActivity the app asked for last and returns the dialog it shows. */
    public static Dialog screen() {
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(SDKActivity.class, intent).setup();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** What the app last handed to its page (the WebView's last loaded URL), or "". */
    public static String page(MainActivity activity) {
        return String.valueOf(shadowOf((WebView) activity.findViewById(R.id.elias_min)).getLastLoadedUrl());
    }

    public static void type(Dialog dialog, String name, String text) {
        ((TextView) dialog.findViewById(id(name))).setText(text);
    }

    /** A tap: the screens' buttons listen to touches, not clicks. */
    public static void touch(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    public static int id(String name) {
        return ResourceUtil.getId(RuntimeEnvironment.getApplication(), name);
    }

    /** Runs the main looper, its clock moving 100 ms a turn, until the condition holds (10 s of real time at most). */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
