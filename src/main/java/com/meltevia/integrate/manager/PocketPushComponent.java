/*
 * Forwards push registration to a PocketPushAdapter from ComponentFactory. The instance is a
 * lazily created singleton. init must run first, or registerPush does nothing.
 */
package com.meltevia.integrate.manager;

import android.app.Activity;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.PocketPushAdapter;
import com.meltevia.integrate.util.ConstantUtil;

public class PocketPushComponent {

    private static PocketPushComponent instance;

    private PocketPushComponent() {

    }

    public static PocketPushComponent getInstance() {
        if (null == instance) {
            instance = new PocketPushComponent();
        }
        return instance;
    }

    private PocketPushAdapter pushComponent;

    public void init() {
        // Each call re-queries the factory and replaces the adapter.
        pushComponent = (PocketPushAdapter) ComponentFactory.getInstance().initComponent(ConstantUtil.TYPE_PUSH);
    }
    /**
     * 注册推送
     *
     * @param activity 当前activity
     */
    public void registerPush(Activity activity, String openId) {
        if (null == pushComponent) {
            return;
        }
        // openId is passed unchanged, so a null openId reaches the adapter as null.
        pushComponent.registerPush(activity, openId);
    }
}
