/*
 * Holds a hub's latitude, longitude and code.
 */
package com.garlafen.dtdc.riderapp.models;

public class Hub {

    /**
     * The fields are boxed Double but the setters take primitive double. Getters therefore return
     * null until a setter runs, and a setter can never store null back.
     */
    private Double lat;
    private Double lng;
    private String code;

    public Double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
