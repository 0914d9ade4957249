package com.allenix.status;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Wraps the grid's previous lookup. Ad positions take the whole row, and every other position
 * takes the span the wrapped lookup reports.
 */
class AdAwareSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final AdInterleavingAdapter adapter;
    final GridLayoutManager.SpanSizeLookup spanSizeLookup;

    AdAwareSpanSizeLookup(AdInterleavingAdapter adapter, GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        this.adapter = adapter;
        this.spanSizeLookup = spanSizeLookup;
    }

    @Override
    public int getSpanSize(int position) {
        if (this.adapter.isAdPosition(position)) {
            return this.adapter.config.gridLayoutManager.getSpanCount();
        }
        return this.spanSizeLookup.getSpanSize(position);
    }
}
