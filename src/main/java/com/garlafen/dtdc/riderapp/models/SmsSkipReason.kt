/*
 * Holds the id and name of an SMS skip reason read from JSON.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class SmsSkipReason(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String
)
