/*
 * Drives SplashActivity under Robolectric from three preference states and checks two things:
 * which activity it asks to start, and what it writes back. The three states are empty, flagged
 * for a forced logout, and holding an organisation with or without a login. Each test first writes
 * the shared preferences that RiderUtils gives for the application, then launches. Afterwards it
 * reads the same preferences to see what the splash changed.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The start: where the launcher sends a rider on a fresh install, after a forced logout in the
 * background, and when already logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void freshInstallShowsIntroThenOrganisationScreen() {
        AppHost.launch(SplashActivity.class);
        // The fresh install requests two starts, the organisation screen first and the intro
        // second, and the intro is the one the test goes on to use.
        List<Activity> started = AppHost.startAllRequested();
        assertEquals(2, started.size());
        assertTrue(started.get(0) instanceof OrganisationActivity);
        Activity intro = started.get(1);
        assertTrue(intro instanceof IntroActivity);

        // Done closes only the intro; the organisation screen started beneath it must stay alive
        // for the rider to land on.
        AppHost.click(intro, "Done");
        assertTrue(intro.isFinishing());
        assertFalse(started.get(0).isFinishing());
        SharedPreferences prefs = RiderUtils.getSharedPrefs(RuntimeEnvironment.getApplication());
        // Each getBoolean default is the opposite of the expected value, so a key that was never
        // written fails the check instead of passing on its default.
        assertFalse(prefs.getBoolean("show_intro_screen", true));
        assertTrue(prefs.getBoolean("show_tutorial", false));
    }

    @Test
    public void backgroundForcedLogoutClearsSessionAndTellsTheRider() {
        // commit writes synchronously, so the forced-logout flag and the whole session are in
        // place before the splash reads them at launch.
        RiderUtils.getSharedPrefEditor(RuntimeEnvironment.getApplication())
                .putBoolean("show_intro_screen", false)
                .putBoolean("APP_ERROR_FORCED_LOGOUT", true)
                .putString("USER_LOGIN_ORG_ID", "ORG1")
                .putString("USER_LOGIN_ORG_PRETTY_NAME", "swiftship")
                .putString("ACCESS_TOKEN", "t")
                .putBoolean("USER_LOGIN_STATUS", true)
                .commit();
        AppHost.launch(SplashActivity.class);
        // The launch must lead to the organisation screen with the forced-logout extra set, so
        // that screen can tell the rider.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrganisationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("APP_ERROR_FORCED_LOGOUT", false));
        SharedPreferences prefs = RiderUtils.getSharedPrefs(RuntimeEnvironment.getApplication());
        // With an empty default, a token that was removed and one that was blanked both pass.
        assertEquals("", prefs.getString("ACCESS_TOKEN", ""));
        // The organisation ID must survive under USER_LOGIN_ORG_ID_OLD while the pretty name stays
        // where it was; the flag is cleared so the next launch does not log out again.
        assertEquals("ORG1", prefs.getString("USER_LOGIN_ORG_ID_OLD", ""));
        assertEquals("swiftship", prefs.getString("USER_LOGIN_ORG_PRETTY_NAME", ""));
        assertFalse(prefs.getBoolean("APP_ERROR_FORCED_LOGOUT", false));
    }

    @Test
    public void loggedInRiderGoesToLandingAndOrgOnlyToLogin() {
        SharedPreferences.Editor editor = RiderUtils.getSharedPrefEditor(RuntimeEnvironment.getApplication());
        // An organisation ID alone, with no login status or token, must send the splash to the
        // login screen.
        editor.putBoolean("show_intro_screen", false).putString("USER_LOGIN_ORG_ID", "ORG1").commit();
        AppHost.launch(SplashActivity.class);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // The same editor adds to what the first commit wrote, so the second launch sees
        // organisation, login status and token together. getNextStartedActivity took the first
        // intent off the queue, so the next check reads this launch's intent.
        editor.putBoolean("USER_LOGIN_STATUS", true).putString("ACCESS_TOKEN", "t").commit();
        AppHost.launch(SplashActivity.class);
        assertEquals(MainLandingActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
