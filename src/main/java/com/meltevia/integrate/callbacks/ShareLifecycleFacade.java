/*
 * Passes activity results, together with the activity, to a share lifecycle plugin. initAdapter
 * creates the plugin only once, guarded by a flag, and onActivityResult drops results while the
 * adapter is null.
 */
package com.meltevia.integrate.callbacks;

import android.app.Activity;
import android.content.Intent;

import com.meltevia.integrate.PluginManager;
import com.meltevia.integrate.adapter.PocketShareLifecycleAdapter;
import com.meltevia.integrate.util.ConstantUtil;

/**
 * 分享
 *
 */
public final class ShareLifecycleFacade {
    private static ShareLifecycleFacade instance;
    private PocketShareLifecycleAdapter adapter;

    /**
     * Set before the plugin is created, so repeated initAdapter calls do nothing, even when the
     * first one produced null.
     */
    private boolean initialized = false;

    private ShareLifecycleFacade() {
    }

    public static ShareLifecycleFacade getInstance() {
        if (instance == null) {
            instance = new ShareLifecycleFacade();
        }
        return instance;
    }

    public final void initAdapter() {
        if (!initialized) {
            initialized = true;
            adapter = (PocketShareLifecycleAdapter) PluginManager.getInstance().createPlugin(ConstantUtil.TYPE_SHARE_LIFECYCLE);
        }
    }

    /**
     * Unlike the general lifecycle facade, this variant also passes the Activity along with the
     * request and result codes.
     */
    public final void onActivityResult(Activity context, int requestCode, int resultCode, Intent intent) {
        if (adapter == null) {
            return;
        }
        adapter.onActivityResult(context,requestCode, resultCode, intent);
    }
}
