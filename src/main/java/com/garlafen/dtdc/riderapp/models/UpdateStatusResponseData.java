/*
 * Carries the result of one status update: an image URL object, a success value, a retry flag,
 * per-consignment results and a transaction string. Each field has a getter and a setter. The
 * retry flag is read through should_retry() rather than a method with a get or is prefix.
 */
package com.garlafen.dtdc.riderapp.models;

import java.util.ArrayList;

public class UpdateStatusResponseData {
    private ImageURL image_url;
    /**
     * This is a String rather than a boolean, so callers must compare its text instead of testing
     * it as a condition.
     */
    private String success;
    private boolean should_retry;
    private ArrayList<PostConsignmentResponseUpdateStatus> consignment_result;
  private String transaction;
    public ImageURL getImage_url() {
        return image_url;
    }

    public void setImage_url(ImageURL image_url) {
        this.image_url = image_url;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public ArrayList<PostConsignmentResponseUpdateStatus> getConsignment_result() {
        return consignment_result;
    }

    public void setConsignment_result(ArrayList<PostConsignmentResponseUpdateStatus> consignment_result) {
        this.consignment_result = consignment_result;
    }

    public boolean should_retry() {
        return should_retry;
    }

    public void setShould_retry(boolean should_retry) {
        this.should_retry = should_retry;
    }

    /**
     * Leaves out transaction, so that value is only reachable through getTransaction().
     */
    @Override
    public String toString() {
        return "UpdateStatusResponseData{" +
                "image_url=" + image_url +
                ", success='" + success + '\'' +
                ", should_retry=" + should_retry +
                ", consignment_result=" + consignment_result +
                '}';
    }

    public String getTransaction() {
        return transaction;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }
}
