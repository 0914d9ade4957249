/*
 * Lists the WhatsApp statuses folder and hands its files to LoadWhatsAppImagesTask, which fills an
 * ad-interleaved image grid. onCreateView binds the views, creates the ad preferences, registers
 * the fragment as its own pull-to-refresh listener and runs the first load; each refresh repeats
 * loadStatuses. The task reads this fragment's statuses, emptyText, recyclerView and adPreferences
 * fields. When the folder is absent, no task runs; the empty message and a short Snackbar appear
 * instead.
 */
package com.allenix.status.fragments;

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

public class WhatsAppPicturesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    TextView emptyText;
    ArrayList<StatusItem> statuses;
    AdPreferences adPreferences;


    public WhatsAppPicturesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_whats_app_status_pics, container, false);
        this.recyclerView = view.findViewById(R.id.rv_status);
        this.refreshLayout = view.findViewById(R.id.contentView);
        this.refreshLayout.setOnRefreshListener(this);
        this.emptyText = view.findViewById(R.id.textView);
        this.recyclerView.setHasFixedSize(true);
        // Created before the first load because the task's onPostExecute reads it for the native
        // ad id.
        this.adPreferences = new AdPreferences(getContext());
        loadStatuses();
        return view;
    }

    @Override
    public void onRefresh() {
        loadStatuses();
    }

    public void loadStatuses() {
        // Replaced before the task is built, since the task's constructor captures this list.
        this.statuses = new ArrayList<>();
        this.emptyText.setVisibility(View.GONE);
        //noinspection SpellCheckingInspection
        File FilePath = new File("/storage/emulated/0/WhatsApp/Media/.Statuses/");
        if (FilePath.exists()) {
            File[] files = FilePath.listFiles();
            // A path that exists but can't be listed gives null; it is taken as an empty folder.
            if (files == null) {
                files = new File[0];
            }

            Log.d("Files", "Size: " + files.length);

            String[] paths = {""};
            new LoadWhatsAppImagesTask(this, files, paths).execute();
        } else {
            this.emptyText.setVisibility(View.VISIBLE);
            this.emptyText.setText("No Status Available \n Check Out some Status & come back again...");
            // Reached only when the statuses folder is absent; getActivity() must be non-null
            // here, so the fragment has to be attached.
            Snackbar.make(getActivity().findViewById(android.R.id.content), "WhatsApp Not Installed", Snackbar.LENGTH_SHORT).show();
        }
        // Stops the spinner as soon as the task starts, before its results are bound.
        hideRefreshIndicator();
    }

    public void stopRefreshing() {
        this.refreshLayout.setRefreshing(false);
    }

    public void hideRefreshIndicator() {
        stopRefreshing();
    }
}
