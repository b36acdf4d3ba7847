/*
 * Describes one payment: a collection mode, amount, date, bank, favour-of name and cheque number.
 * Gson annotations map each field to a key with a cod_ prefix. Serializable lets the object go
 * through Java serialization, which each field type also supports. Two constructors cover a short
 * form and the full form.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class PaymentMode implements Serializable {


    /**
     * Expose only matters when Gson is built to exclude fields without it; in that case all six
     * fields still take part, because each carries it.
     */
    @Expose
    @SerializedName("cod_collection_mode")
    private String type;
    /**
     * Boxed Double, so the amount can be null; callers that unbox it must check first.
     */
    @Expose
    @SerializedName("cod_amount")
    private Double amount;
    @Expose
    @SerializedName("cod_date")
    private Date date;
    @Expose
    @SerializedName("cod_bank")
    private String bankName;
    @Expose
    @SerializedName("cod_favor_of")
    private String favorOf;
    @Expose
    @SerializedName("cod_cheque_number")
    private String checkNumber;

    /**
     * Short form, in which date, bankName, favorOf and checkNumber stay null; for example, new
     * PaymentMode(mode, 500.0) sets only type and amount.
     */
    public PaymentMode(String type, Double amount) {
        this.type = type;
        this.amount = amount;
    }

    public PaymentMode(String type, Double amount, Date date, String bankName, String favorOf, String checkNumber) {
        this.type = type;
        this.amount = amount;
        this.date = date;
        this.bankName = bankName;
        this.favorOf = favorOf;
        this.checkNumber = checkNumber;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;

    }

    public String getFavorOf() {
        return favorOf;
    }

    public void setFavorOf(String favorOf) {
        this.favorOf = favorOf;
    }

    public String getCheckNumber() {
        return checkNumber;
    }

    public void setCheckNumber(String checkNumber) {
        this.checkNumber = checkNumber;
    }
}
