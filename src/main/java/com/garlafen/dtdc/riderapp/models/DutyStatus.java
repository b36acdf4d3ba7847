package com.garlafen.dtdc.riderapp.models;

/**
 * Body of the on-duty and off-duty calls; only the on-duty call fills the device time.
 */
public class DutyStatus {

    /**
     * Stays null unless setMobileTime is called, as on the off-duty call.
     */
    private String mobileTime;

    public void setMobileTime(String mobileTime) {
        this.mobileTime = mobileTime;
    }
}
