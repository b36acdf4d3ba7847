/*
 * Consignment address helpers and small list utilities. When a consignment has no usable address,
 * the address helpers fall back to the app's empty_address string from the application context.
 */
@file:JvmName("ListExtensions")

package com.garlafen.dtdc.riderapp.utils

import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.models.CnLocation
import com.garlafen.dtdc.riderapp.models.Consignment
import java.util.Locale

fun upperCaseAppStringList(list: List<String?>): List<String?> {
    return list.map { it?.uppercase(Locale.getDefault()) }
}

fun java.util.ArrayList<com.garlafen.dtdc.riderapp.models.Consignment>.extractAllCnWithLocation(): java.util.ArrayList<CnLocation> {
    // Keeps only consignments whose location has both lat and lng, so the !! on them below cannot
    // fail.
    return this.filter { consignment -> consignment.location.lat != null && consignment.location.lng != null }
        .map { consignment ->
            val address = if(consignment.geocoded_address.isNullOrBlank()) {
                // A null or blank geocoded_address becomes the empty_address string.
                RiderApplication.context.getString(R.string.empty_address)
            } else {
                consignment.geocoded_address
            }

            CnLocation(
                lat = consignment.location.lat!!,
                lng = consignment.location.lng!!,
                address = address!!,
                taskId = consignment.task_id
            )
        }.toArrayList()
}

fun Consignment.getGeoCodedAddress(): String {
    // Checked in order: location.geocodedAddress, then the consignment's own geocoded_address,
    // then empty_address.
    val locationAddress = location.geocodedAddress
    if (!locationAddress.isNullOrBlank()) {
        return locationAddress
    }

    val consignmentAddress = geocoded_address
    if (!consignmentAddress.isNullOrBlank()) {
        return consignmentAddress
    }

    return RiderApplication.context.getString(R.string.empty_address)
}

operator fun <T> T.plus(tail: List<T>): List<T> {
    // Builds a new list, so tail is not changed, for example 1 + listOf(2, 3) gives [1, 2, 3].
    val list = arrayListOf(this)
    list.addAll(tail)
    return list
}

fun <T> MutableList<T>.prepend(element: T) {
    add(0, element)
}

fun <T> MutableList<T>.prependAll(elements: List<T>) {
    // Keeps the inserted elements in their order, so prepending [3, 4] to [1] gives [3, 4, 1].
    addAll(0, elements)
}

fun <T> List<T>.toArrayList(): ArrayList<T> = ArrayList(this)

fun String?.doesExist(): Boolean {
    // A string of only spaces still counts as existing, because only null and the empty string
    // return false.
    return this != null && this != ""
}
