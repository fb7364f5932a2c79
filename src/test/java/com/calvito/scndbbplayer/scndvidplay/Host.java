/*
 * Static helpers the tests chain to drive the app: serve prepares the config the splash will
 * fetch, launch and start build activities through Robolectric, and nextStarted pulls the next
 * screen the app asked to open. The flow helpers build on each other, launchGranted, then
 * firstMainScreen, then secondMainScreen, so each screen is reached by passing through the ones
 * before it. Shared state is the static server, the splash's static config URL and cache, and the
 * application's queue of started intents.
 */
package com.calvito.scndbbplayer.scndvidplay;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import adconfig.AdConfigServer;

import com.calvito.scndbbplayer.scndvidplay.localad.scndbb_plus_MainActivity_two;
import com.calvito.scndbbplayer.scndvidplay.localad.scndbb_plus_Splash_Screen;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays Android's part for the tests and the start command: launches the manifest's launcher,
 * starts the screens the app asks for, answers the permission request as a user, runs the looper.
 */
public class Host {
    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * The one running config server; serve stops the previous one before starting the next.
     */
    public static AdConfigServer server;

    /**
     * Serves the data file with keys of this app's entry set to the values that follow them (a
     * null value drops the key), points the splash at it, and forgets the configs fetched before.
     */
    public static AdConfigServer serve(String... keysAndValues) throws Exception {
        File data = new File("stubs/adconfig.json");
        // The data file maps each package name to an array of entries; only entry 0 of this app's
        // array is changed.
        JSONObject configs = new JSONObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
        JSONObject entry = configs.getJSONArray(app().getPackageName()).getJSONObject(0);
        // Arguments are read in pairs, so serve("check_ad_videolist_inter", "off") sets one key;
        // an odd count fails on the missing value with ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] == null) {
                entry.remove(keysAndValues[i]);
            } else {
                entry.put(keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        return serve(configs);
    }

    /** Serves these configs, keyed by package name, as serve(String...) does. */
    public static AdConfigServer serve(JSONObject configs) throws Exception {
        // A fresh temp file per call, so the data file itself is never changed and edits don't
        // carry over to the next serve.
        File served = File.createTempFile("adconfig", ".json");
        served.deleteOnExit();
        Files.write(served.toPath(), configs.toString().getBytes(StandardCharsets.UTF_8));
        if (server != null) {
            server.stop();
        }
        server = new AdConfigServer(served);
        // Both are static on the splash, so they must be set before the next launch for it to see
        // the new server.
        scndbb_plus_Splash_Screen.adConfigUrl = server.url();
        scndbb_plus_Splash_Screen.adConfigs.clear();
        return server;
    }

    /** Launches the app and, when the splash asks for storage, the user grants it. */
    public static Activity launchGranted() {
        Activity splash = launch();
        // The splash gets one second of looper time before the check, so a request it makes in
        // that time is seen.
        run(1000);
        if (shadowOf(splash).getLastRequestedPermission() != null) {
            answerPermissions(splash, true);
        }
        return splash;
    }

    /** Launches the app as launchGranted does and starts the first main screen when the splash opens it. */
    public static Activity firstMainScreen() {
        launchGranted();
        // Waits up to 10 s for the splash to open its next screen; if none opens, start fails on
        // the null intent.
        return start(nextStarted());
    }

    /** The first main screen's Start opens the second main screen. */
    public static scndbb_plus_MainActivity_two secondMainScreen() {
        // Built on firstMainScreen, so the whole launch and permission path runs first.
        firstMainScreen().findViewById(R.id.btn_start).performClick();
        return (scndbb_plus_MainActivity_two) start(nextStarted());
    }

    public static void networkOff() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static Activity launch() {
        return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** Starts the activity that the intent names, as Android would. */
    public static Activity start(Intent intent) {
        try {
            // Needs an explicit component; an implicit intent has none and throws here.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The user answers the screen's storage permission request, which Android shows as a screen. */
    public static void answerPermissions(Activity activity, boolean grant) {
        // Takes the permission screen off the queue of started intents, so nextStarted returns the
        // app's next own screen.
        shadowOf(app()).getNextStartedActivity();
        if (grant) {
            shadowOf(app()).grantPermissions(STORAGE);
        }
        int result = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        // Request code 1 and one result per STORAGE entry, both granted or both denied.
        activity.onRequestPermissionsResult(1, STORAGE, new int[]{result, result});
    }

    /** Runs the main looper for that much clock time. */
    public static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper, giving background work time to post back, until done or 10 s pass. */
    public static void waitFor(BooleanSupplier done) {
        // The deadline is wall-clock time, while each run(50) advances the looper's own clock by
        // 50 ms.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            run(50);
            try {
                // The real sleep gives background threads time to post their results to the
                // looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The next screen the app starts, or null when none starts within 10 s. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        // The lambda stores what it polled in the one-slot array, since a lambda can only assign
        // through an effectively final reference.
        waitFor(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }
}
