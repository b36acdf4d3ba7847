/*
 * Wraps a list of ScannedConsignment items in one holder object.
 */
package com.garlafen.dtdc.riderapp.models

class ValidScanModel(
    val scannedConsignmentList: List<ScannedConsignment>
)
