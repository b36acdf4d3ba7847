/*
 * Lookups over consignment lists: an exact string match and the first COD consignment.
 */
package com.garlafen.dtdc.riderapp.utils

import com.garlafen.dtdc.riderapp.models.Consignment

fun List<String>.isConsignmentPresent(consignmentNumber: String): Boolean {
    return this.any { it == consignmentNumber }
}

fun ArrayList<Consignment>.findFirstCodConsignment() : Consignment?{
    var consignment : Consignment? = null
    try {
        // first throws when nothing has is_cod true; the catch turns that into null.
        consignment = this.first { it.is_cod == true }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return consignment
}
