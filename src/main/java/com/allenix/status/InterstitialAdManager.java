/*
 * Keeps one process-wide Facebook interstitial ad. initialize builds and loads the ad, and showAd
 * displays it. getInstance creates the singleton lazily, without synchronisation. Until initialize
 * has run, showAd returns without doing anything. After that, FbInterstitialListener keeps the ad
 * reloaded through the shared interstitialAd and adRetried fields.
 */
package com.allenix.status;

import android.content.Context;

import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;

public class InterstitialAdManager {
    private static InterstitialAdManager instance;
    /**
     * The listener reads and sets this flag to allow a single retry after a load error.
     */
    boolean adRetried = false;
    AdPreferences adPreferences;
    InterstitialAd interstitialAd;

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    public void showAd() {
        // The call does nothing unless an ad exists, has finished loading and has not been
        // invalidated.
        if (interstitialAd == null || !interstitialAd.isAdLoaded() || interstitialAd.isAdInvalidated()) {
            return;
        }
        this.interstitialAd.show();
    }

    public void initialize(Context context) {
        this.adPreferences = new AdPreferences(context);
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        // The second call replaces the first, so callback mode is the one in effect.
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);
        // Destroys any earlier ad before a new one is built and loaded. The ad keeps the
        // application context, so a singleton holds no activity.
        destroy();
        this.interstitialAd = new InterstitialAd(context.getApplicationContext(), this.adPreferences.getAdId(AdPreferences.fbInterId3Key));
        this.interstitialAd.setAdListener(new FbInterstitialListener(this));
        this.interstitialAd.loadAd();
    }

    public void destroy() {
        // The field is null before the first initialize, so destroy can be called at any time.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }
}
