package com.garlafen.dtdc.riderapp.models;

/**
 * The OTP the rider typed with the phone it was sent to; checked when going on duty or when
 * changing the phone number.
 */
public class OtpCodeVerificationRequest {

    private String phone;
    /**
     * A String, so leading zeros of the typed code are kept.
     */
    private String otp;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
