/*
 * Robolectric tests drive the rider app against a stub server through the pieces screen of
 * consignment CN4001. setUp starts a fresh server and rewrites CN4001 to carry two pieces, and
 * tearDown stops it and calls DeliveryRun.forgetSubscribers. Both tests reach the pieces screen
 * through cn4001Pieces, act on the rows there, and then check the Consignment held in
 * RiderApplication's bulk array against what the screen showed.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.dialogs.PartialDeliveryReasonDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * A retail rider checks in at a two-piece consignment, marks only one piece handed over and
 * gives a reason; the delivery carries on as a partial delivery with that reason, through the
 * payment of its COD in cash.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class PartialDeliveryFragmentTest {

    /**
     * A new server is started before each test and stopped after it, and the tests rewrite its
     * state directly.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        // The consignment is read, given a new pieces_detail and written back before any test
        // opens the task, so the app loads CN4001 with these two pieces in this order.
        JsonObject cn = server.state().consignment("CN4001");
        cn.add("pieces_detail", JsonParser.parseString("[{\"reference_number\": \"CN4001A\", \"description\": \"Shoes\"},"
                + " {\"reference_number\": \"CN4001B\", \"description\": \"Shirt\"}]").getAsJsonArray());
        server.state().putConsignment(cn);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        DeliveryRun.forgetSubscribers();
    }

    @Test
    public void deliveringOneOfTwoPiecesAsksAReasonAndMarksThePartialDelivery() {
        MainLandingActivity landing = cn4001Pieces();

        // Every piece starts ticked; the customer keeps the shirt, so only the shoes are handed over.
        RecyclerView pieces = DeliveryRun.top(landing).requireView().findViewById(R.id.rv_pieces);
        // Clicking the row's parent layout unticks the shirt, and settle lets the list update
        // before the footer button is pressed.
        DeliveryRun.row(landing, pieces, "Shirt").findViewById(R.id.ll_parent_item).performClick();
        AppHost.settle();
        DeliveryRun.click(landing, R.id.tv_footer_delivered);
        DialogFragment dialog = DeliveryRun.dialog(landing);
        // describe(landing) serves as the failure message, so a wrong screen reports what is
        // actually showing.
        assertTrue(AppHost.describe(landing), dialog instanceof PartialDeliveryReasonDialog);

        RecyclerView reasons = dialog.getDialog().findViewById(R.id.rv_npr);
        View first = reasons.getChildAt(0);
        assertNotNull("no partial delivery reasons", first);
        // The first listed reason is chosen; the test only needs the chosen reason to match
        // between the bulk array and the consignment, which is checked below.
        first.findViewById(R.id.rb_undelivered_reason).performClick();
        AppHost.settle();
        DeliveryRun.click(dialog, R.id.tv_okay);

        // COD is due, so the state machine goes on to the payment screen.
        assertTrue(AppHost.describe(landing), DeliveryRun.top(landing) instanceof PaymentFragment);
        // The consignment under test is read from the app's own model, not the server, so the
        // checks see what the screens recorded.
        Consignment cn = ((RiderApplication) landing.getApplication()).getBulkArray().getConsignments().get(0);
        assertEquals("delivered", cn.getStatus());
        assertTrue(cn.isIs_partial_delivery());
        assertEquals(((RiderApplication) landing.getApplication()).getBulkArray().getReason(), cn.getDelivery_failure_reason());
        assertNotNull(cn.getDelivery_failure_reason());
        // Index 0 is the shoes and index 1 the shirt, following the order written in setUp.
        assertTrue(cn.getPiece_status_list().get(0).isDelivered());
        assertTrue(!cn.getPiece_status_list().get(1).isDelivered());

        // The payment screen asks the task's 450 and takes it in cash.
        assertTrue(AppHost.await(() -> DeliveryRun.dialog(landing) != null));
        DeliveryRun.click(DeliveryRun.dialog(landing), R.id.btnAlertOk);
        DeliveryRun.click(landing, R.id.fabPaymentCash);
        // 450 is the COD amount the task carries, so the full due amount is collected in cash.
        DeliveryRun.type(DeliveryRun.dialog(landing), R.id.etEnterCashAmount, "450");
        DeliveryRun.click(DeliveryRun.dialog(landing), R.id.btAdd);
        DeliveryRun.click(landing, R.id.btn_cash_collected);
        assertTrue(AppHost.describe(landing), DeliveryRun.top(landing) instanceof RelationsFragment);
    }

    @Test
    public void eachPieceRowShowsItsOwnPieceAsTheListScrolls() {
        JsonObject cn = server.state().consignment("CN4001");
        JsonArray many = new JsonArray();
        // Every description ends in a semicolon, so "Item 1;" is not the start of "Item 10;"
        // through "Item 19;" and picks only the first row.
        for (int i = 1; i <= 60; i++) {
            many.add(JsonParser.parseString("{\"reference_number\": \"CN4001-" + i + "\", \"description\": \"Item " + i + ";\"}"));
        }
        cn.add("pieces_detail", many);
        server.state().putConsignment(cn);
        MainLandingActivity landing = cn4001Pieces();

        // The customer keeps the first piece; the rider then scrolls down the whole list.
        RecyclerView pieces = DeliveryRun.top(landing).requireView().findViewById(R.id.rv_pieces);
        DeliveryRun.row(landing, pieces, "Item 1;").findViewById(R.id.ll_parent_item).performClick();
        AppHost.settle();
        Consignment model = ((RiderApplication) landing.getApplication()).getBulkArray().getConsignments().get(0);
        // Forty scrolls of a third of the list's height cover about thirteen screen heights. At
        // each step, every visible row's checkbox is compared with the model at that row's adapter
        // position, which catches a recycled row still showing another piece's tick.
        for (int page = 0; page < 40; page++) {
            for (int i = 0; i < pieces.getChildCount(); i++) {
                View row = pieces.getChildAt(i);
                int position = pieces.getChildAdapterPosition(row);
                boolean ticked = ((android.widget.CheckBox) row.findViewById(R.id.cb_item)).isChecked();
                assertEquals("piece " + (position + 1), model.getPiece_status_list().get(position).isDelivered(), ticked);
            }
            pieces.scrollBy(0, pieces.getHeight() / 3);
            AppHost.settle();
        }
        // After all the scrolling, piece 1 is still not delivered and piece 60 still is.
        assertTrue(!model.getPiece_status_list().get(0).isDelivered());
        assertTrue(model.getPiece_status_list().get(59).isDelivered());
    }

    /** Takes metro1 through CN4001's check-in to its pieces screen. */
    private static MainLandingActivity cn4001Pieces() {
        // Logs in as metro1 with these credentials; then check-in and next lead from the task
        // detail to the pieces screen.
        MainLandingActivity landing = DeliveryRun.onDuty("metro", "ORG2", "metro1", "pass567");
        DeliveryRun.openTaskList(landing);
        DeliveryRun.openTask(landing, "CN4001");
        assertTrue(AppHost.describe(landing), DeliveryRun.top(landing) instanceof RetailTaskDetailFragment);
        DeliveryRun.click(landing, R.id.btn_check_in);
        DeliveryRun.click(landing, R.id.btn_next);
        assertTrue(AppHost.describe(landing), DeliveryRun.top(landing) instanceof PartialDeliveryFragment);
        return landing;
    }
}
