/*
 * Shows a full-screen start page and, based on index 0 of scndbb_plus_Splash_Screen.adConfigs,
 * loads a com.facebook.ads native ad and banner in onCreate. The start button takes one of two
 * paths. On the interstitial path it shows a loading dialog and loads an interstitial handled by
 * InterstitialAdListener2, which is given this activity. Otherwise it opens
 * scndbb_FolderlistActivity directly. The more button opens the config's moreApps value with a
 * view intent. Back opens scndbb_plus_MainActivity_one_New. Each config read is guarded by a null
 * and size check, so an empty list means no ads and a direct jump to the folder list.
 */
package com.calvito.scndbbplayer.scndvidplay.localad;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.player.ads.local.support.BannerAdListener;
import app.player.ads.local.support.InterstitialAdListener2;
import app.player.ads.local.support.NativeAdListener2;
import c.d.b.c.a.n;

import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.calvito.scndbbplayer.scndvidplay.R;
import com.calvito.scndbbplayer.scndvidplay.activity.scndbb_FolderlistActivity;

public class scndbb_plus_MainActivity_two extends AppCompatActivity {
    public NativeAd nativeAd;
    public LinearLayout adContainer;
    public NativeAdLayout nativeAdLayout;
    public n adMobInterstitial;
    /**
     * Replaced with a new instance on every start click that takes the interstitial path, so only
     * the latest request is held here.
     */
    public InterstitialAd interstitialAd;
    public static final int DEFAULT_FLAG = 0x00000000;
    public ImageView startButton, moreButton;
    /**
     * Built once in onCreate and reused for every start click rather than recreated.
     */
    public Dialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView below, otherwise the framework
        // throws when content has already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.scndbb_plus_main_activity_two);

        startButton = findViewById(R.id.btn_start);
        moreButton = findViewById(R.id.btn_more);
        // Uses the R.style.Custom theme; the transparent background set next lets only the
        // scndbb_showingad_activity layout show.
        loadingDialog = new Dialog(this, R.style.Custom);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(false);

        loadingDialog.setContentView(R.layout.scndbb_showingad_activity);

        // Only entry 0 is ever read. A null or empty list skips both ad requests, and the screen
        // works without them.
        if (scndbb_plus_Splash_Screen.adConfigs != null && scndbb_plus_Splash_Screen.adConfigs.size() > 0) {
            // The flag must equal "on" exactly, since equals is case-sensitive; "On" or "off"
            // leave the native ad unrequested.
            if (scndbb_plus_Splash_Screen.adConfigs.get(0).checkAdSecondActNative.equals("on")) {
                nativeAd = new NativeAd(this, scndbb_plus_Splash_Screen.adConfigs.get(0).fbNativeId);
                // Loading is asynchronous; the result goes to NativeAdListener2, which receives
                // this activity.
                NativeAdListener nativeAdListener= new NativeAdListener2(scndbb_plus_MainActivity_two.this);
                nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
            }

            if (scndbb_plus_Splash_Screen.adConfigs.get(0).checkAdSecondActBanner.equals("on")) {
                // Any exception while finding the container, creating or attaching the banner is
                // swallowed, so the page still opens without a banner.
                try {
                    RelativeLayout adViewContainer = findViewById(R.id.adViewContainer);
                    // Fixed 320x50 banner size, using the fbBannerId from entry 0.
                    AdView adView = new AdView(scndbb_plus_MainActivity_two.this, scndbb_plus_Splash_Screen.adConfigs.get(0).fbBannerId, AdSize.BANNER_320_50);
                    adViewContainer.addView(adView);
                    adView.loadAd();
                    // Create an ad listener to get notified when the ad is loaded or failed to load.
                    AdListener adListener = new BannerAdListener (scndbb_plus_MainActivity_two.this);
                    // Request an ad
                    adView.loadAd(adView.buildLoadAdConfig().withAdListener (adListener).build());

                } catch (Exception e) {

                }
            }
        }
        startButton.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rechecked at click time because adConfigs is a shared static list and may still
                // be empty here.
                if (scndbb_plus_Splash_Screen.adConfigs != null && scndbb_plus_Splash_Screen.adConfigs.size() > 0) {
                    // With any value other than "on", or no config at all, the else branches open
                    // the folder list at once, without an ad.
                    if (scndbb_plus_Splash_Screen.adConfigs.get(0).checkAdSecondActInter.equals("on")) {
                        // The dialog is non-cancelable (set in onCreate), so back and outside
                        // touches do not close it. The interstitial's listener dismisses it.
                        loadingDialog.show();
                        interstitialAd = new InterstitialAd(scndbb_plus_MainActivity_two.this, scndbb_plus_Splash_Screen.adConfigs.get(0).fbInterId);
                        InterstitialAdListener interstitialAdListener = new InterstitialAdListener2(scndbb_plus_MainActivity_two.this);
                        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                    } else {
                        startActivity(new Intent(scndbb_plus_MainActivity_two.this, scndbb_FolderlistActivity.class));
                    }

                } else {
                    startActivity(new Intent(scndbb_plus_MainActivity_two.this, scndbb_FolderlistActivity.class));
                }
            }
        });

        moreButton.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scndbb_plus_Splash_Screen.adConfigs != null && scndbb_plus_Splash_Screen.adConfigs.size() > 0) {
                    try {
                        // Uri.parse accepts any string, so a bad moreApps value fails only at
                        // startActivity; if no app handles the view intent the exception is caught
                        // and the toast below is shown.
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(scndbb_plus_Splash_Screen.adConfigs.get(0).moreApps));
                        // NEW_TASK lets the target app open in its own task instead of on this
                        // activity's stack.
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(myIntent);
                        return;
                    } catch (Exception e) {
                        Toast.makeText(scndbb_plus_MainActivity_two.this, "Please Connect Internet...", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(scndbb_plus_MainActivity_two.this, "Please Connect Internet...", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so this activity is not finished; a new main-one screen is started
        // on top of it.
        startActivity (new Intent(scndbb_plus_MainActivity_two.this, scndbb_plus_MainActivity_one_New.class));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
