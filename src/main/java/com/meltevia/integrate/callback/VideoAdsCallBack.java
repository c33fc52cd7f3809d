/*
 * Listener for the stages of a rewarded video ad: loaded, displayed, clicked, rewarded or not
 * rewarded with a message, and closed.
 */
package com.meltevia.integrate.callback;

public interface VideoAdsCallBack {
    void onVideoAdDisplayed();
    void onVideoAdReward();
    void VideoAdClicked();
    void onVideoAdDontReward(String msg);
    void onVideoAdClosed();
    void onRewardVideoLoaded();
}
