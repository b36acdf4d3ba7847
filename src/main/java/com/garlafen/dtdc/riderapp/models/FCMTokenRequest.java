package com.garlafen.dtdc.riderapp.models;

/**
 * The device's push token: posted on the bus when it is refreshed, and sent to the server as the
 * body of the token update call.
 */
public class FCMTokenRequest {

    /**
     * The field name is the JSON key, so it must stay fcm_token.
     */
    private String fcm_token;

    public String getFcm_token() {
        return fcm_token;
    }

    public void setFcm_token(String fcm_token) {
        this.fcm_token = fcm_token;
    }
}
