/*
 * Holds one per-consignment result: reference number, success flag, reason, whether consignment
 * data came back, that data, a retry flag and a transaction id. Every member is a plain getter or
 * setter, so nothing here keeps the fields consistent with each other.
 */
package com.garlafen.dtdc.riderapp.models;

public class PostConsignmentResponseDRS {

    private String reference_number;
    /**
     * Primitive, so it reads false until set; the same holds for consignment_data_present and
     * should_retry below.
     */
    private boolean success;

    private String reason;
    /**
     * Set separately from consignment_data, so this flag and whether that field is null are not
     * kept in step by this class.
     */
    private boolean consignment_data_present;
    private Consignment consignment_data;
    private boolean should_retry;
    private String transaction_id;

    public String getReference_number() {
        return reference_number;
    }

    public void setReference_number(String reference_number) {
        this.reference_number = reference_number;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Prints only the success flag, so the reference number, reason and other fields never appear
     * in this text.
     */
    @Override
    public String toString() {
        return "ClassPojo [success = " + success + "]";
    }

    public boolean isConsignment_data_present() {
        return consignment_data_present;
    }

    public void setConsignment_data_present(boolean consignment_data_present) {
        this.consignment_data_present = consignment_data_present;
    }

    public Consignment getConsignment_data() {
        return consignment_data;
    }

    public void setConsignment_data(Consignment consignment_data) {
        this.consignment_data = consignment_data;
    }

    public boolean isShould_retry() {
        return should_retry;
    }

    public void setShould_retry(boolean should_retry) {
        this.should_retry = should_retry;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }
}
