/*
 * Gson model pairing a name with a value, both declared non-null.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class AllowedMode(
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: String
)
