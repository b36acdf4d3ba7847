/*
 * Drives the outstation scan on a landing screen that OnDutyRider brings on duty against a fresh
 * StubServer, then reads the server's own consignment state back. Each test goes through
 * openScanner, feeds codes straight to ScanFragment.resultFound in place of a camera read, and
 * answers the app's dialogs with OnDutyRider.pressDialogButton. The tests check three things: the
 * "_pool" and "_hub_code" fields of CN3001 and CN3002, the records.outstation_arrivals list, and
 * the dialog text.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;

import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The outstation scan marks scanned consignments as reached the rider's hub; codes outside
 * the outstation list and the scan limit are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class OutstationDRSFragmentTest {

    /**
     * Started anew before each test, so seeded consignments begin in the "outstation" pool every
     * time.
     */
    private StubServer server;
    /**
     * Set by openScanner; the tests use it afterwards for clicks, strings and dialogs.
     */
    private MainLandingActivity landing;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        // The event bus is one static instance, so this test's screens are unregistered before the
        // next test starts its own.
        OnDutyRider.release();
        server.stop();
    }

    /**
     * Brings rider1 on duty, opens the outstation screen from its landing row, and opens the
     * scanner only once the outstation list shows at least one row.
     */
    private ScanFragment openScanner() {
        landing = OnDutyRider.landing();
        OnDutyRider.tap(landing, landing.getString(R.string.main_landing_outstation_scan));
        androidx.recyclerview.widget.RecyclerView list = landing.findViewById(R.id.rv_outstation_drs_screen);
        assertTrue(AppHost.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        landing.findViewById(R.id.ll_outstation_drs_scan).performClick();
        AppHost.settle();
        ScanFragment scan = OnDutyRider.shown(landing, ScanFragment.class);
        // Fails with a description of the landing screen when no visible ScanFragment is found.
        assertNotNull(AppHost.describe(landing), scan);
        return scan;
    }

    @Test
    public void scannedOutstationConsignmentReachesTheRidersHub() {
        ScanFragment scan = openScanner();
        // Stands in for the camera reading CN3001's code.
        scan.resultFound("CN3001");
        AppHost.click(landing, "Done scanning");
        landing.findViewById(R.id.ll_outstation_drs_lower_done).performClick();
        AppHost.settle();
        assertEquals(landing.getString(R.string.outstation_confirmation_popup), OnDutyRider.dialogMessage());
        OnDutyRider.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Awaited because the confirmation's call to the server finishes off the test thread.
        assertTrue(AppHost.await(() -> "drs_open".equals(server.state().consignment("CN3001").get("_pool").getAsString())));
        // The consignment must end up in the rider's hub, "BLR01", as well as in the "drs_open"
        // pool.
        assertEquals("BLR01", server.state().consignment("CN3001").get("_hub_code").getAsString());
        // Only the scanned one was sent.
        assertEquals("outstation", server.state().consignment("CN3002").get("_pool").getAsString());
    }

    @Test
    public void codeOutsideTheListAndScansOverTheLimitAreRefused() {
        // Lowers the scan limit to 1 before the rider logs in, so the app has the setting before
        // scanning starts.
        server.state().setAppSetting("max_cn_add_limit", new JsonPrimitive(1));
        ScanFragment scan = openScanner();
        scan.resultFound("CN9999");
        assertEquals("This CN doesn’t belong to your Task List", OnDutyRider.dialogMessage());
        OnDutyRider.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // With a limit of 1, CN3001 is taken as the first scan, and CN3002 would be the second, so
        // it is refused.
        scan.resultFound("CN3001");
        scan.resultFound("CN3002");
        assertEquals("Max 1 " + landing.getString(R.string.max_consignment_limit_msg), OnDutyRider.dialogMessage());
        // OK ends the scan with what was taken: one consignment.
        OnDutyRider.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(OnDutyRider.shown(landing, ScanFragment.class) == null);
        landing.findViewById(R.id.ll_outstation_drs_lower_done).performClick();
        AppHost.settle();
        OnDutyRider.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Awaits exactly one arrival record; its consignments array must hold one entry, because
        // only CN3001 was taken.
        assertTrue(AppHost.await(() -> server.state().list("records.outstation_arrivals").size() == 1));
        assertEquals("outstation", server.state().consignment("CN3002").get("_pool").getAsString());
        assertEquals(1, server.state().list("records.outstation_arrivals").get(0).getAsJsonObject()
                .getAsJsonArray("consignments").size());
    }

    @Test
    public void confirmingWhileOfflineClaimsNoSuccess() {
        ScanFragment scan = openScanner();
        scan.resultFound("CN3001");
        AppHost.click(landing, "Done scanning");
        ConnectivityManager cm = (ConnectivityManager) landing.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, confirming must not reach the server.
        shadowOf(cm).setActiveNetworkInfo(null);
        landing.findViewById(R.id.ll_outstation_drs_lower_done).performClick();
        AppHost.settle();
        OnDutyRider.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The dialog must not read refresh_drs, and CN3001 stays in "outstation" on the server.
        assertNotEquals(landing.getString(R.string.refresh_drs), OnDutyRider.dialogMessage());
        assertEquals("outstation", server.state().consignment("CN3001").get("_pool").getAsString());
    }
}
