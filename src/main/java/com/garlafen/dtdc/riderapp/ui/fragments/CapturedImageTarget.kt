/*
 * Takes the bitmap Glide produces after the proof photo is resized and stores it, and its path, on
 * the owning PickupAttemptProofFragment. It then writes the bitmap back to that path at the given
 * compression quality. If the fragment is still visible and attached, it also shows the image,
 * hides the placeholder and enables the complete button.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.utils.RiderUtils

class CapturedImageTarget(private val uri: Uri, private val fragment: PickupAttemptProofFragment, private val compressionQuality: Int) :
    CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        RiderUtils.removeSimpleProgressDialog()
        fragment.imageLocalPath = uri.path
        fragment.photo = resource
        // Saves the resized bitmap to uri's path, replacing the file already there.
        RiderUtils.saveBitmapToFile(
            resource,
            fragment.imageLocalPath,
            compressionQuality
        )
        if (fragment.isVisible && fragment.lifecycleActivity != null) {
            fragment.requireView().findViewById<ImageView>(R.id.ivCapturedImage).setImageBitmap(fragment.photo)
            fragment.requireView().findViewById<LinearLayout>(R.id.imagePlaceholder).visibility = View.GONE
            fragment.requireView().findViewById<Button>(R.id.btnCompletePickup).isEnabled = true
            fragment.requireView().findViewById<Button>(R.id.btnCompletePickup).setBackgroundColor(fragment.resources.getColor(R.color.Secondary))
        }
    }

    /**
     * The bitmap is not released here because fragment.photo still refers to it.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}

}
