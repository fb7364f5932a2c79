// Stand-in for the obfuscated AdMob ad service classes (not served under these names): only the
// members the app calls. Loads are posted to the main looper like a network reply: a non-empty
// ad unit id loads, an empty one fails.
// zzzo: the ad request builder; zzcg adds a test device.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class zzzo {
    final List<String> testDevices = new ArrayList<>();

    public void zzcg(String deviceId) {
        testDevices.add(deviceId);
    }
}
