/*
 * Immutable event carrying a scanned consignment count fixed at construction; there is no range
 * check, so zero or negative values pass unchanged.
 */
package com.garlafen.dtdc.riderapp.events;

public class OutstationScanCompleteEvent {

    private int outstationConsignmentsScannedCount;

    public OutstationScanCompleteEvent(int outstationConsignmentsScannedCount) {
        this.outstationConsignmentsScannedCount = outstationConsignmentsScannedCount;
    }

    public int getOutstationConsignmentsScannedCount() {
        return outstationConsignmentsScannedCount;
    }
}
