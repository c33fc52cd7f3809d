/*
 * Drives SimulateUser's answers through the game's calls while ComponentFactory is rebuilt from a
 * context whose getAssets returns null, so the fallback table serves every type. setUp reuses
 * SdkJobsTest's setup, then resets the factory and calls initComponents with that context.
 * tearDown repeats the reset with the application context, so later tests in the same process get
 * the shipped table again. Each test waits for a dialog, answers it, and reads the outcome from
 * heard or from the login result.
 */
package com.meltevia.integrate;

import static com.meltevia.integrate.SdkJobsTest.confirm;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.widget.EditText;

import com.example.elias.MainActivity;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.AchievementParams;
import com.meltevia.integrate.bean.BindAccResult;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.RoleParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.BindAccCallBack;
import com.meltevia.integrate.callback.GameExitCallBack;
import com.meltevia.integrate.callback.GameSubmitDataCallBack;
import com.meltevia.integrate.callback.UnBindAccCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import support.FreshProcess;
import support.Wait;

/** The simulate user plug-in's answers, with plugin_config.xml unreadable so that the fallback table serves every type. */
@RunWith(RobolectricTestRunner.class)
public class SimulateUserTest {

    /**
     * Game callbacks in the order they arrive, compared as one list at the end.
     */
    private final List<String> heard = new ArrayList<>();

    @BeforeClass
    public static void registerApp() {
        SdkJobsTest.registerApp();
    }

    @Before
    public void setUp() {
        // An instance is made only to reuse its setUp, which sets the server URLs and resets
        // MelteviaState.
        new SdkJobsTest().setUp();
        // The reset comes first, so that initComponents works on a new ComponentFactory with the
        // asset-less context.
        FreshProcess.reset(ComponentFactory.class);
        SDKMeltevia.getInstance().initComponents(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return null;
            }
        });
    }

    /** Back to the shipped table for the tests that follow in this process. */
    @After
    public void tearDown() {
        FreshProcess.reset(ComponentFactory.class);
        SDKMeltevia.getInstance().initComponents(RuntimeEnvironment.getApplication());
    }

    @Test
    public void simulateLoginSetsTheLoginResult() {
        SdkJobsTest.started();
        // No account is stored: auto-login fails and the game opens the simulate login dialog.
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "登录".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        // The fields are found by view ids 1 and 2. The first becomes the user id that
        // getLoginResult reports, as the wait below checks.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(1)).setText("player9");
        ((EditText) dialog.findViewById(2)).setText("secret");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The login result is set after the click has been handled, so the test polls instead of
        // reading it at once.
        Wait.until(() -> MelteviaSDK.getLoginResult() != null && "player9".equals(MelteviaSDK.getLoginResult().getUserId()));
    }

    @Test
    public void dialogConfirmsAnswerTheGame() {
        MainActivity activity = SdkJobsTest.started();
        // Each call opens a dialog, and confirm answers it before the next call, so only one
        // dialog waits at a time and heard fills in call order.
        MelteviaSDK.bindAccount(activity, 3, new BindAccCallBack() {
            public void bindSuccess(BindAccResult result) { heard.add("bound " + result.getType()); }
            public void bindFail(int type, int code, String msg) { heard.add("bind failed"); }
        });
        confirm("模拟绑定账户：绑定账户类型：3");
        MelteviaSDK.unBindAccount(activity, 4, new UnBindAccCallback() {
            public void unBindSuccess(BindAccResult result) { heard.add("unbound " + result.getType()); }
            public void unBindFail(int type, int code, String msg) { heard.add("unbind failed"); }
        });
        confirm("模拟解绑账户：解绑账户类型：4");
        MelteviaSDK.openAchievementSystem(activity, AchievementParams.parse("{\"type\":\"5\",\"achievementId\":\"a1\"}"),
                (type, code, msg) -> heard.add("achievement " + type + " " + code + " " + msg.contains("a1")));
        confirm("模拟打开成就系统：");
        MelteviaSDK.openCustomerService(activity, CustomerServiceParam.parse("{\"type\":\"6\",\"roleId\":\"r1\"}"),
                (type, code, msg) -> heard.add("service " + type + " " + code + " " + msg.contains("r1")));
        confirm("模拟打开客服系统：");
        SubmitExtraDataParams params = new SubmitExtraDataParams();
        // Code 2 shows up in the dialog's message as "code == 2", which is how confirm finds the
        // dialog.
        params.setCode(2);
        params.setRoleParams(new RoleParams());
        MelteviaSDK.submitExtraData(activity, params, new GameSubmitDataCallBack() {
            public void submitDataSuccess() { heard.add("submitted"); }
            public void submitDataFail() { heard.add("submit failed"); }
            public void submitDataCancel() { heard.add("submit cancelled"); }
        });
        confirm("code == 2");
        MelteviaSDK.exit(activity, new GameExitCallBack() {
            public void didExit() { heard.add("exit"); }
            public void cancelExit() { heard.add("exit cancelled"); }
        });
        confirm("模拟退出游戏");
        // The bind and unbind results carry back the types 3 and 4 that were passed in.
        assertEquals(List.of("bound 3", "unbound 4", "achievement 5 0 true", "service 6 0 true", "submitted", "exit"), heard);
    }
}
