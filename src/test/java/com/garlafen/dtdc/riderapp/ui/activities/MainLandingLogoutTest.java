/*
 * Covers the two ways the landing screen ends a session, both checked against the same final state
 * by assertSessionClearedToOrganisationScreen. That state has the token and login flag cleared,
 * the organisation's pretty name kept with its id under the _OLD key, no riders row, and
 * OrganisationActivity requested. The drawer logout must start UploadDataService keyed
 * main_landing_logout; the test runs it before waiting for the screen to finish and a logout for
 * R1 to reach the server. A 401 must raise the forced-logout dialog and, once confirmed, clear the
 * same state with no logout record.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;

import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.service.UploadDataService;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/**
 * Log out from the drawer: pending data is flushed, the server is told, the session and
 * the database are cleared and the organisation screen opens. Also the forced logout on a 401.
 */
@RunWith(RobolectricTestRunner.class)
public class MainLandingLogoutTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // This teardown relies on LoginActivityTest.freshEventBus rather than RiderSession.reset.
        LoginActivityTest.freshEventBus();
    }

    private static void assertSessionClearedToOrganisationScreen(Activity landing) {
        SharedPreferences prefs = RiderUtils.getSharedPrefs(landing);
        // The empty default means a removed token and an emptied one both pass.
        assertEquals("", prefs.getString("ACCESS_TOKEN", ""));
        assertFalse(prefs.getBoolean("USER_LOGIN_STATUS", false));
        // The org id moves to the _OLD key, which OrganisationActivity compares against to decide
        // whether the next organisation counts as a switch.
        assertEquals("swiftship", prefs.getString("USER_LOGIN_ORG_PRETTY_NAME", ""));
        assertEquals("ORG1", prefs.getString("USER_LOGIN_ORG_ID_OLD", ""));
        // Counting rows in SQL shows the stored rider was deleted, not just hidden.
        try (android.database.Cursor c = RiderApplication.getDbHelper().getReadableDatabase().rawQuery("select count(*) from riders", null)) {
            c.moveToFirst();
            assertEquals(0, c.getInt(0));
        }
        Activity next = AppHost.startRequested();
        assertTrue(next instanceof OrganisationActivity);
    }

    @Test
    public void riderLogsOutFromTheDrawer() {
        MainLandingActivity landing = RiderSession.landing();
        // This call drains the start requests made during login, so the call after the logout sees
        // only the ones the logout made.
        RiderSession.startedServices();
        RiderSession.drawer(landing, Const.NAV_LOGOUT_ID);
        // This confirms the logout dialog; the assert fails if no dialog was showing.
        assertTrue(RiderSession.pressDialogButton(AlertDialog.BUTTON_POSITIVE));

        Intent upload = RiderSession.find(RiderSession.startedServices(), UploadDataService.class);
        assertNotNull(upload);
        assertEquals("main_landing_logout", upload.getStringExtra("service_key"));
        // The service is run by hand, as Robolectric only records the start request, before the
        // test waits for the screen to finish.
        RiderSession.runService(UploadDataService.class, upload);
        assertTrue(AppHost.await(landing::isFinishing));

        // The first logout record on the server must name R1.
        assertEquals("R1", server.state().list("records.logouts").get(0).getAsJsonObject().get("rider_id").getAsString());
        assertSessionClearedToOrganisationScreen(landing);
    }

    @Test
    public void sessionRefusedByServerForcesLogout() {
        MainLandingActivity landing = RiderSession.landing();
        // The session ends on the server (token no longer valid); the next call answers 401.
        RiderUtils.getSharedPrefEditor(landing).putString("ACCESS_TOKEN", "expired-token").commit();
        landing.findViewById(R.id.bt_landing_toggle_duty_status).performClick();
        // The wait is for a showing dialog whose visible texts include the forced-logout message,
        // not just any dialog.
        assertTrue(AppHost.await(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && dialog.isShowing()
                    && RiderSession.texts(dialog.getWindow().getDecorView()).contains(landing.getString(R.string.forced_logout_session));
        }));
        RiderSession.pressDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertTrue(landing.isFinishing());
        // This path sends no logout call to the server, unlike the drawer logout.
        assertEquals(0, server.state().list("records.logouts").size());
        assertSessionClearedToOrganisationScreen(landing);
    }
}
