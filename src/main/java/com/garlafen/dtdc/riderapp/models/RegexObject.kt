/*
 * Pairs a regex string with an error message, both read from JSON.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class RegexObject(
    @SerializedName("errorMessage") val errorMessage : String,
    @SerializedName("regex") val regex : String
)
