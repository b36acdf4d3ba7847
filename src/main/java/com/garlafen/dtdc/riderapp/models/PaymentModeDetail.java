/*
 * Holds payment limits and a list of AllowedMode entries, read from the JSON keys allowed_modes,
 * min_amt and max_amt through Gson's SerializedName mapping; the getters and setters only pass the
 * fields through.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentModeDetail {
    @SerializedName("allowed_modes")
    private List<AllowedMode> allowedModes;
    /**
     * Boxed Double, so an absent key leaves null and unboxing it throws NullPointerException.
     */
    @SerializedName("min_amt")
    private Double minAmount;
    @SerializedName("max_amt")
    private Double maxAmount;


    public Double getMinAmount() {
        return minAmount;
    }

    public Double getMaxAmount() {
        return maxAmount;
    }

    public List<AllowedMode> getAllowedModes() {
        return allowedModes;
    }

    public void setMinAmount(Double minAmount) {
        this.minAmount = minAmount;
    }

    public void setMaxAmount(Double maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setAllowedModes(List<AllowedMode> allowedModes) {
        this.allowedModes = allowedModes;
    }
}
