/*
 * Extends ResponseStatus with an EventFileURLData payload in field data, null until set; its
 * accessor names differ from the field name.
 */
package com.garlafen.dtdc.riderapp.models;

public class EventFileModel extends ResponseStatus {
    EventFileURLData data;

    public EventFileURLData getEventFileURLData() {
        return data;
    }

    public void setEventFileURLData(EventFileURLData data) {
        this.data = data;
    }
}
