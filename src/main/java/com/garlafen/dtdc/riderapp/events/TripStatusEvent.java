/*
 * Event whose only constructor takes no arguments and does nothing.
 */
package com.garlafen.dtdc.riderapp.events;

public class TripStatusEvent {

    String tripStatus;

    public TripStatusEvent() {
        //no-op
    }
}
