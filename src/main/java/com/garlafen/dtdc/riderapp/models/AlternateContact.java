package com.garlafen.dtdc.riderapp.models;

import java.io.Serializable;

/**
 * The alternate receiver a consignee named for a consignment: who, where, and the relation's
 * name. Serializable because it travels inside Consignment.
 */
public class AlternateContact implements Serializable {

    /**
     * No setters, so instances come only from deserialization and travel unchanged inside
     * Consignment.
     */
    private String name;
    private String address;
    private String type_name;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getType_name() {
        return type_name;
    }
}
