/*
 * Shows the task detail address when a consignment has a blank pincode. The blank pincode is put
 * into CN1002's server copy before login, the rider opens CN1002 from the runsheet so it becomes
 * the current task, and a TaskDetailFragment is then added over it through switchFragment with
 * "ADD". tearDown stops the server and forgets DeliveryRun subscribers.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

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
 * The task detail screen, put up over a task the rider opened from the runsheet (which leaves
 * that task as the current one, as the screen reads it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class TaskDetailFragmentTest {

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
    public void bothAddressLinesAreShownWhenThereIsNoPincode() {
        JsonObject cn1002 = server.state().consignment("CN1002");
        cn1002.getAsJsonObject("location").addProperty("pincode", "");
        // Stored back before the rider logs in, so the task list is loaded with the blank pincode.
        server.state().putConsignment(cn1002);
        MainLandingActivity landing = DeliveryRun.rider1OnDuty();
        DeliveryRun.openTaskList(landing);
        DeliveryRun.openTask(landing, "CN1002");

        TaskDetailFragment detail = TaskDetailFragment.newInstance();
        Bundle bundle = new Bundle();
        // The list title the detail screen receives, under the key task_list_item_title.
        bundle.putString("task_list_item_title", "Pending Tasks");
        detail.setArguments(bundle);
        landing.switchFragment(landing.getSupportFragmentManager(), detail,
                landing.getString(R.string.fragment_task_list_detail_tag), "ADD");
        AppHost.settle();

        TextView address = detail.requireView().findViewById(R.id.tv_task_detail_consumer_address);
        // Both address lines appear, joined by ", ".
        assertEquals("45 Residency Road, Richmond Town", address.getText().toString());
    }
}
