/*
 * Gson request body with one OTP and a list of task ids under task_id_list, both held in mutable
 * vars.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class ValidateTaskOtpRequest(@SerializedName("otp") var otp: String, @SerializedName("task_id_list") var taskIds: List<String>)
