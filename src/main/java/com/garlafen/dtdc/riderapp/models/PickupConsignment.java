/*
 * Represents one consignment within a pickup: its reference numbers, piece count, delivery
 * Location, service type, timing values, display colours, rider credentials, and packaging and COD
 * collection settings, plus lists of child consignment numbers and ScannedConsignment records. Two
 * fields carry SerializedName keys; under Gson's default field naming the rest use their own field
 * names, such as reference_number, as keys. Being Serializable, the object with its Location and
 * scan list can go through Java serialization, which then requires every referenced non-null
 * object to be serializable too. Apart from toString, the methods are plain accessors.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping fields changes it and stops older serialized copies from being read back.
 */
public class PickupConsignment implements Serializable {

    private String reference_number;
    @SerializedName("customer_reference_number")
    private String customerReferenceNumber;
    private String ebooking_number;
    /**
     * The piece count is kept as text, so callers must parse it and handle null or non-numeric
     * values.
     */
    private String num_pieces;
    private Location deliverylocation;
    private String service_type_id;
    private String service_type_name;
    /**
     * Boxed Long times stay null until set or parsed, so unboxing an unset value throws
     * NullPointerException.
     */
    private Long completion_time;
    private Long selection_time;
    /**
     * Starts false instead of null, but the Boolean setter still accepts null.
     */
    private Boolean taskIsChecked = false;
    private String scan_time;
    private String text_color;
    private String bg_color;
    private boolean isSelfAdded;
    private String riderId;
    private String accessToken;
    @SerializedName("is_packaging_required")
    private boolean isPackagingRequired;
    private String description;
    /**
     * By default the field name child_consignments is the JSON key, while the accessors use
     * camelCase getChildConsignments and setChildConsignments.
     */
    private List<String> child_consignments;
    private List<ScannedConsignment> validScans;
    @SerializedName("cod_collection_mode")
    private String codCollectionMode = "";


    /**
     * Sets only reference_number; every other field keeps its declared default or null.
     */
    public PickupConsignment(String reference_number) {
        this.reference_number = reference_number;
    }
    /**
     * Gives reflective builders such as Gson a constructor that runs the field initialisers, which
     * keeps taskIsChecked false and codCollectionMode empty.
     */
    public PickupConsignment() {
    }

    public String getReference_number() {
        return reference_number;
    }

    public void setReference_number(String reference_number) {
        this.reference_number = reference_number;
    }

    public String getEbooking_number() {
        return ebooking_number;
    }

    public void setEbooking_number(String ebooking_number) {
        this.ebooking_number = ebooking_number;
    }

    public Location getDeliverylocation() {
        return deliverylocation;
    }

    public void setDeliverylocation(Location deliverylocation) {
        this.deliverylocation = deliverylocation;
    }

    public String getService_type_id() {
        return service_type_id;
    }

    public void setService_type_id(String service_type_id) {
        this.service_type_id = service_type_id;
    }

    public String getService_type_name() {
        return service_type_name;
    }

    public void setService_type_name(String service_type_name) {
        this.service_type_name = service_type_name;
    }

    public Long getCompletion_time() {
        return completion_time;
    }

    public void setCompletion_time(Long completion_time) {
        this.completion_time = completion_time;
    }

    public Long getSelection_time() {
        return selection_time;
    }

    public void setSelection_time(Long selection_time) {
        this.selection_time = selection_time;
    }

    public Boolean getTaskIsChecked() {
        return taskIsChecked;
    }

    public void setTaskIsChecked(Boolean taskIsChecked) {
        this.taskIsChecked = taskIsChecked;
    }

    public String getScan_time() {
        return scan_time;
    }

    public void setScan_time(String scan_time) {
        this.scan_time = scan_time;
    }

    public String getText_color() {
        return text_color;
    }

    public void setText_color(String text_color) {
        this.text_color = text_color;
    }

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public boolean isSelfAdded() {
        return isSelfAdded;
    }

    public void setSelfAdded(boolean selfAdded) {
        isSelfAdded = selfAdded;
    }

    public String getRiderId() {
        return riderId;
    }

    public void setRiderId(String riderId) {
        this.riderId = riderId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getNum_pieces() {
        return num_pieces;
    }

    public void setNum_pieces(String num_pieces) {
        this.num_pieces = num_pieces;
    }

    @Override
    public String toString() {
        // Leaves out customerReferenceNumber, description, the packaging flag, the child and scan
        // lists and codCollectionMode; deliverylocation prints through Location's own toString.
        return "PickupConsignment{" +
                "reference_number='" + reference_number + '\'' +
                ", ebooking_number='" + ebooking_number + '\'' +
                ", deliverylocation=" + deliverylocation +
                ", service_type_id='" + service_type_id + '\'' +
                ", service_type_name='" + service_type_name + '\'' +
                ", completion_time=" + completion_time +
                ", selection_time=" + selection_time +
                ", taskIsChecked=" + taskIsChecked +
                ", scan_time='" + scan_time + '\'' +
                ", text_color='" + text_color + '\'' +
                ", bg_color='" + bg_color + '\'' +
                ", isSelfAdded=" + isSelfAdded +
                ", riderId='" + riderId + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", num_pieces='" + num_pieces + '\'' +

                '}';
    }

    public String getCodCollectionMode() {
        return codCollectionMode;
    }

    public void setCodCollectionMode(String codCollectionMode) {
        this.codCollectionMode = codCollectionMode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isPackagingRequired() {
        return isPackagingRequired;
    }

    public void setPackagingRequired(boolean packagingRequired) {
        isPackagingRequired = packagingRequired;
    }

    public String getCustomerReferenceNumber() {
        return customerReferenceNumber;
    }

    public void setCustomerReferenceNumber(String customerReferenceNumber) {
        this.customerReferenceNumber = customerReferenceNumber;
    }

    public List<String> getChildConsignments() {
        return child_consignments;
    }

    public void setChildConsignments(List<String> child_consignments) {
        this.child_consignments = child_consignments;
    }

    public List<ScannedConsignment> getValidScans() {
        return validScans;
    }

    public void setValidScans(List<ScannedConsignment> validScans) {
        this.validScans = validScans;
    }
}
