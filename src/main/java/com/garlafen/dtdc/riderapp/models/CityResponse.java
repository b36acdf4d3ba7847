package com.garlafen.dtdc.riderapp.models;

import java.util.List;

/**
 * Answer of the international city search for direct bookings.
 */
public class CityResponse extends ResponseStatus {

    /**
     * Null when the answer carries no data field, so check it before iterating.
     */
    private List<CityModel> data;

    public List<CityModel> getData() {
        return data;
    }
}
