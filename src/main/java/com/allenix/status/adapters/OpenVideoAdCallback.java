/*
 * Ad callback that starts the video viewer for one VideoAdapter item when openViewer runs. The
 * item is read from the adapter's items at the owning listener's position at that moment. Its
 * path, its type as a string and an "atype" of "1" are passed as extras.
 */
package com.allenix.status.adapters;

import android.content.Intent;

import com.allenix.status.ViewerActivity.VIdeoViewerActivity;
import com.allenix.status.ads.ViewerAdCallback;
import com.allenix.status.model.StatusItem;

class OpenVideoAdCallback implements ViewerAdCallback {
    final ShowVideoAdListener owner;

    OpenVideoAdCallback(ShowVideoAdListener showVideoAdListener) {
        this.owner = showVideoAdListener;
    }

    @Override
    public void openViewer() {
        StatusItem item = this.owner.adapter.items.get(this.owner.position);
        Intent intent = new Intent(this.owner.adapter.context, VIdeoViewerActivity.class);
        intent.putExtra("video", item.getPath());
        intent.putExtra("type", item.getType() + "");
        intent.putExtra("atype", "1");
        this.owner.adapter.context.startActivity(intent);
    }
}
