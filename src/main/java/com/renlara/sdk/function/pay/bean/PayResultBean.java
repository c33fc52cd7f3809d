/*
 * Holds the six values a finished payment reports to the game, each with a getter and a setter and
 * nothing else.
 */
package com.renlara.sdk.function.pay.bean;

/**
 * What the game hears of a finished payment.
 */
public class PayResultBean {

    private String transactionId;
    /**
     * userId is text here, while PayBean and Order hold it as a long.
     */
    private String userId;
    private String currency;
    /**
     * money is a boxed Double, so it is null when never set, and unboxing it then throws
     * NullPointerException.
     */
    private Double money;
    private String gameOrderId;
    private String productId;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
