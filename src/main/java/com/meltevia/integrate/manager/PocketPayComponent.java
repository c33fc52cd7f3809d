/*
 * Forwards payment requests to a PocketPayAdapter taken from ComponentFactory when init runs. The
 * instance is a lazily created singleton. Before init, or when the factory returns null, pay does
 * nothing.
 */
package com.meltevia.integrate.manager;

import android.app.Activity;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.PocketPayAdapter;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.util.ConstantUtil;

public class PocketPayComponent {

    private static PocketPayComponent instance;

    private PocketPayComponent() {

    }

    public static PocketPayComponent getInstance() {
        if (null == instance) {
            instance = new PocketPayComponent();
        }
        return instance;
    }

    private PocketPayAdapter payComponent;

    public void init() {
        // A non-null result of another type throws ClassCastException. Each init call replaces the
        // adapter.
        payComponent = (PocketPayAdapter) ComponentFactory.getInstance().initComponent(ConstantUtil.TYPE_PAY);
    }


    public void pay(Activity context, PayParams payParams) {
        if (null == payComponent) {
            return;
        }
        payComponent.pay(context, payParams);
    }
}
