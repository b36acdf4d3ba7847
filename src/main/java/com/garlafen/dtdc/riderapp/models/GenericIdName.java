package com.garlafen.dtdc.riderapp.models;

import java.util.ArrayList;

/**
 * An id with a display name, as the app settings send their lists (delivery and pickup failure
 * reasons, receiver relations, address types, KYC documents). The other fields belong to some of
 * those lists only: a failure reason's type, whether it is offered on COD and the delivery steps
 * it switches on or off; a KYC document's value pattern; whether a relation is the consignee
 * himself.
 */
public class GenericIdName {

    private String id;
    private String name;
    /**
     * Has no setter, so only parsing fills it; null for lists that carry no type.
     */
    private String type;
    /**
     * false when the settings leave it out.
     */
    private boolean show_for_cod;
    /**
     * Null when the settings leave it out; check before iterating.
     */
    private ArrayList<DeliveryProcessValue> delivery_process_config;
    private String value_regex;
    private boolean is_self;

    /**
     * Takes name first, then id, the reverse of the field order; both are Strings, so swapped
     * arguments still compile.
     */
    public GenericIdName(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public boolean isShow_for_cod() {
        return show_for_cod;
    }

    public void setShow_for_cod(boolean show_for_cod) {
        this.show_for_cod = show_for_cod;
    }

    public ArrayList<DeliveryProcessValue> getDelivery_process_config() {
        return delivery_process_config;
    }

    public void setDelivery_process_config(ArrayList<DeliveryProcessValue> delivery_process_config) {
        this.delivery_process_config = delivery_process_config;
    }

    public String getValue_regex() {
        return value_regex;
    }

    public void setValue_regex(String value_regex) {
        this.value_regex = value_regex;
    }

    /**
     * Not a bean-style getter name; it returns the JSON key is_self.
     */
    public boolean is_self() {
        return is_self;
    }

    public void setIs_self(boolean is_self) {
        this.is_self = is_self;
    }
}
