/*
 * Holds a reference string and a scan flag, and makes them Parcelable, storing the flag as an int.
 */
package com.garlafen.dtdc.riderapp.models

import android.os.Parcel
import android.os.Parcelable

data class ScanChildCn(var refNo:String?=null, var scanStatus:Boolean=false):Parcelable {
    class Creator : Parcelable.Creator<ScanChildCn?> {
        override fun createFromParcel(`in`: Parcel): ScanChildCn {
            // Must read in the same order that writeToParcel writes, and any non-zero int counts
            // as scanned.
            return ScanChildCn(`in`.readString(), `in`.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ScanChildCn?> {
            return arrayOfNulls<ScanChildCn>(size)
        }
    }

     override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(refNo)
        parcel.writeInt(if (scanStatus) 1 else 0)

    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android looks up by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ScanChildCn?> = Creator()
    }
}
