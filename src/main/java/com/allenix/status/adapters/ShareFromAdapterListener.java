/*
 * Share handler for one VideoAdapter item at a position captured when it was built. It sends
 * ".jpg" paths as image/jpg and ".mp4" paths as video/mp4, ignores other suffixes, and always ends
 * with updateCounter.
 */
package com.allenix.status.adapters;

import android.view.View;

import com.allenix.status.model.StatusItem;

class ShareFromAdapterListener implements View.OnClickListener {
    final VideoAdapter adapter;
    final int position;

    ShareFromAdapterListener(VideoAdapter videoAdapter, int position) {
        this.adapter = videoAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        StatusItem item = this.adapter.items.get(this.position);
        if (item.getPath().endsWith(".jpg")) {
            this.adapter.shareFile("image/jpg", item.getPath());
        } else if (item.getPath().endsWith(".mp4")) {
            this.adapter.shareFile("video/mp4", item.getPath());
        }
        this.adapter.updateCounter();
    }
}
