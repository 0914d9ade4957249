package com.allenix.status;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.statussaver.downloadstatus.R;

public class AdAdapterBuilder {
    private final AdAdapterConfig config;

    private AdAdapterBuilder(AdAdapterConfig config) {
        this.config = config;
    }

    /**
     * Fixed defaults: one ad after every 9 items. gridLayoutManager stays null, so adapters built
     * here skip the interval check and the span lookup.
     */
    public static AdAdapterBuilder create(Context context, String placementId, RecyclerView.Adapter wrappedAdapter) {
        AdAdapterConfig config = new AdAdapterConfig();
        config.placementId = placementId;  // the Facebook native ad placement id
        config.context = context;
        config.wrappedAdapter = wrappedAdapter;
        config.adItemInterval = 9;
        config.layoutResId = R.layout.item_facebook_native_ad_outline; // the ads view container layout resource
        config.adContainerId = R.id.ad_container;   // the id of the ads view container
        config.alwaysLoad = true;  // load a new ad every time an ad view is bound

        return new AdAdapterBuilder(config);
    }

    public AdInterleavingAdapter build() {
        return new AdInterleavingAdapter(this.config);
    }
}
