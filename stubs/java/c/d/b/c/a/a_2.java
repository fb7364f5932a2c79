// Stand-in for the obfuscated AdMob ad service classes (not served under these names): only the
// members the app calls. Loads are posted to the main looper like a network reply: a non-empty
// ad unit id loads, an empty one fails.
// a_2: an ad error.
package c.d.b.c.a;

public class a_2 {
}
