/*
 * Holds one shared interstitial for the fourth stored id. initialize must run first: it replaces
 * any earlier ad, attaches the listener and starts loading. showAd and isAdLoaded read that ad
 * afterwards, and the listener reaches back into interstitialAd and loadRetried for its single
 * retry.
 */
package com.allenix.status;

import android.content.Context;

import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;

public class FourthInterstitialManager {
    /**
     * Created lazily on the first getInstance call.
     */
    private static FourthInterstitialManager instance = null;
    InterstitialAd interstitialAd;
    /**
     * Flipped to true by the listener's first error; initialize leaves it as it is.
     */
    boolean loadRetried = false;
    AdPreferences adPreferences;


    public static FourthInterstitialManager getInstance() {
        if (instance == null) {
            instance = new FourthInterstitialManager();
        }

        return instance;
    }

    public void showAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            if (interstitialAd.isAdInvalidated()) {
                return;
            }
            interstitialAd.show();
        }
    }

    public void initialize(Context context) {
        adPreferences = new AdPreferences(context);
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);

        // Destroys any earlier ad before a new one is built and loaded. The ad keeps the
        // application context, so a singleton holds no activity.
        destroy();
        interstitialAd = new InterstitialAd(context.getApplicationContext(), adPreferences.getAdId(AdPreferences.fbInterId4Key));
        FourthInterstitialListener fourthInterstitialListener = new FourthInterstitialListener(this);


        interstitialAd.setAdListener(fourthInterstitialListener);

        interstitialAd.loadAd();
    }


    /**
     * Dereferences the ad without a null check, so it may only be called after initialize.
     */
    public boolean isAdLoaded() {
        return interstitialAd.isAdLoaded();
    }



    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }
}
