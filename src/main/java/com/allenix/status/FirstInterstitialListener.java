/*
 * Reacts to events of the interstitial held by FirstInterstitialManager, mostly by logging; it
 * reads and updates the manager's fields to reload the ad after it closes and to retry one failed
 * load.
 */
package com.allenix.status;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class FirstInterstitialListener implements InterstitialAdListener {
    final FirstInterstitialManager manager;

    FirstInterstitialListener(FirstInterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("FbInterstitialAds", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {


        // Loads the next ad as soon as this one closes, so a later showAd can find a loaded ad.
        manager.interstitialAd.loadAd();
        Log.e("FbInterstitialAds", "Interstitial ad dismissed." );

    }

    @Override
    public void onError(Ad ad, AdError adError) {


        String m;
        // The first error sets loadRetried and triggers one reload through the same ad object;
        // while the flag stays true, later errors only log.
        if(!manager.loadRetried){
            manager.loadRetried=true;
            manager.interstitialAd.loadAd();
            m = "false one time load";
        }else{
            m = "true no more load";
        }

        Log.e("interstitialAd",m);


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
