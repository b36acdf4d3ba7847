/*
 * A plain holder for one address: each field is read through a getter, and most fields also have a
 * setter, so code can build or edit an address as well as read one that the server sent. Apart
 * from geocodedAddress, each field's name is also its key in the JSON, so renaming a field changes
 * the key that is read or written.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An address with its contact numbers and, when known, its coordinates: the delivery location of
 * a consignment or pickup and the source address of a booking. Serializable because it travels
 * inside Consignment and the pickup models; lat and lng are boxed so that an unmapped address
 * stays null.
 */
public class Location implements Serializable {

    private String name;
    private String address_line_1;
    private String address_line_2;
    private String city;
    private String country;
    private String countryCode;
    private String pincode;
    private String phone;
    /**
     * phone and phoneWithoutCountryCode are stored separately, and nothing here derives one from
     * the other or from countryCode, so a caller who changes one must update the other.
     */
    private String phoneWithoutCountryCode;
    /**
     * alternate_phone has a getter but no setter, so only deserialization fills it; on an address
     * built in code it stays null.
     */
    private String alternate_phone;
    /**
     * A null lat or lng that is assigned to a primitive double is unboxed and throws
     * NullPointerException, so check for null before using the coordinates.
     */
    private Double lat;
    private Double lng;
    /**
     * The JSON key geocoded_address is mapped onto a camelCase field; there is no setter, so the
     * value comes only from the server.
     */
    @SerializedName("geocoded_address")
    private String geocodedAddress;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress_line_1() {
        return address_line_1;
    }

    public void setAddress_line_1(String address_line_1) {
        this.address_line_1 = address_line_1;
    }

    public String getAddress_line_2() {
        return address_line_2;
    }

    public void setAddress_line_2(String address_line_2) {
        this.address_line_2 = address_line_2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneWithoutCountryCode() {
        return phoneWithoutCountryCode;
    }

    public void setPhoneWithoutCountryCode(String phoneWithoutCountryCode) {
        this.phoneWithoutCountryCode = phoneWithoutCountryCode;
    }

    public String getAlternate_phone() {
        return alternate_phone;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public String getGeocodedAddress() {
        return geocodedAddress;
    }
}
