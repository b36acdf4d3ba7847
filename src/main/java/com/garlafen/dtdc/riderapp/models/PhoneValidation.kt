/*
 * Gson model with two nullable mutable strings, code and a lengthRegex pattern string.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class PhoneValidation(
    @SerializedName("code")
    var code: String?,
    @SerializedName("lengthRegex")
    var lengthRegex: String?
)
