/*
 * Holds a list of PostConsignmentResponseDRS entries in a package-private data field; unlike
 * several models here, it does not extend ResponseStatus.
 */
package com.garlafen.dtdc.riderapp.models;

import java.util.ArrayList;

public class OutstationDRSPostResponseModel {
    ArrayList<PostConsignmentResponseDRS> data;

    public ArrayList<PostConsignmentResponseDRS> getData() {
        return data;
    }

    public void setData(ArrayList<PostConsignmentResponseDRS> data) {
        this.data = data;
    }
}
