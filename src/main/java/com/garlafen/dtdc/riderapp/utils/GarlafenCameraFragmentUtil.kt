/*
 * Runs text recognition on a bitmap, trying each image rotation in turn on a background coroutine
 * until one succeeds. For each rotation, Glide loads the bitmap with a rotation transformation,
 * and the rotated result goes to the text recognizer. The suspend helper turns the recognizer's
 * success and failure callbacks into a true or false result, so the loop can stop at the first
 * rotation that succeeds.
 */
package com.garlafen.dtdc.riderapp.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.mlkit.vision.text.Text
import io.garlafen.textrecognizer.TextRecognizerModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object GarlafenCameraFragmentUtil {
    /**
     * Shared scope on the IO dispatcher, and every request launched by buildImageRequest runs on
     * it.
     */
    val scope = CoroutineScope(Dispatchers.IO)

    fun buildImageRequest(
        context: Context,
        bitmap: Bitmap,
        successCallback: (text: Text, bitmap: Bitmap, rotation: ImageManager.ImageRotation) -> Unit,
        failureCallback: (error: Throwable) -> Unit
    ) {
        scope.launch {
            // Try each rotation in turn until text recognition succeeds
            for (rotation in ImageManager.ImageRotation.values()) {
                // failureCallback fires once for each rotation that fails, so a caller may get
                // several failures before a success, or only failures if no rotation works.
                val isSuccess = runTextRecognitionFor(
                    context,
                    rotation,
                    bitmap,
                    successCallback,
                    failureCallback
                )
                // Stopping here means successCallback fires at most once per request, with the
                // first rotation in values() order that worked.
                if (isSuccess) break
            }
        }
    }

    private suspend fun runTextRecognitionFor(
        context: Context,
        rotations: ImageManager.ImageRotation,
        bitmap: Bitmap,
        successCallback: (text: Text, bitmap: Bitmap, rotation: ImageManager.ImageRotation) -> Unit,
        failureCallback: (error: Throwable) -> Unit
    ): Boolean {
        // Suspends until the recognizer calls back, then resumes with true on success and false on
        // failure.
        return suspendCancellableCoroutine { continuation ->
            Glide.with(context)
                .asBitmap()
                .load(bitmap)
                .transform(ImageManager.ImageRotationTransformation(rotations))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // The callbacks get the rotated bitmap produced by Glide, not the original
                        // one passed in.
                        TextRecognizerModule.processImageData(
                            resource,
                            success = { text ->
                                successCallback(text, resource, rotations)
                                continuation.resume(true)
                            },
                            failure = {
                                failureCallback(it)
                                continuation.resume(false)
                            }
                        )
                    }

                    // Nothing to release, because the bitmap is handed on at once in
                    // onResourceReady.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }
}
