/*
 * Holds one order's delivery data as flat fields with plain getters and setters, and builds the
 * text to be signed by joining every field in a fixed order. Every value except appId is kept as a
 * string, so the signed text uses each one exactly as it was set.
 */
package com.meltevia.integrate.bean;

/**
 * Delivery confirmation of a paid order, posted to the game's notify address.
 */
public class FinishOrderParams {

    /**
     * A primitive, so an unset appId is 0 and enters the sign text as "0".
     */
    private int appId;
    private String gameUserId;
    private String roleId;
    private String gameOrderId;
    private String gameZoneId;
    private String productId;
    private String productName;
    private String productNum;
    /**
     * Count and amount are text here, so "6" and "6.00" give different sign text for the same
     * order.
     */
    private String amount;
    private String gameCoin;
    private String gameExInfo;
    private String ext;
    private String purchaseToken;
    private String transactionID;

    /**
     * The fields in the order they are posted, joined; the sign is the MD5 of this and the app key.
     */
    public String makeSign() {
        // Java string concatenation turns an unset field into the four letters null, so it still
        // takes its place in the text. Example: appId 7, gameUserId "u1", roleId "r2" and the rest
        // unset give "7u1r2" followed by eleven "null"s. Reordering the terms or adding fields
        // changes the sign for the same data.
        return "" + appId + gameUserId + roleId + gameOrderId + gameZoneId + productId + productName + productNum
                + amount + gameCoin + gameExInfo + ext + purchaseToken + transactionID;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getGameUserId() {
        return gameUserId;
    }

    public void setGameUserId(String gameUserId) {
        this.gameUserId = gameUserId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

    public String getGameZoneId() {
        return gameZoneId;
    }

    public void setGameZoneId(String gameZoneId) {
        this.gameZoneId = gameZoneId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductNum() {
        return productNum;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getGameCoin() {
        return gameCoin;
    }

    public void setGameCoin(String gameCoin) {
        this.gameCoin = gameCoin;
    }

    public String getGameExInfo() {
        return gameExInfo;
    }

    public void setGameExInfo(String gameExInfo) {
        this.gameExInfo = gameExInfo;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * purchaseToken and transactionID are the last two terms of the sign text, after ext.
     */
    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }
}
