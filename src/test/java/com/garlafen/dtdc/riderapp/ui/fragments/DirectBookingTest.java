/*
 * Drives a direct booking through the app's real screens under Robolectric, against a local server
 * that AppHost starts, and then checks what the server recorded and what the app holds in memory.
 * Each test gets a fresh server, the location, storage and camera permissions, and the consignor
 * OTP setting for international numbers. It then goes through newBookingFor to a booking task, and
 * through addConsignmentWithPhoto, which hands the camera screen a JPEG while text recognition
 * returns a chosen label text. Later helpers carry on through the consignor OTP, the consignment
 * details and the COD/FOD payment details. shown and bookedConsignment read back where the run
 * ended up.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.AutoCompleteCityAdapter;
import com.garlafen.dtdc.riderapp.adapters.AutoCompleteCountryAdapter;
import com.garlafen.dtdc.riderapp.adapters.AutoCompleteStateAdapter;
import com.garlafen.dtdc.riderapp.adapters.BookingAutoCompleteArrayAdapter;
import com.garlafen.dtdc.riderapp.adapters.BookingDropOffBranchAutoCompleteArrayAdapter;
import com.garlafen.dtdc.riderapp.models.BookingConsignment;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderSession;
import com.garlafen.dtdc.riderapp.ui.dialogs.PickerWithSearchDialog;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.size.Size;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import stubserver.StubServer;

/**
 * A rider books a shipment at the customer's door, from the landing item to the booking the
 * server stores, and the rules the booking screens hold it to (consignor OTP, sender phone,
 * serviceable pincode, number of pieces).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DirectBookingTest.ShadowTextRecognition.class)
public class DirectBookingTest {

    /**
     * The consignor phone for runs that must get past the OTP screen. It has to match the app's
     * phone pattern: the second test shows that "12345" is refused. The first test also expects it
     * back as the booking's src_address phone.
     */
    private static final String SENDER_PHONE = "9812345678";

    /**
     * A new server for each test, from setUp, stopped in tearDown. Tests use its state() to set
     * app settings, read the records lists and fetch the last OTP sent to a phone.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The server is started before any screen opens, so the settings written below are in
        // place when newBookingFor brings up the landing screen.
        server = AppHost.startServer();
        // The rider grants what the landing screen and the camera ask for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        // International bookings ask for the consignor's OTP.
        server.state().setAppSetting("validate_otp_international_consignment", new JsonPrimitive(true));
    }

    @After
    public void tearDown() throws Exception {
        // The server is stopped first, then the bus is reset, so nothing from this test keeps
        // answering in the next one.
        server.stop();
        // Screens of this run stay subscribed to the process-wide bus; a new process starts with
        // a new one.
        Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the static field null, the next EventBus.getDefault() call builds a new bus, and
        // subscriptions made by this test's fragments are no longer reached.
        bus.set(null, null);
    }

    @Test
    public void bookingAtTheDoorReachesTheServerWithTheDetailsEntered() throws Exception {
        // WALKIN has to be a customer the server knows: newBookingFor waits until the search
        // adapter finds that code.
        MainLandingActivity landing = newBookingFor("WALKIN");
        // The label gives the recogniser a pincode (560001) and a phone written with a space
        // ("98765 12345"), both of which the app should pull into the consignee fields.
        addConsignmentWithPhoto(landing, "I12345678", "Ravi Kumar, 12 MG Road, Bengaluru 560001 Ph 98765 12345");
        // An I-prefixed number with the OTP setting on leads to the consignor OTP screen, so
        // verifyConsignor has to clear it before the details screen shows.
        EditBookingConsignmentDetailsFragment edit = verifyConsignor(landing, SENDER_PHONE);
        View ev = edit.getView();
        // The address photo's text filled the consignee's pincode and phone.
        assertEquals("560001", ((EditText) ev.findViewById(R.id.booking_pincode)).getText().toString());
        // Worked example: "98765 12345" on the label becomes 9876512345 in the field, with the
        // space dropped; the server later gets it as +919876512345.
        assertEquals("9876512345", ((EditText) ev.findViewById(R.id.booking_phone)).getText().toString());

        // The first service in the spinner is taken; for this number the server later stores
        // INTL_EXPRESS, so that is what position 0 holds here.
        pickService(ev);
        ev.findViewById(R.id.non_document).performClick();
        // Country, state and city come from server lookups: typing starts a lookup, and each
        // supplier waits until the matching adapter's list is filled before the run goes on.
        pickFromServer(ev, R.id.actv_search_country, "India",
                () -> !((AutoCompleteCountryAdapter) adapter(ev, R.id.actv_search_country)).getCountryList().isEmpty());
        AutoCompleteTextView country = ev.findViewById(R.id.actv_search_country);
        // Calling the item listener with position 0 chooses the adapter's first country, as a tap
        // on the first dropdown entry would.
        country.getOnItemClickListener().onItemClick(null, null, 0, 0);
        pickFromServer(ev, R.id.actv_search_state, "Karnataka",
                () -> !((AutoCompleteStateAdapter) adapter(ev, R.id.actv_search_state)).getStateList().isEmpty());
        pickFromServer(ev, R.id.actv_search_city, "Bengaluru",
                () -> !((AutoCompleteCityAdapter) adapter(ev, R.id.actv_search_city)).getCityNameList().isEmpty());
        type(ev, R.id.et_address1, "12 MG Road");
        // The sender's pincode, 560025, is expected back as src_address.pincode; it is separate
        // from the consignee pincode, 560001, read from the photo.
        type(ev, R.id.bookingSenderincode, "560025");
        type(ev, R.id.etNoOfPieces, "2");
        type(ev, R.id.delclared_value, "1500");
        pickCommodity(ev, "Electronics");
        ev.findViewById(R.id.bt_add_consignment).performClick();
        AppHost.settle();
        // A null here means the details screen closed after the add was accepted, which puts the
        // rider back on the consignment list.
        assertNull(shown(landing, EditBookingConsignmentDetailsFragment.class));
        // Added within the minute of the consignor's OTP: its screen is gone, and its resend
        // countdown must not tick on into it.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);

        // Done on the consignment list opens the booking complete screen.
        landing.findViewById(R.id.bt_booking_consignment_done).performClick();
        assertTrue(AppHost.await(() -> shown(landing, BookingCompleteFragment.class) != null));
        // The drop-off branch comes from the customer, looked up on the server.
        View complete = shown(landing, BookingCompleteFragment.class).getView();
        // The drop-off branch list is filled from the server for the chosen customer; the run
        // waits until "MG Road Drop Point" is among its entries before completing.
        assertTrue(AppHost.await(() -> ((BookingDropOffBranchAutoCompleteArrayAdapter) adapter(complete, R.id.actv_search_customer))
                .getDropOffBranchForName("MG Road Drop Point") != null));
        complete.findViewById(R.id.bt_complete_booking_task).performClick();
        AppHost.settle();

        // Stored first: a pending transaction and the booking row.
        assertEquals(1, RiderApplication.getDbHelper().getAllTransactions("where transaction_type = 'direct_booking_success'").size());
        // Exactly one booking row and one pending transaction, so completing the task stored it
        // once and did not duplicate it.
        assertEquals(1, RiderApplication.getDbHelper().getAllBookingTasks(null).size());
        // The app asks Android to start its upload service; the booking reaches the server only
        // once that service has been run here.
        runRequestedServices();
        assertTrue(AppHost.await(() -> server.state().list("records.bookings").size() == 1));

        // From here the server's stored booking is compared field by field with what the rider
        // entered and what was read from the photo.
        JsonObject booking = server.state().list("records.bookings").get(0).getAsJsonObject();
        assertEquals("BC1", booking.get("customer_id").getAsString());
        assertEquals("B1", booking.get("booking_hub_id").getAsString());
        assertEquals("560025", booking.getAsJsonObject("src_address").get("pincode").getAsString());
        assertEquals(SENDER_PHONE, booking.getAsJsonObject("src_address").get("phone").getAsString());
        JsonArray cns = booking.getAsJsonArray("consignments");
        assertEquals(1, cns.size());
        JsonObject cn = cns.get(0).getAsJsonObject();
        assertEquals("I12345678", cn.get("reference_number").getAsString());
        assertEquals("INTL_EXPRESS", cn.get("booking_service_type_id").getAsString());
        // The service type is checked on the booking's consignment and also on the server's own
        // record for I12345678, so both sides agree.
        assertEquals("INTL_EXPRESS", server.state().consignment("I12345678").get("service_type_name").getAsString());
        assertEquals("NON-DOCUMENT", cn.get("load_type").getAsString());
        assertEquals("Electronics", cn.get("commodity_name").getAsString());
        assertEquals("2", cn.get("no_of_pieces").getAsString());
        assertEquals("1500", cn.get("declared_value").getAsString());
        assertEquals("India", cn.get("dst_country").getAsString());
        assertEquals("Karnataka", cn.get("dst_state").getAsString());
        assertEquals("Bengaluru", cn.get("dst_city").getAsString());
        JsonObject to = cn.getAsJsonObject("deliverylocation");
        assertEquals("560001", to.get("pincode").getAsString());
        // The consignee phone the server gets carries the +91 prefix, while the field on the
        // details screen showed 9876512345 without it.
        assertEquals("+919876512345", to.get("phone").getAsString());
        assertEquals("12 MG Road", to.get("address_line_1").getAsString());
        // the address photo taken on the camera screen went with it
        assertTrue(cn.get("imagePath").getAsString().endsWith(".jpg"));
        // Sent, so nothing is left waiting.
        assertTrue(AppHost.await(() -> RiderApplication.getDbHelper().getAllTransactions("where transaction_type = 'direct_booking_success'").isEmpty()));
    }

    /**
     * Covers both refusals on the consignor side (a badly formed phone and a wrong OTP) and the
     * accepted path.
     */
    @Test
    public void consignorMustGiveAValidPhoneAndTheOtpSentToIt() throws Exception {
        MainLandingActivity landing = newBookingFor("WALKIN");
        addConsignmentWithPhoto(landing, "I12345678", "12 MG Road Bengaluru 560001");
        BookingOtpFragment otp = shown(landing, BookingOtpFragment.class);
        assertNotNull(AppHost.describe(landing), otp);

        // A sender phone outside the configured pattern is refused before any OTP is sent.
        type(otp.getView(), R.id.etBookingPhone, "12345");
        otp.getView().findViewById(R.id.btnNextBookingOtp).performClick();
        AppHost.settle();
        // The refusal shows as the error of the phone input layout, not as a toast.
        assertEquals("Invalid phone number.", String.valueOf(((TextInputLayout) otp.getView().findViewById(R.id.tilBookingPhoneNumber)).getError()));
        // No consignor OTP record on the server proves the phone check happens before any OTP is
        // requested.
        assertEquals(0, server.state().list("records.consignor_otps").size());

        type(otp.getView(), R.id.etBookingPhone, SENDER_PHONE);
        otp.getView().findViewById(R.id.btnNextBookingOtp).performClick();
        assertTrue(AppHost.await(() -> shown(landing, EnterBookingOtpFragment.class) != null));
        EnterBookingOtpFragment enter = shown(landing, EnterBookingOtpFragment.class);
        // The OTP entry screen echoes back the phone the OTP went to.
        assertEquals(SENDER_PHONE, ((TextView) enter.getView().findViewById(R.id.tvPhoneNumber)).getText().toString());

        // A wrong OTP keeps the rider here.
        String sent = server.state().lastOtp(SENDER_PHONE);
        // Picks a code sure to differ from the one sent: 111111 if the server sent 000000,
        // otherwise 000000.
        type(enter.getView(), R.id.etEnterOtp, sent.equals("000000") ? "111111" : "000000");
        enter.getView().findViewById(R.id.btnNextEnterOtp).performClick();
        // A wrong OTP is reported only by a toast, so the run waits for that text and then checks
        // that the details screen did not open.
        assertTrue(AppHost.await(() -> "Wrong OTP".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shown(landing, EditBookingConsignmentDetailsFragment.class));

        // The OTP the consignor received lets the booking go on.
        type(enter.getView(), R.id.etEnterOtp, sent);
        enter.getView().findViewById(R.id.btnNextEnterOtp).performClick();
        assertTrue(AppHost.await(() -> shown(landing, EditBookingConsignmentDetailsFragment.class) != null));
    }

    /**
     * An A-prefixed number skips the consignor OTP, so the details screen shows straight after the
     * photo.
     */
    @Test
    public void consignmentNeedsPiecesAndAServiceablePincode() throws Exception {
        MainLandingActivity landing = newBookingFor("WALKIN");
        // A domestic number: no consignor OTP, and the pincode is checked with the server.
        addConsignmentWithPhoto(landing, "A12345678", "Deliver to 4 Janpath New Delhi 110001 Ph 9876512345");
        EditBookingConsignmentDetailsFragment edit = shown(landing, EditBookingConsignmentDetailsFragment.class);
        assertNotNull(AppHost.describe(landing), edit);
        View ev = edit.getView();
        pickService(ev);
        ev.findViewById(R.id.non_document).performClick();
        type(ev, R.id.delclared_value, "1500");
        ((Spinner) ev.findViewById(R.id.spinner_risk_surcharge_type)).setSelection(0);
        AppHost.settle();
        pickCommodity(ev, "Electronics");

        // Non-documents need the number of pieces.
        ev.findViewById(R.id.bt_add_consignment).performClick();
        AppHost.settle();
        assertEquals("Enter the number of pieces.", String.valueOf(((TextInputLayout) ev.findViewById(R.id.tilNoOfPieces)).getError()));
        // No serviceability record yet: the missing piece count is caught on the device, before
        // the pincode is sent to the server.
        assertEquals(0, server.state().list("records.serviceability_checks").size());

        // 110001 (read from the photo) is not served: the rider stays and is told why.
        type(ev, R.id.etNoOfPieces, "1");
        ev.findViewById(R.id.bt_add_consignment).performClick();
        // The first wait covers the request reaching the server. The second gives the app time to
        // handle the reply and mark the consignment unserviceable, and its result is left
        // unchecked because the assertion after it does the check.
        assertTrue(AppHost.await(() -> server.state().list("records.serviceability_checks").size() == 1));
        AppHost.await(() -> !bookedConsignment().isServiceable());
        assertFalse(bookedConsignment().isServiceable());
        assertNotNull(shown(landing, EditBookingConsignmentDetailsFragment.class));

        // A serviceable pincode is accepted and the rider is back on the consignment list.
        type(ev, R.id.booking_pincode, "560034");
        ev.findViewById(R.id.bt_add_consignment).performClick();
        assertTrue(AppHost.await(() -> shown(landing, EditBookingConsignmentDetailsFragment.class) == null));
        // Two checks in all: each add after the piece count was given asked the server again, once
        // for 110001 and once for 560034.
        assertEquals(2, server.state().list("records.serviceability_checks").size());
        BookingConsignment cn = bookedConsignment();
        assertTrue(cn.isServiceable());
        // The typed pincode replaced the one read from the photo on the stored consignment.
        assertEquals("560034", cn.getDelivery_location().getPincode());
        assertEquals("1", cn.getNo_of_pieces());
    }

    /**
     * With auto allocation on, the virtual CNote number is drawn from the server's series instead
     * of being typed.
     */
    @Test
    public void virtualCNoteIsTheNextFreeNumberOfTheServicesSeries() {
        // The server allocates numbers; D10000001 of the STANDARD series is booked already.
        server.state().setAppSetting("enable_app_auto_allocation", new JsonPrimitive(true));
        JsonObject taken = new JsonObject();
        taken.addProperty("reference_number", "D10000001");
        // Stores a consignment under D10000001 so the server treats that number as taken.
        server.state().putConsignment(taken);
        MainLandingActivity landing = newBookingFor("WALKIN");
        landing.findViewById(R.id.bt_proceed_with_virtual_cnote).performClick();
        AppHost.settle();
        // The virtual CNote button opens a dialog fragment tagged DETAILS, where the service type
        // is picked.
        View dialog = landing.getSupportFragmentManager().findFragmentByTag("DETAILS").requireView();
        ((Spinner) dialog.findViewById(R.id.spinner_dialog_service_type)).setSelection(0);
        AppHost.settle();
        dialog.findViewById(R.id.dialog_ok_btn).performClick();
        // The number passes the organisation's patterns, so the address photo comes next.
        assertTrue(AppHost.describe(landing), AppHost.await(() -> shown(landing, GarlafenCameraFragment.class) != null));
        // Worked example: D10000001 is taken, so the next number handed out in the series is
        // D10000002.
        assertEquals("D10000002", bookedConsignment().getReference_number());
    }

    /**
     * Checks that a collection mode picked for one amount is dropped when the amount moves into a
     * band that no longer allows it.
     */
    @Test
    public void aCollectionModeTheNewAmountNoLongerAllowsIsNotSaved() throws Exception {
        // COD up to 1999 is paid in cash or by cheque, from 2000 by cheque only.
        server.state().setAppSetting("mode_of_collection", JsonParser.parseString("{\"COD\": ["
                + "{\"allowed_modes\": [{\"name\": \"Cash\", \"value\": \"cash\"}, {\"name\": \"Cheque\", \"value\": \"cheque\"}], \"min_amt\": 0, \"max_amt\": 1999},"
                + "{\"allowed_modes\": [{\"name\": \"Cheque\", \"value\": \"cheque\"}], \"min_amt\": 2000}]}"));
        MainLandingActivity landing = newBookingFor("WALKIN");
        View pv = codFodPaymentDetails(landing);
        type(pv, R.id.et_cod_amount, "1500");
        pickCollectionMode(pv, "Cash");
        // The amount goes up into the cheque-only band: cash is no longer on offer.
        type(pv, R.id.et_cod_amount, "2500");
        type(pv, R.id.et_invoice_value, "2500");
        pv.findViewById(R.id.bt_proceed).performClick();
        AppHost.settle();

        // Proceed is refused with a toast asking for the mode, which shows the earlier Cash choice
        // was cleared.
        assertEquals("Select the mode of collection.", ShadowToast.getTextOfLatestToast());
        // Nothing was saved on the consignment, and the payment details screen is still showing.
        assertNull(bookedConsignment().getVasCodeDetails());
        assertNotNull(shown(landing, BookingConsignmentPaymentDetailFragment.class));
    }

    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    public void aSavedFodConsignmentStaysFodWhenEditedAgain() throws Exception {
        MainLandingActivity landing = newBookingFor("WALKIN");
        View pv = codFodPaymentDetails(landing);
        // The FOD radio button is chosen before the amount, and the mode list then holds Cash.
        pv.findViewById(R.id.rb_fod).performClick();
        AppHost.settle();
        type(pv, R.id.et_cod_amount, "1500");
        pickCollectionMode(pv, "Cash");
        type(pv, R.id.et_invoice_value, "1500");
        proceedFromPaymentDetails(landing, pv);
        // After the first save the consignment carries FOD as its VAS code.
        assertEquals("FOD", bookedConsignment().getVasCodeDetails().getVasCode());

        // The rider opens it again from the list and goes through its details again.
        View again = editAgain(landing);
        // Reopening the consignment restores the FOD choice on the payment screen; proceeding
        // again must keep it as FOD.
        assertTrue(((RadioButton) again.findViewById(R.id.rb_fod)).isChecked());
        proceedFromPaymentDetails(landing, again);
        assertEquals("FOD", bookedConsignment().getVasCodeDetails().getVasCode());
    }

    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    public void aSavedCardPaidCodConsignmentCanBeSavedAgainWhenEdited() throws Exception {
        MainLandingActivity landing = newBookingFor("WALKIN");
        View pv = codFodPaymentDetails(landing);
        // COD paid by card. The second proceed only has to close the screen again, and the mode
        // must survive the round trip.
        pv.findViewById(R.id.rb_cod).performClick();
        type(pv, R.id.et_cod_amount, "1500");
        pickCollectionMode(pv, "Card");
        type(pv, R.id.et_invoice_value, "1500");
        proceedFromPaymentDetails(landing, pv);

        View again = editAgain(landing);
        assertTrue(((RadioButton) again.findViewById(R.id.rb_cod)).isChecked());
        proceedFromPaymentDetails(landing, again);
        // The stored mode is the lower-case value "card", not the name "Card" picked in the
        // spinner.
        assertEquals("card", bookedConsignment().getVasCodeDetails().getModeOfCollection());
    }

    @Test
    public void aLoneDecimalPointAsTheCodAmountIsRefused() throws Exception {
        MainLandingActivity landing = newBookingFor("WALKIN");
        View pv = codFodPaymentDetails(landing);
        // A lone "." is not a number: proceed must show the amount error and save nothing.
        type(pv, R.id.et_cod_amount, ".");
        type(pv, R.id.et_invoice_value, "1500");
        pv.findViewById(R.id.bt_proceed).performClick();
        AppHost.settle();
        assertEquals("Enter the amount.", String.valueOf(((TextInputLayout) pv.findViewById(R.id.til_cod_amount)).getError()));
        assertNull(bookedConsignment().getVasCodeDetails());
    }

    // ---------------------------------------------------------------- the rider's steps

    /** rider1 on duty opens Add booking, finds the customer on the server and creates the task. */
    private MainLandingActivity newBookingFor(String customerCode) {
        // Each booking starts from the landing screen of a session RiderSession sets up; the rider
        // is put on duty here before anything else.
        MainLandingActivity landing = RiderSession.landing();
        landing.findViewById(R.id.bt_landing_toggle_duty_status).performClick();
        // Being on duty is read from the SHIFT_ONLINE shared preference, which the app sets once
        // the toggle has gone through.
        assertTrue(AppHost.await(() -> RiderUtils.getSharedPrefs(landing).getBoolean("SHIFT_ONLINE", false)));
        AppHost.settle();
        // The Add booking row is found and tapped by its text, as a finger would do it.
        tapLandingRow(landing, "Add booking");
        assertNotNull(shown(landing, AddBookingTaskFragment.class));
        // The search field is reached through the window's decor view, so it is found inside
        // whatever fragment is showing.
        type(landing.getWindow().getDecorView(), R.id.actv_search_customer, customerCode);
        // The customer list comes from the server; Create is tapped only once the adapter resolves
        // the code to a customer.
        assertTrue(AppHost.await(() -> ((BookingAutoCompleteArrayAdapter) adapter(landing.getWindow().getDecorView(), R.id.actv_search_customer))
                .getBookingCustomerForCode(customerCode) != null));
        landing.findViewById(R.id.bt_create_booking_task).performClick();
        AppHost.settle();
        // Creating the task opens the screen where consignment numbers are added.
        assertNotNull(shown(landing, AddBookingConsignment.class));
        return landing;
    }

    /** Types the consignment number, adds it, and photographs the address label. */
    private void addConsignmentWithPhoto(MainLandingActivity landing, String number, String labelText) throws Exception {
        type(landing.getWindow().getDecorView(), R.id.et_booking_cnote_number, number);
        landing.findViewById(R.id.bt_booking_add_cnote).performClick();
        AppHost.settle();
        GarlafenCameraFragment camera = shown(landing, GarlafenCameraFragment.class);
        assertNotNull(AppHost.describe(landing), camera);
        // Set before the photo is handed over, because text recognition on that photo returns this
        // string.
        ShadowTextRecognition.text = labelText;
        takePhoto(camera);
        // Which screen follows depends on the number: the consignor OTP screen or the consignment
        // details screen.
        assertTrue(AppHost.await(() -> shown(landing, BookingOtpFragment.class) != null
                || shown(landing, EditBookingConsignmentDetailsFragment.class) != null));
    }

    /** The consignor's phone, the OTP the server sent to it, then the consignment details screen. */
    private EditBookingConsignmentDetailsFragment verifyConsignor(MainLandingActivity landing, String phone) {
        BookingOtpFragment otp = shown(landing, BookingOtpFragment.class);
        assertNotNull(AppHost.describe(landing), otp);
        type(otp.getView(), R.id.etBookingPhone, phone);
        otp.getView().findViewById(R.id.btnNextBookingOtp).performClick();
        assertTrue(AppHost.await(() -> shown(landing, EnterBookingOtpFragment.class) != null));
        EnterBookingOtpFragment enter = shown(landing, EnterBookingOtpFragment.class);
        // Types the OTP the server last sent to this phone, so the check always passes.
        type(enter.getView(), R.id.etEnterOtp, server.state().lastOtp(phone));
        enter.getView().findViewById(R.id.btnNextEnterOtp).performClick();
        assertTrue(AppHost.await(() -> shown(landing, EditBookingConsignmentDetailsFragment.class) != null));
        // The details fragment is looked up again after the wait and returned to the caller.
        return shown(landing, EditBookingConsignmentDetailsFragment.class);
    }

    /**
     * A number of the STANDARD COD/FOD series, with its details, on to the COD/FOD payment
     * details screen.
     */
    private View codFodPaymentDetails(MainLandingActivity landing) throws Exception {
        // The label gives a serviceable pincode, 560034, and a phone, so the details screen needs
        // only the fields addOnePiece fills.
        addConsignmentWithPhoto(landing, "I00000001", "Deliver to 4 Church Street Bengaluru 560034 Ph 9876512345");
        return toPaymentDetails(landing);
    }

    /** Fills the consignment details screen shown and goes on to the COD/FOD payment details. */
    private View toPaymentDetails(MainLandingActivity landing) {
        View ev = shown(landing, EditBookingConsignmentDetailsFragment.class).getView();
        addOnePiece(ev);
        // Adding a consignment of this series leads to the COD/FOD payment details instead of back
        // to the list; the wait fails with a description of the screens if it does not.
        assertTrue(AppHost.describe(landing), AppHost.await(() -> shown(landing, BookingConsignmentPaymentDetailFragment.class) != null));
        return shown(landing, BookingConsignmentPaymentDetailFragment.class).getView();
    }

    /** Fills the consignment details as one non-document piece worth 1500 and adds it. */
    private void addOnePiece(View ev) {
        pickService(ev);
        ev.findViewById(R.id.non_document).performClick();
        type(ev, R.id.etNoOfPieces, "1");
        type(ev, R.id.delclared_value, "1500");
        ((Spinner) ev.findViewById(R.id.spinner_risk_surcharge_type)).setSelection(0);
        pickCommodity(ev, "Electronics");
        // No settle here: each caller waits on its own condition for the screen that should
        // follow.
        ev.findViewById(R.id.bt_add_consignment).performClick();
    }

    /** Opens the first booked consignment again from the list, on to its payment details. */
    /** Taps proceed on the payment details and waits for the screen to close. */
    private static void proceedFromPaymentDetails(MainLandingActivity landing, View pv) {
        // The payment details screen closes only when the save is accepted, so the wait doubles as
        // a check that it was.
        pv.findViewById(R.id.bt_proceed).performClick();
        assertTrue(AppHost.await(() -> shown(landing, BookingConsignmentPaymentDetailFragment.class) == null));
    }

    private View editAgain(MainLandingActivity landing) {
        // The paused looper draws no frames: run the layout pass a frame would run.
        View root = landing.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        // The first row of the added-consignment list is the consignment booked earlier in the
        // test.
        RecyclerView list = shown(landing, AddBookingConsignment.class).getView().findViewById(R.id.rv_added_pickup_consignment);
        // The options icon opens a popup menu; Robolectric keeps the latest one, so its Edit item
        // can be fired through the menu's listener.
        list.getChildAt(0).findViewById(R.id.iv_pickup_add_consignment_options).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_edit));
        AppHost.settle();
        // Editing goes back through the details screen, so it is filled again the same way before
        // the payment screen returns.
        return toPaymentDetails(landing);
    }

    /**
     * Picks the entry whose text matches the name exactly. With no match the selection stays as it
     * was; if several match, the last one is kept.
     */
    private static void pickCollectionMode(View pv, String name) {
        Spinner spinner = pv.findViewById(R.id.spinner_collection_mode);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (name.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
            }
        }
        AppHost.settle();
    }

    /**
     * Always the first service type in the spinner; the number typed earlier decides which
     * services are listed.
     */
    private static void pickService(View ev) {
        ((Spinner) ev.findViewById(R.id.spinner_service_type)).setSelection(0);
        AppHost.settle();
    }

    /**
     * The text doubles as the assertion message, so a timeout names the lookup that never filled.
     */
    private static void pickFromServer(View root, int id, String text, java.util.function.BooleanSupplier loaded) {
        type(root, id, text);
        assertTrue(text, AppHost.await(loaded));
    }

    private static void pickCommodity(View ev, String name) {
        ev.findViewById(R.id.ll_select_commodity).performClick();
        // The commodity list opens as a searchable picker dialog; the run waits until that dialog
        // is the latest one shown and is showing.
        assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog() instanceof PickerWithSearchDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.List);
        for (int i = 0; i < items.getCount(); i++) {
            if (name.equals(String.valueOf(items.getItemAtPosition(i)))) {
                // Every row whose text equals the name is clicked; performItemClick runs the
                // dialog's click handler with that position.
                items.performItemClick(null, i, i);
            }
        }
        AppHost.settle();
        // The commodity label on the details screen shows the chosen name, which proves the pick
        // reached the screen.
        assertEquals(name, ((TextView) ev.findViewById(R.id.tv_select_commodity)).getText().toString());
    }

    private static BookingConsignment bookedConsignment() {
        RiderApplication application = (RiderApplication) RuntimeEnvironment.getApplication();
        // Reads the first consignment of the first booking task in the application's in-memory
        // array, which is where the screens keep a booking before it is stored. It throws if no
        // task or consignment has been added yet.
        return application.getBulkPickupArray().getBookingTasks().get(0).getConsignments().get(0);
    }

    // ---------------------------------------------------------------- host side

    /**
     * Stands in for the device's on-device text recognition (not rebuilt): it "reads" the text the
     * run puts on the address label.
     */
    @Implements(TextRecognition.class)
    public static class ShadowTextRecognition {
        /**
         * The label text every recogniser made by getClient returns. It is static, so each test
         * sets it before taking a photo.
         */
        static String text = "";

        @Implementation
        protected static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
            // Returns a dynamic proxy for TextRecognizer. process gives an already completed Task
            // holding a Text with the whole label string and no text blocks; every other method
            // returns null.
            return (TextRecognizer) Proxy.newProxyInstance(TextRecognizer.class.getClassLoader(),
                    new Class<?>[]{TextRecognizer.class},
                    (proxy, method, args) -> "process".equals(method.getName())
                            ? Tasks.forResult(new Text(text, new ArrayList<>())) : null);
        }
    }

    /** A photo file, handed to the camera screen the way the camera hands over a taken picture. */
    private static void takePhoto(GarlafenCameraFragment camera) throws Exception {
        // A blank 640 by 480 JPEG is written with ImageIO on the host JVM, in a temporary file.
        File photo = File.createTempFile("address", ".jpg");
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The Stub's constructor is not public, so it is made accessible to build the result the
        // camera would deliver.
        Constructor<PictureResult.Stub> make = PictureResult.Stub.class.getDeclaredConstructor();
        make.setAccessible(true);
        PictureResult.Stub picture = make.newInstance();
        picture.data = Files.readAllBytes(photo.toPath());
        picture.size = new Size(640, 480);
        picture.format = PictureFormat.JPEG;
        picture.facing = Facing.BACK;
        CameraView view = camera.getView().findViewById(R.id.camera);
        // CameraView keeps its callbacks in a private field. Calling dispatchOnPictureTaken on it
        // sends the picture to the camera screen's listeners, as a real capture would.
        Field field = CameraView.class.getDeclaredField("mCameraCallbacks");
        field.setAccessible(true);
        Object callbacks = field.get(view);
        Method dispatch = callbacks.getClass().getMethod("dispatchOnPictureTaken", PictureResult.Stub.class);
        dispatch.setAccessible(true);
        dispatch.invoke(callbacks, picture);
    }

    /**
     * Returns the AutoCompleteTextView's adapter untyped; callers cast it to the adapter class
     * that the field uses.
     */
    private static Object adapter(View root, int id) {
        return ((AutoCompleteTextView) root.findViewById(id)).getAdapter();
    }

    private static void type(View root, int id, String text) {
        EditText field = root.findViewById(id);
        // The field is focused first, as a tap would focus it, then its text is set and pending
        // work runs.
        field.requestFocus();
        field.setText(text);
        AppHost.settle();
    }

    /**
     * Returns the last added fragment of that type that is not being removed, or null if there is
     * none. Checking isRemoving keeps a screen that is closing from counting as shown.
     */
    private static <T extends Fragment> T shown(MainLandingActivity landing, Class<T> type) {
        T found = null;
        for (Fragment fragment : landing.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded() && !fragment.isRemoving()) {
                found = type.cast(fragment);
            }
        }
        return found;
    }

    /** Starts the services the app asked for (the upload service), as Android would. */
    private static void runRequestedServices() {
        int id = 0;
        android.content.Intent intent;
        // Takes the started-service intents one by one until none are left, so a service started
        // while another runs is started as well.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends android.app.Service> type = Class.forName(intent.getComponent().getClassName())
                        .asSubclass(android.app.Service.class);
                // Each service is created and given one start command with a new start id,
                // counting up from 1, as the system would.
                Robolectric.buildService(type, intent).create().startCommand(0, ++id);
            } catch (ClassNotFoundException e) {
                // A service class named in an intent that is not on the test classpath stops the
                // run.
                throw new IllegalStateException(e);
            }
        }
        AppHost.settle();
    }

    /** Taps a landing row as a finger would, scrolling the list down until the row shows. */
    private static void tapLandingRow(MainLandingActivity landing, String text) {
        View root = landing.getWindow().getDecorView();
        RecyclerView list = landing.findViewById(R.id.rv_landing);
        View row = null;
        // At most ten passes: the first looks at the rows laid out now, and each later one scrolls
        // down half a list height first.
        for (int i = 0; i < 10 && row == null; i++) {
            if (i > 0) {
                list.scrollBy(0, list.getHeight() / 2);
            }
            // The paused looper draws no frames: run the layout pass a frame would run.
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
            for (int c = 0; c < list.getChildCount() && row == null; c++) {
                // Rows match on their whole trimmed text, ignoring case, so "Add booking" does not
                // match a longer label that merely contains it.
                if (shows(list.getChildAt(c), text)) {
                    row = list.getChildAt(c);
                }
            }
        }
        assertNotNull("no landing row " + text, row);
        // The touch lands at the row's centre, in the list's coordinates, so the list's own touch
        // handling decides the click.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down event, then an up 50 ms later at the same point, which the list takes as a tap
        // and not as a scroll.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.settle();
    }

    private static boolean shows(View view, String text) {
        // Searches the view and all its children for a TextView whose trimmed text equals the
        // text, ignoring case.
        if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString().trim())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void bookingEnqueuesTheBookingWorkerWhichSendsIt() throws Exception {
        // Turns on the setting that makes the app send the booking through WorkManager instead of
        // the upload service.
        server.state().setAppSetting("is_direct_booking_worker_enabled", new JsonPrimitive(true));
        // The network is reported as up, so the worker's constraints are met and it can run
        // without further help.
        RiderSession.wifiUp();
        MainLandingActivity landing = newBookingFor("WALKIN");
        // An A-prefixed number with a serviceable pincode goes straight to the details screen,
        // with no OTP.
        addConsignmentWithPhoto(landing, "A12345678", "Deliver to 4 Church Street Bengaluru 560034 Ph 9876512345");
        View ev = shown(landing, EditBookingConsignmentDetailsFragment.class).getView();
        addOnePiece(ev);
        assertTrue(AppHost.await(() -> shown(landing, EditBookingConsignmentDetailsFragment.class) == null));
        landing.findViewById(R.id.bt_booking_consignment_done).performClick();
        assertTrue(AppHost.await(() -> shown(landing, BookingCompleteFragment.class) != null));
        View complete = shown(landing, BookingCompleteFragment.class).getView();
        assertTrue(AppHost.await(() -> ((BookingDropOffBranchAutoCompleteArrayAdapter) adapter(complete, R.id.actv_search_customer))
                .getDropOffBranchForName("MG Road Drop Point") != null));
        complete.findViewById(R.id.bt_complete_booking_task).performClick();
        AppHost.settle();

        // The booking worker is enqueued and WorkManager runs it (the network is up): the booking
        // reaches the server with no upload service run.
        assertEquals(1, WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosForUniqueWork("is_direct_booking_worker_enabled").get().size());
        // runRequestedServices is not called here, so the booking can only have arrived through
        // the worker.
        assertTrue(AppHost.await(() -> server.state().list("records.bookings").size() == 1));
        JsonObject booking = server.state().list("records.bookings").get(0).getAsJsonObject();
        assertEquals("A12345678", booking.getAsJsonArray("consignments").get(0).getAsJsonObject().get("reference_number").getAsString());
    }
}
