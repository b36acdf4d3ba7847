package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.service.UploadDataService;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * C6: a rider marks a consignment undelivered with a reason, and the stand-in server records the
 * attempt with that reason.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class UndeliveredFlowTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        DeliveryRun.forgetSubscribers();
    }

    @Test
    public void undeliveringCn1002WithReasonIsRecordedAttempted() {
        MainLandingActivity landing = DeliveryRun.rider1OnDuty();
        DeliveryRun.openTaskList(landing);
        DeliveryRun.openTask(landing, "CN1002");
        DeliveryRun.click(landing, R.id.tv_footer_undelivered);

        // Time slots are configured, so the reschedule screen asks for the reason.
        assertTrue(AppHost.describe(landing), DeliveryRun.top(landing) instanceof UndeliveredRescheduleFragment);
        DeliveryRun.click(landing, R.id.btn_add_attempt_proof);
        assertTrue("a reason is mandatory", DeliveryRun.top(landing) instanceof UndeliveredRescheduleFragment);
        Spinner reasons = DeliveryRun.top(landing).requireView().findViewById(R.id.spinner_undeliverd_reason);
        String reason = String.valueOf(reasons.getAdapter().getItem(0));
        reasons.setSelection(0);
        AppHost.settle();
        DeliveryRun.click(landing, R.id.btn_add_attempt_proof);

        assertTrue(AppHost.describe(landing), DeliveryRun.top(landing) instanceof AddAttemptProofFragment);
        DeliveryRun.click(landing, R.id.btn_proof_added_save);
        // The landing screen writes the transaction when the flow posts its DeliveryActionEvent.
        assertTrue(AppHost.describe(landing), AppHost.await(() -> RiderApplication.getDbHelper().numberOfRowsTransactions() == 1));

        Robolectric.buildService(UploadDataService.class).create().startCommand(0, 1);
        assertTrue(AppHost.await(() -> RiderApplication.getDbHelper().numberOfRowsTransactions() == 0));
        JsonObject cn = server.state().consignment("CN1002");
        assertEquals("attempted", cn.get("status").getAsString());
        assertEquals(reason, cn.getAsJsonObject("_last_update").get("reason").getAsString());
    }
}
