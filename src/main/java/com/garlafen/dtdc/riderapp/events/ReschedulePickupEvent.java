package com.garlafen.dtdc.riderapp.events;

import com.garlafen.dtdc.riderapp.models.TimeSlot;

/**
 * Posted by the reschedule dialog once the server accepted the new slot, so the pickup task
 * screen shows and stores it.
 */
public class ReschedulePickupEvent {

    /**
     * Null until setTimeSlot is called, so a subscriber sees null if it was never set.
     */
    private TimeSlot timeSlot;

    public TimeSlot getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(TimeSlot timeSlot) {
        this.timeSlot = timeSlot;
    }
}
