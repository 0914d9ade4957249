/*
 * RecyclerView adapter over saved status files that shows a Glide thumbnail for each row, with
 * delete, share and open actions. Each holder wires its listeners once. Those listeners read the
 * holder's current adapter position against the shared statuses list and call back into
 * deleteFile, shareFile or advanceCounter. A successful delete removes the file first, then the
 * list entry, then notifies the view. advanceCounter moves a stored counter one step, publishes it
 * as sequence and passes it to every AdRequester in listeners, with the adapter's own Drawer
 * included for that one pass.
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
import com.allenix.status.AdRequester;
import com.allenix.status.Drawer;
import com.allenix.status.ads.CounterStore;
import com.allenix.status.model.StatusItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SavedPicturesAdapter extends RecyclerView.Adapter<SavedPicturesAdapter.SavedPictureViewHolder> implements AdMarker {
    /**
     * Bound for the stored counter: once the stored value exceeds this, the next advanceCounter
     * resets the store to 0.
     */
    public int maxCount = 6;
    /**
     * Count from the latest advanceCounter call, as text, handed to each requester.
     */
    String sequence = "";
    /**
     * The adapter's own requester, registered only during each notification pass.
     */
    Drawer drawer = new Drawer();
    Context context;
    /**
     * Registered ad requesters; addListener keeps them unique by equals.
     */
    public List<AdRequester> listeners;
    /**
     * The caller's list is stored as is, so removals made by removeItem are visible to whoever
     * passed it in.
     */
    ArrayList<StatusItem> statuses;

    public class SavedPictureViewHolder extends RecyclerView.ViewHolder {
        // Owning adapter, used by the item click listeners
        final SavedPicturesAdapter adapter = SavedPicturesAdapter.this;
        public ImageView thumbnail;
        public LinearLayout deleteButton;
        public ImageButton deleteImageButton;
        public ImageButton shareImageButton;
        public LinearLayout shareButton;

        /**
         * Attaching listeners once per holder works because each one resolves its row with
         * getAdapterPosition when clicked, not with a bound index.
         */
        public SavedPictureViewHolder(View itemView) {
            super(itemView);
            CardView cardView = itemView.findViewById(R.id.card_view_order_cancel);
            this.thumbnail = itemView.findViewById(R.id.imageView);
            this.deleteButton = itemView.findViewById(R.id.btn_delete);
            this.deleteButton.setOnClickListener(new DeleteSavedListener(this, SavedPicturesAdapter.this));
            this.shareButton = itemView.findViewById(R.id.btn_share);
            this.shareButton.setOnClickListener(new ShareSavedListener(this, SavedPicturesAdapter.this));
            this.shareImageButton = itemView.findViewById(R.id.img_btn_share);
            this.shareImageButton.setOnClickListener(new ShareSavedCopyListener(this, SavedPicturesAdapter.this));
            this.deleteImageButton = itemView.findViewById(R.id.img_btn_delete);
            this.deleteImageButton.setOnClickListener(new DeleteSavedCopyListener(this, SavedPicturesAdapter.this));
            // A tap anywhere else on the card opens the viewer.
            this.itemView.setOnClickListener(new OpenSavedViewerListener(this, SavedPicturesAdapter.this));
        }
    }

    @SuppressLint("NewApi")
    public SavedPicturesAdapter(Context context, ArrayList<StatusItem> statuses) {
        this.statuses = statuses;
        this.context = context;
        this.listeners = new ArrayList();
        // Built before detection is switched on, so file:// share URIs are not reported
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * The row count comes straight from statuses, so every change to that list needs a matching
     * notify call.
     */
    @Override
    public int getItemCount() {
        return this.statuses.size();
    }

    /**
     * Only the thumbnail is bound here; the click handlers need no per-row state.
     */
    @Override
    public void onBindViewHolder(SavedPictureViewHolder holder, int position) {
        StatusItem currentItem = this.statuses.get(position);
        Glide.with(this.context).load(currentItem.getPath()).into(holder.thumbnail);
    }

    public void addListener(AdRequester listener) {
        // contains uses the requester's equals, so adding an equal requester twice leaves one
        // entry.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    /**
     * position must point at the entry for path, because removeItem drops whatever sits at that
     * index. A missing file causes no toast and no list change. A failed delete keeps the row and
     * shows "Delete Failed".
     */
    public void deleteFile(String path, int position) {
        File fdelete = new File(path);
        if (fdelete.exists()) {
            if (fdelete.delete()) {
                removeItem(position);
                Toast.makeText(this.context, "Delete Success", Toast.LENGTH_SHORT).show();
                System.out.println("file Deleted :" + path);
            } else {
                Toast.makeText(this.context, "Delete Failed", Toast.LENGTH_SHORT).show();
                System.out.println("file not Deleted :" + path);
            }
        }
    }

    public void shareFile(String type, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        // The intent carries no FLAG_ACTIVITY_NEW_TASK, which the platform needs when context is
        // not an Activity.
        this.context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    @Override
    public SavedPictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SavedPictureViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item_whatsapp_saved_pictures, parent, false));
    }

    public void removeListener(AdRequester listener) {
        this.listeners.remove(listener);
    }

    /**
     * Walks the live ArrayList, so a requester that adds or removes listeners inside requestAd
     * makes the loop throw ConcurrentModificationException.
     */
    public void notifyListeners() {
        for (AdRequester listener : this.listeners) {
            Log.v("KKKKKKKKK", "" + this.sequence);
            listener.requestAd(this.sequence, this.context);
        }
    }

    /**
     * Stores count as text under "ALL" in the private "PREFRENCE" preferences; commit writes
     * synchronously on the calling thread.
     */
    public void saveCounter(int count) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("PREFRENCE", Context.MODE_PRIVATE).edit();
        editor.putString("ALL", String.valueOf(count));
        editor.commit();
    }

    /**
     * Reads the stored text through CounterStore. An empty value saves 1. A value up to maxCount
     * is incremented and saved. A value above maxCount saves 0 but still publishes the value it
     * read. With maxCount 6: "5" gives 6, "6" gives 7, "7" saves 0 and publishes 7, and "0" gives
     * 1. Non-numeric text makes parseInt throw NumberFormatException.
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
        // Drawer is added only around notifyListeners, so it hears this call without staying
        // registered for later ones.
        addListener(this.drawer);
        notifyListeners();
        removeListener(this.drawer);
    }

    /**
     * The entry is removed before both notifications, so the range change receives the size after
     * removal.
     */
    public void removeItem(int position) {
        this.statuses.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, this.statuses.size());
    }

}
