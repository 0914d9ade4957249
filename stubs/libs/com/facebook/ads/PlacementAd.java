/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), an ad service that is not served here.
 * Only the members the app calls; no ad is fetched.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Loading shared by the ads: a load reports on the main thread, as the SDK does. An ad with a
 * placement id loads; an empty id fails through onError.
 */
abstract class PlacementAd implements Ad {
    private final String placementId;
    AdListener listener;
    boolean loaded;
    boolean destroyed;

    PlacementAd(String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                // Any non-empty id loads here; the SDK fetches from its servers and may report no
                // fill.
                loaded = placementId != null && !placementId.isEmpty();
                if (loaded) {
                    listener.onAdLoaded(PlacementAd.this);
                } else {
                    listener.onError(PlacementAd.this, new AdError("No fill: empty placement id"));
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
