/*
 * Gson-mapped reply carrying a status string and a boolean data value.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class ValidateOtpResponse(@SerializedName("status") val status: String, @SerializedName("data") val data: Boolean)
