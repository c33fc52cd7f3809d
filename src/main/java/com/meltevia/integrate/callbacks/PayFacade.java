/*
 * Forwards payment requests to a pay plugin created by initAdapter through the PluginManager. pay
 * passes the activity and PayParams through unchanged and does nothing while no adapter is set.
 * There is no guard flag, so each initAdapter call creates and stores a fresh plugin.
 */
package com.meltevia.integrate.callbacks;

import android.app.Activity;

import com.meltevia.integrate.PluginManager;
import com.meltevia.integrate.adapter.PocketPayAdapter;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.util.ConstantUtil;

/**
 * 支付
 *
 */
public final class PayFacade {

    private static PayFacade instance;

    /**
     * Stays null until initAdapter runs, which turns pay into a no-op.
     */
    private PocketPayAdapter adapter;

    private PayFacade() {
    }

    public static PayFacade getInstance() {
        if (instance == null) {
            instance = new PayFacade();
        }
        return instance;
    }

    public final void initAdapter() {
        adapter = (PocketPayAdapter) PluginManager.getInstance().createPlugin(ConstantUtil.TYPE_PAY);
    }

    public final void pay(Activity context, PayParams payParams) {
        if (adapter == null) {
            return;
        }
        adapter.pay(context,payParams);
    }
}
