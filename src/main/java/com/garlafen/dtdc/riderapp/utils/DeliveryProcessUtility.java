package com.garlafen.dtdc.riderapp.utils;

import com.garlafen.dtdc.riderapp.models.DeliveryProcessValue;

import java.util.List;

/**
 * Reads the delivery process configuration (the "deliver_process" values for the current
 * customer, product and service type) that decides which inputs a delivery step shows and which
 * it requires. Each value names an input (e.g. "success_photo_poc") and says "hidden",
 * "optional" or "mandatory".
 */
public class DeliveryProcessUtility {

    /**
     * True when the named input is configured and not hidden. An input missing from the list, or
     * with no setting, is not shown.
     */
    public static boolean isVisible(List<DeliveryProcessValue> values, String name) {
        String input = getInput(values, name);
        // The comparison ignores case, so "Hidden" also hides. An empty setting counts as not
        // shown.
        return input != null && !input.isEmpty() && !input.equalsIgnoreCase(Const.DELIVERY_PROCESS_HIDDEN);
    }

    /**
     * True when the named input is configured as mandatory.
     */
    public static boolean isMandatory(List<DeliveryProcessValue> values, String name) {
        String input = getInput(values, name);
        // Any other setting, including optional and unknown words, is not required.
        return input != null && input.equalsIgnoreCase(Const.DELIVERY_PROCESS_MANDATORY);
    }

    // The first value with the name wins, as in the screens that edit these values
    private static String getInput(List<DeliveryProcessValue> values, String name) {
        if (values == null || name == null) {
            return null;
        }
        for (DeliveryProcessValue value : values) {
            // Null entries are skipped. Names match exactly and case-sensitively, unlike the
            // settings.
            if (value != null && name.equals(value.getName())) {
                return value.getInput();
            }
        }
        return null;
    }
}
