/*
 * A Robolectric test that turns on the server's firebase_live_tracking setting and brings the
 * rider on duty with Wi-Fi up. It runs the GPS tracker service that the landing started, then
 * simulates a GPS fix and a connectivity broadcast and advances the main looper by the tracker's
 * interval. liveTracking() reads the server's state snapshot; the test polls it until a node
 * exists under database/live_tracking/ORG1/R1, then checks that node's coordinates and shift flag.
 * setUp starts a server for each test, and tearDown resets the rider session before stopping that
 * server.
 */
package com.garlafen.dtdc.riderapp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.network.NetworkReceiver;
import com.garlafen.dtdc.riderapp.ui.activities.RiderSession;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;

/**
 * GPSTrackerService's live tracking (with the rider on duty): switched on in the app settings, the
 * tracker writes the rider's position to the Realtime Database (the stand-in server's "database").
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTrackingTest {

    /**
     * A new server is created in setUp for each test, and every assertion reads its recorded
     * state.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        // The session is reset before the server stops, so the next test starts with no rider
        // state from this one.
        RiderSession.reset();
        server.stop();
    }

    @Test
    public void trackerOnDutyWritesThePositionToTheLiveTrackingDatabase() {
        // Turned on before any of the session steps below run.
        server.state().setAppSetting("firebase_live_tracking", new JsonPrimitive(true));
        RiderSession.wifiUp();
        RiderSession.onDutyLanding();
        // Runs the GPSTrackerService intent that the on-duty landing started; find picks it out of
        // the services started so far.
        RiderSession.runService(GPSTrackerService.class, RiderSession.find(RiderSession.startedServices(), GPSTrackerService.class));

        // The device: a GPS fix, and the network coming up.
        Context app = RuntimeEnvironment.getApplication();
        // The latitude 12.9716 and longitude 77.5946 set here are checked again at the end, with a
        // tolerance of 1e-9.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.9716);
        fix.setLongitude(77.5946);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // The broadcast lets NetworkReceiver update isConnected, which the next assertion polls
        // until it becomes true.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(AppHost.await(() -> NetworkReceiver.isConnected));
        // The tracker's next tick, the configured interval on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
                RiderUtils.getSharedPrefs(app).getLong("status_send_interval_max", 60_000L)));

        // Polled, because the write may only reach the server after the looper has moved on.
        assertTrue(AppHost.await(() -> liveTracking() != null));
        JsonObject at = liveTracking();
        assertEquals(12.9716, at.get("lat").getAsDouble(), 1e-9);
        assertEquals(77.5946, at.get("lng").getAsDouble(), 1e-9);
        assertTrue(at.get("shift_online").getAsBoolean());
    }

    /** What the server's database holds for rider1 under live_tracking, or null. */
    private JsonObject liveTracking() {
        // Walks database, then live_tracking, ORG1 and R1. A missing or non-object node at any
        // step returns null, so the caller can keep polling until the write arrives.
        JsonElement node = server.state().snapshot().get("database");
        for (String key : new String[]{"live_tracking", "ORG1", "R1"}) {
            if (node == null || !node.isJsonObject()) {
                return null;
            }
            node = node.getAsJsonObject().get(key);
        }
        // The R1 node must itself be an object; a primitive found there also yields null.
        return node != null && node.isJsonObject() ? node.getAsJsonObject() : null;
    }
}
