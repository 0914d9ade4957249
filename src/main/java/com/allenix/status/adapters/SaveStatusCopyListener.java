/*
 * Click handler for the image download control on a status row. It chooses a fixed folder from the
 * item's type, copies the item into it with copyFileOrDirectory, then advances the adapter's
 * counter. The index is the one captured when the row was last bound.
 */
package com.allenix.status.adapters;

import android.view.View;

import com.allenix.status.model.StatusItem;

class SaveStatusCopyListener implements View.OnClickListener {
    final StatusPicturesAdapter adapter;
    final int position;

    SaveStatusCopyListener(StatusPicturesAdapter statusPicturesAdapter, int statusPosition) {
        this.adapter = statusPicturesAdapter;
        this.position = statusPosition;
    }

    @Override
    public void onClick(View view) {
        StatusItem item = this.adapter.statuses.get(this.position);
        String saveDir = "";
        // Types 0, 1 and 2 map to three folders. Any other type leaves the initial value and the
        // copy still runs.
        if (item.getType() == 0) {
            saveDir = "/storage/emulated/0/Status Saver/WhatsApp/";
        } else if (item.getType() == 1) {
            saveDir = "/storage/emulated/0/Status Saver/GBWhatsApp/";
        } else if (item.getType() == 2) {
            saveDir = "/storage/emulated/0/Status Saver/WhatsAppBusiness/";
        }
        this.adapter.copyFileOrDirectory(item.getPath(), saveDir);
        this.adapter.advanceCounter();
    }
}
