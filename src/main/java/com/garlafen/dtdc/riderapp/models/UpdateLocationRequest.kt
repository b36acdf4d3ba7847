/*
 * Carries a latitude, longitude and task id as strings, both as a Gson-serialised body and as a
 * Parcelable that can pass between Android components.
 */
package com.garlafen.dtdc.riderapp.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UpdateLocationRequest(
    @SerializedName("lat")
    val lat: String,
    @SerializedName("lng")
    val lng: String,
    @SerializedName("task_id")
    val taskId: String
) : Parcelable {
    /**
     * Writes in the order lat, lng, taskId, which createFromParcel must read back in the same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(lat)
        writeString(lng)
        writeString(taskId)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<UpdateLocationRequest> {
        /**
         * A null string read from the parcel makes the !! throw.
         */
        override fun createFromParcel(parcel: Parcel): UpdateLocationRequest {
            return UpdateLocationRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UpdateLocationRequest?> {
            return arrayOfNulls(size)
        }
    }
}
