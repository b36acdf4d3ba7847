package com.garlafen.dtdc.riderapp.models;

/**
 * Pool of pickup tasks the rider may put on a pickup run sheet, open and preassigned.
 */
public class PreparePRSModel extends ResponseStatus {

    /**
     * Null when data is absent, so check status first.
     */
    private PreparePRSData data;

    public PreparePRSData getData() {
        return data;
    }
}
