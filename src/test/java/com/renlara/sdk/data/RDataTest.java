/*
 * Tests RData's event logging against the shared test log server. setUp clears RData's static
 * state as a new process would, registers log id 42's key and two event switches, and points
 * Constants.BASE_URL at the server. It then starts RData and waits until both switches are loaded.
 * The tests cover dropping a switched-off event, direct upload with its fields, caching while
 * offline in the SQLite "event" table, and flushing that table through batch upload on onStart or
 * onPause. They also check that a refused batch keeps its rows and that entering the game starts
 * the heartbeat service. Helpers count the events the server accepted and list the row ids still
 * cached.
 */
package com.renlara.sdk.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renlara.sdk.common.utils_base.cache.ApplicationCache;
import com.renlara.sdk.common.utils_business.cache.BaseCache;
import com.renlara.sdk.common.utils_business.cache.SharePreferencesCache;
import com.renlara.sdk.data.bean.ChannelInfo;
import com.renlara.sdk.data.bean.RDataEvent;
import com.renlara.sdk.data.config.Area;
import com.renlara.sdk.data.config.Constants;
import com.renlara.sdk.data.factory.RDataFactory;
import com.renlara.sdk.data.tools.DBUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.LogServer;
import standin.StandInServer;
import support.FreshProcess;
import support.Wait;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RDataTest {

    private Application app;
    private StandInServer server;

    /** Starts RData the way the aggregation SDK does on a fresh process, against the stand-in log server. */
    @Before
    public void setUp() throws Exception {
        // Robolectric keeps static fields between tests, so each initSDK would otherwise find
        // singletons and flags left over from the previous test.
        FreshProcess.reset(RData.class, RDataFactory.class, DBUtils.class, ApplicationCache.class);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        ApplicationCache.init(app);
        BaseCache.init(app);
        new SharePreferencesCache(app).init();
        server = StandInServer.shared();
        LogServer.APP_KEYS.put("42", "log-key");
        // The "heart" switch carries a 60000 interval that init stores as heartbeat_interval. The
        // switch with isSwitch 0 is the one whose events the first test expects to be dropped.
        LogServer.SWITCHES.put("42", List.of(eventSwitch("heart", 60000, 2), eventSwitch("abstract_cdk_use_client", 0, 0)));
        // EVENTS is shared by every test on the server, so counts start from zero here.
        LogServer.EVENTS.clear();
        RDataConfig config = new RDataConfig(app, false, 42, "log-key", Area.cn, () -> new ChannelInfo("1001"));
        // This is set before initSDK, so the switch request already goes to the test server.
        Constants.BASE_URL = server.url();
        RData.initSDK(config);
        // Two switches mean both entries of SWITCHES arrived. Tracking before that could send an
        // event whose switch is still unknown.
        Wait.until(() -> RDataFactory.getEventSwitches().size() == 2);
    }

    @Test
    public void initFetchesTheSwitchesAndAnEventSwitchedOffIsDropped() {
        assertEquals("60000", SharePreferencesCache.getString("heartbeat_interval", ""));
        RData.trackEvent(new RDataEvent("abstract_cdk_use_client", values("cdk", "A1")));
        RData.trackEvent(new RDataEvent("abstract_login", values("userId", "u1")));
        // Waiting for the later event lets the earlier, switched-off one count as dropped rather
        // than pending. The empty cache shows it was not queued offline either.
        Wait.until(() -> received("abstract_login") == 1);
        assertEquals(0, received("abstract_cdk_use_client"));
        assertEquals(0, cachedIds().size());
    }

    @Test
    public void trackedEventArrivesWithItsFieldsAndSign() throws Exception {
        RData.trackEvent(new RDataEvent("abstract_login", values("userId", "u1")));
        // The stand-in keeps only events whose sign matches logId 42's key.
        Wait.until(() -> received("abstract_login") == 1);
        // A single event online goes to dataupload, not to the batch endpoint.
        StandInServer.Request request = server.last("logcenter/dataupload");
        assertEquals("42", request.param("logId"));
        assertEquals("0", request.param("isDebug"));
        assertEquals(app.getPackageName(), request.param("packageName"));
        assertNotNull(request.param("clientStamp"));
        // eventValue is the event's values as a JSON string.
        assertEquals("u1", new JSONObject(request.param("eventValue")).getString("userId"));
    }

    @Test
    public void offlineEventIsCachedOnceAndALaterFlushSendsItAndDeletesTheRow() {
        // The row is checked right after trackEvent without waiting, so offline caching happens
        // before trackEvent returns.
        network(false);
        RData.trackEvent(new RDataEvent("abstract_game", values("stage", "3")));
        assertEquals(1, cachedIds().size());
        network(true);
        // With the network back, onStart flushes the cached rows through batchupload and deletes
        // them once accepted.
        RData.onStart();
        Wait.until(() -> cachedIds().isEmpty());
        assertEquals(1, received("abstract_game"));
        assertNotNull(server.last("logcenter/batchupload"));
    }

    @Test
    public void aCachedRowThatIsNotJsonIsDroppedAndTheOthersStillGoOut() {
        network(false);
        RData.trackEvent(new RDataEvent("abstract_game", values("stage", "5")));
        // This row is written straight into RData.db with a value that is not JSON. The empty
        // cache afterwards shows the flush deletes it too while still sending the good row.
        ContentValues row = new ContentValues();
        row.put("value", "not json");
        SQLiteDatabase.openDatabase(app.getDatabasePath("RData.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE)
                .insert("event", null, row);
        network(true);
        RData.onStart();
        Wait.until(() -> cachedIds().isEmpty());
        assertEquals(1, received("abstract_game"));
    }

    @Test
    public void aRefusedBatchKeepsTheRows() {
        network(false);
        RData.trackEvent(new RDataEvent("abstract_game", values("stage", "4")));
        network(true);
        // From here every sign is refused, so the batch that onPause sends keeps its row, and the
        // next event's upload fails and is cached.
        LogServer.APP_KEYS.put("42", "another-key");
        RData.onPause();
        // Tasks run one after another: once this refused upload is cached too, the batch has been answered.
        RData.trackEvent(new RDataEvent("abstract_login", values("userId", "u2")));
        Wait.until(() -> cachedIds().size() == 2);
        assertNotNull(server.last("logcenter/batchupload"));
        // Nothing was accepted: the cached game event stayed and the login event was added, making
        // two rows.
        assertEquals(0, LogServer.EVENTS.size());
    }

    @Test
    public void enteringTheGameStartsAHeartbeat() {
        RData.onResume();
        RData.trackEvent(new RDataEvent("abstract_entergame", values("roleId", "r1")));
        // Robolectric records the started service but does not run it, so the test builds it from
        // that intent and delivers the start command itself.
        Intent work = shadowOf(app).getNextStartedService();
        ServiceController<HeartBeatJobIntentService> service =
                Robolectric.buildService(HeartBeatJobIntentService.class, work).create().startCommand(0, 1);
        Wait.until(() -> received("heart") == 1);
        service.destroy();
        // The heartbeat carries the roleId of the entergame event that started it.
        assertTrue(String.valueOf(lastEvent("heart").get("eventValue")).contains("\"roleId\":\"r1\""));
    }

    private static Map<String, Object> eventSwitch(String eventName, long interval, int isSwitch) {
        return Map.of("eventName", eventName, "interval", interval, "isSwitch", isSwitch);
    }

    /**
     * Map.of is immutable, so the values go into a mutable copy.
     */
    private static Map<String, Object> values(String key, Object value) {
        return new HashMap<>(Map.of(key, value));
    }

    private static long received(String eventName) {
        return LogServer.EVENTS.stream().filter(event -> eventName.equals(event.get("eventName"))).count();
    }

    private static Map<String, Object> lastEvent(String eventName) {
        // Keeps the last matching event; get() throws when the server received none.
        return LogServer.EVENTS.stream().filter(event -> eventName.equals(event.get("eventName"))).reduce((a, b) -> b).get();
    }

    private List<String> cachedIds() {
        // Lists the ids of rows still cached in the event table.
        return DBUtils.getInstance(app).queryTenEventData().getIdList();
    }

    private void network(boolean connected) {
        // Connected or not, both the detailed state and the connected flag follow the argument.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected));
    }
}
