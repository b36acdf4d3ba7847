/*
 * Extends ResponseStatus with one OrganisationData payload. The constructor requires the payload
 * up front, and setData can replace it later.
 */
package com.garlafen.dtdc.riderapp.models;

public class OrganisationResponse extends ResponseStatus {
    private OrganisationData data;

    public OrganisationResponse(OrganisationData data) {
        this.data = data;
    }

    public OrganisationData getData() {
        return data;
    }

    public void setData(OrganisationData data) {
        this.data = data;
    }
}
