package com.garlafen.dtdc.riderapp.models;

import java.util.ArrayList;

/**
 * Answer of the ad hoc pickup customer search.
 */
public class SearchAdhocPickupCustomerResponse extends ResponseStatus {

    /**
     * Null when data is absent; an empty list means no customer matched.
     */
    private ArrayList<PickupCustomer> data;

    public ArrayList<PickupCustomer> getData() {
        return data;
    }
}
