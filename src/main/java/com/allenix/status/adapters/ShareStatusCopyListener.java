/*
 * Share handler for the image share control on a status row, using the position captured at bind
 * time. A ".jpg" path is shared as image/jpg and a ".mp4" path as video/mp4. advanceCounter runs
 * even when no suffix matched.
 */
package com.allenix.status.adapters;

import android.view.View;

import com.allenix.status.model.StatusItem;

class ShareStatusCopyListener implements View.OnClickListener {
    final StatusPicturesAdapter adapter;
    final int position;

    ShareStatusCopyListener(StatusPicturesAdapter statusPicturesAdapter, int position) {
        this.adapter = statusPicturesAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        StatusItem item = this.adapter.statuses.get(this.position);
        if (item.getPath().endsWith(".jpg")) {
            this.adapter.shareFile("image/jpg", item.getPath());
        } else if (item.getPath().endsWith(".mp4")) {
            this.adapter.shareFile("video/mp4", item.getPath());
        }
        this.adapter.advanceCounter();
    }
}
