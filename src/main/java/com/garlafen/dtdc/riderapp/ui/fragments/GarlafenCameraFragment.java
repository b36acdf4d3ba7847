/*
 * Captures a photo of a booking address with a CameraView, runs text recognition on it and hands
 * the result to the next booking screen. A tap on the capture button shows a progress dialog and
 * takes a picture. The listener closes the camera, counts the attempt, decodes a bitmap and runs
 * recognition on a new thread. RiderUtils then reports success or failure, which either reopens
 * the camera for a retake or calls moveToConsignmentFlow. That method saves and downsizes the
 * image at the argument file path, then adds the edit-details screen or the OTP screen on top of
 * this one; landscape is forced while the camera is shown and portrait is restored on back press.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;
import com.google.mlkit.vision.text.Text;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.events.BackPressPickupEditEvent;
import com.garlafen.dtdc.riderapp.events.EditPickupConsignmentEvent;
import com.garlafen.dtdc.riderapp.interfaces.ValidImageListener;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.ImageManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.GarlafenCameraFragmentUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class GarlafenCameraFragment extends RiderFragment {
    private RiderActivity activity;
    private RiderApplication application;
    private FirebaseVisionTextRecognizer detector;
    /**
     * Argument key for the target image file, stored as a URI string; its path is where the
     * captured image is written and read back.
     */
    static public String FILE_URI_INTENT = "com.garlafen.riderapp.FILE_URI_INTENT";
    public static final String REFERENCE_NUMBER_TAG = "REFERENCE_NUMBER_TAG";
    private final int orientation_main = 0;
    private ImageButton mCaptureImageButton;
    private CameraView mCameraView;
    private final boolean normalBackPressed = true;
    private Bitmap photo = null;
    private Uri saveImageUri;
    private String imageUrl;
    private boolean fromVirtualCNote;
    private String selectedService = "";
    /**
     * Size limits and JPEG-style quality for the stored image, read from shared preferences in
     * onCreateView with defaults of 800, 800 and 85.
     */
    int maxHeight;
    int maxWidth;
    int compressionQuality;
    /**
     * Number of pictures taken since the view was created; onFailure uses it to stop asking for
     * retakes once it reaches 2.
     */
    private int imageRetakeCount = 0;
    /**
     * Set to true only by the success callback and passed on to the next screen under OCR_SUCCESS.
     */
    private boolean imageDataExtractionSuccess = false;
    public static final String OCR_SUCCESS = "OCR_SUCCESS";
    public static final String SELECTED_SERVICE = "SELECTED_SERVICE";
    public static final String IMAGE_RETAKE_COUNT = "IMAGE_RETAKE_COUNT";
    public static final String FROM_VIRTUAL_CNOTE = "FROM_VIRTUAL_CNOTE";
    public static final String PHONE_NUMBER = "PHONE_FROM_OCR";
    public static final String PINCODE = "PINCODE_FROM_OCR";

    /**
     * int_value is stored as a string under FILE_URI_INTENT and later parsed with Uri.parse, so it
     * must be a URI string for the image file.
     */
    public static GarlafenCameraFragment newInstance(String referenceNumber, String int_value) {
        GarlafenCameraFragment fragment = new GarlafenCameraFragment();
        Bundle bundle = new Bundle();
        bundle.putString(REFERENCE_NUMBER_TAG, referenceNumber);
        bundle.putString(FILE_URI_INTENT, int_value);
        fragment.setArguments(bundle);
        // On-device text recognizer for OCR
        fragment.detector = FirebaseVision.getInstance().getOnDeviceTextRecognizer();
        return fragment;
    }

    /**
     * Passes the image path, OCR outcome, retake count and the extracted pin and phone to the
     * edit-details screen; the timestamp is taken at handoff time.
     */
    public void startEditBookingConsignmentFragment(String pin, String phone) {
        EditBookingConsignmentDetailsFragment editBookingConsignmentDetailsFragment = EditBookingConsignmentDetailsFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION", 0);
        bundle.putString("SCAN_IMAGE_FINALIZED_PATH", imageUrl);
        bundle.putLong("OCR Scanner TimeTaken", System.currentTimeMillis());
        bundle.putBoolean("FROM_EDIT_CN", false);
        bundle.putBoolean(FROM_VIRTUAL_CNOTE, fromVirtualCNote);
        bundle.putString(SELECTED_SERVICE, selectedService);
        bundle.putBoolean(OCR_SUCCESS, imageDataExtractionSuccess);
        bundle.putInt(IMAGE_RETAKE_COUNT, imageRetakeCount);
        bundle.putString(PINCODE, pin);
        bundle.putString(PHONE_NUMBER, phone);
        Log.d("samworking", "startEditBookingConsignmentFragment: " + bundle);
        editBookingConsignmentDetailsFragment.setArguments(bundle);
        // The new screen is added into the same container as this fragment, not replaced, so this
        // fragment stays underneath; nothing is added once the view is gone, and a rider who left
        // the app meanwhile finds the new screen on return.
        if (getLifecycleActivity() == null || getView() == null) {
            return;
        }
        getLifecycleActivity().getSupportFragmentManager().beginTransaction().add(((ViewGroup) getView().getParent()).getId(), editBookingConsignmentDetailsFragment).commitAllowingStateLoss();
    }

    /**
     * Same handoff as the edit-details screen but to the OTP screen, without the virtual C-note
     * flag or selected service.
     */
    private void startOtpScreenFragment(String pin, String phone) {
        BookingOtpFragment bookingOtpFragment = BookingOtpFragment.Companion.newInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION", 0);
        bundle.putString("SCAN_IMAGE_FINALIZED_PATH", imageUrl);
        bundle.putLong("OCR Scanner TimeTaken", System.currentTimeMillis());
        bundle.putBoolean("FROM_EDIT_CN", false);
        bundle.putBoolean(OCR_SUCCESS, imageDataExtractionSuccess);
        bundle.putInt(IMAGE_RETAKE_COUNT, imageRetakeCount);
        bundle.putString(PINCODE, pin);
        bundle.putString(PHONE_NUMBER, phone);
        bookingOtpFragment.setArguments(bundle);
        if (getLifecycleActivity() == null || getView() == null) {
            return;
        }
        getLifecycleActivity().getSupportFragmentManager().beginTransaction().add(((ViewGroup) getView().getParent()).getId(), bookingOtpFragment).commitAllowingStateLoss();
    }

    /**
     * Requires photo and saveImageUri to be non-null. Example with an 800 by 800 limit: a 1536 by
     * 1152 photo has ratio 1.33 above 1.0, so width is limiting and height becomes 800 / 1536 *
     * 1152 = 600; a 1152 by 1536 photo becomes 600 by 800.
     */
    private void scaleCompressAndStoreImage(int maxImgHeight, int maxImgWidth, final int quality) {
        int width = photo.getWidth();
        int height = photo.getHeight();
        float bmpRatio = (float) width / (float) height;
        float maxRatio = (float) maxImgWidth / (float) maxImgHeight;
        // A photo already within both limits keeps its size but is still re-saved at the given
        // quality.
        if (height <= maxImgHeight && width <= maxImgWidth) {
            //If no need to scale
        } else {

            if (bmpRatio < maxRatio) {
                //If height is the limiting side
                width = (int) ((float) maxImgHeight / (float) height * (float) width);
                height = maxImgHeight;

            } else if (bmpRatio > maxRatio) {
                //If width is the limiting side
                height = (int) ((float) maxImgWidth / (float) width * (float) height);
                width = maxImgWidth;

            } else {
                // Equal ratios mean the photo fills the limit box exactly.
                width = maxImgWidth;
                height = maxImgHeight;
            }


        }
        // The computed size keeps the aspect ratio; the scaled image is written back to the same
        // file before this method returns.
        Bitmap bitmap = Bitmap.createScaledBitmap(photo, width, height, true);
        // The file path is re-read from the URI so imageUrl, which the next screen receives,
        // matches the file just written.
        imageUrl = saveImageUri.getPath();
        RiderUtils.saveBitmapToFile(bitmap, imageUrl, quality);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_garlafen_camera, container, false);
        // Landscape is undone by switchToPortrait in onBackPressed.
        switchToLandscape((RiderActivity) getLifecycleActivity());
        if (application == null) {
            application = (RiderApplication) getLifecycleActivity().getApplication();
        }
        // activity is set in onAttach, which runs before onCreateView, so the preferences read
        // here use the attached RiderActivity.
        maxHeight = RiderUtils.getSharedPrefs(activity).getInt("booking_address_img_max_height", 800);
        maxWidth = RiderUtils.getSharedPrefs(activity).getInt("booking_address_img_max_width", 800);
        compressionQuality = RiderUtils.getSharedPrefs(activity).getInt("booking_address_img_quality", 85);
        // Each new view starts a fresh retake allowance.
        imageRetakeCount = 0;
        mCameraView = view.findViewById(R.id.camera);
        Bundle bundle = getArguments();
        // A failure while parsing the URI argument is only printed, leaving saveImageUri and
        // imageUrl unchanged.
        try {
            saveImageUri = Uri.parse(bundle.getString(FILE_URI_INTENT));
            imageUrl = saveImageUri.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        fromVirtualCNote = bundle.getBoolean(FROM_VIRTUAL_CNOTE, false);
        selectedService = bundle.getString(SELECTED_SERVICE, "");

        mCameraView.addCameraListener(new CameraListener() {

            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                super.onPictureTaken(result);
                // Closing the camera stops further captures while the image is processed; both
                // failure paths reopen it.
                mCameraView.close();
                // Counted before recognition, so the first picture makes the count 1 and the
                // second makes it 2.
                imageRetakeCount++;
                // The bitmap is decoded no larger than 1536 by 1536, and the slower recognition
                // work runs off the callback on a separate thread.
                result.toBitmap(1536, 1536, bitmapCallback -> {
                    new Thread(() -> {
                        // Both callbacks dismiss the progress dialog shown by the capture button;
                        // on error the rider is asked for a new picture and the exception is
                        // reported to Crashlytics.
                        GarlafenCameraFragmentUtil.INSTANCE.buildImageRequest(getContext(), bitmapCallback, (visionText, bitmap, rotation) -> {
                            RiderUtils.removeSimpleProgressDialog();
                            checkForValidImageAndDataExtraction(visionText, saveImageUri, bitmap, rotation);
                            return null;
                        }, exception -> {
                            RiderUtils.removeSimpleProgressDialog();
                            showToast("Please click a clear image");
                            mCameraView.open();
                            exception.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(exception);
                            return null;
                        });
                    }).start();
                });
            }
        });
        mCaptureImageButton = view.findViewById(R.id.capturePhoto);
        // The progress dialog is shown before capture and removed in the recognition callbacks or
        // in moveToConsignmentFlow.
        mCaptureImageButton.setOnClickListener(v -> {

            RiderUtils.showSimpleProgressDialog(getContext(), "Processing Image", "Extracting Image Data", true);
            mCameraView.takePicture();

        });
        try {
            Bundle bundle1 = getArguments();
            saveImageUri = Uri.parse(bundle1.getString(FILE_URI_INTENT));
            imageUrl = saveImageUri.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RiderActivity) {
            this.activity = ((RiderActivity) context);
        }
    }


    /**
     * On success, spaces are removed from both values, so a pin read as "110 001" becomes
     * "110001". On failure, the first attempt reopens the camera; from the second attempt on, the
     * flow continues with an empty pin and phone so the rider can type them in.
     */
    private void checkForValidImageAndDataExtraction(@NonNull Text result, Uri saveImageUri, Bitmap bitmap, ImageManager.ImageRotation rotation) {
        RiderUtils.extractTextRecognitionResult(result, saveImageUri, bitmap, new ValidImageListener() {
            @Override
            public void onSuccess(String pin, String phone) {
                imageDataExtractionSuccess = true;
                moveToConsignmentFlow(bitmap, pin.replace(" ", ""), phone.replace(" ", ""));
            }

            @Override
            public void onFailure() {
                if (imageRetakeCount >= 2) {
                    showToast("Not able to extract data from this image");
                    moveToConsignmentFlow(bitmap, "", "");
                } else {
                    showToast("Please click a clear image");
                    mCameraView.open();
                }
            }
        });
    }

    private void moveToConsignmentFlow(Bitmap bitmap, String pin, String phone) {
        // The full bitmap is written to the target file first, then read back and rescaled; the
        // smaller version overwrites the same path before the next fragment is given the path.
        RiderUtils.storeBitmapToURI(bitmap, saveImageUri);

        // If decoding the stored file gives null, scaling is skipped and the full-size image stays
        // at the path.
        photo = BitmapFactory.decodeFile(saveImageUri.getPath());
        RiderUtils.removeSimpleProgressDialog();
        if (photo != null) {
            scaleCompressAndStoreImage(maxHeight, maxWidth, compressionQuality);
        }
        // With no arguments the reference number is empty, which is then passed to the
        // international check.
        String referenceNumber = getArguments() != null ? getArguments().getString(REFERENCE_NUMBER_TAG, "") : "";
        // The OTP screen needs both the preference flag and an international consignment; when the
        // flag is false, && skips the international check.
        boolean showOtp = RiderUtils.getSharedPrefs(activity).getBoolean("SHOW_OTP_SCREEN_IN_IIOB", false) && RiderUtils.isConsignmentInternational(activity, referenceNumber);
        if (!showOtp) {
            startEditBookingConsignmentFragment(pin, phone);
        } else {
            startOtpScreenFragment(pin, phone);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void publishBackPressEvent() {
        Log.d("hello", "publishing event");
        BackPressPickupEditEvent backPressPickupAddEvent = new BackPressPickupEditEvent();
        EventBus.getDefault().post(backPressPickupAddEvent);
    }

    /**
     * onBackPressed posts this before removing the fragment, so subscribers hear about it while
     * the camera screen is still attached.
     */
    private void publishEditConsignmentEvent() {
        Log.d("hello", "publishing event");
        EditPickupConsignmentEvent backPressPickupAddEvent = new EditPickupConsignmentEvent();
        EventBus.getDefault().post(backPressPickupAddEvent);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (!mCameraView.isOpened()) {
            mCameraView.open();
        }
        RiderUtils.hideKeyboard(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        mCameraView.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCameraView.destroy();
    }

    @Override
    public String onBackPressed() {
        if (isVisible()) {
            publishEditConsignmentEvent();
            removeSelf(activity, this);
            switchToPortrait(activity);
            return getString(R.string.fragment_garlafen_camera);
        }
        return super.onBackPressed();
    }
}
