package io.garlafen.textrecognizer

import android.graphics.Bitmap
import com.google.mlkit.vision.text.Text
import io.garlafen.textrecognizer.textdetector.ImageProcessRequest
import io.garlafen.textrecognizer.textdetector.ImageProcessor
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Object that provides a method to process image data and obtain recognized text.
 */
object TextRecognizerModule {  // Public object accessible from other modules
    private var isImageProcessing = false
    /**
     * The channel has no buffer, so send suspends until the pipeline loop receives the request.
     */
    private val imageChannel = Channel<ImageProcessRequest>()  // Channel to send image process requests

    /**
     * Processes image data and invokes success or failure callbacks.
     *
     * @param image   The bitmap image to be processed.
     * @param success Callback to handle successful text recognition.
     * @param failure Callback to handle any exceptions during processing.
     */
    fun processImageData(
        image: Bitmap,
        success: (Text) -> Unit,
        failure: (Exception) -> Unit
    ) {
        // Launch a coroutine on the IO dispatcher
        CoroutineScope(Dispatchers.IO).launch {
            // Start the image processing pipeline if not already processing
            synchronized(this@TextRecognizerModule) {
                if (!isImageProcessing) {
                    // The pipeline is started before send, because an unbuffered send waits until
                    // something receives.
                    processImagePipeLine()
                }
            }

            // Send the image process request to the channel
            imageChannel.send(ImageProcessRequest(image, success, failure))
        }
    }

    /**
     * Initiates the image processing pipeline to handle received requests.
     */
    private fun processImagePipeLine() {
        // The flag is set before the consumer launches, so later calls skip starting a second
        // pipeline.
        isImageProcessing = true

        // Launch a coroutine on the IO dispatcher
        CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, _ -> }) {
            // Iterate through the channel to process incoming requests
            for (request in imageChannel) {
                // Requests run one at a time, because the next is received only after this call
                // resumes.
                getImageTextData(request)
            }
        }.invokeOnCompletion {
            // Set isImageProcessing to false when processing is complete
            synchronized(this@TextRecognizerModule) { isImageProcessing = false }
        }
    }

    /**
     * Obtains recognized text for the given image process request.
     *
     * @param request The image process request.
     * @return The recognized text.
     */
    suspend fun getImageTextData(request: ImageProcessRequest): Text {
        // suspendCoroutine turns ImageProcessor's callback result into a suspending return value.
        return suspendCoroutine { continuation ->
            // Process the image using the ImageProcessor
            ImageProcessor.getImageText(
                request.image,
                { text ->
                    // Invoke the success callback and resume the suspended coroutine
                    request.success(text)
                    continuation.resume(text)
                },
                { exception ->
                    // Invoke the failure callback and resume the suspended coroutine with an exception
                    request.failure(exception)
                    // This rethrows in the loop and ends the consuming coroutine.
                    // invokeOnCompletion then clears the flag, so the next call starts a new
                    // pipeline.
                    continuation.resumeWithException(exception)
                }
            )
        }
    }
}
