package com.garlafen.dtdc.riderapp.models;

/**
 * One odometer reading: the value and the time it was taken in milliseconds.
 */
public class KMReadingObject {

    /**
     * Both start at 0, so an unset reading looks like a reading of 0 at the epoch.
     */
    private double value;
    private long timestamp;

    public double getValue() {
        return value;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
