/*
 * Routes ad requests from the game to an ad plugin that initAdapter obtains from the PluginManager
 * by the ads type constant. initAds and the load calls take an Activity, and the loads also take
 * an AdConfig, while the show and hide calls take no arguments. The facade keeps no ad state
 * between a load and a show. Every call returns silently while no adapter is set.
 */
package com.meltevia.integrate.callbacks;

import android.app.Activity;

import com.meltevia.integrate.PluginManager;
import com.meltevia.integrate.api.IAds;
import com.meltevia.integrate.adapter.PocketAdsAdapter;
import com.meltevia.integrate.bean.AdConfig;
import com.meltevia.integrate.util.ConstantUtil;

/**
 * 广告
 *
 */
public final class AdsFacade {
    private static AdsFacade instance;
    /**
     * Declared as the IAds interface, although initAdapter requires the concrete adapter class
     * through its cast.
     */
    private IAds adapter;

    private AdsFacade() {
    }

    public static AdsFacade getInstance() {
        if (instance == null) {
            instance = new AdsFacade();
        }
        return instance;
    }

    /**
     * Each call replaces the adapter with a newly created plugin 8, which must be a PocketAdsAdapter.
     */
    public final void initAdapter() {
        adapter = (PocketAdsAdapter) PluginManager.getInstance().createPlugin(ConstantUtil.TYPE_ADS);
    }

    public final void initAds(Activity activity) {
        if (adapter == null) {
            return;
        }
        adapter.initAdsSDK(activity);
    }

    /**
     * The activity and config are forwarded unchanged; no check here that initAds ran first.
     */
    public final void loadRewardAd(Activity activity, AdConfig adConfig) {
        if (adapter == null) {
            return;
        }
        adapter.loadRewardAd(activity, adConfig);
    }

    public final void showRewardAd() {
        if (adapter == null) {
            return;
        }
        adapter.showRewardAd();
    }

    public final void loadBannerAd(Activity activity, AdConfig adConfig) {
        if (adapter == null) {
            return;
        }
        adapter.loadBannerAd(activity, adConfig);
    }
    /**
     * Takes no arguments, so the banner it shows comes from state kept inside the adapter.
     */
    public final void showBannerAd() {
        if (adapter == null) {
            return;
        }
        adapter.showBannerAd();
    }
    public final void hideBannerAd() {
        if (adapter == null) {
            return;
        }
        adapter.hideBannerAd();
    }
}
