/*
 * Payment adapter that passes each framework pay request, with its activity and parameters,
 * straight to the PocketSDK singleton.
 */
package com.renlara.internal;

import android.app.Activity;

import com.meltevia.integrate.adapter.PocketPayAdapter;
import com.meltevia.integrate.bean.PayParams;
import com.renlara.internal.sdk.PocketSDK;

public class PocketBPay extends PocketPayAdapter {
    @Override
    public void pay(Activity context, PayParams param) {
        PocketSDK.getInstance().pay(context, param);
    }
}
