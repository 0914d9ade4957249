/*
 * Runs the app end to end from a JUnit entry point and prints a text picture of the screen it
 * reaches. After launchToDrawer, it can tap the drawer entry named by the list system property. It
 * then reports the title, any empty message, any snackbar, and each row by file name, marking
 * native-ad slots.
 */
package com.allenix.status;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allenix.status.model.StatusItem;
import com.statussaver.downloadstatus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

/**
 * The start, not a test: runs the app as its host does (see README). It launches the manifest's
 * launcher, grants storage as a user would, reaches Drawer through the ads-config stand-in, opens
 * drawer entry -Dlist=N if given, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        Drawer drawer = AppDriver.launchToDrawer();
        String entry = System.getProperty("list");
        if (entry != null && !entry.isEmpty()) {
            // A property that is not a number fails here with NumberFormatException. open waits
            // until the chosen list is filled.
            AppDriver.open(drawer, Integer.parseInt(entry));
        }
        View screen = drawer.getWindow().getDecorView();
        System.out.println();
        System.out.println("Screen: " + drawer.getClass().getSimpleName() + ", list in view: " + drawer.getTitle());
        TextView empty = drawer.findViewById(R.id.content_frame).findViewById(R.id.textView);
        if (empty.isShown()) {
            // Newlines become slashes so the message prints on one line.
            System.out.println("  " + empty.getText().toString().replace("\n", "/"));
        }
        // The search starts at the decor view, since the snackbar sits outside content_frame. The
        // result is null when no snackbar was shown.
        TextView snackbar = screen.findViewById(com.google.android.material.R.id.snackbar_text);
        if (snackbar != null) {
            System.out.println("  Snackbar: " + snackbar.getText());
        }
        RecyclerView list = AppDriver.list(drawer);
        List<StatusItem> rows = AppDriver.rows(list);
        for (int position = 0; position < rows.size(); position++) {
            StatusItem item = rows.get(position);
            // Positions print from 1. rows returns null for ad slots, which print as a marker.
            System.out.println(String.format("  %3d  %s", position + 1,
                    item == null ? "[native ad slot]" : new File(item.getPath()).getName()));
        }
        System.out.println("  (" + rows.size() + " rows; drawer lists: " + String.join(" | ", drawer.listNames) + ")");
        System.out.println();
    }
}
