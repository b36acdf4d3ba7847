/*
 * Holds two upload URLs for app state, a signed one and a plain one. Each is stored and returned
 * unchanged, with no format check.
 */
package com.garlafen.dtdc.riderapp.models;

public class AppStateURLData {
    private String stateUploadSignedURL;
    private String stateUploadUrl;

    public String getStateUploadSignedURL() {
        return stateUploadSignedURL;
    }

    public void setStateUploadSignedURL(String stateUploadSignedURL) {
        this.stateUploadSignedURL = stateUploadSignedURL;
    }

    public String getStateUploadUrl() {
        return stateUploadUrl;
    }

    public void setStateUploadUrl(String stateUploadUrl) {
        this.stateUploadUrl = stateUploadUrl;
    }
}
