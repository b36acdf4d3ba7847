/*
 * Gson request body pairing a phone number with an OTP.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class ValidateOtpRequest(@SerializedName("phone") val phone: String, @SerializedName("otp") val otp: String)
