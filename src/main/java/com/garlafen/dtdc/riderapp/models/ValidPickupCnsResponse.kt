/*
 * Gson-mapped reply with an is-next-present flag, a nullable next sorted reference number and a
 * nullable list of reference numbers, so callers must handle a null list.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class ValidPickupCnsResponse(@SerializedName("is_next_present") val isNextPresent: Boolean,
                                  @SerializedName("last_sorted_reference_number_next") val lastSortedRefNo: String?,
                                  @SerializedName("reference_number_list") val consignments: List<String>?)
