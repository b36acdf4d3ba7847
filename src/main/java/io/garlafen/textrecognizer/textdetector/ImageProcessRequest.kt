/*
 * Bundles one bitmap with the success and failure handlers for a text-recognition request.
 */
package io.garlafen.textrecognizer.textdetector

import android.graphics.Bitmap
import com.google.mlkit.vision.text.Text

data class ImageProcessRequest(val image: Bitmap, val success: (result: Text) -> Unit, val failure: (errorMessage: Exception) -> Unit)
