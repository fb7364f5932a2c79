/*
 * Listener for the splash's interstitial: loading shows it, and dismissal or error both call
 * openMainScreen, which AppOpenLoadListener also uses as the splash's way out.
 */
package app.player.ads.local.support;

import android.content.Intent;

import com.calvito.scndbbplayer.scndvidplay.localad.scndbb_plus_MainActivity_one_New;
import com.calvito.scndbbplayer.scndvidplay.localad.scndbb_plus_Splash_Screen;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * The splash's fb interstitial: shown once it loads. Its dismissal and any error open the first
 * main screen.
 */
public class InterstitialLoadListener implements InterstitialAdListener {
    public final scndbb_plus_Splash_Screen splash;

    public InterstitialLoadListener(scndbb_plus_Splash_Screen splash) {
        this.splash = splash;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Uses the splash's interstitialAd field, not the ad argument, so the splash must have
        // stored the ad it attached this listener to.
        splash.interstitialAd.show();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        openMainScreen(splash);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        openMainScreen(splash);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    /**
     * Opens the first main screen with no animation and finishes the splash, as the splash's own
     * paths do.
     */
    static void openMainScreen(scndbb_plus_Splash_Screen splash) {
        Intent intent = new Intent(splash, scndbb_plus_MainActivity_one_New.class);
        // No animation, so the splash is replaced without a visible transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        splash.startActivity(intent);
        // Finishing after starting removes the splash from the back stack, so back on the first
        // main screen does not return to it.
        splash.finish();
    }
}
