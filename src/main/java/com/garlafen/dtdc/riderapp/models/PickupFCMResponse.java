package com.garlafen.dtdc.riderapp.models;

/**
 * Answer of the add/remove task checks that follow a push message: the one pickup task concerned.
 */
public class PickupFCMResponse extends ResponseStatus {

    /**
     * One task, not a list; null when the body has no data.
     */
    private PickupTask data;

    public PickupTask getData() {
        return data;
    }
}
