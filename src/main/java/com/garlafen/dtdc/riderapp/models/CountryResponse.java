package com.garlafen.dtdc.riderapp.models;

import java.util.List;

/**
 * Answer of the country search for direct bookings.
 */
public class CountryResponse extends ResponseStatus {

    /**
     * Null when data is absent from the answer, so check it before iterating.
     */
    private List<CountryModel> data;

    public List<CountryModel> getData() {
        return data;
    }
}
