/*
 * Finds WhatsApp status images in a listed folder off the UI thread and shows them in a
 * three-column grid with native ads mixed in. doInBackground keeps names ending in .jpg or gif,
 * makes a StatusItem for each and appends it to the fragment's statuses list, which it shares by
 * reference. onPostExecute wraps a StatusPicturesAdapter over that list in an ad-interleaving
 * adapter keyed by fbNativeId1Key. It then gives the grid an ImageSpanLookup over that same
 * wrapper.
 */
package com.allenix.status.fragments;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.allenix.status.AdAdapterBuilder;
import com.allenix.status.AdInterleavingAdapter;
import com.allenix.status.AdPreferences;
import com.allenix.status.adapters.StatusPicturesAdapter;
import com.allenix.status.model.StatusItem;

import java.io.File;
import java.util.ArrayList;

class LoadWhatsAppImagesTask extends AsyncTask<Void, Void, Void> {
    final WhatsAppPicturesFragment fragment;
    final ArrayList<StatusItem> statuses;
    final File[] files;
    final String[] paths;

    LoadWhatsAppImagesTask(WhatsAppPicturesFragment fragment, File[] files, String[] paths) {
        this.fragment = fragment;
        this.statuses = fragment.statuses;
        this.files = files;
        this.paths = paths;
    }

    @Override
    protected Void doInBackground(Void... voids) {

        for (int i = 0; i < this.files.length; i++) {

            Log.d("Files", "FileName:" + this.files[i].getName());

            // Logs the name minus its last four characters, e.g. 'pic.jpg' gives 'pic'.
            Log.d("Files", "FileName:" + this.files[i].getName().substring(0, this.files[i].getName().length() - 4));

            if (this.files[i].getName().endsWith(".jpg") || this.files[i].getName().endsWith("gif")) {
                //noinspection SpellCheckingInspection
                this.paths[0] = "/storage/emulated/0/WhatsApp/Media/.Statuses/" + this.files[i].getName();
                // The WhatsApp tasks pass 0 as the last argument, where the GB and saved-media
                // tasks pass 1.
                StatusItem statusItem = new StatusItem(this.paths[0], this.files[i].getName().substring(0, this.files[i].getName().length() - 4), 0);
                this.statuses.add(statusItem);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (this.statuses.toArray().length <= 0) {
            this.fragment.emptyText.setVisibility(View.VISIBLE);
            this.fragment.emptyText.setText("No Status Available \n Check Out some Status & come back again...");
        }
        StatusPicturesAdapter adapter = new StatusPicturesAdapter(this.fragment.getActivity(), this.statuses);
        GridLayoutManager layoutManager = new GridLayoutManager(this.fragment.getActivity(), 3);
        AdInterleavingAdapter adAdapter = AdAdapterBuilder.create(this.fragment.getContext(),
                this.fragment.adPreferences.getAdId(AdPreferences.fbNativeId1Key),
                adapter)
                .build();
        // The lookup must read the same wrapper the RecyclerView shows, so that ad positions get
        // the full row.
        layoutManager.setSpanSizeLookup(new ImageSpanLookup(this, adAdapter));
        this.fragment.recyclerView.setAdapter(adAdapter);
        this.fragment.recyclerView.setLayoutManager(layoutManager);
    }
}
