/*
 * Implements IPay with an empty pay, so any payment request through it is ignored.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;

import com.meltevia.integrate.api.IPay;
import com.meltevia.integrate.bean.PayParams;

public class PocketPayAdapter implements IPay{
    @Override
    public void pay(Activity activity , PayParams params) {
    }
}
