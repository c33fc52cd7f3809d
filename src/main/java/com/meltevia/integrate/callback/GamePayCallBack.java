/*
 * Ends a payment in success, in failure with way, code, message and order id, or in cancel.
 */
package com.meltevia.integrate.callback;

/**
 * Pay result; json is {"payWay":..,"orderId":..}.
 */
public interface GamePayCallBack {
    void paySuccess(String json);
    void payFail(int payWay, int code, String msg, String orderId);
    void payCancel();
    void payCancel(String json);
}
