/*
 * Holds the per-task outcome of a pickup status update: whether it succeeded, whether the client
 * should retry, diagnostic text, ids and an image reference. Plain getters and setters expose each
 * field. The retry flag has two readers, should_retry() and isShould_retry(), and both return the
 * same field.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

public class UpdatePickupStatusResponseData {
    private boolean success;
    private String task_id;
    private boolean should_retry;
    private String message;
    private String reason;
    private String errorStack;
    private String transaction_id;

    /**
     * Gson maps this field to the JSON key poc_image instead of its field name.
     */
    @SerializedName("poc_image")
    private String pocImage;

    /**
     * Returns the same value as isShould_retry(), so either can be called; it is false when the
     * flag was never set.
     */
    public boolean should_retry() {
        return should_retry;
    }

    public void setShould_retry(boolean should_retry) {
        this.should_retry = should_retry;
    }

    /**
     * Lists every field except pocImage, so the image reference never shows up in printed output.
     */
    @Override
    public String toString() {
        return "UpdatePickupStatusResponseData{" +
                "success=" + success +
                " should_retry=" + should_retry +
                " message=" + message +
                " reason=" + reason +
                " errorStack=" + errorStack +
                " transaction_id=" + transaction_id +
                ", task_id='" + task_id + '\'' +
                '}';
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public boolean isShould_retry() {
        return should_retry;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getErrorStack() {
        return errorStack;
    }

    public void setErrorStack(String errorStack) {
        this.errorStack = errorStack;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getPocImage() {
        return pocImage;
    }

    public void setPocImage(String pocImage) {
        this.pocImage = pocImage;
    }
}
