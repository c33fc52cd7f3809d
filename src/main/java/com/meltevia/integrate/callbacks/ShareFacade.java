/*
 * Sends social sharing requests to a share plugin created by initAdapter through the
 * PluginManager. socialPlugin forwards the activity and SocialParams only when an adapter exists,
 * and otherwise does nothing.
 */
package com.meltevia.integrate.callbacks;

import android.app.Activity;

import com.meltevia.integrate.PluginManager;
import com.meltevia.integrate.adapter.PocketShareAdapter;
import com.meltevia.integrate.bean.SocialParams;
import com.meltevia.integrate.util.ConstantUtil;

/**
 * 分享
 */
public final class ShareFacade {
    private static ShareFacade instance;
    private PocketShareAdapter adapter;

    private ShareFacade() {
    }

    /**
     * Synchronized, so concurrent first calls still produce a single instance.
     */
    public static synchronized ShareFacade getInstance() {
        if (instance == null) {
            instance = new ShareFacade();
        }
        return instance;
    }

    /**
     * No guard flag: every call replaces the adapter with a newly created plugin.
     */
    public final void initAdapter() {
        adapter = (PocketShareAdapter) PluginManager.getInstance().createPlugin(ConstantUtil.TYPE_SHARE);
    }

    public final void socialPlugin(Activity context, SocialParams socialParams) {
        if (adapter != null) {
            adapter.socialPlugin(context, socialParams);
        }
    }
}
