/*
 * Request body for a status update: a batch of BulkArray entries plus worker and trip ids, all
 * null until their setters run.
 */
package com.garlafen.dtdc.riderapp.models;

import java.util.ArrayList;

public class UpdateStatusPostModel {
    private ArrayList<BulkArray> bulk_array;
    private String worker_id;

    public UpdateStatusPostModel() {
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }

    public String getTrip_id() {
        return trip_id;
    }

    /**
     * This field is declared after its accessors, but it is an ordinary instance field like the
     * others, and its position in the class changes nothing.
     */
    private String trip_id;

    public ArrayList<BulkArray> getBulk_array() {
        return bulk_array;
    }

    public void setBulk_array(ArrayList<BulkArray> bulk_array) {
        this.bulk_array = bulk_array;
    }

    public String getWorker_id() {
        return worker_id;
    }

    public void setWorker_id(String worker_id) {
        this.worker_id = worker_id;
    }
}
