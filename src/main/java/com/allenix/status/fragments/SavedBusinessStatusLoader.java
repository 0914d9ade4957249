/*
 * Background task that builds status items from the saved-status directory and installs a plain
 * grid. doInBackground keeps names ending in .jpg, gif or .mp4, so pictures and videos share one
 * list, and gives each item a path under the fixed saved directory. onPostExecute shows the empty
 * message when nothing matched, then sets a SavedPicturesAdapter and a three-column
 * GridLayoutManager, with no ad interleaving and no span lookup.
 */
package com.allenix.status.fragments;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.allenix.status.adapters.SavedPicturesAdapter;
import com.allenix.status.model.StatusItem;

import java.io.File;
import java.util.ArrayList;

class SavedBusinessStatusLoader extends AsyncTask<Void, Void, Void> {
    final SavedBusinessStatusFragment fragment;
    final ArrayList<StatusItem> statusList;
    final File[] files;
    final String[] pathBuffer;

    SavedBusinessStatusLoader(SavedBusinessStatusFragment savedBusinessStatusFragment, File[] files, String[] pathBuffer) {
        this.fragment = savedBusinessStatusFragment;
        this.statusList = savedBusinessStatusFragment.statusList;
        this.files = files;
        this.pathBuffer = pathBuffer;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        for (int i = 0; i < this.files.length; i++) {
            Log.d("Files", "FileName:" + this.files[i].getName());
            // The title drops the last four characters, so clip.mp4 gives clip.
            Log.d("Files", "FileName:" + this.files[i].getName().substring(0, this.files[i].getName().length() - 4));
            if (this.files[i].getName().endsWith(".jpg") || this.files[i].getName().endsWith("gif") || this.files[i].getName().endsWith(".mp4")) {
                // Only slot 0 is written, and after the loop it holds the last matched path.
                this.pathBuffer[0] = "/storage/emulated/0/Status Saver/WhatsAppBusiness/" + this.files[i].getName();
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
        // Runs on the main thread after doInBackground, so every item added there is visible here.
        if( this.statusList.toArray().length <= 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.emptyView.setText("No Status Available \n Check Out some Status & come back again...");
        }
        SavedPicturesAdapter savedPicturesAdapter = new SavedPicturesAdapter(this.fragment.getActivity(), this.statusList);
        fragment.recyclerView.setAdapter(savedPicturesAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.fragment.getActivity(), 3);
        fragment.recyclerView.setLayoutManager(gridLayoutManager);
    }
}
