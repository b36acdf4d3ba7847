package com.garlafen.dtdc.riderapp.utils

import android.content.Context
import android.util.DisplayMetrics

/**
 * The screen's size and density, e.g. for sizing a dialog to a share of the screen width.
 */
fun getDeviceMetrics(context: Context): DisplayMetrics {
    // The object belongs to the context's resources; read it, do not change it.
    return context.resources.displayMetrics
}
