/*
 * Checks SummaryActivity's delivery counts against the local database after a real delivery.
 * Rider1 goes on duty and delivers CN1001 through CashDelivery, then the summary is opened from
 * the landing drawer. Each test has its own StubServer; tearDown stops it and calls
 * CashDelivery.forgetSubscribers.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.ui.fragments.CashDelivery;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * The rider opens the summary from the drawer, with its deliveries and pickups tabs; the
 * delivery tab counts the consignments the login refresh stored, with the one the rider just
 * delivered counted as delivered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class SummaryActivityTest {

    /**
     * Started in setUp and stopped in tearDown, so every test talks to its own server.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        CashDelivery.forgetSubscribers();
    }

    @Test
    public void deliverySummaryCountsTheDeliveredConsignment() {
        MainLandingActivity landing = CashDelivery.rider1OnDuty();
        CashDelivery.deliver(landing, "CN1001", "1500");
        // Counted after the delivery, so CN1001 is among them. Pending is expected to be this
        // count minus the one delivered: 5 stored gives delivered 1 and pending 4.
        int stored = RiderApplication.getDbHelper().getAllConsignments(null).size();

        // Choosing the summary entry must finish the landing activity and request SummaryActivity,
        // which startRequested then brings up.
        RiderSession.drawer(landing, Const.NAV_SUMMARY_ID);
        assertTrue(landing.isFinishing());
        SummaryActivity summary = (SummaryActivity) AppHost.startRequested();
        TabLayout tabs = summary.findViewById(R.id.tabs);
        assertEquals("Deliveries", tabs.getTabAt(0).getText().toString());
        assertEquals("Pickups", tabs.getTabAt(1).getText().toString());
        TextView delivered = summary.findViewById(R.id.tv_delivered_task);
        TextView pending = summary.findViewById(R.id.tv_pending_task);
        // The counts appear some time after the screen opens, so the test waits for the delivered
        // count to have text before reading either count; describe(summary) is the failure
        // message.
        assertTrue(AppHost.describe(summary), AppHost.await(() -> delivered.getText().length() > 0));
        assertEquals("1", delivered.getText().toString());
        assertEquals(String.valueOf(stored - 1), pending.getText().toString());
    }
}
