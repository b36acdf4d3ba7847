package com.garlafen.dtdc.riderapp.models;

import java.util.List;

/**
 * Answer of the international state search for direct bookings.
 */
public class StateResponse extends ResponseStatus {

    /**
     * Null when data is absent; may also be empty.
     */
    private List<StateModel> data;

    public List<StateModel> getData() {
        return data;
    }
}
