package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

/**
 * Call log status config; the "type" field holds the list of statuses.
 */
data class CallLogStatusConfig(
    @SerializedName("name")
    val show: String?,
    @SerializedName("type")
    val list:List<String>?,
    @SerializedName("description")
    val description: String?
)
