/*
 * Test helper for other packages that takes rider1 on duty and delivers a COD consignment in cash,
 * passing each call on to DeliveryRun. It cannot be instantiated and holds no state; deliver walks
 * through payment, relation, signature and KYC, and returns only after the landing screen has
 * queued one more transaction.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertTrue;


import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;

/**
 * Lets tests in other packages take rider1 on duty and deliver a COD consignment with cash, through
 * the same screens DeliveredFlowTest walks (payment, relation, signature, KYC).
 */
public final class CashDelivery {

    private CashDelivery() {
    }

    public static MainLandingActivity rider1OnDuty() {
        return DeliveryRun.rider1OnDuty();
    }

    public static void forgetSubscribers() throws Exception {
        DeliveryRun.forgetSubscribers();
    }

    /** Delivers the consignment, collecting this cash, until the landing screen wrote its transaction. */
    public static void deliver(MainLandingActivity landing, String reference, String cash) {
        // Counting first lets the final check expect exactly one more row, even when earlier steps
        // already queued transactions.
        int before = RiderApplication.getDbHelper().numberOfRowsTransactions();
        DeliveryRun.openTaskList(landing);
        DeliveryRun.openTask(landing, reference);
        DeliveryRun.click(landing, R.id.tv_footer_delivered);
        // The payment screen first shows a dialog, which is confirmed before cash can be chosen.
        assertTrue(AppHost.await(() -> DeliveryRun.dialog(landing) != null));
        DeliveryRun.click(DeliveryRun.dialog(landing), R.id.btnAlertOk);
        DeliveryRun.click(landing, R.id.fabPaymentCash);
        DeliveryRun.type(DeliveryRun.dialog(landing), R.id.etEnterCashAmount, cash);
        DeliveryRun.click(DeliveryRun.dialog(landing), R.id.btAdd);
        DeliveryRun.click(landing, R.id.btn_cash_collected);
        // Picks "Self" as the relation from the grid on the top fragment, then types a receiver
        // name, since both are mandatory.
        DeliveryRun.tapRow(landing, DeliveryRun.top(landing).requireView().findViewById(R.id.ll_relative_gridView_1), "Self");
        DeliveryRun.type(landing, R.id.et_receiver_name_relation_frag, "Priya Sharma");
        DeliveryRun.click(landing, R.id.btn_task_delivered_done);
        DeliveryRun.sign(landing);
        assertTrue(AppHost.await(() -> DeliveryRun.top(landing) instanceof KycDocumentFragment));
        DeliveryRun.kyc(landing, "Aadhaar card", "123456789012");
        // Polls until the row count reaches before + 1, because the transaction is written after
        // the KYC step posts its event.
        assertTrue(AppHost.describe(landing), AppHost.await(() -> RiderApplication.getDbHelper().numberOfRowsTransactions() == before + 1));
    }
}
