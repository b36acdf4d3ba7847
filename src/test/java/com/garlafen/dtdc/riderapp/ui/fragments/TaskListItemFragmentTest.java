/*
 * Robolectric tests run the delivery task list inside MainLandingActivity on a 411x2000dp screen,
 * each against a fresh server from setUp. DeliveryRun.rider1OnDuty opens the landing and
 * openTaskList opens the list; the tests then search by reference, open a task's detail, save a
 * GPS fix as a task's location, open a task whose location object is gone, and drive the sort
 * popup. Edits to the server's data go through putConsignment before the landing is opened, so the
 * list loads the edited task. The sortBy helper serves the sort test.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubServer;

/**
 * The delivery task list shows the rider's open tasks from the server, filters them by
 * reference number, opens a task's detail, and sorts by the rider's choice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class TaskListItemFragmentTest {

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
    public void taskListFiltersByReferenceAndOpensTheTask() {
        MainLandingActivity landing = DeliveryRun.rider1OnDuty();
        TaskListItemFragment list = DeliveryRun.openTaskList(landing);
        RecyclerView rows = list.requireView().findViewById(R.id.rv_task_list_item);
        // Three open tasks: the header count and the adapter size must agree.
        assertEquals("3", ((TextView) list.requireView().findViewById(R.id.tv_task_list_item_header_counts)).getText().toString().trim());
        assertEquals(3, rows.getAdapter().getItemCount());

        SearchView search = list.requireView().findViewById(R.id.iv_toolbar_search);
        // "cn100" in lower case leaves two of the three rows, so the filter ignores case and
        // matches part of the reference.
        search.setQuery("cn100", false);
        // idleFor advances the main looper's clock by 300 ms, running any filtering work the query
        // posted with a delay before the count is read; the same wait follows each query.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(2, rows.getAdapter().getItemCount());
        search.setQuery("CN9001", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, rows.getAdapter().getItemCount());
        search.setQuery("CN7777", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // A reference that matches nothing shows the empty view; clearing the query below brings
        // all three rows back.
        assertEquals(View.VISIBLE, list.requireView().findViewById(R.id.tv_task_list_item_empty_view).getVisibility());
        search.setQuery("", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(3, rows.getAdapter().getItemCount());

        androidx.fragment.app.Fragment detail = DeliveryRun.openTask(landing, "CN1002");
        assertTrue(detail instanceof PendingTaskDetailFragment);
        assertTrue(DeliveryRun.hasText(detail.requireView(), "Rahul Verma"));
        // The detail shows CN1002's customer and not CN1001's reference, so the tapped row, not
        // the first, was opened.
        assertFalse(DeliveryRun.hasText(detail.requireView(), "CN1001"));
    }

    @Test
    public void modifyLocationSavesTheRidersPositionForATaskWithNoCoordinates() {
        // The server has no coordinates for CN1002, so its map opens at the rider's GPS fix with
        // Save ready (no map comes up here to move the pin on: that needs Google Play services).
        JsonObject task = server.state().consignment("CN1002");
        task.getAsJsonObject("location").remove("lat");
        task.getAsJsonObject("location").remove("lng");
        // The edited object is written back with putConsignment, so the change holds whether or
        // not consignment() handed out a copy.
        server.state().putConsignment(task);
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled on the shadow LocationManager before the landing opens.
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainLandingActivity landing = DeliveryRun.rider1OnDuty();
        // The landing's dialog is dismissed with its negative button and the services it asked for
        // are run before any fix is fed in.
        OnDutyRider.pressDialogButton(AlertDialog.BUTTON_NEGATIVE);
        OnDutyRider.runRequestedServices();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.9641);
        fix.setLongitude(77.6032);
        fix.setTime(System.currentTimeMillis());
        // This fix is what Save must send: 12.9641 and 77.6032 are compared to within 1e-9 below.
        shadowOf(gps).simulateLocation(fix);
        TaskListItemFragment list = DeliveryRun.openTaskList(landing);

        DeliveryRun.row(landing, list.requireView().findViewById(R.id.rv_task_list_item), "CN1002")
                .findViewById(R.id.ll_modify_location).performClick();
        // startRequested starts the activity the Modify location click asked for, the map screen.
        Activity map = AppHost.startRequested();
        assertTrue(map.findViewById(R.id.btnSave).isEnabled());
        AppHost.click(map, "Save");
        assertTrue(AppHost.await(() -> server.state().list("records.geolocations").size() == 1));
        JsonObject saved = server.state().list("records.geolocations").get(0).getAsJsonObject();
        // The saved record names the task id T1002, not the reference CN1002.
        assertEquals("T1002", saved.get("task_id").getAsString());
        assertEquals(12.9641, saved.get("lat").getAsDouble(), 1e-9);
        assertEquals(77.6032, saved.get("lng").getAsDouble(), 1e-9);
    }

    @Test
    public void aTaskTheServerSendsWithoutLocationOpensFromTheList() {
        JsonObject task = server.state().consignment("CN1002");
        // Here the whole location object goes, not just its coordinates; the test only needs the
        // detail to open.
        task.remove("location");
        server.state().putConsignment(task);
        MainLandingActivity landing = DeliveryRun.rider1OnDuty();
        DeliveryRun.openTaskList(landing);
        assertTrue(DeliveryRun.openTask(landing, "CN1002") instanceof PendingTaskDetailFragment);
    }

    @Test
    public void sortPopupSortsByTheChoiceTheRiderTaps() {
        MainLandingActivity landing = DeliveryRun.rider1OnDuty();
        DeliveryRun.openTaskList(landing);
        sortBy(landing, R.string.task_detail_sort_service_type);
        // Each choice leaves its key in pending_current_sort: service type gives
        // pending_priority_sort, self sort gives pending_custom_sort.
        assertEquals("pending_priority_sort", RiderUtils.getSharedPrefs(landing).getString("pending_current_sort", ""));
        sortBy(landing, R.string.task_detail_sort_self_sort);
        assertEquals("pending_custom_sort", RiderUtils.getSharedPrefs(landing).getString("pending_current_sort", ""));
    }

    /** Opens the sort popup from the toolbar, taps the choice showing this label, then Sort. */
    private static void sortBy(MainLandingActivity landing, int label) {
        DeliveryRun.click(landing, R.id.iv_toolbar_sort);
        // getLatestDialog returns the popup the toolbar click just opened.
        Dialog popup = ShadowDialog.getLatestDialog();
        RadioGroup choices = popup.findViewById(R.id.rg_sort_popup);
        // Every radio child whose text equals the label is clicked; if none matches, the current
        // choice stays and Sort still runs.
        for (int i = 0; i < choices.getChildCount(); i++) {
            if (((TextView) choices.getChildAt(i)).getText().toString().equals(landing.getString(label))) {
                choices.getChildAt(i).performClick();
            }
        }
        popup.findViewById(R.id.bt_sort_popup_sort).performClick();
        AppHost.settle();
    }
}
