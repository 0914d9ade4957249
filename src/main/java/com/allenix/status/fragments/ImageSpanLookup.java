/*
 * Sets cell widths for the WhatsApp image grid: a position whose adapter view type is the
 * native-ad type takes three columns, anything else takes one.
 */
package com.allenix.status.fragments;

import androidx.recyclerview.widget.GridLayoutManager;

import com.allenix.status.AdInterleavingAdapter;

class ImageSpanLookup extends GridLayoutManager.SpanSizeLookup {
    final AdInterleavingAdapter adapter;

    ImageSpanLookup(LoadWhatsAppImagesTask task, AdInterleavingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        // view type 900 spans the whole row
        if (this.adapter.getItemViewType(position) == AdInterleavingAdapter.VIEW_TYPE_NATIVE_AD) {
            // Three equals the grid's span count, so an ad fills one full row.
            return 3;
        }
        return 1;
    }
}
