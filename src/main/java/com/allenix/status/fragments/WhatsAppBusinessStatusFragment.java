/*
 * Fragment that lists status pictures from a fixed statuses directory in a grid with
 * pull-to-refresh. onCreateView finds the views, creates the AdPreferences that the pictures
 * loader reads for its ad id, and runs loadStatuses, which onRefresh runs again. Each load swaps
 * in a new statusList, hides the empty message, and either starts the loader on the directory's
 * files or, when the directory is missing, shows the empty message and a snackbar. The spinner
 * stops once the task is started.
 */
package com.allenix.status.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.statussaver.downloadstatus.R;
import com.allenix.status.AdPreferences;
import com.allenix.status.model.StatusItem;

import java.io.File;
import java.util.ArrayList;

public class WhatsAppBusinessStatusFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    RecyclerView recyclerView;
    /**
     * Replaced on each load, so a loader that is still running fills only the list it captured.
     */
    ArrayList<StatusItem> statusList;
    SwipeRefreshLayout refreshLayout;
    TextView emptyView;
    AdPreferences adPreferences;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        final View view = layoutInflater.inflate(R.layout.fragment_whats_app_status_pics, viewGroup, false);
        recyclerView = view.findViewById(R.id.rv_status);
        refreshLayout = view.findViewById(R.id.contentView);
        refreshLayout.setOnRefreshListener(this);
        emptyView = view.findViewById(R.id.textView);
        recyclerView.setHasFixedSize(true);

        // Set before loadStatuses because the loader's onPostExecute reads the native ad id
        // through it.
        adPreferences = new AdPreferences(getContext());

        loadStatuses();

        return view;
    }

    @Override
    public void onRefresh() {
        loadStatuses();
    }

    @SuppressLint({"StaticFieldLeak"})
    public void loadStatuses() {
        statusList = new ArrayList<>();
        emptyView.setVisibility(View.GONE);

        File file = new File("/storage/emulated/0/WhatsApp Business/Media/.Statuses/");

        if (file.exists()) {
            File[] listFiles = file.listFiles();
            // A path that exists but can't be listed gives null; it is taken as an empty folder.
            if (listFiles == null) {
                listFiles = new File[0];
            }
            Log.d("Files", "Size: " + listFiles.length);
            // The one-element array is the loader's pathBuffer, and a new one is made for each
            // task.
            new WhatsAppBusinessPicsLoader(this, listFiles, new String[]{""}).execute();
        } else {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText("No Status Available \n Check Out some Status & come back again...");
            // Requires an attached activity, whose content view anchors the snackbar.
            Snackbar.make(getActivity().findViewById(android.R.id.content), "WhatsApp Business Not Installed", Snackbar.LENGTH_SHORT).show();
        }
        // Runs right after execute returns, so the spinner stops before the background scan
        // finishes.
        finishRefresh();
    }

    public void stopRefreshing() {
        this.refreshLayout.setRefreshing(false);
    }

    public void finishRefresh() {
        stopRefreshing();
    }
}
