package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

/**
 * Call log toggle config; the "type" field holds the on/off flag.
 */
data class AllowCallLogConfig(
    @SerializedName("type")
    val show: Boolean?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description: String?
)
