/*
 * Event carrying a trip type string from the constructor, replaceable later through setTripType.
 */
package com.garlafen.dtdc.riderapp.events;

public class TripStartedEvent {

    String tripType;

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public String getTripType() {
        return tripType;
    }

    public TripStartedEvent(String tripType) {
        this.tripType = tripType;
    }
}
