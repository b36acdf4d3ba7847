package com.garlafen.dtdc.riderapp.models;

/**
 * Pool of consignments the rider may put on a delivery run sheet, open and preassigned.
 */
public class PrepareDRSModel extends ResponseStatus {

    /**
     * Null when the answer has no data; read it after checking status.
     */
    private PrepareDRSData data;

    public PrepareDRSData getData() {
        return data;
    }
}
