// Stand-in for the obfuscated AdMob ad service classes (not served under these names): only the
// members the app calls. Loads are posted to the main looper like a network reply: a non-empty
// ad unit id loads, an empty one fails.
// a0.a_2: an app-open ad; load(..) answers its a_3 callback, show(..) reports shown, then closed.
package c.d.b.c.a.a0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.d.b.c.a.f_2;
import c.d.b.c.a.m;

public class a_2 {
    public static void load(Context context, final String adUnitId, f_2 request, int orientation, final a_3 callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(new c.d.b.c.a.a_2());
            } else {
                callback.onAdLoaded(new a_2());
            }
        });
    }

    public void show(Activity activity, final m callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.c();
            callback.a();
        });
    }

    public abstract static class a_3 {
        public void onAdLoaded(a_2 ad) {
        }

        public void onAdFailedToLoad(c.d.b.c.a.a_2 error) {
        }
    }
}
