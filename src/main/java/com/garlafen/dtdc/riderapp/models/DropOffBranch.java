/*
 * Holds a branch's id, code and name as strings.
 */
package com.garlafen.dtdc.riderapp.models;

public class DropOffBranch {
    private String id, code, name;

    /**
     * Accessor names carry a Branch prefix that the fields lack: getBranchId reads id,
     * getBranchCode reads code and getBranchName reads name.
     */
    public String getBranchId() {
        return id;
    }

    public String getBranchCode() {
        return code;
    }

    public String getBranchName() {
        return name;
    }


    public void setBranchId(String id) {
        this.id = id;
    }

    public void setBranchCode(String code) {
        this.code = code;
    }

    public void setBranchName(String name) {
        this.name = name;
    }
}
