package com.meltevia.integrate.ads;

import android.app.Activity;

import com.meltevia.integrate.bean.AdConfig;

/**
 * Contract each ad provider adapter fulfils; loading and showing are separate steps, so a show
 * call presumes a prior load for that ad type.
 */
public interface AdsApi {


    /**
     * 初始化广告sdk
     * @param activity activity
     */
    void initAdsSDK(Activity activity);

    /**
     * 加载并显示横幅广告
     * @param activity activity
     * @param adsConfig adsConfig
     */
    void loadBannerAd(Activity activity,AdConfig adsConfig);

    /**
     * 加载激励广告
     * @param activity activity
     * @param adsConfig adsConfig
     */
    void loadRewardAd(Activity activity,AdConfig adsConfig);


    void showBannerAd();

    /**
     * 隐藏banner广告
     */
    void hideBannerAd();

    /**
     * 展示激励广告
     */
    void showRewardAd();


}
