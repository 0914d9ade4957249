/*
 * Makes native ad rows of the interleaving adapter span all 3 grid columns and gives every other
 * position a single column, so ads show as full-width rows between pictures.
 */
package com.allenix.status.fragments;

import androidx.recyclerview.widget.GridLayoutManager;

import com.allenix.status.AdInterleavingAdapter;

class StatusSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final AdInterleavingAdapter adapter;

    StatusSpanSizeLookup(WhatsAppBusinessPicsLoader waPicsLoader, AdInterleavingAdapter adInterleavingAdapter) {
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
