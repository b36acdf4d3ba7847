/*
 * Carries one package-private long timestamp, which is zero until set.
 */
package com.garlafen.dtdc.riderapp.models;

public class EventFileGetURLModel {
    long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
