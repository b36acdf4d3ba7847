package com.garlafen.dtdc.riderapp.models;

import java.util.ArrayList;

/**
 * Delivery process settings that apply to one service type only; the rows are stored under its
 * id.
 */
public class ServiceTypeConfig {

    /**
     * The service type id the rows are stored under; no setters, so only parsing fills it.
     */
    private String id;
    private ArrayList<DeliveryProcessValue> delivery_process_config;

    public String getId() {
        return id;
    }

    public ArrayList<DeliveryProcessValue> getDelivery_process_config() {
        return delivery_process_config;
    }
}
