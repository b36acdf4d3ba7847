/*
 * A Robolectric test. The landing first loads CN1001 and CN1002, then the server's copy of CN1001
 * is given to worker R2. A REMOVE_DELIVERY_TASK push naming CN1001 is passed directly to a
 * MessagingService built by Robolectric. The test polls until CN1001 leaves the local consignments
 * table and checks that CN1002 is still there.
 */
package com.garlafen.dtdc.riderapp.service;

import static org.junit.Assert.assertTrue;

import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.ui.activities.RiderSession;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * A push that takes a delivery task off the rider, checked with the server, removes it from
 * the device.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {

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

    @Test
    public void removePushForACnMovedToAnotherRiderDeletesItsRow() {
        RiderSession.landing();
        assertTrue(RiderSession.column("consignments", "reference_number").contains("CN1001"));
        // The hub gives CN1001 to another rider, and the server pushes the removal to this device.
        JsonObject moved = server.state().consignment("CN1001").deepCopy();
        moved.addProperty("_worker_id", "R2");
        server.state().putConsignment(moved);
        // create() runs the service's onCreate; onMessageReceived is then called directly, not
        // through Firebase delivery.
        MessagingService messaging = Robolectric.buildService(MessagingService.class).create().get();
        messaging.onMessageReceived(new RemoteMessage.Builder("rider-app@fcm.googleapis.com")
                .addData("MESSAGE_TYPE", "REMOVE_DELIVERY_TASK")
                .addData("MAX_VERSION", "1")
                .addData("payload", "{\"reference_number\":\"CN1001\"}")
                .build());
        assertTrue(AppHost.await(() -> !RiderSession.column("consignments", "reference_number").contains("CN1001")));
        // Checks that the push removed only the consignment it named.
        assertTrue(RiderSession.column("consignments", "reference_number").contains("CN1002"));
    }
}
