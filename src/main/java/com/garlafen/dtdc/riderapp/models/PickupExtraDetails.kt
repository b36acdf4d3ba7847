/*
 * Holds extra details of a pickup task, read from JSON by Gson, with each snake_case key mapped to
 * a Kotlin property.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

/**
 * Gson does not call this constructor, so a key missing from the JSON leaves its field at 0 or
 * false.
 */
data class PickupExtraDetails(

    @SerializedName("accepted_time")
    val acceptedTime:Long,


    @SerializedName("assigned_time")
    val assignedTime: Long,



    @SerializedName("automated_prs_task")
    val automatedPrsTask:Boolean,

    @SerializedName("is_partial_booking")
    val isPartialBooking:Boolean,

    @SerializedName("scanned_cn_count")
    val scannedCnCount:Int
)
