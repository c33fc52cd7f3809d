package com.meltevia.integrate.api;

import android.app.Activity;

import com.meltevia.integrate.bean.PayParams;

/**
 * Starts a purchase with the given payment parameters.
 */
public interface IPay {
    /**
     * Returns nothing, so any purchase outcome has to be reported separately.
     */
    void pay(Activity activity, PayParams params);
}
