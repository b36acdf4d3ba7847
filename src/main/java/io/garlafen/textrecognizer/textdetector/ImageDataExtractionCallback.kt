/*
 * Callback contract reporting recognized text with its bitmap and orientation string, or a failure
 * exception.
 */
package io.garlafen.textrecognizer.textdetector

import android.graphics.Bitmap
import com.google.mlkit.vision.text.Text

interface ImageDataExtractionCallback{
    fun successListener(result: Text, bitmap: Bitmap, orientation: String)
    fun failureListener(errorMessage: Exception)
}
