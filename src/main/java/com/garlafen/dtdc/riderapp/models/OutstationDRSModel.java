/*
 * Extends ResponseStatus with a list of Consignment objects in field data, null until set.
 */
package com.garlafen.dtdc.riderapp.models;

import java.util.ArrayList;

public class OutstationDRSModel extends ResponseStatus {

    private ArrayList<Consignment> data;

    public ArrayList<Consignment> getData() {
        return data;
    }

    public void setData(ArrayList<Consignment> data) {
        this.data = data;
    }

}
