/*
 * Holds an in-scan result as a success flag, which is false by default, and a list of
 * InscanFailedConsignment entries that stays null unless it is set.
 */
package com.garlafen.dtdc.riderapp.models;

import java.util.List;

public class CnInscaResponse {

    boolean success ;

    List<InscanFailedConsignment> failures;

    public boolean isSuccess() {
        return success;
    }

    public List<InscanFailedConsignment> getFailures() {
        return failures;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setFailures(List<InscanFailedConsignment> failures) {
        this.failures = failures;
    }
}
