/*
 * Pairs a consignment reference number and status with an integer id, a Gson JsonObject of
 * metadata, creation and update times, two position values and a selection time, through plain
 * accessors with no logic. Initializers give non-null starting values to every field except
 * status, priorityPos and selection_time.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.JsonObject;

public class ConsignmentDB {
    /**
     * Starts at -1 rather than 0 until setDbId replaces it.
     */
    private int dbId = -1;
    private String referenceNumber = "";
    private String status ;
    /**
     * Each instance gets its own empty JsonObject; getMetaData returns that same object, so
     * additions through it change this instance, and setMetaData(null) makes the getter return
     * null.
     */
    private JsonObject metaData = new JsonObject();
    private Long createdAt = 0L;
    private Long updatedAt = 0L;
    private int defaultPos;
    /**
     * Boxed, unlike the primitive defaultPos, so it stays null until set and unboxing it then
     * throws NullPointerException.
     */
    private Integer priorityPos;
    private Long selection_time;

    public int getDbId() {
        return dbId;
    }

    public void setDbId(int dbId) {
        this.dbId = dbId;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public JsonObject getMetaData() {
        return metaData;
    }

    public void setMetaData(JsonObject metaData) {
        this.metaData = metaData;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getDefaultPos() {
        return defaultPos;
    }

    public void setDefaultPos(int defaultPos) {
        this.defaultPos = defaultPos;
    }

    public Integer getPriorityPos() {
        return priorityPos;
    }

    public void setPriorityPos(Integer priorityPos) {
        this.priorityPos = priorityPos;
    }

    public Long getSelection_time() {
        return selection_time;
    }

    public void setSelection_time(Long selection_time) {
        this.selection_time = selection_time;
    }
}
