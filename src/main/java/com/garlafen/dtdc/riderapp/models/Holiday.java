package com.garlafen.dtdc.riderapp.models;

/**
 * A holiday from the app settings; its date (yyyy-MM-dd) cannot be picked for a rescheduled
 * delivery.
 */
public class Holiday {

    /**
     * Kept as text; nothing here checks that it really is yyyy-MM-dd.
     */
    private String date;

    public String getDate() {
        return date;
    }
}
