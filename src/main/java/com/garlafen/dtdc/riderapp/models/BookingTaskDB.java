package com.garlafen.dtdc.riderapp.models;

import com.google.gson.JsonObject;

/**
 * One row of the online_booking table (id, booking_id, task_id, booking_metadata_dump,
 * created_at, status): a direct booking task kept on the device with the task itself as JSON
 * metadata.
 */
public class BookingTaskDB {

    /**
     * dbId and createdAt are written but have no getter, so they cannot be read back through this
     * class.
     */
    private int dbId;
    private String referenceNumber;
    private String taskId;
    /**
     * The setter keeps the caller's object rather than a copy, so later changes to it show here.
     */
    private JsonObject metaData;
    /**
     * Boxed so an unset time stays null instead of 0.
     */
    private Long createdAt;
    private String status;

    public void setDbId(int dbId) {
        this.dbId = dbId;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public JsonObject getMetaData() {
        return metaData;
    }

    public void setMetaData(JsonObject metaData) {
        this.metaData = metaData;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
