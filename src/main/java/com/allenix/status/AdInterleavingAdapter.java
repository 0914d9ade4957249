package com.allenix.status;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adapter.wrapper.AdapterWrapper;

import com.facebook.ads.NativeAd;
import com.statussaver.downloadstatus.R;

/**
 * Wraps another adapter and inserts a native ad slot after every adItemInterval items. Positions
 * are mapped back before the wrapped adapter is called.
 */
public class AdInterleavingAdapter extends AdapterWrapper {

    /**
     * Must not match any view type of the wrapped adapter, since those are passed through
     * unchanged.
     */
    public static final int VIEW_TYPE_NATIVE_AD = 900;
    final String tag = AdInterleavingAdapter.class.getSimpleName();
    final AdAdapterConfig config;


    /**
     * @param config configuration of this ads adapter
     */
    AdInterleavingAdapter(AdAdapterConfig config) {
        super(config.wrappedAdapter);
        this.config = config;
        validateConfig();
        attachSpanSizeLookup();
    }

    /**
     * Convert the shifted position (including ads) to original data position
     *
     * @param position position within the shifted list
     * @return position in the original data collection
     */
    private int getOriginalPosition(int position) {
        // Subtracts the ads placed before this position. With interval 9, position 10 gives 10 -
        // 11/10 = 9, and position 8 gives 8 - 9/10 = 8.
        return position - (position + 1) / (this.config.adItemInterval + 1);
    }

    /**
     * Validate the configuration before use
     */
    private void validateConfig() {
        if (this.config.gridLayoutManager != null) {
            int spanCount = this.config.gridLayoutManager.getSpanCount();
            int adItemInterval = this.config.adItemInterval;
            // The interval must be a multiple of the column count. Interval 9 passes with 3
            // columns and throws with 4.
            if (adItemInterval % spanCount != 0) {
                throw new IllegalArgumentException(String.format("The adItemInterval (%d) is not divisible by number of columns in GridLayoutManager (%d)", adItemInterval, spanCount));
            }
        }
    }

    /**
     * Attach to the GridLayoutManager to take care of the placement of the Ad View
     */
    private void attachSpanSizeLookup() {
        if (this.config.gridLayoutManager == null) {
            return;
        }
        // Keeps the existing lookup so item positions can still defer to it.
        final GridLayoutManager.SpanSizeLookup spanSizeLookup = this.config.gridLayoutManager.getSpanSizeLookup();
        this.config.gridLayoutManager.setSpanSizeLookup(new AdAwareSpanSizeLookup(this, spanSizeLookup));
    }

    /**
     * Check if the given position after a shift is an Ad position
     *
     * @param shiftedPosition position within the shifted list (including ad)
     * @return true if the provided position is an ad position
     */
    boolean isAdPosition(int shiftedPosition) {
        // Every (interval+1)-th slot is an ad. With 9, those are positions 9, 19, 29, and so on.
        return (shiftedPosition + 1) % (this.config.adItemInterval + 1) == 0;
    }

    /**
     * Return item count including the ads
     *
     * @return the count of items in a RecyclerView. For example the adapter source has 10 items,
     * with ads interval of 2, an additional 5 positions will taken up by ads, thus returning 10+10/2=15
     */
    @Override
    public int getItemCount() {
        int adapterCount = super.getItemCount();
        // Adds one ad per full interval of source items. 18 items give 20 positions, with ads at 9
        // and 19. 17 items give 18 positions, with one ad at 9.
        return adapterCount + (adapterCount / this.config.adItemInterval);
    }




    // ---------------------- Ads code  from here -----------------------------
    public RecyclerView.ViewHolder createAdViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View container = inflater.inflate(this.config.layoutResId, parent, false);
        ViewGroup adContainer = container.findViewById(this.config.adContainerId);
        // The native ad layout sits inside the outer container, at the view with adContainerId.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, parent, false);
        adContainer.addView(adView);
        return new NativeAdViewHolder(container);
    }

    @Override
    public int getItemViewType(int position) {
        if (this.isAdPosition(position)) {
            return VIEW_TYPE_NATIVE_AD;
        }
        return super.getItemViewType(this.getOriginalPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_NATIVE_AD) {
            return this.createAdViewHolder(parent);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type comes from the shifted position, so ad slots never reach the wrapped adapter.
        int viewType = this.getItemViewType(position);
        if (viewType == VIEW_TYPE_NATIVE_AD) {
            this.loadNativeAd(holder);
        } else {
            super.onBindViewHolder(holder, this.getOriginalPosition(position));
        }
    }


    public void loadNativeAd(RecyclerView.ViewHolder holder) {
        // The cast holds because ad-type holders only come from createAdViewHolder.
        NativeAdViewHolder adViewHolder = (NativeAdViewHolder) holder;

        if (!this.config.alwaysLoad && adViewHolder.adLoaded) {
            // did not set always load, and ad is already shown by this view holder
            return;
        }

        // With alwaysLoad true, every bind requests a fresh ad for this holder.
        NativeAd nativeAd =  new NativeAd(adViewHolder.getContext(), this.config.placementId);


        NativeAdLoadCallback loadCallback = new NativeAdLoadCallback(this, nativeAd, adViewHolder);
        nativeAd.setAdListener(loadCallback);
        // initiate the load
        nativeAd.loadAd();


    }

   //  ---  facebook ad till here


}
