/*
 * Returns the rating screen's outcome as a code and a message.
 */
package com.meltevia.integrate.callback;

/**
 * Evaluation (rating) result.
 */
public interface OpenEvaluationSystemCallback {
    void openEvaluationSystemBack(int code, String msg);
}
