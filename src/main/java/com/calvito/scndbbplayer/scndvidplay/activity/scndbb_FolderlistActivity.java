/*
 * onCreate loads the MediaStore videos once into the videos list, then showVideos wraps that list
 * in a new VideoAdapter for the current mode. The search field and the mode button both reach the
 * adapter through the adapter field, so they act on the latest one; a mode switch rebuilds the
 * adapter and reapplies the current search text.
 */
package com.calvito.scndbbplayer.scndvidplay.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.VideoAdapter;
import app.models.PlaylistItem;

import com.calvito.scndbbplayer.scndvidplay.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The video library: every video in MediaStore, shown through VideoAdapter as list rows or as grid
 * tiles, and filtered by name from the search field.
 */
public class scndbb_FolderlistActivity extends AppCompatActivity {
    /**
     * Filled only by loadVideos and never cleared, so each call appends another copy of every
     * video; every adapter built by showVideos gets this same list.
     */
    public final List<PlaylistItem> videos = new ArrayList<>();
    public VideoAdapter adapter;
    public RecyclerView recyclerView;
    public EditText searchField;
    public boolean listMode = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scndbb_folderlist_activity);
        recyclerView = findViewById(R.id.list);
        searchField = findViewById(R.id.search);
        // Videos must be loaded before showVideos so the first adapter gets the full list.
        loadVideos();
        showVideos();

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Goes through the field, not a captured adapter, so after a mode switch typing
                // filters the new adapter.
                adapter.getFilter().filter(s);
            }
        });
        findViewById(R.id.mode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listMode = !listMode;
                showVideos();
            }
        });
    }

    /**
     * Reads path, name, duration (minutes:seconds), size and modified date of each video.
     */
    public void loadVideos() {
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_MODIFIED};
        // Sorted by display name, so the library starts in name order; the column indexes read
        // below follow the order of projection.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Video.Media.DISPLAY_NAME);
        // No cursor leaves the list empty.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            PlaylistItem item = new PlaylistItem();
            item.path = cursor.getString(0);
            item.name = cursor.getString(1);
            // The duration comes in milliseconds: 65000 ms gives 65 s, so 65 / 60 = 1 minute and
            // 65 % 60 = 5 seconds, shown as "1:05".
            long seconds = cursor.getLong(2) / 1000;
            item.duration = String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
            item.size = Formatter.formatFileSize(this, cursor.getLong(3));
            // DATE_MODIFIED is in seconds while Date takes milliseconds, hence the multiply by
            // 1000.
            item.date = DateFormat.getDateInstance().format(new Date(cursor.getLong(4) * 1000));
            videos.add(item);
        }
        cursor.close();
    }

    /**
     * List rows, or grid tiles two to a row whose width sets the thumbnail size. The text in the
     * search field keeps filtering.
     */
    public void showVideos() {
        // Half the screen width, for example 540 px on a 1080 px screen, is passed as the tile
        // width.
        adapter = new VideoAdapter(this, videos, getResources().getDisplayMetrics().widthPixels / 2, listMode);
        recyclerView.setLayoutManager(listMode ? new LinearLayoutManager(this) : new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        // A fresh adapter shows everything, so the current search text is applied again; without
        // it a mode switch would drop the filter.
        adapter.getFilter().filter(searchField.getText());
    }
}
