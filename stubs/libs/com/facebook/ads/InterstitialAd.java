/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), an ad service that is not served here.
 * Only the members the app calls; no ad is fetched.
 */
package com.facebook.ads;

import android.content.Context;

/**
 * A full-screen ad. show() takes a loaded ad, reports it displayed and then dismissed; it must be
 * loaded again before the next show.
 */
public class InterstitialAd extends PlacementAd {

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return destroyed;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        InterstitialAdListener interstitialListener = (InterstitialAdListener) listener;
        // Both fire at once here; the real SDK reports dismissal only when the user closes the ad.
        interstitialListener.onInterstitialDisplayed(this);
        interstitialListener.onInterstitialDismissed(this);
        return true;
    }
}
