/*
 * Checks the duty toggle on the landing screen end to end. Going on duty must mark rider R1 on
 * duty on the stub server and start GPSTrackerService; the drawer's shift action must then clear
 * SHIFT_ONLINE, mark the rider off duty and stop the tracker. For rider2, the toggle must instead
 * finish the landing screen and open GenerateOTPActivity, with the shift left offline. shiftOnline
 * reads the pref both tests check.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

/**
 * The landing screen's duty toggle, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainLandingDutyTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        RiderSession.reset();
        server.stop();
    }

    private static boolean shiftOnline() {
        // The default is false, so a missing pref reads as off duty.
        return RiderUtils.getSharedPrefs(RuntimeEnvironment.getApplication()).getBoolean("SHIFT_ONLINE", false);
    }

    @Test
    public void goingOnAndOffDutyFlipsShiftAndServerDutyAndTracker() {
        MainLandingActivity landing = RiderSession.onDutyLanding();
        assertTrue(server.state().rider("R1").get("on_duty").getAsBoolean());
        // This drains the start requests queued so far; the tracker's intent is then picked out of
        // them by class.
        List<Intent> started = RiderSession.startedServices();
        Intent tracker = RiderSession.find(started, GPSTrackerService.class);
        assertNotNull("tracker not started: " + started, tracker);
        // Robolectric only records the start request, so the test creates the service and delivers
        // its command itself; the next line checks the flag the running service sets.
        RiderSession.runService(GPSTrackerService.class, tracker);
        assertTrue(GPSTrackerService.isAlive);

        landing.findViewById(R.id.bt_drawer_shift_action).performClick();
        // The shift flag is polled because the toggle's server call completes asynchronously.
        assertTrue(AppHost.await(() -> !shiftOnline()));
        assertFalse(server.state().rider("R1").get("on_duty").getAsBoolean());
        // The queued stop request must name the tracker class.
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(GPSTrackerService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void goingOnDutyWithOtpRequiredOpensOtpScreen() {
        // This logs in directly, without landing(), so GPS is not switched on and no permission is
        // granted first.
        MainLandingActivity landing = (MainLandingActivity) RiderSession.login("rider2", "pass234");
        landing.findViewById(R.id.bt_landing_toggle_duty_status).performClick();
        // The landing screen finishing is the sign that another screen was requested, which
        // AppHost.startRequested then returns.
        assertTrue(AppHost.await(landing::isFinishing));
        Activity next = AppHost.startRequested();
        assertTrue(String.valueOf(next), next instanceof GenerateOTPActivity);
        assertFalse(shiftOnline());
    }
}
