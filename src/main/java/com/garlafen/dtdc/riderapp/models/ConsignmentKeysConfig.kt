/*
 * Three Gson-parsed Booleans under snake_case keys; the is prefix exists only in the Kotlin names.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class ConsignmentKeysConfig(
    @SerializedName("customer_reference_number")
    val isCustomerReferenceNumber: Boolean,
    @SerializedName("no_of_pieces")
    val isNoOfPieces: Boolean,
    @SerializedName("description")
    val isDescription: Boolean,
)
