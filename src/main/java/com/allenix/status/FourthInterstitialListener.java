/*
 * Handles events of the interstitial owned by FourthInterstitialManager, logging each one. Only
 * onError acts: it retries the load once through the manager's ad and flag.
 */
package com.allenix.status;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class FourthInterstitialListener implements InterstitialAdListener {
    final FourthInterstitialManager manager;

    FourthInterstitialListener(FourthInterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

        // Interstitial ad displayed callback
        Log.e("FbInterstitialAds", "Interstitial ad displayed.");
    }

    /**
     * Dismissal only logs; no follow-up load is requested here.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
        Log.e("FbInterstitialAds", "Interstitial ad dismissed.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {

        String m;
        // First failure: mark the retry as used and load again on the same ad object. Any failure
        // after that only logs, as long as loadRetried stays true.
        if(!manager.loadRetried){
            manager.loadRetried=true;
            manager.interstitialAd.loadAd();
            m = "false one time load";
        }else{
            m = "true no more load";
        }

        Log.e("interstitialAd",m);

        // Ad error callback
        Log.e("FbInterstitialAds", "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    /**
     * Only logs; showing is left to the manager's showAd, which checks the loaded state itself.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        Log.d("FbInterstitialAds", "Interstitial ad is loaded and ready to be displayed!");

    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
        Log.d("FbInterstitialAds", "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
        Log.d("FbInterstitialAds", "Interstitial ad impression logged!");
    }
}
