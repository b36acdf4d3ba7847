/*
 * Holds one consignment's serviceability answer: a reference number, a serviceable flag that is
 * false until set, and a reason string.
 */
package com.garlafen.dtdc.riderapp.models;

public class ServiceabilityResponseData {

    private String referenceNumber;
    private boolean serviceable;
    private String reason;

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setServiceable(boolean serviceable) {
        this.serviceable = serviceable;
    }

    public boolean isServiceable() {
        return serviceable;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Uses the prefix PincodeServiceabilityResponseData rather than this class's name, so log
     * lines from both classes start the same way.
     */
    @Override
    public String toString() {
        return "PincodeServiceabilityResponseData{" +
                "referenceNumber=" + referenceNumber +
                "serviceable=" + serviceable +
                "'reason=" + reason +
                 '\'' +
                '}';
    }
}
