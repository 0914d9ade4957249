/*
 * Background task that turns a directory listing into status items and then installs the grid.
 * doInBackground keeps names ending in .jpg or gif, builds each item's path from a fixed statuses
 * directory plus the file name, and appends the items to the list taken from the fragment at
 * construction. onPostExecute runs on the main thread: it shows the empty message when nothing
 * matched, wraps a StatusPicturesAdapter in an AdInterleavingAdapter built with the fbNativeId1Key
 * ad id, and installs a three-column GridLayoutManager that uses GbSpanSizeLookup.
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

class GbPicsLoader extends AsyncTask<Void, Void, Void> {
    final GbStatusFragment fragment;
    final ArrayList<StatusItem> statusList;
    final File[] files;
    final String[] pathBuffer;

    GbPicsLoader(GbStatusFragment gbStatusFragment, File[] files, String[] pathBuffer) {
        this.fragment = gbStatusFragment;
        this.statusList = gbStatusFragment.statusList;
        this.files = files;
        this.pathBuffer = pathBuffer;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        for (int i = 0; i < this.files.length; i++) {
            Log.d("Files", "FileName:" + this.files[i].getName());
            // Titles drop the last four characters, so a.jpg gives a and x.gif gives x; a name
            // shorter than four characters makes substring throw.
            Log.d("Files", "FileName:" + this.files[i].getName().substring(0, this.files[i].getName().length() - 4));
            if (this.files[i].getName().endsWith(".jpg") || this.files[i].getName().endsWith("gif")) {
                // Only slot 0 of pathBuffer is written; each match overwrites it, so after the
                // loop it holds the last matched path.
                this.pathBuffer[0] = "/storage/emulated/0/GBWhatsApp/Media/.Statuses/" + this.files[i].getName();
                // Adds to the list the fragment held when this task was made, so a reload that
                // swaps in a new list gets no items from this task.
                this.statusList.add(new StatusItem(this.pathBuffer[0], this.files[i].getName().substring(0, this.files[i].getName().length() - 4), 1));
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        // With no items the empty message is shown, but the adapter and grid are still installed
        // below.
        if(this.statusList.toArray().length <= 0) {
            this.fragment.emptyView.setVisibility(View.VISIBLE);
            this.fragment.emptyView.setText("No Status Available \n Check Out some Status & come back again...");
        }
        StatusPicturesAdapter gbPicturesAdapter = new StatusPicturesAdapter(this.fragment.getActivity(), this.statusList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.fragment.getActivity(), 3);
        // The RecyclerView sees the interleaving adapter's positions and view types, and these are
        // what the span lookup queries.
        AdInterleavingAdapter adInterleavingAdapter = AdAdapterBuilder.create(this.fragment.getContext(), this.fragment.adPreferences.getAdId(AdPreferences.fbNativeId1Key), gbPicturesAdapter).build();
        gridLayoutManager.setSpanSizeLookup(new GbSpanSizeLookup(this, adInterleavingAdapter));
        this.fragment.recyclerView.setAdapter(adInterleavingAdapter);
        this.fragment.recyclerView.setLayoutManager(gridLayoutManager);
    }
}
