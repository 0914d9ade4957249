/*
 * Click handler that saves one VideoAdapter item. It maps the item's type to a fixed folder and
 * hands path and folder to copyRecursive. It then calls updateCounter and asks
 * InterstitialAdManager to show an ad. The position is fixed when the listener is built.
 */
package com.allenix.status.adapters;

import android.view.View;

import com.allenix.status.InterstitialAdManager;
import com.allenix.status.model.StatusItem;

class SaveFromAdapterAdListener implements View.OnClickListener {
    final VideoAdapter adapter;
    final int position;

    SaveFromAdapterAdListener(VideoAdapter videoAdapter, int videoPosition) {
        this.adapter = videoAdapter;
        this.position = videoPosition;
    }

    @Override
    public void onClick(View view) {
        StatusItem item = this.adapter.items.get(this.position);
        String saveDir = "";
        // Types 0, 1 and 2 each pick their own folder. Any other type keeps the initial value and
        // is still copied.
        if (item.getType() == 0) {
            saveDir = "/storage/emulated/0/Status Saver/WhatsApp/";
        } else if (item.getType() == 1) {
            saveDir = "/storage/emulated/0/Status Saver/GBWhatsApp/";
        } else if (item.getType() == 2) {
            saveDir = "/storage/emulated/0/Status Saver/WhatsAppBusiness/";
        }
        this.adapter.copyRecursive(item.getPath(), saveDir);
        this.adapter.updateCounter();
        InterstitialAdManager.getInstance().showAd();
    }
}
