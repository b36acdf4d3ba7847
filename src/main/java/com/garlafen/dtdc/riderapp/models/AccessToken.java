/*
 * Holds a token id and its expiry, both as strings, with no parsing or checks.
 */
package com.garlafen.dtdc.riderapp.models;

public class AccessToken {
    /**
     * Expiry is raw text, so callers must parse it before comparing times.
     */
    private String expiry_at;
    private String id;

    public AccessToken() {
    }

    public String getExpiry_at() {
        return expiry_at;
    }

    public void setExpiry_at(String expiry_at) {
        this.expiry_at = expiry_at;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
