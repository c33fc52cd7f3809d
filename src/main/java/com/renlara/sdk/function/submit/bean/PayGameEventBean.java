/*
 * Three text values with plain getters and setters; money is text here, not a number, so any
 * parsing is left to whoever reads it.
 */
package com.renlara.sdk.function.submit.bean;

/**
 * The payment an order-check event (103) reports.
 */
public class PayGameEventBean {

    private String currency;
    private String money;
    private String gameOrderId;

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

    public String getGameOrderId() {
        return gameOrderId;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }
}
