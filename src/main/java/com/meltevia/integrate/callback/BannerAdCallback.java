/*
 * Listener for a banner ad that reports a finished load, a failed load with a message, and the ad
 * being shown.
 */
package com.meltevia.integrate.callback;

public interface BannerAdCallback {
    void onAdLoaded();
    void onAdLoadFail(String msg);
    void onAdShow();
}
