package com.garlafen.dtdc.riderapp.models;

/**
 * The server's verdict on one posted pickup task (one entry of PreparePRSPostResponseModel.data).
 * On success the queued transaction is dropped and, when task_data_present, the task is replaced
 * by tasks; on failure should_retry decides whether the transaction is kept.
 */
public class PostPickupTaskResponsePRS {

    private boolean success;
    /**
     * Matters only when success is false.
     */
    private boolean should_retry;
    /**
     * Same value as the posted PickupTaskModel.transaction_id.
     */
    private String transaction_id;
    private String task_id;
    private boolean task_data_present;
    /**
     * A single PickupTask despite the plural name; may be null when task_data_present is false.
     */
    private PickupTask tasks;

    public boolean getSuccess() {
        return success;
    }

    public boolean isShould_retry() {
        return should_retry;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public String getTask_id() {
        return task_id;
    }

    public boolean isTask_data_present() {
        return task_data_present;
    }

    public PickupTask getTasks() {
        return tasks;
    }
}
