/*
 * Exercises MelteviaSDK's calls other than login through the shipped plug-ins. Each game callback
 * is recorded as a short string in heard, and the list is compared with the expected order. setUp
 * points gameUrl and Constants.BASE_URL at StandInServer and resets MelteviaState, so each test
 * begins uninitialised; started() builds MainActivity and polls until init is reported. Plug-in
 * answers are read from confirmed dialogs through confirm, from log lines through ShadowLog and
 * from toasts through ShadowToast. SimulateUserTest reuses registerApp, setUp, started and
 * confirm, so changes to them reach both classes.
 */
package com.meltevia.integrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.example.elias.MainActivity;
import com.example.elias.MainActivityTest;
import com.meltevia.integrate.ads.SdkManager;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.AchievementParams;
import com.meltevia.integrate.bean.AdConfig;
import com.meltevia.integrate.bean.BindAccResult;
import com.meltevia.integrate.bean.ConfigResult;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.RoleParams;
import com.meltevia.integrate.bean.SocialParams;
import com.meltevia.integrate.callback.BannerAdCallback;
import com.meltevia.integrate.callback.BindAccCallBack;
import com.meltevia.integrate.callback.SocialCallBack;
import com.meltevia.integrate.callback.UnBindAccCallback;
import com.meltevia.integrate.callback.VideoAdsCallBack;
import com.meltevia.integrate.callback.VoiceCallback;
import com.meltevia.integrate.net.HttpHelper;
import com.meltevia.integrate.network.HttpConnectionUtil;
import com.renlara.sdk.data.bean.EventBean;
import com.renlara.sdk.data.bean.PageBean;
import com.renlara.sdk.data.config.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.AggregationServer;
import standin.LogServer;
import standin.StandInServer;
import support.FreshProcess;
import support.Wait;

/** The SDK's other jobs through MelteviaSDK, with the shipped plug-ins (types 2, 4, 6, 7, 8 simulate), after start and init. */
@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest {

    /** What the game's callbacks heard, in order. */
    private final List<String> heard = new ArrayList<>();

    /**
     * Runs once per class, so the app's keys are in place through MainActivityTest.registerApp
     * before any test launches the activity.
     */
    @BeforeClass
    public static void registerApp() {
        MainActivityTest.registerApp();
    }

    @Before
    public void setUp() {
        // The SDK's gameUrl and Constants.BASE_URL must both name the same server, so that
        // requests from either layer land where the tests read them.
        SDKMeltevia.getInstance().getSDKParams().put("gameUrl", StandInServer.shared().url());
        Constants.BASE_URL = StandInServer.shared().url();
        // A new process: not yet initialised.
        FreshProcess.reset(MelteviaState.class);
    }

    @After
    public void tearDown() {
        // configIsWhatInitSet puts a config under app id 1001; removing it keeps that advChannel
        // out of later tests.
        AggregationServer.CONFIGS.remove("1001");
    }

    /** Launches the app and waits for init, which the channel's config init answers. */
    static MainActivity started() {
        // setup() drives the activity through create, start and resume, which is where init
        // begins.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.until(() -> MelteviaState.getInstance().isInit());
        return activity;
    }

    /** Confirms the simulate dialog whose message starts so. */
    static void confirm(String message) {
        // Polls until the newest dialog is showing and its message starts with the prefix.
        // String.valueOf turns a null message into the text "null", so startsWith never meets
        // null.
        Wait.until(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && dialog.isShowing() && String.valueOf(shadowOf(dialog).getMessage()).startsWith(message);
        });
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog hands the click on through the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean logged(String tag, String message) {
        // Matches the whole message exactly, not a prefix, against every line logged under the
        // tag.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void callsBeforeInitAreAnswered111100() {
        // get() without setup() returns the activity before onCreate, so init never starts and
        // every call below meets an SDK that is not initialised.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        MelteviaSDK.registerPush(activity, "open-1", (code, msg) -> heard.add("push " + code));
        MelteviaSDK.bindAccount(activity, 3, new BindAccCallBack() {
            public void bindSuccess(BindAccResult result) {}
            public void bindFail(int type, int code, String msg) { heard.add("bind " + type + " " + code); }
        });
        MelteviaSDK.unBindAccount(activity, 4, new UnBindAccCallback() {
            public void unBindSuccess(BindAccResult result) {}
            public void unBindFail(int type, int code, String msg) { heard.add("unbind " + type + " " + code); }
        });
        // A type that is not a number is answered as -1.
        MelteviaSDK.openAchievementSystem(activity, AchievementParams.parse("{\"type\":\"x\"}"),
                (type, code, msg) -> heard.add("achievement " + type + " " + code));
        MelteviaSDK.openCustomerService(activity, CustomerServiceParam.parse("{\"type\":\"2\"}"),
                (type, code, msg) -> heard.add("service " + type + " " + code));
        // The assert runs with no wait, so each answer must already have arrived, in call order.
        // Each carries the code 111100 and the type that was passed.
        assertEquals(List.of("push 111100", "bind 3 111100", "unbind 4 111100", "achievement -1 111100", "service 2 111100"), heard);
    }

    @Test
    public void shareDialogConfirmAnswersTheGame() {
        MainActivity activity = started();
        SocialParams params = new SocialParams();
        MelteviaSDK.socialPlugin(activity, params, new SocialCallBack() {
            public void socialSuccess(int code) { heard.add("success " + code); }
            public void socialFail(int code, String msg) { heard.add("fail " + code); }
        });
        // socialPlugin only opens the dialog, so nothing is heard until the dialog is confirmed,
        // and then socialSuccess reports code 0.
        assertTrue(heard.isEmpty());
        // The dialog's message begins with a fixed prefix followed by params.toString(), so the
        // expected prefix is built from the same object.
        confirm("模拟社会化：" + params);
        assertEquals(List.of("success 0"), heard);
    }

    @Test
    public void pushRegistersTheGamesId() {
        MainActivity activity = started();
        MelteviaSDK.registerPush(activity, "open-7", (code, msg) -> heard.add("push " + code));
        // After init, registerPush only logs the open id under the simulate tag and never calls
        // the game's callback, unlike the case before init, which answers 111100.
        assertTrue(logged("simulate", "registerPush Success,openId :open-7"));
        assertTrue(heard.isEmpty());
    }

    @Test
    public void voiceCallsReachSimulateVoice() {
        MainActivity activity = started();
        MelteviaSDK.initVoice(activity, new VoiceCallback() {});
        MelteviaSDK.startRecordAudio("room-1", 60);
        MelteviaSDK.stopAndSendAudio("hello");
        MelteviaSDK.cancelRecordAudio();
        MelteviaSDK.startPlayAudio("/sdcard/a.amr");
        MelteviaSDK.stopPlayAudio();
        MelteviaSDK.joinChatRoom("room-1");
        MelteviaSDK.leaveChatRoom("room-1");
        MelteviaSDK.downloadVoice(0, "/sdcard/zero.amr");
        MelteviaSDK.downloadVoice(7, "/sdcard/b.amr");
        List<String> said = new ArrayList<>();
        // Collects the lines in log order. "chatRoomId room-1,type 60" shows that
        // startRecordAudio's second argument is logged as the type, and some calls log a name
        // followed by an empty value, hence the trailing spaces.
        ShadowLog.getLogsForTag("SimulateVoice").forEach(log -> said.add(log.msg));
        // A message id of 0 is dropped before the plug-in.
        assertEquals(List.of("chatRoomId room-1,type 60", "extraText hello", "cancelRecordAudio ", "audioPath /sdcard/a.amr",
                "stopPlayAudio ", "joinChatRoom ", "leaveChatRoom ", "mRecvAudioMsgId 7"), said);
    }

    @Test
    public void screenShotAndPhotoAnswerTheGame() {
        MainActivity activity = started();
        // The listener gets one fixed path, which is already in heard when the assert runs with no
        // wait in between.
        MelteviaSDK.startScreenShotListen(path -> heard.add("shot " + path));
        MelteviaSDK.stopScreenShotListen();
        // saveGamePhotoToAlbum answers its callback twice, first true and then false, each time
        // with a fixed path rather than the one passed in.
        MelteviaSDK.saveGamePhotoToAlbum(activity, "/sdcard/game.png", (ok, path) -> heard.add("photo " + ok + " " + path));
        assertTrue(logged("simulate", "Simulate stopScreenShotListen Success!!!"));
        assertEquals(List.of("shot Simulate/Screen/Success", "photo true saveGame/Success!!", "photo false saveGame/false!!"), heard);
    }

    @Test
    public void adsAnswerTheGame() {
        MainActivity activity = started();
        MelteviaSDK.initAdsSDK(activity);
        // A toast is the only sign of initAdsSDK and of hideBannerAd, so the latest toast text is
        // what gets compared.
        assertEquals("模拟initAdsSDK成功！", ShadowToast.getTextOfLatestToast());
        // The reward ad is expected to report loaded, displayed, reward and closed, in that order;
        // clicked and no reward never appear in heard.
        MelteviaSDK.loadRewardAd(activity, new AdConfig("reward-1", null, 0, 0, "r1"), new VideoAdsCallBack() {
            public void onVideoAdDisplayed() { heard.add("displayed"); }
            public void onVideoAdReward() { heard.add("reward"); }
            public void VideoAdClicked() { heard.add("clicked"); }
            public void onVideoAdDontReward(String msg) { heard.add("no reward"); }
            public void onVideoAdClosed() { heard.add("closed"); }
            public void onRewardVideoLoaded() { heard.add("loaded"); }
        });
        MelteviaSDK.showRewardAd();
        // The banner is expected to report loaded and then shown, and never a load failure.
        MelteviaSDK.loadBannerAd(activity, new AdConfig("banner-1", null, 320, 50, "r1"), new BannerAdCallback() {
            public void onAdLoaded() { heard.add("banner loaded"); }
            public void onAdLoadFail(String msg) { heard.add("banner failed"); }
            public void onAdShow() { heard.add("banner shown"); }
        });
        MelteviaSDK.showBannerAd();
        MelteviaSDK.hideBannerAd();
        assertEquals("模拟hideBannerAd成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("loaded", "displayed", "reward", "closed", "banner loaded", "banner shown"), heard);
    }

    /** The second facade, SdkManager, with no lifecycle hook run before: init reaches the server, hide hides the banner. */
    @Test
    public void sdkManagerInitsAsTheFirstCallAndHidesTheBanner() {
        MainActivity activity = started();
        StandInServer server = StandInServer.shared();
        String init = "config-abstract/abstract/config/init";
        // received grows with each request, so recording its size first lets the wait tell a new
        // init request from the one that started() already caused.
        int before = server.received.size();
        // Resetting SdkManager gives getInstance a new instance, so initSDKWithParams acts as its
        // first call.
        FreshProcess.reset(SdkManager.class);
        SdkManager.getInstance().initSDKWithParams(activity, server.url(), "1001", "2001", null);
        // server.last(init) is the newest init request, and its index reaching before means it
        // arrived after the reset. While only older ones exist, the index stays below before and
        // the poll goes on.
        Wait.until(() -> server.received.indexOf(server.last(init)) >= before);
        int again = server.received.size();
        FreshProcess.reset(SdkManager.class);
        SdkManager.getInstance().initSDK(activity, null);
        Wait.until(() -> server.received.indexOf(server.last(init)) >= again);

        // A banner is loaded, with no callback, before hideBannerAd is called.
        SdkManager.getInstance().loadBannerAd(activity, new AdConfig("banner-1", null, 320, 50, "r1"), null);
        SdkManager.getInstance().hideBannerAd();
        assertEquals("模拟hideBannerAd成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void configIsWhatInitSet() {
        // The server answers app 1001's config with advChannel store-9, which getData must then
        // return.
        AggregationServer.CONFIGS.put("1001", Map.of("advChannel", "store-9"));
        MainActivity activity = started();
        assertEquals("store-9", MelteviaSDK.getData(activity).getValue("advChannel"));
        ConfigResult config = MelteviaSDK.getConfigData(activity);
        // App id 1001 and package id 2001 match the ids passed to initSDKWithParams in this class.
        assertEquals(1001, config.getAppId());
        assertEquals(2001, config.getPackageId());
        assertEquals("simulate", config.getChannelName());
    }

    @Test
    public void analyticsReachTheLogServer() {
        started();
        RoleParams role = new RoleParams();
        role.setRoleId("r5");
        Map<String, Object> business = new HashMap<>();
        business.put("item", "sword");
        // The business map's item value later shows up in the stored eventValue of
        // game_shop_click.
        MelteviaSDK.trackEvent(2, new EventBean("game_shop_click", "shop", 5000), new PageBean("shop", "the shop"), role, business);
        MelteviaSDK.trackAntiLogin(3);
        MelteviaSDK.trackAntiPay(4);
        // Whatever RData cached while the log server was out of reach goes with the next flush.
        MelteviaSDK.onPause();
        // The wait ends on abstract_anti_pay, the event from the last track call; the other two
        // are then read without waiting.
        Wait.until(() -> LogServer.EVENTS.stream().anyMatch(event -> "abstract_anti_pay".equals(event.get("eventName"))));
        assertTrue(event("game_shop_click").contains("sword"));
        // (?s) lets . match line breaks. isSuccess must be followed by non-word characters and
        // then 3 as a whole word, so a text such as isSuccess":3 matches while isSuccess":30 does
        // not.
        assertTrue(event("abstract_anti_login").matches("(?s).*isSuccess\\W+3\\b.*"));
        assertTrue(event("abstract_anti_pay").matches("(?s).*isSuccess\\W+4\\b.*"));
    }

    @Test
    public void plainHttpRequestsSendTheValuesAsGiven() {
        // The value holds +, & and =, which change meaning in a query or form body unless encoded.
        // The test expects the server to parse back exactly the text given.
        Map<String, Object> params = Map.of("note", "1+1 & a=b");
        StandInServer server = StandInServer.shared();
        List<String> answered = new CopyOnWriteArrayList<>();
        HttpHelper.sendRequest(RuntimeEnvironment.getApplication(), server.url() + "plain/post", params, HttpHelper.RequestMethod.POST,
                new HttpHelper.ResponseCallback() {
                    // Success and error add the same tag, so the wait ends whichever way each
                    // request goes, and the parameter check below decides.
                    public void onSuccess(String response) { answered.add("post"); }
                    public void onError(String error) { answered.add("post"); }
                });
        HttpConnectionUtil.asyncConnect(RuntimeEnvironment.getApplication(), server.url() + "plain/get", params,
                HttpConnectionUtil.HttpMethod.GET, new HttpConnectionUtil.HttpConnectionCallback() {
                    public void onComplete(String response) { answered.add("get"); }
                    public void onFault(String reason) { answered.add("get"); }
                });
        Wait.until(() -> answered.size() == 2);
        for (String path : List.of("plain/post", "plain/get")) {
            StandInServer.Request request = server.last(path);
            assertEquals(path, params, request == null ? null : request.params);
        }
    }

    /**
     * Returns the eventValue of the newest logged event with that name as text, or an empty string
     * when there is none. reduce keeps the later of each pair, so the last one wins.
     */
    private static String event(String name) {
        return LogServer.EVENTS.stream().filter(event -> name.equals(event.get("eventName")))
                .map(event -> String.valueOf(event.get("eventValue"))).reduce((a, b) -> b).orElse("");
    }
}
