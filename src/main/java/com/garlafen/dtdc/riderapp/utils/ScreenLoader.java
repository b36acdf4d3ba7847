/*
 * Routes a Screens value to whatever the rider activity should show next. loadNextScreen switches
 * on the value and calls one private loader. Most loaders create a new fragment through
 * newInstance and pass it, with a tag read from string resources and the mode string "ADD", to
 * RiderActivity.switchFragment. The ATTEMPT_PROOF_SCREEN and POST_EVENT cases first check whether
 * a two-factor flow is active and the first bulk consignment is not undelivered. If both hold, the
 * next fragment is chosen from a screen tag saved in shared preferences instead. Only the
 * attempt-proof path uses the optional bundle.
 */
package com.garlafen.dtdc.riderapp.utils;

import android.os.Bundle;
import android.util.Log;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.events.DeliveryActionEvent;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.fragments.AddAdHocPickupTaskFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.AddAttemptProofFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.AddBookingConsignment;
import com.garlafen.dtdc.riderapp.ui.fragments.AddBookingTaskFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.BookingCompleteFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.ChangePasswordFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.ChildValidationFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.CompleteBusinessPickupFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.ContactLessOtpFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.DeliveryBarcodeScanFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.DeliveryOtpFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.KycDocumentFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PaymentFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PickupAddConsignmentFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PickupConsignmentListFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PickupFailedSelectReasonFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PickupScanConsignmentFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.RelationsFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.RunsheetFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.SignatureFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.UndeliveredSelectReasonFragment;

import org.greenrobot.eventbus.EventBus;

public class ScreenLoader {

    /**
     * Shortcut for screens that need no arguments; it passes a null bundle.
     */
    public static void loadNextScreen(RiderActivity activity, Screens screen) {
        loadNextScreen(activity, screen, null);
    }

    /**
     * The bundle is forwarded only for ATTEMPT_PROOF_SCREEN; every other case ignores it.
     */
    public static void loadNextScreen(RiderActivity activity, Screens screen, Bundle bundle) {
        Log.d("hello", "load screen: " + screen);

        switch (screen) {
            case RUNSHEET_SCREEN:
                loadRunsheetScreen(activity);
                break;
            case PAYMENT_SCREEN:
                loadPaymentScreen(activity);
                break;
            case UNDELIVERED_REASONS_SCREEN:
                loadReasonsScreen(activity);
                break;
            case CHILD_VALIDATION:
                loadChildValidationScreen(activity);
                break;
            case PICKUP_FAILURE_REASONS_SCREEN:
                loadPickupReasonsScreen(activity);
                break;
            case PICKUP_ADD_ADHOC_PICKUP:
                loadAddAdHocPickupScreen(activity);
                break;
            case PICKUP_ADD_CONSIGNMENT_SCREEN:
                loadPickupAddConsignmentScreen(activity);
                break;
            case PICKUP_CONSIGNMENT_LIST_SCREEN:
                loadPickupConsignmentListScreen(activity);
                break;
            case PICKUP_SCAN_CONSIGNMENT_SCREEN:
                loadPickupScanConsignmentScreen(activity);
                break;
            case PICKUP_COMPLETE_BUSINESS_PICKUP_SCREEN:
                loadCompleteBusinessPickupScreen(activity);
                break;
            case ADD_BOOKING_SCREEN:
                loadAddBookingScreen(activity);
                break;
            case BOOKING_ADD_CONSIGNMENT_SCREEN:
                loadBookingAddConsignmentScreen(activity);
                break;
            case COMPLETE_BOOKING_SCREEN:
                loadCompleteBookingScreen(activity);
                break;
            case RELATIONS_SCREEN:
                loadRelationsScreen(activity);
                break;
            case SIGNATURE_SCREEN:
                loadSignatureScreen(activity);
                break;
            case ATTEMPT_PROOF_SCREEN:
                loadPhotoScreen(activity, bundle);
                break;
            case CHANGE_PASSWORD_SCREEN:
                loadChangePasswordScreen(activity);
                break;
            case KYC_SCREEN:
                loadKycScreen(activity);
                break;
            case POST_EVENT:
                postDeliveryActionEvent(activity);
                break;
            case DELIVERY_OTP_SCREEN:
                loadOnDeliveryOtpScreen(activity);
                break;
            case DELIVERY_BARCODE_SCAN_SCREEN:
                loadDeliveryBarcodeScanScreen(activity);
                break;
            case CONTACTLESS_OTP_SCREEN:
                loadContactLessOtpScreen(activity);
                break;
            // Any Screens value without a case above shows a generic error toast and leaves the
            // current screen unchanged.
            default:
                ContextExtentionsKt.showToast(activity, R.string.generic_error_msg);
                break;
        }
    }

    /**
     * Each loader builds a new fragment on every call, so navigating to the same screen twice
     * hands switchFragment two separate instances.
     */
    private static void loadRunsheetScreen(RiderActivity activity) {
        activity.switchFragment(activity.getSupportFragmentManager(), RunsheetFragment.newInstance(), activity.getString(R.string.fragment_runsheet_tag), "ADD");
    }

    private static void loadContactLessOtpScreen(RiderActivity activity) {
        activity.switchFragment(activity.getSupportFragmentManager(), ContactLessOtpFragment.newInstance(), activity.getString(R.string.fragment_contactless_otp_tag), "ADD");
    }

    private static void loadPaymentScreen(RiderActivity activity) {
        activity.switchFragment(activity.getSupportFragmentManager(), PaymentFragment.newInstance(), activity.getString(R.string.fragment_cash_pickup_tag), "ADD");
    }

    private static void loadReasonsScreen(RiderActivity activity) {
        activity.switchFragment(activity.getSupportFragmentManager(), UndeliveredSelectReasonFragment.newInstance(), activity.getString(R.string.fragment_undelivered_select_reason_tag), "ADD");
    }

    private static void loadChildValidationScreen(RiderActivity activity) {
        activity.switchFragment(activity.getSupportFragmentManager(), ChildValidationFragment.newInstance(), activity.getString(R.string.fragment_child_consignment_validation_tag), "ADD");
    }

    /**
     * Uses the undelivered-reasons tag string, so this fragment and
     * UndeliveredSelectReasonFragment are switched in under the same tag.
     */
    private static void loadPickupReasonsScreen(RiderActivity activity) {
        activity.switchFragment(activity.getSupportFragmentManager(), PickupFailedSelectReasonFragment.newInstance(), activity.getString(R.string.fragment_undelivered_select_reason_tag), "ADD");
    }

    /**
     * Uses the add-pickup-task tag string rather than one named after this fragment.
     */
    private static void loadPickupAddConsignmentScreen(RiderActivity activity) {
        activity.switchFragment(activity.getSupportFragmentManager(), PickupAddConsignmentFragment.newInstance(), activity.getString(R.string.fragment_add_pickuptask), "ADD");
    }

    private static void loadPickupConsignmentListScreen(RiderActivity activity) {
        activity.switchFragment(activity.getSupportFragmentManager(), PickupConsignmentListFragment.newInstance(), activity.getString(R.string.fragment_pickup_consignment_list_tag), "ADD");
    }

    private static void loadPickupScanConsignmentScreen(RiderActivity activity) {
        activity.switchFragment(activity.getSupportFragmentManager(), PickupScanConsignmentFragment.newInstance(), activity.getString(R.string.fragment_scan_pickup_consignment_tag), "ADD");
    }

    private static void loadCompleteBusinessPickupScreen(RiderActivity activity) {
        activity.switchFragment(activity.getSupportFragmentManager(), CompleteBusinessPickupFragment.newInstance(), activity.getString(R.string.fragment_complete_business_pickup_tag), "ADD");
    }

    private static void loadAddBookingScreen(RiderActivity activity) {
        activity.switchFragment(activity.getSupportFragmentManager(), AddBookingTaskFragment.newInstance(), activity.getString(R.string.fragment_add_booking_task), "ADD");
    }

    private static void loadBookingAddConsignmentScreen(RiderActivity activity) {
        activity.switchFragment(activity.getSupportFragmentManager(), AddBookingConsignment.newInstance(), activity.getString(R.string.fragment_add_booking_item_tag), "ADD");
    }

    private static void loadCompleteBookingScreen(RiderActivity activity) {
        activity.switchFragment(activity.getSupportFragmentManager(), BookingCompleteFragment.newInstance(), activity.getString(R.string.fragment_complete_booking), "ADD");
    }

    /**
     * Uses the task-delivered tag string rather than one named after relations.
     */
    private static void loadRelationsScreen(RiderActivity activity) {
        activity.switchFragment(activity.getSupportFragmentManager(), RelationsFragment.newInstance(), activity.getString(R.string.fragment_task_delivered_tag), "ADD");

    }

    private static void loadOnDeliveryOtpScreen(RiderActivity activity) {
        activity.switchFragment(activity.getSupportFragmentManager(), DeliveryOtpFragment.newInstance(), activity.getString(R.string.fragment_delivery_otp), "ADD");
    }

    private static void loadDeliveryBarcodeScanScreen(RiderActivity activity) {
        activity.switchFragment(activity.getSupportFragmentManager(), DeliveryBarcodeScanFragment.newInstance(), activity.getString(R.string.fragment_delivery_barcode_scan), "ADD");
    }

    private static void loadSignatureScreen(RiderActivity activity) {
        activity.switchFragment(activity.getSupportFragmentManager(), SignatureFragment.newInstance(), activity.getString(R.string.fragment_signature_tag), "ADD");
    }

    /**
     * Either hands control to the two-factor flow or shows the attempt-proof fragment, depending
     * on the check below.
     */
    private static void loadPhotoScreen(RiderActivity activity, Bundle bundle) {
        // Falls back to an empty string when no tag has been saved; the value is passed unchanged
        // to loadNextFragment.
        String currentScreen = RiderUtils.getSharedPrefs(activity).getString("TWO_FACTOR_CURRENT_SCREEN_TAG", "");
        // Looks only at the first consignment in the bulk array and expects at least one, since
        // get(0) on an empty list throws. With no application object the delivery counts as not
        // undelivered.
        boolean isUndelivered = (activity.getRiderApplication() != null) ? activity.getRiderApplication().getBulkArray().getConsignments().get(0).isUndelivered() : false;
        // Example: with a two-factor flow active and the first consignment delivered, the saved
        // tag decides the next fragment. If that consignment is undelivered, the attempt-proof
        // fragment is shown even during a two-factor flow.
        if (TwoFactorUtilsKt.isTwoFactorConfigFlow(activity) && !isUndelivered){
            TwoFactorUtilsKt.loadNextFragment(activity, currentScreen);
        } else {
            AddAttemptProofFragment addAttemptProofFragment = AddAttemptProofFragment.newInstance();
            // Arguments are attached only when a bundle was passed in; otherwise this method gives
            // the fragment none.
            if (bundle != null)
                addAttemptProofFragment.setArguments(bundle);
            activity.switchFragment(activity.getSupportFragmentManager(), addAttemptProofFragment, activity.getString(R.string.fragment_add_attemp_proof), "ADD");
        }
    }

    private static void loadKycScreen(RiderActivity activity) {
        activity.switchFragment(activity.getSupportFragmentManager(), KycDocumentFragment.newInstance(), activity.getString(R.string.fragment_kyc_document_tag), "ADD");
    }

    private static void loadChangePasswordScreen(RiderActivity activity) {
        activity.switchFragment(activity.getSupportFragmentManager(), ChangePasswordFragment.newInstance(), activity.getString(R.string.fragment_change_password), "ADD");
    }

    private static void loadAddAdHocPickupScreen(RiderActivity activity) {
        activity.switchFragment(activity.getSupportFragmentManager(), AddAdHocPickupTaskFragment.newInstance(), activity.getString(R.string.fragment_add_adhoc_pickup), "ADD");
    }

    /**
     * Applies the same two-factor test as loadPhotoScreen, with the same first-consignment
     * precondition.
     */
    private static void postDeliveryActionEvent(RiderActivity activity) {
        String currentScreen = RiderUtils.getSharedPrefs(activity).getString("TWO_FACTOR_CURRENT_SCREEN_TAG", "");
        boolean isUndelivered = (activity.getRiderApplication() != null) ? activity.getRiderApplication().getBulkArray().getConsignments().get(0).isUndelivered() : false;
        if (TwoFactorUtilsKt.isTwoFactorConfigFlow(activity) && !isUndelivered) {
            TwoFactorUtilsKt.loadNextFragment(activity, currentScreen);
        } else {
            // Reached when no two-factor flow is active or the first consignment is undelivered.
            // The event goes to every subscriber registered on the default EventBus instead of
            // switching fragments here.
            EventBus.getDefault().post(new DeliveryActionEvent());
        }
    }
}
