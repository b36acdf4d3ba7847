/*
 * Request body for a pickup status update, carrying a batch of BulkPickupArray entries and a
 * worker id. After the no-argument constructor, both fields stay null until they are set.
 */
package com.garlafen.dtdc.riderapp.models;

import java.util.List;

public class UpdatePickupStatusPostModel {
    private List<BulkPickupArray> bulk_array;
    private String worker_id;

    public UpdatePickupStatusPostModel() {
    }

    public List<BulkPickupArray> getBulk_array() {
        return bulk_array;
    }

    public void setBulk_array(List<BulkPickupArray> bulk_array) {
        this.bulk_array = bulk_array;
    }

    public String getWorker_id() {
        return worker_id;
    }

    public void setWorker_id(String worker_id) {
        this.worker_id = worker_id;
    }
}
