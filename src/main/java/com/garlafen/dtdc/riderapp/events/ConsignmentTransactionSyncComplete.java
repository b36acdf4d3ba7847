/*
 * Data-free event built through newInstance, which just returns a fresh object.
 */
package com.garlafen.dtdc.riderapp.events;

public class ConsignmentTransactionSyncComplete {

    public static ConsignmentTransactionSyncComplete newInstance() {
        return (new ConsignmentTransactionSyncComplete());
    }
}
