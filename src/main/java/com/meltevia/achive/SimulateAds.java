/*
 * Ad adapter that loads nothing over the network. Each call shows a toast and reports the matching
 * success events to SDKHelper straight away.
 */
package com.meltevia.achive;

import android.app.Activity;
import android.widget.Toast;

import com.meltevia.integrate.adapter.PocketAdsAdapter;
import com.meltevia.integrate.bean.AdConfig;
import com.meltevia.integrate.helper.SDKHelper;

public class SimulateAds extends PocketAdsAdapter {

    /**
     * Activity from the most recent init or load call. The show and hide methods use it, so one of
     * those calls must come first.
     */
    private Activity activity;

    @Override
    public void initAdsSDK(Activity activity) {
        this.activity = activity;
        Toast.makeText(activity, "模拟initAdsSDK成功！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loadBannerAd(Activity activity, AdConfig config) {
        this.activity = activity;
        Toast.makeText(activity, "模拟loadBannerAd成功！", Toast.LENGTH_SHORT).show();
        SDKHelper.onAdLoaded();
    }

    @Override
    public void showBannerAd() {
        Toast.makeText(activity, "模拟showBannerAd成功！", Toast.LENGTH_SHORT).show();
        SDKHelper.onAdShow();
    }

    @Override
    public void hideBannerAd() {
        Toast.makeText(activity, "模拟hideBannerAd成功！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loadRewardAd(Activity activity, AdConfig config) {
        this.activity = activity;
        Toast.makeText(activity, "模拟loadRewardAd成功！", Toast.LENGTH_SHORT).show();
        SDKHelper.onRewardVideoLoaded();
    }

    @Override
    public void showRewardAd() {
        // Reports display, reward and close, in that order and synchronously, as if the video had
        // played through.
        Toast.makeText(activity, "模拟showRewardAd成功！", Toast.LENGTH_SHORT).show();
        SDKHelper.onVideoAdDisplayed();
        SDKHelper.onVideoAdReward();
        SDKHelper.onVideoAdClosed();
    }
}
