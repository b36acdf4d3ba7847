/*
 * Provides a Glide bitmap transformation that rotates an image by a fixed quarter-turn amount
 * taken from ImageRotation. The rotation becomes an EXIF orientation constant, which Glide's
 * rotateImageExif uses to rotate the bitmap with the pool. equals, hashCode and the disk cache key
 * all depend on the rotation. Glide therefore keeps transformations with different rotations apart
 * and reuses cached results for equal ones.
 */
package com.garlafen.dtdc.riderapp.utils

import android.graphics.Bitmap
import androidx.exifinterface.media.ExifInterface
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

object ImageManager {

    enum class ImageRotation {
        NORMAL, UPSIDE_DOWN, LEFT, RIGHT
    }

    class ImageRotationTransformation(private val imageRotation: ImageRotation) :
        BitmapTransformation() {

        override fun transform(
            pool: BitmapPool,
            toTransform: Bitmap,
            outWidth: Int,
            outHeight: Int,
        ): Bitmap {
            // outWidth and outHeight are ignored, so only the rotation decides the output, and
            // NORMAL asks for no rotation.
            return TransformationUtils.rotateImageExif(
                pool,
                toTransform,
                getExifOrientation(imageRotation)
            )
        }

        /**
         * Writes the rotation to the key, so cached results are told apart by rotation.
         */
        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update((javaClass.name + imageRotation.name).toByteArray(Charsets.UTF_8))
        }

        override fun equals(other: Any?): Boolean =
            other is ImageRotationTransformation && other.imageRotation == imageRotation

        /**
         * Multiplies the class-name hash by 31 and adds the ordinal, e.g. RIGHT adds 3, so the
         * four rotations get distinct hashes that agree with equals.
         */
        override fun hashCode(): Int = javaClass.name.hashCode() * 31 + imageRotation.ordinal

        /**
         * Returns the EXIF orientation constant, which rotateImageExif maps to an angle;
         * LEFT maps to ROTATE_90, RIGHT to ROTATE_270.
         */
        fun getExifOrientation(imageRotation: ImageRotation): Int {
            return when (imageRotation) {
                ImageRotation.NORMAL -> ExifInterface.ORIENTATION_NORMAL
                ImageRotation.LEFT -> ExifInterface.ORIENTATION_ROTATE_90
                ImageRotation.UPSIDE_DOWN -> ExifInterface.ORIENTATION_ROTATE_180
                ImageRotation.RIGHT -> ExifInterface.ORIENTATION_ROTATE_270
            }
        }
    }
}
