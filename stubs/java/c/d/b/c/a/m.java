// Stand-in for the obfuscated AdMob ad service classes (not served under these names): only the
// members the app calls. Loads are posted to the main looper like a network reply: a non-empty
// ad unit id loads, an empty one fails.
// m: the full-screen callback: a() closed, b(a_2) failed to show, c() shown.
package c.d.b.c.a;

public abstract class m {
    public void a() {
    }

    public void b(a_2 adError) {
    }

    public void c() {
    }
}
