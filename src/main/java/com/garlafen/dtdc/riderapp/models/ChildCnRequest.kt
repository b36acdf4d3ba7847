/*
 * Gson model serializing a list of consignment strings under the consignments key.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class ChildCnRequest(
    @SerializedName("consignments")
    val consignments: List<String>
)
