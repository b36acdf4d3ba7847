/*
 * Describes one value-added service code with its amount, invoice value, payee, remarks,
 * collection mode and a paperwork flag held as text. Gson maps each field through an explicit
 * SerializedName. The class has a no-argument constructor and a setter for each field.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

public class VasCodeDetail {

    @SerializedName("vasCode")
    private String vasCode;

    public String getVasCode() {
        return vasCode;
    }

    @SerializedName("amount")
    private Double amount;

    public Double getAmount() {
        return amount;
    }

    /**
     * The JSON key isPaperWorkAttached differs from the field name, and the value is a String, not
     * a boolean.
     */
    @SerializedName("isPaperWorkAttached")
    private String paperWorkAttached;

    public String getPaperWorkAttached() {
        return paperWorkAttached;
    }

    /**
     * This is a primitive int, so a missing JSON value reads as 0, whereas amount is a Double that
     * stays null.
     */
    @SerializedName("actualInvoiceValue")
    private int actualInvoiceValue;

    public int getActualInvoiceValue() {
        return actualInvoiceValue;
    }

    @SerializedName("inFavourOf")
    private String inFavourOf;

    public String getInFavourOf() {
        return inFavourOf;
    }


    @SerializedName("remarks")
    private String remarks;

    public String getRemarks() {
        return remarks;
    }


    @SerializedName("modeOfCollection")
    private String modeOfCollection;

    public String getModeOfCollection() {
        return modeOfCollection;
    }

    public VasCodeDetail() {
    }

    public void setVasCode(String vasCode) {
        this.vasCode = vasCode;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setPaperWorkAttached(String paperWorkAttached) {
        this.paperWorkAttached = paperWorkAttached;
    }

    public void setActualInvoiceValue(int actualInvoiceValue) {
        this.actualInvoiceValue = actualInvoiceValue;
    }

    /**
     * Stores the text upper-cased, so "abc" becomes "ABC", and a null argument throws
     * NullPointerException. Gson fills the field directly without calling this setter, so values
     * read from JSON keep their original case.
     */
    public void setInFavourOf(String inFavourOf) {
        this.inFavourOf = inFavourOf.toUpperCase();
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setModeOfCollection(String modeOfCollection) {
        this.modeOfCollection = modeOfCollection;
    }
}
