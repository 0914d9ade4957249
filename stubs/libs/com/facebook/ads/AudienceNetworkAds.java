/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), an ad service that is not served here.
 * Only the members the app calls; no ad is fetched.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    /**
     * The SDK begins its own initialization here; this body ignores the context and does nothing.
     */
    public static void initialize(Context context) {
    }

    /**
     * The stand-in never runs a process of its own, so the app is never in it.
     */
    public static boolean isInAdsProcess(Context context) {
        return false;
    }
}
