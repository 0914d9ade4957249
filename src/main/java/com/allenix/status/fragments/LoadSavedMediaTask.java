/*
 * Collects saved .jpg, gif and .mp4 files from a listed folder off the UI thread, then shows them
 * in a plain three-column grid. doInBackground appends a StatusItem for each match into the
 * fragment's statuses list, which it shares by reference. onPostExecute then binds a
 * SavedPicturesAdapter over that same list.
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

class LoadSavedMediaTask extends AsyncTask<Void, Void, Void> {
    final SavedPicturesFragment fragment;
    final ArrayList<StatusItem> statuses;
    final File[] files;
    final String[] paths;

    LoadSavedMediaTask(SavedPicturesFragment fragment, File[] files, String[] paths) {
        this.fragment = fragment;
        this.statuses = fragment.statuses;
        this.files = files;
        this.paths = paths;
    }

    @Override
    protected Void doInBackground(Void... voids) {

        for (int i = 0; i < this.files.length; i++) {

            Log.d("Files", "FileName:" + this.files[i].getName());

            Log.d("Files", "FileName:" + this.files[i].getName().substring(0, this.files[i].getName().length() - 4));

            // Only the gif check lacks a leading dot, so any name ending in 'gif' matches.
            if (this.files[i].getName().endsWith(".jpg") || this.files[i].getName().endsWith("gif") || this.files[i].getName().endsWith(".mp4")) {
                //noinspection SpellCheckingInspection
                this.paths[0] = "/storage/emulated/0/Status Saver/GBWhatsApp/" + this.files[i].getName();
                // The title is the name minus its last four characters: 'photo.jpg' becomes
                // 'photo'.
                StatusItem statusItem = new StatusItem(this.paths[0], this.files[i].getName().substring(0, this.files[i].getName().length() - 4), 1);
                this.statuses.add(statusItem);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // toArray().length is the list size; at zero the message shows, but the empty grid is
        // still set up below.
        if (this.statuses.toArray().length <= 0) {
            this.fragment.emptyText.setVisibility(View.VISIBLE);
            this.fragment.emptyText.setText("No Status Available \n Check Out some Status & come back again...");
        }
        // There is no ad wrapper here, so no span lookup is needed and every item is one column
        // wide.
        SavedPicturesAdapter adapter = new SavedPicturesAdapter(this.fragment.getActivity(), this.statuses);
        this.fragment.recyclerView.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(this.fragment.getActivity(), 3);
        this.fragment.recyclerView.setLayoutManager(layoutManager);
    }
}
