package com.meltevia.integrate.callback;

import com.meltevia.integrate.bean.PayParams;

/**
 * Order created on the aggregation server (orderId is its transaction id).
 */
public interface MakeOrderCallBack {
    void makeOrderSuccess(PayParams params);
    /**
     * Success returns the full PayParams; failure carries payWay, code and message.
     */
    void makeOrderFail(int payWay, int code, String msg);
}
