/*
 * Scans a listed GBWhatsApp statuses folder for .mp4 files off the UI thread, then shows them in a
 * three-column grid with native ads mixed in. doInBackground turns each match into a StatusItem
 * and appends it straight into the fragment's own statuses list, which this task shares by
 * reference. On the UI thread, onPostExecute wraps a VideoAdapter over that list in an
 * ad-interleaving adapter. It gives the grid a HeaderSpanLookup over that same wrapper and
 * installs both on the fragment's RecyclerView.
 */
package com.allenix.status.fragments;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.allenix.status.AdAdapterBuilder;
import com.allenix.status.AdInterleavingAdapter;
import com.allenix.status.AdPreferences;
import com.allenix.status.adapters.VideoAdapter;
import com.allenix.status.model.StatusItem;

import java.io.File;
import java.util.ArrayList;

class LoadGbVideosTask extends AsyncTask<Void, Void, Void> {
    final GbWhatsAppVideosFragment fragment;
    final ArrayList<StatusItem> statuses;
    final File[] files;
    final String[] paths;

    LoadGbVideosTask(GbWhatsAppVideosFragment fragment, File[] files, String[] paths) {
        this.fragment = fragment;
        // Shares the fragment's list rather than copying it, so the items added here are the ones
        // the adapter later shows.
        this.statuses = fragment.statuses;
        this.files = files;
        this.paths = paths;
    }

    @Override
    protected Void doInBackground(Void... voids) {

        for (int i = 0; i < this.files.length; i++) {

            Log.d("Files", "FileName:" + this.files[i].getName());

            // Drops the last four characters, e.g. 'clip.mp4' logs 'clip'.
            Log.d("Files", "FileName:" + this.files[i].getName().substring(0, this.files[i].getName().length() - 4));

            if (this.files[i].getName().endsWith(".mp4")) {
                // The path is built from a fixed folder plus the name, not from the File; paths[0]
                // is one slot reused for each match.
                this.paths[0] = "/storage/emulated/0/GBWhatsApp/Media/.Statuses/" + this.files[i].getName();
                StatusItem statusItem = new StatusItem(this.paths[0], this.files[i].getName().substring(0, this.files[i].getName().length() - 4), 1);
                this.statuses.add(statusItem);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // With no matches the message appears, but the adapters below are still installed, leaving
        // an empty grid.
        if (this.statuses.toArray().length <= 0) {
            this.fragment.emptyText.setVisibility(View.VISIBLE);
            this.fragment.emptyText.setText("No Status Available \n Check Out some Status & come back again...");
        }
        VideoAdapter videoAdapter = new VideoAdapter(this.fragment.getActivity(), this.statuses);
        GridLayoutManager layoutManager = new GridLayoutManager(this.fragment.getActivity(), 3);
        AdInterleavingAdapter adAdapter = AdAdapterBuilder.create(this.fragment.getContext(),
                this.fragment.adPreferences.getAdId(AdPreferences.fbNativeId2Key),
                videoAdapter).build();
        layoutManager.setSpanSizeLookup(new HeaderSpanLookup(this, adAdapter));
        this.fragment.recyclerView.setAdapter(adAdapter);
        this.fragment.recyclerView.setLayoutManager(layoutManager);
    }
}
