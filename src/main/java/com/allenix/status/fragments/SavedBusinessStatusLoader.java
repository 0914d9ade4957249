package com.allenix.status.fragments;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.allenix.status.adapters.SavedPicturesAdapter;
import com.allenix.status.model.StatusItem;

import java.io.File;
import java.util.ArrayList;

/**
 * Unlike the status loaders it also accepts .mp4. It lists saved copies from the Status Saver
 * directory and uses a plain adapter without ads.
 */
class SavedBusinessStatusLoader extends AsyncTask<Void, Void, Void> {
    final SavedBusinessStatusFragment fragment;
    final ArrayList<StatusItem> statusList;
    final File[] files;
    final String[] pathBuffer;

    SavedBusinessStatusLoader(SavedBusinessStatusFragment savedBusinessStatusFragment, File[] fileArr, String[] strArr) {
        this.fragment = savedBusinessStatusFragment;
        this.statusList = savedBusinessStatusFragment.statusList;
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
            // Drops the last four characters, so "abc.mp4" gives "abc". A name shorter than four
            // characters makes substring throw.
            stringBuilder.append(substring.substring(0, substring.length() - 4));
            Log.d("Files", stringBuilder.toString());
            if (this.files[i3].getName().endsWith(".jpg") || this.files[i3].getName().endsWith("gif") || this.files[i3].getName().endsWith(".mp4")) {
                StringBuilder stringBuilder2 = new StringBuilder();
                // This must match the directory listed in
                // SavedBusinessStatusFragment.loadStatuses.
                stringBuilder2.append("/storage/emulated/0/Status Saver/WhatsAppBusiness/");
                stringBuilder2.append(this.files[i3].getName());
                this.pathBuffer[0] = stringBuilder2.toString();
                substring = this.files[i3].getName();
                // Adds to the list the fragment held when this task was made, so a reload that
                // swaps in a new list gets no items from this task.
                this.statusList.add(new StatusItem(this.pathBuffer[0], substring.substring(0, substring.length() - 4), 2));
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void voidR) {
        super.onPostExecute(voidR);
        if( this.statusList.toArray().length <= 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.emptyView.setText("No Status Available \n Check Out some Status & come back again...");
        }
        SavedPicturesAdapter savedPicturesAdapter = new SavedPicturesAdapter( this.fragment.getActivity(),  this.statusList);
         fragment.recyclerView.setAdapter(savedPicturesAdapter);
        // No span lookup is set, so every item takes one cell of the 3 columns.
        GridLayoutManager grid_layout_manager = new GridLayoutManager( this.fragment.getActivity(), 3);
         fragment.recyclerView.setLayoutManager(grid_layout_manager);
    }
}
