/*
 * Lets the rider photograph proof of a pickup attempt and attach it to the current bulk pickup.
 * Tapping the placeholder checks camera permission, plus storage permission before Android R, and
 * asks for them if needed. It then launches the system camera, which writes into a freshly
 * generated file. On success the file is decoded, a target size is worked out from shared
 * preference limits, and Glide reloads it at that size into CapturedImageTarget, which saves it
 * and updates this view. The complete button stores the photo path on the BulkPickupArray and
 * posts a PickupActionEvent.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import butterknife.ButterKnife
import butterknife.Unbinder

import com.bumptech.glide.Glide
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.events.PickupActionEvent
import com.garlafen.dtdc.riderapp.models.BulkPickupArray
import com.garlafen.dtdc.riderapp.models.PickupTask
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.utils.CameraUtils
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.image.ImageUtility

import org.greenrobot.eventbus.EventBus

class PickupAttemptProofFragment : RiderFragment() {

    private lateinit var unbinder: Unbinder
    private lateinit var permissions: Array<String>
    /**
     * Size bounds and compression quality, refreshed from shared preferences on every successful
     * camera result.
     */
    private var maxHeight = 0
    private var maxWidth = 0
    /**
     * File URI generated on each camera launch. The camera writes to it, and both onActivityResult
     * and the resize step read it back.
     */
    private var uriSavedImage: Uri? = null
    private var compressionQuality = 0
    /**
     * Internal so that CapturedImageTarget can record the saved file path and bitmap.
     * imageLocalPath is the value the complete button hands to BulkPickupArray.
     */
    internal var imageLocalPath: String? = null
    internal var photo: Bitmap? = null
    private lateinit var taskListData : List<PickupTask>
    private lateinit var bulkPickupArray : BulkPickupArray
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_pickup_attempt_proof, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        unbinder = ButterKnife.bind(this, view)
        val riderApplication = requireActivity().application as RiderApplication
        // Both lookups use !!, so the application must already hold a bulk pickup with a task list
        // before this screen is shown, or view creation throws.
        bulkPickupArray = riderApplication.bulkPickupArray!!
        taskListData = bulkPickupArray.getPickupTasks()!!
        initToolbar()
        requireView().findViewById<LinearLayout>(R.id.imagePlaceholder).setOnClickListener{
            // isCameraPermissionsGranted also fills the permissions array, so it must run before
            // requestPermissions reads that array.
            if (!isCameraPermissionsGranted()){
                requestPermissions(permissions,PERMISSION_REQUEST_CODE)
            }else{
                loadCamera()
            }
        }
        requireView().findViewById<Button>(R.id.btnCompletePickup).setOnClickListener {
            // The path stored here is the file that CapturedImageTarget rewrote at the resized
            // size.
            bulkPickupArray.setPhotoPath(imageLocalPath)
            postPickupCompleteEvent()
        }
    }

    private fun postPickupCompleteEvent() {
        EventBus.getDefault().post(PickupActionEvent())
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder.unbind()
    }

    private fun initToolbar() {
        requireView().findViewById<Toolbar>(R.id.toolbar).findViewById<TextView>(R.id.tv_toolbar_label).text = getString(R.string.add_attempt_proof_screen_title)
        requireView().findViewById<Toolbar>(R.id.toolbar).findViewById<LinearLayout>(R.id.iv_toolbar_back).setOnClickListener {
            onBackPressed()
        }
    }

    companion object {
        /**
         * Request codes that route the permission result and the camera result back to the
         * matching handler below.
         */
        private const val PERMISSION_REQUEST_CODE = 125
        private const val CAMERA_REQUEST = 126
        const val TAG : String = "PickupAttemptProofFragment"
        fun newInstance(): PickupAttemptProofFragment {
            return PickupAttemptProofFragment()
        }
    }

    /**
     * Returns false when the fragment has no activity. From Android R on only the camera grant
     * matters; before R, external storage write must also be granted.
     */
    private fun isCameraPermissionsGranted(): Boolean {
        var storageResult = 0
        var cameraResult = 0
        var granted = false

        permissions = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        )
        val activity: Activity? = lifecycleActivity
        if (activity != null) {
            storageResult = ContextCompat.checkSelfPermission(activity, permissions[0])
            cameraResult = ContextCompat.checkSelfPermission(activity, permissions[1])
            if (cameraResult == PackageManager.PERMISSION_GRANTED && (storageResult == PackageManager.PERMISSION_GRANTED ||
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
                granted = true
            }
        }
        return granted
    }

    @SuppressLint("WrongConstant")
    override fun onRequestPermissionsResult(
            requestCode: Int, permissions: Array<String>,
            grantResults: IntArray
    ) {
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {
                try {
                    // Index 0 is storage and index 1 is camera, matching the order of the
                    // permissions array. Storage is only required on versions before R.
                    if (grantResults.isNotEmpty() && (grantResults[0] == PackageManager.PERMISSION_GRANTED ||
                                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) &&
                            grantResults[1] == PackageManager.PERMISSION_GRANTED
                    ) {
                        loadCamera()
                    } else {
                        // On a denial the user is told the camera cannot open; tapping the
                        // placeholder again prompts once more.
                        RiderUtils.showSimpleAlert(lifecycleActivity,
                                getString(R.string.camera_failure_title), getString(R.string.camera_failure_msg))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
                    // Reached, for example, when grantResults holds fewer than two entries and
                    // index 1 throws. The exception is reported and the same permissions are
                    // requested again.
                    requestPermissions(permissions, PERMISSION_REQUEST_CODE)
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun loadCamera() {
        // Drops a previous, still-usable bitmap so a retake can start. The launch below runs only
        // when photo ends up null.
        if (photo != null && !photo!!.isRecycled) {
            photo = null
        }
        if (photo == null) {
            if (CameraUtils.isCameraAvailable()) {
                // The camera app writes the full-size picture into this new file, and it is handed
                // the sharing form of the URI.
                uriSavedImage = ImageUtility.generateNewImageUri(context)
                val sharingUri = ImageUtility.getFileSharingUri(uriSavedImage, context)
                val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, sharingUri)
                // Every activity that can handle the capture intent gets read and write access to
                // the sharing URI, so whichever camera app runs can write the file.
                lifecycleActivity?.let {
                    it.packageManager.queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY)
                            .forEach { info ->
                                it.grantUriPermission(info.activityInfo.packageName,
                                        sharingUri,
                                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            }
                }
                startActivityForResult(cameraIntent, CAMERA_REQUEST)
            } else RiderUtils.showSimpleAlert(lifecycleActivity,
                    getString(R.string.camera_failure_title), getString(R.string.camera_failure_msg))
        }
    }

    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed captures are ignored, and the screen keeps its previous state.
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            try {
                // If the preferences hold no value, the defaults are 600 by 600 pixels and quality
                // 85.
                maxHeight = RiderUtils.getSharedPrefs(lifecycleActivity).getInt(
                        "poc_image_height", 600
                )
                maxWidth = RiderUtils.getSharedPrefs(lifecycleActivity).getInt(
                        "poc_image_width", 600
                )
                compressionQuality = RiderUtils.getSharedPrefs(lifecycleActivity).getInt(
                        "poc_image_quality", 85
                )
                if (uriSavedImage != null) {
                    // This full-size decode is needed only to learn the captured dimensions. A
                    // null result stops the flow without any message.
                    photo = BitmapFactory.decodeFile(uriSavedImage!!.path)
                    if (photo != null) {
                        scaleCompressAndStoreImage(maxHeight, maxWidth, compressionQuality)
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
            }
        }
    }

    /**
     * Fits the captured size inside maxWidth by maxHeight while keeping the aspect ratio, then has
     * Glide produce that size. With 600 by 600 bounds, 1200x800 has ratio 1.5, above 1.0, so
     * height becomes 600/1200*800 = 400 and width becomes 600. 800x1600 has ratio 0.5, so width
     * becomes 600/1600*800 = 300 and height becomes 600. 1000x1000 becomes 600x600, and 500x400 is
     * already inside the bounds and stays as it is.
     */
    private fun scaleCompressAndStoreImage(maxHeight: Int, maxWidth: Int, compressionQuality: Int) {
        var width1 = 0
        var height1 = 0
        var bitmapRatio: Float
        var newWidth: Int
        var newHeight: Int

        if (photo != null) {
            width1 = photo!!.width
            height1 = photo!!.height
        }
        // Shrink the size to fit within the max bounds while keeping the aspect ratio
        bitmapRatio = width1 / height1.toFloat()
        val maxRatio = maxWidth / maxHeight.toFloat()
        if (height1 > maxHeight || width1 > maxWidth) {
            if (bitmapRatio < maxRatio) {
                width1 = (maxHeight / height1.toFloat() * width1).toInt()
                height1 = maxHeight
            } else if (bitmapRatio > maxRatio) {
                height1 = (maxWidth / width1.toFloat() * height1).toInt()
                width1 = maxWidth
            } else {
                height1 = maxHeight
                width1 = maxWidth
            }
        }
        newWidth = width1
        newHeight = height1
        val immutableImageUri = uriSavedImage
        // fitCenter scales the image into the computed box. CapturedImageTarget receives the
        // result and overwrites the captured file at compressionQuality.
        if (immutableImageUri != null) {
            Glide.with(requireActivity())
                    .asBitmap()
                    .load(uriSavedImage)
                    .override(newWidth, newHeight)
                    .fitCenter()
                    .into(CapturedImageTarget(immutableImageUri, this, compressionQuality))
        }
    }

    /**
     * Removes the fragment only when it is visible, and returns TAG in every case.
     */
    override fun onBackPressed(): String {
        if (isVisible) {
            removeSelf(lifecycleActivity as RiderActivity, this)
        }
        return TAG
    }

    /**
     * Placeholder visibility works as the image-ready flag, since CapturedImageTarget hides it
     * once a photo is shown. On returning to the screen the button is re-enabled if the
     * placeholder is hidden, and otherwise it stays disabled and gray.
     */
    override fun onResume() {
        super.onResume()
        if (requireView().findViewById<LinearLayout>(R.id.imagePlaceholder).visibility == View.GONE){
            requireView().findViewById<Button>(R.id.btnCompletePickup).isEnabled = true
            requireView().findViewById<Button>(R.id.btnCompletePickup).setBackgroundColor(
                resources.getColor(
                    R.color.Secondary))
        }
        else{
            requireView().findViewById<Button>(R.id.btnCompletePickup).isEnabled = false
            requireView().findViewById<Button>(R.id.btnCompletePickup).setBackgroundColor(
                resources.getColor(
                    R.color.gray))
        }
    }
}
