/*
 * Native ad listener for the exit screen, following NativeAdListener2 with the exit activity as
 * owner; error, click and impression are left empty.
 */
package app.player.ads.local.support;

import com.calvito.scndbbplayer.scndvidplay.R;
import com.calvito.scndbbplayer.scndvidplay.localad.scndbb_plus_Main_Back_Activity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

/**
 * Shows the exit screen's native ad in its native ad container once it loads. On an error the
 * container stays hidden.
 */
public class NativeBackAdListener implements NativeAdListener {
    public final scndbb_plus_Main_Back_Activity activity;

    public NativeBackAdListener(scndbb_plus_Main_Back_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.nativeAdLayout = activity.findViewById(R.id.native_ad_container);
        // Relies on the exit layout having a NativeAdLayout with id native_ad_container, as the
        // second main screen's does.
        activity.adContainer = NativeAdListener2.show(activity.nativeAdLayout);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
