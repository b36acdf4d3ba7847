/*
 * Splits service-type options into domestic and international lists of BookingServiceType. Either
 * list is null until set, and each is stored and returned without copying.
 */
package com.garlafen.dtdc.riderapp.models;

import java.util.ArrayList;

public class BookingServiceTypes {
    private ArrayList<BookingServiceType> domestic;
    private ArrayList<BookingServiceType> international;

    public ArrayList<BookingServiceType> getDomestic() {
        return domestic;
    }

    public ArrayList<BookingServiceType> getInternational() {
        return international;
    }

    public void setDomestic(ArrayList<BookingServiceType> domestic) {
        this.domestic = domestic;
    }

    public void setInternational(ArrayList<BookingServiceType> international) {
        this.international = international;
    }
}
