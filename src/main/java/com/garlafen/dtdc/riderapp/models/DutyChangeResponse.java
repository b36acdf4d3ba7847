/*
 * Extends ResponseStatus with a single otp_required flag, which reads false when never set.
 */
package com.garlafen.dtdc.riderapp.models;

public class DutyChangeResponse extends ResponseStatus{
    private boolean otp_required;

    public boolean isOtp_required() {
        return otp_required;
    }

    public void setOtp_required(boolean otp_required) {
        this.otp_required = otp_required;
    }

}
