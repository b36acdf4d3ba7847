/*
 * Receives the bytes of a captured picture, writes them to a new file at the path given by
 * ImageUtility.generateNewImageUri, then posts a BookingPhotoTakenEvent with that path on the
 * default EventBus. If the write fails, the exception is reported to Crashlytics as non-fatal and
 * no event is posted.
 */
package com.garlafen.dtdc.riderapp.utils.camera;

import android.content.Context;
import android.hardware.Camera;
import android.net.Uri;

import com.garlafen.dtdc.riderapp.events.BookingPhotoTakenEvent;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.image.ImageUtility;

import java.io.File;
import java.io.FileOutputStream;

import org.greenrobot.eventbus.EventBus;

public class CameraPictureCallback implements Camera.PictureCallback {

    private final Context context;

    public CameraPictureCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        Uri newImageUri = ImageUtility.generateNewImageUri(context);

        // write the image bytes
        File pictureFile = new File(newImageUri.getPath());
        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            fos.write(data);
            fos.close();

            // Posted only after the bytes are written and the stream closed, so subscribers can
            // read the complete file at this path.
            BookingPhotoTakenEvent event = new BookingPhotoTakenEvent(newImageUri.getPath());
            EventBus.getDefault().post(event);

        } catch (Exception e) {
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }
}
