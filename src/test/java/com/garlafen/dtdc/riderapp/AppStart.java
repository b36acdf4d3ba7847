package com.garlafen.dtdc.riderapp;

import android.app.Activity;

import com.garlafen.dtdc.riderapp.ui.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubserver.StubServer;

/**
 * The start command (README): with the stand-in server running, launches the app from its
 * launcher as Android would, prints the screen it lands on and saves a PNG of it. Not part of the
 * test run (its name is not a test's); run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = AppHost.startServer();
        try {
            Activity top = AppHost.launch(SplashActivity.class);
            // The splash asks for the next screen. If it asked for none, the splash itself is
            // printed and saved.
            Activity next = AppHost.startRequested();
            if (next != null) {
                top = next;
            }
            System.out.println("=== the app shows ===");
            System.out.print(AppHost.describe(top));
            // -Dstart.png picks the output file. A relative path resolves against the working
            // directory.
            File png = new File(System.getProperty("start.png", "start.png"));
            AppHost.screenshot(top, png);
            System.out.println("screen saved to " + png.getAbsolutePath());
        } finally {
            // In finally, so a failed screenshot still stops the server.
            server.stop();
        }
    }
}
