package com.garlafen.dtdc.riderapp.models;

/**
 * Asks the server to send an OTP to this phone, for going on duty or for changing the rider's
 * phone number.
 */
public class GetOnDutyOtpRequest {

    /**
     * The OTP check must send this same number in OtpCodeVerificationRequest.phone.
     */
    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
