/*
 * Gives ad rows the full width of a three-column grid: positions whose view type is the native ad
 * type span all 3 columns, and any other position spans 1.
 */
package com.allenix.status.fragments;

import androidx.recyclerview.widget.GridLayoutManager;

import com.allenix.status.AdInterleavingAdapter;

class GbSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final AdInterleavingAdapter adapter;

    GbSpanSizeLookup(GbPicsLoader gbPicsLoader, AdInterleavingAdapter adInterleavingAdapter) {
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
