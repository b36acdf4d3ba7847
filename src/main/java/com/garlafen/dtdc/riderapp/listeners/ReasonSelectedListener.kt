/*
 * Single-method callback receiving the selected reason's position as an Int.
 */
package com.garlafen.dtdc.riderapp.listeners

interface ReasonSelectedListener {
    fun onReasonSelected(position: Int)
}
