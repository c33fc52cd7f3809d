/*
 * Gathers string constants whose values are camelCase key names, split into a top-level set plus
 * nested User and Role groups; none of the classes can be instantiated and nothing here holds
 * mutable state.
 */
package com.renlara.sdk.common.utils_base.net.constant;

@SuppressWarnings({"WeakerAccess", "unused"})
public class NetWorkName {

    // The private constructor leaves only static access; each value is a compile-time constant, so
    // callers inline it and must be recompiled if a value changes.
    private NetWorkName() {
    }

    public static final String DEVICENO = "deviceNo";
    public static final String KEY = "key";
    // SDKVERSION and VERSION are separate keys, "sdkVersion" versus "version".
    public static final String SDKVERSION = "sdkVersion";
    public static final String SOURCE = "source";
    public static final String MODEL = "model";
    public static final String NETWORK = "network";
    public static final String VERSION = "version";
    public static final String APPID = "appId";
    public static final String CHANNEL = "channel";
    public static final String PACKAGEID = "packageId";
    public static final String OPERATOROS = "operatorOs";
    public static final String PACKAGENAME = "packageName";

    // Values are case-sensitive strings, so a key like "gameOrderId" only matches that exact
    // spelling.
    public static final String GAMEORDERID = "gameOrderId";
    public static final String PRODUCTNAME = "productName";
    public static final String AMOUNT = "amount";
    public static final String REALAMOUNT = "realAmount";
    public static final String CLIENTTIME = "clientTime";
    public static final String ISOFFICIAL = "isOfficial";
    public static final String EXINFO = "exInfo";
    public static final String CURRENCY = "currency";
    public static final String REALCURRENCY = "realCurrency";
    public static final String ITEMTYPE = "itemType";


    public static final String CAPTCHA = "captcha";
    public static final String CODE = "code";
    public static final String DEVICE = "device";
    public static final String FINDTYPE = "findType";
    // The constant named PWD carries the key "newPassword", which differs from the "password" key
    // in User.PASSWORD, so the two are not interchangeable.
    public static final String PWD = "newPassword";
    public static final String CONTACTTYPE = "contactType";
    public static final String ISP = "isp";
    public static final String REPORT = "report";
    public static final String VERIFYCODE = "verifyCode";
    public static final String SIGN = "sign";


    // Keys in this group are reached by qualified name, for example NetWorkName.User.USERID
    // yielding "userId"; the private constructor below blocks instances.
    public static class User {
        private User() {
        }

        public static final String TELEPHONE = "telephone";
        public static final String USERID = "userId";
        public static final String NAME = "name";
        public static final String IDCARD = "idCard";
        public static final String NICKNAME = "nickName";
        public static final String ACCOUNTTYPE = "accountType";
        public static final String PASSWORD = "password";
        public static final String EMAIL = "email";
        public static final String USERCHANNEL = "userChannel";
        public static final String THIRDPARTYID = "thirdPartyId";
        public static final String USERNAME = "userName";
        public static final String GAMEUSERID = "gameUserId";
        public static final String THIRDTOKEN = "thirdToken";
        public static final String UNIONID = "unionId";
    }

    // Holds keys read as NetWorkName.Role.ROLEID and so on; Role.TYPE is the bare "type" key,
    // separate from ITEMTYPE's "itemType" in the outer class.
    public static class Role {
        private Role() {
        }

        public static final String ROLEID = "roleId";
        public static final String ROLENAME = "roleName";
        public static final String LEVEL = "level";
        public static final String TYPE = "type";
        public static final String GAMEZONEID = "gameZoneId";
        public static final String VIPLEVEL = "vipLevel";
        public static final String ROLECREATETIME = "roleCreateTime";
    }
}
