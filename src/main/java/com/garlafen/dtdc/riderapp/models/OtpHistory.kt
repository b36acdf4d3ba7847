/*
 * Gson model with three mutable strings, where otpSentTime maps to the ofd_sms_sent_time key.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class OtpHistory (
    @SerializedName("otp")
    var otp: String,
    @SerializedName("otp_phone")
    var otpPhone: String,
    @SerializedName("ofd_sms_sent_time")
    var otpSentTime: String
)
