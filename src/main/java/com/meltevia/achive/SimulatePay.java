package com.meltevia.achive;

import android.app.Activity;

import com.meltevia.integrate.adapter.PocketPayAdapter;
import com.meltevia.integrate.bean.PayParams;

/**
 * Payment adapter that passes every pay request, with its activity and parameters, straight to the
 * SimulateSDK singleton.
 */
public class SimulatePay extends PocketPayAdapter {

    /**
     * 调用支付的方法
     */
    @Override
    public void pay(Activity activity, PayParams params) {
        SimulateSDK.getInstance().pay(activity, params);
    }
}
