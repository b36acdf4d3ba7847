/*
 * Holds one booking task for a rider as a plain data object: its identity and reference fields,
 * the customer and branch it belongs to, the pickup location, its consignment list and count, and
 * captured coordinates with their capture time. Gson maps the annotated fields to the JSON keys
 * named in @SerializedName, and under default settings maps the rest by their field names.
 * Implementing Serializable lets whole instances be written and read by Java serialization. The
 * accessors read and write fields directly with no checks, so nulls and zero values pass through
 * unchanged.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BookingTask implements Serializable {
    private String id;
    private String task_type;
    private String task_reference_number;
    /**
     * The list is held by reference: getConsignments returns this same object, so changes made
     * through it show up in the task, and it stays null until set or filled from JSON.
     */
    private List<BookingConsignment> consignments;
    private String pickup_type;
    private String customer_id;
    private String customer_code;
    private String customer_name;
    private String branch_id;
    private String branch_code;
    private String branch_name;
    private String location_address;
    private String location_pincode;
    private String location_phone;
    /**
     * Backs getStatus and setStatus under the JSON key task_status, which is separate from the
     * status field further down.
     */
    private String task_status;
    private String transaction_id;
    private String riderId;
    /**
     * Kept as text while consignment_count is an int, so the two counts are stored independently
     * and nothing here keeps them in step.
     */
    private String items_count;
    private int consignment_count;
    private Location src_address;
    /**
     * Coordinates default to 0.0 and the capture time to 0 when never set, so from this class
     * alone a zero cannot be told apart from a missing reading.
     */
    @SerializedName("lat")
    private double lat;

    @SerializedName("lng")
    private double lng;

    @SerializedName("location_captured_at")
    private long location_captured_at;

    /**
     * Starts as "success"; because Gson builds an object through its no-argument constructor when
     * one exists, the initializer runs and this value remains whenever incoming JSON has no status
     * key.
     */
    @SerializedName("status")
    private String status = "success";

    @SerializedName("booking_hub_id")
    private String bookingHubId;

    private String customerCategory;
    private String customerType;
    @SerializedName("timestamp")
    private long timestamp;

    /**
     * Boxed and starting at false, but setTaskIsChecked accepts null, so a caller that unboxes
     * getTaskIsChecked must allow for a null value.
     */
    private Boolean taskIsChecked = false;

    private boolean selfAdded=false;

    /**
     * Sets only the id; every other field keeps its Java default, and the initializers for status,
     * taskIsChecked and selfAdded still apply.
     */
    public BookingTask(String id) {
        this.id = id;
    }

    /**
     * Leaves every field at its declared initial value; a reflective builder such as Gson can use
     * it to create instances before filling them.
     */
    public BookingTask(){}

    //Setter
    public void setSrcAddress(Location location){
        this.src_address = location;
    }

    public Location getSrcAddress(){
        return src_address;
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

    public String getId() {
        return id;
    }
    public String getTask_type() {

        return task_type;
    }
    public String getTask_reference_number() {
        return task_reference_number;
    }
    public List<BookingConsignment> getConsignments() {
        return consignments;
    }
    public String getPickup_type() {

        return pickup_type;
    }
    public String getCustomer_id() {

        return customer_id;
    }
    public String getCustomer_code() {
        return customer_code;
    }
    public String getCustomer_name() {
        return customer_name;
    }
    public String getBranch_id() {
        return branch_id;
    }
    public String getBranch_code() {
        return branch_code;
    }
    public String getBranch_name() {
        return branch_name;
    }
    public String getLocation_address() {
        return location_address;
    }
    public String getLocation_pincode() {
        return location_pincode;
    }
    public String getLocation_phone() {
        return location_phone;
    }
    public Boolean getTaskIsChecked() {
        return taskIsChecked;
    }
    public String getTransaction_id() {
        return transaction_id;
    }
    /**
     * Returns task_status rather than the status field, so the value comes from the task_status
     * JSON key.
     */
    public String getStatus() {
        return task_status;
    }
    public String getRiderId() {
        return riderId;
    }
    public String getItems_count() {
        return items_count;
    }
    /**
     * Returns the int stored under the consignment_count key; no check ties it to the size of the
     * consignments list.
     */
    public int getConsignmentCount() {
        return consignment_count;
    }
    public boolean isSelfAdded() {
        return selfAdded;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setTask_type(String task_type) { this.task_type = task_type; }
    public void setTask_reference_number(String task_reference_number) {
        this.task_reference_number = task_reference_number;
    }
    public void setConsignments(List<BookingConsignment> consignments) {
        this.consignments = consignments;
    }
    public void setPickup_type(String pickup_type) {
        this.pickup_type = pickup_type;
    }
    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }
    public void setCustomer_code(String customer_code) {
        this.customer_code = customer_code;
    }
    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }
    public void setBranch_id(String branch_id) {
        this.branch_id = branch_id;
    }
    public void setBranch_code(String branch_code) {
        this.branch_code = branch_code;
    }
    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }
    public void setLocation_address(String location_address) {
        this.location_address = location_address;
    }
    public void setLocation_pincode(String location_pincode) {
        this.location_pincode = location_pincode;
    }
    public void setLocation_phone(String location_phone) {
        this.location_phone = location_phone;
    }
    public void setTaskIsChecked(Boolean ischecked) {
        this.taskIsChecked = ischecked;
    }
    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }
    public void setStatus(String status) {
        this.task_status = status;
    }
    public void setRiderId(String riderId) {
        this.riderId = riderId;
    }
    public void setItems_count(String items_count) {
        this.items_count = items_count;
    }
    public void setConsignmentCount(int consignmentCount) {
        this.consignment_count = consignmentCount;
    }
    public void setSelfAdded(boolean selfAdded) { this.selfAdded = selfAdded; }

    /**
     * Builds a debug string from the identity, customer, branch, location, count and
     * source-address fields; coordinates, status, transaction, rider and hub fields are left out,
     * and consignments and src_address print through their own toString.
     */
    @Override
    public String toString() {
        return "PickupTask{" +
                "id='" + id + '\'' +
                ", task_type='" + task_type + '\'' +
                ", task_reference_number='" + task_reference_number + '\'' +
                ", consignments=" + consignments +
                ", pickup_type='" + pickup_type + '\'' +
                ", customer_code='" + customer_code + '\'' +
                ", customer_name='" + customer_name + '\'' +
                ", branch_code='" + branch_code + '\'' +
                ", branch_name='" + branch_name + '\'' +
                ", location_pincode='" + location_pincode + '\'' +
                ", location_phone='" + location_phone + '\'' +
                ", consignment_count='" + consignment_count + '\'' +
                ", src_address='" + src_address + '\'' +
                '}';
    }

    /**
     * Kept apart from location_captured_at; this class gives neither value a unit and does not
     * relate the two.
     */
    public long getTimestamp() {
        return timestamp;
    }
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getBookingHubId() {
        return bookingHubId;
    }
    public void setBookingHubId(String bookingHubId) {
        this.bookingHubId = bookingHubId;
    }

    public String getCustomerCategory() {
        return customerCategory;
    }
    public void setCustomerCategory(String customerCategory) {
        this.customerCategory = customerCategory;
    }

    public String getCustomerType() {
        return customerType;
    }
    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }
}
