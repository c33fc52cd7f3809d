/*
 * Plain holder for one recharge-history row: each of its eight fields has a getter and a setter
 * and no logic of its own. amount and clientTime are held as text and are not parsed here, while
 * userId, appId, type and status are numeric.
 */
package com.renlara.sdk.function.pay.bean;

/**
 * One row of the recharge history (pay-sdk/road7/pay/order/list/v2), kept in order_table.
 * type is the pay channel (101 WeChat, 105 Alipay), status the order's state (200 paid, ...).
 */
public class Order {

    private String transactionId;
    private long userId;
    private int appId;
    /**
     * The amount stays text here, whereas PayResultBean carries money as a Double.
     */
    private String amount;
    private String currency;
    /**
     * The pay-channel code as a number, for example 101; PayChannelBean carries the same codes as
     * text, such as "101".
     */
    private int type;
    private int status;
    private String clientTime;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getClientTime() {
        return clientTime;
    }

    public void setClientTime(String clientTime) {
        this.clientTime = clientTime;
    }
}
