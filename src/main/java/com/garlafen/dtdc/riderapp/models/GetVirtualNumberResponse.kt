/*
 * Gson-parsed reply with a status and a referenceNumber that may be null.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class GetVirtualNumberResponse(
    @SerializedName("status") val status:String,
    @SerializedName("referenceNumber") val referenceNumber: String?
)
