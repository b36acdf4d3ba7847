/*
 * Pairs a consignment with a runsheet number. The constructor requires both, and the setters can
 * replace either later. The class implements Serializable, so both strings are written when an
 * instance is serialized.
 */
package com.garlafen.dtdc.riderapp.models;

import java.io.Serializable;

public class Runsheet implements Serializable {
    private String Consignment;
    private String RunsheetNo;

    public Runsheet(String Consignment, String RunsheetNo){
        this.Consignment = Consignment;
        this.RunsheetNo = RunsheetNo;
    }

    public String getConsignment() {
        return Consignment;
    }

    public void setConsignment(String consignment) {
        Consignment = consignment;
    }

    public String getRunsheetNo() {
        return RunsheetNo;
    }

    public void setRunsheetNo(String runsheetNo) {
        RunsheetNo = runsheetNo;
    }
}
