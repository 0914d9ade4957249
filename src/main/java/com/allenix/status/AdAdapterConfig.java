/*
 * Plain holder of settings that the builder fills and the interleaving adapter, span lookup and ad
 * load callback read directly.
 */
package com.allenix.status;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class AdAdapterConfig {
    RecyclerView.Adapter wrappedAdapter;
    String placementId;
    Context context;
    int adItemInterval;
    int layoutResId;
    int adContainerId;
    GridLayoutManager gridLayoutManager;
    boolean alwaysLoad;
}
