package com.garlafen.dtdc.riderapp.models;

/**
 * Answer to the login call; data holds the token, worker, hub and app settings.
 */
public class LoginResponse extends ResponseStatus {

    /**
     * Read it only after status is "OK"; otherwise it may be null.
     */
    private LoginResponseData data;

    public LoginResponseData getData() {
        return data;
    }
}
