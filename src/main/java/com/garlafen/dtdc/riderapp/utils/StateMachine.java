/*
 * Picks the next screen a rider sees in a delivery, pickup or booking flow. Each Status has a
 * fixed ordered array of screens, and initMap links the two in a shared static map.
 * nextScreenToLoad finds the current screen in that array and walks forward, asking a per-screen
 * show* check whether each following screen applies. Most checks ask
 * DeliveryProcessUtility.isVisible about a named field in the delivery process values. A few
 * return caller flags, a static flag or a constant true. When no later screen applies, it returns
 * POST_EVENT.
 */
package com.garlafen.dtdc.riderapp.utils;

import android.os.Bundle;

import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.models.DeliveryProcessValue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StateMachine {

    /**
     * Same as the plain delivered flow but without CHILD_VALIDATION and PAYMENT_SCREEN, so neither
     * can be returned for DELIVERED_WITH_RTS.
     */
    private static Screens[] deliveredFlowMasterArrayRTS = {
            Screens.DELIVERY_TASK_LIST_SCREEN,
            Screens.DELIVERY_TASK_DETAILS_SCREEN,
            Screens.DELIVERY_OTP_SCREEN,
            Screens.RUNSHEET_SCREEN,
            Screens.RELATIONS_SCREEN,
            Screens.SIGNATURE_SCREEN,
            Screens.KYC_SCREEN,
            Screens.DELIVERY_BARCODE_SCAN_SCREEN,
            Screens.ATTEMPT_PROOF_SCREEN};

    /**
     * Order matters: nextScreenToLoad only looks to the right of the current screen, so a screen
     * can only follow screens placed before it here.
     */
    private static Screens[] deliveredFlowMasterArray = {
            Screens.DELIVERY_TASK_LIST_SCREEN,
            Screens.DELIVERY_TASK_DETAILS_SCREEN,
            Screens.CHILD_VALIDATION,
            Screens.DELIVERY_OTP_SCREEN,
            Screens.PAYMENT_SCREEN,
            Screens.RUNSHEET_SCREEN,
            Screens.RELATIONS_SCREEN,
            Screens.SIGNATURE_SCREEN,
            Screens.KYC_SCREEN,
            Screens.DELIVERY_BARCODE_SCAN_SCREEN,
            Screens.ATTEMPT_PROOF_SCREEN};

    /**
     * Differs from the plain delivered flow only by having CONTACTLESS_OTP_SCREEN where that flow
     * has CHILD_VALIDATION.
     */
    private static Screens[] deliveredWithOtpFlowMasterArray = {
            Screens.DELIVERY_TASK_LIST_SCREEN,
            Screens.DELIVERY_TASK_DETAILS_SCREEN,
            Screens.CONTACTLESS_OTP_SCREEN,
            Screens.DELIVERY_OTP_SCREEN,
            Screens.PAYMENT_SCREEN,
            Screens.RUNSHEET_SCREEN,
            Screens.RELATIONS_SCREEN,
            Screens.SIGNATURE_SCREEN,
            Screens.KYC_SCREEN,
            Screens.DELIVERY_BARCODE_SCAN_SCREEN,
            Screens.ATTEMPT_PROOF_SCREEN};
    /**
     * UNDELIVERED_RESCHEDULED_SCREEN has no case in the switch, so it is always passed over. From
     * UNDELIVERED_REASONS_SCREEN (index 3), index 4 is skipped. ATTEMPT_PROOF_SCREEN is then
     * checked against the failure keys; if that check is false, index 5 is the last position and
     * POST_EVENT results.
     */
    private static Screens[] undeliveredFlowMasterArray = {
            Screens.DELIVERY_TASK_LIST_SCREEN,
            Screens.DELIVERY_TASK_DETAILS_SCREEN,
            Screens.RUNSHEET_SCREEN,
            Screens.UNDELIVERED_REASONS_SCREEN,
            Screens.UNDELIVERED_RESCHEDULED_SCREEN,
            Screens.ATTEMPT_PROOF_SCREEN};
    /**
     * Every check for these pickup screens returns true, so each call advances exactly one step:
     * details, then add consignment, then complete, then POST_EVENT.
     */
    private static Screens[] pickupSuccessFlowMasterArray = {
            Screens.PICKUP_TASK_DETAILS_SCREEN,
            Screens.PICKUP_ADD_CONSIGNMENT_SCREEN,
            Screens.PICKUP_COMPLETE_BUSINESS_PICKUP_SCREEN
    };

    private static Screens[] selfAddedPickupSuccessFlowMasterArray = {
            Screens.PICKUP_TASK_LIST_SCREEN,
            Screens.PICKUP_ADD_ADHOC_PICKUP,
            Screens.PICKUP_ADD_CONSIGNMENT_SCREEN,
            Screens.PICKUP_COMPLETE_BUSINESS_PICKUP_SCREEN
    };

    /**
     * As with pickups, each booking check returns true, so the flow always moves one screen at a
     * time.
     */
    private static Screens[] bookingSuccessFlowMasterArray = {
            Screens.ADD_BOOKING_SCREEN,
            Screens.BOOKING_LIST_CONSIGNMENT_SCREEN,
            Screens.COMPLETE_BOOKING_SCREEN
    };

    /**
     * From PICKUP_TASK_DETAILS_SCREEN the result is always PICKUP_FAILURE_REASONS_SCREEN, and from
     * that screen it is POST_EVENT.
     */
    private static Screens[] pickupFailedFlowMasterArray = {
            Screens.PICKUP_TASK_DETAILS_SCREEN,
            Screens.PICKUP_FAILURE_REASONS_SCREEN
    };

    /**
     * Holds one screen array per Status. A status that initMap does not put here has no flow.
     */
    private static Map<Status, Screens[]> actionToScreenArrayMap = new HashMap<>();

    /**
     * Runs at the start of every nextScreenToLoad call. Each put stores the same array under the
     * same key, so repeated calls leave the map unchanged.
     */
    private static void initMap() {
        actionToScreenArrayMap.put(Status.DELIVERED, deliveredFlowMasterArray);
        actionToScreenArrayMap.put(Status.UNDELIVERED, undeliveredFlowMasterArray);
        actionToScreenArrayMap.put(Status.PICKEDUP, pickupSuccessFlowMasterArray);
        actionToScreenArrayMap.put(Status.SELF_ADDED_PICKEDUP, selfAddedPickupSuccessFlowMasterArray);
        actionToScreenArrayMap.put(Status.BOOKING, bookingSuccessFlowMasterArray);
        actionToScreenArrayMap.put(Status.PICKUP_FAILURE, pickupFailedFlowMasterArray);
        actionToScreenArrayMap.put(Status.DELIVERED_WITH_OTP, deliveredWithOtpFlowMasterArray);
        actionToScreenArrayMap.put(Status.DELIVERED_WITH_RTS, deliveredFlowMasterArrayRTS);
    }

    // Returns the first screen after the current one in the status flow that needs to be shown,
    // or POST_EVENT once the end of the flow is reached.
    public static Screens nextScreenToLoad(Screens currentScreen, Status currentStatus,
                                           List<DeliveryProcessValue> deliveryProcessValue,
                                           boolean shouldShowPaymentScreen, Bundle extras) {
        // Becomes true only just before the loop breaks, so every iteration starts with it false.
        // Cases that set nothing leave the candidate skipped.
        boolean doNeedShowNextScreen = false;
        Screens nextScreen = null;
        initMap();
        // currentStatus must be one of the eight mapped statuses. Otherwise get returns null and
        // indexing the array below throws NullPointerException.
        Screens[] status = actionToScreenArrayMap.get(currentStatus);
        boolean shouldShowChildValidation = false;
        // Child validation is offered only when the caller's Bundle holds true under this key. A
        // null Bundle or a missing key keeps it false.
        if (extras != null && extras.containsKey(KEY_EXTRA_ADD_CHILD_VALIDATION)) {
            shouldShowChildValidation = extras.getBoolean(KEY_EXTRA_ADD_CHILD_VALIDATION, false);
        }

        // Linear search for the current screen. If currentScreen is not in the array, index runs
        // past the end and throws ArrayIndexOutOfBoundsException.
        int index = 0;
        while (currentScreen != status[index]) {
            index++;
        }
        // Each pass tests the screen after index. Example for DELIVERED from
        // DELIVERY_TASK_DETAILS_SCREEN (index 1) with no extras: CHILD_VALIDATION gives false;
        // DELIVERY_OTP_SCREEN gives false when "success_otp" is not visible; PAYMENT_SCREEN is
        // returned when shouldShowPaymentScreen is true.
        while (index < status.length) {
            // Reached when the current screen is last or when every later screen declined. Nothing
            // follows, so the flow ends with POST_EVENT.
            if (index == status.length - 1) {
                nextScreen = Screens.POST_EVENT;
                break;
            } else {
                // Each case decides whether that candidate is shown. Screens marked not supported
                // and screens with no case leave the flag false and are skipped.
                switch (status[index + 1]) {
                    case DELIVERY_TASK_LIST_SCREEN:
                        // not supported here
                        break;
                    case CHILD_VALIDATION:
                        doNeedShowNextScreen = showChildValidationScreen(shouldShowChildValidation);
                        break;
                    case RELATIONS_SCREEN:
                        doNeedShowNextScreen = showRelationsScreen(deliveryProcessValue);
                        break;
                    case DELIVERY_OTP_SCREEN:
                        doNeedShowNextScreen = showDeliveryOtpScreen(deliveryProcessValue);
                        break;
                    case CONTACTLESS_OTP_SCREEN:
                        doNeedShowNextScreen = showContactlessOtpScreen(deliveryProcessValue);
                        break;
                    case PAYMENT_SCREEN:
                        doNeedShowNextScreen = showPaymentScreen(shouldShowPaymentScreen);
                        break;
                    case SIGNATURE_SCREEN:
                        doNeedShowNextScreen = showSignatureScreen(deliveryProcessValue);
                        break;
                    case RUNSHEET_SCREEN:
                        doNeedShowNextScreen = showRunsheetScreen(deliveryProcessValue, currentStatus);
                        break;
                    case KYC_SCREEN:
                        doNeedShowNextScreen = showKycScreen(deliveryProcessValue);
                        break;
                    case ATTEMPT_PROOF_SCREEN:
                        doNeedShowNextScreen = showAttemptProofScreen(deliveryProcessValue, currentStatus);
                        break;
                    case DELIVERY_BARCODE_SCAN_SCREEN:
                        doNeedShowNextScreen = showDeliveryBarcodeScanScreen(deliveryProcessValue);
                        break;
                    case UNDELIVERED_REASONS_SCREEN:
                        doNeedShowNextScreen = showUndeliveredReasonScreen(deliveryProcessValue);
                        break;
                    case PICKUP_TASK_DETAILS_SCREEN:
                        // not supported here
                        break;
                    case PICKUP_ADD_CONSIGNMENT_SCREEN:
                        doNeedShowNextScreen = showPickupAddConsignmentScreen(deliveryProcessValue);
                        break;
                    case PICKUP_COMPLETE_BUSINESS_PICKUP_SCREEN:
                        doNeedShowNextScreen = showPickupCompleteBusinessPickupScreen(deliveryProcessValue);
                        break;
                    case PICKUP_FAILURE_REASONS_SCREEN:
                        doNeedShowNextScreen = showPickupFailureReasonsScreen(deliveryProcessValue);
                        break;
                    case PICKUP_ADD_ADHOC_PICKUP:
                        doNeedShowNextScreen = showAddAdhocPickupScreen(deliveryProcessValue);
                        break;
                    case PICKUP_TASK_LIST_SCREEN:
                        // not supported here
                        break;
                    case ADD_BOOKING_SCREEN:
                        doNeedShowNextScreen = showAddBookingScreen(deliveryProcessValue);
                        break;
                    case BOOKING_LIST_CONSIGNMENT_SCREEN:
                        doNeedShowNextScreen = showListBookingConsignmentScreen(deliveryProcessValue);
                        break;
                    case BOOKING_ADD_CONSIGNMENT_SCREEN:
                        doNeedShowNextScreen = showAddBookingConsignmentScreen(deliveryProcessValue);
                        break;
                    case COMPLETE_BOOKING_SCREEN:
                        doNeedShowNextScreen = showCompleteBookingScreenScreen(deliveryProcessValue);
                        break;
                }
            }
            // The first candidate that passes wins, so earlier screens in the array take priority
            // over later ones.
            if (doNeedShowNextScreen) {
                nextScreen = status[index + 1];
                break;
            }
            index++;
        }

        return nextScreen;
    }

    /**
     * Returns the public static flag, which starts false. CONTACTLESS_OTP_SCREEN is therefore
     * skipped until other code sets isShowScdForTwoFactor to true.
     */
    private static boolean showContactlessOtpScreen(List<DeliveryProcessValue> values) {
        return isShowScdForTwoFactor;
    }

    /**
     * The values list is ignored, so this screen is always shown when it comes next.
     */
    private static boolean showCompleteBookingScreenScreen(List<DeliveryProcessValue> values) {
        return true;
    }

    private static boolean showAddBookingConsignmentScreen(List<DeliveryProcessValue> values) {
        return true;
    }

    private static boolean showListBookingConsignmentScreen(List<DeliveryProcessValue> values) {
        return true;
    }

    private static boolean showAddBookingScreen(List<DeliveryProcessValue> values) {
        return true;
    }

    private static boolean showAddAdhocPickupScreen(List<DeliveryProcessValue> values) {
        return true;
    }

    private static boolean showPickupFailureReasonsScreen(List<DeliveryProcessValue> values) {
        return true;
    }

    private static boolean showPickupCompleteBusinessPickupScreen(List<DeliveryProcessValue> values) {
        return true;
    }

    private static boolean showPickupAddConsignmentScreen(List<DeliveryProcessValue> values) {
        return true;
    }

    /**
     * Shown only if the non-delivery reason field is visible. Otherwise the undelivered flow moves
     * straight on toward the attempt proof screen.
     */
    private static boolean showUndeliveredReasonScreen(List<DeliveryProcessValue> values) {
        return DeliveryProcessUtility.isVisible(values, "failure_non_delivery_reason");
    }

    /**
     * The status chooses the key set: success photo or comment for the three delivered statuses,
     * failure comment or photo for UNDELIVERED. Any other status yields false.
     */
    private static boolean showAttemptProofScreen(List<DeliveryProcessValue> values, Status status) {
        boolean show = false;
        if (status == Status.DELIVERED || status == Status.DELIVERED_WITH_OTP || status == Status.DELIVERED_WITH_RTS) {
            show = DeliveryProcessUtility.isVisible(values, "success_photo_poc") || DeliveryProcessUtility.isVisible(values, "success_comment");
        } else if (status == Status.UNDELIVERED) {
            show = DeliveryProcessUtility.isVisible(values, "failure_comment") || DeliveryProcessUtility.isVisible(values, "failure_photo_poc");
        }
        return show;
    }

    private static boolean showDeliveryBarcodeScanScreen(List<DeliveryProcessValue> values) {
        return DeliveryProcessUtility.isVisible(values, "show_barcode_scanner");
    }

    /**
     * As in showAttemptProofScreen, the status chooses between the success and failure
     * runsheet-number keys. Pickup and booking statuses yield false.
     */
    private static boolean showRunsheetScreen(List<DeliveryProcessValue> values, Status status) {
        boolean showRunsheetNumber = false;
        if (status == Status.DELIVERED || status == Status.DELIVERED_WITH_OTP || status == Status.DELIVERED_WITH_RTS) {
            showRunsheetNumber = DeliveryProcessUtility.isVisible(values, "success_drs_number");
        } else if (status == Status.UNDELIVERED) {
            showRunsheetNumber = DeliveryProcessUtility.isVisible(values, "failure_drs_number");
        }
        return showRunsheetNumber;
    }

    /**
     * Shown if any one of the three KYC fields is visible.
     */
    private static boolean showKycScreen(List<DeliveryProcessValue> values) {
        return DeliveryProcessUtility.isVisible(values, "success_kyc_type")
                || DeliveryProcessUtility.isVisible(values, "success_kyc_number")
                || DeliveryProcessUtility.isVisible(values, "success_kyc_photo");
    }

    private static boolean showSignatureScreen(List<DeliveryProcessValue> values) {
        return DeliveryProcessUtility.isVisible(values, "success_recipient_signature");
    }

    /**
     * Shown if any one of the four recipient or address fields is visible.
     */
    private static boolean showRelationsScreen(List<DeliveryProcessValue> values) {
        return DeliveryProcessUtility.isVisible(values, "success_address_type")
                || DeliveryProcessUtility.isVisible(values, "success_recipient_relationship")
                || DeliveryProcessUtility.isVisible(values, "success_recipient_name")
                || DeliveryProcessUtility.isVisible(values, "success_recipient_phone");
    }

    private static boolean showDeliveryOtpScreen(List<DeliveryProcessValue> values) {
        return DeliveryProcessUtility.isVisible(values, "success_otp");
    }

    /**
     * Passes the caller's flag straight through. The payment step depends only on the
     * shouldShowPaymentScreen argument to nextScreenToLoad.
     */
    private static boolean showPaymentScreen(boolean shouldShowPayableAmount) {
        return shouldShowPayableAmount;
    }

    /**
     * Passes through the value read from the Bundle extras in nextScreenToLoad.
     */
    private static boolean showChildValidationScreen(boolean shouldShowChildValidation) {
        return shouldShowChildValidation;
    }

    /**
     * Bundle key that callers use to request the CHILD_VALIDATION step.
     */
    public static final String KEY_EXTRA_ADD_CHILD_VALIDATION = "KEY_EXTRA_ADD_CHILD_VALIDATION";
    /**
     * Public, mutable and static, so one value applies to every call until something changes it.
     */
    public static boolean isShowScdForTwoFactor = false;

}
