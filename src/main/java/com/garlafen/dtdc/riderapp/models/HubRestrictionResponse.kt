/*
 * Gson model for a JSON body that lists consignment identifiers under failed_consignments.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class HubRestrictionResponse(
    @SerializedName("failed_consignments")
    val failedConsignments: List<String>
)
