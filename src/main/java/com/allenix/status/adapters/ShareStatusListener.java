/*
 * Share handler for the text share control on a status row. It picks the MIME type from the path
 * suffix, shares nothing for suffixes other than ".jpg" or ".mp4", and then always advances the
 * adapter's counter.
 */
package com.allenix.status.adapters;

import android.view.View;

import com.allenix.status.model.StatusItem;

class ShareStatusListener implements View.OnClickListener {
    final StatusPicturesAdapter adapter;
    final int position;

    ShareStatusListener(StatusPicturesAdapter statusPicturesAdapter, int position) {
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
