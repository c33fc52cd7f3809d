/*
 * Forwards screenshot handling to a plugin: starting and stopping a screenshot listener for an
 * activity, and saving a base64 image to the photo album. initAdapter creates the adapter through
 * the PluginManager, and until it has run all three calls return without effect.
 */
package com.meltevia.integrate.callbacks;

import android.app.Activity;

import com.meltevia.integrate.PluginManager;
import com.meltevia.integrate.adapter.PocketScreenShotAdapter;
import com.meltevia.integrate.util.ConstantUtil;

public final class ScreenShotFacade {
    private static ScreenShotFacade instance;
    private PocketScreenShotAdapter adapter;

    private ScreenShotFacade() {
    }

    public static ScreenShotFacade getInstance() {
        if (instance == null) {
            instance = new ScreenShotFacade();
        }
        return instance;
    }

    public final void initAdapter() {
        adapter = (PocketScreenShotAdapter) PluginManager.getInstance().createPlugin(ConstantUtil.TYPE_SCREEN_SHOT);
    }

    /**
     * Start and stop are independent calls; the facade does not record whether listening is
     * active, so pairing them for the same activity is up to the caller.
     */
    public final void startScreenShotListen(Activity activity){
        if (adapter == null) {
            return;
        }
        adapter.startScreenShotListen(activity);
    }

    public final void stopScreenShotListen(Activity activity){
        if (adapter == null) {
            return;
        }
        adapter.stopScreenShotListen(activity);
    }

    /**
     * The base64 string is handed on without decoding or any length or format check here.
     */
    public final void saveGamePhotoToAlbum(Activity activity, String base64) {
        if (adapter == null) {
            return;
        }
        adapter.saveGamePhotoToAlbum(activity,base64);
    }
}
