/*
 * Used by the video loader's three-column grid: a position whose view type is the native ad type
 * takes all 3 columns, and any other position takes 1.
 */
package com.allenix.status.fragments;

import androidx.recyclerview.widget.GridLayoutManager;

import com.allenix.status.AdInterleavingAdapter;

class VideoSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final AdInterleavingAdapter adapter;

    VideoSpanSizeLookup(WhatsAppBusinessVideoLoader loader, AdInterleavingAdapter adInterleavingAdapter) {
        this.adapter = adInterleavingAdapter;
    }

    @Override
    public int getSpanSize(int position) {

        if (this.adapter.getItemViewType(position) == AdInterleavingAdapter.VIEW_TYPE_NATIVE_AD) {
            return 3;
        }
        return 1;
    }
}
