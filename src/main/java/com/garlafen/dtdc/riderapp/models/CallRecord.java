/*
 * Describes one phone call for JSON, where the @SerializedName keys map the customer and rider
 * numbers, the duration, the action and the talk time, all kept as strings.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

public class CallRecord {
    @SerializedName("customer_number")
    private String phoneNumber;

    @SerializedName("worker_phone_number")
    private String riderPhoneNumber;

    @SerializedName("call_duration")
    private String callDuration;

    @SerializedName("call_action")
    private String callAction;

    @SerializedName("call_talktime")
    private String callTalktime;
}
