/*
 * Starts and stops screenshot listening for an Activity and saves an image path to the album.
 */
package com.meltevia.integrate.api;

import android.app.Activity;

public interface IScreenShot {
    void startScreenShotListen(Activity activity);

    void stopScreenShotListen(Activity activity);

    void saveGamePhotoToAlbum(Activity activity, String path);
}
