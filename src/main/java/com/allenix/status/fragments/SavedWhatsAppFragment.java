/*
 * Lists a saved-status folder and passes its files, with a one-slot paths array, to
 * LoadSavedWhatsAppTask. onCreateView binds the list, refresh and empty-message views, registers
 * the fragment as its own pull-to-refresh listener and runs the first load; every refresh calls
 * loadStatuses again. A missing folder skips the task and shows the empty message directly.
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

import com.statussaver.downloadstatus.R;
import com.allenix.status.model.StatusItem;

import java.io.File;
import java.util.ArrayList;

public class SavedWhatsAppFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    TextView emptyText;
    ArrayList<StatusItem> statuses;

    public SavedWhatsAppFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_whats_app_save_pictures, container, false);
        this.recyclerView = view.findViewById(R.id.rv_status);
        this.refreshLayout = view.findViewById(R.id.contentView);
        this.refreshLayout.setOnRefreshListener(this);
        this.emptyText = view.findViewById(R.id.textView);
        this.recyclerView.setHasFixedSize(true);
        loadStatuses();
        return view;
    }

    @Override
    public void onRefresh() {
        loadStatuses();
    }

    public void loadStatuses() {
        // Replaced on each load, before the task that receives this fragment is created.
        this.statuses = new ArrayList<>();
        // Hidden up front; the else branch below shows it when the folder is missing.
        this.emptyText.setVisibility(View.GONE);
        //noinspection SpellCheckingInspection
        File FilePath = new File("/storage/emulated/0/Status Saver/WhatsApp/");
        if (FilePath.exists()) {
            File[] files = FilePath.listFiles();
            // A path that exists but can't be listed gives null; it is taken as an empty folder.
            if (files == null) {
                files = new File[0];
            }

            Log.d("Files", "Size: " + files.length);

            // One-slot array handed to the task along with the files.
            String[] paths = {""};
            new LoadSavedWhatsAppTask(this, files, paths).execute();
        } else {
            this.emptyText.setVisibility(View.VISIBLE);
            this.emptyText.setText("No Status Available \n Check Out some Status & come back again...");
        }
        // Called right after execute returns, not when the task finishes.
        hideRefreshIndicator();
    }

    public void stopRefreshing() {
        // hideRefreshIndicator only forwards to this method.
        this.refreshLayout.setRefreshing(false);
    }

    public void hideRefreshIndicator() {
        stopRefreshing();
    }

}
