/*
 * Click handler for the text delete control on a saved row. It reads the item at the holder's
 * position when clicked, passes its path and that position to deleteFile, and then always calls
 * advanceCounter.
 */
package com.allenix.status.adapters;

import android.view.View;

import com.allenix.status.model.StatusItem;

class DeleteSavedListener implements View.OnClickListener {
    final SavedPicturesAdapter.SavedPictureViewHolder holder;

    DeleteSavedListener(SavedPicturesAdapter.SavedPictureViewHolder savedPictureViewHolder, SavedPicturesAdapter adapter) {
        this.holder = savedPictureViewHolder;
    }

    @Override
    public void onClick(View view) {
        try {
            StatusItem item = this.holder.adapter.statuses.get(this.holder.getAdapterPosition());
            // Only ArrayIndexOutOfBoundsException is swallowed here; any other exception from the
            // lookup or the delete propagates and skips advanceCounter.
            this.holder.adapter.deleteFile(item.getPath(), this.holder.getAdapterPosition());
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }
        this.holder.adapter.advanceCounter();
    }
}
