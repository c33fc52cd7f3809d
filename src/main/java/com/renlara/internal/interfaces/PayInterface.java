/*
 * Payment entry taking the current activity and the game's payment parameters.
 */
package com.renlara.internal.interfaces;

import android.app.Activity;

import com.meltevia.integrate.bean.PayParams;

public interface PayInterface {
    void pay(Activity activity, PayParams payParams);
}
