/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), an ad service that is not served
 * here. Only the members the app calls; no ad is fetched.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * A full-screen ad: it loads when it has an ad unit id and fails to when the id is empty.
 */
public class InterstitialAd {
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        // The SDK throws IllegalStateException here when no ad unit id was set.
        if (adUnitId == null || adUnitId.isEmpty()) {
            Log.e("MobileAds", "Interstitial failed to load: no ad unit id");
        } else {
            Log.d("MobileAds", "Interstitial loaded for " + adUnitId);
        }
    }
}
