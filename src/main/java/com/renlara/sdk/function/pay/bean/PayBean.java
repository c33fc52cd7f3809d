/*
 * Holds the inputs and results of a payment request as plain mutable fields, with no
 * synchronization. Values arrive either one at a time through setters or in bulk through map2bean.
 * map2bean copies only keys that are present with non-null values and converts numeric ones from
 * their string form. Five getters replace null with an empty string or an empty list, so callers
 * never see null from those. The remaining object getters return whatever is stored, including
 * null. Nothing is validated beyond the numeric parsing in map2bean.
 */
package com.renlara.sdk.function.pay.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 支付参数Bean
 */
public class PayBean {
    private String appKey;      //appKey
    private int code;           //返回码
    private String url;         //支付链接
    private int appId;          //usercenter生成的子渠道id

    /**
     * Kept as a long rather than an int, which matches the Long.parseLong used for this key in
     * map2bean.
     */
    private long userId;        //用户ID
    private int source;         //sdk母渠道
    private int advChannel;     //广告渠道
    private String deviceNo;    //设备的IMEI,MAC等
    private String device;      //设备型号
    private int network;        //网络类型 1：wifi;2:3g;0:其它
    private String model;       //设备型号
    private String operatorOs;  //运营商
    private String roleId;      //角色唯一id
    private String level;       //角色等级
    private String sdkVersion;  //sdkVersion
    private String version;     //客户端影片版本号
    private String clientTime;  //当前时间
    private String exInfo;      //透传字段

    // 易九签名字段
    private String cardChannelCode; // 充值渠道(yjcard=易九)
    private String cardType;        // 虚拟币类型
    private String cardNumber;      // 充值卡卡号
    private String cardPassword;    // 充值卡密
    private String gameOrderId;     // 游戏订单ID(游戏客户端带过来的)
    private String gameZoneId;      // 游戏区域Id

    private String googlePlayKey;//google play控制台秘钥

    private List<String> products; //商品id列表[google专用]

    private String productId;//商品id
    private String currency;//币种

    private String money;//商品价格
    private String productName;//商品名

    private String thirdCardName;//第三方卡类名称

    private String phoneNum;//手机号码

    private String language;//语言环境

    private String ek;//游戏的加密校验(不使用缺省值)

    private String promotionId;//优惠券

    private int bluePayProduct; //商品类型

    /**
     * vipLevel, gameExInfo and gameCoin have no key in map2bean, so they change only through their
     * setters; the two ints stay 0 and gameExInfo stays null until set.
     */
    private int vipLevel;
    private String thirdAppId;

    //商品详情
    private String gameExInfo;

    private String roleName;
    private int gameCoin;

    /**
     * Copies each known key from map into the field of the same name. A field is left unchanged
     * when its key is absent or maps to null, so a second call merges into the earlier values
     * rather than resetting them. Every value goes through toString first, so a String "42" and an
     * Integer 42 both set code to 42. The keys are handled in the order written, so an exception
     * part way through leaves the fields before it already assigned and the fields after it
     * untouched.
     */
    public void map2bean(Map<String, Object> map) {
        if (map.containsKey("code") && map.get("code") != null) {
            // Integer.parseInt accepts only whole numbers within int range. A Double 3.0 becomes
            // "3.0" and throws NumberFormatException, and so does "2147483648".
            code = Integer.parseInt(map.get("code").toString());
        }
        if (map.containsKey("url") && map.get("url") != null) {
            url = map.get("url").toString();
        }
        if (map.containsKey("appId") && map.get("appId") != null) {
            appId = Integer.parseInt(map.get("appId").toString());
        }
        if (map.containsKey("userId") && map.get("userId") != null) {
            // Long.parseLong keeps ids beyond int range intact, for example "9876543210".
            userId = Long.parseLong(map.get("userId").toString());
        }
        if (map.containsKey("source") && map.get("source") != null) {
            source = Integer.parseInt(map.get("source").toString());
        }
        if (map.containsKey("advChannel") && map.get("advChannel") != null) {
            advChannel = Integer.parseInt(map.get("advChannel").toString());
        }
        if (map.containsKey("network") && map.get("network") != null) {
            // Stored as parsed, with no check against the codes listed in the field's comment, so
            // an input of 7 is kept as 7.
            network = Integer.parseInt(map.get("network").toString());
        }
        if (map.containsKey("model") && map.get("model") != null) {
            model = map.get("model").toString();
        }
        if (map.containsKey("operatorOs") && map.get("operatorOs") != null) {
            operatorOs = map.get("operatorOs").toString();
        }
        if (map.containsKey("deviceNo") && map.get("deviceNo") != null) {
            deviceNo = map.get("deviceNo").toString();
        }
        if (map.containsKey("device") && map.get("device") != null) {
            device = map.get("device").toString();
        }
        if (map.containsKey("version") && map.get("version") != null) {
            version = map.get("version").toString();
        }
        if (map.containsKey("sdkVersion") && map.get("sdkVersion") != null) {
            sdkVersion = map.get("sdkVersion").toString();
        }
        if (map.containsKey("roleId") && map.get("roleId") != null) {
            roleId = map.get("roleId").toString();
        }
        // roleName is the only value read here whose field is declared in the last group of fields
        // rather than next to roleId and level.
        if (map.containsKey("roleName") && map.get("roleName") != null) {
            roleName = map.get("roleName").toString();
        }
        if (map.containsKey("level") && map.get("level") != null) {
            level = map.get("level").toString();
        }
        if (map.containsKey("clientTime") && map.get("clientTime") != null) {
            clientTime = map.get("clientTime").toString();
        }
        if (map.containsKey("exInfo") && map.get("exInfo") != null) {
            exInfo = map.get("exInfo").toString();
        }
        if (map.containsKey("appKey") && map.get("appKey") != null) {
            // appKey is read last among the basic fields, but order does not matter here: string
            // copies cannot throw once the null check has passed.
            appKey = map.get("appKey").toString();
        }

        // The card fields are copied as plain strings with no format or length checks, so
        // cardNumber and cardPassword hold exactly what the map supplied.
        if (map.containsKey("cardChannelCode") && map.get("cardChannelCode") != null) {
            cardChannelCode = map.get("cardChannelCode").toString();
        }
        if (map.containsKey("cardType") && map.get("cardType") != null) {
            cardType = map.get("cardType").toString();
        }
        if (map.containsKey("cardNumber") && map.get("cardNumber") != null) {
            cardNumber = map.get("cardNumber").toString();
        }
        if (map.containsKey("cardPassword") && map.get("cardPassword") != null) {
            cardPassword = map.get("cardPassword").toString();
        }
        if (map.containsKey("gameOrderId") && map.get("gameOrderId") != null) {
            gameOrderId = map.get("gameOrderId").toString();
        }

        if (map.containsKey("gameZoneId") && map.get("gameZoneId") != null) {
            gameZoneId = map.get("gameZoneId").toString();
        }

        if (map.containsKey("googlePlayKey") && map.get("googlePlayKey") != null) {
            googlePlayKey = map.get("googlePlayKey").toString();
        }

        if (map.containsKey("products") && map.get("products") != null) {
            // The cast checks only that the value is a List. Element types are not checked at this
            // point, so a non-string element surfaces as a ClassCastException only when a caller
            // reads it as a String. A value that is not a List at all throws here.
            products = (List<String>) map.get("products");
        }

        if (map.containsKey("productId") && map.get("productId") != null) {
            productId = map.get("productId").toString();
        }

        if (map.containsKey("currency") && map.get("currency") != null) {
            currency = map.get("currency").toString();
        }

        // money stays a string, so a price such as "0.99" is kept exactly as sent and is never
        // parsed into a number.
        if (map.containsKey("money") && map.get("money") != null) {
            money = map.get("money").toString();
        }

        if (map.containsKey("productName") && map.get("productName") != null) {
            productName = map.get("productName").toString();
        }

        if (map.containsKey("thirdCardName") && map.get("thirdCardName") != null) {
            thirdCardName = map.get("thirdCardName").toString();
        }

        if (map.containsKey("phoneNum") && map.get("phoneNum") != null) {
            phoneNum = map.get("phoneNum").toString();
        }

        if (map.containsKey("language") && map.get("language") != null) {
            language = map.get("language").toString();
        }

        if (map.containsKey("ek") && map.get("ek") != null) {
            ek = map.get("ek").toString();
        }

        if (map.containsKey("promotionId") && map.get("promotionId") != null) {
            promotionId = map.get("promotionId").toString();
        }

        if (map.containsKey("bluePayProduct") && map.get("bluePayProduct") != null) {
            // Parsed like the other int fields; a non-numeric value throws here, after every
            // earlier key has already been copied.
            bluePayProduct = Integer.parseInt(map.get("bluePayProduct").toString());
        }

        if (map.containsKey("thirdAppId") && map.get("thirdAppId") != null) {
            thirdAppId = map.get("thirdAppId").toString();
        }
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getThirdAppId() {
        return thirdAppId;
    }

    public void setThirdAppId(String thirdAppId) {
        this.thirdAppId = thirdAppId;
    }

    public int getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public int getAppId() {
        return appId;
    }

    public long getUserId() {
        return userId;
    }

    public int getSource() {
        return source;
    }

    public int getAdvChannel() {
        return advChannel;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getDevice() {
        return device;
    }

    public int getNetwork() {
        return network;
    }

    public String getModel() {
        return model;
    }

    public String getOperatorOs() {
        return operatorOs;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getLevel() {
        return level;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getVersion() {
        return version;
    }

    public String getClientTime() {
        return clientTime;
    }

    public String getExInfo() {
        return exInfo;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getCardChannelCode() {
        return cardChannelCode;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardPassword() {
        return cardPassword;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public String getGameZoneId() {
        return gameZoneId;
    }

    public String getCardType() {
        return cardType;
    }

    /**
     * Returns an empty string instead of null when no key was set, so callers can append or
     * compare the result without a null check.
     */
    public String getGooglePlayKey() {
        if (googlePlayKey == null) {
            return "";
        }
        return googlePlayKey;
    }

    public List<String> getProducts() {
        // When unset, each call builds a new empty list that is not stored in the bean. Anything
        // added to that list is therefore lost. When set, the stored list itself is returned, so a
        // caller's changes show up in the bean.
        if (products == null) {
            return new ArrayList<>();
        }
        return products;
    }

    public String getProductId() {
        return productId;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setAdvChannel(int advChannel) {
        this.advChannel = advChannel;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setNetwork(int network) {
        this.network = network;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOperatorOs(String operatorOs) {
        this.operatorOs = operatorOs;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setClientTime(String clientTime) {
        this.clientTime = clientTime;
    }

    public void setExInfo(String exInfo) {
        this.exInfo = exInfo;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setCardChannelCode(String cardChannelCode) {
        this.cardChannelCode = cardChannelCode;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardPassword(String cardPassword) {
        this.cardPassword = cardPassword;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

    public void setGameZoneId(String gameZoneId) {
        this.gameZoneId = gameZoneId;
    }

    public void setGooglePlayKey(String googlePlayKey) {
        this.googlePlayKey = googlePlayKey;
    }

    /**
     * Stores the given list reference as is, so later changes the caller makes to that list are
     * visible through getProducts.
     */
    public void setProducts(List<String> products) {
        this.products = products;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getThirdCardName() {
        return thirdCardName;
    }

    public void setThirdCardName(String thirdCardName) {
        this.thirdCardName = thirdCardName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getLanguage() {
        // Returns an empty string instead of null, like getEk and getPromotionId. That keeps these
        // three values usable as request parameters even when they were never set.
        if (language == null) {
            return "";
        }
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getEk() {
        // An unset ek reads as an empty string, and so does an ek explicitly set to null.
        if (ek == null) {
            return "";
        }
        return ek;
    }

    public void setEk(String ek) {
        this.ek = ek;
    }

    public String getPromotionId() {
        // An unset promotionId reads as an empty string, so a caller cannot tell "never set" apart
        // from "set to empty" through this getter.
        if (promotionId == null) {
            return "";
        }
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public int getBluePayProduct() {
        return bluePayProduct;
    }

    public void setBluePayProduct(int bluePayProduct) {
        this.bluePayProduct = bluePayProduct;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getGameCoin() {
        return gameCoin;
    }

    public void setGameCoin(int gameCoin) {
        this.gameCoin = gameCoin;
    }

    public String getGameExInfo() {
        return gameExInfo;
    }

    public void setGameExInfo(String gameExInfo) {
        this.gameExInfo = gameExInfo;
    }
}
