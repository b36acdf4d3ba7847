package com.garlafen.dtdc.riderapp.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File helpers for the proof photos: a fresh file for each capture (handed to the camera app
 * through the FileProvider), saving a bitmap such as the signature, and deleting files once they
 * have been uploaded.
 */
public class ImageUtility {

    private static final String TAG = "ImageUtility";
    // Photos sit beside the app's other files, in the Rider folder on external storage
    private static final String IMAGES_DIR = "Images/";
    // Must match the FileProvider authority declared in the manifest
    private static final String FILE_PROVIDER_AUTHORITY = "unique_authority";

    /**
     * Returns a file: URI for a new, not yet existing JPEG file. Callers read its getPath() after
     * the capture, so the URI always carries the plain file path.
     */
    public static Uri generateNewImageUri(Context context) {
        // The parts are joined by plain string concatenation, so no separator is added between
        // them.
        File imagesDir = new File(RiderUtils.getExternalStorageObject().getPath() + Const.RIDER_FILES_DIR + IMAGES_DIR);
        // A failed mkdirs is only logged; the URI is still returned, and a later write to it fails
        // (savePicture then returns null).
        if (!imagesDir.exists() && !imagesDir.mkdirs()) {
            Log.d(TAG, "could not create " + imagesDir.getPath());
        }
        // The millisecond stamp keeps two captures in one step (first and second proof) apart
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.ENGLISH).format(new Date());
        File imageFile = new File(imagesDir, "IMG_" + timeStamp + ".jpg");
        // Only the name is chosen here; the file itself is not created.
        return Uri.fromFile(imageFile);
    }

    /**
     * Turns a file: URI from generateNewImageUri into a content: URI that another app (the camera)
     * may write to.
     */
    public static Uri getFileSharingUri(Uri fileUri, Context context) {
        // FileProvider throws IllegalArgumentException when the file lies outside the paths
        // configured for this authority.
        return FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, new File(fileUri.getPath()));
    }

    /**
     * Writes the bitmap as a JPEG into a new image file and returns that file's URI, or null when
     * the write fails.
     */
    public static Uri savePicture(Context context, Bitmap bitmap) {
        Uri imageUri = generateNewImageUri(context);
        FileOutputStream fos = null;
        try {
            // Each call writes a new file, so earlier saves are never overwritten.
            fos = new FileOutputStream(new File(imageUri.getPath()));
            // Quality 100 is the highest JPEG setting, which gives the largest files.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            return imageUri;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Deletes the file at the path when it exists. A null or empty path is ignored, since callers
     * pass paths that may never have been created (e.g. a failed archive).
     */
    public static boolean deleteFileFromStorage(String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            return false;
        }
        try {
            File file = new File(filePath);
            if (file.exists()) {
                // delete() reports failure by returning false rather than throwing.
                boolean deleted = file.delete();
                Log.d(TAG, "deleted " + filePath + ": " + deleted);
                return deleted;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return false;
    }
}
