package com.garlafen.dtdc.riderapp.models;

import com.google.gson.JsonObject;

/**
 * One row of the ADM pickup task table (id, pickup_id, task_id, pickuptask_adm_metadata_dump,
 * created_at, status, arrival_time_adm): an ADM pickup kept on the device with the task itself
 * as JSON metadata.
 */
public class PickupTaskADMDB {

    /**
     * The table's local id, not the server's task id, which is taskId.
     */
    private int dbId;
    /**
     * Stored as pickup_id.
     */
    private String referenceNumber;
    private String taskId;
    /**
     * The whole task as JSON, so fields without a column of their own are kept.
     */
    private JsonObject metaData;
    /**
     * Boxed, so a row without created_at or arrival_time_adm gives null instead of 0.
     */
    private Long createdAt;
    private String status;
    private Long arrival_time;

    public void setDbId(int dbId) {
        this.dbId = dbId;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setMetaData(JsonObject metaData) {
        this.metaData = metaData;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setArrival_time(Long arrival_time) {
        this.arrival_time = arrival_time;
    }
}
