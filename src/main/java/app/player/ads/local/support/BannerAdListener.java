/*
 * Listener attached to the second main screen's banner that reacts only to errors; its load, click
 * and impression callbacks are left empty.
 */
package app.player.ads.local.support;

import android.view.View;

import com.calvito.scndbbplayer.scndvidplay.R;
import com.calvito.scndbbplayer.scndvidplay.localad.scndbb_plus_MainActivity_two;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * The second main screen's banner, which already sits in adViewContainer. On an error the
 * container is hidden.
 */
public class BannerAdListener implements AdListener {
    public final scndbb_plus_MainActivity_two activity;

    public BannerAdListener(scndbb_plus_MainActivity_two activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // GONE rather than INVISIBLE, so the container also stops taking up layout space.
        activity.findViewById(R.id.adViewContainer).setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
