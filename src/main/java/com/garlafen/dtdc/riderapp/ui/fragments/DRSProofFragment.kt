/*
 * Lets the rider capture a DRS photo for the current bulk batch and then either save it or skip it
 * before moving to the next screen. A tap on the placeholder checks the camera permission, and the
 * storage permission before Android 10. If they are missing it requests them; otherwise it starts
 * the system camera, which writes to a new file URI. onActivityResult decodes that file and reads
 * size and quality limits from shared preferences. scaleCompressAndStoreImage then has Glide
 * reload and resize the image, overwrite the file, show it and enable the save button. The fields
 * photo, uriSavedImage, imageLocalPath and the application-wide bulkArray carry state between
 * these steps.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.models.BulkArray
import com.garlafen.dtdc.riderapp.models.Consignment
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.utils.CameraUtils
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.isCurrentScreenMandatory
import com.garlafen.dtdc.riderapp.utils.loadNextFragment
import com.garlafen.dtdc.riderapp.utils.setOnclickListenerWithDebounce
import com.garlafen.dtdc.riderapp.utils.twoFactorConfig
import com.garlafen.dtdc.riderapp.utils.image.ImageUtility

class DRSProofFragment : RiderFragment() {

    companion object {

        val TAG = DRSProofFragment::class.java.simpleName
        /**
         * The two request codes tell the permission callback apart from the camera result in
         * onActivityResult.
         */
        private const val PERMISSION_REQUEST_CODE: Int = 129
        private const val CAMERA_REQUEST = 130

        fun newInstance() = DRSProofFragment()
    }

    /**
     * Holds the decoded camera file first, then the bitmap Glide has resized.
     */
    var photo: Bitmap? = null
    /**
     * Set only when Glide delivers the resized image; the save button copies it into bulkArray.
     */
    var imageLocalPath: String? = null
    private var maxHeight = 0
    private var maxWidth = 0
    /**
     * Read from shared preferences on each camera result, defaulting to 85, and used both for
     * Glide's output and when the file is rewritten.
     */
    private var compressionQuality = 0

    /**
     * Created in loadCamera and read back in onActivityResult and scaleCompressAndStoreImage, so
     * it must survive until the camera returns.
     */
    private var uriSavedImage: Uri? = null
    private lateinit var bulkArray: BulkArray
    /**
     * Assigned inside isCameraPermissionsGranted, which the placeholder click calls before
     * requestPermissions, so it is initialised by the time it is passed on.
     */
    private lateinit var permissions: Array<String>
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_drs_proof, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // bulkArray is shared through the application object, so the flags and path written here
        // are what later screens read.
        bulkArray = (requireActivity().application as RiderApplication).getBulkArray()

        initToolbar()

        // Skip-button visibility is changed only when a two-factor config exists and at least one
        // consignment is flagged as changed; otherwise the layout's own visibility stands.
        if (twoFactorConfig(context) != null) {
            val consignments = bulkArray.consignments
            if (consignments.isAnyTwoFactorConfigChanged()) {
                checkForSkipOption()
            }
        }
        requireView().findViewById<LinearLayout>(R.id.drsImagePlaceholder).setOnClickListener {
            if (isCameraPermissionsGranted().not()) {
                requestPermissions(permissions, PERMISSION_REQUEST_CODE)
            } else {
                loadCamera()
            }
        }

        requireView().findViewById<Button>(R.id.btnSaveDRSProof).setOnclickListenerWithDebounce {
            // Only the first consignment's isDrsTaken flag is set; the image path goes on the
            // batch as a whole.
            bulkArray.drsImagePath = imageLocalPath
            bulkArray.consignments[0].isDrsTaken = true
            // loadNextFragment gets this screen's TAG to decide which screen follows.
            loadNextFragment(lifecycleActivity as RiderActivity, TAG)
        }

        requireView().findViewById<Button>(R.id.btnSkipDrsProof).setOnclickListenerWithDebounce {
            // Skipping records that no photo was taken but leaves drsImagePath as it was.
            bulkArray.consignments[0].isDrsTaken = false
            loadNextFragment(lifecycleActivity as RiderActivity, TAG)
        }
    }

    private fun checkForSkipOption() {
        // A mandatory screen hides the skip button, so the rider can only leave by saving a photo
        // or going back.
        if (isCurrentScreenMandatory(lifecycleActivity as RiderActivity, TAG)) {
            requireView().findViewById<Button>(R.id.btnSkipDrsProof).visibility = View.GONE
        } else {
            requireView().findViewById<Button>(R.id.btnSkipDrsProof).visibility = View.VISIBLE
        }
    }

    private fun initToolbar() {
        requireView().findViewById<Toolbar>(R.id.toolbar).apply {
            findViewById<TextView>(R.id.tv_toolbar_label).text = "Add DRS"
            findViewById<LinearLayout>(R.id.iv_toolbar_back).setOnClickListener { onBackPressed() }
        }
    }


    /**
     * Returns true only when camera access is granted and, below Android 10, storage too. Returns
     * false when the fragment has no activity.
     */
    private fun isCameraPermissionsGranted(): Boolean {
        permissions = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
        )
        lifecycleActivity?.let {
            val result = ContextCompat.checkSelfPermission(it, permissions[0])
            val result1 = ContextCompat.checkSelfPermission(it, permissions[1])
            // Storage counts only before Android 10; newer systems never grant it.
            return result1 == PackageManager.PERMISSION_GRANTED && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || result == PackageManager.PERMISSION_GRANTED)
        } ?: return false
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {
                // If grantResults has fewer than two entries, grantResults[1] throws; the catch
                // reports it and the camera stays closed.
                try {
                    // Results are read by index in the same order as the permissions array:
                    // storage first, then camera; storage counts only before Android 10.
                    if (grantResults.isNotEmpty() && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || grantResults[0] == PackageManager.PERMISSION_GRANTED) && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        loadCamera()
                    } else {
                        // On denial the camera is not opened; a tap on the placeholder asks again.
                        showToast("Camera permission denied")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
                }
                return
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun loadCamera() {
        // Any earlier live photo is dropped, so a retake launches the camera again.
        if (photo != null && photo?.isRecycled == false) {
            photo = null
        }
        if (photo == null) {
            if (CameraUtils.isCameraAvailable()) {
                // The local URI is kept so its path can be decoded later, while the camera
                // receives the sharing form of it.
                uriSavedImage = ImageUtility.generateNewImageUri(context)
                val sharingUri = ImageUtility.getFileSharingUri(uriSavedImage, context)
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, sharingUri)
                lifecycleActivity?.let {
                    // Every activity that can handle the capture intent gets read and write
                    // access, so whichever camera app opens can write to the URI.
                    val resInfoList = it.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                    for (resolveInfo in resInfoList) {
                        val packageName = resolveInfo.activityInfo.packageName
                        it.grantUriPermission(packageName, sharingUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                }
                // The result comes back to onActivityResult under CAMERA_REQUEST.
                startActivityForResult(intent, CAMERA_REQUEST)
            } else {
                RiderUtils.showSimpleAlert(
                        lifecycleActivity as Activity?,
                        getString(R.string.camera_failure_title),
                        getString(R.string.camera_failure_msg)
                )
            }
        }
    }

    /**
     * Clears the first consignment's flag and removes this fragment only while it is visible, but
     * returns TAG in either case.
     */
    override fun onBackPressed(): String {
        if (isVisible) {
            bulkArray.consignments[0].isDrsTaken = false
            removeSelf(lifecycleActivity as RiderActivity, this)
        }
        return TAG
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            try {
                // With no stored values the bounds are 600 by 600 pixels and the quality is 85.
                maxHeight = RiderUtils.getSharedPrefs(lifecycleActivity as Activity?).getInt("poc_image_height", 600)
                maxWidth = RiderUtils.getSharedPrefs(lifecycleActivity as Activity?).getInt("poc_image_width", 600)
                compressionQuality = RiderUtils.getSharedPrefs(lifecycleActivity as Activity?).getInt("poc_image_quality", 85)

                uriSavedImage?.let {
                    // decodeFile returns null when the path can't be decoded; in that case photo
                    // stays null and no scaling happens.
                    photo = BitmapFactory.decodeFile(it.path)
                    photo?.let {
                        scaleCompressAndStoreImage(maxHeight, maxWidth, compressionQuality)
                    }
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                FirebaseCrashlyticsManager.reportNonFatalExceptions(throwable)
            }
        }
    }

    /**
     * Fits the photo inside maxWidth by maxHeight while keeping its aspect ratio. For example,
     * 1200x1600 against 600x600 has a ratio of 0.75, which is below 1.0, so the result is 450x600.
     * A 2000x1000 photo has a ratio of 2, which is above 1.0, so the result is 600x300. A photo
     * that already fits keeps its size.
     */
    private fun scaleCompressAndStoreImage(maxHeight: Int, maxWidth: Int, compressionQuality: Int) {
        var photoWidth = 0
        var photoHeight = 0
        photo?.let {
            photoWidth = it.width
            photoHeight = it.height
        }
        val imageAspectRatio: Float = photoWidth.toFloat() / photoHeight
        val canvasAspectRatio: Float = maxWidth.toFloat() / maxHeight
        if (photoHeight > maxHeight || photoWidth > maxWidth) {
            if (imageAspectRatio < canvasAspectRatio) {
                photoWidth = (maxHeight.toFloat() / photoHeight * photoWidth).toInt()
                photoHeight = maxHeight
            } else if (imageAspectRatio > canvasAspectRatio) {
                photoHeight = (maxWidth.toFloat() / photoWidth * photoHeight).toInt()
                photoWidth = maxWidth
            } else {
                photoHeight = maxHeight
                photoWidth = maxWidth
            }
        }

        val localUri = uriSavedImage
        if (localUri != null) {
            // Glide reloads the image from the URI rather than reusing photo, then sizes it to the
            // computed bounds with fitCenter.
            Glide.with(requireActivity())
                .asBitmap()
                .load(localUri)
                .override(photoWidth, photoHeight)
                .fitCenter()
                .into(object : CustomTarget<Bitmap?>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                        // Dismisses any simple progress dialog before the result is used.
                        RiderUtils.removeSimpleProgressDialog()
                        imageLocalPath = localUri.path
                        photo = resource
                        // Overwrites the captured file at the same path with the resized,
                        // compressed bitmap, so the path saved in bulkArray points to the reduced
                        // image.
                        RiderUtils.saveBitmapToFile(resource, imageLocalPath, compressionQuality)
                        // View updates are skipped when the fragment isn't visible; imageLocalPath
                        // and the file are still set.
                        if (isVisible) {
                            lifecycleActivity?.let {
                                requireView().findViewById<ImageView>(R.id.ivCapturedImage).setImageBitmap(photo)
                                requireView().findViewById<LinearLayout>(R.id.drsImagePlaceholder).visibility = View.GONE
                                requireView().findViewById<Button>(R.id.btnSaveDRSProof).isEnabled = true
                                requireView().findViewById<Button>(R.id.btnSaveDRSProof).setBackgroundColor(resources.getColor(R.color.Secondary))
                            }
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // Do Nothing
                    }
                })
        }
    }

    override fun onResume() {
        super.onResume()
        // A hidden placeholder means a photo has been shown, so it acts as the flag that enables
        // the save button; otherwise the button stays disabled and grey.
        if (requireView().findViewById<LinearLayout>(R.id.drsImagePlaceholder).visibility == View.GONE) {
            requireView().findViewById<Button>(R.id.btnSaveDRSProof).isEnabled = true
            requireView().findViewById<Button>(R.id.btnSaveDRSProof).setBackgroundColor(resources.getColor(R.color.Secondary))
        } else {
            requireView().findViewById<Button>(R.id.btnSaveDRSProof).isEnabled = false
            requireView().findViewById<Button>(R.id.btnSaveDRSProof).setBackgroundColor(resources.getColor(R.color.gray))
        }
    }

    /**
     * True when at least one consignment has isTwoFactorConfigChanged set; an empty list gives
     * false.
     */
    fun ArrayList<Consignment>.isAnyTwoFactorConfigChanged(): Boolean {
        return any { it.isTwoFactorConfigChanged }
    }
}
