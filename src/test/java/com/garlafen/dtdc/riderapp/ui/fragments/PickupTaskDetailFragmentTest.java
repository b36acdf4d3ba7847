/*
 * Runs three pickup-detail flows against a fresh StubServer. In the first, an ADM rider checks in
 * at ADM-1 and the upload is checked on the server. In the second, the ADM list is searched and
 * ADM-2 opened. In the third, PT1 loses its pickup_type on the server before rider1 logs in, and
 * proceeding must still reach the add-consignment screen.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.SearchView;

import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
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
 * An ADM rider checks in at a pickup location from the task detail, and the upload tells the
 * server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PickupTaskDetailFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void admRiderCheckingInAtAdm1MarksItArrivedOnTheServer() throws Exception {
        MainLandingActivity landing = DeliveryRun.onDuty("swiftship", "ORG1", "admrider", "pass345");
        // The ADM list is put on top first, so openTask finds a PickupTaskListItemFragment there
        // and taps the row in it, rather than opening the pickup task list from the landing
        // screen.
        DeliveryRun.tapRow(landing, landing.findViewById(R.id.rv_landing), "ADM Task List");
        AppHost.await(() -> DeliveryRun.top(landing) instanceof PickupTaskListItemFragment);
        PickupRun.openTask(landing, "ADM-1");
        // The check-in is stored, and the upload run next sends it.
        DeliveryRun.click(landing, R.id.bt_arrived);
        PickupRun.runUploads();
        // Sent once: the arrival carries a transaction id the answer echoes, so the row is deleted.
        assertTrue(AppHost.await(() -> RiderApplication.getDbHelper().getAllTransactions(null).isEmpty()));
        // Exactly one ADM event must be recorded, whose task_id is "ADM1" while the row shows
        // "ADM-1".
        assertEquals(1, server.state().list("records.adm_events").size());
        JsonObject arrived = server.state().list("records.adm_events").get(0).getAsJsonObject();
        assertEquals("ADM1", arrived.get("task_id").getAsString());
        assertEquals("adm_arrived", arrived.get("type").getAsString());
        assertEquals("arrived", server.state().pickupTask("ADM1").get("task_status").getAsString());

    }

    @Test
    public void searchingTheAdmListForAdm2OpensAdm2() {
        MainLandingActivity landing = DeliveryRun.onDuty("swiftship", "ORG1", "admrider", "pass345");
        DeliveryRun.tapRow(landing, landing.findViewById(R.id.rv_landing), "ADM Task List");
        AppHost.await(() -> DeliveryRun.top(landing) instanceof PickupTaskListItemFragment);
        SearchView search = DeliveryRun.top(landing).requireView().findViewById(R.id.iv_toolbar_search);
        // The query is typed in lowercase and not submitted, so the row must still be found as the
        // list filters.
        search.setQuery("adm-2", false);
        AppHost.settle();
        PickupRun.openTask(landing, "ADM-2");
        // The detail opened must be ADM-2's, which shows "Book Nook Store".
        assertTrue(AppHost.describe(landing), DeliveryRun.hasText(DeliveryRun.top(landing).requireView(), "Book Nook Store"));
    }

    @Test
    public void riderProceedsWithAPickupTaskThatHasNoPickupType() throws Exception {
        // PT1 is edited on the server before rider1 logs in, so the rider's task sync takes the
        // task without a pickup_type.
        JsonObject pt1 = server.state().pickupTask("PT1");
        pt1.remove("pickup_type");
        server.state().putPickupTask(pt1);
        MainLandingActivity landing = DeliveryRun.rider1OnDuty();
        PickupRun.openTask(landing, "PRS-PT1");
        DeliveryRun.click(landing, R.id.tv_footer_pickup_proceed);
        // Proceeding must still open the add-consignment screen.
        assertTrue(AppHost.describe(landing), DeliveryRun.top(landing) instanceof PickupAddConsignmentFragment);
    }
}
