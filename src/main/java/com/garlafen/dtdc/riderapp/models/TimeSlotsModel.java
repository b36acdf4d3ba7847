package com.garlafen.dtdc.riderapp.models;

import java.util.List;

/**
 * A delivery time slot from the app settings: its label, start and end as HHmm strings, and the
 * weekdays (Calendar.DAY_OF_WEEK numbers) it is offered on.
 */
public class TimeSlotsModel {

    private String timeslot;
    private String start;
    private String end;
    /**
     * Weekday numbers follow Calendar.DAY_OF_WEEK: Calendar.SUNDAY is 1 and Calendar.SATURDAY is
     * 7.
     */
    private List<Integer> days;

    public String getTimeslot() {
        return timeslot;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public List<Integer> getDays() {
        return days;
    }
}
