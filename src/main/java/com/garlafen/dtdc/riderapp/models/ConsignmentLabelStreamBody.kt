/*
 * Gson maps both fields under their own Kotlin names, so the JSON keys are isReferenceNumber and
 * consignmentIds.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class ConsignmentLabelStreamBody (
    @SerializedName("isReferenceNumber") val isReferenceNumber: Boolean,
    @SerializedName("consignmentIds") val consignmentIds : ArrayList<String>
)
