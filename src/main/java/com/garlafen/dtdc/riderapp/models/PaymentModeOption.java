/*
 * Carries one service type and one payment type, plus six yes/no flags for which collection
 * options apply, filled by Gson from the snake_case keys named in each SerializedName. Every field
 * also carries Expose, so a Gson instance built to exclude fields without Expose still reads and
 * writes all eight. The accessors only copy fields. Gson reads fields directly, so the mixed
 * get/is naming of the accessors does not change the JSON.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentModeOption {
    @SerializedName("service_type")
    @Expose
    private String serviceType;
    @SerializedName("payment_type")
    @Expose
    private String paymentType;
    /**
     * Primitive flags default to false, so a key missing from the JSON reads as the option being
     * off rather than null.
     */
    @SerializedName("option_cash")
    @Expose
    private boolean optionCash;
    @SerializedName("option_dd")
    @Expose
    private boolean optionDD;
    @SerializedName("option_cheque")
    @Expose
    private boolean optionCheque;
    @SerializedName("option_card")
    @Expose
    private boolean optionCard;
    @SerializedName("option_knet")
    @Expose
    private boolean optionKnet;
    @SerializedName("option_payment_link")
    @Expose
    private boolean optionPaymentLink;

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public boolean getOptionCash() {
        return optionCash;
    }

    public void setOptionCash(boolean optionCash) {
        this.optionCash = optionCash;
    }

    public boolean getOptionDD() {
        return optionDD;
    }

    public void setOptionDD(boolean optionDD) {
        this.optionDD = optionDD;
    }

    public boolean getOptionCheque() {
        return optionCheque;
    }

    public void setOptionCheque(boolean optionCheque) {
        this.optionCheque = optionCheque;
    }

    public boolean getOptionCard() {
        return optionCard;
    }

    public void setOptionCard(boolean optionCard) {
        this.optionCard = optionCard;
    }

    /**
     * Named isOptionKnet, while the four earlier flags use a get prefix; callers must use the
     * names as declared.
     */
    public boolean isOptionKnet() {
        return optionKnet;
    }

    public void setOptionKnet(boolean optionKnet) {
        this.optionKnet = optionKnet;
    }

    public boolean isOptionPaymentLink() {
        return optionPaymentLink;
    }

    public void setOptionPaymentLink(boolean optionPaymentLink) {
        this.optionPaymentLink = optionPaymentLink;
    }
}
