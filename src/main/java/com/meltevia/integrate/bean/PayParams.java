/*
 * Carries one purchase request: product, price, role, coin and channel details, plus a map of any
 * other caller-supplied values. Most string getters swap null for a safe default: "" for ids,
 * names and types, and "0" for money. getGameExInfo, getChannelProductType and getGameOrderId
 * return the raw value. toString reads the fields directly, so unset values print as null there.
 * put and get share the extra map, which is created on first put.
 */
package com.meltevia.integrate.bean;

import java.util.HashMap;
import java.util.Map;

public class PayParams {

    private String orderId;

    private String productId;

    private String productName;

    /**
     * Kept as text, not a number. getMoney returns "0" while it is unset.
     */
    private String money;

    /**
     * A primitive int, so it reads 0 until setCount is called.
     */
    private int count;

    /**
     * getoExInfo turns null into "". toString shows the raw value.
     */
    private String oExInfo;

    /**
     * Not defaulted by any getter. getRoleParams can return null, and toString prints it through
     * RoleParams' own toString, or prints null.
     */
    private RoleParams roleParams;

    private String coinType;
    private String virtualCoinType;
    private int showCoin;// 虚拟币数目

    private String gameExInfo;

    private String gameOrderId;// 游戏订单id

    /**
     * Defaults to 0 when no setter call is made.
     */
    private int payWay;

    private String channelProductId;// 渠道商品id

    private String channelProductType;// 渠道商品type

    private String productDesc;

    private int gameCoin;// 游戏币数

    /**
     * Null until the first put. get returns null for every key until then.
     */
    private Map<String, Object> extraParamsMap;

    public RoleParams getRoleParams() {
        return roleParams;
    }

    public void setRoleParams(RoleParams roleParams) {
        this.roleParams = roleParams;
    }

    /**
     * Returns "" instead of null, so callers can concatenate or compare without a null check.
     */
    public String getVirtualCoinType() {
        if (virtualCoinType == null) {
            return "";
        }
        return virtualCoinType;
    }

    public void setVirtualCoinType(String virtualCoinType) {
        this.virtualCoinType = virtualCoinType;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    /**
     * An unset order id reads as "". The raw field stays null and toString still shows null.
     */
    public String getOrderId() {
        if (orderId == null) {
            return "";
        }
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductId() {
        if (productId == null) {
            return "";
        }
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        if (productName == null) {
            return "";
        }
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * The one getter with a non-empty default, "0", so a missing price reads as zero instead of
     * "".
     */
    public String getMoney() {
        if (money == null) {
            return "0";
        }
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getoExInfo() {
        if (oExInfo == null) {
            return "";
        }
        return oExInfo;
    }

    public void setoExInfo(String oExInfo) {
        this.oExInfo = oExInfo;
    }

    public int getShowCoin() {
        return showCoin;
    }

    public void setShowCoin(int showCoin) {
        this.showCoin = showCoin;
    }

    /**
     * Unlike most string getters here, returns null when unset.
     */
    public String getGameExInfo() {
        return gameExInfo;
    }

    public void setGameExInfo(String gameExInfo) {
        this.gameExInfo = gameExInfo;
    }

    public String getCoinType() {
        if (coinType == null) {
            return "";
        }
        return coinType;
    }

    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }

    /**
     * An unset channel product id reads as "".
     */
    public String getChannelProductId() {
        if (channelProductId == null) {
            return "";
        }
        return channelProductId;
    }

    public void setChannelProductId(String channelProductId) {
        this.channelProductId = channelProductId;
    }

    /**
     * Returns null when unset. There is no "" default, unlike getChannelProductId.
     */
    public String getChannelProductType() {
        return channelProductType;
    }

    public void setChannelProductType(String channelProductType) {
        this.channelProductType = channelProductType;
    }

    /**
     * An unset description reads as "".
     */
    public String getProductDesc() {
        if (productDesc == null) {
            return "";
        }
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public int getGameCoin() {
        return gameCoin;
    }

    public void setGameCoin(int gameCoin) {
        this.gameCoin = gameCoin;
    }

    /**
     * Builds one line per field from the raw fields, not the getters, so an unset orderId prints
     * as orderId == null. gameOrderId and gameCoin are not included. The extra map's entries come
     * last.
     */
    @Override
    public String toString() {
        String string = "orderId == " + orderId;
        string += "\nproductId == " + productId;
        string += "\nproductName == " + productName;
        string += "\nmoney == " + money;
        string += "\ncount == " + count;
        string += "\noExInfo == " + oExInfo;
        string += "\ncoinType == " + coinType;
        string += "\nshowCoin == " + showCoin;
        string += "\ngameExInfo == " + gameExInfo;
        string += "\npayWay == " + payWay;
        string += "\nvirtualCoinType == " + virtualCoinType;
        string += "\nchannelProductId == " + channelProductId;
        string += "\nchannelProductType == " + channelProductType;
        string += "\nproductDesc == " + productDesc;
        string += "\nroleParams == " + roleParams;
        // When no extras exist, toMapString adds "", so the string ends with a bare newline.
        string += "\n" + toMapString();
        return string;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

    /**
     * Creates the map lazily. The same key given twice keeps only the last value.
     */
    public void put(String key, Object value) {
        if (extraParamsMap == null) {
            extraParamsMap = new HashMap<String, Object>();
        }
        extraParamsMap.put(key, value);
    }

    /**
     * Returns null both for a missing key and when no extras exist.
     */
    public Object get(String key) {
        if (extraParamsMap == null) {
            return null;
        }
        return extraParamsMap.get(key);
    }

    /**
     * Lists each extra as key==value followed by a newline, in unspecified HashMap order.
     */
    private String toMapString() {
        if (extraParamsMap == null) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, Object> entry : extraParamsMap.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            result.append((key + "==" + value + "\n"));
        }
        return result.toString();
    }
}
