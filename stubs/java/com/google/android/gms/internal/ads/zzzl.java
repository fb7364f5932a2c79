// Stand-in for the obfuscated AdMob ad service classes (not served under these names): only the
// members the app calls. Loads are posted to the main looper like a network reply: a non-empty
// ad unit id loads, an empty one fails.
// zzzl: the built ad request.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class zzzl {
    public final List<String> testDevices;

    public zzzl(zzzo builder) {
        testDevices = new ArrayList<>(builder.testDevices);
    }
}
