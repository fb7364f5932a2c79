/*
 * Load callback for the splash's app-open ad: a loaded ad is stored on the splash and shown
 * straight away, while a failed load sends the user on with no ad.
 */
package app.player.ads.local.support;

import c.d.b.c.a.a0.a_2;

import com.calvito.scndbbplayer.scndvidplay.localad.scndbb_plus_Splash_Screen;

/**
 * The splash's app-open ad: once loaded it is kept in appOpenAd and shown with the splash's
 * appOpenCallback. A failed load opens the first main screen.
 */
public class AppOpenLoadListener extends a_2.a_3 {
    public final scndbb_plus_Splash_Screen splash;

    public AppOpenLoadListener(scndbb_plus_Splash_Screen splash) {
        this.splash = splash;
    }

    @Override
    public void onAdLoaded(a_2 ad) {
        splash.appOpenAd = ad;
        ad.show(splash, splash.appOpenCallback);
    }

    @Override
    public void onAdFailedToLoad(c.d.b.c.a.a_2 error) {
        // Reuses the splash's open path, so the splash is finished here too.
        InterstitialLoadListener.openMainScreen(splash);
    }
}
