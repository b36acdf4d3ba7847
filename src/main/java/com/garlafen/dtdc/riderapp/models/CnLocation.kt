/*
 * Carries a latitude, longitude, address and taskId, and lets Android pass it between components
 * inside a Parcel.
 */
package com.garlafen.dtdc.riderapp.models

import android.os.Parcel
import android.os.Parcelable

data class CnLocation(
    val lat: Double,
    val lng: Double,
    val address: String,
    val taskId: String
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes: two doubles, then two strings. Reordering either
     * side mixes up values. The !! throws if a string came back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        parcel.writeString(address)
        parcel.writeString(taskId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks this creator up by the name CREATOR to rebuild instances. newArray returns
     * nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<CnLocation> {
        override fun createFromParcel(parcel: Parcel): CnLocation {
            return CnLocation(parcel)
        }

        override fun newArray(size: Int): Array<CnLocation?> {
            return arrayOfNulls(size)
        }
    }
}
