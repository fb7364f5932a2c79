/*
 * Entry screen after the splash: Start stacks the second main screen on top, and back stacks the
 * exit screen instead of leaving.
 */
package com.calvito.scndbbplayer.scndvidplay.localad;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calvito.scndbbplayer.scndvidplay.R;

/**
 * First main screen. Start leads on to the second main screen; back opens the exit screen.
 */
public class scndbb_plus_MainActivity_one_New extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scndbb_plus_main_activity_one);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished, so back from the second main screen returns here.
                startActivity(new Intent(scndbb_plus_MainActivity_one_New.this, scndbb_plus_MainActivity_two.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this screen stays open under the exit screen.
        startActivity(new Intent(scndbb_plus_MainActivity_one_New.this, scndbb_plus_Main_Back_Activity.class));
    }
}
