/*
 * Opens a full view of one picture. onCreate reads the path from the launching intent and hands it
 * to Glide, which loads it into the layout's ImageView off the main thread.
 */
package com.allenix.status.ViewerActivity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.statussaver.downloadstatus.R;

/**
 * Shows the picture whose path comes in the "image" extra.
 */
public class ImageViewerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        ImageView imageView = findViewById(R.id.image_view);
        // Glide.with(this) ties the load to this activity's lifecycle, so it stops when the
        // activity is destroyed.
        Glide.with(this).load(getIntent().getStringExtra("image")).into(imageView);
    }
}
