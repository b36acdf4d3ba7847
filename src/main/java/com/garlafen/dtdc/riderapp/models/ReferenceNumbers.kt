/*
 * Wraps one reference number read from the JSON reference_number key.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class ReferenceNumbers (
    @SerializedName("reference_number")
    val reference_number: String,
)
