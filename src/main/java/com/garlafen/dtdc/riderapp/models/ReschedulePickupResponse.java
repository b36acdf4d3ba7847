package com.garlafen.dtdc.riderapp.models;

/**
 * Answer of the reschedule pickup call: the slot the task now has.
 */
public class ReschedulePickupResponse extends ResponseStatus {

    /**
     * A single slot, not a list; null when data is absent.
     */
    private TimeSlot data;

    public TimeSlot getData() {
        return data;
    }
}
