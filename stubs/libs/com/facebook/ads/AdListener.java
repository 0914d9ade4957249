/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), an ad service that is not served here.
 * Only the members the app calls; no ad is fetched.
 */
package com.facebook.ads;

/**
 * The callbacks that every kind of ad reports.
 */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
