/*
 * Lists the saved WhatsApp folder's media in the background and shows it. The constructor shares
 * the fragment's statuses list, so doInBackground adds straight into the list the fragment holds.
 * onPostExecute, back on the main thread, shows the empty text if nothing matched, then binds the
 * adapter and a three-column grid.
 */
package com.allenix.status.fragments;

import android.os.AsyncTask;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.allenix.status.adapters.SavedPicturesAdapter;
import com.allenix.status.model.StatusItem;

import java.io.File;
import java.util.ArrayList;

/**
 * LoadSavedMediaTask's twin for the saved WhatsApp folder: collects its .jpg, gif and .mp4 files
 * off the main thread, as type 0, then binds them to a three-column grid.
 */
class LoadSavedWhatsAppTask extends AsyncTask<Void, Void, Void> {
    final SavedWhatsAppFragment fragment;
    final ArrayList<StatusItem> statuses;
    final File[] files;
    /**
     * A one-element array from the caller. doInBackground overwrites slot 0 for each match, so
     * after the loop it holds the last path built.
     */
    final String[] paths;

    LoadSavedWhatsAppTask(SavedWhatsAppFragment fragment, File[] files, String[] paths) {
        this.fragment = fragment;
        this.statuses = fragment.statuses;
        this.files = files;
        this.paths = paths;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        for (File file : this.files) {
            String name = file.getName();
            if (name.endsWith(".jpg") || name.endsWith("gif") || name.endsWith(".mp4")) {
                // The path is rebuilt from the name alone under the Status Saver WhatsApp folder,
                // not taken from the listed File.
                this.paths[0] = "/storage/emulated/0/Status Saver/WhatsApp/" + name;
                // The title drops the last four characters of the name: "IMG-1.jpg" gives "IMG-1".
                this.statuses.add(new StatusItem(this.paths[0], name.substring(0, name.length() - 4), 0));
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (this.statuses.isEmpty()) {
            this.fragment.emptyText.setVisibility(View.VISIBLE);
            this.fragment.emptyText.setText("No Status Available \n Check Out some Status & come back again...");
        }
        // The adapter is set even when the list is empty, so the previous load's adapter is always
        // replaced.
        this.fragment.recyclerView.setAdapter(new SavedPicturesAdapter(this.fragment.getActivity(), this.statuses));
        this.fragment.recyclerView.setLayoutManager(new GridLayoutManager(this.fragment.getActivity(), 3));
    }
}
