/*
 * Drives the CN Inscan screen reached from an on-duty landing screen. open() must run first in
 * each test, because it fills landing and add, which count() and type() read. Consignments enter
 * either by calling resultFound directly or through type(), which fills the reference field and
 * taps add. Completing sends the list to the server, whose refusals come back in a dialog before
 * the app closes both in-scan screens.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * In-scan at the hub. Scanned consignments are sent to markConsignmentAsInscanAtHub; the
 * ones the server refuses are listed before the app goes home. Also the entry rules.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectDeliveryAddConsignmentFragmentTest {

    private StubServer server;
    private MainLandingActivity landing;
    private DirectDeliveryAddConsignmentFragment add;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        OnDutyRider.release();
        server.stop();
    }

    private void open() {
        landing = OnDutyRider.landing();
        OnDutyRider.tap(landing, "CN Inscan");
        add = OnDutyRider.shown(landing, DirectDeliveryAddConsignmentFragment.class);
        assertNotNull(AppHost.describe(landing), add);
    }

    /**
     * Returns the label text, so counts are compared as strings such as "2".
     */
    private String count() {
        return ((TextView) add.getView().findViewById(R.id.tv_total_consignment)).getText().toString();
    }

    private void type(String code) {
        ((EditText) add.getView().findViewById(R.id.et_scan_consignment_ref_number)).setText(code);
        add.getView().findViewById(R.id.bt_add_consignment).performClick();
        AppHost.settle();
    }

    @Test
    public void scannedConsignmentsAreInscannedAndRefusedOnesListed() {
        open();
        add.resultFound("CN2002");
        add.resultFound("CN7777");
        assertEquals("2", count());
        landing.findViewById(R.id.bt_scan_consignment_done).performClick();
        AppHost.settle();
        assertNotNull(OnDutyRider.shown(landing, DirectDeliveryListConsignmentFragment.class));
        // Completing sends both consignments; the server accepts CN2002 and refuses CN7777, and
        // the refusal is shown in a dialog that must be answered before the screens close.
        AppHost.click(landing, "Complete adding consignment");
        assertTrue(AppHost.await(() -> OnDutyRider.dialogMessage() != null));
        assertTrue(OnDutyRider.dialogMessage(), OnDutyRider.dialogMessage().contains("CN7777: Consignment not found"));
        OnDutyRider.pressDialogButton(DialogInterface.BUTTON_POSITIVE);

        // The accepted consignment is marked on the server with the hub code BLR01.
        assertEquals("BLR01", server.state().consignment("CN2002").get("_inscanned_at_hub").getAsString());
        assertEquals(landing.getString(R.string.inscan_completed), ShadowToast.getTextOfLatestToast());
        assertNull(OnDutyRider.shown(landing, DirectDeliveryListConsignmentFragment.class));
        assertNull(OnDutyRider.shown(landing, DirectDeliveryAddConsignmentFragment.class));
    }

    @Test
    public void duplicatesGarbageAndBadPatternsStayOutOfTheList() {
        // The organisation's "garbage" rule: only CN numbers are in-scanned here.
        server.state().setAppSetting("skip_garbage_number_app", new JsonPrimitive("^CN.*$"));
        open();
        add.resultFound("CN2002");
        // The lower-case code counts as a duplicate of CN2002, so the duplicate check ignores
        // case.
        add.resultFound("cn2002");
        assertEquals("Item already added", ShadowToast.getTextOfLatestToast());
        // AB1234 fails the organisation's ^CN.*$ rule and is refused with a toast.
        type("AB1234");
        assertEquals("CN Number Invalid", ShadowToast.getTextOfLatestToast());
        // CN-12 passes the organisation rule but fails the app's own number format, which shows as
        // an error on the field rather than a toast.
        type("CN-12");
        assertEquals(landing.getString(R.string.entered_number_not_valid),
                String.valueOf(((EditText) add.getView().findViewById(R.id.et_scan_consignment_ref_number)).getError()));
        // Only the first CN2002 was added.
        assertEquals("1", count());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aQuickDoubleTapOnDeleteRemovesOneConsignment() {
        open();
        add.resultFound("CN2002");
        add.resultFound("CN7777");
        AppHost.settle();
        RecyclerView list = add.getView().findViewById(R.id.rv_added_consignment);
        View delete = PickupRun.row(landing, list, "CN7777").findViewById(R.id.iv_pickup_add_consignment_options);
        // The second tap comes before the list is laid out again.
        delete.performClick();
        delete.performClick();
        AppHost.settle();
        // "1" shows the second tap did not remove a further consignment.
        assertEquals("1", count());
    }
}
