/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), an ad service that is not served here.
 * Only the members the app calls; no ad is fetched.
 */
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends PlacementAd {

    public NativeAd(Context context, String placementId) {
        // Context goes unused here, unlike the SDK.
        super(placementId);
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }
}
