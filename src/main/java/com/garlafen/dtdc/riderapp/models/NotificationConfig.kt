/*
 * Gson model with an optional message and an integer list read from the JSON key slot.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class NotificationConfig(
    @SerializedName("message")
    val message: String?,
    @SerializedName("slot")
    val slots: List<Int>
)
