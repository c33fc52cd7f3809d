package com.meltevia.integrate.callback;

/**
 * Photo saved to the album, or not.
 */
public interface SavePhotoCallBack {
    /**
     * AbsSDKActivity sends the path on success, else error JSON with -1.
     */
    void savePhotoResult(boolean result, String path);
}
