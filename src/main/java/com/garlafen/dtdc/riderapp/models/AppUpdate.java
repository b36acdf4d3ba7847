/*
 * Plain holder filled field by field, by Gson or through the setters; no field has a default, so
 * any of them, both version codes included, may be null.
 */
package com.garlafen.dtdc.riderapp.models;

/**
 * Update instruction from the app settings (app_update) or from a 403 FORCE_UPDATE error. The
 * version codes are boxed so a missing value stays null.
 */
public class AppUpdate {

    /**
     * Kept as the text received; nothing here checks it against a fixed set of types.
     */
    private String update_type;
    private String message;
    private String link;
    private String app_link_side_load;
    /**
     * Comparing this with an int unboxes it, which throws NullPointerException when the value is
     * missing, so check for null first.
     */
    private Integer latest_version_code;
    private Integer min_supported_version_code;

    public String getUpdate_type() {
        return update_type;
    }

    public void setUpdate_type(String update_type) {
        this.update_type = update_type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getApp_link_side_load() {
        return app_link_side_load;
    }

    public void setApp_link_side_load(String app_link_side_load) {
        this.app_link_side_load = app_link_side_load;
    }

    public Integer getLatest_version_code() {
        return latest_version_code;
    }

    public void setLatest_version_code(Integer latest_version_code) {
        this.latest_version_code = latest_version_code;
    }

    /**
     * Returns the boxed value as it is, so a missing minimum comes back as null rather than 0.
     */
    public Integer getMin_supported_version_code() {
        return min_supported_version_code;
    }

    public void setMin_supported_version_code(Integer min_supported_version_code) {
        this.min_supported_version_code = min_supported_version_code;
    }
}
