package com.garlafen.dtdc.riderapp.models;

import java.util.ArrayList;

/**
 * Answer of the booking customer search.
 */
public class SearchBookingCustomerResponse extends ResponseStatus {

    /**
     * Null when data is absent; may also be empty.
     */
    private ArrayList<BookingCustomer> data;

    public ArrayList<BookingCustomer> getData() {
        return data;
    }
}
