/*
 * Carries an alert message, an image URL and a list of CN types, which Gson parses from JSON.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class PodQualityAlertMsg(

    @SerializedName("msg")
    val msg: String,

    @SerializedName("image_url")
    val image_url: String,

    @SerializedName("cn_type")
    val cn_type: List<String>
)
