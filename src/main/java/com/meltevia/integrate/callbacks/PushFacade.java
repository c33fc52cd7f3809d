/*
 * Registers for push through a plugin that initAdapter fetches from the PluginManager by the push
 * type constant. registerPush forwards the activity and channel string and returns silently before
 * initialization. With no guard flag, each initAdapter call replaces the stored adapter.
 */
package com.meltevia.integrate.callbacks;

import android.app.Activity;

import com.meltevia.integrate.PluginManager;
import com.meltevia.integrate.adapter.PocketPushAdapter;
import com.meltevia.integrate.util.ConstantUtil;

public final class PushFacade {
    private static PushFacade instance;
    private PocketPushAdapter adapter;

    private PushFacade() {
    }

    public static PushFacade getInstance() {
        if (instance == null) {
            instance = new PushFacade();
        }
        return instance;
    }

    public final void initAdapter() {
        adapter = (PocketPushAdapter) PluginManager.getInstance().createPlugin(ConstantUtil.TYPE_PUSH);
    }

    public final void registerPush(Activity activity,String channel) {
        if (adapter == null) {
            return;
        }
        adapter.registerPush(activity,channel);
    }

}
