/*
 * Shows a live back-camera preview, takes a photo on tap and reports the outcome to the rest of
 * the app as a CameraResultEvent on the default EventBus. The shared camera field is opened by
 * startCamera, which runs from onViewCreated, onResume or a retry. It is released and nulled in
 * onPause, onDestroyView, onBackPressed and when a BookingPhotoTakenEvent arrives. The event
 * subscription starts in onCreateView and ends in onDestroyView. After a capture, a true
 * RiderUtils.randomFunc() posts success with the photo path; otherwise the user is offered a retry
 * once and then manual entry, which posts a failed result.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.events.BookingPhotoTakenEvent;
import com.garlafen.dtdc.riderapp.events.CameraResultEvent;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.CameraUtils;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.camera.CameraPictureCallback;
import com.garlafen.dtdc.riderapp.utils.camera.CameraPreview;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CameraFragment extends RiderFragment {
    public static final String TAG = "CameraFragment";

    @BindView(R.id.fl_camera_preview)
    FrameLayout cameraPreviewLayout;
    @BindView(R.id.fl_camera_parent)
    FrameLayout cameraPreviewParent;

    private Unbinder unbinder;

    private RiderActivity activity;
    private RiderApplication application;
    /**
     * Counts failed captures in onBookingPhotoTaken; it is only ever incremented, so the retry
     * dialog is offered at most once per instance.
     */
    private int photoRetryCount = 0;

    /**
     * Null whenever no camera is held; every release path sets it back to null, which is what
     * onResume checks before reopening.
     */
    private Camera camera;

    public static CameraFragment newInstance() {
        return new CameraFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The fragment is kept across configuration changes, so fields such as photoRetryCount
            // survive a rotation.
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                // The reference is replaced on every attach, so a retained instance always uses the
                // current activity.
                activity = (RiderActivity) context;
                application = (RiderApplication) getLifecycleActivity().getApplication();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            switchToLandscape(activity);
            // onCreateView can run again on this retained instance, and EventBus throws if the
            // same subscriber registers twice, so registration is checked first.
            if (EventBus.getDefault().isRegistered(this)) {
                Log.e(TAG, "already registered event bus for " + this);
            } else {
                EventBus.getDefault().register(this);
                Log.e(TAG, "registering event bus for " + this);
            }
            return inflater.inflate(R.layout.fragment_camera, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            // A null view means the framework skips onViewCreated, so the camera is not started
            // and unbinder stays null.
            return null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // application is only set in onAttach when the context is a RiderActivity, so it is
            // filled here if that did not happen.
            if (application == null) {
                application = (RiderApplication) getLifecycleActivity().getApplication();
            }
            unbinder = ButterKnife.bind(this, view);
            // startCamera uses the bound preview layouts, so it must run after ButterKnife.bind.
            startCamera();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }
    }

    /**
     * Opens the back-facing camera, turns on auto focus where supported, rotates the preview to
     * match the display and puts a fresh CameraPreview into the layout. Without camera hardware
     * only a toast is shown and camera stays null; any exception after that point is reported and
     * swallowed.
     */
    void startCamera() {
        if (CameraUtils.checkCameraHardware(activity)) {
            cameraPreviewParent.setVisibility(View.VISIBLE);
            try {
                // Create an instance of Camera
                camera = Camera.open(findBackFacingCamera());

                Camera.Parameters parameters = camera.getParameters();
                List<String> focusModes = parameters.getSupportedFocusModes();
                // Camera.setParameters throws on unsupported values, so auto focus is only applied
                // when the device lists it.
                if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    camera.setParameters(parameters);
                }
                // The same back-facing id is looked up again to read its sensor orientation.
                camera.setDisplayOrientation(getCameraDisplayOrientation(findBackFacingCamera()));
                // Create the preview view and show it in the preview layout.
                CameraPreview cameraPreview = new CameraPreview(activity, camera);
                // Clearing first stops a restart from a retry or from onResume from stacking a
                // second preview on top of the old one.
                cameraPreviewLayout.removeAllViews();
                cameraPreviewLayout.addView(cameraPreview);

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        } else {
            showToast("Camera not available in phone");
        }
    }

    /**
     * Returns the index of the first camera reporting CAMERA_FACING_BACK, or -1 when none does;
     * for example, with a front camera at 0 and a back camera at 1 it returns 1.
     */
    private static int findBackFacingCamera() {
        int cameraId = -1;
        //Search for the back facing camera
        //get the number of cameras
        int numberOfCameras = Camera.getNumberOfCameras();
        //for every camera check
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                Log.d(TAG, "Camera found");
                break;
            }
        }
        return cameraId;
    }

    /**
     * Handles the end of a capture: the camera is released first so a retry can reopen it through
     * startCamera, and the loader shown in onClick is removed before either outcome.
     */
    @Subscribe
    public void onBookingPhotoTaken(BookingPhotoTakenEvent bookingPhotoTakenEvent) {
        try {
            if (null != camera) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
            RiderUtils.removeLoader(activity);
            if (RiderUtils.randomFunc()) {
                pushCameraResultEvent(bookingPhotoTakenEvent.getPhotoPath(), true);
            } else {
                photoRetryCount++;
                // Example: the first failure raises the count to 1, which is below 2, so the retry
                // dialog reopens the camera; a second failure raises it to 2 and the dialog leads
                // to manual entry.
                if (photoRetryCount < 2) {
                    RiderUtils.showDialog(activity, "Failed Image Capture", "Image could not be captured, Please retry!!!", reAttemptListner);
                } else {
                    RiderUtils.showDialog(activity, "Failed Image Capture", "Image could not be captured, Please enter manually!!!", manualEntryListener);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }
    }

    /**
     * Runs startCamera again; the camera was released and nulled in onBookingPhotoTaken, so a new
     * instance is opened.
     */
    DialogInterface.OnClickListener reAttemptListner = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(final DialogInterface dialog, final int which) {
            startCamera();
        }
    };

    /**
     * Reports a failed capture with no photo path and closes this screen.
     */
    DialogInterface.OnClickListener manualEntryListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(final DialogInterface dialog, final int which) {
            pushCameraResultEvent(null, false);
        }
    };

    /**
     * Posts the result and then leaves through onBackPressed, which also releases the camera if
     * one is still held.
     */
    private void pushCameraResultEvent(String photoPath, boolean isPhotoTaken) {
        CameraResultEvent cameraResultEvent = new CameraResultEvent();
        cameraResultEvent.setPhotoPath(photoPath);
        cameraResultEvent.setSuccess(isPhotoTaken);
        EventBus.getDefault().post(cameraResultEvent);
        onBackPressed();
    }

    /**
     * Shows the loader and starts a capture; CameraPictureCallback receives the JPEG data, and the
     * loader is removed in onBookingPhotoTaken.
     */
    @OnClick({R.id.iv_click_photo})
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.iv_click_photo:
                    RiderUtils.showLoader(activity);
                    camera.takePicture(null, null,
                            new CameraPictureCallback(activity));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }
    }

    /**
     * Converts the display rotation to degrees and subtracts it from the camera's sensor
     * orientation; adding 360 before the modulo keeps the result between 0 and 359.
     */
    public int getCameraDisplayOrientation(int id) {
        android.hardware.Camera.CameraInfo info =
                new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(id, info);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        // Example: sensor orientation 90 with the display at ROTATION_270 gives (90 - 270 + 360) %
        // 360 = 180; at ROTATION_90 it gives 0.
        return (info.orientation - degrees + 360) % 360;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens the camera released in onPause while the view is still bound.
        if (null == camera && cameraPreviewLayout != null) {
            startCamera();
        }
    }

    @Override
    public void onPause() {
        // Releasing on pause frees the camera for other apps. The preview is reopened in
        // onResume while the view is bound.
        if (null != camera) {
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // unbinder is null when binding never ran, for example when onCreateView returned null.
        if (unbinder != null) unbinder.unbind();
        if (null != camera) {
            camera.release();
            camera = null;
        }
        // Ends the subscription started in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    /**
     * Releases the camera before leaving; when visible it removes itself and returns the
     * fragment_complete_business_pickup_tag string, otherwise the superclass decides the result.
     */
    @Override
    public String onBackPressed() {
        if (null != camera) {
            camera.release();
            camera = null;
        }
        if (isVisible()) {
            removeSelf((RiderActivity) getLifecycleActivity(), CameraFragment.this);
            return getString(R.string.fragment_complete_business_pickup_tag);
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports this screen to the activity under the name "Camera Fragment" together with TAG.
        if (getLifecycleActivity() != null)
            ((RiderActivity) getLifecycleActivity()).setCurrentScreen(getLifecycleActivity(), "Camera Fragment", TAG);
    }
}
