/*
 * Gson-parsed reply carrying only the status string from the JSON.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class GenerateOTPResponse(
    @SerializedName("status") val status:String
)
