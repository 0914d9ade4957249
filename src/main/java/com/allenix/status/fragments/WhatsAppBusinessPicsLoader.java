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

/**
 * Collects .jpg and gif status files into the fragment's statusList off the main thread.
 * Afterwards it installs an ad-interleaving grid adapter on the main thread.
 */
class WhatsAppBusinessPicsLoader extends AsyncTask<Void, Void, Void> {
    final WhatsAppBusinessStatusFragment fragment;
    final ArrayList<StatusItem> statusList;
    final File[] files;
    final String[] pathBuffer;

    WhatsAppBusinessPicsLoader(WhatsAppBusinessStatusFragment whatsAppBusinessStatusFragment, File[] files, String[] pathBuffer) {
        this.fragment = whatsAppBusinessStatusFragment;
        this.statusList = whatsAppBusinessStatusFragment.statusList;
        this.files = files;
        this.pathBuffer = pathBuffer;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        for (int i = 0; i < this.files.length; i++) {
            Log.d("Files", "FileName:" + this.files[i].getName());
            // Drops the last four characters, so "abc.jpg" gives "abc". A name shorter than four
            // characters makes substring throw and ends the task.
            Log.d("Files", "FileName:" + this.files[i].getName().substring(0, this.files[i].getName().length() - 4));
            if (this.files[i].getName().endsWith(".jpg") || this.files[i].getName().endsWith("gif")) {
                // The item path is rebuilt from this fixed directory, not taken from the File, so
                // it must match the directory that loadStatuses lists.
                // Only slot 0 is used, and it holds the last matched path when the loop ends.
                this.pathBuffer[0] = "/storage/emulated/0/WhatsApp Business/Media/.Statuses/" + this.files[i].getName();
                // Adds to the list the fragment held when this task was made, so a reload that
                // swaps in a new list gets no items from this task.
                this.statusList.add(new StatusItem(this.pathBuffer[0], this.files[i].getName().substring(0, this.files[i].getName().length() - 4), 2));
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        // An empty list still gets an adapter and layout manager below, so the grid is emptied as
        // well.
        if( this.statusList.toArray().length <= 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.emptyView.setText("No Status Available \n Check Out some Status & come back again...");
        }

        StatusPicturesAdapter businessPicturesAdapter = new StatusPicturesAdapter( fragment.getActivity(),  this.statusList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager( fragment.getActivity(), 3);
        // Picture grids use the fbNativeId1Key ad id, while the video grid uses fbNativeId2Key.
        AdInterleavingAdapter adInterleavingAdapter = AdAdapterBuilder.create( fragment.getContext(), fragment.adPreferences.getAdId(AdPreferences.fbNativeId1Key), businessPicturesAdapter)
                .build();
        gridLayoutManager.setSpanSizeLookup(new StatusSpanSizeLookup(this, adInterleavingAdapter));
         fragment.recyclerView.setAdapter(adInterleavingAdapter);
         fragment.recyclerView.setLayoutManager(gridLayoutManager);
    }
}
