/*
 * Gson reads status into name and data into childCnData.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class ChildCnResponse(
    @SerializedName("status") val name: String,
    @SerializedName("data") val childCnData: ChildCnData
)
