/*
 * Robolectric tests for the launcher splash. It asks for storage permissions, checks the network,
 * fetches configs into the static adConfigs list and shows the splash ad chosen by
 * check_ad_splash_inter. It then opens the first main screen without animation. Every path must
 * end on the first main screen: a loaded ad, a failed one, an off or unknown value, a stopped
 * server, a bad reply and no network. The one exception is a denied permission, which closes the
 * splash and fetches nothing.
 */
package com.calvito.scndbbplayer.scndvidplay.localad;

import static com.calvito.scndbbplayer.scndvidplay.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Before
    public void setUp() {
        // adConfigs is static, so it is emptied before each test; otherwise the size and emptiness
        // checks would count configs left by earlier tests.
        scndbb_plus_Splash_Screen.adConfigs.clear();
    }

    /**
     * Every way out of the splash must start the first main screen with
     * FLAG_ACTIVITY_NO_ANIMATION. The mask test passes whatever other flags are also set.
     */
    private static void assertFirstMainScreen(Intent intent) {
        assertEquals(scndbb_plus_MainActivity_one_New.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION) != 0);
    }

    @Test
    public void launcherFetchesConfigShowsSplashAdAndOpensFirstMainScreen() throws Exception {
        serve();
        scndbb_plus_Splash_Screen splash = (scndbb_plus_Splash_Screen) launchGranted();
        // The overlay shows only after the posted config reply and ad answers have run, so the
        // test waits on it instead of a fixed delay.
        waitFor(() -> splash.showingAdLayout.getVisibility() == View.VISIBLE);
        assertFirstMainScreen(nextStarted());
        assertTrue(splash.isFinishing());
        // The default served data yields exactly one config, and its fields are read back from the
        // reply.
        assertEquals(1, scndbb_plus_Splash_Screen.adConfigs.size());
        assertEquals("local-fb-inter", scndbb_plus_Splash_Screen.adConfigs.get(0).fbInterId);
        assertEquals("market://search?q=pub:Calvito", scndbb_plus_Splash_Screen.adConfigs.get(0).moreApps);
    }

    @Test
    public void fbAndAppOpenAdsLoadThenOpenFirstMainScreenAndFailedAdsOpenItToo() throws Exception {
        // Each block serves again with one change and relaunches: fb picks the interstitial and
        // appopen the app-open ad, and both end on the first main screen.
        serve("check_ad_splash_inter", "fb");
        scndbb_plus_Splash_Screen splash = (scndbb_plus_Splash_Screen) launchGranted();
        assertFirstMainScreen(nextStarted());
        assertNotNull(splash.interstitialAd);

        serve("check_ad_splash_inter", "appopen");
        splash = (scndbb_plus_Splash_Screen) launchGranted();
        assertFirstMainScreen(nextStarted());
        assertNotNull(splash.appOpenAd);

        // An empty app-open id makes the stub's load fail. appOpenAd stays null, yet the splash
        // still moves on and finishes.
        serve("check_ad_splash_inter", "appopen", "appopenad_id", "");
        splash = (scndbb_plus_Splash_Screen) launchGranted();
        assertFirstMainScreen(nextStarted());
        assertNull(splash.appOpenAd);
        assertTrue(splash.isFinishing());

        // An empty fb splash id makes the fb load fail, and the first main screen must still
        // follow.
        serve("check_ad_splash_inter", "fb", "fb_splash_interid", "");
        assertFirstMainScreen(launchAndWait());

        // With an empty admob splash id that load fails. The overlay is left hidden while the
        // first main screen still opens.
        serve("admob_splash_interid", "");
        splash = (scndbb_plus_Splash_Screen) launchGranted();
        assertFirstMainScreen(nextStarted());
        assertEquals(View.GONE, splash.showingAdLayout.getVisibility());
    }

    /**
     * Launches with permissions granted and returns the activity the splash started next.
     */
    private static Intent launchAndWait() {
        launchGranted();
        return nextStarted();
    }

    @Test
    public void offAndUnknownValuesOpenFirstMainScreenAtOnce() throws Exception {
        // off turns the splash ad off, and this test treats Admob as an unknown value. Both must
        // skip every ad, so no interstitial is made and no app-open callback is set.
        for (String value : new String[]{"off", "Admob"}) {
            serve("check_ad_splash_inter", value);
            scndbb_plus_Splash_Screen splash = (scndbb_plus_Splash_Screen) launchGranted();
            assertFirstMainScreen(nextStarted());
            assertNull(splash.interstitialAd);
            assertNull(splash.appOpenLoadCallback);
        }
    }

    @Test
    public void serverDownOrBadReplyOpensFirstMainScreen() throws Exception {
        // The server is stopped before launch, so the request fails and the splash must fall
        // through to the first main screen.
        serve().stop();
        assertFirstMainScreen(launchAndWait());

        // An empty object has no entry for the package, which the server answers with success 0.
        serve(new JSONObject());
        assertFirstMainScreen(launchAndWait());

        // An entry holding an empty array gives success 1 with no config items.
        serve(new JSONObject().put(app().getPackageName(), new JSONArray()));
        assertFirstMainScreen(launchAndWait());

        // A config whose moreapps is null must still lead on. After this reply adConfigs must be
        // empty, so such a config is not kept.
        serve("moreapps", null);
        assertFirstMainScreen(launchAndWait());
        assertTrue(scndbb_plus_Splash_Screen.adConfigs.isEmpty());
    }

    @Test
    public void withoutNetworkOpensFirstMainScreen2000msLaterWithNoFetch() throws Exception {
        networkOff();
        serve();
        launchGranted();
        // Without network the splash waits 2000 ms: nothing has started at 1999 ms and the first
        // main screen starts 1 ms later. A request count of 0 shows no fetch was tried.
        run(1999);
        assertNull(shadowOf(app()).getNextStartedActivity());
        run(1);
        assertFirstMainScreen(shadowOf(app()).getNextStartedActivity());
        assertEquals(0, server.requests);
    }

    @Test
    public void asksForBothStoragePermissionsAndDenyingClosesTheSplash() throws Exception {
        serve();
        // A plain launch leaves the permission request unanswered until answerPermissions is
        // called.
        scndbb_plus_Splash_Screen splash = (scndbb_plus_Splash_Screen) launch();
        run(1000);
        // Both storage permissions are asked for in a single request.
        assertArrayEquals(STORAGE, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        // Denying finishes the splash. Five more seconds start nothing and send no request.
        answerPermissions(splash, false);
        assertTrue(splash.isFinishing());
        run(5000);
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals(0, server.requests);
    }

    @Test
    public void backHidesTheAdOverlayAndKeepsTheSplash() throws Exception {
        serve();
        scndbb_plus_Splash_Screen splash = (scndbb_plus_Splash_Screen) launchGranted();
        waitFor(() -> splash.showingAdLayout.getVisibility() == View.VISIBLE);
        // Back only hides the ad overlay; the splash is not finished.
        splash.onBackPressed();
        assertEquals(View.GONE, splash.showingAdLayout.getVisibility());
        assertFalse(splash.isFinishing());
    }
}
