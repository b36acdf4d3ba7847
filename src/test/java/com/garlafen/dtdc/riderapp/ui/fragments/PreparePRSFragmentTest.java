/*
 * Robolectric tests drive the Prepare PRS screen inside MainLandingActivity against a server that
 * setUp starts fresh for each test and tearDown stops after releasing the OnDutyRider session.
 * Both tests open the screen from the landing by its "Prepare PRS" label and wait for the loader
 * before touching any row. The first follows two ticks through to local Acceptance_Task
 * transactions and then, once the requested upload runs, to the server's records and task fields.
 * The second checks that pressing back with a tick after a refresh stops at a confirmation dialog.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * A rider prepares a pickup run sheet: ticks the pre-assigned and an open pool task, accepts,
 * and the upload makes them the rider's pickup tasks on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PreparePRSFragmentTest {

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
    public void acceptingPt3AndPt2AssignsThemToTheRider() {
        MainLandingActivity landing = OnDutyRider.landing();
        OnDutyRider.tap(landing, "Prepare PRS");
        // The pool comes from the server; the rider ticks once it has loaded.
        OnDutyRider.awaitLoaderGone();
        // Rows are found by their shown text PRS-<id>, and the same ids PT3 and PT2 are the server
        // tasks checked at the end; settle after each click lets the tap be handled before the
        // next row is looked up.
        for (String ref : new String[]{"PRS-PT3", "PRS-PT2"}) {
            PickupRun.row(landing, landing.findViewById(R.id.rv_prepare_prs_screen), ref).findViewById(R.id.rl_generic_layout).performClick();
            AppHost.settle();
        }
        // The header's mark count is polled until it reads "2", one per ticked row;
        // describe(landing) is only the failure message.
        assertTrue(AppHost.describe(landing), AppHost.await(() -> "2".equals(((android.widget.TextView) landing.findViewById(R.id.tv_prepare_drs_header_upper_mark_count)).getText().toString())));
        landing.findViewById(R.id.ll_prepare_prs_accept).performClick();
        AppHost.settle();
        DBHelper db = RiderApplication.getDbHelper();
        // Accepting writes the ticks locally first: one Acceptance_Task row per ticked task, two
        // here, before anything is uploaded.
        assertTrue(AppHost.describe(landing), AppHost.await(() -> db.getAllTransactions("where transaction_type = 'Acceptance_Task'").size() == 2));

        // The upload the app asks for sends each accepted task once (one per request) and clears
        // the rows.
        OnDutyRider.runRequestedServices();
        assertTrue(AppHost.await(() -> db.getAllTransactions(null).isEmpty()));
        // Exactly two preparation records for two accepted tasks shows that neither task was sent
        // twice.
        assertEquals(2, server.state().list("records.prs_preparations").size());
        for (String id : new String[]{"PT3", "PT2"}) {
            assertEquals("R1", server.state().pickupTask(id).get("_worker_id").getAsString());
            assertEquals("assigned", server.state().pickupTask(id).get("task_status").getAsString());
        }
    }

    @Test
    public void backAfterARefreshAsksBeforeDroppingTheTicks() {
        MainLandingActivity landing = OnDutyRider.landing();
        OnDutyRider.tap(landing, "Prepare PRS");
        OnDutyRider.awaitLoaderGone();
        PreparePRSFragment prs = OnDutyRider.shown(landing, PreparePRSFragment.class);
        // The refresh is confirmed by the "PRS Refreshed" text before a row is ticked, so the tick
        // lands on the refreshed list.
        prs.requireView().findViewById(R.id.iv_toolbar_refresh).performClick();
        assertTrue(AppHost.await(() -> AppHost.visibleTexts(landing).contains("PRS Refreshed")));
        PickupRun.row(landing, landing.findViewById(R.id.rv_prepare_prs_screen), "PRS-PT3").findViewById(R.id.rl_generic_layout).performClick();
        assertTrue(AppHost.await(() -> "1".equals(((android.widget.TextView) landing.findViewById(R.id.tv_prepare_drs_header_upper_mark_count)).getText().toString())));

        // With one row ticked after a refresh, back must not leave the screen: the dialog shows
        // selected_data_loss_msg and the fragment stays visible.
        landing.onBackPressed();
        AppHost.settle();
        assertEquals(landing.getString(R.string.selected_data_loss_msg), OnDutyRider.dialogMessage());
        assertTrue(prs.isVisible());
    }
}
