package com.garlafen.dtdc.riderapp.models;

import java.util.List;

/**
 * Answer of the pickup slots call: the slots a pickup can be moved to on the asked date.
 */
public class ReschedulingPickupSlotResponse extends ResponseStatus {

    /**
     * Read from pickup_slots, not data as in the other answers; may be null.
     */
    private List<TimeSlot> pickup_slots;

    public List<TimeSlot> getPickup_slots() {
        return pickup_slots;
    }
}
