/*
 * Fragment that shows files from a fixed saved-status directory in a grid with pull-to-refresh.
 * onCreateView finds the views and calls loadStatuses, which onRefresh also calls. Each load
 * either starts a SavedBusinessStatusLoader with a new statusList and the directory's files, or
 * shows the empty message when the directory does not exist. It creates no AdPreferences and shows
 * no snackbar.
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

public class SavedBusinessStatusFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    RecyclerView recyclerView;
    ArrayList<StatusItem> statusList;
    SwipeRefreshLayout refreshLayout;
    TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_whats_app_save_pictures, viewGroup, false);
        recyclerView = view.findViewById(R.id.rv_status);
        refreshLayout = view.findViewById(R.id.contentView);
        refreshLayout.setOnRefreshListener(this);
        emptyView = view.findViewById(R.id.textView);
        recyclerView.setHasFixedSize(true);
        loadStatuses();
        return view;
    }

    @Override
    public void onRefresh() {
        loadStatuses();
    }

    public void loadStatuses() {
        // A new list on each load means items from an earlier task stay in the old list.
        statusList = new ArrayList<>();
        emptyView.setVisibility(View.GONE);

        File file = new File("/storage/emulated/0/Status Saver/WhatsAppBusiness/");

        if (file.exists()) {
            File[] listFiles = file.listFiles();
            // A path that exists but can't be listed gives null; it is taken as an empty folder.
            if (listFiles == null) {
                listFiles = new File[0];
            }
            Log.d("Files", "Size: " + listFiles.length);
            // The one-element array becomes the loader's pathBuffer, and the loader also reads
            // statusList from this fragment.
            new SavedBusinessStatusLoader(this, listFiles, new String[]{""}).execute();
        } else {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText("No Status Available \n Check Out some Status & come back again...");
        }
        // Called straight after the task starts, so the spinner does not wait for the scan to
        // finish.
        finishRefresh();
    }

    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    public void finishRefresh() {
        stopRefreshing();
    }
}
