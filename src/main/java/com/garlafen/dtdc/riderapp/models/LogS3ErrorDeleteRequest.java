/*
 * Holds the same four values as a queued PODTransaction, plus a reason. Each field is set on its
 * own and none is checked here, so the caller must fill every one.
 */
package com.garlafen.dtdc.riderapp.models;

/**
 * Tells the server that a proof image could not be uploaded and is being dropped from the
 * device, and why.
 */
public class LogS3ErrorDeleteRequest {

    private String file_path;
    private String file_url;
    private String pod_reference;
    /**
     * transaction_type holds what PODTransaction calls uploadType, and pod_reference holds its
     * podReference. Here the field names follow the pod_table columns.
     */
    private String transaction_type;
    /**
     * reason is the only field with no pod_table column behind it.
     */
    private String reason;

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getPod_reference() {
        return pod_reference;
    }

    public void setPod_reference(String pod_reference) {
        this.pod_reference = pod_reference;
    }

    public String getTransaction_type() {
        return transaction_type;
    }

    public void setTransaction_type(String transaction_type) {
        this.transaction_type = transaction_type;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
