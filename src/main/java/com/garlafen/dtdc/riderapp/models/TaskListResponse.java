package com.garlafen.dtdc.riderapp.models;

import java.util.ArrayList;

/**
 * Answer of the delivery task list calls (current, RTO, by status, optimised route): the rider's
 * consignments.
 */
public class TaskListResponse extends ResponseStatus {

    /**
     * Null when data is absent; the same shape serves every delivery list call.
     */
    private ArrayList<Consignment> data;

    public ArrayList<Consignment> getData() {
        return data;
    }
}
