package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.events.DeliveryActionEvent;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import stubserver.StubServer;

/**
 * "Returns" opens the task list in return-to-origin mode, filled from the server's RTO list;
 * a delivered hyperlocal RTO shipment is sent to updateRtoStatus at once, not queued.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskListItemFragmentReturnsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The seed holds CN1004 as an RTO task; CN1006 adds a HYPERLOCAL one, and both carry _rto
        // so they appear in the RTO list.
        server = AppHost.startServer();
        // A hyperlocal return beside the seed's CN1004: only those are sent straight away.
        server.state().putConsignment(JsonParser.parseString("{\"reference_number\":\"CN1006\",\"customer_name\":\"Corner Shop\","
                + "\"status\":\"incomplete\",\"task_id\":\"T1006\",\"is_cod\":false,\"cod_amount\":0.0,\"num_pieces\":\"1\","
                + "\"service_type_name\":\"STANDARD\",\"consignment_type\":\"HYPERLOCAL\",\"movement_type\":\"rto\","
                + "\"_worker_id\":\"R1\",\"_hub_code\":\"BLR01\",\"_rto\":true}").getAsJsonObject());
    }

    @After
    public void tearDown() {
        OnDutyRider.release();
        server.stop();
    }

    @Test
    public void returnsListsRtoTasksAndSendsHyperlocalDeliveryAtOnce() {
        MainLandingActivity landing = OnDutyRider.landing();
        // The section header and its row both read "Returns"; the row is the second.
        OnDutyRider.tap(landing, landing.getString(R.string.landing_list_item_returns), 1);
        OnDutyRider.awaitLoaderGone();
        TaskListItemFragment list = OnDutyRider.shown(landing, TaskListItemFragment.class);
        assertNotNull(AppHost.describe(landing), list);
        // The list the screen shows is what the server's RTO list holds: no ordinary delivery.
        assertTrue(AppHost.await(() -> list.datasList != null && list.datasList.size() == 2));
        java.util.List<String> refs = new ArrayList<>();
        for (Consignment c : list.datasList) {
            refs.add(c.getReference_number());
        }
        assertTrue(refs.toString(), refs.contains("CN1004") && refs.contains("CN1006"));
        assertFalse(refs.contains("CN1001"));

        // The last delivery step posts the rider's bulk array (DeliveryActionEvent).
        Consignment shipment = new Consignment("CN1006");
        shipment.setConsignment_type("HYPERLOCAL");
        ArrayList<Consignment> shipments = new ArrayList<>();
        shipments.add(shipment);
        BulkArray bulkArray = new BulkArray();
        bulkArray.setConsignments(shipments);
        bulkArray.setStatus("delivered");
        ((RiderApplication) landing.getApplication()).setBulkArray(bulkArray);
        EventBus.getDefault().post(new DeliveryActionEvent());
        assertTrue(AppHost.await(() -> !server.state().list("records.status_updates").isEmpty()));
        JsonObject update = server.state().list("records.status_updates").get(0).getAsJsonObject();
        // The whole update record is the failure message, in case the status does not match.
        assertEquals(update.toString(), "delivered", server.state().consignment("CN1006").get("status").getAsString());
        // No local row means the delivery was sent directly rather than queued for a later upload.
        assertTrue(RiderApplication.getDbHelper().getAllTransactions(null).isEmpty());
    }
}
