/*
 * Lets a rider photograph the delivery premise as proof and records whether that proof was taken.
 * A tap on the placeholder checks camera permissions (and storage before Android 10), asks for
 * them if needed, and then starts a camera app that writes to a newly made file URI. When the
 * result returns, the full-size file is decoded, scaled to fit limits kept in shared preferences,
 * reloaded through Glide at that size and written back to the same path. Save stores that path and
 * sets the premise flag on the application-wide BulkArray; Skip and Back clear the flag.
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

class PremiseProofFragment : RiderFragment() {

    /**
     * Filled by isCameraPermissionsGranted, so that check must run before the permission request
     * reads this array.
     */
    private lateinit var permissions: Array<String>
    private var maxHeight = 0
    private var maxWidth = 0
    /**
     * Holds the decoded capture, and after resizing it holds the Glide result shown in the
     * ImageView.
     */
    var photo: Bitmap? = null
    /**
     * Capture target shared between loadCamera, which creates it, and onActivityResult and
     * scaleCompressAndStoreImage, which read it.
     */
    private var uriSavedImage: Uri? = null
    private var compressionQuality = 0
    private lateinit var bulkArray: BulkArray

    /**
     * Stays null until a resized image has been written, and is what Save copies into BulkArray.
     */
    var imageLocalPath: String? = null

    companion object {
        fun newInstance(): PremiseProofFragment = PremiseProofFragment()

        private const val PERMISSION_REQUEST_CODE = 127
        /**
         * Evaluates to 128, one above the permission code, so the two callbacks can tell their
         * requests apart.
         */
        private const val CAMERA_REQUEST = PERMISSION_REQUEST_CODE + 1
        val TAG: String = PremiseProofFragment::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_premise_proof, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()

        // Comes from the Application, so choices made here are seen by the screens
        // loadNextFragment opens afterwards.
        bulkArray = (requireActivity().application as RiderApplication).bulkArray

        // The skip check runs only when a two-factor config exists and at least one consignment
        // reports that its config changed.
        twoFactorConfig(context)?.apply {
            bulkArray.consignments.takeIf { it.isAnyTwoFactorConfigChanged() }?.run {
                checkForSkipOption()
            }
        }

        // isCameraPermissionsGranted runs first here, and it also fills the permissions array used
        // by requestPermissions.
        requireView().findViewById<LinearLayout>(R.id.premiseImagePlaceholder).setOnClickListener {
            if (!isCameraPermissionsGranted()) {
                requestPermissions(permissions, PERMISSION_REQUEST_CODE)
            } else {
                loadCamera()
            }
        }
        // Only the first consignment is flagged, so this handler assumes the list is not empty;
        // onResume keeps this button disabled until an image has replaced the placeholder.
        requireView().findViewById<Button>(R.id.btnSavePremiseProof).setOnclickListenerWithDebounce {
            bulkArray.premiseImagePath = imageLocalPath
            bulkArray.consignments[0].isPremiseTaken = true
            loadNextFragment(getLifecycleActivity() as RiderActivity, TAG)
        }
        // Skipping sets the flag to false and leaves premiseImagePath as it was.
        requireView().findViewById<Button>(R.id.btnSkipPremiseProof).setOnclickListenerWithDebounce {
            bulkArray.consignments[0].isPremiseTaken = false
            loadNextFragment(getLifecycleActivity() as RiderActivity, TAG)
        }
    }

    /**
     * When the screen is mandatory the Skip button is hidden; otherwise Save is made visible.
     */
    private fun checkForSkipOption(){
        if ((getLifecycleActivity() as RiderActivity).isCurrentScreenMandatory(TAG)) {
            requireView().findViewById<Button>(R.id.btnSkipPremiseProof).visibility = View.GONE
        } else {
            requireView().findViewById<Button>(R.id.btnSavePremiseProof).visibility = View.VISIBLE
        }
    }

    /**
     * The toolbar back control calls the same onBackPressed that the activity uses, so both paths
     * clear the premise flag.
     */
    private fun initToolbar() {
        requireView().findViewById<Toolbar>(R.id.toolbar)
            .findViewById<TextView>(R.id.tv_toolbar_label).text = "Add Image of Premise"
        requireView().findViewById<Toolbar>(R.id.toolbar)
            .findViewById<LinearLayout>(R.id.iv_toolbar_back).setOnClickListener {
                onBackPressed()

            }
    }

    private fun isCameraPermissionsGranted(): Boolean {
        permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )

        // With no activity attached, the check falls through and reports false.
        getLifecycleActivity()?.let { lifecycleActivity ->
            val writeExternalStorage =
                ContextCompat.checkSelfPermission(lifecycleActivity, permissions[0])
            val permission = ContextCompat.checkSelfPermission(lifecycleActivity, permissions[1])
            // Storage counts only before Android 10; newer systems never grant it.
            return permission == PackageManager.PERMISSION_GRANTED && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || writeExternalStorage == PackageManager.PERMISSION_GRANTED)
        }
        return false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> try {
                // Results come in the order they were requested: storage first, then camera. Both
                // must be granted, storage only before Android 10. On denial the rider is told,
                // and a tap on the placeholder asks again.
                if (grantResults.isNotEmpty() && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || grantResults[0] == PackageManager.PERMISSION_GRANTED) && grantResults[1] == PackageManager.PERMISSION_GRANTED
                ) {
                    loadCamera()
                } else {
                    showToast("Camera permission denied")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * When a camera is available, a fresh URI is created for each capture, so an earlier file is
     * never reused as the target.
     */
    private fun loadCamera() {
        // A live bitmap is dropped here so the capture below can start.
        if (photo != null && !photo!!.isRecycled) {
            photo = null
        }
        if (photo == null) {
            if (CameraUtils.isCameraAvailable()) {
                uriSavedImage = ImageUtility.generateNewImageUri(context)
                // The camera app gets a shareable form of the URI, while uriSavedImage keeps the
                // form whose path is later decoded.
                val fileSharingUri = ImageUtility.getFileSharingUri(uriSavedImage, context)
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileSharingUri)
                // Read and write access is granted to every activity that can handle the capture
                // intent, because the system may pick any of them to write the photo.
                getLifecycleActivity()?.let { lifecycleActivity ->
                    val list = lifecycleActivity.packageManager.queryIntentActivities(
                        takePictureIntent,
                        PackageManager.MATCH_DEFAULT_ONLY
                    )
                    for (resolveInfo in list) {
                        val packageName = resolveInfo.activityInfo.packageName
                        lifecycleActivity.grantUriPermission(
                            packageName,
                            fileSharingUri,
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                    }
                }
                // The result comes back in onActivityResult with CAMERA_REQUEST. If the rider
                // cancels, the request is ignored and the placeholder stays in place.
                startActivityForResult(takePictureIntent, CAMERA_REQUEST)
            } else {
                RiderUtils.showSimpleAlert(
                    getLifecycleActivity(),
                    getString(R.string.camera_failure_title),
                    getString(R.string.camera_failure_msg)
                )
            }
        }
    }

    /**
     * Back clears the premise flag and removes this fragment only while it is visible, and TAG is
     * returned in both cases.
     */
    override fun onBackPressed(): String {
        if (isVisible) {
            bulkArray.consignments[0].isPremiseTaken = false
            removeSelf(getLifecycleActivity() as RiderActivity, this)
        }
        return TAG
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            try {
                // Limits are read again on each result, with defaults of 600 by 600 pixels and
                // quality 85 when the preferences hold no values.
                maxHeight =
                    RiderUtils.getSharedPrefs(getLifecycleActivity()).getInt("poc_image_height", 600
                    )
                maxWidth =
                    RiderUtils.getSharedPrefs(getLifecycleActivity()).getInt("poc_image_width", 600
                    )
                compressionQuality =
                    RiderUtils.getSharedPrefs(getLifecycleActivity()).getInt("poc_image_quality", 85
                    )
                if (uriSavedImage != null) {
                    // The whole file is decoded at full resolution, only so its dimensions can be
                    // measured before resizing.
                    photo = BitmapFactory.decodeFile(uriSavedImage?.path)
                    photo?.run {
                        scaleCompressAndStoreImage(maxHeight, maxWidth, compressionQuality)
                    }
                }
            } catch (e: Throwable) {
                // Throwable is caught, so errors such as running out of memory while decoding are
                // logged and reported instead of crashing the screen.
                e.printStackTrace()
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    }
    /**
     * The full-size bitmap in photo must be set before this call, since its width and height
     * decide the target size.
     */
    private fun scaleCompressAndStoreImage(
        maxHeight: Int,
        maxWidth: Int,
        compressionQuality: Int
    ) {
        photo?.run {
            var scaledImageWidth = width
            var scaledImageHeight = height
            // The two ratios decide which side reaches its limit first, so the image keeps its
            // shape.
            val imageAspectRatio = scaledImageWidth.toFloat() / scaledImageHeight
            val desiredAspectRatio = maxWidth.toFloat() / maxHeight

            // Example with 600 by 600 limits: a 4000 by 3000 image has ratio 1.33 against 1.0, so
            // width becomes 600 and height becomes 600 / 4000 * 3000 = 450. A 3000 by 4000 image
            // becomes 450 by 600. A 500 by 400 image is within both limits and keeps its size.
            when {
                scaledImageHeight > maxHeight || scaledImageWidth > maxWidth -> when {
                    imageAspectRatio < desiredAspectRatio -> {
                        scaledImageHeight = maxHeight
                        scaledImageWidth = (scaledImageHeight / height.toFloat() * width).toInt()
                    }
                    imageAspectRatio > desiredAspectRatio -> {
                        scaledImageWidth = maxWidth
                        scaledImageHeight = (scaledImageWidth / width.toFloat() * height).toInt()
                    }
                    else -> {
                        scaledImageHeight = maxHeight
                        scaledImageWidth = maxWidth
                    }
                }
            }
            // Glide reloads the file instead of scaling the bitmap in memory. With fitCenter it
            // fits the picture inside the computed box.
            uriSavedImage?.run {
                Glide.with(requireActivity())
                    .asBitmap()
                    .load(uriSavedImage)
                    .override(scaledImageWidth, scaledImageHeight)
                    .fitCenter()
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onLoadCleared(placeholder: Drawable?) {}

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            RiderUtils.removeSimpleProgressDialog()

                            // Here path is the capture URI's path, so the resized image replaces
                            // the camera's full-size file at the same location.
                            imageLocalPath = path
                            photo = resource

                            // The compression quality read from preferences decides the file size
                            // of the stored proof.
                            RiderUtils.saveBitmapToFile(resource, imageLocalPath, compressionQuality)

                            // The load can finish after the fragment has been detached, so the
                            // view is updated only while the fragment is visible and attached.
                            if (isVisible && getLifecycleActivity() != null) {
                                requireView().findViewById<ImageView>(R.id.ivCapturedImage)
                                    .setImageBitmap(photo)
                                requireView().findViewById<LinearLayout>(R.id.premiseImagePlaceholder)
                                    .visibility =
                                    View.GONE
                                requireView().findViewById<Button>(R.id.btnSavePremiseProof).isEnabled =
                                    true
                                requireView().findViewById<Button>(R.id.btnSavePremiseProof)
                                    .setBackgroundColor(
                                        resources.getColor(
                                            R.color.Secondary))
                            }
                        }
                    })
            }
        }
    }
    /**
     * The enabled state is rebuilt from the placeholder's visibility, so Save is active only after
     * a captured image has hidden the placeholder.
     */
    override fun onResume() {
        super.onResume()
        if (requireView().findViewById<LinearLayout>(R.id.premiseImagePlaceholder).visibility == View.GONE) {
            requireView().findViewById<Button>(R.id.btnSavePremiseProof).isEnabled = true
            requireView().findViewById<Button>(R.id.btnSavePremiseProof)
                .setBackgroundColor(resources.getColor(R.color.Secondary))
        } else {
            requireView().findViewById<Button>(R.id.btnSavePremiseProof).isEnabled = false
            requireView().findViewById<Button>(R.id.btnSavePremiseProof)
                .setBackgroundColor(resources.getColor(R.color.gray))
        }
    }
    /**
     * Returns false for an empty list, and true as soon as one consignment reports a changed
     * two-factor config.
     */
    fun ArrayList<Consignment>.isAnyTwoFactorConfigChanged(): Boolean {
        return any { it.isTwoFactorConfigChanged }
    }
}
