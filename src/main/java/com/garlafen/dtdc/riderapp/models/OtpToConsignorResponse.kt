/*
 * Gson model that wraps a status string and a nested OtpData object under the data key.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class OtpToConsignorResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("data")
    val data: OtpData
)
