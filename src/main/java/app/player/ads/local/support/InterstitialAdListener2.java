/*
 * Listener for the interstitial on the way to the library: onAdLoaded shows it, and both the
 * dismiss and the error callbacks end in openLibrary, so the user reaches the library with or
 * without an ad.
 */
package app.player.ads.local.support;

import android.content.Intent;

import com.calvito.scndbbplayer.scndvidplay.activity.scndbb_FolderlistActivity;
import com.calvito.scndbbplayer.scndvidplay.localad.scndbb_plus_MainActivity_two;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * The second main screen's interstitial before the video library: shown once it loads. Its
 * dismissal and any error close the loading dialog and open the library.
 */
public class InterstitialAdListener2 implements InterstitialAdListener {
    public final scndbb_plus_MainActivity_two activity;

    public InterstitialAdListener2(scndbb_plus_MainActivity_two activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the activity's interstitialAd field rather than the ad argument, so that field
        // must hold the ad this listener is attached to.
        activity.interstitialAd.show();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        openLibrary();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        openLibrary();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    private void openLibrary() {
        // The second main screen is not finished, so back from the library returns to it.
        activity.loadingDialog.dismiss();
        activity.startActivity(new Intent(activity, scndbb_FolderlistActivity.class));
    }
}
