package com.garlafen.dtdc.riderapp.models;

import java.util.ArrayList;

/**
 * Answer of the kilometre readings call: one entry per day with its start and end reading.
 */
public class KMReadingResponse extends ResponseStatus {

    /**
     * Null when the answer has no data key, not an empty list.
     */
    private ArrayList<KMReadingDataObject> data;

    public ArrayList<KMReadingDataObject> getData() {
        return data;
    }
}
