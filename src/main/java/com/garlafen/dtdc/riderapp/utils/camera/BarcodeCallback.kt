/*
 * A base barcode callback that plays a beep with the scanned text for every non-null result;
 * subclasses overriding barcodeResult must call super to keep it.
 */
package com.garlafen.dtdc.riderapp.utils.camera

import com.journeyapps.barcodescanner.BarcodeResult
import com.garlafen.dtdc.riderapp.utils.RiderUtils

abstract class BarcodeCallback : com.journeyapps.barcodescanner.BarcodeCallback{
    override fun barcodeResult(result: BarcodeResult?) {
       result?.let {
           RiderUtils.generateBeepSound(it.text)
       }

    }
}
