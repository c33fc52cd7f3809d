/*
 * Stand-in for the channel SDK's server (part of StandInServer): it knows each app's key, checks
 * the sign of every request the way the channel SDK makes it (MD5 of the params, sorted by key as
 * key=value joined with '&', followed by the app key) and keeps what the requests create: the
 * verification codes sent, the accounts registered and the orders made, with the state the client
 * reports for them. The config init hands out the switches kept for the app, the notice board
 * the notices kept for it.
 */
package standin;

import com.renlara.sdk.common.utils_base.utils.CryptogramUtil;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

public class ChannelServer {

    public static final int SIGN_ERROR = 1001;
    public static final int PARAM_ERROR = 1002;
    public static final int NO_ORDER = 30502;
    public static final int NO_ACCOUNT = 1003;
    public static final int WRONG_PASSWORD = 1004;
    public static final int WRONG_CODE = 1005;
    public static final int NAME_TAKEN = 1006;
    public static final int TOKEN_REFUSED = 1007;
    public static final int NO_PHONE = 1008;
    /** The codes the real-name screen knows: the ID is not valid, no such user, the ID is another account's. */
    public static final int ID_INVALID = 103;
    public static final int NO_USER = 105;
    public static final int ID_TAKEN = 126;

    /** appId -> appKey of the apps this server serves. */
    public static final Map<String, String> APP_KEYS = new ConcurrentHashMap<>();
    /** contact (phone) -> the last verification code sent to it. */
    public static final Map<String, String> CODES = new ConcurrentHashMap<>();
    /** appId -> the channel's switches (ChannelKeyConfig keys) the config init hands out. */
    public static final Map<String, Map<String, Object>> CONFIGS = new ConcurrentHashMap<>();
    /** transactionId -> the order as created, plus "resultCode" once the client finishes it. */
    public static final Map<String, Map<String, String>> ORDERS = new ConcurrentHashMap<>();

    /** appId -> the notices (simpleTitle, content) the notice board lists. */
    public static final Map<String, List<Map<String, String>>> NOTICES = new ConcurrentHashMap<>();
    /** uuid the old phone's code check of a rebinding handed out -> the account's userName. */
    static final Map<String, String> REBINDS = new ConcurrentHashMap<>();

    /** userName -> the account registered under it. */
    public static final Map<String, Account> ACCOUNTS = new ConcurrentHashMap<>();

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final AtomicLong IDS = new AtomicLong(10000);

    /** One account: userType 0 guest, 1 registered, 2 silent; password is what user/login must receive. */
    public static class Account {
        public long id;
        public String userName;
        public String password;
        public String phone;
        public int userType;
        public int accountType;
        public String token;
        public int age;
        public int verified;
        /** The name and ID-card number real-name verification accepted. */
        public String realName;
        public String idCard;
    }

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
        installAccounts(server);
        installAccountCentre(server);
        server.route("config-sdk/road7/config/init", signed(request -> {
            String site = "http://" + request.headers.get("host") + "/";
            Map<String, Object> config = new HashMap<>(CONFIGS.getOrDefault(request.param("appId"), new HashMap<>()));
            config.put("cs_url", site + "customer/service");
            config.put("clause_url", site + "clause");
            Map<String, Object> data = new HashMap<>();
            data.put("publics", Map.of("official_url", site + "customer/service?data="));
            data.put("config", config);
            return StandInServer.reply(200, "ok", data);
        }));
        server.route("extend-sdk/road7/game/roleinfo/submit", signed(request -> StandInServer.reply(200, "ok", null)));
        server.route("extend-sdk/road7/user/county/user/action/report", signed(request -> StandInServer.reply(200, "ok", null)));
        server.route("pay-sdk/road7/pay/order/create", signed(request -> {
            String channel = request.param("payChannel");
            if (!"101".equals(channel) && !"105".equals(channel) || request.param("money") == null) {
                return StandInServer.reply(PARAM_ERROR, "unknown pay channel or no money", null);
            }
            String transactionId = "T" + System.nanoTime();
            ORDERS.put(transactionId, new HashMap<>(request.params));
            Map<String, Object> data = new HashMap<>();
            data.put("transactionId", transactionId);
            data.put("amount", request.param("money"));
            data.put("currency", "CNY");
            data.put("orderInfo", "101".equals(channel)
                    ? StandInServer.GSON.toJson(Map.of("appid", "wx" + request.param("appId"), "partnerid", request.param("appId"),
                    "prepayid", transactionId, "noncestr", String.valueOf(RANDOM.nextInt()), "package", "Sign=WXPay",
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", transactionId))
                    : "app_id=" + request.param("appId") + "&out_trade_no=" + transactionId + "&total_amount=" + request.param("money"));
            return StandInServer.reply(200, "ok", data);
        }));
        server.route("pay-sdk/road7/pay/order/finish", signed(request -> {
            Map<String, String> order = ORDERS.get(String.valueOf(request.param("transactionId")));
            if (order == null) {
                return StandInServer.reply(NO_ORDER, "no such order", null);
            }
            order.put("resultCode", request.param("resultCode"));
            return StandInServer.reply(200, "ok", null);
        }));
        installPay(server);
    }

    /**
     * The account endpoints. An account registered by name sends its password already hashed, as
     * its logins do; guest, silent and phone registrations send a random password in plain, and
     * their logins its MD5, so that is what is kept. Each login hands out a new auto-login token; an
     * upgrade keeps it.
     */
    static void installAccounts(StandInServer server) {
        server.route("user-sdk/road7/user/cn/register", signed(request -> {
            String name = request.param("userName");
            if ("12".equals(request.param("accountType"))) {
                if (!codeMatches(request.param("telephone"), request.param("verifyCode"))) {
                    return StandInServer.reply(WRONG_CODE, "wrong or missing code", null);
                }
                CODES.remove(request.param("telephone"));
                Account known = ACCOUNTS.get(name);
                return known != null ? login(known, 0)
                        : login(register(name, CryptogramUtil.encryptMD5(request.param("password")), 1, 12, name), 1);
            }
            if (name == null || name.isEmpty()) {
                return login(register(null, CryptogramUtil.encryptMD5(request.param("password")), 0, 0, null), 1);
            }
            if (ACCOUNTS.containsKey(name)) {
                return StandInServer.reply(NAME_TAKEN, "account name taken", null);
            }
            String phone = request.param("telephone");
            return login(register(name, request.param("password"), 1, 0, phone == null || phone.isEmpty() ? null : phone), 1);
        }));
        server.route("user-sdk/road7/user/silence/register", signed(request ->
                login(register(null, CryptogramUtil.encryptMD5(request.param("password")), 2, 13, null), 1)));
        server.route("user-sdk/road7/user/login", signed(request -> loginIf(ACCOUNTS.get(String.valueOf(request.param("userName"))),
                account -> account.password.equals(request.param("password")), WRONG_PASSWORD, "wrong password")));
        // By id: an upgrade may have renamed the account since the token was handed out.
        server.route("user-sdk/road7/user/token/login", signed(request -> loginIf(ACCOUNTS.values().stream()
                        .filter(known -> String.valueOf(known.id).equals(request.param("userId"))).findFirst().orElse(null),
                account -> account.token.equals(request.param("sdkLoginToken")), TOKEN_REFUSED, "token refused")));
        server.route("user-sdk/road7/user/visitor/account/upgrade", signed(request -> {
            Account account = ACCOUNTS.get(String.valueOf(request.param("visitorUserName")));
            if (account == null || !account.token.equals(request.param("sdkLoginToken"))) {
                return StandInServer.reply(TOKEN_REFUSED, "token refused", null);
            }
            String phone = request.param("telephone");
            if (!codeMatches(phone, request.param("verifyCode"))) {
                return StandInServer.reply(WRONG_CODE, "wrong or missing code", null);
            }
            boolean rename = "0".equals(request.param("bindType")) || "2".equals(request.param("bindType"));
            if (rename && ACCOUNTS.containsKey(phone)) {
                return StandInServer.reply(NAME_TAKEN, "account name taken", null);
            }
            CODES.remove(phone);
            account.phone = phone;
            if (rename) {
                ACCOUNTS.remove(account.userName);
                account.userName = phone;
                account.userType = 1;
                account.accountType = 12;
                ACCOUNTS.put(phone, account);
            }
            return answer(account, 0);
        }));
        server.route("user-sdk/road7/user/forget/password/userCheck", signed(request -> {
            Account account = ACCOUNTS.get(String.valueOf(request.param("userName")));
            if (account == null) {
                return StandInServer.reply(NO_ACCOUNT, "no such account", null);
            }
            if (account.phone == null) {
                return StandInServer.reply(NO_PHONE, "no phone bound", null);
            }
            return StandInServer.reply(200, "ok", Map.of("contact", account.phone, "contactType", 0));
        }));
        server.route("user-sdk/road7/user/forget/password/smsCheck", signed(request -> codeMatches(request.param("telephone"), request.param("verifyCode"))
                ? StandInServer.reply(200, "ok", null) : StandInServer.reply(WRONG_CODE, "wrong or missing code", null)));
        server.route("user-sdk/road7/user/forget/password/reset", signed(request -> {
            Account account = ACCOUNTS.get(String.valueOf(request.param("userName")));
            if (account == null || account.phone == null || !account.phone.equals(request.param("telephone"))) {
                return StandInServer.reply(NO_ACCOUNT, "no such account", null);
            }
            if (!codeMatches(account.phone, request.param("verifyCode"))) {
                return StandInServer.reply(WRONG_CODE, "wrong or missing code", null);
            }
            CODES.remove(account.phone);
            account.password = request.param("password");
            return StandInServer.reply(200, "ok", null);
        }));
    }

    /** Logs a known account in if the check passes, else answers with the refusal. */
    static Map<String, Object> loginIf(Account account, Predicate<Account> check, int refusal, String why) {
        if (account == null) {
            return StandInServer.reply(NO_ACCOUNT, "no such account", null);
        }
        return check.test(account) ? login(account, 0) : StandInServer.reply(refusal, why, null);
    }

    static boolean codeMatches(String contact, String code) {
        return contact != null && code != null && code.equals(CODES.get(contact));
    }

    static Account register(String name, String password, int userType, int accountType, String phone) {
        Account account = new Account();
        account.id = IDS.incrementAndGet();
        account.userName = name != null ? name : (userType == 0 ? "guest" : "silent") + account.id;
        account.password = password;
        account.userType = userType;
        account.accountType = accountType;
        account.phone = phone;
        ACCOUNTS.put(account.userName, account);
        return account;
    }

    /** The reply of a login or register: a new auto-login token goes with it. */
    static Map<String, Object> login(Account account, int firstLogin) {
        account.token = "L" + Long.toHexString(RANDOM.nextLong());
        return answer(account, firstLogin);
    }

    /** A session token and the account as UserInfo reads it. */
    static Map<String, Object> answer(Account account, int firstLogin) {
        Map<String, Object> user = new HashMap<>();
        user.put("userId", account.id);
        user.put("userName", account.userName);
        user.put("gameUserId", "g" + account.id);
        user.put("userType", account.userType);
        user.put("accountType", account.accountType);
        user.put("sdkLoginToken", account.token);
        user.put("firstLogin", firstLogin);
        user.put("telephone", account.phone);
        user.put("age", account.age);
        user.put("verified", account.verified);
        Map<String, Object> reply = StandInServer.reply(200, "ok", user);
        reply.put("token", "S" + Long.toHexString(RANDOM.nextLong()));
        return reply;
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

    /** appId -> the pay window's channels on offer, in the order shown: code ("101" WeChat, "105" Alipay) -> name. */
    public static final Map<String, Map<String, String>> PAY_CHANNELS = new ConcurrentHashMap<>();
    /** appId -> productId -> the product as the pay window sells it ("productDesc", "amount"). */
    public static final Map<String, Map<String, Map<String, String>>> PRODUCTS = new ConcurrentHashMap<>();

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The pay window's settings for an app's product, and a user's orders (the recharge history). */
    static void installPay(StandInServer server) {
        server.route("config-sdk/road7/config/paywindow/cn/get", signed(request -> {
            String appId = request.param("appId");
            Map<String, String> product = PRODUCTS.getOrDefault(appId, Map.of()).get(request.param("productId"));
            if (product == null) {
                return StandInServer.reply(PARAM_ERROR, "no such product", null);
            }
            List<Map<String, Object>> payments = new ArrayList<>();
            PAY_CHANNELS.getOrDefault(appId, Map.of()).forEach((channel, name) ->
                    payments.add(Map.of("name", name, "channel", channel, "selectedProduct", product)));
            Map<String, Object> answer = StandInServer.reply(200, "ok", null);
            answer.put("payments", payments);
            return answer;
        }));
        // The user's orders made from lastTime on (all when it is empty), newest first: paid ones as 200, those
        // not finished yet as 300; cancelled and failed ones are closed and not listed. lastTime comes back as
        // the second after the newest order's time, for the next call. Orders are made with the account's
        // gameUserId ("g" and its userId, see login), the list is asked for with its userId.
        server.route("pay-sdk/road7/pay/order/list/v2", signed(request -> {
            String lastTime = request.param("lastTime") == null ? "" : request.param("lastTime");
            List<Map<String, Object>> orders = new ArrayList<>();
            ORDERS.forEach((transactionId, order) -> {
                String result = order.get("resultCode");
                if (order.get("appId").equals(request.param("appId")) && order.get("userId").equals("g" + request.param("userId"))
                        && order.get("clientTime").compareTo(lastTime) >= 0 && (result == null || result.equals("0"))) {
                    orders.add(Map.of("transactionId", transactionId, "amount", order.get("money"), "currency", "CNY",
                            "type", Integer.parseInt(order.get("payChannel")), "status", result == null ? 300 : 200,
                            "clientTime", order.get("clientTime")));
                }
            });
            orders.sort((a, b) -> String.valueOf(b.get("clientTime")).compareTo(String.valueOf(a.get("clientTime"))));
            Map<String, Object> answer = StandInServer.reply(200, "ok", orders);
            answer.put("lastTime", orders.isEmpty() ? lastTime : LocalDateTime.parse(String.valueOf(orders.get(0).get("clientTime")),
                    TIME).plusSeconds(1).format(TIME));
            return answer;
        }));
    }

    /**
     * The account centre (the orders a user made are installPay's order list): password change (by
     * a code sent to the bound phone), phone binding and rebinding, real-name verification and the
     * notice board.
     */
    static void installAccountCentre(StandInServer server) {
        server.route("user-sdk/road7/user/password/setting", signed(request -> {
            Account account = ACCOUNTS.get(String.valueOf(request.param("userName")));
            if (account == null) {
                return StandInServer.reply(NO_ACCOUNT, "no such account", null);
            }
            if (account.phone == null || !account.phone.equals(request.param("telephone"))) {
                return StandInServer.reply(NO_PHONE, "no phone bound", null);
            }
            if (!codeMatches(account.phone, request.param("verifyCode"))) {
                return StandInServer.reply(WRONG_CODE, "wrong or missing code", null);
            }
            CODES.remove(account.phone);
            account.password = request.param("password");
            return StandInServer.reply(200, "ok", null);
        }));
        server.route("user-sdk/road7/user/contact/bind/v2", signed(request -> {
            Account account = byId(request.param("userId"));
            if (account == null) {
                return StandInServer.reply(NO_ACCOUNT, "no such account", null);
            }
            String phone = request.param("contact");
            if (!codeMatches(phone, request.param("code"))) {
                return StandInServer.reply(WRONG_CODE, "wrong or missing code", null);
            }
            CODES.remove(phone);
            account.phone = phone;
            return StandInServer.reply(200, "ok", null);
        }));
        server.route("user-sdk/road7/user/telephone/bind/reset/code/get/v2", signed(request -> {
            Account account = ACCOUNTS.get(String.valueOf(request.param("userName")));
            if (account == null || account.phone == null || !account.phone.equals(request.param("telephone"))) {
                return StandInServer.reply(NO_PHONE, "no phone bound", null);
            }
            CODES.put(account.phone, String.valueOf(100000 + RANDOM.nextInt(900000)));
            return StandInServer.reply(200, "ok", null);
        }));
        server.route("user-sdk/road7/user/telephone/bind/reset/code/check/v2", signed(request -> {
            Account account = ACCOUNTS.get(String.valueOf(request.param("userName")));
            if (account == null || !codeMatches(account.phone, request.param("code"))) {
                return StandInServer.reply(WRONG_CODE, "wrong or missing code", null);
            }
            CODES.remove(account.phone);
            String uuid = UUID.randomUUID().toString();
            REBINDS.put(uuid, account.userName);
            return StandInServer.reply(200, "ok", Map.of("uuid", uuid));
        }));
        server.route("user-sdk/road7/user/reset/bind/telephone", signed(request -> {
            Account account = ACCOUNTS.get(String.valueOf(request.param("userName")));
            if (account == null || account.phone == null || !account.phone.equals(request.param("oldTelephone"))
                    || !account.userName.equals(REBINDS.get(String.valueOf(request.param("uuid"))))) {
                return StandInServer.reply(NO_PHONE, "the old phone was not checked", null);
            }
            String phone = request.param("newTelephone");
            if (!codeMatches(phone, request.param("code"))) {
                return StandInServer.reply(WRONG_CODE, "wrong or missing code", null);
            }
            CODES.remove(phone);
            REBINDS.remove(request.param("uuid"));
            account.phone = phone;
            return StandInServer.reply(200, "ok", null);
        }));
        server.route("user-sdk/road7/user/verified", signed(request -> {
            Account account = ACCOUNTS.get(String.valueOf(request.param("userName")));
            if (account == null) {
                return StandInServer.reply(NO_USER, "no such user", null);
            }
            String idCard = String.valueOf(request.param("idCard"));
            LocalDate birth = birthDate(idCard);
            if (birth == null || request.param("name") == null || request.param("name").isEmpty()) {
                return StandInServer.reply(ID_INVALID, "the name or ID number is not valid", null);
            }
            for (Account other : ACCOUNTS.values()) {
                if (other != account && idCard.equals(other.idCard)) {
                    return StandInServer.reply(ID_TAKEN, "the ID number belongs to another account", null);
                }
            }
            account.realName = request.param("name");
            account.idCard = idCard;
            account.age = Period.between(birth, LocalDate.now()).getYears();
            account.verified = 200;
            return StandInServer.reply(200, "ok", Map.of("age", account.age));
        }));
        server.route("extend-sdk/road7/extend/notice/list", signed(request ->
                StandInServer.reply(200, "ok", NOTICES.getOrDefault(request.param("appId"), List.of()))));
    }

    static Account byId(String userId) {
        for (Account account : ACCOUNTS.values()) {
            if (String.valueOf(account.id).equals(userId)) {
                return account;
            }
        }
        return null;
    }

    /** The birth date of a resident ID number (18 characters whose last is the ISO 7064 check of the others), or null. */
    static LocalDate birthDate(String idCard) {
        if (!idCard.matches("\\d{17}[\\dX]")) {
            return null;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        if ("10X98765432".charAt(sum % 11) != idCard.charAt(17)) {
            return null;
        }
        try {
            LocalDate birth = LocalDate.parse(idCard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return birth.isAfter(LocalDate.now()) ? null : birth;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
