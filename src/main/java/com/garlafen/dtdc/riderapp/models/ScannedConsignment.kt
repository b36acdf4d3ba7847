/*
 * Links a child reference number to its parent reference number, both read from JSON by Gson.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class ScannedConsignment (
    @SerializedName("parent_reference_number")
    val parentReferenceNumber: String,

    @SerializedName("child_reference_number")
    val childReferenceNumber: String
)
