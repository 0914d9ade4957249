/*
 * Ad callback that starts the image viewer for one status item when openViewer runs. The item is
 * fetched at that moment from the owning listener's adapter, at the listener's captured position.
 * Its path and type go as "image" and "type", with "atype" set to "1".
 */
package com.allenix.status.adapters;

import android.content.Intent;

import com.allenix.status.ViewerActivity.ImageViewerActivity;
import com.allenix.status.ads.ViewerAdCallback;
import com.allenix.status.model.StatusItem;

class OpenImageAdCallback implements ViewerAdCallback {
    final ShowImageAdListener owner;

    OpenImageAdCallback(ShowImageAdListener showImageAdListener) {
        this.owner = showImageAdListener;
    }

    @Override
    public void openViewer() {
        Intent intent;
        StatusItem statusItem = this.owner.adapter.statuses.get(this.owner.position);
        intent = new Intent(this.owner.adapter.context, ImageViewerActivity.class);
        intent.putExtra("image", statusItem.getPath());
        // Type travels as a string, for example 2 becomes "2".
        intent.putExtra("type", statusItem.getType() + "");
        intent.putExtra("atype", "1");
        this.owner.adapter.context.startActivity(intent);
    }
}
