/*
 * Click handler that passes AdDispatcher a callback for this VideoAdapter position. The video
 * viewer starts only when openViewer is invoked on it.
 */
package com.allenix.status.adapters;

import android.view.View;

import com.allenix.status.ads.AdDispatcher;

class ShowVideoAdListener implements View.OnClickListener {
    final VideoAdapter adapter;
    final int position;

    ShowVideoAdListener(VideoAdapter videoAdapter, int position) {
        this.adapter = videoAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AdDispatcher.getInstance().show(new OpenVideoAdCallback(this));
    }
}
