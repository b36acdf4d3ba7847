/*
 * Carries only a reference number string, null until set and read and written through one accessor
 * pair.
 */
package com.garlafen.dtdc.riderapp.models;

public class MakeBridgeCall {
    private String reference_number;

    public String getReference_number() {
        return reference_number;
    }

    public void setReference_number(String reference_number) {
        this.reference_number = reference_number;
    }
}
