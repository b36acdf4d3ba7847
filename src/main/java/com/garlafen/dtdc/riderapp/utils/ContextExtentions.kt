/*
 * Context helpers that accept a null Context and then do nothing, used to show short toasts or
 * open a location in the Google Maps app.
 */
package com.garlafen.dtdc.riderapp.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.models.Location

fun Context?.showToast(msgRes : Int){
    if (this != null){
        Toast.makeText(this,msgRes, Toast.LENGTH_SHORT).show()
    }
}

fun Context?.showToast(msg : String){
    if (this != null){
        Toast.makeText(this,msg, Toast.LENGTH_SHORT).show()
    }
}

fun Context?.showLocationOnGoogleMaps(location: Location) {
    if (this == null) {
        return
    }
    var addressStr = ""
    // Coordinates take priority over the address and are quoted as one query, e.g. lat 12.9 and
    // lng 77.6 give "12.9,77.6".
    if(location.lat != null && location.lng != null) {
        addressStr = "\"${location.lat},${location.lng}\""
    }
    else {
        // Otherwise the non-empty address parts are joined with spaces; if all are empty the query
        // is empty.
        if (!location.address_line_1.isNullOrEmpty()) {
            addressStr += location.address_line_1 + " "
        }
        if (!location.address_line_2.isNullOrEmpty()) {
            addressStr += location.address_line_2 + " "
        }
        if (!location.pincode.isNullOrEmpty()) {
            addressStr += location.pincode
        }
    }
    // geo:0,0 with a q parameter asks the maps app to search the encoded query rather than show a
    // fixed point.
    val gmmIntentUri = Uri.parse("geo:0,0?q=${Uri.encode(addressStr)}")
    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
    mapIntent.setPackage("com.google.android.apps.maps")
    // Checks that the Maps app can handle the intent before starting it, because starting an
    // unresolvable intent throws; otherwise a toast is shown.
    if (mapIntent.resolveActivity(packageManager) != null) {
        startActivity(mapIntent)
    } else {
        showToast(R.string.maps_not_found_error)
    }
}
