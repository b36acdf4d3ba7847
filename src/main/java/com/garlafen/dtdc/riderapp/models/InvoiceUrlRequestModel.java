/*
 * Pairs a filename with a reference number; both are null until set and are stored without checks.
 */
package com.garlafen.dtdc.riderapp.models;

public class InvoiceUrlRequestModel {
    private String filename;
    private String reference_number;

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFilename() {
        return filename;
    }

    public String getReference_number() {
        return reference_number;
    }

    public void setReference_number(String reference_number) {
        this.reference_number = reference_number;
    }
}
