/*
 * Runs the App class through JUnit under Robolectric from a main method: serve the data file
 * unchanged, launch with storage granted, then start and print every screen opened until none
 * opens within 10 s.
 */
package com.calvito.scndbbplayer.scndvidplay;

import android.content.Intent;

import adconfig.AdConfigServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, as Android would: the ad-config stand-in answers, the
 * user grants the storage permissions, and each screen the app opens is printed. Not a test.
 */
public class StartApp {
    public static void main(String[] args) {
        // Set before the runner starts so Robolectric reads it.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(App.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exit code 0 when the run passed, 1 otherwise, with each failure's stack trace printed
        // first.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class App {
        @Test
        public void start() throws Exception {
            AdConfigServer server = Host.serve();
            System.out.println("screen: " + Host.launchGranted().getClass().getName());
            for (Intent next; (next = Host.nextStarted()) != null; ) {
                System.out.println("screen: " + Host.start(next).getClass().getName());
            }
            server.stop();
        }
    }
}
