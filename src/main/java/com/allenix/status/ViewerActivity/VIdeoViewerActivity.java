/*
 * Plays one video file on its own screen, with user playback controls. The path comes from the
 * launching intent, and playback is requested as soon as the view is set up.
 */
package com.allenix.status.ViewerActivity;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.statussaver.downloadstatus.R;

/**
 * Plays the video whose path comes in the "video" extra.
 */
public class VIdeoViewerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_viewer);
        VideoView videoView = findViewById(R.id.video_view);
        // The MediaController gives play, pause and seek controls anchored to the VideoView.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("video"));
        // start is called right after setVideoPath. VideoView begins playing once the file is
        // prepared.
        videoView.start();
    }
}
