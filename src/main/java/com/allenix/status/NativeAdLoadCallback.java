/*
 * Receives load events for one native ad requested by AdInterleavingAdapter.loadNativeAd and, on
 * success, renders it into that request's view holder. Each instance ties one NativeAd to one
 * NativeAdViewHolder; the other callbacks only log under the adapter's tag.
 */
package com.allenix.status;

import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

class NativeAdLoadCallback implements NativeAdListener {
    final AdInterleavingAdapter adapter;
    final NativeAd nativeAd;
    final NativeAdViewHolder holder;

    NativeAdLoadCallback(AdInterleavingAdapter adapter, NativeAd nativeAd, NativeAdViewHolder holder) {
        this.adapter = adapter;
        this.nativeAd = nativeAd;
        this.holder = holder;
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(adapter.tag, "Native ad clicked!");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (nativeAd == null || nativeAd != ad) {
            // only render the ad this callback was created for
            return;
        }

        holder.adContainer.setVisibility(View.VISIBLE);
        View adView = NativeAdView.render(this.adapter.config.context, nativeAd);
        // Clears whatever the holder showed before, such as an earlier ad when the holder is bound
        // again, so ads do not stack.
        holder.adContainer.removeAllViews();
        // fixed ad height of 250dp
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250,
                this.adapter.config.context.getResources().getDisplayMetrics());
        // Full width and the computed pixel height; at a display density of 2.0, 250dp becomes 500
        // pixels.
        holder.adContainer.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));

        // Lets loadNativeAd skip reloading this holder when alwaysLoad is false.
        holder.adLoaded = true;

    }

    @Override
    public void onError(Ad ad, AdError error) {
        Log.e(adapter.tag, "Native ad failed to load: " + error.getErrorMessage());
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(adapter.tag, "Native ad impression logged!");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // Native ad finished downloading all assets
        Log.e(adapter.tag, "Native ad finished downloading all assets.");
    }
}
