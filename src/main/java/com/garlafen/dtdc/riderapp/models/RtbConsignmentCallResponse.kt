/*
 * Models a JSON response made of a status string and a list of ReferenceNumbers entries.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class RtbConsignmentCallResponse (
    @SerializedName("status")
    val status: String,
    @SerializedName("data")
    val data: List<ReferenceNumbers>
    )
