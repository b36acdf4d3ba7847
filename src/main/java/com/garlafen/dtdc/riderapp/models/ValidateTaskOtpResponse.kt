/*
 * Gson-mapped reply with success and is_valid flags, held in mutable vars.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class ValidateTaskOtpResponse(@SerializedName("success") var success: Boolean, @SerializedName("is_valid") var isValid: Boolean)
