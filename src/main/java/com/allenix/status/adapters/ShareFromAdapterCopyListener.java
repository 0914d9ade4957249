/*
 * Click handler that shares one VideoAdapter item by suffix: ".jpg" as image/jpg, ".mp4" as
 * video/mp4, and any other suffix not at all. It calls updateCounter in every case. The position
 * is fixed at construction.
 */
package com.allenix.status.adapters;

import android.view.View;

import com.allenix.status.model.StatusItem;

class ShareFromAdapterCopyListener implements View.OnClickListener {
    final VideoAdapter adapter;
    final int position;

    ShareFromAdapterCopyListener(VideoAdapter videoAdapter, int position) {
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
