/*
 * Holds a reference number together with a reason string and a message string.
 */
package com.garlafen.dtdc.riderapp.models;

public class InscanFailedConsignment {
    /**
     * The fields are package-private, so same-package code can set them without the setters.
     * Reason and message are separate strings with no link between them.
     */
    String reference_number;
    String reason;
    String message;

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getReference_number() {
        return reference_number;
    }

    public String getReason() {
        return reason;
    }
    public void setReference_number(String reference_number) {
        this.reference_number = reference_number;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
