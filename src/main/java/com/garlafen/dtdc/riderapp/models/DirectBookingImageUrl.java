/*
 * Holds two URL strings, a path URL and an address label URL, read and written through plain
 * accessors.
 */
package com.garlafen.dtdc.riderapp.models;

public class DirectBookingImageUrl {
    /**
     * Both fields are declared in one statement and stay null until set.
     */
    private String pathUrl, addressLabelUrl;

    public String getPathUrl() {
        return pathUrl;
    }

    public String getAddressLabelUrl() {
        return addressLabelUrl;
    }

    public void setPathUrl(String pathUrl) {
        this.pathUrl = pathUrl;
    }

    public void setAddressLabelUrl(String addressLabelUrl) {
        this.addressLabelUrl = addressLabelUrl;
    }
}
