/*
 * Click handler that saves one VideoAdapter item with no ad step. It picks a folder from the
 * item's type, calls copyRecursive with the path and that folder, then calls updateCounter. The
 * position is fixed at construction.
 */
package com.allenix.status.adapters;

import android.view.View;

import com.allenix.status.model.StatusItem;

class SaveFromAdapterListener implements View.OnClickListener {
    final VideoAdapter adapter;
    final int position;

    SaveFromAdapterListener(VideoAdapter videoAdapter, int videoPosition) {
        this.adapter = videoAdapter;
        this.position = videoPosition;
    }

    @Override
    public void onClick(View view) {
        StatusItem item = this.adapter.items.get(this.position);
        String saveDir = "";
        // Only types 0 to 2 set a folder; other types pass the initial value unchanged.
        if (item.getType() == 0) {
            saveDir = "/storage/emulated/0/Status Saver/WhatsApp/";
        } else if (item.getType() == 1) {
            saveDir = "/storage/emulated/0/Status Saver/GBWhatsApp/";
        } else if (item.getType() == 2) {
            saveDir = "/storage/emulated/0/Status Saver/WhatsAppBusiness/";
        }
        this.adapter.copyRecursive(item.getPath(), saveDir);
        this.adapter.updateCounter();
    }
}
