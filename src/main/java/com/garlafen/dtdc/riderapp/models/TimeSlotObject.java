package com.garlafen.dtdc.riderapp.models;

/**
 * A delivery time slot offered on the chosen reschedule date: label and HHmm start and end.
 */
public class TimeSlotObject {

    private String timeSlot;
    /**
     * Start and end are HHmm text, e.g. "0930" to "1200", so a leading zero is kept.
     */
    private String timeSlotStart;
    private String timeSlotEnd;

    public String getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }

    public String getTimeSlotStart() {
        return timeSlotStart;
    }

    public void setTimeSlotStart(String timeSlotStart) {
        this.timeSlotStart = timeSlotStart;
    }

    public String getTimeSlotEnd() {
        return timeSlotEnd;
    }

    public void setTimeSlotEnd(String timeSlotEnd) {
        this.timeSlotEnd = timeSlotEnd;
    }
}
