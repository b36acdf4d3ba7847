package com.garlafen.dtdc.riderapp.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

/**
 * Camera checks made before a capture: whether the device has a camera at all, and whether a
 * camera can be opened right now (another app may be holding it).
 */
@SuppressWarnings("deprecation")
public class CameraUtils {

    /**
     * True when the device declares any camera.
     */
    public static boolean checkCameraHardware(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /**
     * True when a camera can be opened now. The camera is opened and released at once; opening
     * fails when there is none or when another app holds it, and the capture intent would then
     * fail too.
     */
    public static boolean isCameraAvailable() {
        // The camera is released in finally even when returning true, so this check never leaves
        // it held. A throw from open, as when the camera is busy, counts as unavailable.
        Camera camera = null;
        try {
            camera = Camera.open();
            // Camera.open() returns null on devices with no back-facing camera; try the first one
            if (camera == null && Camera.getNumberOfCameras() > 0) {
                camera = Camera.open(0);
            }
            return camera != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }
}
