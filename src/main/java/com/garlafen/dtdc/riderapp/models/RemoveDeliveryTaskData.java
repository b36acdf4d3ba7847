/*
 * Holds only a reference number; the explicit empty constructor leaves it null.
 */
package com.garlafen.dtdc.riderapp.models;

public class RemoveDeliveryTaskData {


    private String reference_number;

    public RemoveDeliveryTaskData() {
    }

    public String getReference_number() {
        return reference_number;
    }

    public void setReference_number(String reference_number) {
        this.reference_number = reference_number;
    }


}
