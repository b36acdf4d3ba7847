/*
 * Event holding one BulkPickupArray, null after construction until setPickupArray is called; only
 * the default constructor exists.
 */
package com.garlafen.dtdc.riderapp.events;

import com.garlafen.dtdc.riderapp.models.BulkPickupArray;

public class ResetTaskADMEvent {

    private BulkPickupArray pickupArray;

    public BulkPickupArray getPickupArray() {
        return pickupArray;
    }

    public void setPickupArray(BulkPickupArray pickupArray) {
        this.pickupArray = pickupArray;
    }
}
