/*
 * Ends a delivery confirmation with either finish or fail carrying a code.
 */
package com.meltevia.integrate.callback;

/**
 * Delivery confirmation result.
 */
public interface FinishOrderCallback {
    void finish();
    void fail(int code);
}
