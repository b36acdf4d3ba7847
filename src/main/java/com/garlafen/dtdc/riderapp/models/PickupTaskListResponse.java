package com.garlafen.dtdc.riderapp.models;

import java.util.ArrayList;

/**
 * Answer of the pickup and ADM pickup task list calls.
 */
public class PickupTaskListResponse extends ResponseStatus {

    /**
     * Serves both list calls; null when the data key is absent.
     */
    private ArrayList<PickupTask> data;

    public ArrayList<PickupTask> getData() {
        return data;
    }
}
