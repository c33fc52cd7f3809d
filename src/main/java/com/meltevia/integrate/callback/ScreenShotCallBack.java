package com.meltevia.integrate.callback;

/**
 * A screenshot was taken.
 */
public interface ScreenShotCallBack {
    /**
     * AbsSDKActivity passes SDKJNI::getScreenShotPathCallBack here when it starts listening.
     */
    void getScreenShotPath(String path);
}
