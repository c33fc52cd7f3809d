/*
 * Returns the customer service outcome as type, code and message in one call.
 */
package com.meltevia.integrate.callback;

/**
 * Customer service result.
 */
public interface OpenCustomerServiceCallback {
    void openCustomerServiceBack(int type, int code, String msg);
}
