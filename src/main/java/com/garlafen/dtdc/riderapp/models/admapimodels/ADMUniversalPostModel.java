/*
 * Request body for ADM calls, holding a transaction id and a task id, arrival, reset and pickup
 * start times, an access token, the rider id and coordinates. Each field is bound to its JSON key
 * through SerializedName, with snake_case and camelCase keys mixed. Every field has a plain getter
 * and setter, and any field left unset stays null.
 */
package com.garlafen.dtdc.riderapp.models.admapimodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ADMUniversalPostModel {

    @SerializedName("transaction_id")
    @Expose
    private String transactionId;

    @SerializedName("task_id")
    @Expose
    private String taskId;

    @SerializedName("arrival_time")
    @Expose
    private String arrivalTime;

    /**
     * The access token travels inside the request body under the key accessToken, alongside
     * snake_case keys such as task_id.
     */
    @SerializedName("accessToken")
    @Expose
    private String accessToken;

    @SerializedName("riderId")
    @Expose
    private String riderId;

    /**
     * Both coordinates are Strings, so numeric values must be converted to text before they are
     * set.
     */
    @SerializedName("lat")
    @Expose
    private String lat;

    @SerializedName("lng")
    @Expose
    private String lng;

    /**
     * Unlike the fields above, resetTime and pickUpStartTime carry no Expose annotation. A Gson
     * instance built with excludeFieldsWithoutExposeAnnotation therefore leaves them out, while
     * default Gson includes them.
     */
    @SerializedName("reset_time")
    private String resetTime;

    @SerializedName("pickup_start_time")
    private String pickUpStartTime;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRiderId() {
        return riderId;
    }

    public void setRiderId(String riderId) {
        this.riderId = riderId;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getResetTime() {
        return resetTime;
    }

    public void setResetTime(String resetTime) {
        this.resetTime = resetTime;
    }

    public String getPickUpStartTime() {
        return pickUpStartTime;
    }

    public void setPickUpStartTime(String pickUpStartTime) {
        this.pickUpStartTime = pickUpStartTime;
    }
}
