package com.garlafen.dtdc.riderapp.models;

/**
 * A customer an ad hoc pickup can be created for; found by code through the search call and kept
 * in the pickup_customer table (customer_id, code, name).
 */
public class PickupCustomer {

    private String id;
    private String code;
    private String name;

    /**
     * Arguments run id, code, name, the same order as the table's customer_id, code, name.
     */
    public PickupCustomer(String id, String code, String name) {
        this.id = id;
        this.code = code;
        this.name = name;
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
}
