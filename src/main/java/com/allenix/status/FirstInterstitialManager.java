/*
 * Keeps one process-wide interstitial built from the stored first interstitial id. initialize
 * reads the id, destroys any earlier ad, builds a new one and starts loading; showAd then shows it
 * only when it is loaded and not invalidated. The listener shares the ad and the retry flag with
 * this class.
 */
package com.allenix.status;

import android.content.Context;

import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;

public class FirstInterstitialManager {
    /**
     * Created lazily by the first getInstance call.
     */
    private static FirstInterstitialManager instance = null;
    InterstitialAd interstitialAd;
    /**
     * Set by the listener when it uses its one retry; initialize does not clear it.
     */
    boolean loadRetried = false;
    AdPreferences adPreferences;


    public static FirstInterstitialManager getInstance() {
        if (instance == null) {
            instance = new FirstInterstitialManager();
        }

        return instance;
    }

    /**
     * Does nothing before initialize, while loading is still running, or when the loaded ad has
     * been invalidated.
     */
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
        interstitialAd = new InterstitialAd(context.getApplicationContext(), adPreferences.getAdId(AdPreferences.fbInterId1Key));
        FirstInterstitialListener firstInterstitialListener = new FirstInterstitialListener(this);


        interstitialAd.setAdListener(firstInterstitialListener);

        interstitialAd.loadAd();
    }




    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }
}
