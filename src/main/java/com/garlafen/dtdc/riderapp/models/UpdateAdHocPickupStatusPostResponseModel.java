/*
 * Response body for an ad hoc pickup status update. It inherits the ResponseStatus fields and adds
 * a single UpdatePickupStatusResponseData, where the bulk variant carries a list.
 */
package com.garlafen.dtdc.riderapp.models;

public class UpdateAdHocPickupStatusPostResponseModel extends ResponseStatus {
    UpdatePickupStatusResponseData data;

    public UpdatePickupStatusResponseData getData() {
        return data;
    }

    public void setData(UpdatePickupStatusResponseData data) {
        this.data = data;
    }


    @Override
    public String toString() {
        return "UpdatePickupStatusResponseData{" +
                "data=" + data +
                '}';
    }
}
