/*
 * Row click handler that hands AdDispatcher a callback for this position. The image viewer opens
 * only when that callback's openViewer is called.
 */
package com.allenix.status.adapters;

import android.view.View;

import com.allenix.status.ads.AdDispatcher;

class ShowImageAdListener implements View.OnClickListener {
    final StatusPicturesAdapter adapter;
    final int position;

    ShowImageAdListener(StatusPicturesAdapter statusPicturesAdapter, int position) {
        this.adapter = statusPicturesAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AdDispatcher.getInstance().show(new OpenImageAdCallback(this));
    }
}
