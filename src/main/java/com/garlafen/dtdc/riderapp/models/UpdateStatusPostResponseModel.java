/*
 * Response body for a status update: the ResponseStatus fields plus an ArrayList of per-item
 * UpdateStatusResponseData. toString prints each element through that element's own toString.
 */
package com.garlafen.dtdc.riderapp.models;

import java.util.ArrayList;

public class UpdateStatusPostResponseModel extends ResponseStatus {
    ArrayList<UpdateStatusResponseData> data;

    public ArrayList<UpdateStatusResponseData> getData() {
        return data;
    }

    public void setData(ArrayList<UpdateStatusResponseData> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "UpdateStatusPostResponseModel{" +
                "data=" + data +
                '}';
    }
}
