/*
 * Logs the outcome of a customer call from a task's detail, using the DeliveryRun steps: rider1
 * goes on duty, opens the task list and CN1001, taps log call, picks a reason, types a comment and
 * saves. The server's call_logs record and the closing of the log-call screen are checked;
 * tearDown stops the server and drops the EventBus subscribers left by this test's activities.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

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
 * After calling the customer, the rider logs the call's outcome from the task detail and the
 * stand-in server records it against the consignment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class LogCallFragmentTest {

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
    public void loggedCallIsRecordedWithReasonAndComment() {
        MainLandingActivity landing = DeliveryRun.rider1OnDuty();
        DeliveryRun.openTaskList(landing);
        DeliveryRun.openTask(landing, "CN1001");
        DeliveryRun.click(landing, R.id.btn_log_call);
        assertTrue(DeliveryRun.top(landing) instanceof LogCallFragment);

        Spinner reasons = DeliveryRun.top(landing).requireView().findViewById(R.id.sp_log_call_reason);
        // Index 1 is the reason the record is expected to name as Switched off.
        reasons.setSelection(1);
        AppHost.settle();
        DeliveryRun.type(landing, R.id.et_Comments, "Asked to come after 6 pm");
        DeliveryRun.click(landing, R.id.btn_save_call);

        assertTrue(AppHost.await(() -> !server.state().list("records.call_logs").isEmpty()));
        JsonObject log = server.state().list("records.call_logs").get(0).getAsJsonObject();
        String text = log.toString();
        // The whole record is checked as text, so the assertion does not depend on field names.
        assertTrue(text, text.contains("CN1001") && text.contains("Switched off") && text.contains("Asked to come after 6 pm"));
        // Saving closes the log-call screen, which may happen after the record is sent.
        assertTrue(AppHost.await(() -> !(DeliveryRun.top(landing) instanceof LogCallFragment)));
    }
}
