package com.garlafen.dtdc.riderapp.models;

/**
 * Answer of the trip start and trip end calls; data is the signed URL for the reading's photo.
 */
public class TripStartResponseModel extends ResponseStatus {

    /**
     * A plain String; the URL is not parsed or checked here.
     */
    private String data;

    public String getData() {
        return data;
    }
}
