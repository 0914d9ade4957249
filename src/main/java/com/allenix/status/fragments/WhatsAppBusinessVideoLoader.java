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

    WhatsAppBusinessVideoLoader(VideoListFragment whatsAppFragment, File[] fileArr, String[] strArr) {
                this.fragment = whatsAppFragment;
                this.statusList = whatsAppFragment.statusList;
                this.files = fileArr;
                this.pathBuffer = strArr;
                    }

    @Override
    protected Void doInBackground(Void... voidArr) {
        String substring;
        for (int i3 = 0; i3 < this.files.length; i3++) {
                            Log.d("Files", "FileName:" + this.files[i3].getName());
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("FileName:");
                            substring = this.files[i3].getName();
                            // Drops the last four characters, so "abc.mp4" gives "abc". A name
                            // shorter than four characters makes substring throw.
                            stringBuilder.append(substring.substring(0, substring.length() - 4));
                            Log.d("Files", stringBuilder.toString());
                            if (this.files[i3].getName().endsWith(".mp4")) {
                                StringBuilder stringBuilder2 = new StringBuilder();
                                // The path comes from this fixed directory, not from the listed
                                // File, so both must name the same directory.
                                stringBuilder2.append("/storage/emulated/0/WhatsApp Business/Media/.Statuses/");
                                stringBuilder2.append(this.files[i3].getName());
                                // Only slot 0 is written, and after the loop it holds the last
                                // matched path.
                                this.pathBuffer[0] = stringBuilder2.toString();
                                substring = this.files[i3].getName();
                                // Adds to the list the fragment held when this task was made, so a
                                // reload that swaps in a new list gets no items from this task.
                                this.statusList.add(new StatusItem(this.pathBuffer[0], substring.substring(0, substring.length() - 4), 2));
                    }
                        }
                        return null;
                    }

    @Override
    protected void onPostExecute(Void voidR) {
                        super.onPostExecute(voidR);
        // An empty list still gets the adapter below, so the grid is cleared.
        if (this.statusList.toArray().length <= 0) {
                            this.fragment.emptyView.setVisibility(View.VISIBLE);
                            this.fragment.emptyView.setText("No Status Available \n Check Out some Status & come back again...");
                    }
                        // Each VideoAdapter constructed here sets the process-wide StrictMode VM
                        // policy again.
                        VideoAdapter waVideoAdapter = new VideoAdapter(this.fragment.getActivity(), this.statusList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.fragment.getActivity(), 3);
        AdInterleavingAdapter adInterleavingAdapter = AdAdapterBuilder.create(this.fragment.getContext(), this.fragment.cacheHelper.getAdId(AdPreferences.fbNativeId2Key), waVideoAdapter).build();
        gridLayoutManager.setSpanSizeLookup(new VideoSpanSizeLookup(this, adInterleavingAdapter));
        this.fragment.recyclerView.setAdapter(adInterleavingAdapter);
        this.fragment.recyclerView.setLayoutManager(gridLayoutManager);
                }
}
