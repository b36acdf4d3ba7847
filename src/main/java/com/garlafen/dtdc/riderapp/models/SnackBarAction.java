/*
 * Holds one message string, null until setMssg is called.
 */
package com.garlafen.dtdc.riderapp.models;

public class SnackBarAction {

    String mssg;

    public void setMssg(String mssg) {
        this.mssg = mssg;
    }
    public String getMssg(){
        return mssg;
    }
}
