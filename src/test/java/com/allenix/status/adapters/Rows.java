/*
 * Returns an adapter's own item list, picking the field by the adapter's class. Any adapter that
 * is neither a StatusPicturesAdapter nor a VideoAdapter is cast to SavedPicturesAdapter, and that
 * cast throws ClassCastException for any other class.
 */
package com.allenix.status.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.allenix.status.model.StatusItem;

import java.util.List;

/**
 * Reads the items that a list adapter of the app shows.
 */
public final class Rows {

    public static List<StatusItem> items(RecyclerView.Adapter<?> adapter) {
        if (adapter instanceof StatusPicturesAdapter) {
            return ((StatusPicturesAdapter) adapter).statuses;
        }
        if (adapter instanceof VideoAdapter) {
            return ((VideoAdapter) adapter).items;
        }
        return ((SavedPicturesAdapter) adapter).statuses;
    }
}
