package com.garlafen.dtdc.riderapp.models;

/**
 * Common envelope of the server's answers: callers compare status with "OK" (or another word
 * such as "OTP_REQUIRED"); the *Response models add their own data next to it.
 */
public class ResponseStatus {

    /**
     * Compare as "OK".equals(getStatus()) so a body without status does not throw.
     */
    private String status;

    public String getStatus() {
        return status;
    }
}
