/*
 * View holder for an ad row; it finds the inner ad container and tracks whether an ad has been
 * rendered into it.
 */
package com.allenix.status;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.statussaver.downloadstatus.R;

class NativeAdViewHolder extends RecyclerView.ViewHolder {
    LinearLayout adContainer;
    boolean adLoaded;

    NativeAdViewHolder(View itemView) {
        super(itemView);
        this.adContainer = itemView.findViewById(R.id.ad_unit);
        this.adLoaded = false;
    }

    /**
     * Context of the container view, used to build the NativeAd.
     */
    public Context getContext() {
        return adContainer.getContext();
    }
}
