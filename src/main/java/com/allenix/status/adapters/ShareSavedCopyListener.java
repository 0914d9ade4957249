/*
 * Share handler for the image share control on a saved row. It reads the item at the holder's
 * current position and shares it through the adapter as image/jpg or video/mp4 by suffix. Other
 * suffixes are not shared, and advanceCounter runs either way.
 */
package com.allenix.status.adapters;

import android.view.View;

import com.allenix.status.model.StatusItem;

class ShareSavedCopyListener implements View.OnClickListener {
    final SavedPicturesAdapter.SavedPictureViewHolder holder;

    ShareSavedCopyListener(SavedPicturesAdapter.SavedPictureViewHolder savedPictureViewHolder, SavedPicturesAdapter adapter) {
        this.holder = savedPictureViewHolder;
    }

    @Override
    public void onClick(View view) {
        StatusItem item = this.holder.adapter.statuses.get(this.holder.getAdapterPosition());
        if (item.getPath().endsWith(".jpg")) {
            this.holder.adapter.shareFile("image/jpg", item.getPath());
        } else if (item.getPath().endsWith(".mp4")) {
            this.holder.adapter.shareFile("video/mp4", item.getPath());
        }
        this.holder.adapter.advanceCounter();
    }
}
