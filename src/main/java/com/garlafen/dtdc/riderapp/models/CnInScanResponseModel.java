/*
 * Wraps an in-scan reply as a status string plus a CnInscaResponse payload, and either field stays
 * null until it is set.
 */
package com.garlafen.dtdc.riderapp.models;

public class CnInScanResponseModel {
    String status;
    CnInscaResponse data;

    public String getStatus() {
        return status;
    }

    public CnInscaResponse getData() {
        return data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setData(CnInscaResponse data) {
        this.data = data;
    }
}
