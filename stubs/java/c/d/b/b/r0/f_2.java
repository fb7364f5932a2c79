// Stand-in for the obfuscated AdMob ad service classes (not served under these names): only the
// members the app calls. Loads are posted to the main looper like a network reply: a non-empty
// ad unit id loads, an empty one fails.
// f_2.A: the ads start-up call, with the app id.
package c.d.b.b.r0;

import android.content.Context;

public class f_2 {
    public static String appId;

    public static void A(Context context, String appId) {
        f_2.appId = appId;
    }
}
