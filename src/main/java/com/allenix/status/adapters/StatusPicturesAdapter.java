/*
 * RecyclerView adapter over status files that can be viewed, saved or shared. Each bind attaches
 * fresh click listeners that hold that row's position. Save listeners call copyFileOrDirectory and
 * share listeners call shareFile, and both then call advanceCounter. A tap on the row hands an
 * OpenImageAdCallback to AdDispatcher. advanceCounter keeps a counter in preferences, publishes it
 * as sequence and hands it to every registered AdRequester, plus the adapter's own Drawer for that
 * pass.
 */
package com.allenix.status.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.statussaver.downloadstatus.R;
import com.allenix.status.AdMarker;
import com.allenix.status.AdPreferences;
import com.allenix.status.AdRequester;
import com.allenix.status.Drawer;
import com.allenix.status.ads.CounterStore;
import com.allenix.status.model.StatusItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class StatusPicturesAdapter extends RecyclerView.Adapter<StatusPicturesAdapter.PictureViewHolder> implements AdMarker {
    /**
     * Bound for the stored counter: once the stored value exceeds it, the next advanceCounter
     * resets the store to 0.
     */
    public int maxCount = 6;
    /**
     * Text of the count from the latest advanceCounter call, sent to each requester.
     */
    String sequence = "";
    /**
     * Requester that advanceCounter includes only while it notifies.
     */
    Drawer drawer = new Drawer();
    Context context;
    public List<AdRequester> listeners;
    /**
     * The caller's list, kept without copying; listeners index into it by bound position.
     */
    ArrayList<StatusItem> statuses;

    /**
     * Holds only view references; unlike the saved-pictures holder, this one gets its listeners on
     * every bind.
     */
    public class PictureViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public LinearLayout downloadButton;
        public ImageButton downloadImageButton;
        public ImageButton shareImageButton;
        public LinearLayout shareButton;

        public PictureViewHolder(View view) {
            super(view);
            CardView cardView = view.findViewById(R.id.card_view_order_cancel);
            this.thumbnail = view.findViewById(R.id.imageView);
            this.downloadButton = view.findViewById(R.id.btn_download);
            this.shareButton = view.findViewById(R.id.btn_share);
            this.shareImageButton = view.findViewById(R.id.img_btn_share);
            this.downloadImageButton = view.findViewById(R.id.img_btn_download);
        }
    }

    @SuppressLint("NewApi")
    public StatusPicturesAdapter(Context context, ArrayList<StatusItem> statuses) {
        this.statuses = statuses;
        this.context = context;
        this.listeners = new ArrayList();
        // The new instance is discarded, so any effect comes from its constructor alone.
        new AdPreferences(context);
        // Built before detection is switched on, so file:// share URIs are not reported
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @Override
    public int getItemCount() {
        return this.statuses.size();
    }

    /**
     * Every bind replaces all five listeners, so a recycled holder never keeps an earlier row's
     * position.
     */
    @Override
    public void onBindViewHolder(PictureViewHolder holder, int position) {
        StatusItem currentItem = this.statuses.get(position);
        Glide.with(this.context).load(currentItem.getPath()).into(holder.thumbnail);
        holder.downloadButton.setOnClickListener(new SaveStatusListener(this, position));
        holder.shareButton.setOnClickListener(new ShareStatusListener(this, position));
        holder.shareImageButton.setOnClickListener(new ShareStatusCopyListener(this, position));
        holder.downloadImageButton.setOnClickListener(new SaveStatusCopyListener(this, position));
        holder.itemView.setOnClickListener(new ShowImageAdListener(this, position));
    }

    public void addListener(AdRequester listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    /**
     * Copies sourceFile's bytes into destFile through a channel transfer, creating missing parent
     * folders first. FileOutputStream truncates an existing destFile before writing. Shows
     * "Picture Saved" on success and lets IOException reach the caller.
     */
    public void copyFile(File sourceFile, File destFile) throws IOException {
        FileChannel source = null;
        FileChannel destination = null;
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }
        // If the source then fails to open, this newly created empty file remains.
        if (!destFile.exists()) {
            destFile.createNewFile();
        }
        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            // Requests source.size() bytes, written from offset 0 of the destination.
            destination.transferFrom(source, 0, source.size());
            Toast.makeText(this.context, "Picture Saved", Toast.LENGTH_SHORT).show();
        } finally {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }
    }

    /**
     * Copies srcDir into dstDir under its own name. For a directory, each child is copied into
     * dstDir/<name>, recursively. Exceptions are printed and not rethrown; the user sees a "Save
     * Failed" toast.
     */
    public void copyFileOrDirectory(String srcDir, String dstDir) {
        // Example: srcDir "/a/x.jpg" with dstDir "/out" gives "/out/x.jpg". srcDir "/a/d" holding
        // "y.mp4" recurses to "/out/d/y.mp4".
        try {
            File src = new File(srcDir);
            File dst = new File(dstDir, src.getName());
            if (src.isDirectory()) {
                // list() can return null on an I/O error, and the resulting NullPointerException
                // lands in the catch below. Each child call catches its own failure, so one bad
                // file does not stop its siblings.
                for (String file : src.list()) {
                    copyFileOrDirectory(new File(src, file).getPath(), dst.getPath());
                }
                return;
            }
            // Each copied file shows its own toast, so a folder of three files shows three.
            copyFile(src, dst);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.context, "Save Failed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PictureViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item_whatsapp_pictures, parent, false));
    }

    public void removeListener(AdRequester listener) {
        this.listeners.remove(listener);
    }

    public void shareFile(String type, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        this.context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * Iterates the live ArrayList; a requester that changes listeners inside requestAd makes the
     * loop throw ConcurrentModificationException.
     */
    public void notifyListeners() {
        for (AdRequester listener : this.listeners) {
            Log.v("KKKKKKKKK", "" + this.sequence);
            listener.requestAd(this.sequence, this.context);
        }
    }

    /**
     * Stores count as text under "ALL" in the private "PREFRENCE" preferences, synchronously
     * through commit.
     */
    public void saveCounter(int count) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("PREFRENCE", Context.MODE_PRIVATE).edit();
        editor.putString("ALL", String.valueOf(count));
        editor.commit();
    }

    /**
     * Moves the counter read through CounterStore one step. Empty text saves 1, a value up to
     * maxCount saves value plus one, and a larger value saves 0. With maxCount 6, stored "2" saves
     * and publishes 3. Stored "8" saves 0 but publishes 8. Non-numeric text throws
     * NumberFormatException.
     */
    public void advanceCounter() {
        int count = 1;
        if (CounterStore.readCounter(this.context).length() > 0) {
            count = Integer.parseInt(CounterStore.readCounter(this.context));
            if (count > this.maxCount) {
                saveCounter(0);
            } else {
                count++;
                saveCounter(count);
            }
        } else {
            saveCounter(1);
        }
        this.sequence = String.valueOf(count);
        // Drawer is added just for this notification and removed right after, so it is never left
        // registered between calls.
        addListener(this.drawer);
        notifyListeners();
        removeListener(this.drawer);
    }

}
