/*
 * Pairs a status string with the data holding the removed task's reference number. Both stay null
 * until set.
 */
package com.garlafen.dtdc.riderapp.models;

public class RemoveDeliveryTaskResponse {

    private String status;

    private RemoveDeliveryTaskData data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public RemoveDeliveryTaskData getData() {
        return data;
    }

    public void setData(RemoveDeliveryTaskData data) {
        this.data = data;
    }

    /**
     * data prints through RemoveDeliveryTaskData's default toString, which is not overridden
     * there, so the reference number does not appear.
     */
    @Override
    public String toString() {
        return "RemoveDeliveryTaskResponse{" +
                "status='" + status + '\'' +
                ", data=" + data +
                '}';
    }
}
