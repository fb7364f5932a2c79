/*
 * Native ad listener for the second main screen; it also holds show, the helper
 * NativeBackAdListener uses for the exit screen's ad, so changing the layout it inflates changes
 * both screens.
 */
package app.player.ads.local.support;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.calvito.scndbbplayer.scndvidplay.R;
import com.calvito.scndbbplayer.scndvidplay.localad.scndbb_plus_MainActivity_two;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

/**
 * Shows the second main screen's native ad in its native ad container once it loads. On an error
 * the container stays hidden.
 */
public class NativeAdListener2 implements NativeAdListener {
    public final scndbb_plus_MainActivity_two activity;

    public NativeAdListener2(scndbb_plus_MainActivity_two activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The container is looked up only when the ad arrives, and both it and the inflated view
        // are stored on the activity.
        activity.nativeAdLayout = activity.findViewById(R.id.native_ad_container);
        activity.adContainer = show(activity.nativeAdLayout);
    }

    /**
     * Puts the ad's view into the layout, shows the layout and returns the ad's view.
     */
    static LinearLayout show(NativeAdLayout nativeAdLayout) {
        // With attachToRoot false the inflater uses nativeAdLayout's layout params without adding
        // the view, so addView below adds it once per call; a second call would add a second
        // child.
        LinearLayout adContainer = (LinearLayout) LayoutInflater.from(nativeAdLayout.getContext())
                .inflate(R.layout.scndbb_native_ad, nativeAdLayout, false);
        nativeAdLayout.addView(adContainer);
        nativeAdLayout.setVisibility(View.VISIBLE);
        return adContainer;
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
