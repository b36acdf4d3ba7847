/*
 * Robolectric tests of the forced update. With the server rule force_update_below_version at 212,
 * logging in from version 211 stores APP_SETTING_OBJECT but no ACCESS_TOKEN and opens
 * ForceUpdateActivity. Lowering the rule to 0 and tapping refresh finishes that screen and clears
 * the stored setting. A second test taps the secondary button, runs the DownloadAppService it
 * started, compares the saved APK byte for byte with the server's static file, and checks the
 * install intent. A third test checks that the screen finishes at once when the stored setting
 * allows the version, or when no setting is stored.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.google.gson.JsonPrimitive;
import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.service.DownloadAppService;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubserver.StubServer;

/**
 * The server refuses this version (403 FORCE_UPDATE): the app stores the instruction and
 * blocks on the update screen until the server accepts it again.
 */
@RunWith(RobolectricTestRunner.class)
public class ForceUpdateActivityTest {

    /**
     * A new server is created in setUp for each test.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        // Login works under a chosen organisation; ORG1 is stored before any screen opens.
        RiderUtils.getSharedPrefEditor(RuntimeEnvironment.getApplication()).putString("USER_LOGIN_ORG_ID", "ORG1").commit();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Resets EventBus, so screens from this test do not receive the next test's events.
        LoginActivityTest.freshEventBus();
    }

    @Test
    public void refusedVersionOpensUpdateScreenUntilAccepted() {
        // 212 is above the app's 211, so the server refuses the login with FORCE_UPDATE.
        server.state().setRule("force_update_below_version", new JsonPrimitive(212));
        LoginActivity login = AppHost.launch(LoginActivity.class);
        LoginActivityTest.type(login, "rider1", "pass123");
        AppHost.click(login, "Login");
        assertTrue(AppHost.await(() -> RiderUtils.getSharedPrefs(login).getString("APP_SETTING_OBJECT", null) != null));
        // Settings are stored but the token is not: the refusal stops the login after the settings
        // are saved.
        assertEquals("", RiderUtils.getSharedPrefs(login).getString("ACCESS_TOKEN", ""));

        // The activity that the login screen asked to start.
        Activity update = AppHost.startRequested();
        assertTrue(update instanceof ForceUpdateActivity);
        assertTrue(AppHost.visibleTexts(update).contains("A new version of the app is available"));
        assertTrue(AppHost.visibleTexts(update).contains("Current Version: 211"));

        // 0 is below any version code, so the next check by refresh is accepted.
        server.state().setRule("force_update_below_version", new JsonPrimitive(0));
        update.findViewById(R.id.iv_force_update_refresh).performClick();
        assertTrue(AppHost.await(update::isFinishing));
        // Once the version is accepted, the stored instruction is removed.
        assertNull(RiderUtils.getSharedPrefs(update).getString("APP_SETTING_OBJECT", null));
    }

    /** The refused version's screen names the version demanded and downloads the app the link names. */
    @Test
    public void updateScreenShowsTheDemandedVersionAndDownloadsTheAppForTheInstaller() throws Exception {
        server.state().setRule("force_update_below_version", new JsonPrimitive(212));
        LoginActivity login = AppHost.launch(LoginActivity.class);
        LoginActivityTest.type(login, "rider1", "pass123");
        AppHost.click(login, "Login");
        assertTrue(AppHost.await(() -> RiderUtils.getSharedPrefs(login).getString("APP_SETTING_OBJECT", null) != null));
        Activity update = AppHost.startRequested();
        // The server's latest version is 212, and the screen shows it next to the current 211.
        assertTrue(AppHost.visibleTexts(update).contains("Latest Version: 212"));

        update.findViewById(R.id.bt_force_update_secondary).performClick();
        AppHost.settle();
        Intent download = RiderSession.find(RiderSession.startedServices(), DownloadAppService.class);
        RiderSession.runService(DownloadAppService.class, download);
        // The download lands at Rider/App/<app_name>.apk under external storage.
        File apk = new File(Environment.getExternalStorageDirectory(), "Rider/App/" + update.getString(R.string.app_name) + ".apk");
        // The path is relative to the test's working directory; the two files must match byte for
        // byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/static/rider-app.apk")), Files.readAllBytes(apk.toPath()));
        // After the download, an ACTION_VIEW intent with the APK MIME type is the next activity
        // the screen starts.
        Intent install = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void supportedVersionClosesTheScreenAtOnce() {
        // The minimum supported version is 211, equal to the current one, so the screen has
        // nothing to block and finishes on launch.
        RiderUtils.getSharedPrefEditor(RuntimeEnvironment.getApplication())
                .putString("APP_SETTING_OBJECT", "{\"min_supported_version_code\":211,\"latest_version_code\":212}").commit();
        assertTrue(AppHost.launch(ForceUpdateActivity.class).isFinishing());
        RiderUtils.getSharedPrefEditor(RuntimeEnvironment.getApplication()).remove("APP_SETTING_OBJECT").commit();
        // With no stored setting, the screen also finishes at once.
        assertTrue(AppHost.launch(ForceUpdateActivity.class).isFinishing());
    }
}
