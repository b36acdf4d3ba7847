/*
 * Response body for a bulk pickup status update. It holds the ResponseStatus fields plus one
 * UpdatePickupStatusResponseData per item, in a list that stays null unless set.
 */
package com.garlafen.dtdc.riderapp.models;

import java.util.List;

public class UpdatePickupStatusPostResponseModel extends ResponseStatus {
    List<UpdatePickupStatusResponseData> data;

    public List<UpdatePickupStatusResponseData> getData() {
        return data;
    }

    public void setData(List<UpdatePickupStatusResponseData> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "UpdatePickupStatusResponseData{" +
                "data=" + data +
                '}';
    }
}
