/*
 * Implements IScreenShot with empty methods, so starting or stopping screenshot listening and
 * saving a photo to the album all do nothing.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;

import com.meltevia.integrate.api.IScreenShot;

public  class PocketScreenShotAdapter implements IScreenShot {

    @Override
    public void startScreenShotListen(Activity activity) {
    }

    @Override
    public void stopScreenShotListen(Activity activity) {
    }

    @Override
    public void saveGamePhotoToAlbum(Activity activity, String path) {
    }
}
