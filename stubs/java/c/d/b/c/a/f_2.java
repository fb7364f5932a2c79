// Stand-in for the obfuscated AdMob ad service classes (not served under these names): only the
// members the app calls. Loads are posted to the main looper like a network reply: a non-empty
// ad unit id loads, an empty one fails.
// f_2: an ad request, built by f_2.a_2.
package c.d.b.c.a;

public class f_2 {
    public f_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
