/*
 * Stand-in for the aggregation SDK's server (part of StandInServer): it knows each app's key and
 * AES key, checks the sign of every request with the formula the SDK signs it with, answers the
 * config init AES-encrypted (hex) with the app's key, takes logins and orders and keeps them, hands
 * out the update a test offers and serves its APK, and also stands in for the game's delivery address
 * (notifyGameSendUrl).
 */
package standin;

import com.renlara.sdk.common.utils_base.utils.CryptogramUtil;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AggregationServer {

    public static final int SIGN_ERROR = 1001;
    public static final int ORDER_ERROR = 1003;
    public static final int NOT_LOGGED_IN = 1004;
    /** Where the shipped settings send delivery confirmations (notifyGameSendUrl). */
    public static final String NOTIFY_PATH = "game/order/notify";

    /** appId -> appKey of the apps this server serves. */
    public static final Map<String, String> APP_KEYS = new ConcurrentHashMap<>();
    /** appId -> the AES key its config init answer is encrypted with (encryptKey). */
    public static final Map<String, String> ENCRYPT_KEYS = new ConcurrentHashMap<>();
    /** appId -> the config the init call hands out (configInfo). */
    public static final Map<String, Map<String, String>> CONFIGS = new ConcurrentHashMap<>();
    /** thirdUserId of each user that logged in: orders are taken for these only. */
    public static final Set<String> USERS = ConcurrentHashMap.newKeySet();
    /** transactionId -> the order request, with "state" added (created, finished, delivered). */
    public static final Map<String, Map<String, String>> ORDERS = new ConcurrentHashMap<>();

    /** appId -> the update its config init hands out (updateInfo) and whose APK it serves; a test offers it. */
    public static final Map<String, Update> UPDATES = new ConcurrentHashMap<>();
    /** Where an offered update's APK is served (?appId=...); a Range request gets its part (206). */
    public static final String APK_PATH = "update/apk";

    private static final AtomicLong TRANSACTIONS = new AtomicLong(System.currentTimeMillis());

    static void install(StandInServer server) {
        server.route("config-abstract/abstract/config/init", AggregationServer::init);
        StandInServer.Endpoint login = signed(AggregationServer::login,
                "packageId", "thirdToken", "thirdUserId", "timestamp", "appId");
        server.route("client/abstract/userAdd", login);
        server.route("user-abstract/abstract/user/login/v1", login);
        StandInServer.Endpoint orderAdd = signed(AggregationServer::orderAdd, "packageId", "thirdUserId",
                "currency", "roleId", "timestamp", "appId", "productName", "amount", "gameOrderId", "gameZoneId", "exInfo");
        server.route("client/abstract/orderAdd", orderAdd);
        server.route("order-abstract/abstract/order/add/v1", orderAdd);
        server.route("order-abstract/abstract/order/finish", signed(request -> setState(request, "finished"),
                "appId", "packageId", "finishType", "transactionID", "timestamp"));
        server.route(NOTIFY_PATH, signed(request -> setState(request, "delivered"), "appId", "gameUserId",
                "roleId", "gameOrderId", "gameZoneId", "productId", "productName", "productNum", "amount", "gameCoin",
                "gameExInfo", "ext", "purchaseToken", "transactionID"));
        installUpdate(server);
    }

    /** The whole answer is encrypted with the app's AES key, as hex text; an unknown app gets it plain. */
    private static Object init(StandInServer.Request request) {
        String appId = request.param("appId");
        String encryptKey = ENCRYPT_KEYS.get(String.valueOf(appId));
        Map<String, Object> answer;
        if (!signOk(request, "packageId", "timestamp", "source", "appId")) {
            answer = StandInServer.reply(SIGN_ERROR, "sign error", null);
        } else {
            Map<String, Object> data = new HashMap<>();
            data.put("configInfo", CONFIGS.getOrDefault(appId, new HashMap<>()));
            data.put("updateInfo", updateInfo(request));
            answer = StandInServer.reply(200, "ok", data);
        }
        return encryptKey == null ? answer : encrypt(StandInServer.GSON.toJson(answer), encryptKey);
    }

    /** An update: its way (3 optional, 4 forced), its versionName and the APK file's bytes. */
    public static class Update {
        final int updateWay;
        final String versionName;
        final byte[] apk;

        public Update(int updateWay, String versionName, byte[] apk) {
            this.updateWay = updateWay;
            this.versionName = versionName;
            this.apk = apk;
        }
    }

    /** The app's offered update, its APK's address on this server; with none offered, updateWay 0. */
    private static Map<String, Object> updateInfo(StandInServer.Request request) {
        Update update = UPDATES.get(String.valueOf(request.param("appId")));
        Map<String, Object> updateInfo = new HashMap<>();
        updateInfo.put("updateWay", update == null ? 0 : update.updateWay);
        updateInfo.put("versionName", update == null ? "" : update.versionName);
        updateInfo.put("updatePath", update == null ? ""
                : "http://" + request.headers.get("host") + "/" + APK_PATH + "?appId=" + request.param("appId"));
        return updateInfo;
    }

    private static void installUpdate(StandInServer server) {
        server.route(APK_PATH, request -> {
            Update update = UPDATES.get(String.valueOf(request.param("appId")));
            return update == null ? null : update.apk;
        });
    }

    /** The user as the channel gave it, with a new token for this login. */
    private static Object login(StandInServer.Request request) {
        if (request.param("thirdUserId") != null) {
            USERS.add(request.param("thirdUserId"));
        }
        Map<String, Object> data = new HashMap<>();
        data.put("thirdUserId", request.param("thirdUserId"));
        data.put("channelUserId", request.param("thirdUserId"));
        data.put("token", UUID.randomUUID().toString());
        data.put("loginMethod", request.param("loginMethod"));
        data.put("bindAccArray", "");
        data.put("exInfo", request.param("exInfo"));
        return StandInServer.reply(200, "ok", data);
    }

    /** A new transaction id for every order of a user who logged in. */
    private static Object orderAdd(StandInServer.Request request) {
        if (!USERS.contains(String.valueOf(request.param("thirdUserId")))) {
            return StandInServer.reply(NOT_LOGGED_IN, "user not logged in", null);
        }
        String transactionId = String.valueOf(TRANSACTIONS.incrementAndGet());
        Map<String, String> order = new HashMap<>(request.params);
        order.put("state", "created");
        ORDERS.put(transactionId, order);
        Map<String, Object> data = new HashMap<>();
        data.put("transactionId", transactionId);
        data.put("currency", request.param("currency"));
        data.put("gameMoney", request.param("amount"));
        data.put("showGameCoin", request.param("showCoin"));
        data.put("channelResponse", "");
        return StandInServer.reply(200, "ok", data);
    }

    private static Object setState(StandInServer.Request request, String state) {
        Map<String, String> order = ORDERS.get(String.valueOf(request.param("transactionID")));
        if (order == null) {
            return StandInServer.reply(ORDER_ERROR, "no such order", null);
        }
        order.put("state", state);
        return StandInServer.reply(200, "ok", null);
    }

    /** Answers with SIGN_ERROR unless the sign is MD5 of the named fields, in order, and the app key. */
    static StandInServer.Endpoint signed(StandInServer.Endpoint endpoint, String... fields) {
        return request -> signOk(request, fields) ? endpoint.answer(request)
                : StandInServer.reply(SIGN_ERROR, "sign error", null);
    }

    private static boolean signOk(StandInServer.Request request, String... fields) {
        String appKey = APP_KEYS.get(String.valueOf(request.param("appId")));
        StringBuilder code = new StringBuilder();
        for (String field : fields) {
            // Absent fields were null on the client, which joined them as "null"; an empty user id is left out.
            if (!(field.equals("thirdUserId") && "".equals(request.param(field)))) {
                code.append(request.param(field));
            }
        }
        return appKey != null && CryptogramUtil.encryptMD5(code + appKey).equals(request.param("sign"));
    }

    static String encrypt(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            StringBuilder hex = new StringBuilder();
            for (byte b : cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
