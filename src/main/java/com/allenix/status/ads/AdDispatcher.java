/*
 * Lazily made singleton that puts the fourth interstitial in front of opening a viewer.
 */
package com.allenix.status.ads;

import com.allenix.status.FourthInterstitialManager;

/**
 * Gate in front of the status viewers: it shows the Fb_Inter_Id_4 interstitial when one is loaded,
 * then opens the viewer either way.
 */
public class AdDispatcher {
    private static AdDispatcher instance;

    public static AdDispatcher getInstance() {
        if (instance == null) {
            instance = new AdDispatcher();
        }
        return instance;
    }

    /**
     * The ad is shown only when loaded. openViewer is called in the same call, right after showAd
     * returns, so the viewer opens whether or not an ad appeared.
     */
    public void show(ViewerAdCallback callback) {
        if (FourthInterstitialManager.getInstance().isAdLoaded()) {
            FourthInterstitialManager.getInstance().showAd();
        }
        callback.openViewer();
    }
}
