/*
 * onCreate reads the list and start position from the Intent and plays them in a full-screen
 * VideoView with standard controls; the completion listener steps position forward until the list
 * runs out.
 */
package com.calvito.scndbbplayer.scndvidplay.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.models.PlaylistItem;

import java.util.List;

/**
 * Plays the "list" extra from the "position" extra, going on to the next video when one ends and
 * closing after the last.
 */
public class scndbb_VideoplayerActivity extends AppCompatActivity {
    public List<PlaylistItem> list;
    public int position;
    public VideoView videoView;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        // The list is whatever the caller put in the extra, such as the library's filtered or
        // selected videos.
        list = (List<PlaylistItem>) getIntent().getSerializableExtra("list");
        position = getIntent().getIntExtra("position", 0);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                position++;
                // For a 4-video list started at 2: plays index 2, then 3, and the next completion
                // makes position 4, equal to the size, so the screen finishes.
                if (position < list.size()) {
                    play();
                } else {
                    finish();
                }
            }
        });
        play();
    }

    public void play() {
        videoView.setVideoPath(list.get(position).path);
        videoView.start();
    }
}
