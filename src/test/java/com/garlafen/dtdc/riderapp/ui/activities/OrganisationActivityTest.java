/*
 * Exercises OrganisationActivity against the stub server. A known name, trimmed of spaces, must
 * store the organisation's pretty name, id and full name in prefs, then open LoginActivity
 * carrying USER_LOGIN_ORG_SWITCH. A blank or unknown name must leave the screen open with an error
 * on the text field and no org id stored. The switch flag is true when the stored
 * USER_LOGIN_ORG_ID_OLD is missing or differs from the new id. submit plays the rider's part,
 * typing, pressing Submit and granting any permission request, and nextStarted reads back the
 * screen the app then asked for.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

/**
 * The rider names the organisation; its details come from the server and the login screen
 * opens. Also the empty name, an unknown organisation and the org-switch flag.
 */
@RunWith(RobolectricTestRunner.class)
public class OrganisationActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Clears event bus subscriptions left by this test's screens before the next test builds
        // new ones.
        LoginActivityTest.freshEventBus();
    }

    /** Types the name, presses Submit and, like a rider, allows the permissions asked for. */
    static void submit(Activity activity, String orgName) {
        ((EditText) activity.findViewById(R.id.et_org_name)).setText(orgName);
        AppHost.click(activity, "Submit");
        // The result of this wait is ignored, so a screen that asks for no permission does not
        // fail here; the null check below covers that case.
        AppHost.await(() -> shadowOf(activity).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            // Permissions are granted on the application shadow first, so checks made inside the
            // callback see them as granted.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            // Robolectric shows no system dialog, so the result callback is invoked by hand with
            // every entry set to PERMISSION_GRANTED.
            int[] granted = new int[request.requestedPermissions.length];
            java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            // Lets work queued by the permission callback run before the caller checks anything.
            AppHost.settle();
        }
    }

    /** The newest screen the app asked to open (permission dialogs left out), or null. */
    static Intent nextStarted() {
        Intent intent;
        // Each call consumes queued intents up to and including the first that has a component,
        // skipping those without one, so two calls in a row return two different requests.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void knownOrganisationIsStoredAndLoginOpens() {
        OrganisationActivity activity = AppHost.launch(OrganisationActivity.class);
        // The surrounding spaces check that the name is trimmed before lookup; the stored pretty
        // name below has none.
        submit(activity, "  swiftship ");
        SharedPreferences prefs = RiderUtils.getSharedPrefs(activity);
        // The org id is polled because it is written only after the server has answered.
        assertTrue(AppHost.await(() -> !prefs.getString("USER_LOGIN_ORG_ID", "").isEmpty()));

        assertEquals("swiftship", prefs.getString("USER_LOGIN_ORG_PRETTY_NAME", ""));
        assertEquals("ORG1", prefs.getString("USER_LOGIN_ORG_ID", ""));
        assertEquals("Swift Ship Logistics", prefs.getString("USER_LOGIN_ORG_NAME", ""));
        Activity loginScreen = AppHost.startRequested();
        assertTrue(loginScreen instanceof LoginActivity);
        // No organisation before: a first login counts as a switch.
        assertTrue(loginScreen.getIntent().getBooleanExtra("USER_LOGIN_ORG_SWITCH", false));
        // The login screen must show the full organisation name it was given.
        assertTrue(AppHost.visibleTexts(loginScreen).contains("Swift Ship Logistics"));
    }

    @Test
    public void emptyOrUnknownOrganisationStaysWithAnError() {
        OrganisationActivity activity = AppHost.launch(OrganisationActivity.class);
        TextInputLayout til = activity.findViewById(R.id.til_org_name);

        ((EditText) activity.findViewById(R.id.et_org_name)).setText("   ");
        AppHost.click(activity, "Submit");
        // A name of only spaces counts as empty, so the error is already set right after the
        // click, without waiting.
        assertEquals(activity.getString(R.string.login_org_name_empty_message), String.valueOf(til.getError()));
        // Typing clears the error.
        ((EditText) activity.findViewById(R.id.et_org_name)).setText("nosuchorg");
        assertNull(til.getError());

        // Unlike the blank case, this name reaches a lookup and the error arrives asynchronously,
        // so it is polled.
        submit(activity, "nosuchorg");
        assertTrue(AppHost.await(() -> til.getError() != null));
        assertTrue(String.valueOf(til.getError()).contains("Organisation not found"));
        // No screen with a component was requested, the activity stays open and no org id is
        // stored.
        assertNull(nextStarted());
        assertFalse(activity.isFinishing());
        assertEquals("", RiderUtils.getSharedPrefs(activity).getString("USER_LOGIN_ORG_ID", ""));
    }

    @Test
    public void sameOrganisationAsBeforeIsNoSwitch() {
        // This seeds ORG1 as the previous organisation, as a logout of an ORG1 rider leaves it.
        RiderUtils.getSharedPrefEditor(RuntimeEnvironment.getApplication()).putString("USER_LOGIN_ORG_ID_OLD", "ORG1").commit();
        OrganisationActivity activity = AppHost.launch(OrganisationActivity.class);
        submit(activity, "swiftship");
        assertTrue(AppHost.await(() -> "ORG1".equals(RiderUtils.getSharedPrefs(activity).getString("USER_LOGIN_ORG_ID", ""))));
        // The default is true, so a missing extra fails: the flag must be present and false for
        // the same organisation.
        assertFalse(nextStarted().getBooleanExtra("USER_LOGIN_ORG_SWITCH", true));

        // Submitting again on the same screen with another organisation must count as a switch;
        // the false default again makes a missing extra fail.
        submit(activity, "metro");
        assertTrue(AppHost.await(() -> "ORG2".equals(RiderUtils.getSharedPrefs(activity).getString("USER_LOGIN_ORG_ID", ""))));
        assertTrue(nextStarted().getBooleanExtra("USER_LOGIN_ORG_SWITCH", false));
    }
}
