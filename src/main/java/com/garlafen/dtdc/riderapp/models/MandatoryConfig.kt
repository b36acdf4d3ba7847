/*
 * Gson model of one screen's settings: the screen name, a mandatory flag, flags for which captures
 * are taken, a visibility flag, and two lists of regex strings.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection without the Kotlin constructor, so a missing JSON key can
 * leave a non-null field null.
 */
data class MandatoryConfig (
    @SerializedName("current_screen")
    val currentScreen : String,
    @SerializedName("current_mandatory")
    val currentMandatory : Boolean,
    @SerializedName("is_scd_taken")
    val isScdTaken : Boolean,
    @SerializedName("is_premise_taken")
    val isPremiseTaken : Boolean,
    @SerializedName("is_pod_taken")
    val isPodTaken : Boolean,
    @SerializedName("is_drs_taken")
    val isDrsTaken : Boolean,
    @SerializedName("is_visible")
    val isVisible : Boolean,
    @SerializedName("regex")
    val regex: List<String>,
    @SerializedName("undeliveredRegex")
    val undeliveredRegex : List<String>
)
