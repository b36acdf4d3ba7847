package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.service.UploadDataService;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.dialogs.PaymentCashDetailsDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * A rider delivers a COD consignment through every step the delivery process asks for (its
 * customer's flow configuration adds KYC), and the stand-in server ends up recording it delivered
 * with the cash collected and the KYC document.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class DeliveredFlowTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        DeliveryRun.forgetSubscribers();
    }

    @Test
    public void deliveringCn1001WithCashIsRecordedDeliveredAndUploaded() throws Exception {
        MainLandingActivity landing = DeliveryRun.rider1OnDuty();
        DeliveryRun.openTaskList(landing);
        DeliveryRun.openTask(landing, "CN1001");
        DeliveryRun.click(landing, R.id.tv_footer_delivered);

        // Payment: the online-payment check answers "not paid"; the rider takes 1500 in cash.
        assertTrue(DeliveryRun.top(landing) instanceof PaymentFragment);
        assertTrue(AppHost.await(() -> DeliveryRun.dialog(landing) != null));
        DeliveryRun.click(DeliveryRun.dialog(landing), R.id.btnAlertOk);
        DeliveryRun.click(landing, R.id.fabPaymentCash);
        DeliveryRun.type(DeliveryRun.dialog(landing), R.id.etEnterCashAmount, "1500");
        DeliveryRun.click(DeliveryRun.dialog(landing), R.id.btAdd);
        DeliveryRun.click(landing, R.id.btn_cash_collected);

        // Relations: receiver and relation are mandatory.
        assertTrue(DeliveryRun.top(landing) instanceof RelationsFragment);
        DeliveryRun.tapRow(landing, DeliveryRun.top(landing).requireView().findViewById(R.id.ll_relative_gridView_1), "Self");
        DeliveryRun.type(landing, R.id.et_receiver_name_relation_frag, "Priya Sharma");
        DeliveryRun.click(landing, R.id.btn_task_delivered_done);

        // Signature, drawn through the pad's own API.
        assertTrue(DeliveryRun.top(landing) instanceof SignatureFragment);
        DeliveryRun.sign(landing);

        // KYC: the customer's flow configuration (cfg-kyc) asks for the document, and ends there.
        assertTrue(AppHost.describe(landing), AppHost.await(() -> DeliveryRun.top(landing) instanceof KycDocumentFragment));
        DeliveryRun.kyc(landing, "Aadhaar card", "123456789012");
        // The landing screen writes the transaction when the flow posts its DeliveryActionEvent.
        assertTrue(AppHost.describe(landing), AppHost.await(() -> RiderApplication.getDbHelper().numberOfRowsTransactions() == 1));

        // The sync service sends the Delivered transaction, then the signature to its upload URL.
        Robolectric.buildService(UploadDataService.class).create().startCommand(0, 1);
        assertTrue(AppHost.await(() -> RiderApplication.getDbHelper().numberOfRowsTransactions() == 0));
        JsonObject cn = server.state().consignment("CN1001");
        assertEquals("delivered", cn.get("status").getAsString());
        JsonObject payment = cn.getAsJsonObject("_last_update").getAsJsonArray("payment_details").get(0).getAsJsonObject();
        assertEquals("cash", payment.get("cod_collection_mode").getAsString());
        assertEquals(1500.0, payment.get("cod_amount").getAsDouble(), 0.001);
        assertEquals("Priya Sharma", cn.getAsJsonObject("_last_update").get("receiver_name").getAsString());
        assertEquals("KYC1", cn.getAsJsonObject("_last_update").get("kyc_type_id").getAsString());
        assertEquals("123456789012", cn.getAsJsonObject("_last_update").get("kyc_number").getAsString());
        assertTrue(AppHost.await(() -> server.state().uploadKeys().stream().anyMatch(k -> k.endsWith("-signature.jpg"))));
    }

    @Test
    public void aLoneDecimalPointAsCashIsRefusedAndTheDialogStays() {
        MainLandingActivity landing = cn1001CashDialog();
        DeliveryRun.type(DeliveryRun.dialog(landing), R.id.etEnterCashAmount, ".");
        DeliveryRun.click(DeliveryRun.dialog(landing), R.id.btAdd);
        assertTrue(DeliveryRun.dialog(landing) instanceof PaymentCashDetailsDialog);
    }

    @Test
    public void deliveringCn9001TakesOnlyTheOtpsTheServerSentTheReceiver() {
        // The delivery process asks for the delivery OTP; CN9001's two-factor setup for the
        // contactless one.
        JsonArray process = server.state().snapshot().getAsJsonObject("app_settings").getAsJsonArray("delivery_process");
        for (JsonElement step : process) {
            if (step.getAsJsonObject().get("name").getAsString().equals("success_otp")) step.getAsJsonObject().addProperty("input", "mandatory");
        }
        server.state().setAppSetting("delivery_process", process);
        MainLandingActivity landing = DeliveryRun.rider1OnDuty();
        DeliveryRun.openTaskList(landing);
        DeliveryRun.openTask(landing, "CN9001");
        DeliveryRun.click(landing, R.id.tv_footer_delivered);
        String otp = server.state().lastOtp("9812345603");
        String wrong = otp.equals("000000") ? "111111" : "000000";

        assertTrue(AppHost.describe(landing), DeliveryRun.top(landing) instanceof ContactLessOtpFragment);
        DeliveryRun.type(landing, R.id.et_otp_code, wrong);
        DeliveryRun.click(landing, R.id.bt_proceed);
        assertTrue("a wrong contactless OTP passed", DeliveryRun.top(landing) instanceof ContactLessOtpFragment);
        DeliveryRun.type(landing, R.id.et_otp_code, otp);
        DeliveryRun.click(landing, R.id.bt_proceed);

        assertTrue(AppHost.describe(landing), DeliveryRun.top(landing) instanceof DeliveryOtpFragment);
        DeliveryRun.type(landing, R.id.et_otp_code, wrong);
        DeliveryRun.click(landing, R.id.bt_proceed);
        assertTrue("a wrong delivery OTP passed", DeliveryRun.top(landing) instanceof DeliveryOtpFragment);
        DeliveryRun.type(landing, R.id.et_otp_code, otp);
        DeliveryRun.click(landing, R.id.bt_proceed);
        assertTrue(AppHost.describe(landing), DeliveryRun.top(landing) instanceof PaymentFragment);
    }

    @Test
    public void leavingTheContactlessOtpScreenWhileTheServerChecksTheOtpDoesNotCrash() {
        // The organisation checks OTPs from the history, so a code not in it goes to the server.
        server.state().setAppSetting("separate_otp_per_phone", new com.google.gson.JsonPrimitive(true));
        MainLandingActivity landing = DeliveryRun.rider1OnDuty();
        DeliveryRun.openTaskList(landing);
        DeliveryRun.openTask(landing, "CN9001");
        DeliveryRun.click(landing, R.id.tv_footer_delivered);
        String wrong = server.state().lastOtp("9812345603").equals("000000") ? "111111" : "000000";
        assertTrue(AppHost.describe(landing), DeliveryRun.top(landing) instanceof ContactLessOtpFragment);

        DeliveryRun.type(landing, R.id.et_otp_code, wrong);
        DeliveryRun.top(landing).requireView().findViewById(R.id.bt_proceed).performClick();
        // The rider goes back before the answer comes.
        DeliveryRun.top(landing).requireView().findViewById(R.id.iv_toolbar_back).performClick();
        landing.getSupportFragmentManager().executePendingTransactions();
        assertTrue(AppHost.awaitQuiet());
        assertTrue(AppHost.describe(landing), DeliveryRun.top(landing) instanceof PendingTaskDetailFragment);
    }

    @Test
    public void theRunsheetScreenRebuiltWithItsActivityListsItsNumbers() {
        setCn1001FlowInput("success_drs_number", "mandatory");
        MainLandingActivity landing = paidCn1001InCash();
        RunsheetFragment runsheet = (RunsheetFragment) DeliveryRun.top(landing);
        // A configuration change rebuilds the activity, and the retained screen builds its view
        // again while the new window is not yet attached.
        landing.recreate();
        AppHost.settle();
        androidx.recyclerview.widget.RecyclerView numbers = runsheet.requireView().findViewById(R.id.rv_runsheet_no);
        assertTrue("the runsheet list was left without its rows", numbers.getAdapter() != null);
        assertEquals(1, numbers.getAdapter().getItemCount());
    }

    @Test
    public void anOptionalSignatureLeftEmptyGoesOnToKyc() {
        setCn1001FlowInput("success_recipient_signature", "optional");
        MainLandingActivity landing = paidCn1001InCash();
        DeliveryRun.tapRow(landing, DeliveryRun.top(landing).requireView().findViewById(R.id.ll_relative_gridView_1), "Self");
        DeliveryRun.type(landing, R.id.et_receiver_name_relation_frag, "Priya Sharma");
        DeliveryRun.click(landing, R.id.btn_task_delivered_done);
        assertTrue(AppHost.describe(landing), DeliveryRun.top(landing) instanceof SignatureFragment);
        DeliveryRun.click(landing, R.id.btn_signature_done);
        assertTrue(AppHost.describe(landing), AppHost.await(() -> DeliveryRun.top(landing) instanceof KycDocumentFragment));
    }

    /** Sets one input of the flow configuration CN1001's customer has (cfg-kyc). */
    private void setCn1001FlowInput(String name, String input) {
        JsonArray configs = server.state().snapshot().getAsJsonObject("app_settings").getAsJsonArray("app_flow_config");
        JsonArray steps = configs.get(0).getAsJsonObject().getAsJsonArray("delivery_process_config");
        for (int i = steps.size() - 1; i >= 0; i--) {
            if (steps.get(i).getAsJsonObject().get("name").getAsString().equals(name)) steps.remove(i);
        }
        JsonObject step = new JsonObject();
        step.addProperty("name", name);
        step.addProperty("input", input);
        steps.add(step);
        server.state().setAppSetting("app_flow_config", configs);
    }

    /** Takes rider1 to CN1001 and pays its 1500 in cash, as the first case does. */
    private static MainLandingActivity paidCn1001InCash() {
        MainLandingActivity landing = cn1001CashDialog();
        DeliveryRun.type(DeliveryRun.dialog(landing), R.id.etEnterCashAmount, "1500");
        DeliveryRun.click(DeliveryRun.dialog(landing), R.id.btAdd);
        DeliveryRun.click(landing, R.id.btn_cash_collected);
        return landing;
    }

    @Test
    public void cashEnteredBeforeAConfigurationChangeStaysOnThePaymentScreen() {
        MainLandingActivity landing = cn1001CashDialog();
        DeliveryRun.type(DeliveryRun.dialog(landing), R.id.etEnterCashAmount, "500");
        DeliveryRun.click(DeliveryRun.dialog(landing), R.id.btAdd);

        // A configuration change (say, the system's dark theme turned on) recreates the activity;
        // the payment screen is retained and its view rebuilt.
        PaymentFragment payment = (PaymentFragment) DeliveryRun.top(landing);
        landing.recreate();
        AppHost.settle();
        View pv = payment.requireView();
        assertEquals(1, ((RecyclerView) pv.findViewById(R.id.rv_payments_)).getAdapter().getItemCount());
        assertEquals("500.0", ((TextView) pv.findViewById(R.id.tv_payment_subtotal)).getText().toString());
        assertEquals("1000.0", ((TextView) pv.findViewById(R.id.tv_payment_balance)).getText().toString());
    }

    /** Takes rider1 to CN1001's payment screen and opens the cash dialog. */
    private static MainLandingActivity cn1001CashDialog() {
        MainLandingActivity landing = DeliveryRun.rider1OnDuty();
        DeliveryRun.openTaskList(landing);
        DeliveryRun.openTask(landing, "CN1001");
        DeliveryRun.click(landing, R.id.tv_footer_delivered);
        assertTrue(AppHost.await(() -> DeliveryRun.dialog(landing) != null));
        DeliveryRun.click(DeliveryRun.dialog(landing), R.id.btnAlertOk);
        DeliveryRun.click(landing, R.id.fabPaymentCash);
        return landing;
    }


    @Test
    public void theSignatureScreenKeepsArabicWhenTheConfigurationChanges() {
        MainLandingActivity landing = cn1001Signature();
        // The rider picked Arabic in the language screen, which saves its display name.
        com.garlafen.dtdc.riderapp.utils.RiderUtils.getSharedPrefEditor(landing).putString("current_locale", "\u0639\u0631\u0628\u0649").apply();
        // The system hands the activity a configuration change it is not rebuilt for (a window resize).
        landing.onConfigurationChanged(new android.content.res.Configuration(landing.getResources().getConfiguration()));
        AppHost.settle();
        assertEquals("ar", com.garlafen.dtdc.riderapp.utils.locale.LocaleHelper.getLanguage(landing));
        assertEquals("ar", landing.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void aSignatureThatCannotBeStoredKeepsTheRiderOnTheSignatureScreen() throws Exception {
        MainLandingActivity landing = cn1001Signature();
        // Storage refuses the file (as on Android 9 with its permission denied): a plain file
        // stands where the images folder goes.
        java.io.File images = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Rider/Images");
        images.getParentFile().mkdirs();
        assertTrue(images.createNewFile());
        DeliveryRun.sign(landing);
        assertTrue(AppHost.await(() -> AppHost.visibleTexts(landing).contains("Signature could not be saved")));
        assertTrue(AppHost.describe(landing), DeliveryRun.top(landing) instanceof SignatureFragment);
        // Once storage takes the file, done stores the same signature and goes on.
        assertTrue(images.delete());
        DeliveryRun.click(landing, R.id.btn_signature_done);
        assertTrue(AppHost.describe(landing), AppHost.await(() -> DeliveryRun.top(landing) instanceof KycDocumentFragment));
    }

    /** Takes rider1 to CN1001's signature screen, paid in cash and received by the consignee. */
    private static MainLandingActivity cn1001Signature() {
        MainLandingActivity landing = paidCn1001InCash();
        DeliveryRun.tapRow(landing, DeliveryRun.top(landing).requireView().findViewById(R.id.ll_relative_gridView_1), "Self");
        DeliveryRun.type(landing, R.id.et_receiver_name_relation_frag, "Priya Sharma");
        DeliveryRun.click(landing, R.id.btn_task_delivered_done);
        assertTrue(AppHost.describe(landing), DeliveryRun.top(landing) instanceof SignatureFragment);
        return landing;
    }
}
