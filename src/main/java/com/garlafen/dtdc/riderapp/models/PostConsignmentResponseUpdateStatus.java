/*
 * Holds the result of a status update for one consignment as six strings. success and should_retry
 * are text rather than booleans, so callers compare their string content themselves.
 */
package com.garlafen.dtdc.riderapp.models;

public class PostConsignmentResponseUpdateStatus {
    private String message;
    private String reference_number;
    /**
     * A String, so null means never set or set to null, and any other value must be read by its
     * text.
     */
    private String success;
    private String should_retry;
    private String task_id;
    private String transaction_id;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getReference_number() {
        return reference_number;
    }

    public void setReference_number(String reference_number) {
        this.reference_number = reference_number;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getShould_retry() {
        return should_retry;
    }

    public void setShould_retry(String should_retry) {
        this.should_retry = should_retry;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    /**
     * Prints all six fields, each wrapped in single quotes, so an unset field shows as 'null'.
     */
    @Override
    public String toString() {
        return "PostConsignmentResponseUpdateStatus{" +
                "message='" + message + '\'' +
                ", reference_number='" + reference_number + '\'' +
                ", success='" + success + '\'' +
                ", should_retry='" + should_retry + '\'' +
                ", task_id='" + task_id + '\'' +
                ", transaction_id='" + transaction_id + '\'' +
                '}';
    }
}
