/*
 * Stand-in for the channel SDK's server (part of StandInServer): it knows each app's key, checks
 * the sign of every request the way the channel SDK makes it (MD5 of the params, sorted by key as
 * key=value joined with '&', followed by the app key) and keeps what the requests create.
 */
package standin;

import com.renlara.sdk.common.utils_base.utils.CryptogramUtil;

import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class ChannelServer {

    public static final int SIGN_ERROR = 1001;
    public static final int PARAM_ERROR = 1002;

    /** appId -> appKey of the apps this server serves. */
    public static final Map<String, String> APP_KEYS = new ConcurrentHashMap<>();
    /** contact (phone) -> the last verification code sent to it. */
    public static final Map<String, String> CODES = new ConcurrentHashMap<>();

    private static final SecureRandom RANDOM = new SecureRandom();

    static void install(StandInServer server) {
        server.route("user-sdk/road7/user/validatecode/get", signed(request -> {
            String contact = request.param("contact");
            if (contact == null || contact.isEmpty()) {
                return StandInServer.reply(PARAM_ERROR, "contact is empty", null);
            }
            String code = String.valueOf(100000 + RANDOM.nextInt(900000));
            CODES.put(contact, code);
            System.out.println("stand-in channel server: verification code for " + contact + " is " + code);
            return StandInServer.reply(200, "ok", null);
        }));
    }

    /** Answers with SIGN_ERROR unless the request carries the right sign for its appId. */
    static StandInServer.Endpoint signed(StandInServer.Endpoint endpoint) {
        return request -> {
            String appKey = APP_KEYS.get(String.valueOf(request.param("appId")));
            if (appKey == null || !sign(request.params, appKey).equals(request.param("sign"))) {
                return StandInServer.reply(SIGN_ERROR, "sign error", null);
            }
            return endpoint.answer(request);
        };
    }

    static String sign(Map<String, String> params, String appKey) {
        StringBuilder code = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (!entry.getKey().equals("sign")) {
                code.append(code.length() > 0 ? "&" : "").append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        return CryptogramUtil.encryptMD5(code + appKey);
    }
}
