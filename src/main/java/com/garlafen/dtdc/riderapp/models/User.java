package com.garlafen.dtdc.riderapp.models;

/**
 * Login request body: the typed credentials, the device time and, when it can be read, the IMEI.
 */
public class User {

    private String username;
    private String password;
    private String mobileTime;
    /**
     * Unlike the other fields, imei can be read back; it stays null when it was never set.
     */
    private String imei;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMobileTime(String mobileTime) {
        this.mobileTime = mobileTime;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
