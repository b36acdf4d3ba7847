/*
 * Extends ResponseStatus with a single otp_regex string, which is null until set.
 */
package com.garlafen.dtdc.riderapp.models;

public class OtpResponse extends ResponseStatus {
    private String otp_regex;

    public String getOtp_regex() {
        return otp_regex;
    }

    public void setOtp_regex(String otp_regex) {
        this.otp_regex = otp_regex;
    }
}
