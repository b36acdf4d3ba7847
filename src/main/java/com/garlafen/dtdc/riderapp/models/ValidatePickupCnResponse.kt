/*
 * Gson-mapped reply with a status string and an isRestricted flag, whose JSON key is camelCase.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class ValidatePickupCnResponse(@SerializedName("status") val status: String, @SerializedName("isRestricted") val isRestricted: Boolean)
