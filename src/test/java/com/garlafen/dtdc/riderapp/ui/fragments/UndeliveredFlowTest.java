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
import com.google.gson.JsonParser;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.date.MonthAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import stubserver.StubServer;

/**
 * A rider marks a consignment undelivered with a reason and a new date and time slot, and the
 * stand-in server records the attempt with them.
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
    public void undeliveringCn1002WithReasonAndRescheduleIsRecordedAttempted() {
        MainLandingActivity landing = DeliveryRun.rider1OnDuty();
        DeliveryRun.openTaskList(landing);
        DeliveryRun.openTask(landing, "CN1002");
        DeliveryRun.click(landing, R.id.tv_footer_undelivered);

        // Time slots are configured, so the reschedule screen asks for the reason.
        assertTrue(AppHost.describe(landing), DeliveryRun.top(landing) instanceof UndeliveredRescheduleFragment);
        // Pressing the button before a reason is picked must keep the rider on the reschedule
        // screen.
        DeliveryRun.click(landing, R.id.btn_add_attempt_proof);
        assertTrue("a reason is mandatory", DeliveryRun.top(landing) instanceof UndeliveredRescheduleFragment);
        Spinner reasons = DeliveryRun.top(landing).requireView().findViewById(R.id.spinner_undeliverd_reason);
        // Nothing picked yet: the spinner holds its hint, not a "null" item
        assertEquals("Reason", String.valueOf(reasons.getSelectedItem()));
        // The item's text is read before it is selected, so it can be compared with the reason the
        // server records.
        String reason = String.valueOf(reasons.getAdapter().getItem(0));
        reasons.setSelection(0);
        AppHost.settle();

        // Rescheduled: the rider opens the date picker, takes the day after the one it offers
        // (Sundays have no slots) and confirms, then picks the second slot of that day.
        DeliveryRun.click(landing, R.id.ll_date);
        DatePickerDialog picker = (DatePickerDialog) landing.getFragmentManager().findFragmentByTag("DatePickerDialog");
        MonthAdapter.CalendarDay offered = picker.getSelectedDay();
        // GregorianCalendar is lenient, so a day past the month's end rolls into the next month.
        // For example, day 31 plus one becomes day 1 of the following month.
        Calendar day = new GregorianCalendar(offered.getYear(), offered.getMonth(), offered.getDay() + 1);
        if (day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            day.add(Calendar.DATE, 1);
        }
        // Selecting a day does not confirm it. The picker's OK button below passes the date back
        // to the screen.
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        AppHost.settle();
        Spinner slots = DeliveryRun.top(landing).requireView().findViewById(R.id.spinner_time_slot);
        // Index 1 is the second slot of the chosen day. Its text is read first so it can be
        // compared with the uploaded time_slot.
        String slot = String.valueOf(slots.getAdapter().getItem(1));
        slots.setSelection(1);
        AppHost.settle();
        DeliveryRun.click(landing, R.id.btn_add_attempt_proof);

        assertTrue(AppHost.describe(landing), DeliveryRun.top(landing) instanceof AddAttemptProofFragment);
        DeliveryRun.click(landing, R.id.btn_proof_added_save);
        // The landing screen writes the transaction when the flow posts its DeliveryActionEvent.
        assertTrue(AppHost.describe(landing), AppHost.await(() -> RiderApplication.getDbHelper().numberOfRowsTransactions() == 1));

        // Flags 0 and start id 1. The service uploads the queued transaction and removes its row
        // once the server accepts it.
        Robolectric.buildService(UploadDataService.class).create().startCommand(0, 1);
        assertTrue(AppHost.await(() -> RiderApplication.getDbHelper().numberOfRowsTransactions() == 0));
        JsonObject cn = server.state().consignment("CN1002");
        assertEquals("attempted", cn.get("status").getAsString());
        assertEquals(reason, cn.getAsJsonObject("_last_update").get("reason").getAsString());
        // "yyyy-M-d" writes month and day without leading zeros, for example 3 and 7 rather than
        // 03 and 07.
        assertEquals(new SimpleDateFormat("yyyy-M-d").format(day.getTime()), cn.getAsJsonObject("_last_update").get("rescheduled_date").getAsString());
        assertEquals(slot, cn.getAsJsonObject("_last_update").get("time_slot").getAsString());
    }

    /** A reason the server sends without a delivery process config of its own is still offered. */
    @Test
    public void reasonWithoutItsOwnProcessConfigIsOffered() {
        // This is set before the rider goes on duty so the settings answer carries this list.
        server.state().setAppSetting("failure_reason_list", JsonParser.parseString(
                "[{\"id\": \"FR9\", \"name\": \"Door locked\", \"type\": \"undelivered\", \"show_for_cod\": true}]"));
        MainLandingActivity landing = DeliveryRun.rider1OnDuty();
        DeliveryRun.openTaskList(landing);
        DeliveryRun.openTask(landing, "CN1002");
        DeliveryRun.click(landing, R.id.tv_footer_undelivered);

        Spinner reasons = DeliveryRun.top(landing).requireView().findViewById(R.id.spinner_undeliverd_reason);
        // The list holds only FR9, so its name is the adapter's first item.
        assertEquals("Door locked", String.valueOf(reasons.getAdapter().getItem(0)));
    }
}
