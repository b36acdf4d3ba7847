/*
 * Holds a slot's start and end as primitive longs, so both read 0 until set, whereas
 * ReschedulePickupPostModel keeps its slot times boxed and nullable.
 */
package com.garlafen.dtdc.riderapp.models;

public class TimeSlot {

    private long time_slot_start;

    private long time_slot_end;


    public long getTime_slot_start() {
        return time_slot_start;
    }

    public void setTime_slot_start(long time_slot_start) {
        this.time_slot_start = time_slot_start;
    }


    public long getTime_slot_end() {
        return time_slot_end;
    }

    public void setTime_slot_end(long time_slot_end) {
        this.time_slot_end = time_slot_end;
    }
}
