/*
 * Runs a pickup failure on rider1's landing screen: check-in by slider, the failed footer, a
 * reason, a photo proof, then completion. It then finds the same pickup through the
 * completed-tasks menu of the pickup list. DeliveryRun.top gives the fragment on top, and each
 * step is checked there before the next acts on it.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.ncorti.slidetoact.SlideToActView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stubserver.StubServer;

/**
 * A rider who has failed a pickup finds it among the completed pickups and opens its details
 * from its row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CompletedPickupTaskFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aCompletedPickupsRowOpensItsDetails() throws Exception {
        MainLandingActivity landing = DeliveryRun.rider1OnDuty();
        PickupTaskDetailFragment detail = PickupRun.openTask(landing, "PRS-PT1");
        // The rider checks in at the pickup: the slider's own end-of-slide callback.
        SlideToActView slider = detail.requireView().findViewById(R.id.arrived_slide_act);
        // Once the slide completes, moving the main looper three seconds ahead runs work posted
        // with delays up to that long; settle then runs what is left.
        slider.completeSlider();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppHost.settle();
        // The failed footer must be showing after check-in before the test clicks it.
        assertTrue(detail.requireView().findViewById(R.id.tv_footer_failed).isShown());
        DeliveryRun.click(landing, R.id.tv_footer_failed);
        RecyclerView reasons = DeliveryRun.top(landing).requireView().findViewById(R.id.rv_undelivered_reasons);
        // The reason row is found by its text, and its radio button is clicked rather than the row
        // itself.
        PickupRun.row(landing, reasons, "Shop closed").findViewById(R.id.rb_undelivered_reason).performClick();
        AppHost.settle();
        DeliveryRun.click(landing, R.id.btn_add_attempt_proof);
        PickupRun.takePhoto(landing);
        // The complete button must become enabled once a reason and a photo are in; await polls
        // until then instead of reading it once.
        assertTrue(AppHost.await(() -> DeliveryRun.top(landing).requireView().findViewById(R.id.btnCompletePickup).isEnabled()));
        DeliveryRun.click(landing, R.id.btnCompletePickup);

        PickupTaskListItemFragment list = PickupRun.openTaskList(landing);
        // The toolbar ID comes from the com.garlafen.dtdc.riderapp.prod R class, not from the R
        // imported above.
        Toolbar toolbar = list.requireView().findViewById(com.garlafen.dtdc.riderapp.prod.R.id.toolbar);
        // performIdentifierAction runs the completed-tasks item as if it were chosen, without
        // opening the menu.
        toolbar.getMenu().performIdentifierAction(R.id.menu_item_delivered_tasks, 0);
        AppHost.settle();
        assertTrue(AppHost.describe(landing), DeliveryRun.top(landing) instanceof CompletedPickupTaskFragment);
        // The row is found by the pickup's reference and tapped; its details must show the
        // customer name.
        DeliveryRun.tapRow(landing, landing.findViewById(R.id.rv_completed_task_list_item), "PRS-PT1");
        assertTrue(AppHost.describe(landing), DeliveryRun.top(landing) instanceof CompletedPickupTaskDetailsFragment);
        assertTrue(DeliveryRun.hasText(DeliveryRun.top(landing).requireView(), "Acme Traders"));
    }
}
