/*
 * A flat record of one pickup task's result, filled through setters before it is posted. Its
 * fields hold the identity and status, the customer and address, the captured position, the
 * failure details, the ADM and arrival data, and the booking details with one entry per
 * consignment. isADM, the arrival fields, pickup_start_time, load_type, bookingScanType,
 * numberOfPieces and shippingCharges have setters but no getters, so in the app they are only
 * written and are read back only when the object is serialized.
 */
package com.garlafen.dtdc.riderapp.models;

import java.util.List;

/**
 * One pickup task's outcome as it is posted to the server: in the pickup status update (inside
 * UpdatePickupTaskStatusPostModel.tasks) and alone as the body of the ad hoc pickup call.
 * Address, reason, counts and arrival times are copied from the PickupTask; position and fix
 * time come from the bulk array it was completed in.
 */
public class PickupTaskModel {

    private String id;
    private String transaction_id;
    private String status;
    /**
     * timestamp is kept as a String, while location_captured_at and the arrival and start times
     * are numbers; nothing here converts between them.
     */
    private String timestamp;
    private String customer_id;
    private String address_line_1;
    private String address_line_2;
    private String pincode;
    /**
     * lat and lng are primitive doubles, unlike Location's boxed Double values, so an unset
     * position is sent as 0.0 and cannot be told apart from a real fix at 0,0.
     */
    private double lat;
    private double lng;
    private long location_captured_at;
    /**
     * consignment_count is set on its own and is not derived from consignments.size(), so a caller
     * who changes the list must update the count too.
     */
    private int consignment_count;
    private String failure_reason;
    /**
     * The failure reason's id and its display name are separate fields, and each needs its own
     * setter call.
     */
    private String failure_reason_id;
    private boolean isADM;
    /**
     * arrival_time and pickup_start_time are boxed Long values, so a time that was never recorded
     * stays null rather than becoming 0.
     */
    private Long arrival_time;
    private String arrival_lat;
    private String arrival_lng;
    private Long pickup_start_time;
    private String load_type;
    private String bookingScanType;
    private int numberOfPieces;
    /**
     * shippingCharges is a float, so an amount such as 10.1 is held as the nearest binary value.
     */
    private float shippingCharges;
    private List<PickupTaskConsignmentModel> consignments;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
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

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public long getLocation_captured_at() {
        return location_captured_at;
    }

    public void setLocation_captured_at(long location_captured_at) {
        this.location_captured_at = location_captured_at;
    }

    public int getConsignment_count() {
        return consignment_count;
    }

    public void setConsignment_count(int consignment_count) {
        this.consignment_count = consignment_count;
    }

    public String getFailure_reason() {
        return failure_reason;
    }

    public void setFailure_reason(String failure_reason) {
        this.failure_reason = failure_reason;
    }

    public String getFailure_reason_id() {
        return failure_reason_id;
    }

    public void setFailure_reason_id(String failure_reason_id) {
        this.failure_reason_id = failure_reason_id;
    }

    /**
     * This is the only setter for isADM, which defaults to false until it is called.
     */
    public void setADM(boolean isADM) {
        this.isADM = isADM;
    }

    public void setArrival_time(Long arrival_time) {
        this.arrival_time = arrival_time;
    }

    public void setArrival_lat(String arrival_lat) {
        this.arrival_lat = arrival_lat;
    }

    public void setArrival_lng(String arrival_lng) {
        this.arrival_lng = arrival_lng;
    }

    public void setPickup_start_time(Long pickup_start_time) {
        this.pickup_start_time = pickup_start_time;
    }

    public void setLoad_type(String load_type) {
        this.load_type = load_type;
    }

    public void setBookingScanType(String bookingScanType) {
        this.bookingScanType = bookingScanType;
    }

    public void setNumberOfPieces(int numberOfPieces) {
        this.numberOfPieces = numberOfPieces;
    }

    public void setShippingCharges(float shippingCharges) {
        this.shippingCharges = shippingCharges;
    }

    /**
     * Returns the stored list itself, so changing what it returns changes what is posted; it is
     * null until setConsignments is called.
     */
    public List<PickupTaskConsignmentModel> getConsignments() {
        return consignments;
    }

    public void setConsignments(List<PickupTaskConsignmentModel> consignments) {
        this.consignments = consignments;
    }
}
