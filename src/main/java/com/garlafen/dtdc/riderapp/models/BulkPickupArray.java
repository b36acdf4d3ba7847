/*
 * Carries the outcome of a batch of pickup or booking tasks for one rider: receiver details,
 * failure reason, photo and signature, location, comment, amount, payment details and batch ids,
 * together with lists of PickupTask and BookingTask objects. The is_booking and is_failed flags
 * sit beside the two lists, but the class does not check that a flag matches the list that is
 * filled. Coordinates are doubles and the capture time is a long, while most other values are
 * strings. Every accessor reads or writes its field directly with no validation.
 */
package com.garlafen.dtdc.riderapp.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BulkPickupArray implements Serializable{

    private String timestamp;
    private String receiver_relation;
    private boolean isSelf;
    private String receiver_name;
    private String receiver_relation_id;
    private String reason;
    private String reason_id;
    private String status;
    /**
     * Both lists are held by reference and may be null; getPickupTasks and getBookingTasks return
     * the same list objects that were set.
     */
    private List<PickupTask> pickupTasks;
    private List<BookingTask> bookingTasks;
    private String photoPath;
    private String signaturePath;
    /**
     * Primitive coordinates default to 0.0, so an unset location reads as 0.0, 0.0 rather than
     * null.
     */
    private double lat;
    private double lng;
    private String accuracy;
    private String address_type;
    private String address_type_id;
    private String worker_comment;
    /**
     * Both flags are false until set and are stored independently of each other and of the task
     * lists.
     */
    private boolean is_failed;
    private boolean is_booking;
    /**
     * A long here, while BulkArray keeps the same field as a string.
     */
    private long location_captured_at;
    private String totalAmount;
    private String rider_id;
    private String access_token;
    private String bulk_id;
    private ArrayList<PaymentMode> payment_details;

    public String getTimestamp() {
        return timestamp;
    }
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
    public String getReceiver_relation() {
        return receiver_relation;
    }
    public void setReceiver_relation(String receiver_relation) {
        this.receiver_relation = receiver_relation;
    }


    public String getReceiver_name() {
        return receiver_name;
    }
    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }
    public String getReason() {
        return reason;
    }
    public void setReason(String reason) {
        this.reason = reason;
    }
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public List<PickupTask> getPickupTasks() {
        return pickupTasks;
    }
    /**
     * setPickupTaskList and setPickupTasks both assign pickupTasks, so whichever is called last
     * wins.
     */
    public void setPickupTaskList(List<PickupTask> pickupTaskList) {
        this.pickupTasks = pickupTaskList;
    }
    public List<BookingTask> getBookingTasks() {
        return bookingTasks;
    }
    /**
     * The only setter for bookingTasks; it stores the given list as passed, without copying it.
     */
    public void setBookingTasksList(List<BookingTask> bookingTaskList) {
        this.bookingTasks = bookingTaskList;
    }
    public void setPickupTasks(List<PickupTask> pickupTasks) {
        this.pickupTasks = pickupTasks;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getSignaturePath() {
        return signaturePath;
    }

    public void setSignaturePath(String signaturePath) {
        this.signaturePath = signaturePath;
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

    public String getAddress_type() {
        return address_type;
    }

    public void setAddress_type(String address_type) {
        this.address_type = address_type;
    }

    public String getWorker_comment() {
        return worker_comment;
    }

    public void setWorker_comment(String worker_comment) {
        this.worker_comment = worker_comment;
    }

    /**
     * Uses a get prefix for the boolean is_failed, while the is_booking getter is isIs_booking.
     */
    public boolean getIs_failed() {
        return is_failed;
    }

    public void setIs_failed(boolean is_failed) {
        this.is_failed = is_failed;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public String getRider_id() {
        return rider_id;
    }

    public void setRider_id(String rider_id) {
        this.rider_id = rider_id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getReceiver_relation_id() {
        return receiver_relation_id;
    }

    public void setReceiver_relation_id(String receiver_relation_id) {
        this.receiver_relation_id = receiver_relation_id;
    }

    public boolean isIs_booking() {
        return is_booking;
    }

    public void setIs_booking(boolean is_booking) {
        this.is_booking = is_booking;
    }

    public String getReason_id() {
        return reason_id;
    }

    public void setReason_id(String reason_id) {
        this.reason_id = reason_id;
    }

    public String getAddress_type_id() {
        return address_type_id;
    }

    public void setAddress_type_id(String address_type_id) {
        this.address_type_id = address_type_id;
    }

    public String getBulk_id() {
        return bulk_id;
    }

    public void setBulk_id(String bulk_id) {
        this.bulk_id = bulk_id;
    }

    public ArrayList<PaymentMode> getPayment_details() {
        return payment_details;
    }

    public void setPayment_details(ArrayList<PaymentMode> payment_details) {
        this.payment_details = payment_details;
    }

    public long getLocation_captured_at() {
        return location_captured_at;
    }

    public void setLocation_captured_at(long location_captured_at) {
        this.location_captured_at = location_captured_at;
    }

    /**
     * Builds a debug string that lists pickupTasks but leaves out bookingTasks, so a booking batch
     * prints without its tasks; lat and lng appear in quotes even though they are doubles.
     */
    @Override
    public String toString() {
        return "BulkPickupArray{" +
                "timestamp='" + timestamp + '\'' +
                ", receiver_relation='" + receiver_relation + '\'' +
                ", isSelf=" + isSelf +
                ", receiver_name='" + receiver_name + '\'' +
                ", receiver_relation_id='" + receiver_relation_id + '\'' +
                ", reason='" + reason + '\'' +
                ", reason_id='" + reason_id + '\'' +
                ", status='" + status + '\'' +
                ", pickupTasks=" + pickupTasks +
                ", photoPath='" + photoPath + '\'' +
                ", signaturePath='" + signaturePath + '\'' +
                ", lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                ", accuracy='" + accuracy + '\'' +
                ", location_captured_at='" + location_captured_at + '\'' +
                ", address_type='" + address_type + '\'' +
                ", address_type_id='" + address_type_id + '\'' +
                ", worker_comment='" + worker_comment + '\'' +
                ", is_failed=" + is_failed +
                ", is_booking=" + is_booking +
                ", totalAmount='" + totalAmount + '\'' +
                ", rider_id='" + rider_id + '\'' +
                ", access_token='" + access_token + '\'' +
                ", bulk_id='" + bulk_id + '\'' +
                ", payment_details=" + payment_details +
                '}';
    }
}
