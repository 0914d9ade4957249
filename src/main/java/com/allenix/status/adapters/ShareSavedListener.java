/*
 * Share handler for the text share control on a saved row. It looks up the item at the holder's
 * position when clicked and picks image/jpg for ".jpg" or video/mp4 for ".mp4". Any other suffix
 * shares nothing, and the counter always advances.
 */
package com.allenix.status.adapters;

import android.view.View;

import com.allenix.status.model.StatusItem;

class ShareSavedListener implements View.OnClickListener {
    final SavedPicturesAdapter.SavedPictureViewHolder holder;

    ShareSavedListener(SavedPicturesAdapter.SavedPictureViewHolder savedPictureViewHolder, SavedPicturesAdapter adapter) {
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
