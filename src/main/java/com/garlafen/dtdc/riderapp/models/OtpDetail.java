package com.garlafen.dtdc.riderapp.models;

import java.io.Serializable;

/**
 * Extra details of a consignment that carry the delivery OTP the rider checks the typed code
 * against. Serializable because it travels inside Consignment.
 */
public class OtpDetail implements Serializable {

    /**
     * A String, so leading zeros survive; null when the consignment carries no OTP.
     */
    private String otp;

    public String getOtp() {
        return otp;
    }
}
