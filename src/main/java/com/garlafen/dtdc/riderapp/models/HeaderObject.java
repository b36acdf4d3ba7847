/*
 * Holds a set of strings: a user id and access token, a second request user id and token, location
 * latitude, longitude and accuracy, app version, type and flavor, and organisation name and id.
 * Each field has a getter and setter; nothing is validated or derived.
 */
package com.garlafen.dtdc.riderapp.models;

public class HeaderObject {
    /**
     * Fields are package-private, so other classes in this package can read or write them directly
     * without the accessors.
     */
    String user_id;
    String access_token;
    /**
     * Kept separate from user_id and access_token; setting one pair does not change the other.
     */
    String request_user_id;
    String request_access_token;
    /**
     * Location and accuracy are strings, so this class does no number parsing or formatting;
     * callers supply the text as is.
     */
    String x_location_lat;
    String x_location_lng;
    String x_location_accuracy;
    /**
     * Version, type and flavor are independent strings, each null until set.
     */
    String x_app_version;
    String x_app_type;
    String x_app_flavor;
    /**
     * Organisation name and id are stored separately and are not checked against each other.
     */
    String organisation_name;
    String organisation_id;

    public String getX_app_flavor() {
        return x_app_flavor;
    }

    public void setX_app_flavor(String x_app_flavor) {
        this.x_app_flavor = x_app_flavor;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRequest_user_id() {
        return request_user_id;
    }

    public void setRequest_user_id(String request_user_id) {
        this.request_user_id = request_user_id;
    }

    public String getRequest_access_token() {
        return request_access_token;
    }

    public void setRequest_access_token(String request_access_token) {
        this.request_access_token = request_access_token;
    }

    public String getX_location_lat() {
        return x_location_lat;
    }

    public void setX_location_lat(String x_location_lat) {
        this.x_location_lat = x_location_lat;
    }

    public String getX_location_lng() {
        return x_location_lng;
    }

    public void setX_location_lng(String x_location_lng) {
        this.x_location_lng = x_location_lng;
    }

    public String getX_location_accuracy() {
        return x_location_accuracy;
    }

    public void setX_location_accuracy(String x_location_accuracy) {
        this.x_location_accuracy = x_location_accuracy;
    }

    public String getX_app_version() {
        return x_app_version;
    }

    public void setX_app_version(String x_app_version) {
        this.x_app_version = x_app_version;
    }

    public String getX_app_type() {
        return x_app_type;
    }

    public void setX_app_type(String x_app_type) {
        this.x_app_type = x_app_type;
    }

    public String getOrganisation_name() {
        return this.organisation_name;
    }

    public void setOrganisation_name(String organisation_name) {
        this.organisation_name = organisation_name;
    }

    public String getOrganisation_id() {
        return organisation_id;
    }

    public void setOrganisation_id(String organisation_id) {
        this.organisation_id = organisation_id;
    }

}
