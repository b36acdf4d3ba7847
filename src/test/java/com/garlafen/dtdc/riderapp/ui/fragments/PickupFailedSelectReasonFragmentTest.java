/*
 * A rider fails pickup task PT1, with the reason "Shop closed" and a proof photo.
 * PickupRun.takePhoto writes the photo file and answers the camera intent with RESULT_OK.
 * PickupRun.runUploads then runs the queued UploadDataService starts, and the test checks the
 * status update the server recorded and PT1's task_status.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * A rider fails a pickup with a reason and a proof photo, and the upload tells the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PickupFailedSelectReasonFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A new server per test gives PT1 its seeded state.
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void failingPt1WithReasonAndPhotoRecordsFailedWithThatReason() throws Exception {
        MainLandingActivity landing = DeliveryRun.rider1OnDuty();
        PickupRun.openTask(landing, "PRS-PT1");
        DeliveryRun.click(landing, R.id.tv_footer_failed);
        // Read from the fragment on top after the failed footer is pressed.
        RecyclerView reasons = DeliveryRun.top(landing).requireView().findViewById(R.id.rv_undelivered_reasons);
        // Forward pickups are offered the reasons without a type; the reverse-only one is not.
        assertEquals(2, reasons.getAdapter().getItemCount());
        // The row is found by scrolling the list until it shows, and its radio button is clicked
        // as a rider would.
        PickupRun.row(landing, reasons, "Shop closed").findViewById(R.id.rb_undelivered_reason).performClick();
        AppHost.settle();
        DeliveryRun.click(landing, R.id.btn_add_attempt_proof);
        PickupRun.takePhoto(landing);
        // Completing stays disabled until the photo is in, so the test waits before pressing it.
        assertTrue("photo not taken", AppHost.await(() -> DeliveryRun.top(landing).requireView().findViewById(R.id.btnCompletePickup).isEnabled()));
        DeliveryRun.click(landing, R.id.btnCompletePickup);
        PickupRun.runUploads();

        // Waits for the upload's call to land; only the first recorded update is checked.
        assertTrue(AppHost.await(() -> server.state().list("records.pickup_status_updates").size() >= 1));
        JsonObject update = server.state().list("records.pickup_status_updates").get(0).getAsJsonObject();
        assertEquals("PT1", update.get("id").getAsString());
        assertEquals("failed", update.get("status").getAsString());
        assertEquals("Shop closed", update.get("failure_reason").getAsString());
        // Both the reason text and its id "PFR2" must be sent.
        assertEquals("PFR2", update.get("failure_reason_id").getAsString());
        assertEquals("failed", server.state().pickupTask("PT1").get("task_status").getAsString());
    }
}
