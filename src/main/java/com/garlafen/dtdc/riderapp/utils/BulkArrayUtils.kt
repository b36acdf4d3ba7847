/*
 * Extension checks over a BulkArray that first keep only consignments whose is_cod is exactly
 * true, so a null is_cod counts as non-COD.
 */
package com.garlafen.dtdc.riderapp.utils

import com.garlafen.dtdc.riderapp.models.BulkArray

fun BulkArray.isAllCODConsignmentsHaveSamePaymentMode(): Boolean {
    val codConsignmentsList = consignments.filter { it.is_cod == true }

    // With no COD consignments the check passes.
    if (codConsignmentsList.isEmpty()) {
        return true
    }
    val firstMode = codConsignmentsList[0].cod_collection_mode

    // Null modes match only other null modes.
    return codConsignmentsList.all { it.cod_collection_mode == firstMode }
}

fun BulkArray.isHavingMoreThanOneCODConsignment() : Boolean{
    val codConsignmentsList = consignments.filter { it.is_cod == true }
    return codConsignmentsList.size > 1
}
