/*
 * Click handler for the image delete control on a saved row. It finds the item at the holder's
 * current adapter position and asks the adapter to delete that file. It then advances the
 * adapter's counter, whether or not anything was deleted.
 */
package com.allenix.status.adapters;

import android.view.View;

import com.allenix.status.model.StatusItem;

class DeleteSavedCopyListener implements View.OnClickListener {
    final SavedPicturesAdapter.SavedPictureViewHolder holder;

    DeleteSavedCopyListener(SavedPicturesAdapter.SavedPictureViewHolder savedPictureViewHolder, SavedPicturesAdapter adapter) {
        this.holder = savedPictureViewHolder;
    }

    @Override
    public void onClick(View view) {
        try {
            // The position is read at click time, so the lookup follows rows that shifted after
            // earlier removals.
            StatusItem item = this.holder.adapter.statuses.get(this.holder.getAdapterPosition());
            this.holder.adapter.deleteFile(item.getPath(), this.holder.getAdapterPosition());
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }
        this.holder.adapter.advanceCounter();
    }
}
