/*
 * Gson model holding a single flag read from the otp_required key.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class OtpData (
    @SerializedName("otp_required")
    val otpRequired: Boolean
)
