/*
 * Stateless event; receivers react only to its arrival.
 */
package com.garlafen.dtdc.riderapp.events;

public class PickupActionEvent {

    public PickupActionEvent() {
        //no-op
    }
}
