/*
 * Reuses the pictures screen for GBWhatsApp video statuses by overriding only loadStatuses. Each
 * load starts with a new list and hidden empty text. It then either hands the folder's files to
 * LoadGbVideosTask, or shows the empty text and a snackbar when the folder is absent.
 */
package com.allenix.status.fragments;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the video statuses of the GBWhatsApp folder, on the screen of WhatsAppPicturesFragment.
 * LoadGbVideosTask fills it.
 */
public class GbWhatsAppVideosFragment extends WhatsAppPicturesFragment {

    @Override
    public void loadStatuses() {
        // The list is replaced on every load, so rows from an earlier load are not kept in this
        // field.
        this.statuses = new ArrayList<>();
        this.emptyText.setVisibility(View.GONE);
        File folder = new File("/storage/emulated/0/GBWhatsApp/Media/.Statuses/");
        if (folder.exists()) {
            File[] files = folder.listFiles();
            // A path that exists but can't be listed gives null; it is taken as an empty folder.
            if (files == null) {
                files = new File[0];
            }
            // execute runs the work off the main thread, so loadStatuses returns before the list
            // is filled.
            new LoadGbVideosTask(this, files, new String[]{""}).execute();
        } else {
            this.emptyText.setVisibility(View.VISIBLE);
            this.emptyText.setText("No Status Available \n Check Out some Status & come back again...");
            // getActivity() must not be null here, so loadStatuses only works while the fragment
            // is attached.
            Snackbar.make(getActivity().findViewById(android.R.id.content), "GBWhatsApp Not Installed", Snackbar.LENGTH_SHORT).show();
        }
        // As in the pictures list, the spinner stops once the task has started.
        stopRefreshing();
    }
}
