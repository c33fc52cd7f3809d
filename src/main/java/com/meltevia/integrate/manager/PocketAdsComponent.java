/*
 * Forwards ad calls to one adapter obtained from ComponentFactory: SDK setup, loading and showing
 * reward ads, and loading, showing and hiding banners. The instance is a lazily created singleton.
 * init must run before the other methods. Until it runs, or if the factory returns null, each
 * forwarding method returns without doing anything.
 */
package com.meltevia.integrate.manager;

import android.app.Activity;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.PocketAdsAdapter;
import com.meltevia.integrate.api.IAds;
import com.meltevia.integrate.bean.AdConfig;
import com.meltevia.integrate.util.ConstantUtil;

public class PocketAdsComponent {

    private static PocketAdsComponent instance;

    private PocketAdsComponent() {

    }

    public static PocketAdsComponent getInstance() {
        if (null == instance) {
            instance = new PocketAdsComponent();
        }
        return instance;
    }

    private IAds adsComponent;

    public void init() {
        // The factory result is cast to PocketAdsAdapter, so any other non-null type throws
        // ClassCastException. Each call to init replaces the adapter held before.
        adsComponent = (PocketAdsAdapter) ComponentFactory.getInstance().initComponent(ConstantUtil.TYPE_ADS);
    }

    public void initAdsSDK(Activity context) {
        if (null == adsComponent) {
            return;
        }
        adsComponent.initAdsSDK(context);
    }

    /**
     * Loading and showing are separate calls, and this class keeps no state between them, so any
     * load-before-show ordering is left to the adapter.
     */
    public void loadRewardAd(Activity context, AdConfig config) {
        if (null == adsComponent) {
            return;
        }
        adsComponent.loadRewardAd(context, config);
    }


    public void showRewardAd() {
        if (null == adsComponent) {
            return;
        }
        adsComponent.showRewardAd();
    }

    public void loadBannerAd(Activity context, AdConfig config) {
        if (null == adsComponent) {
            return;
        }
        adsComponent.loadBannerAd(context, config);
    }

    public void showBannerAd() {
        if (null == adsComponent) {
            return;
        }
        adsComponent.showBannerAd();
    }

    public void hideBannerAd() {
        if (null == adsComponent) {
            return;
        }
        adsComponent.hideBannerAd();
    }


}
