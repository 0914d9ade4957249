/*
 * Click handler for the body of a saved row. It chooses the image or the video viewer from the
 * file's suffix and passes the path, the type and an "atype" of "0" as string extras. It starts
 * that viewer and then asks FirstInterstitialManager to show an ad.
 */
package com.allenix.status.adapters;

import android.content.Intent;
import android.view.View;

import com.allenix.status.FirstInterstitialManager;
import com.allenix.status.ViewerActivity.ImageViewerActivity;
import com.allenix.status.ViewerActivity.VIdeoViewerActivity;
import com.allenix.status.model.StatusItem;

class OpenSavedViewerListener implements View.OnClickListener {
    final SavedPicturesAdapter.SavedPictureViewHolder holder;

    OpenSavedViewerListener(SavedPicturesAdapter.SavedPictureViewHolder savedPictureViewHolder, SavedPicturesAdapter adapter) {
        this.holder = savedPictureViewHolder;
    }

    @Override
    public void onClick(View view) {
        // The position is read at click time because this listener is attached once per holder
        // rather than on each bind.
        StatusItem item = this.holder.adapter.statuses.get(this.holder.getAdapterPosition());
        Intent intent;
        // Only a lowercase ".jpg" suffix selects the image viewer under the "image" key. Every
        // other path, such as "clip.mp4", goes to the video viewer under "video".
        if (item.getPath().endsWith(".jpg")) {
            intent = new Intent(this.holder.adapter.context, ImageViewerActivity.class);
            intent.putExtra("image", item.getPath());
            intent.putExtra("type", item.getType() + "");
        } else {
            intent = new Intent(this.holder.adapter.context, VIdeoViewerActivity.class);
            intent.putExtra("video", item.getPath());
            intent.putExtra("type", item.getType() + "");
        }
        intent.putExtra("atype", "0");
        this.holder.adapter.context.startActivity(intent);
        // The ad request comes after startActivity, so the viewer is launched whatever the ad
        // manager does.
        FirstInterstitialManager.getInstance().showAd();
    }
}
