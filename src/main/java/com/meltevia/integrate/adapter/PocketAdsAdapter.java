/*
 * Implements IAds with every method empty, so initialising, loading or showing reward and banner
 * ads does nothing unless a subclass overrides those calls.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;

import com.meltevia.integrate.api.IAds;
import com.meltevia.integrate.bean.AdConfig;

public class PocketAdsAdapter implements IAds {
    @Override
    public void initAdsSDK(Activity activity) {
    }

    @Override
    public void loadRewardAd(Activity activity, AdConfig config) {
    }

    @Override
    public void showRewardAd() {
    }

    @Override
    public void loadBannerAd(Activity activity, AdConfig config) {
    }

    @Override
    public void showBannerAd() {
    }

    @Override
    public void hideBannerAd() {
    }
}
