/*
 * Drives StateMachine.nextScreenToLoad from the task-details screen until it returns POST_EVENT,
 * then compares the whole screen sequence with the expected list for each delivery status. Every
 * flow test goes through the steps helper. The process helper builds the configuration list that
 * steps passes on, from flat name/value pairs. One test sets the static two-factor flag in
 * StateMachine, and tearDown resets it after each test. The last test checks
 * DeliveryProcessUtility's lookups directly, with no flow involved.
 */
package com.garlafen.dtdc.riderapp.utils;

import static com.garlafen.dtdc.riderapp.enums.Screens.ATTEMPT_PROOF_SCREEN;
import static com.garlafen.dtdc.riderapp.enums.Screens.CHILD_VALIDATION;
import static com.garlafen.dtdc.riderapp.enums.Screens.CONTACTLESS_OTP_SCREEN;
import static com.garlafen.dtdc.riderapp.enums.Screens.DELIVERY_BARCODE_SCAN_SCREEN;
import static com.garlafen.dtdc.riderapp.enums.Screens.DELIVERY_OTP_SCREEN;
import static com.garlafen.dtdc.riderapp.enums.Screens.DELIVERY_TASK_DETAILS_SCREEN;
import static com.garlafen.dtdc.riderapp.enums.Screens.KYC_SCREEN;
import static com.garlafen.dtdc.riderapp.enums.Screens.PAYMENT_SCREEN;
import static com.garlafen.dtdc.riderapp.enums.Screens.POST_EVENT;
import static com.garlafen.dtdc.riderapp.enums.Screens.RELATIONS_SCREEN;
import static com.garlafen.dtdc.riderapp.enums.Screens.RUNSHEET_SCREEN;
import static com.garlafen.dtdc.riderapp.enums.Screens.SIGNATURE_SCREEN;
import static com.garlafen.dtdc.riderapp.enums.Screens.UNDELIVERED_REASONS_SCREEN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.models.DeliveryProcessValue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The delivery step flows: which screens StateMachine visits, in which order, for each status,
 * delivery-process configuration, payment and child-validation flags, and how
 * DeliveryProcessUtility reads the configuration.
 */
@RunWith(RobolectricTestRunner.class)
public class StateMachineTest {

    @After
    public void tearDown() {
        // The flag is static, so without this a true value left by
        // contactlessOtpAndReturnToShipperFlows, even after a failed assertion, would carry into
        // every later test in the same JVM.
        StateMachine.isShowScdForTwoFactor = false;
    }

    /**
     * Arguments alternate name and value, so ("a", "optional", "b", "hidden") gives two entries.
     * An odd count throws ArrayIndexOutOfBoundsException when the last name has no value.
     */
    private static List<DeliveryProcessValue> process(String... nameInput) {
        List<DeliveryProcessValue> values = new ArrayList<>();
        for (int i = 0; i < nameInput.length; i += 2) {
            values.add(new DeliveryProcessValue(nameInput[i], nameInput[i + 1]));
        }
        return values;
    }

    /** Every screen the flow shows after the task details, ending with POST_EVENT. */
    private static List<Screens> steps(Status status, List<DeliveryProcessValue> values, boolean payment, Bundle extras) {
        List<Screens> steps = new ArrayList<>();
        Screens current = DELIVERY_TASK_DETAILS_SCREEN;
        // The cap of 20 turns a flow that never reaches POST_EVENT into a failed comparison
        // instead of a hung test; the returned list then holds 20 screens.
        while (current != POST_EVENT && steps.size() < 20) {
            current = StateMachine.nextScreenToLoad(current, status, values, payment, extras);
            steps.add(current);
        }
        return steps;
    }

    @Test
    public void deliveredStepsFollowProcessConfigPaymentAndChildValidation() {
        List<DeliveryProcessValue> all = process("success_otp", "mandatory", "success_drs_number", "optional",
                "success_recipient_name", "mandatory", "success_recipient_signature", "mandatory",
                "success_kyc_number", "optional", "show_barcode_scanner", "optional", "success_photo_poc", "optional");
        // With every step visible and payment true, the payment screen comes straight after the
        // OTP step and before the runsheet.
        assertEquals(Arrays.asList(DELIVERY_OTP_SCREEN, PAYMENT_SCREEN, RUNSHEET_SCREEN, RELATIONS_SCREEN, SIGNATURE_SCREEN,
                KYC_SCREEN, DELIVERY_BARCODE_SCAN_SCREEN, ATTEMPT_PROOF_SCREEN, POST_EVENT), steps(Status.DELIVERED, all, true, null));

        // As the seed configures it: hidden steps and a prepaid consignment are skipped.
        List<DeliveryProcessValue> seed = process("success_otp", "hidden", "success_drs_number", "hidden",
                "success_recipient_relationship", "mandatory", "success_recipient_signature", "HIDDEN",
                "success_kyc_type", "hidden", "success_comment", "optional");
        // HIDDEN in capitals is skipped like hidden, so visibility is compared without regard to
        // case. Only the relationship and comment keys are visible here, and payment false leaves
        // out PAYMENT_SCREEN.
        assertEquals(Arrays.asList(RELATIONS_SCREEN, ATTEMPT_PROOF_SCREEN, POST_EVENT), steps(Status.DELIVERED, seed, false, null));
        // Nothing configured: straight to the end, with payment only when COD is present.
        assertEquals(Arrays.asList(POST_EVENT), steps(Status.DELIVERED, new ArrayList<>(), false, null));
        // A null configuration behaves like the empty one: only the payment flag adds a step.
        assertEquals(Arrays.asList(PAYMENT_SCREEN, POST_EVENT), steps(Status.DELIVERED, null, true, null));

        Bundle child = new Bundle();
        child.putBoolean(StateMachine.KEY_EXTRA_ADD_CHILD_VALIDATION, true);
        // Child validation comes before payment. The same key set to false just below gives the
        // flow without it, as if the extra were absent.
        assertEquals(Arrays.asList(CHILD_VALIDATION, PAYMENT_SCREEN, POST_EVENT), steps(Status.DELIVERED, null, true, child));
        child.putBoolean(StateMachine.KEY_EXTRA_ADD_CHILD_VALIDATION, false);
        assertEquals(Arrays.asList(PAYMENT_SCREEN, POST_EVENT), steps(Status.DELIVERED, null, true, child));
    }

    @Test
    public void contactlessOtpAndReturnToShipperFlows() {
        List<DeliveryProcessValue> values = process("success_recipient_signature", "optional");
        // The contactless step needs both the DELIVERED_WITH_OTP status and the static flag set to
        // true. Each of the next two assertions takes away one of these conditions.
        StateMachine.isShowScdForTwoFactor = true;
        assertEquals(Arrays.asList(CONTACTLESS_OTP_SCREEN, PAYMENT_SCREEN, SIGNATURE_SCREEN, POST_EVENT),
                steps(Status.DELIVERED_WITH_OTP, values, true, null));
        // The plain delivered flow has no contactless step, whatever the 2FA flag says.
        assertEquals(Arrays.asList(PAYMENT_SCREEN, SIGNATURE_SCREEN, POST_EVENT), steps(Status.DELIVERED, values, true, null));
        StateMachine.isShowScdForTwoFactor = false;
        assertEquals(Arrays.asList(PAYMENT_SCREEN, SIGNATURE_SCREEN, POST_EVENT), steps(Status.DELIVERED_WITH_OTP, values, true, null));

        // Return to shipper never takes payment or child validation.
        Bundle child = new Bundle();
        child.putBoolean(StateMachine.KEY_EXTRA_ADD_CHILD_VALIDATION, true);
        // The payment flag and the child-validation extra are both set here, yet only the
        // signature step is shown.
        assertEquals(Arrays.asList(SIGNATURE_SCREEN, POST_EVENT), steps(Status.DELIVERED_WITH_RTS, values, true, child));
    }

    @Test
    public void undeliveredUsesFailureKeysOnly() {
        List<DeliveryProcessValue> failure = process("failure_drs_number", "mandatory", "failure_non_delivery_reason", "mandatory",
                "failure_photo_poc", "optional", "success_recipient_signature", "mandatory", "success_otp", "mandatory");
        // The success_recipient_signature and success_otp keys are mandatory in this list, but
        // they add no screen for UNDELIVERED.
        assertEquals(Arrays.asList(RUNSHEET_SCREEN, UNDELIVERED_REASONS_SCREEN, ATTEMPT_PROOF_SCREEN, POST_EVENT),
                steps(Status.UNDELIVERED, failure, false, null));
        // Success keys do not open the undelivered runsheet or proof steps, and vice versa.
        List<DeliveryProcessValue> success = process("success_drs_number", "mandatory", "success_photo_poc", "mandatory",
                "failure_non_delivery_reason", "hidden");
        // Payment true adds no payment step for UNDELIVERED either.
        assertEquals(Arrays.asList(POST_EVENT), steps(Status.UNDELIVERED, success, true, null));
        assertEquals(Arrays.asList(POST_EVENT), steps(Status.DELIVERED, process("failure_drs_number", "mandatory",
                "failure_comment", "optional"), false, null));
        // From the last step the flow always ends.
        assertEquals(POST_EVENT, StateMachine.nextScreenToLoad(ATTEMPT_PROOF_SCREEN, Status.UNDELIVERED, failure, false, null));
    }

    @Test
    public void deliveryProcessUtilityReadsVisibleAndMandatory() {
        // Name "a" appears twice, first as optional and then as hidden. The lookups below show
        // that the first entry wins.
        List<DeliveryProcessValue> values = process("a", "optional", "b", "Mandatory", "c", "hidden", "d", "", "a", "hidden");
        assertTrue(DeliveryProcessUtility.isVisible(values, "a"));
        assertFalse(DeliveryProcessUtility.isMandatory(values, "a"));
        assertTrue(DeliveryProcessUtility.isVisible(values, "b"));
        // "Mandatory" with a capital counts, so the mandatory check also ignores case.
        assertTrue(DeliveryProcessUtility.isMandatory(values, "b"));
        assertFalse(DeliveryProcessUtility.isVisible(values, "c"));
        assertFalse(DeliveryProcessUtility.isVisible(values, "d"));
        assertFalse(DeliveryProcessUtility.isVisible(values, "missing"));
        // A null list gives false rather than throwing.
        assertFalse(DeliveryProcessUtility.isMandatory(null, "b"));
        // A null entry at the head is skipped, and the lookup still finds "b" after it.
        values.add(0, null);
        assertTrue(DeliveryProcessUtility.isMandatory(values, "b"));
    }
}
