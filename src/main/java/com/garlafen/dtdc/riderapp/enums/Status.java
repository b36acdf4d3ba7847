/*
 * Delivery and pickup task outcomes; the final two constants fall outside both commented groups.
 */
package com.garlafen.dtdc.riderapp.enums;

public enum Status {

    // Delivery Tasks
    DELIVERED,
    UNDELIVERED,

    // Pickup Tasks
    PICKEDUP,
    SELF_ADDED_PICKEDUP,
    BOOKING,
    PICKUP_FAILURE,

    DELIVERED_WITH_OTP,
    DELIVERED_WITH_RTS
}
