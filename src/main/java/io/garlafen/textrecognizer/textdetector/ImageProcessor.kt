/*
 * Runs ML Kit Latin text recognition on bitmaps through one lazily created recognizer held in a
 * shared field. getImageText submits the bitmap, and its listeners are delivered on the main
 * thread through a ScopedExecutor. Each listener closes and clears the recognizer, so the next
 * request builds a fresh client.
 */
package io.garlafen.textrecognizer.textdetector

import android.graphics.Bitmap
import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

object ImageProcessor {

    private var task: TextRecognizer? = null
    private val TAG = ImageProcessor::class.java.name

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building a client.
     */
    private fun getTask(): TextRecognizer {
        if (task == null) {
            synchronized(TAG) {
                if (task == null) {
                    task = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
                }
            }
        }

        return task!!
    }

    private fun detectInImage(image: InputImage): Task<Text> {
        return getTask().process(image)
    }

    fun getImageText(
        image: Bitmap,
        success: (result: Text) -> Unit,
        failure: (errorMessage: Exception) -> Unit
    ): Task<Text> {
        // Rotation 0 tells ML Kit the bitmap is already upright.
        val selectedImage = InputImage.fromBitmap(image, 0)
        return requestDetectInImage(detectInImage(selectedImage), success, failure)
    }

    // Delivers results on the main thread
    private val executor =
        ScopedExecutor(TaskExecutors.MAIN_THREAD)

    private fun requestDetectInImage(
        task: Task<Text>,
        success: (result: Text) -> Unit,
        failure: (errorMessage: Exception) -> Unit
    ): Task<Text> {
        // Both listeners release the recognizer before calling the caller's handler, so a handler
        // that throws still leaves it closed.
        return task
            .addOnSuccessListener(
                executor,
                OnSuccessListener { result ->
                    resetTextRecognizer()
                    success(result)
                })
            .addOnFailureListener(
                executor,
                OnFailureListener { e -> // Task failed with an exception
                    val error = "Failed to process. Error: " + e.localizedMessage
                    Log.d(TAG, error)
                    e.printStackTrace()
                    resetTextRecognizer()
                    failure(e)
                })
    }

    /**
     * Clearing the field after close makes the next getTask call create a new client.
     */
    private fun resetTextRecognizer() {
        getTask().close()
        task = null
    }
}
