/*
 * Lazily made singleton that holds one Mobile Ads interstitial. initialize builds the ad and
 * starts its first load.
 */
package com.allenix.status.ads;

import android.content.Context;

import com.allenix.status.AdPreferences;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the Mobile Ads interstitial, built from the cached Admob_Inter_Id. SplashScreen starts it
 * once the ids are saved.
 */
public class AdsManager {
    private static AdsManager instance;
    /**
     * Null until initialize runs.
     */
    InterstitialAd interstitialAd;

    public static AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    public void initialize(Context context) {
        // The application context is used, so the ad does not keep the activity that was passed
        // in.
        interstitialAd = new InterstitialAd(context.getApplicationContext());
        // The unit id is read from the ids that AdPreferences saved, so initialize must come after
        // that save.
        interstitialAd.setAdUnitId(new AdPreferences(context).getAdId(AdPreferences.admobInterIdKey));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
