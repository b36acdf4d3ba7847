/*
 * Fourteen field-less constants naming landing list entry kinds; ordinals follow declaration
 * order, so reordering them changes their ordinal values.
 */
package com.garlafen.dtdc.riderapp.enums;

public enum LandingListItemType {
    PREPARE_DRS,
    PREPARE_PRS,
    DELIVERIES,
    PICKUPS,
    ADD_BOOKING,
    ADD_CONSIGNMENT,
    OUTSTATION,
    UNDELIVERED,
    UNDELIVERED_AND_RETAINED,
    CN_INSCAN,
    PERFORMANCE_ANALYSIS,
    RTB_BUCKET,
    PRINT_LABEL,
    RETURNS
}
