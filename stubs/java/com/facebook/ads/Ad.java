// Stand-in for the Audience Network ad service: only the members the app calls.
// Loads are posted to the main looper like a network reply: a non-empty placement id loads, an
// empty one reports an AdError.
package com.facebook.ads;

public interface Ad {
}
