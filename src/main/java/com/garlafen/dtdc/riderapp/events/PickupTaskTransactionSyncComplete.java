/*
 * Data-free event built through newInstance, which just returns a new object.
 */
package com.garlafen.dtdc.riderapp.events;

public class PickupTaskTransactionSyncComplete {

    public static PickupTaskTransactionSyncComplete newInstance() {
        return (new PickupTaskTransactionSyncComplete());
    }
}
