/*
 * Click handler for the text download control on a status row. It selects a destination folder by
 * type and copies the file or directory there through the adapter. It then calls advanceCounter.
 * It uses the position captured at bind time.
 */
package com.allenix.status.adapters;

import android.view.View;

import com.allenix.status.model.StatusItem;

class SaveStatusListener implements View.OnClickListener {
    final StatusPicturesAdapter adapter;
    final int position;

    SaveStatusListener(StatusPicturesAdapter statusPicturesAdapter, int statusPosition) {
        this.adapter = statusPicturesAdapter;
        this.position = statusPosition;
    }

    @Override
    public void onClick(View view) {
        StatusItem item = this.adapter.statuses.get(this.position);
        String saveDir = "";
        // Each of the types 0 to 2 has its own folder. Other values keep the initial string and go
        // to the copy unchanged.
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
