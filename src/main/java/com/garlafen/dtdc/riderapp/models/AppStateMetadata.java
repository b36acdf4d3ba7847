/*
 * Pairs a timestamp with a worker id.
 */
package com.garlafen.dtdc.riderapp.models;

public class AppStateMetadata {
    /**
     * Boxed Long, so an unset timestamp reads as null rather than 0, and unboxing it would throw
     * NullPointerException.
     */
    private Long timestamp;
    private String worker_id;

    public AppStateMetadata() {
    }

    /**
     * Copies both arguments as given, nulls included.
     */
    public AppStateMetadata(Long timestamp, String workerId) {

        this.timestamp = timestamp;
        worker_id = workerId;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getWorker_id() {
        return worker_id;
    }

    public void setWorker_id(String worker_id) {
        this.worker_id = worker_id;
    }
}
