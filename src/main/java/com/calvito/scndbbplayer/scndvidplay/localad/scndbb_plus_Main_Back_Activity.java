/*
 * Shows a full-screen exit-confirmation page. No returns to scndbb_plus_MainActivity_one_New, Yes
 * opens scndbb_ThankYouActivity, and the system back key does nothing. When entry 0 of the shared
 * splash config has checkAdExitActNative set to exactly "on", a native ad is requested in onCreate
 * and handled by NativeBackAdListener, which receives this activity.
 */
package com.calvito.scndbbplayer.scndvidplay.localad;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.player.ads.local.support.NativeBackAdListener;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.calvito.scndbbplayer.scndvidplay.R;

public class scndbb_plus_Main_Back_Activity extends AppCompatActivity {
    public NativeAd nativeAd;
    public LinearLayout adContainer;
    public NativeAdLayout nativeAdLayout;
    public ImageView noButton, yesButton;
    public static final int DEFAULT_FLAG = 0x00000000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.scndbb_plus_main_back_activity);
        noButton = findViewById(R.id.no);
        yesButton = findViewById(R.id.yes);

        // Listeners are attached before any ad request, so both buttons work whether the ad loads,
        // fails or is never requested.
        noButton.setOnClickListener (new NoClickListener());
        yesButton.setOnClickListener (new YesClickListener());

        // A null or empty shared config list means no native ad is requested at all.
        if (scndbb_plus_Splash_Screen.adConfigs != null && scndbb_plus_Splash_Screen.adConfigs.size() > 0) {
            if (scndbb_plus_Splash_Screen.adConfigs.get(0).checkAdExitActNative.equals("on")) {
                nativeAd = new NativeAd(this, scndbb_plus_Splash_Screen.adConfigs.get(0).fbNativeId);
                NativeAdListener nativeAdListener= new NativeBackAdListener(scndbb_plus_Main_Back_Activity.this);
                nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    /**
     * Declared as an inner (non-static) class so it can use the enclosing activity as the Intent
     * context.
     */
    public class NoClickListener implements View.OnClickListener {
        public NoClickListener() {
        }
        public void onClick(View v) {
            // Starts the main screen without finishing this one, so this page stays underneath on
            // the back stack.
            Intent intent = new Intent(scndbb_plus_Main_Back_Activity.this, scndbb_plus_MainActivity_one_New.class);
            startActivity(intent);
        }
    }

    public class YesClickListener implements View.OnClickListener {
        public YesClickListener() {
        }
        public void onClick(View v) {
            // As with No, this activity is not finished before the thank-you screen starts.
            Intent intent = new Intent(scndbb_plus_Main_Back_Activity.this, scndbb_ThankYouActivity.class);
            startActivity(intent);
        }
    }
}
