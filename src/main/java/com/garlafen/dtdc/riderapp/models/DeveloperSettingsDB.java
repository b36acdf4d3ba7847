package com.garlafen.dtdc.riderapp.models;

/**
 * One row of developer_settings_table (name, value, status). status 1 means the setting is
 * switched on; the screens read the rows by position.
 */
public class DeveloperSettingsDB {

    private String name;
    private String value;
    /**
     * Any value other than 1 counts as off. The rows are read by position, so their insert order
     * must not change.
     */
    private int status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
