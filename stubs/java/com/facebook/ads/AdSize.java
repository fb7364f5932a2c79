// Stand-in for the Audience Network ad service: only the members the app calls.
// Loads are posted to the main looper like a network reply: a non-empty placement id loads, an
// empty one reports an AdError.
package com.facebook.ads;

public class AdSize {
    /**
     * Has no size here, unlike the real 320 by 50 constant.
     */
    public static final AdSize BANNER_320_50 = new AdSize();
}
