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
 * Collects .jpg and gif files from the GBWhatsApp status directory into the fragment's list in the
 * background. It then shows them in an ad-interleaving 3-column grid.
 */
class GbPicsLoader extends AsyncTask<Void, Void, Void> {
    final GbStatusFragment fragment;
    final ArrayList<StatusItem> statusList;
    final File[] files;
    final String[] pathBuffer;

    GbPicsLoader(GbStatusFragment gbStatusFragment, File[] fileArr, String[] strArr) {
        this.fragment = gbStatusFragment;
        this.statusList = gbStatusFragment.statusList;
        this.files = fileArr;
        this.pathBuffer = strArr;
    }

    @Override
    protected Void doInBackground(Void... voidArr) {
        String substring;
        for (int i2 = 0; i2 < this.files.length; i2++) {
            Log.d("Files", "FileName:" + this.files[i2].getName());
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("FileName:");
            substring = this.files[i2].getName();
            // Drops the last four characters, so "abc.jpg" gives "abc". Names shorter than four
            // characters make substring throw.
            stringBuilder.append(substring.substring(0, substring.length() - 4));
            Log.d("Files", stringBuilder.toString());
            if (this.files[i2].getName().endsWith(".jpg") || this.files[i2].getName().endsWith("gif")) {
                StringBuilder stringBuilder2 = new StringBuilder();
                // The path is rebuilt from this fixed directory and must match the one listed in
                // GbStatusFragment.loadStatuses.
                stringBuilder2.append("/storage/emulated/0/GBWhatsApp/Media/.Statuses/");
                stringBuilder2.append(this.files[i2].getName());
                this.pathBuffer[0] = stringBuilder2.toString();
                substring = this.files[i2].getName();
                // Adds to the list the fragment held when this task was made, so a reload that
                // swaps in a new list gets no items from this task.
                this.statusList.add(new StatusItem(this.pathBuffer[0], substring.substring(0, substring.length() - 4), 1));
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void voidR) {
        super.onPostExecute(voidR);

        // An empty list still installs the adapter below, leaving an empty grid.
        if(this.statusList.toArray().length <= 0) {
            this.fragment.emptyView.setVisibility(View.VISIBLE);
            this.fragment.emptyView.setText("No Status Available \n Check Out some Status & come back again...");
        }
        StatusPicturesAdapter waPicturesAdapter = new StatusPicturesAdapter(this.fragment.getActivity(), this.statusList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.fragment.getActivity(), 3);
        // Uses the same fbNativeId1Key ad id as the business picture grid.
        AdInterleavingAdapter adInterleavingAdapter = AdAdapterBuilder.create(this.fragment.getContext(), this.fragment.cacheHelper.getAdId(AdPreferences.fbNativeId1Key), waPicturesAdapter).build();
        gridLayoutManager.setSpanSizeLookup(new GbSpanSizeLookup(this, adInterleavingAdapter));
        this.fragment.recyclerView.setAdapter(adInterleavingAdapter);
        this.fragment.recyclerView.setLayoutManager(gridLayoutManager);
    }
}
