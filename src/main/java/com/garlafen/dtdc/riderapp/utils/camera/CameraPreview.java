package com.garlafen.dtdc.riderapp.utils.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

/**
 * Shows the live picture of an already opened camera, for CameraFragment's capture screen. The
 * fragment opens, configures and releases the camera; this view only starts and restarts the
 * preview on its surface.
 */
@SuppressWarnings("deprecation")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "CameraPreview";

    private final Camera camera;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        // Registering here is what makes the preview start; the camera must already be open when
        // the view is attached, because this view never opens it.
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // The surface has to be set before startPreview, or the preview has nowhere to draw.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            // The camera may already be released when the fragment was paused meanwhile
            Log.d(TAG, "Error starting camera preview: " + e.getMessage());
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // No surface means nothing to attach the preview to, so the camera is left alone.
        if (holder.getSurface() == null) {
            return;
        }
        // The preview has to be stopped before the surface is handed over again
        try {
            // An exception here is ignored, so the restart below always runs.
            camera.stopPreview();
        } catch (Exception e) {
            // not started yet
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            Log.d(TAG, "Error restarting camera preview: " + e.getMessage());
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Nothing to do: CameraFragment stops and releases the camera itself
    }
}
