/*
 * Wraps a status string and an InvoiceUrlModel payload held in field data.
 */
package com.garlafen.dtdc.riderapp.models;

public class InvoiceUrlResponse {
    private String status;

    public String getStatus() {
        return status;
    }

    public InvoiceUrlModel getData() {
        return data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setData(InvoiceUrlModel data) {
        this.data = data;
    }

    /**
     * Declared after the accessors and null until setData is called, so check for null before
     * reading fields from getData.
     */
    private InvoiceUrlModel data;

}
