package com.garlafen.dtdc.riderapp.models;

import java.util.ArrayList;

/**
 * Answer of the content types call: the commodities a booked consignment may contain.
 */
public class CommodityResponse extends ResponseStatus {

    /**
     * Null when the answer has no data field, so check it before iterating.
     */
    private ArrayList<CommodityModel> data;

    public ArrayList<CommodityModel> getData() {
        return data;
    }
}
