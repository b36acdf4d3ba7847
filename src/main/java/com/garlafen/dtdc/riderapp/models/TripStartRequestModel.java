package com.garlafen.dtdc.riderapp.models;

/**
 * Body of the trip start and trip end calls. The coordinates are boxed so that without a usable
 * fix they stay null and are left out of the request.
 */
public class TripStartRequestModel {

    private Double lat;
    private Double lng;
    /**
     * Like the coordinates, reading is a boxed Double, so an unset value stays null rather than
     * 0.0.
     */
    private Double reading;
    private String trip_id;

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public void setReading(Double reading) {
        this.reading = reading;
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }
}
