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

/**
 * Collects only .mp4 files from the WhatsApp Business status directory for VideoListFragment. It
 * wraps VideoAdapter in an ad adapter keyed by fbNativeId2Key.
 */
class WhatsAppBusinessVideoLoader extends AsyncTask<Void, Void, Void> {
    final VideoListFragment fragment;
    final ArrayList<StatusItem> statusList;
    final File[] files;
    final String[] pathBuffer;

    WhatsAppBusinessVideoLoader(VideoListFragment whatsAppFragment, File[] files, String[] pathBuffer) {
        this.fragment = whatsAppFragment;
        this.statusList = whatsAppFragment.statusList;
        this.files = files;
        this.pathBuffer = pathBuffer;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        for (int i = 0; i < this.files.length; i++) {
            Log.d("Files", "FileName:" + this.files[i].getName());
            // Drops the last four characters, so "abc.mp4" gives "abc". A name
            // shorter than four characters makes substring throw.
            Log.d("Files", "FileName:" + this.files[i].getName().substring(0, this.files[i].getName().length() - 4));
            if (this.files[i].getName().endsWith(".mp4")) {
                // The path comes from this fixed directory, not from the listed
                // File, so both must name the same directory.
                // Only slot 0 is written, and after the loop it holds the last
                // matched path.
                this.pathBuffer[0] = "/storage/emulated/0/WhatsApp Business/Media/.Statuses/" + this.files[i].getName();
                // Adds to the list the fragment held when this task was made, so a
                // reload that swaps in a new list gets no items from this task.
                this.statusList.add(new StatusItem(this.pathBuffer[0], this.files[i].getName().substring(0, this.files[i].getName().length() - 4), 2));
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // An empty list still gets the adapter below, so the grid is cleared.
        if (this.statusList.toArray().length <= 0) {
            this.fragment.emptyView.setVisibility(View.VISIBLE);
            this.fragment.emptyView.setText("No Status Available \n Check Out some Status & come back again...");
        }
        // Each VideoAdapter constructed here sets the process-wide StrictMode VM
        // policy again.
        VideoAdapter waVideoAdapter = new VideoAdapter(this.fragment.getActivity(), this.statusList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.fragment.getActivity(), 3);
        AdInterleavingAdapter adInterleavingAdapter = AdAdapterBuilder.create(this.fragment.getContext(), this.fragment.adPreferences.getAdId(AdPreferences.fbNativeId2Key), waVideoAdapter).build();
        gridLayoutManager.setSpanSizeLookup(new VideoSpanSizeLookup(this, adInterleavingAdapter));
        this.fragment.recyclerView.setAdapter(adInterleavingAdapter);
        this.fragment.recyclerView.setLayoutManager(gridLayoutManager);
    }
}
