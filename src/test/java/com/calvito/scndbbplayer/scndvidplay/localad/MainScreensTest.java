/*
 * Robolectric tests drive the app's main screens: the first main screen, the second one with its
 * native ad, banner and interstitial, the exit screen and the thank-you screen. Each test clears
 * the static splash config list, then uses the Host helpers to serve ad configs, start screens and
 * let posted work run. It then checks which activity is started next and which ad views show. The
 * cases cover ads that load, ads turned off by config flags, ads that fail because their ids are
 * empty, and a device with no network.
 */
package com.calvito.scndbbplayer.scndvidplay.localad;

import static com.calvito.scndbbplayer.scndvidplay.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.calvito.scndbbplayer.scndvidplay.R;
import com.calvito.scndbbplayer.scndvidplay.activity.scndbb_FolderlistActivity;
import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    @Before
    public void setUp() {
        // adConfigs is static, so it is emptied here; otherwise configs fetched by an earlier test
        // could decide which ads this test sees.
        scndbb_plus_Splash_Screen.adConfigs.clear();
    }

    /**
     * Gives the class name of the next started activity, or null when nextStarted gives null, so a
     * test can compare it with a screen class in one assertion.
     */
    private static String started() {
        Intent next = nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Reaches the exit screen the way a user does: back on a fresh first main screen starts it,
     * and that intent is then launched and cast. The cast throws if back started some other
     * screen.
     */
    private static scndbb_plus_Main_Back_Activity exitScreen() {
        firstMainScreen().onBackPressed();
        return (scndbb_plus_Main_Back_Activity) start(nextStarted());
    }

    @Test
    public void firstMainScreenLeadsToSecondAndBackOpensExitScreen() throws Exception {
        serve();
        Activity first = firstMainScreen();
        // The start button on the first screen must lead to the second main screen, not straight
        // to the library.
        first.findViewById(R.id.btn_start).performClick();
        assertEquals(scndbb_plus_MainActivity_two.class.getName(), started());
        // Back on the first screen does not close the app; it must open the exit screen.
        first.onBackPressed();
        assertEquals(scndbb_plus_Main_Back_Activity.class.getName(), started());
    }

    @Test
    public void secondMainScreenShowsItsAdsAndStartOpensLibraryAfterTheInterstitial() throws Exception {
        serve();
        scndbb_plus_MainActivity_two two = secondMainScreen();
        // adContainer is only set once the native ad has loaded, and the ad stubs post that answer
        // to the main looper, so the test waits instead of checking at once.
        waitFor(() -> two.adContainer != null);
        assertEquals(View.VISIBLE, two.nativeAdLayout.getVisibility());
        ViewGroup banner = two.findViewById(R.id.adViewContainer);
        // The banner container's first child must be the AdView made for the banner, and the
        // container must be visible.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, banner.getVisibility());

        two.startButton.performClick();
        // The dialog shows straight after the click, before the posted interstitial callbacks have
        // run. The library is expected only after them, and by then the dialog must be dismissed.
        assertTrue(two.loadingDialog.isShowing());
        assertEquals(scndbb_FolderlistActivity.class.getName(), started());
        assertFalse(two.loadingDialog.isShowing());

        // More must start a view intent carrying the more-apps address from the served config.
        two.moreButton.performClick();
        Intent more = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("market://search?q=pub:Calvito", more.getDataString());

        // Back on the second screen returns to the first main screen.
        two.onBackPressed();
        assertEquals(scndbb_plus_MainActivity_one_New.class.getName(), started());
    }

    @Test
    public void adsFlaggedOffOrFailingLeaveContainersHiddenAndStartStillOpensLibrary() throws Exception {
        // Keys and values are passed in pairs; every ad flag of the second and exit screens is set
        // to off.
        serve("check_ad_second_act_native", "off", "check_ad_second_act_banner", "off",
                "check_ad_second_act_inter", "off", "check_ad_exit_act_native", "off");
        scndbb_plus_MainActivity_two two = secondMainScreen();
        // Lets a second of posted work run, so any ad load would have answered; a null nativeAd
        // then shows that no load was made.
        run(1000);
        assertNull(two.nativeAd);
        assertEquals(0, ((ViewGroup) two.findViewById(R.id.adViewContainer)).getChildCount());
        two.startButton.performClick();
        // With the interstitial flagged off, start must still open the library and leave no
        // loading dialog.
        assertEquals(scndbb_FolderlistActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(two.loadingDialog.isShowing());
        scndbb_plus_Main_Back_Activity exit = exitScreen();
        run(1000);
        assertNull(exit.nativeAd);

        // Second round: the flags stay on, but the native, banner and interstitial ids are empty,
        // and the stubs answer such loads with an error.
        serve("fb_nativeid", "", "fb_bannerid", "", "fb_interid", "");
        scndbb_plus_MainActivity_two failing = secondMainScreen();
        run(1000);
        // No native ad ever loads, so adContainer stays null. The failure handlers must hide both
        // the native and banner containers.
        assertNull(failing.adContainer);
        assertEquals(View.GONE, failing.findViewById(R.id.native_ad_container).getVisibility());
        assertEquals(View.GONE, failing.findViewById(R.id.adViewContainer).getVisibility());
        failing.startButton.performClick();
        assertEquals(scndbb_FolderlistActivity.class.getName(), started());
        assertFalse(failing.loadingDialog.isShowing());
        // The exit screen must also hide its native container when its load fails.
        exit = exitScreen();
        run(1000);
        assertEquals(View.GONE, exit.findViewById(R.id.native_ad_container).getVisibility());
    }

    @Test
    public void withoutConfigMoreAsksForInternetAndStartOpensLibrary() {
        // adConfigs is empty after setUp and nothing is fetched here, so the second screen runs
        // with no ad config at all.
        networkOff();
        scndbb_plus_MainActivity_two two = secondMainScreen();
        two.moreButton.performClick();
        // With no config, more has no address to open. It only shows the connect-internet toast
        // and starts nothing.
        assertEquals("Please Connect Internet...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
        // Start must still reach the library without a config and leave the loading dialog closed.
        two.startButton.performClick();
        assertEquals(scndbb_FolderlistActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(two.loadingDialog.isShowing());
    }

    @Test
    public void exitScreenShowsItsAdAndYesNoLeadOnWhileBackDoesNothing() throws Exception {
        serve();
        scndbb_plus_Main_Back_Activity exit = exitScreen();
        // Wait for the posted native ad answer before checking the layout.
        waitFor(() -> exit.adContainer != null);
        assertEquals(View.VISIBLE, exit.nativeAdLayout.getVisibility());
        // Yes leads to the thank-you screen, No back to the first main screen.
        exit.yesButton.performClick();
        assertEquals(scndbb_ThankYouActivity.class.getName(), started());
        exit.noButton.performClick();
        assertEquals(scndbb_plus_MainActivity_one_New.class.getName(), started());
        // Back is swallowed on the exit screen: a second later nothing has started and the screen
        // is not finishing.
        exit.onBackPressed();
        run(1000);
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse(exit.isFinishing());
    }

    @Test
    public void thankYouScreenClosesTheAppAfter2000ms() {
        networkOff();
        exitScreen().yesButton.performClick();
        Activity thanks = start(nextStarted());
        // The screen closes itself 2000 ms after it starts. At 1900 ms it is still open and 100 ms
        // later it is finishing, which pins the delay to that window.
        run(1900);
        assertFalse(thanks.isFinishing());
        run(100);
        assertTrue(thanks.isFinishing());
    }
}
