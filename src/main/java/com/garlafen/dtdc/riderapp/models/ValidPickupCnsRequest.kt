/*
 * Gson request body with a customer id, a fetch-next flag and a nullable last sorted reference
 * number, sent under snake_case JSON keys.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class ValidPickupCnsRequest(@SerializedName("customer_id") val customerId: String,
                                 @SerializedName("fetch_next") val fetchNext: Boolean,
                                 @SerializedName("last_sorted_reference_number") val lastSortedRefNo: String?)
