/*
 * Stand-in for the RData analytics log server (part of StandInServer): it knows each logId's app key,
 * checks the sign of every request the way RData makes it (MD5 of the param values, sorted by key and
 * joined with nothing, followed by the app key), answers the init call with the switches kept for the
 * logId, and keeps the events that arrive, one by one or in batches.
 */
package standin;

import com.renlara.sdk.common.utils_base.utils.CryptogramUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LogServer {

    public static final int SIGN_ERROR = 1001;

    /** logId -> appKey of the apps that log here. */
    public static final Map<String, String> APP_KEYS = new ConcurrentHashMap<>();
    /** logId -> its switches, each {eventName, interval, isSwitch}, as the init call hands them out. */
    public static final Map<String, List<Map<String, Object>>> SWITCHES = new ConcurrentHashMap<>();
    /** Every event received, with its logId; a batch adds each of its events. */
    public static final List<Map<String, Object>> EVENTS = new CopyOnWriteArrayList<>();

    static void install(StandInServer server) {
        server.route("logcenter/init", signed(request ->
                StandInServer.reply(200, "ok", SWITCHES.getOrDefault(request.param("logId"), new ArrayList<>()))));
        server.route("logcenter/dataupload", signed(request -> {
            EVENTS.add(new HashMap<>(request.params));
            return StandInServer.reply(200, "ok", null);
        }));
        server.route("logcenter/batchupload", signed(request -> {
            for (Object event : StandInServer.GSON.fromJson(request.param("data"), List.class)) {
                Map<String, Object> received = new HashMap<>((Map<String, Object>) event);
                received.put("logId", request.param("logId"));
                EVENTS.add(received);
            }
            return StandInServer.reply(200, "ok", null);
        }));
    }

    /** Answers with SIGN_ERROR unless the request carries the right sign for its logId. */
    static StandInServer.Endpoint signed(StandInServer.Endpoint endpoint) {
        return request -> {
            String appKey = APP_KEYS.get(String.valueOf(request.param("logId")));
            StringBuilder code = new StringBuilder();
            for (Map.Entry<String, String> entry : new TreeMap<>(request.params).entrySet()) {
                if (!entry.getKey().equals("sign")) {
                    code.append(entry.getValue());
                }
            }
            if (appKey == null || !CryptogramUtil.encryptMD5(code + appKey).equals(request.param("sign"))) {
                return StandInServer.reply(SIGN_ERROR, "sign error", null);
            }
            return endpoint.answer(request);
        };
    }
}
