/*
 * Drives the Prepare DRS screen through the app's own views under Robolectric, against a stub
 * server that each test starts and stops. Each test first calls open() to log in and load the
 * pool, then openScanner() to reach the ScanFragment, and feeds codes straight to resultFound
 * while polling the count the scan screen shows. "Done scanning" carries the marks back to the
 * Prepare DRS header. The lower Done leads on to EditConsignmentsFragment and "Generate DRS",
 * whose queued transactions are checked in the local database and, once the requested services
 * run, in the server's state.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Preparing a delivery run sheet from the DRS pool by scanning, and the scan rules it rests
 * on (code pattern, server validation, duplicates, hub restriction).
 */
@RunWith(RobolectricTestRunner.class)
public class PrepareDRSFragmentTest {

    /**
     * Stub backend for this test; tests seed it through state() before logging in and read back
     * what the app posted.
     */
    private StubServer server;
    /**
     * Set only by open(); text() and openScanner() read it, so every test must call open() first.
     */
    private MainLandingActivity landing;

    @Before
    public void setUp() throws Exception {
        // A new server is started for each test, and tearDown stops it.
        server = AppHost.startServer();
    }

    /** Logs in, goes on duty and opens Prepare DRS with the pool loaded (3 for rider1). */
    private void open() {
        landing = OnDutyRider.landing();
        OnDutyRider.tap(landing, "Prepare DRS");
        // await returns whether the condition came true in time, so asserting it turns a pool that
        // never loads into an immediate failure rather than confusing counts later.
        assertTrue(AppHost.await(() -> "3".equals(text(R.id.tv_prepare_drs_header_upper_total_count))));
    }

    @After
    public void tearDown() {
        // The on-duty rider is released first and the server is stopped last.
        OnDutyRider.release();
        server.stop();
    }

    private String text(int id) {
        TextView view = landing.findViewById(id);
        // Returns null while the view is not in the current layout, for example after Prepare DRS
        // has been replaced, so the await lambdas keep polling instead of throwing.
        return view == null ? null : view.getText().toString();
    }

    private ScanFragment openScanner() {
        landing.findViewById(R.id.ll_prepare_drs_scan).performClick();
        // Runs pending work so the fragment transaction from the click has landed before the
        // ScanFragment is looked up.
        AppHost.settle();
        ScanFragment scan = OnDutyRider.shown(landing, ScanFragment.class);
        // describe(landing) is the failure message, so a miss reports what is on screen instead.
        assertNotNull(AppHost.describe(landing), scan);
        return scan;
    }

    /** The count the scan screen shows, read from its own view. */
    private static String scanned(ScanFragment scan) {
        // Each call looks the view up again through scan.getView(), so it still reads the right
        // view after the fragment's view has been rebuilt.
        return ((TextView) scan.getView().findViewById(R.id.tv_toolbar_scan_count)).getText().toString();
    }

    @Test
    public void twoScannedCodesBecomeTheRidersDeliveryTasks() {
        open();
        ScanFragment scan = openScanner();
        // Codes go straight to resultFound. Each accepted code raises the count by one, so
        // awaiting "1" and then "2" shows that both were taken.
        scan.resultFound("CN2001");
        assertTrue(AppHost.await(() -> "1".equals(scanned(scan))));
        scan.resultFound("CN2003");
        assertTrue(AppHost.await(() -> "2".equals(scanned(scan))));
        AppHost.click(landing, "Done scanning");
        // The header's mark count on Prepare DRS: 2 of the 3 pool entries are now marked.
        assertTrue(AppHost.await(() -> "2".equals(text(R.id.tv_prepare_drs_header_upper_mark_count))));

        landing.findViewById(R.id.ll_prepare_drs_lower_done).performClick();
        AppHost.settle();
        EditConsignmentsFragment edit = OnDutyRider.shown(landing, EditConsignmentsFragment.class);
        assertNotNull(AppHost.describe(landing), edit);
        AppHost.click(landing, "Generate DRS");
        DBHelper db = RiderApplication.getDbHelper();
        // Generate DRS queues one Acceptance_Scan transaction for each marked code (2 here) and
        // stores both consignments locally.
        assertTrue(AppHost.await(() -> db.getAllTransactions("where transaction_type = 'Acceptance_Scan'").size() == 2));
        assertTrue(db.consignmentExistsReferenceNumber("CN2001") && db.consignmentExistsReferenceNumber("CN2003"));

        // The upload service the app asks for sends the queued acceptance scans.
        OnDutyRider.runRequestedServices();
        // An empty transaction table means the upload service sent every queued row and removed
        // it.
        assertTrue(AppHost.await(() -> db.getAllTransactions(null).isEmpty()));
        for (String ref : new String[]{"CN2001", "CN2003"}) {
            JsonObject c = server.state().consignment(ref);
            // On the server, each sent consignment now belongs to R1, has left the pool and
            // carries a DRS number.
            assertEquals("R1", c.get("_worker_id").getAsString());
            assertFalse(c.has("_pool"));
            assertTrue(c.has("drs_number"));
        }
    }

    @Test
    public void backAfterARefreshAsksBeforeDroppingTheMarks() {
        open();
        ScanFragment scan = openScanner();
        scan.resultFound("CN2001");
        assertTrue(AppHost.await(() -> "1".equals(scanned(scan))));
        AppHost.click(landing, "Done scanning");
        assertTrue(AppHost.await(() -> "1".equals(text(R.id.tv_prepare_drs_header_upper_mark_count))));

        // Back is pressed once the marks are in the header. The data-loss prompt appears, and
        // because nothing answers it the Prepare DRS fragment stays on screen.
        landing.onBackPressed();
        AppHost.settle();
        assertEquals(landing.getString(R.string.selected_data_loss_msg), OnDutyRider.dialogMessage());
        assertNotNull(OnDutyRider.shown(landing, PrepareDRSFragment.class));
    }

    @Test
    public void badPatternUnknownAndDuplicateCodesAreNotAdded() {
        open();
        ScanFragment scan = openScanner();
        // The same code twice counts once.
        scan.resultFound("CN2001");
        // The first CN2001 is counted.
        assertTrue(AppHost.await(() -> "1".equals(scanned(scan))));
        scan.resultFound("CN2001");
        // A duplicate still goes through a loader. Waiting for the loader to go makes sure the
        // second scan has been handled before the count is checked, so a "1" is not read too
        // early.
        OnDutyRider.awaitLoaderGone();
        assertEquals("1", scanned(scan));
        // Not one of the organisation's code patterns: refused without asking the server.
        scan.resultFound("12-345");
        // A bad pattern is refused without a server round trip, so settling is enough and there is
        // no loader to wait for.
        AppHost.settle();
        assertEquals("1", scanned(scan));
        // The scanned list shows the accepted code and not the refused one.
        assertTrue(AppHost.visibleTexts(landing).contains("CN2001"));
        assertFalse(AppHost.visibleTexts(landing).contains("12-345"));
        // Right pattern, but the server does not know it: its reason is shown, nothing is added.
        scan.resultFound("CN7777");
        // The toast carries the server's reason word for word.
        assertTrue(AppHost.await(() -> "Consignment CN7777 not found".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("1", scanned(scan));
    }

    @Test
    public void anUnknownScanKeepsTheCodesScannedBeforeIt() {
        open();
        ScanFragment scan = openScanner();
        scan.resultFound("CN2001");
        // Count before the unknown code: 1.
        assertTrue(AppHost.await(() -> "1".equals(scanned(scan))));
        scan.resultFound("CN7777");
        assertTrue(AppHost.await(() -> "Consignment CN7777 not found".equals(ShadowToast.getTextOfLatestToast())));
        scan.resultFound("CN2003");
        // After CN7777 was refused, CN2003 takes the count from 1 to 2, so the earlier scan was
        // kept.
        assertTrue(AppHost.await(() -> "2".equals(scanned(scan))));
        AppHost.click(landing, "Done scanning");
        landing.findViewById(R.id.ll_prepare_drs_lower_done).performClick();
        AppHost.settle();
        AppHost.click(landing, "Generate DRS");
        DBHelper db = RiderApplication.getDbHelper();
        // Waits until Generate DRS has queued something before the services run. Otherwise the
        // empty-table check below could pass with nothing ever queued.
        assertTrue(AppHost.await(() -> !db.getAllTransactions(null).isEmpty()));
        OnDutyRider.runRequestedServices();
        assertTrue(AppHost.await(() -> db.getAllTransactions(null).isEmpty()));
        for (String ref : new String[]{"CN2001", "CN2003"}) {
            // The reference is the failure message, naming which consignment has no DRS number.
            assertTrue(ref, server.state().consignment(ref).has("drs_number"));
        }
    }

    @Test
    public void aScanCountsAfterTheScanViewIsBuiltAgain() {
        open();
        ScanFragment scan = openScanner();
        androidx.fragment.app.FragmentManager fm = landing.getSupportFragmentManager();
        // Detach followed by attach destroys and rebuilds the scan view while the same fragment
        // instance stays alive. commitNow applies each step at once.
        fm.beginTransaction().detach(scan).commitNow();
        fm.beginTransaction().attach(scan).commitNow();
        AppHost.settle();
        scan.resultFound("CN2001");
        // A scan after the rebuild must still update the count in the new view.
        assertTrue(AppHost.await(() -> "1".equals(scanned(scan))));
        // The test ends only after the scan's load has finished.
        OnDutyRider.awaitLoaderGone();
    }

    @Test
    public void consignmentOfAnotherHubIsRefusedAtGenerate() {
        // With child-CN scanning on, codes outside the pool are dropped; off, the app offers to add them.
        server.state().setAppSetting("allow_child_cn_scanning_in_delivery_and_pickup", new com.google.gson.JsonPrimitive(false));
        open();
        ScanFragment scan = openScanner();
        // CN2004 lies at MUM01: not in this rider's pool, so the app offers to add it.
        scan.resultFound("CN2004");
        // The prompt offers to add CN2004 to the list.
        assertTrue(AppHost.await(() -> landing.getString(R.string.task_not_found_in_list_prompt).equals(OnDutyRider.dialogMessage())));
        OnDutyRider.pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
        // After the negative button the count reads 1, so CN2004 is kept among the scanned codes,
        // and that is what Generate DRS later refuses.
        assertEquals("1", scanned(scan));
        AppHost.click(landing, "Done scanning");
        landing.findViewById(R.id.ll_prepare_drs_lower_done).performClick();
        AppHost.settle();
        // The pre-assigned CN2003 was left out: the rider confirms going on without it.
        assertEquals(landing.getString(R.string.preassigned_consignments_skipped), OnDutyRider.dialogMessage());
        // Confirms going on without the pre-assigned CN2003.
        OnDutyRider.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.click(landing, "Generate DRS");
        // The hub-restriction dialog names the refused code.
        assertTrue(AppHost.await(() -> OnDutyRider.dialogMessage() != null && OnDutyRider.dialogMessage().contains("CN2004")));
        assertTrue(OnDutyRider.dialogMessage().startsWith(landing.getString(R.string.restrict_hub_scan_dialog)));
        // The refusal leaves nothing behind: CN2004 is not stored and no transaction is queued.
        assertFalse(RiderApplication.getDbHelper().consignmentExistsReferenceNumber("CN2004"));
        assertTrue(RiderApplication.getDbHelper().getAllTransactions(null).isEmpty());
    }
}
