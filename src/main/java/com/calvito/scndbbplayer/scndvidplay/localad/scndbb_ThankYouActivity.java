/*
 * Last screen of the exit flow; onCreate posts the closing step on the main looper instead of
 * blocking.
 */
package com.calvito.scndbbplayer.scndvidplay.localad;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.calvito.scndbbplayer.scndvidplay.R;

/**
 * Thanks the user, then after 2000 ms closes every screen of the app, the exit screen below it
 * too.
 */
public class scndbb_ThankYouActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scndbb_thankyou_activity);
        // Handler() ties to the looper of the thread running onCreate, the main one, so
        // finishAffinity runs on the UI thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                finishAffinity();
            }
        }, 2000);
    }
}
