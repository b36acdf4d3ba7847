/*
 * Gson-mapped request; phoneNumber serializes as otp_phone, referenceNumber as reference_number,
 * and the consignments list may be null.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class GenerateOTPRequest(
    @SerializedName("reference_number") val referenceNumber: String,
    @SerializedName("otp_phone") val phoneNumber: String,
    @SerializedName("is_bulk") val isBulk: Boolean,
    @SerializedName("consignments") val consignments: List<String>?
)
