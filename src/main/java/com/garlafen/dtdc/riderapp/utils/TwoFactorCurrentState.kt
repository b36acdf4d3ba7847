/*
 * Holds the current screen name and mutable flags for the undelivered flow and for which captures
 * have been taken.
 */
package com.garlafen.dtdc.riderapp.utils

data class TwoFactorCurrentState(
    var currentScreen: String,
    var isCurrentFlowUndelivered: Boolean = false,
    var isScdTaken: Boolean = false,
    var isPodTaken: Boolean = false,
    var isDrsTaken: Boolean = false,
    var isPremiseTaken: Boolean = false
)
