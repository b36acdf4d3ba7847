/*
 * Plain holder of four string fields with getters and setters and no logic, all null until set. It
 * carries no Gson annotations, so under Gson's default naming the JSON keys match the field names
 * exactly, including _id and the upper-case names.
 */
package com.garlafen.dtdc.riderapp.models;

public class CommodityModel {
    private String _id;
    private String COMMODITY_ID;
    private String COMMODITY_NAME;
    private String COMMODITY_CODE;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getCOMMODITY_ID() {
        return COMMODITY_ID;
    }

    public void setCOMMODITY_ID(String COMMODITY_ID) {
        this.COMMODITY_ID = COMMODITY_ID;
    }

    public String getCOMMODITY_NAME() {
        return COMMODITY_NAME;
    }

    public void setCOMMODITY_NAME(String COMMODITY_NAME) {
        this.COMMODITY_NAME = COMMODITY_NAME;
    }

    public String getCOMMODITY_CODE() {
        return COMMODITY_CODE;
    }

    public void setCOMMODITY_CODE(String COMMODITY_CODE) {
        this.COMMODITY_CODE = COMMODITY_CODE;
    }
}
