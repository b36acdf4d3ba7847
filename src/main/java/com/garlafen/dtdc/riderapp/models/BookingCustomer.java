/*
 * Built either by Gson from the search answer, which binds each JSON key named in SerializedName
 * to its field, or by the constructor from a table row; there are no setters, so the values are
 * fixed once built.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A customer a direct booking can be made for, with the branch it belongs to; found by code
 * through the search call and kept in the online_booking_customer table (customer_id, code, name,
 * branch_id, branch_code, branch_name, is_mapped, customer_category, customer_type).
 */
public class BookingCustomer {

    /**
     * Every field carries both annotations, so a Gson set to include only exposed fields still
     * reads and writes all nine.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("branch_id")
    @Expose
    private String branch_id;
    @SerializedName("branch_code")
    @Expose
    private String branch_code;
    @SerializedName("branch_name")
    @Expose
    private String branch_name;
    /**
     * The JSON key is_mapped is bound to the field mapped, which is read through isMapped().
     */
    @SerializedName("is_mapped")
    @Expose
    private boolean mapped;
    /**
     * The snake_case keys customer_category and customer_type map onto camelCase fields, so
     * renaming a field leaves the JSON unchanged.
     */
    @SerializedName("customer_category")
    @Expose
    private String customerCategory;
    @SerializedName("customer_type")
    @Expose
    private String customerType;

    /**
     * Takes the nine values in field order; most are adjacent Strings, so arguments passed out of
     * order still compile and land in the wrong fields.
     */
    public BookingCustomer(String id, String code, String name, String branch_id, String branch_code, String branch_name,
                           boolean mapped, String customerCategory, String customerType) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.branch_id = branch_id;
        this.branch_code = branch_code;
        this.branch_name = branch_name;
        this.mapped = mapped;
        this.customerCategory = customerCategory;
        this.customerType = customerType;
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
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

    public boolean isMapped() {
        return mapped;
    }

    public String getCustomerCategory() {
        return customerCategory;
    }

    public String getCustomerType() {
        return customerType;
    }
}
