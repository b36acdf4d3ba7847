/*
 * Holds two event upload URL strings, one named as signed and one plain, each with its own getter
 * and setter.
 */
package com.garlafen.dtdc.riderapp.models;

public class EventFileURLData {
    /**
     * Both fields start null, and nothing here ties one to the other, so each must be set on its
     * own.
     */
    private String eventsUploadSignedURL;
    private String eventsUploadUrl;

    public String getEventsUploadSignedURL() {
        return eventsUploadSignedURL;
    }

    public void setEventsUploadSignedURL(String eventsUploadSignedURL) {
        this.eventsUploadSignedURL = eventsUploadSignedURL;
    }

    public String getEventsUploadUrl() {
        return eventsUploadUrl;
    }

    public void setEventsUploadUrl(String eventsUploadUrl) {
        this.eventsUploadUrl = eventsUploadUrl;
    }
}
