/*
 * Carries the outcome of a delivery update for a group of consignments: receiver and KYC details,
 * failure or reschedule reasons, captured photos, the signature and proof flags, location, payment
 * details and the rider, trip and bulk identifiers. Every value is a plain field behind a getter
 * and setter with no validation, so any field may be null or empty. Most numbers, including lat,
 * lng, accuracy, timestamps and the total amount, are stored as strings, so whoever fills the
 * object chooses their format and whoever reads it must parse them. Annotated fields use the JSON
 * keys in @SerializedName; the others use their field names under Gson's default naming.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BulkArray implements Serializable{

    /**
     * Stored as text; the class neither parses it nor checks its format.
     */
    private String timestamp;

    private String receiver_relation;
    private String receiver_phone;
    private String kyc_number;
    /**
     * Holds a type id while kyc_number holds the document value; setting one does not set the
     * other.
     */
    private String kyc_type_id;
    /**
     * Gson takes the field name isSelf as the JSON key, while the accessors are named isSelf and
     * setSelf.
     */
    private boolean isSelf;
    private String receiver_name;
    private String receiver_relation_id;
    private String reason;
    private String reason_id;
    private String status;
    /**
     * Stored by reference; getConsignments returns the same ArrayList, so changes made through it
     * alter this object.
     */
    private ArrayList<Consignment> consignments;
    /**
     * The three path values are plain strings; the class does no file access with them.
     */
    private String kycPhotoPath;
    private String photoPath;
    private String signaturePath;
    /**
     * The annotation names the same key as the field, so the JSON key is otp either way.
     */
    @SerializedName("otp")
    private String otp;
    private String payment_transaction_id;

    /**
     * These accessors come before the trip_id declaration, which Java allows because field order
     * inside a class does not limit access from methods.
     */
    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }

    public String getTrip_id() {
        return trip_id;
    }

    private String trip_id;

    /**
     * Coordinates and accuracy are strings here, while BulkPickupArray stores lat and lng as
     * doubles, so moving values between the two needs parsing.
     */
    private String lat;
    private String lng;
    private String accuracy;
    private String address_type;
    private String address_type_id;
    private String worker_comment;
    /**
     * Primitive, so it is false until set; its getter is getIs_retained rather than an is-prefixed
     * name.
     */
    private boolean is_retained;

    /**
     * The time slot, its start and end, and the rescheduled date are four independent strings; the
     * class neither derives one from another nor checks that the start precedes the end.
     */
    private String time_slot;

    public String getDelivery_timeslot_start() {
        return delivery_timeslot_start;
    }

    private String delivery_timeslot_start;

    public String getDelivery_timeslot_end() {
        return delivery_timeslot_end;
    }

    private String delivery_timeslot_end;
    private String rescheduled_date;

    public String getTime_slot() {
        return time_slot;
    }

    public String getRescheduled_date() {
        return rescheduled_date;
    }

    public void setDelivery_timeslot_start(String delivery_timeslot_start) {
        this.delivery_timeslot_start = delivery_timeslot_start;
    }

    public void setDelivery_timeslot_end(String delivery_timeslot_end) {
        this.delivery_timeslot_end = delivery_timeslot_end;
    }

    public void setRescheduled_date(String rescheduled_date) {
        this.rescheduled_date = rescheduled_date;
    }

    public void setTime_slot(String time_slot) {
        this.time_slot = time_slot;
    }


    /**
     * Kept as a string here, while BookingTask and BulkPickupArray store location_captured_at as a
     * long.
     */
    private String location_captured_at;

    /**
     * Text rather than a number, so summing or comparing it needs parsing, and it is not computed
     * from payment_details.
     */
    private String totalAmount;

    private String rider_id;

    private String access_token;

    private String bulk_id;

    /**
     * Holds the payment entries by reference; getPayment_details returns the same list.
     */
    private ArrayList<PaymentMode> payment_details;

    /**
     * Primitive flag, false until set, serialized under its field name isUpdatedThroughSMS.
     */
    private boolean isUpdatedThroughSMS;

    /**
     * The skip-SMS reason id and name are set separately, and nothing keeps them consistent.
     */
    @SerializedName("contactless_skip_sms_reason_id")
    private String skipSmsReasonId;

    @SerializedName("contactless_skip_sms_reason")
    private String skipSmsReasonName;

    /**
     * A boxed Double, so it stays null when absent rather than 0.0, and a caller that unboxes it
     * must check for null first.
     */
    @SerializedName("delivery_shipping_charges")
    private Double deliveryShippingCharges;

    private String premiseImagePath;

    private String drsImagePath;

    /**
     * The four proof flags map to is_*_taken keys, default to false, and are set independently of
     * premiseImagePath and drsImagePath.
     */
    @SerializedName("is_scd_taken")
    private boolean isScdTaken;

    @SerializedName("is_pod_taken")
    private boolean isPodTaken;

    @SerializedName("is_drs_taken")
    private boolean isDrsTaken;

    @SerializedName("is_premise_taken")
    private boolean isPremiseTaken;

    public String getPayment_transaction_id() {
        return payment_transaction_id;
    }

    public void setPayment_transaction_id(String payment_transaction_id) {
        this.payment_transaction_id = payment_transaction_id;
    }

    public String getKyc_type_id() {
        return kyc_type_id;
    }
    public void setKyc_type_id(String kyc_type_id) {
        this.kyc_type_id = kyc_type_id;
    }
    public String getKyc_number() {
        return kyc_number;
    }
    public void setKyc_number(String kyc_number) {
        this.kyc_number = kyc_number;
    }
    public String getReceiver_phone() {
        return receiver_phone;
    }
    public void setReceiver_phone(String receiver_phone) {
        this.receiver_phone = receiver_phone;
    }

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
    public ArrayList<Consignment> getConsignments() {
        return consignments;
    }
    public void setConsignments(ArrayList<Consignment> consignments) {
        this.consignments = consignments;
    }

    public String getKycPhotoPath() {
        return kycPhotoPath;
    }

    public void setKycPhotoPath(String kycPhotoPath) {
        this.kycPhotoPath = kycPhotoPath;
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

    public boolean getIs_retained() {
        return is_retained;
    }

    public void setIs_retained(boolean is_retained) {
        this.is_retained = is_retained;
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

    public String getLocation_captured_at() {
        return location_captured_at;
    }

    public void setLocation_captured_at(String location_captured_at) {
        this.location_captured_at = location_captured_at;
    }

    /**
     * Builds a debug string from the receiver, reason, status, consignment, photo, signature,
     * location, address, comment, amount, rider, access-token, bulk and payment fields; KYC, OTP,
     * trip, time-slot, transaction, SMS, shipping-charge, premise, DRS, proof-flag and COD fields
     * are not included.
     */
    @Override
    public String toString() {
        return "BulkArray{" +
                "timestamp='" + timestamp + '\'' +
                ", receiver_relation='" + receiver_relation + '\'' +
                ", isSelf=" + isSelf +
                ", receiver_name='" + receiver_name + '\'' +
                ", receiver_relation_id='" + receiver_relation_id + '\'' +
                ", reason='" + reason + '\'' +
                ", reason_id='" + reason_id + '\'' +
                ", status='" + status + '\'' +
                ", consignments=" + consignments +
                ", photoPath='" + photoPath + '\'' +
                ", signaturePath='" + signaturePath + '\'' +
                ", lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                ", accuracy='" + accuracy + '\'' +
                ", location_captured_at='" + location_captured_at + '\'' +
                ", address_type='" + address_type + '\'' +
                ", address_type_id='" + address_type_id + '\'' +
                ", worker_comment='" + worker_comment + '\'' +
                ", is_retained=" + is_retained +
                ", totalAmount='" + totalAmount + '\'' +
                ", rider_id='" + rider_id + '\'' +
                ", access_token='" + access_token + '\'' +
                ", bulk_id='" + bulk_id + '\'' +
                ", payment_details=" + payment_details +
                '}';
    }

    public boolean isUpdatedThroughSMS() {
        return isUpdatedThroughSMS;
    }

    public void setUpdatedThroughSMS(boolean updatedThroughSMS) {
        isUpdatedThroughSMS = updatedThroughSMS;
    }

    public String getSkipSmsReasonId() {
        return skipSmsReasonId;
    }

    public void setSkipSmsReasonId(String skipSmsReasonId) {
        this.skipSmsReasonId = skipSmsReasonId;
    }

    public String getSkipSmsReasonName() {
        return skipSmsReasonName;
    }

    public void setSkipSmsReasonName(String skipSmsReasonName) {
        this.skipSmsReasonName = skipSmsReasonName;
    }

    public Double getDeliveryShippingCharges() {
        return deliveryShippingCharges;
    }

    public void setDeliveryShippingCharges(Double deliveryShippingCharges) {
        this.deliveryShippingCharges = deliveryShippingCharges;
    }

    public String getPremiseImagePath() {
        return premiseImagePath;
    }

    public void setPremiseImagePath(String premiseImagePath) {
        this.premiseImagePath = premiseImagePath;
    }

    public String getDrsImagePath() {
        return drsImagePath;
    }

    public void setDrsImagePath(String drsImagePath) {
        this.drsImagePath = drsImagePath;
    }

    public boolean isScdTaken() {
        return isScdTaken;
    }

    public void setScdTaken(boolean scdTaken) {
        isScdTaken = scdTaken;
    }

    public boolean isPodTaken() {
        return isPodTaken;
    }

    public void setPodTaken(boolean podTaken) {
        isPodTaken = podTaken;
    }

    public boolean isDrsTaken() {
        return isDrsTaken;
    }

    public void setDrsTaken(boolean drsTaken) {
        isDrsTaken = drsTaken;
    }

    public boolean isPremiseTaken() {
        return isPremiseTaken;
    }

    public void setPremiseTaken(boolean premiseTaken) {
        isPremiseTaken = premiseTaken;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    /**
     * Returns a free-form string with no fixed set of values; the field is declared below its
     * accessors, which Java allows.
     */
    public String getCod_collection_mode() {
        return cod_collection_mode;
    }

    public void setCod_collection_mode(String cod_collection_mode) {
        this.cod_collection_mode = cod_collection_mode;
    }

    private String cod_collection_mode;

}
