/*
 * Drives the add-consignment screen of an on-duty rider against a stub server started for each
 * test. Each test opens the screen from the landing activity, enters numbers by typing or through
 * the scan screen, and then checks three things: the screen's own list, the transactions the local
 * database queued, and the records the server holds. Tests that turn off child-CN scanning get the
 * app's own pattern check. Tests that leave the setting alone expect the server to validate every
 * number.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Adding a consignment to one's own run sheet by its number; with child-CN scanning the
 * server validates each number; the organisation's limit caps a session.
 */
@RunWith(RobolectricTestRunner.class)
public class AddConsignmentFragmentNewTest {

    private StubServer server;
    private MainLandingActivity landing;
    private AddConsignmentFragmentNew add;

    @Before
    public void setUp() throws Exception {
        // Started before each test so that every request the app makes during the test reaches
        // this server.
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        // Undoes setup in reverse order: the rider's session is released first, then the server is
        // stopped.
        OnDutyRider.release();
        server.stop();
    }

    /**
     * AppHost.describe gives the assertion a dump of the screen, so a failure shows which screen
     * came up instead.
     */
    private void open() {
        landing = OnDutyRider.landing();
        OnDutyRider.tap(landing, landing.getString(R.string.main_landing_add_consignment));
        add = OnDutyRider.shown(landing, AddConsignmentFragmentNew.class);
        assertNotNull(AppHost.describe(landing), add);
    }

    /**
     * Waiting for the loader to disappear makes sure any server validation has answered before the
     * caller asserts or enters the next number.
     */
    private void enter(String code) {
        ((EditText) add.getView().findViewById(R.id.et_add_consignment_enter_awb)).setText(code);
        add.getView().findViewById(R.id.bt_add_consignment_add).performClick();
        OnDutyRider.awaitLoaderGone();
    }

    /** Whether the screen's list of added numbers holds this one. */
    private boolean listed(String code) {
        // The comparison is case-sensitive, so it checks the form the screen stored rather than
        // the form that was typed.
        for (com.garlafen.dtdc.riderapp.models.Consignment c : add.consignmentList) {
            if (code.equals(c.getReference_number())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void typedConsignmentJoinsTheRidersRunSheet() {
        server.state().setAppSetting("allow_child_cn_scanning_in_delivery_and_pickup", new JsonPrimitive(false));
        open();
        enter("cn2002");
        enter("CN2002");
        assertTrue(AppHost.describe(landing), listed("CN2002"));
        // Done opens the edit screen; its confirm button is what writes the transactions checked
        // below.
        landing.findViewById(R.id.ll_add_consignment_new_lower_done).performClick();
        AppHost.settle();
        assertNotNull(OnDutyRider.shown(landing, EditConsignmentsFragment.class));
        landing.findViewById(R.id.btn_edit_consignment_screen).performClick();
        DBHelper db = RiderApplication.getDbHelper();
        // Typed twice, listed once.
        assertTrue(AppHost.await(() -> db.getAllTransactions("where transaction_type = 'Acceptance_Scan'").size() == 1));
        assertTrue(db.consignmentExistsReferenceNumber("CN2002"));
        // Runs the upload the app asked for, after which the server should record rider R1 as the
        // consignment's worker.
        OnDutyRider.runRequestedServices();
        assertTrue(AppHost.await(() -> server.state().consignment("CN2002").has("_worker_id")));
        assertEquals("R1", server.state().consignment("CN2002").get("_worker_id").getAsString());
    }

    @Test
    public void numberMatchingNoOrganisationPatternIsRefused() {
        server.state().setAppSetting("allow_child_cn_scanning_in_delivery_and_pickup", new JsonPrimitive(false));
        open();
        // The seed's patterns are two letters and four digits, or a letter and eight digits.
        enter("12-345");
        EditText field = add.getView().findViewById(R.id.et_add_consignment_enter_awb);
        // The refusal is shown as the field's error, not as a toast or dialog.
        assertEquals(landing.getString(R.string.entered_number_not_valid), String.valueOf(field.getError()));
        assertFalse(listed("12-345"));
        // A valid number typed next is still accepted, so the refusal leaves the field usable.
        enter("CN2002");
        assertTrue(listed("CN2002"));
    }

    @Test
    public void childScanningValidatesEachNumberUpToTheLimit() {
        // With a limit of 2, the third number in this session must be refused.
        server.state().setAppSetting("max_cn_add_limit", new JsonPrimitive(2));
        open();
        // Unknown to the server: its reason is shown and nothing is added.
        enter("CN7777");
        assertEquals(AppHost.describe(landing), "Consignment CN7777 not found", ShadowToast.getTextOfLatestToast());
        assertFalse(listed("CN7777"));
        // The organisation's limit is two numbers a session.
        enter("CN2002");
        enter("CN1001");
        assertTrue(listed("CN2002") && listed("CN1001"));
        ((EditText) add.getView().findViewById(R.id.et_add_consignment_enter_awb)).setText("CN2001");
        add.getView().findViewById(R.id.bt_add_consignment_add).performClick();
        AppHost.settle();
        // The message is "Max ", then the limit, then the string resource; with the limit at 2 it
        // starts "Max 2 ".
        assertEquals("Max 2 " + landing.getString(R.string.max_consignment_limit_msg), OnDutyRider.dialogMessage());
        assertFalse(listed("CN2001"));
    }

    @Test
    public void childScanningAddsThePiecesParentAndASinglePieceCn() {
        open();
        // A, B and C are the three pieces of CN2002; CN2001 is a consignment with a single piece.
        for (String code : new String[]{"CN2002A", "CN2002B", "CN2002C", "CN2001"}) {
            enter(code);
        }
        landing.findViewById(R.id.ll_add_consignment_new_lower_done).performClick();
        OnDutyRider.awaitLoaderGone();
        assertNotNull(AppHost.describe(landing), OnDutyRider.shown(landing, EditConsignmentsFragment.class));
        landing.findViewById(R.id.btn_edit_consignment_screen).performClick();
        DBHelper db = RiderApplication.getDbHelper();
        // The three pieces make one consignment, CN2002.
        assertTrue(AppHost.await(() -> db.getAllTransactions("where transaction_type = 'Acceptance_Scan'").size() == 2));
        assertTrue(db.consignmentExistsReferenceNumber("CN2002") && db.consignmentExistsReferenceNumber("CN2001"));
    }

    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    public void deliveredConsignmentAddedAgainStaysDelivered() {
        server.state().setAppSetting("allow_child_cn_scanning_in_delivery_and_pickup", new JsonPrimitive(false));
        // CN1001 is delivered in cash first, so the number typed later already has a delivered
        // status locally.
        landing = CashDelivery.rider1OnDuty();
        CashDelivery.deliver(landing, "CN1001", "1500");
        // Back on the landing screen, the rider types the delivered number again.
        for (int i = 0; i < 5 && DeliveryRun.top(landing) != null; i++) {
            landing.onBackPressed();
            AppHost.settle();
        }
        OnDutyRider.tap(landing, landing.getString(R.string.main_landing_add_consignment));
        add = OnDutyRider.shown(landing, AddConsignmentFragmentNew.class);
        enter("CN1001");
        landing.findViewById(R.id.ll_add_consignment_new_lower_done).performClick();
        AppHost.settle();
        landing.findViewById(R.id.btn_edit_consignment_screen).performClick();
        DBHelper db = RiderApplication.getDbHelper();
        assertTrue(AppHost.await(() -> db.getAllTransactions("where transaction_type = 'Acceptance_Scan'").size() == 1));
        // Re-adding the number queues an acceptance scan but does not reset the stored status from
        // success.
        assertEquals("success", db.getAllConsignments("where reference_number = 'CN1001'").get(0).getStatus());
    }

    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    public void numbersScannedOnTheScanScreenShowInItsList() {
        server.state().setAppSetting("allow_child_cn_scanning_in_delivery_and_pickup", new JsonPrimitive(false));
        open();
        add.getView().findViewById(R.id.ll_add_consignment_new_scan).performClick();
        AppHost.settle();
        ScanFragmentNew scan = OnDutyRider.shown(landing, ScanFragmentNew.class);
        assertNotNull(AppHost.describe(landing), scan);
        // Two codes read by the camera, each validated by the server.
        for (String code : new String[]{"CN2002", "CN1001"}) {
            // Hands the code to the scan screen as if the camera had read it, then waits for the
            // server's validation.
            scan.resultFound(code);
            OnDutyRider.awaitLoaderGone();
        }
        // Both show as rows, without the list being scrolled or laid out anew.
        androidx.recyclerview.widget.RecyclerView list = scan.requireView().findViewById(R.id.listOfScannedConsignment);
        // getChildCount counts only rows already laid out, so both rows must be bound without a
        // scroll or a new layout pass.
        assertEquals(2, list.getChildCount());
        assertTrue(DeliveryRun.hasText(list.getChildAt(0), "CN2002") && DeliveryRun.hasText(list.getChildAt(1), "CN1001"));
    }

    @Test
    public void aDeniedCameraIsNotAskedForAgainUntilTheRiderTapsTheScanArea() {
        open();
        add.getView().findViewById(R.id.ll_add_consignment_new_scan).performClick();
        AppHost.settle();
        View area = OnDutyRider.shown(landing, ScanFragmentNew.class).requireView().findViewById(R.id.scannerContainer);
        // Permission is denied before the tap, so the request the tap makes is answered with a
        // denial.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        area.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(landing).getLastRequestedPermission();
        landing.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // The same request object means the denial did not trigger a second permission request on
        // its own.
        assertSame(request, shadowOf(landing).getLastRequestedPermission());
        assertEquals("Camera permission denied", ShadowToast.getTextOfLatestToast());
        area.performClick();
        // Only a new tap on the scan area asks for the camera again.
        assertNotSame(request, shadowOf(landing).getLastRequestedPermission());
    }

    @Test
    public void validationListsTheMissingPiecesInItsDialog() {
        open();
        // CN2002 has three pieces; only its first is added.
        enter("CN2002A");
        landing.findViewById(R.id.ll_add_consignment_new_lower_done).performClick();
        OnDutyRider.awaitLoaderGone();
        // Only CN2002A of the three pieces was added, so the done step must stop with the
        // child-validation dialog.
        assertEquals(landing.getString(R.string.text_error_child_validation), OnDutyRider.dialogMessage());
        View list = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ll_cn_list);
        // The dialog's list names exactly the pieces still missing, B and C.
        assertTrue(DeliveryRun.hasText(list, "CN2002B") && DeliveryRun.hasText(list, "CN2002C"));
    }
}
