package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Set;

import stubserver.StubServer;

/**
 * A rider picks up a pickup task's consignments: task list, task detail, proceed, scan the
 * CNs, complete, proof photo, and the upload tells the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PickupAddConsignmentFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * rider1 picks up PT1: scans CN5001 and CN5002, completes adding (no reason is asked, both were
     * scanned), takes the proof photo and completes; the uploads run.
     */
    private static void pickUpPt1WithCn5001AndCn5002() throws Exception {
        MainLandingActivity landing = DeliveryRun.rider1OnDuty();
        PickupRun.openTask(landing, "PRS-PT1");
        DeliveryRun.click(landing, R.id.tv_footer_pickup_proceed);
        DeliveryRun.click(landing, R.id.bt_start_scanning);
        for (String cn : new String[]{"CN5001", "CN5002"}) {
            // Each code is typed and left to settle before the add button is pressed, so the add
            // sees the typed text.
            DeliveryRun.type(landing, R.id.et_pickup_scan_consignment_reference_number, cn);
            AppHost.settle();
            DeliveryRun.click(landing, R.id.bt_pickup_add_consignment);
        }
        DeliveryRun.click(landing, R.id.pickup_scan_consignment_done);
        // Both codes were scanned, so completing asks no reason and goes straight to the proof
        // screen.
        DeliveryRun.click(landing, R.id.bt_complete_adding_pickup);
        assertTrue(AppHost.describe(landing), DeliveryRun.top(landing) instanceof PickupAttemptProofFragment);
        PickupRun.takePhoto(landing);
        // The complete button is enabled only once the photo is in place, so it is awaited rather
        // than clicked straight away.
        assertTrue("photo not taken", AppHost.await(() -> DeliveryRun.top(landing).requireView().findViewById(R.id.btnCompletePickup).isEnabled()));
        DeliveryRun.click(landing, R.id.btnCompletePickup);
        // Robolectric does not run started services by itself, so the uploads are run here.
        PickupRun.runUploads();
    }

    @Test
    public void pickingUpPt1WithTwoScannedCnsRecordsSuccessWithThoseCns() throws Exception {
        // Piece-by-piece (child CN) validation is a delivery/pickup setting the seed turns on; this
        // rider scans whole CNs.
        server.state().setAppSetting("allow_child_cn_scanning_in_delivery_and_pickup", new JsonPrimitive(false));
        pickUpPt1WithCn5001AndCn5002();

        // Sent once: the answer lets the upload delete the row, so no retry pass sends it again.
        assertTrue(AppHost.await(() -> RiderApplication.getDbHelper().getAllTransactions(null).isEmpty()));
        // More than one update would mean the transaction was sent again.
        assertEquals(1, server.state().list("records.pickup_status_updates").size());
        JsonObject update = server.state().list("records.pickup_status_updates").get(0).getAsJsonObject();
        assertEquals("PT1", update.get("id").getAsString());
        assertEquals("success", update.get("status").getAsString());
        // The codes are compared as a set, so the order of the consignments is not checked.
        Set<String> cns = new HashSet<>();
        for (JsonElement cn : update.getAsJsonArray("consignments")) {
            cns.add(cn.getAsJsonObject().get("reference_number").getAsString());
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("CN5001", "CN5002")), cns);
        assertEquals("success", server.state().pickupTask("PT1").get("task_status").getAsString());
        // The proof photo went to the upload URL the server handed back.
        assertTrue(AppHost.await(() -> server.state().list("records.uploads").size() > 0));
    }

    @Test
    public void pickingUpPt1WithChildScanningLeavesNothingPending() throws Exception {
        // The seed's child-CN scanning: the server checks each CN, then the scanned lot.
        pickUpPt1WithCn5001AndCn5002();

        // The wait is for exactly one update, so a second send would keep this false.
        assertTrue(AppHost.await(() -> server.state().list("records.pickup_status_updates").size() == 1));
        JsonObject update = server.state().list("records.pickup_status_updates").get(0).getAsJsonObject();
        assertEquals("success", update.get("status").getAsString());
        assertEquals(2, update.getAsJsonArray("consignments").size());
        // A successful pickup carries no failure_reason field at all.
        assertFalse(update.has("failure_reason"));
    }
}
