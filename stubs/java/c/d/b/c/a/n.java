// Stand-in for the obfuscated AdMob ad service classes (not served under these names): only the
// members the app calls. Loads are posted to the main looper like a network reply: a non-empty
// ad unit id loads, an empty one fails.
// n: the interstitial holder; a loads and shows, c(c_2) sets the listener.
package c.d.b.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.zzzl;

public class n {
    public final b_2 a = new b_2();
    private c_2 listener;

    public n(Context context) {
    }

    public void c(c_2 listener) {
        this.listener = listener;
    }

    public class b_2 {
        private String adUnitId;

        public void setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public void zza(zzzl request) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    listener.onAdFailedToLoad(1);
                } else {
                    listener.onAdLoaded();
                }
            });
        }

        public void show() {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdClosed());
        }
    }
}
