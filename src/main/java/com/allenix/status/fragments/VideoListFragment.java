/*
 * Reuses the WhatsApp Business screen for its video statuses by overriding only loadStatuses. A
 * fresh list and hidden empty view start each load. If the folder exists, its files go to
 * WhatsAppBusinessVideoLoader; otherwise the empty view and a snackbar explain the missing app.
 */
package com.allenix.status.fragments;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the video statuses of the WhatsApp Business folder, on the screen of WhatsAppBusinessStatusFragment.
 * WhatsAppBusinessVideoLoader fills it.
 */
public class VideoListFragment extends WhatsAppBusinessStatusFragment {

    @Override
    public void loadStatuses() {
        // The list is replaced on every load, so rows from an earlier load are not kept in this
        // field.
        this.statusList = new ArrayList<>();
        this.emptyView.setVisibility(View.GONE);
        File folder = new File("/storage/emulated/0/WhatsApp Business/Media/.Statuses/");
        if (folder.exists()) {
            File[] files = folder.listFiles();
            // A path that exists but can't be listed gives null; it is taken as an empty folder.
            if (files == null) {
                files = new File[0];
            }
            // execute moves the work off the main thread, so this method returns before the rows
            // arrive.
            new WhatsAppBusinessVideoLoader(this, files, new String[]{""}).execute();
        } else {
            this.emptyView.setVisibility(View.VISIBLE);
            this.emptyView.setText("No Status Available \n Check Out some Status & come back again...");
            // getActivity() must not be null here, so this load only works while the fragment is
            // attached.
            Snackbar.make(getActivity().findViewById(android.R.id.content), "WhatsApp Business Not Installed", Snackbar.LENGTH_SHORT).show();
        }
        // As in the pictures list, the spinner stops once the task has started.
        stopRefreshing();
    }
}
