// Stand-in for the obfuscated AdMob ad service classes (not served under these names): only the
// members the app calls. Loads are posted to the main looper like a network reply: a non-empty
// ad unit id loads, an empty one fails.
// c_2: the interstitial's listener.
package c.d.b.c.a;

public abstract class c_2 {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
