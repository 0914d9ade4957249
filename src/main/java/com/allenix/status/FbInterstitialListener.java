/*
 * Handles Facebook interstitial events for the shared InterstitialAdManager. Each callback logs
 * the event. A dismissal reloads the manager's ad. The first load error also reloads it, and later
 * errors only log. The retry flag lives on the manager, so one flag covers every error this
 * listener sees.
 */
package com.allenix.status;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class FbInterstitialListener implements InterstitialAdListener {
    final InterstitialAdManager manager;

    FbInterstitialListener(InterstitialAdManager adManager) {
        this.manager = adManager;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("FbInterstitialAds", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Starts loading a fresh ad right away, so the next showAd call can find a loaded one.
        manager.interstitialAd.loadAd();
        Log.e("FbInterstitialAds", "Interstitial ad dismissed.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        String str;
        // Retry loading only once after the first failure
        if (!manager.adRetried) {
            // The flag is set before loadAd, so a second failure takes the else branch. initialize
            // does not reset it, which means the manager retries only once.
            manager.adRetried = true;
            manager.interstitialAd.loadAd();
            str = "false one time load";
        } else {
            str = "true no more load";
        }
        Log.e("interstitialAd", str);
        Log.e("FbInterstitialAds", "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("FbInterstitialAds", "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("FbInterstitialAds", "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("FbInterstitialAds", "Interstitial ad impression logged!");
    }
}
