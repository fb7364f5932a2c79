// Stand-in for the Audience Network ad service: only the members the app calls.
// Loads are posted to the main looper like a network reply: a non-empty placement id loads, an
// empty one reports an AdError.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdError {
    public final String errorMessage;

    /**
     * This stub's error holds only a message; the real AdError also gives an error code.
     */
    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /** Answers a load of placementId on the main looper, as the network would. */
    static void load(final Ad ad, final String placementId, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (placementId == null || placementId.isEmpty()) {
                listener.onError(ad, new AdError("No placement id"));
            } else {
                listener.onAdLoaded(ad);
            }
        });
    }
}
