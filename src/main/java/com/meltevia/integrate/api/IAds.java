/*
 * Ad contract: loading reward or banner ads takes an Activity and an AdConfig, while showing and
 * hiding take no arguments.
 */
package com.meltevia.integrate.api;

import android.app.Activity;

import com.meltevia.integrate.bean.AdConfig;

public interface IAds {

    void initAdsSDK(Activity activity);

    void loadRewardAd(Activity activity, AdConfig adConfig);

    void showRewardAd();
    void loadBannerAd(Activity activity, AdConfig adConfig);

    /*
    * 展示横幅广告
    * */
    void showBannerAd();
    void hideBannerAd();
}
