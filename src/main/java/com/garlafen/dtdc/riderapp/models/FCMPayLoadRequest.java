/*
 * Holds one message payload with these parts: a type string, reference number, task id,
 * coordinates, version bounds, alternate receiver details, delivery time slot, message text and an
 * upload URL. A Gson annotation renames id to task_id in the JSON form, and the other fields keep
 * their own names as keys. toString gives a one-line summary of most of these fields.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

public class FCMPayLoadRequest {
    private String MESSAGE_TYPE;
    private String reference_number;
    /**
     * Gson reads and writes this field under the key task_id, so JSON that uses the key id would
     * not fill it.
     */
    @SerializedName("task_id")
    private String id;
    /**
     * Coordinates are kept as strings, not numbers, so this class does no parsing or formatting;
     * callers supply and read the text as is.
     */
    private String lat;
    private String lng;
    /**
     * Primitive ints, so a payload without these keys leaves them at 0 rather than null.
     */
    private int MAX_VERSION;
    private int MIN_VERSION;
    private AlternateContact alternate_receiver_details;
    private String delivery_time_slot;
    /**
     * The annotation names the same key the field already has, so it does not change the JSON
     * form.
     */
    @SerializedName("message")
    String message;
    private String upload_url;

    public void setUpload_url(String upload_url) {
        this.upload_url = upload_url;
    }

    public String getUpload_url() {
        return upload_url;
    }

    public String getMESSAGE_TYPE() {
        return MESSAGE_TYPE;
    }

    public void setMESSAGE_TYPE(String MESSAGE_TYPE) {
        this.MESSAGE_TYPE = MESSAGE_TYPE;
    }

    public String getReference_number() {
        return reference_number;
    }

    public void setReference_number(String reference_number) {
        this.reference_number = reference_number;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public int getMAX_VERSION() {
        return MAX_VERSION;
    }

    public void setMAX_VERSION(int MAX_VERSION) {
        this.MAX_VERSION = MAX_VERSION;
    }

    public int getMIN_VERSION() {
        return MIN_VERSION;
    }

    public void setMIN_VERSION(int MIN_VERSION) {
        this.MIN_VERSION = MIN_VERSION;
    }

    public AlternateContact getAlternate_receiver_details() {
        return alternate_receiver_details;
    }

    public void setAlternate_receiver_details(AlternateContact alternate_receiver_details) {
        this.alternate_receiver_details = alternate_receiver_details;
    }

    public String getDelivery_time_slot() {
        return delivery_time_slot;
    }

    public void setDelivery_time_slot(String delivery_time_slot) {
        this.delivery_time_slot = delivery_time_slot;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Builds a single-line summary of nine fields and prints id under its Java name rather than
     * task_id. The message and upload_url fields are not part of it, so their values must be read
     * through their getters.
     */
    @Override
    public String toString() {
        return "FCMPayLoadRequest{" +
                "MESSAGE_TYPE='" + MESSAGE_TYPE + '\'' +
                ", reference_number='" + reference_number + '\'' +
                ", id='" + id + '\'' +
                ", lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                ", MAX_VERSION='" + MAX_VERSION + '\'' +
                ", MIN_VERSION='" + MIN_VERSION + '\'' +
                ", alternate_receiver_details='" + alternate_receiver_details + '\'' +
                ", delivery_time_slot='" + delivery_time_slot + '\'' +
                '}';
    }
}
