/*
 * Callback receiving a reference number and a selected service, either of which may be null.
 */
package com.garlafen.dtdc.riderapp.interfaces

interface AddVirtualNumberListener {
    fun onVirtualNumberAdded(referenceNumber: String?,selectedService:String?)
}
