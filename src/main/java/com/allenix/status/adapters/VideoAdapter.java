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

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> implements AdMarker {

    /**
     * Threshold for updateCounter: a stored count above this value is reset to 0 instead of being
     * incremented.
     */
    public int maxCount = 6;
    /**
     * Holds the last value computed by updateCounter and is passed to each AdRequester; it stays
     * empty until the first call.
     */
    String counterText = "";


    /**
     * Registered as a listener only for the length of one updateCounter call.
     */
    Drawer drawer = new Drawer();
    Context context;
    ArrayList<StatusItem> items;
    /**
     * addListener keeps duplicates out, and notifyListeners walks this list in insertion order.
     */
    public List<AdRequester> listeners;

    /**
     * Caches the thumbnail and the four button views of one card, so binding attaches the image
     * and listeners without searching the layout again.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public LinearLayout downloadButton;
        public LinearLayout shareButton;
        public ImageButton shareImageButton;
        public ImageButton downloadImageButton;

        public VideoViewHolder(View view) {
            super(view);
            CardView cardView = view.findViewById(R.id.card_view_order_cancel);
            this.thumbnail = view.findViewById(R.id.imageView);
            this.downloadButton = view.findViewById(R.id.btn_download);
            this.shareButton = view.findViewById(R.id.btn_share);
            this.shareImageButton = view.findViewById(R.id.img_btn_share);
            this.downloadImageButton = view.findViewById(R.id.img_btn_download);
        }
    }

    @SuppressLint({"NewApi"})
    public VideoAdapter(Context context, ArrayList<StatusItem> items) {
        this.items = items;
        this.context = context;
        this.listeners = new ArrayList();

        // an empty VM policy is installed so that file:// URIs can be shared
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        StatusItem statusItem = this.items.get(position);

        // Loading is asynchronous into the holder's ImageView, and a later load into the same view
        // replaces the earlier request when the holder is reused.
        Glide.with(this.context).load(statusItem.getPath()).into(holder.thumbnail);

        // The position is fixed inside each click listener at bind time, so items must be
        // rebound after the list changes or clicks act on the old position.
        holder.downloadButton.setOnClickListener(new SaveFromAdapterListener(this, position));
        holder.shareButton.setOnClickListener(new ShareFromAdapterListener(this, position));
        holder.shareImageButton.setOnClickListener(new ShareFromAdapterCopyListener(this, position));
        holder.downloadImageButton.setOnClickListener(new SaveFromAdapterAdListener(this, position));
        holder.itemView.setOnClickListener(new ShowVideoAdListener(this, position));


    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself; the parent is
        // passed only so the layout params are generated for it.
        return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item_whatsapp_videos, parent, false));
    }

    /**
     * contains uses equals, so registering the same requester twice leaves one entry.
     */
    public void addListener(final AdRequester listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Creates missing parent directories and an empty destination before opening the channels. The
     * FileOutputStream truncates an existing destination, so an earlier copy is overwritten rather
     * than appended to. Both channels are closed in finally even when the copy throws, and the
     * exception then goes to the caller.
     */
    public void copyFile(File sourcefile, File destfile) throws IOException {
        FileChannel source = null;
        FileChannel destination = null;
        if (!destfile.getParentFile().exists()) {
            destfile.getParentFile().mkdirs();
        }
        if (!destfile.exists()) {
            destfile.createNewFile();
        }

        try {
            source = new FileInputStream(sourcefile).getChannel();

            destination = new FileOutputStream(destfile).getChannel();
            destination.transferFrom(source, 0, source.size());

            Toast.makeText(context, "Video Saved", Toast.LENGTH_SHORT).show();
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
     * Copies srcPath into destPath under its own name: "a/b.mp4" into "out" gives "out/b.mp4", and
     * a directory "a/d" becomes "out/d" with its children copied recursively. Each call has its
     * own try, so a failing child is printed, with a "Save Failed" toast, and skipped while its
     * siblings are still copied.
     */
    public void copyRecursive(String srcPath, String destPath) {
        try {
            File source = new File(srcPath);
            File destination = new File(destPath, source.getName());
            if (source.isDirectory()) {
                // If a directory can't be listed, list() returns null and the loop throws; the
                // catch below then reports Save Failed for that whole directory.
                for (String fileName : source.list()) {
                    copyRecursive(new File(source, fileName).getPath(), destination.getPath());
                }
                return;
            }
            copyFile(source, destination);
        } catch (Exception exception) {

            exception.printStackTrace();
            Toast.makeText(context, "Save Failed", Toast.LENGTH_SHORT).show();
        }
    }

    public void removeListener(AdRequester adRequester) {
        listeners.remove(adRequester);
    }

    public void shareFile(String type, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * Each requester receives the same counterText together with this adapter's context, and the
     * value is logged before every call.
     */
    public void notifyListeners() {
        for (AdRequester adRequester : this.listeners) {
            Log.v("KKKKKKKKK", "" + this.counterText);
            adRequester.requestAd(this.counterText, this.context);
        }
    }

    /**
     * Stores the count as a string under the key ALL in the private PREFRENCE preferences. commit
     * writes synchronously on the calling thread, so the next read sees the new value.
     */
    public void saveCounter(int count) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("PREFRENCE", Context.MODE_PRIVATE).edit();
        editor.putString("ALL", String.valueOf(count));
        editor.commit();
    }

    /**
     * If CounterStore.readCounter returns the value saved here, then with maxCount 6 the reported
     * values run 1, 2, … 7. The next call reports 7 again while storage resets to 0, and the call
     * after that reports 1. A non-numeric stored value makes parseInt throw NumberFormatException.
     */
    public void updateCounter() {

        int count;
        if (CounterStore.readCounter(this.context).length() > 0) {
            count = Integer.parseInt(CounterStore.readCounter(this.context));
            if (count > this.maxCount) {
                // the stored counter is reset, the old value is still reported
                saveCounter(0);
            } else {
                count++;
                saveCounter(count);
            }
        } else {
            // No stored value yet, so the first call reports 1 and stores 1.
            count = 1;
            saveCounter(count);
        }

        this.counterText = String.valueOf(count);
        // The drawer is added just before notification and removed just after, so it sees only
        // this value. If it was already registered, addListener adds no second entry, and
        // removeListener still drops it afterwards.
        addListener(this.drawer);

        notifyListeners();

        removeListener(this.drawer);
    }
}
