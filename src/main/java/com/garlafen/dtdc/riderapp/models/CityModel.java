package com.garlafen.dtdc.riderapp.models;

/**
 * A city offered for an international booking's address.
 */
public class CityModel {

    /**
     * No setter, so this is filled only by deserialization of the city_name key.
     */
    private String city_name;

    public String getCity_name() {
        return city_name;
    }
}
