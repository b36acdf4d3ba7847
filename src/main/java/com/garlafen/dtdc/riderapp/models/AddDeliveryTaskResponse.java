/*
 * Response wrapper that pairs a status string with the Consignment it returns. toString prints
 * both and uses Consignment's own toString for the data.
 */
package com.garlafen.dtdc.riderapp.models;

public class AddDeliveryTaskResponse {
    private String status;
    private Consignment data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Consignment getData() {
        return data;
    }

    public void setData(Consignment data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // A null data field prints as the word null rather than throwing.
        return "AddDeliveryTaskResponse{" +
                "status='" + status + '\'' +
                ", data=" + data +
                '}';
    }
}
