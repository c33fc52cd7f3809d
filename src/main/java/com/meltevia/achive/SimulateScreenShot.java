/*
 * Hands the screenshot hooks of its adapter base to the shared SimulateSDK, which reports a fixed
 * path on start, only logs on stop, and fires both success and failure when saving a photo.
 */
package com.meltevia.achive;

import android.app.Activity;

import com.meltevia.integrate.adapter.PocketScreenShotAdapter;

public class SimulateScreenShot extends PocketScreenShotAdapter {

    @Override
    public void startScreenShotListen(Activity context) {
        SimulateSDK.getInstance().startScreenShotListen(context);
    }

    @Override
    public void stopScreenShotListen(Activity context) {
        SimulateSDK.getInstance().stopScreenShotListen(context);
    }

    @Override
    public void saveGamePhotoToAlbum(Activity currentActivity, String photoPath) {
        SimulateSDK.getInstance().saveGamePhotoToAlbum(currentActivity,photoPath);
    }
}
