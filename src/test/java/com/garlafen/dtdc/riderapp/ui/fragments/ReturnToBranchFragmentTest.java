/*
 * One Robolectric test opens the return-to-branch bucket from the landing by its label, waits for
 * the list to arrive, checks which consignments it shows, and checks that Done closes the screen;
 * setUp gives the test its own server.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The return-to-branch bucket lists the rider's attempted consignments from the server. */
@RunWith(RobolectricTestRunner.class)
public class ReturnToBranchFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        OnDutyRider.release();
        server.stop();
    }

    @Test
    public void bucketShowsTheAttemptedConsignments() {
        MainLandingActivity landing = OnDutyRider.landing();
        OnDutyRider.tap(landing, landing.getString(R.string.main_landing_rtb_bucket));
        TextView count = landing.findViewById(R.id.rtb_tv_consignment_count);
        // The count is awaited because the list arrives from the server after the tap; "1" with
        // CN1005 shown and CN1001 absent means only one consignment is listed.
        assertTrue(AppHost.await(() -> "1".equals(count.getText().toString())));
        assertTrue(AppHost.describe(landing), AppHost.visibleTexts(landing).contains("CN1005"));
        assertFalse(AppHost.visibleTexts(landing).contains("CN1001"));
        AppHost.click(landing, landing.getString(R.string.done));
        // A null from shown means no ReturnToBranchFragment remains on screen after Done.
        assertEquals(null, OnDutyRider.shown(landing, ReturnToBranchFragment.class));
    }
}
