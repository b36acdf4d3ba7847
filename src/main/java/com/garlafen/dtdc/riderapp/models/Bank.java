package com.garlafen.dtdc.riderapp.models;

/**
 * A bank the rider can pick for a cheque or demand draft, from the banks seed data.
 */
public class Bank {

    /**
     * No setter, so this is filled only by deserialization from the seed data.
     */
    private String bankName;

    public String getBankName() {
        return bankName;
    }
}
