package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.ChannelServer;

/**
 * Signs an account in through the channel's screens, as a new user does from the app's start.
 * <pre>
 *   MainActivityTest.registerApp();                    // once, in @BeforeClass (the stand-in knows the app keys)
 *   MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
 *   String phone = Login.newPhoneAccount(activity);    // the account's user name is its phone number
 *   // the page has now got receiveWebViewData({userName:"g&lt;userId&gt;"}); AccountManager holds the account,
 *   // ChannelServer.ACCOUNTS.get(phone) the stand-in's side of it
 * </pre>
 * It also works after activity.switchAccount() (another new account). The channel's silent login must be off,
 * as it is unless a test puts is_silence_login_flag into ChannelServer.CONFIGS for "7001" (then no screen
 * opens): a test that changes CONFIGS removes it afterwards.
 * The login screens run in {@link SDKActivity}, which Robolectric does not start by itself: {@link #screen()}
 * starts the one the app asked for and returns the dialog it shows. {@link #until} runs the main looper with its
 * clock moving, as the screens wait for delayed steps (the login popup stays up for seconds).
 */
public class Login {

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Phone login of a new number on the login screen the app opened last: "send code", the code the stand-in
     * sent, the agreement ticked, "login". Waits until the page got receiveWebViewData for it and returns the number.
     */
    public static String newPhoneAccount(MainActivity activity) {
        String before = page(activity);
        String phone = newPhoneLogin();
        // Comparing with before keeps an earlier page load, such as the previous account's after
        // switchAccount, from counting.
        until(() -> !page(activity).equals(before) && page(activity).startsWith("javascript:receiveWebViewData"));
        return phone;
    }

    /** The same phone login, on the login screen whatever activity opened; returns the number once it is sent. */
    public static String newPhoneLogin() {
        // nextInt(90000000) plus 10000000 always has eight digits (10000000 to 99999999), so the
        // number has eleven, e.g. "13910000000".
        String phone = "139" + (10000000 + RANDOM.nextInt(90000000));
        screen();
        phoneLogin(phone, null);
        return phone;
    }

    /** On the phone login screen on top: the number, "send code", the code (the one sent when null), the agreement, "login". */
    public static void phoneLogin(String phone, String code) {
        type("phone_et", phone);
        click("send_code");
        // The code is not there at once; this waits until ChannelServer has stored the code for
        // this number.
        until(() -> ChannelServer.CODES.containsKey(phone));
        type("code_et", code != null ? code : ChannelServer.CODES.get(phone));
        agree();
        tap("btn_login");
    }

    /** Ticks the agreement box on the dialog on top, once it shows. */
    public static void agree() {
        until(() -> find(dialog(), "agreement_cb") != null);
        ((CheckBox) find(dialog(), "agreement_cb")).setChecked(true);
    }

    /** Starts the SDKActivity the app asked for last (asserting that it did) and returns the dialog it shows. */
    public static Dialog screen() {
        // Fails after 20 s if the app started no activity.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = null;
        // Drains every started Intent and keeps the last one, so a later call does not pick up
        // earlier starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // Only an SDKActivity start is accepted; any other activity fails the test.
        if (!SDKActivity.class.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent());
        }
        // setup() runs create, start and resume, which shows the login dialog.
        Robolectric.buildActivity(SDKActivity.class, intent).setup();
        return dialog();
    }

    /** The dialog on top, once one shows. */
    public static Dialog dialog() {
        until(() -> top() != null);
        return top();
    }

    private static Dialog top() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searches from the end for the newest dialog that is still showing, because dismissed
        // dialogs stay in the list.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** The shown view of that id name in the dialog (a screen's earlier steps may keep hidden views of the same id), or null. */
    public static View find(Dialog dialog, String name) {
        return find(dialog.getWindow().getDecorView(), id(name));
    }

    private static View find(View view, int id) {
        // A hidden view hides its whole subtree, so views a step keeps hidden never match.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            // Children are searched last to first, so the one drawn on top wins; the view itself
            // is checked only after them.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return view.getId() == id ? view : null;
    }

    /** What the app last handed to its page (the WebView's last loaded URL), or "". */
    public static String page(MainActivity activity) {
        return String.valueOf(shadowOf((WebView) activity.findViewById(R.id.elias_min)).getLastLoadedUrl());
    }

    /** Types into the shown input of that id name on the dialog on top, once it shows. */
    public static void type(String name, String text) {
        until(() -> find(dialog(), name) != null);
        ((TextView) find(dialog(), name)).setText(text);
    }

    /** Clicks the shown view of that id name on the dialog on top, once it shows (for the views with click listeners). */
    public static void click(String name) {
        until(() -> find(dialog(), name) != null);
        find(dialog(), name).performClick();
        // Moves the clock as touch does, for the delayed work a click starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Taps the shown view of that id name on the dialog on top, once it shows (the screens' buttons listen to touches). */
    public static void tap(String name) {
        until(() -> find(dialog(), name) != null);
        touch(find(dialog(), name));
    }

    /** A tap on the view, and time for the screen to swap in the next one after its exit animation (500 ms). */
    public static void touch(View view) {
        // Also before the tap: 600 ms is past the 500 ms exit animation, so any swap still pending
        // has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // A DOWN then an UP at (0, 0), so the touch listeners see a whole tap, which performClick
        // would bypass.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    public static int id(String name) {
        return ResourceUtil.getId(RuntimeEnvironment.getApplication(), name);
    }

    /** Runs the main looper, its clock moving 100 ms a turn, until the condition holds (20 s of real time at most). */
    public static void until(BooleanSupplier condition) {
        // Bounded in real time, not looper time: each turn moves the clock 100 ms but sleeps only
        // 10 ms, so the looper clock can run well past 20 s.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // Gives background threads, such as requests to ChannelServer, time to answer
                // between turns.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
