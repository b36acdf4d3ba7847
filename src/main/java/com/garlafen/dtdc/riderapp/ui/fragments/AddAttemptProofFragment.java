/*
 * Runs the screen where the rider captures up to two proof photos and an optional comment for a
 * delivered or attempted task, then moves the delivery flow to its next screen. onViewCreated
 * reads the shared BulkArray from the application and sets the photo and comment visibility and
 * mandatory flags from the delivery process settings for its status. It may show a quality alert
 * dialog, then goes through checkForCameraPermission to loadCamera. The camera writes to a file,
 * onActivityResult decodes it, and scaleCompressAndStoreImage resizes it with Glide, overwrites
 * the file and shows it. The placeholderClicked field carries the target slot across these
 * asynchronous steps. onSaveClicked merges two photos side by side, rejects an all-black image,
 * checks the mandatory rules, stores the comment and photo path on the BulkArray and calls
 * loadNextScreen.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.DeveloperSettingsDB;
import com.garlafen.dtdc.riderapp.models.PodQualityAlertMsg;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.dialogs.PodQualityAlertMsgDialog;
import com.garlafen.dtdc.riderapp.utils.CameraUtils;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.DeliveryProcessUtility;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ScreenLoader;
import com.garlafen.dtdc.riderapp.utils.StateMachine;
import com.garlafen.dtdc.riderapp.utils.TwoFactorUtilsKt;
import com.garlafen.dtdc.riderapp.utils.ViewExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.image.ImageUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddAttemptProofFragment extends RiderFragment {

    private static final int SUCCESS_CODE = 200;
    private static final String TAG = "AddAttemptProofFragment";
    /**
     * Shared scratch buffer for log lines; each use ends with setLength(0) so the next message
     * starts empty instead of appending to the previous one.
     */
    StringBuffer logStringBuffer = new StringBuffer();
    @BindView(R.id.iv_attempt_proof)
    ImageView ivAttemptProofImage;
    @BindView(R.id.iv_second_attempt_proof)
    ImageView ivSecondAttemptProof;
    @BindView(R.id.btn_proof_added_save)
    Button btnSaveProof;
    @BindView(R.id.et_attempt_proof_comments)
    EditText etComments;
    @BindView(R.id.ll_add_attempt_proof_photo)
    LinearLayout llPhoto;
    @BindView(R.id.ll_add_second_attempt_proof_photo)
    LinearLayout llSecondImage;
    @BindView(R.id.view_attempt_proof_placeholder)
    LinearLayout placeholder;
    @BindView(R.id.view_second_attempt_proof_placeholder)
    LinearLayout llSecondImagePlaceholder;
    @BindView(R.id.ll_add_attempt_proof_parent_layout)
    LinearLayout llAddAttemptProofParentLayout;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btnSkipPodProof)
    Button btnSkipPodProof;
    /**
     * Request code that onRequestPermissionsResult matches to handle the storage and camera
     * request made in checkForCameraPermission.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    private Unbinder unbinder;
    private RiderActivity activity;
    /**
     * Bitmaps of the first and second photo slots; null means the slot has nothing captured. After
     * a merge in onSaveClicked, photo holds the combined image.
     */
    private Bitmap photo = null, secondPhoto = null;
    /**
     * When true, loadCamera launches the capture even if the targeted slot already holds a photo;
     * the image view tap listeners set it so a tap retakes.
     */
    private boolean fromButton = false;
    /**
     * Path of the first slot's resized file, set in the Glide callback; onSaveClicked writes it to
     * the BulkArray and the first consignment, and it survives state saving.
     */
    public String imageLocalPath;
    public String secondImageLocalPath;
    /**
     * File URIs the camera writes into, one per slot; a new one is generated on each launch and
     * read back in onActivityResult.
     */
    private Uri uriSavedImage = null;
    private Uri secondUriSavedImage = null;
    private boolean fromActivityResult = false;
    private DisplayMetrics displayMetrics;
    private BulkArray fragmentBulkArray;
    private boolean fromSignature = false;
    /**
     * Set to true whenever the camera is unavailable, throws while launching, or returns a result
     * other than RESULT_OK.
     */
    private boolean bypassCamera = false;
    /**
     * Filled in onViewCreated from the delivery process settings for the current status, then
     * drive the validation branches in onSaveClicked.
     */
    private boolean isPhotoMandatory = false;
    private boolean isCommentsMandatory = false;
    private String deliveredStatus;
    private boolean isPhotoVisible = true;
    private boolean isCommentsVisible = true;
    private RiderApplication riderApplication;
    private DBHelper dbHelper;
    /**
     * Consignments of the shared BulkArray; the entry at index 0 is the one whose flags and photo
     * path this screen sets.
     */
    private ArrayList<Consignment> taskListData;
    /**
     * Request code for the capture intent, shared by both slots; which slot a result belongs to is
     * told by placeholderClicked, not by this code.
     */
    private static final int CAMERA_REQUEST = 1823;

    private final String FIRST_PLACEHOLDER = "FIRST_PLACEHOLDER";
    private final String SECOND_PLACEHOLDER = "SECOND_PLACEHOLDER";
    /**
     * Slot marker for the next camera launch, its result and the Glide callback, compared with
     * equalsIgnoreCase against the two constants above. It must not change between a launch and
     * its result, or the photo lands in the other slot.
     */
    private String placeholderClicked = "";


    /**
     * Builds the fragment with no arguments, so fromSignature stays false unless the caller sets
     * arguments holding Const.FROM_SIGNATURE.
     */
    public static AddAttemptProofFragment newInstance() {
        return new AddAttemptProofFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceSate) {
        super.onCreate(savedInstanceSate);
        // A retained instance keeps this object, with its bitmaps, URIs and flags, across
        // configuration changes such as rotation, instead of recreating it.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Each attach takes the current activity. If the context is not a RiderActivity and
            // activity is still null, the next line throws and the exception is reported, so
            // riderApplication stays null until onViewCreated.
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
            }

            riderApplication = (RiderApplication) activity.getApplication();
        } catch (Exception e) {
            e.printStackTrace();

            //Firebase non-fatal crashlytics
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Forces portrait before inflating; the signature flow may arrive in landscape, and
        // onBackPressed switches back to landscape in that case.
        switchToPortrait(activity);
        View rootView = inflater.inflate(R.layout.fragment_add_attempt_proof_layout, container, false);
        try {
            // If binding fails the error is only reported, and every bound view field stays null,
            // so later uses fail inside their own try blocks.
            unbinder = ButterKnife.bind(this, rootView);
        } catch (Exception e) {
            e.printStackTrace();

            //Firebase non-fatal crashlytics
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        // Clearing the activity lets the Glide callback in scaleCompressAndStoreImage see a
        // detached fragment and skip touching views.
        activity = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // Fallback for the case where onAttach failed before it could read the application.
            if (riderApplication == null)
                riderApplication = (RiderApplication) activity.getApplication();
            // The BulkArray is held by the application and shared with the other screens of the
            // flow, so changes made here are seen by the next screen.
            fragmentBulkArray = riderApplication.getBulkArray();
            taskListData = fragmentBulkArray.getConsignments();

            deliveredStatus = fragmentBulkArray.getStatus();

            if (getArguments() != null) {
                fromSignature = getArguments().getBoolean(Const.FROM_SIGNATURE, false);
            }

            dbHelper = RiderApplication.getDbHelper();

            // Screen size is read once here; the resizing in scaleCompressAndStoreImage uses the
            // preference values rather than this.
            displayMetrics = RiderUtils.getScreenSize(getLifecycleActivity());

            initializeToolbar();

            // The two-factor check needs a config, a changed two-factor setting on some
            // consignment, and a first consignment that is not undelivered; only then is the skip
            // button shown or hidden by whether this screen is mandatory.
            if((TwoFactorUtilsKt.twoFactorConfig(activity) != null) && TwoFactorUtilsKt.isAnyTwoFactorConfigChanged(taskListData) && !taskListData.get(0).isUndelivered()) {
                checkSkipOption();
            }

            // Debounced so a fast double tap does not run the save twice; the lambda returns null
            // because the listener expects a Kotlin Unit-returning function.
            ViewExtentionsKt.setOnclickListenerWithDebounce(btnSaveProof, ViewExtentionsKt.DEBOUNCE_DEFAULT, () -> {
                onSaveClicked();
                return null;
            });
            // Skipping marks the first consignment as having no proof and lets the two-factor
            // helper choose the next fragment, without any of the checks in onSaveClicked.
            ViewExtentionsKt.setOnclickListenerWithDebounce(btnSkipPodProof, ViewExtentionsKt.DEBOUNCE_DEFAULT, () -> {
                taskListData.get(0).setPodTaken(false);
                TwoFactorUtilsKt.loadNextFragment(activity, AddAttemptProofFragment.class.getSimpleName());
                return null ;
            });

            /*Tells whether the camera was opened from an image click rather than a placeholder.
             * Default value of this is FALSE*/
            fromButton = false;

            // Default
            placeholderClicked = FIRST_PLACEHOLDER;

            // The second photo slot appears only when the SHOW_SECOND_IMAGE_IN_POD preference is
            // true; it is hidden again below if photos are not visible.
            if (RiderUtils.getSharedPrefs(activity).getBoolean("SHOW_SECOND_IMAGE_IN_POD", false))
                llSecondImage.setVisibility(View.VISIBLE);
            else
                llSecondImage.setVisibility(View.GONE);

            /** Visibility and mandatory flags of the comment and photo proof
             * depend on the delivery status*/
            switch (fragmentBulkArray.getStatus()) {
                // Any other status leaves the field defaults: both visible and neither mandatory.
                // The match is case-sensitive, unlike the status checks in loadNextScreen.
                case "attempted":
                    isCommentsVisible = DeliveryProcessUtility.isVisible(activity.mDeliveryProcessValues, "failure_comment");
                    isPhotoVisible = DeliveryProcessUtility.isVisible(activity.mDeliveryProcessValues, "failure_photo_poc");
                    isCommentsMandatory = DeliveryProcessUtility.isMandatory(activity.mDeliveryProcessValues, "failure_comment");
                    isPhotoMandatory = DeliveryProcessUtility.isMandatory(activity.mDeliveryProcessValues, "failure_photo_poc");
                    break;
                case "delivered":
                    isCommentsVisible = DeliveryProcessUtility.isVisible(activity.mDeliveryProcessValues, "success_comment");
                    isPhotoVisible = DeliveryProcessUtility.isVisible(activity.mDeliveryProcessValues, "success_photo_poc");
                    isCommentsMandatory = DeliveryProcessUtility.isMandatory(activity.mDeliveryProcessValues, "success_comment");
                    isPhotoMandatory = DeliveryProcessUtility.isMandatory(activity.mDeliveryProcessValues, "success_photo_poc");
                    break;
            }

            // Under the same two-factor condition as above, the photo is forced visible and the
            // comment hidden, overriding the settings just read.
            if((TwoFactorUtilsKt.twoFactorConfig(activity) != null) && TwoFactorUtilsKt.isAnyTwoFactorConfigChanged(taskListData) && !taskListData.get(0).isUndelivered()) {
                isPhotoVisible = true;
                isCommentsVisible = false;
            }

            if (!isCommentsVisible) {
                etComments.setVisibility(View.GONE);
            }

            // Hiding the photo hides both slots and skips any automatic camera launch; otherwise
            // the quality alert and permission path may open the camera at once.
            if (!isPhotoVisible) {
                llPhoto.setVisibility(View.GONE);
                llSecondImage.setVisibility(View.GONE);
            } else {
                handlePodQualityAlertMessageForImages();
            }


        } catch (Exception e) {
            e.printStackTrace();

            //Firebase non-fatal crashlytics
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            Log.d(TAG, "exception in add attempt proof view creation");
        }
    }

    /**
     * Shows the skip button only when the two-factor helper says this screen is not mandatory.
     */
    private void checkSkipOption() {
        if(TwoFactorUtilsKt.isCurrentScreenMandatory(activity, AddAttemptProofFragment.class.getSimpleName())) {
            btnSkipPodProof.setVisibility(View.GONE);
        } else {
            btnSkipPodProof.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Decides whether the camera opens as soon as the screen appears. With a missing consignment
     * type or movement type, the quality alert is shown first when configured, and its button then
     * asks for permission. With both set, the camera opens directly only when both equal "rts"
     * ignoring case; for example "RTS" and "rts" opens it, while "rts" and "forward" leaves the
     * rider to tap a placeholder.
     */
    private void handlePodQualityAlertMessageForImages() {
        Consignment consignment = fragmentBulkArray.getConsignments().get(0);
        if (consignment.getConsignment_type() == null || consignment.getMovementType() == null) {
            if (shouldShowPODMsg()) {
                showPodQualityAlertDialog(getPodQualityAlertMsg());
            } else {
                checkForCameraPermission();
            }
        } else {
            if (consignment.getConsignment_type().equalsIgnoreCase("rts") && consignment.getMovementType().equalsIgnoreCase("rts")) {
                checkForCameraPermission();
            }
        }
    }

    /**
     * Parses the alert preference again to read its message; it is called only after
     * shouldShowPODMsg has returned true for the same stored value.
     */
    private String getPodQualityAlertMsg() {
        String podQualityAlertMsg = RiderUtils.getSharedPrefs(activity).getString("POD_QUALITY_ALERT_MSG", "{}");
        Gson gson = new Gson();
        PodQualityAlertMsg data = gson.fromJson(podQualityAlertMsg, PodQualityAlertMsg.class);
        return data.getMsg();
    }

    private void showPodQualityAlertDialog(String msg) {
        PodQualityAlertMsgDialog dialog = PodQualityAlertMsgDialog.newInstance(msg);
        dialog.setOnPositiveButtonClickListener(dialog1 -> {
            dialog1.dismiss();
            checkForCameraPermission();

        });
        dialog.show(activity.getSupportFragmentManager(), "PodQualityAlertMsgDialog");
    }

    /**
     * Returns true when the stored alert has an empty cn_type list, which means it applies to
     * every consignment type, or when the list holds the first consignment's type. The match uses
     * equals, so with cn_type ["cod", "rts"] a type "rts" returns true and "RTS" returns false. A
     * null parse result or a null list gives false.
     */
    private boolean shouldShowPODMsg() {
        String podQualityAlertMsg = RiderUtils.getSharedPrefs(activity).getString("POD_QUALITY_ALERT_MSG", "{}");
        // An empty stored string is not parsed at all and leads to false.
        if (!podQualityAlertMsg.isEmpty()) {
            Gson gson = new Gson();
            PodQualityAlertMsg data = gson.fromJson(podQualityAlertMsg, PodQualityAlertMsg.class);
            if (data != null && data.getCn_type() != null && data.getCn_type().isEmpty()) {
                return true;
            }
            Consignment consignment = fragmentBulkArray.getConsignments().get(0);
            if (data != null && data.getCn_type() != null && !data.getCn_type().isEmpty()) {
                for (String item : data.getCn_type()) {
                    if (item.equals(consignment.getConsignmentTypeWithNullSafety())) {
                        return true;
                    }
                }
            }

        }
        return false;
    }

    /**
     * Checks storage and camera permissions and, if both are in place, installs the retake
     * listeners and opens the camera. Storage counts only below Android 10 (Q); from Q on only the
     * camera permission is needed. Both request branches ask for the two permissions together, and
     * the answer arrives in onRequestPermissionsResult, which repeats the same grant step.
     */
    private void checkForCameraPermission() {
        try {
            String[] strings = new String[]{WRITE_EXTERNAL_STORAGE, CAMERA};

            int hasPermission = ContextCompat.checkSelfPermission(activity, strings[0]);
            int cameraPermission = ContextCompat.checkSelfPermission(activity, strings[1]);

            logStringBuffer.append("Has storage permission is: ");
            logStringBuffer.append(hasPermission);
            Log.d(TAG, logStringBuffer.toString());
            logStringBuffer.setLength(0);

            logStringBuffer.append("Has camera permission is: ");
            logStringBuffer.append(cameraPermission);
            Log.d(TAG, logStringBuffer.toString());
            logStringBuffer.setLength(0);

            // Below Q a missing storage permission triggers the request even when the camera
            // permission is granted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && hasPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE,
                                CAMERA},
                        REQUEST_CODE_ASK_PERMISSIONS);
            } else if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE,
                                CAMERA},
                        REQUEST_CODE_ASK_PERMISSIONS);
            } else {
                // The retake listeners are installed only once permission is held, so tapping a
                // captured image never starts a capture without it.
                setOnClickListener();
                if (isPhotoVisible) {
                    loadCamera();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            //Firebase non-fatal crashlytics
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Makes a tap on either captured image retake that slot by setting fromButton and the slot
     * marker before loadCamera.
     */
    private void setOnClickListener() {
        ivAttemptProofImage.setOnClickListener(v -> {
            fromButton = true;
            placeholderClicked = FIRST_PLACEHOLDER;

            loadCamera();
        });
        ivSecondAttemptProof.setOnClickListener(v -> {
            fromButton = true;
            placeholderClicked = SECOND_PLACEHOLDER;

            loadCamera();
        });
        // This reset runs when the listeners are installed; each later tap sets the flag true
        // again inside its listener.
        fromButton = false;
    }

    /**
     * Opens the camera for the slot in placeholderClicked. The first block drops any bitmap
     * already held for that slot and sets isPhotoVisible false, which onActivityResult sets back
     * to true after a successful capture. Because the bitmap is dropped, the launch condition
     * below then holds; a recycled bitmap is kept, and then only fromButton lets the launch go
     * ahead.
     */
    private void loadCamera() {
        try {
            if (placeholderClicked.equalsIgnoreCase(FIRST_PLACEHOLDER)) {
                if (photo != null && !photo.isRecycled()) {
                    photo = null;
                    isPhotoVisible = false;
                }
            } else if (placeholderClicked.equalsIgnoreCase(SECOND_PLACEHOLDER)) {
                if (secondPhoto != null && !secondPhoto.isRecycled()) {
                    secondPhoto = null;
                    isPhotoVisible = false;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();

            //Firebase non-fatal crashlytics
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        if (placeholderClicked.equalsIgnoreCase(FIRST_PLACEHOLDER)) {
            if (photo == null || fromButton) {
                try {
                    if (CameraUtils.isCameraAvailable()) {
                        // A new URI per launch means a retake writes a new file. The camera app
                        // runs in another process and needs write access to EXTRA_OUTPUT, so every
                        // app that can handle the intent is granted read and write on the sharing
                        // URI.
                        uriSavedImage = ImageUtility.generateNewImageUri(activity);
                        Uri uri = ImageUtility.getFileSharingUri(uriSavedImage, getContext());

                        Log.d(TAG, "loading camera with image path: " + uriSavedImage);
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        }
                        // Started from the fragment so the result comes back to this fragment's
                        // onActivityResult with CAMERA_REQUEST.
                        startActivityForResult(cameraIntent, CAMERA_REQUEST);
                    } else {
                        // Without a camera the rider sees an alert and the bypass flag is set;
                        // save can then let the rider continue if image skipping is enabled.
                        RiderUtils.showSimpleAlert(activity, getString(R.string.camera_failure_title), getString(R.string.camera_failure_msg));
                        bypassCamera = true;
                    }
                } catch (Exception e) {
                    Log.d(TAG, "exception in camera module");
                    e.printStackTrace();

                    //Firebase non-fatal crashlytics
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    bypassCamera = true;
                }
            }
        } else if (placeholderClicked.equalsIgnoreCase(SECOND_PLACEHOLDER)) {
            // Same launch as the first slot, writing to secondUriSavedImage so both files can
            // exist together.
            if (secondPhoto == null || fromButton) {
                try {
                    if (CameraUtils.isCameraAvailable()) {
                        secondUriSavedImage = ImageUtility.generateNewImageUri(activity);
                        Uri uri = ImageUtility.getFileSharingUri(secondUriSavedImage, getContext());

                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        }
                        startActivityForResult(cameraIntent, CAMERA_REQUEST);
                    } else {
                        RiderUtils.showSimpleAlert(activity, getString(R.string.camera_failure_title), getString(R.string.camera_failure_msg));
                        bypassCamera = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    //Firebase non-fatal crashlytics
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    bypassCamera = true;
                }
            }
        }
    }

    /**
     * Sets the toolbar title and wires its back icon to the same onBackPressed used for the system
     * back action.
     */
    private void initializeToolbar() {
        try {
            TextView toolbarText = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            LinearLayout toolbarBackIcon = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);
            toolbarText.setText(getResources().getString(R.string.add_attempt_proof_screen_title));
            toolbarBackIcon.setOnClickListener(view -> onBackPressed());
        } catch (Exception e) {
            e.printStackTrace();

            //Firebase non-fatal crashlytics
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        fromActivityResult = true;
        Log.d(TAG, "hello: " + data);

        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            // A finished capture makes the photo count as visible again after a retake.
            isPhotoVisible = true;
            try {
                int imageInitialHeight = RiderUtils.getSharedPrefs(activity).getInt("poc_image_height", 600);
                int imageInitialWidth = RiderUtils.getSharedPrefs(activity).getInt("poc_image_width", 600);
                int imageInitialQuality = RiderUtils.getSharedPrefs(activity).getInt("poc_image_quality", 85);
                if (placeholderClicked.equalsIgnoreCase(FIRST_PLACEHOLDER)) {
                    if (uriSavedImage != null) {
                        // The URI from generateNewImageUri is read through its path as a plain
                        // file, so it must point to a local file.
                        photo = BitmapFactory.decodeFile(uriSavedImage.getPath());

                        logStringBuffer.append("Reading the image from: ");
                        logStringBuffer.append(uriSavedImage.getPath());
                        Log.d(TAG, logStringBuffer.toString());
                        logStringBuffer.setLength(0);

                        // Resizing finishes in a Glide callback, so the bitmap shown and saved may
                        // be replaced a moment after this method returns.
                        if (photo != null)
                            scaleCompressAndStoreImage(imageInitialHeight, imageInitialWidth, imageInitialQuality, photo, uriSavedImage);

                        if(taskListData != null){
                            for(Consignment consignment: taskListData){
                                consignment.setPoc_not_taken(false);
                            }
                        }
                    }
                } else if (placeholderClicked.equalsIgnoreCase(SECOND_PLACEHOLDER)) {
                    if (secondUriSavedImage != null) {
                        secondPhoto = BitmapFactory.decodeFile(secondUriSavedImage.getPath());

                        if (secondPhoto != null)
                            scaleCompressAndStoreImage(imageInitialHeight, imageInitialWidth, imageInitialQuality, secondPhoto, secondUriSavedImage);

                        if(taskListData != null){
                            for(Consignment consignment: taskListData){
                                consignment.setPoc_not_taken(false);
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();

                //Firebase non-fatal crashlytics
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                Log.d(TAG, "exception in image loading");
            }
        } else {
            // A cancelled or failed capture only sets the bypass flag; nothing is decoded.
            Log.d(TAG, "Value of image result" + resultCode);
            bypassCamera = true;
        }
    }

    /**
     * Works out a target size that keeps the photo's aspect ratio inside the preference box, then
     * reloads the file with Glide at that size. For a 4000x3000 photo and a 600x600 box, 1.33 is
     * above 1.0, so the height becomes 600/4000*3000 = 450 and the target is 600x450. A 3000x4000
     * photo gives 450x600, and a 500x400 photo already inside the box keeps its own size. The
     * callback overwrites the same file with the resized bitmap.
     */
    private void scaleCompressAndStoreImage(int imageInitialHeight, int imageInitialWidth, int imageInitialQuality, Bitmap bitmap, final Uri uriSavedImage) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float aspectRatio = width / (float) height;
        float viewAspectRatio = imageInitialWidth / (float) imageInitialHeight;
        int viewWidth = imageInitialWidth;
        int viewHeight = imageInitialHeight;
        if (height > imageInitialHeight || width > imageInitialWidth) {
            if (aspectRatio < viewAspectRatio) {
                viewWidth = (int) ((imageInitialHeight / (float) height) * width);
            } else if (aspectRatio > viewAspectRatio) {
                viewHeight = (int) ((imageInitialWidth / (float) width) * height);
            }
        } else {
            viewWidth = width;
            viewHeight = height;
        }

        // Glide loads from the file again instead of reusing the decoded bitmap, and delivers the
        // result asynchronously on the main thread.
        Glide.with(activity)
                .asBitmap()
                .load(Uri.fromFile(new File(uriSavedImage.getPath())))
                .override(viewWidth, viewHeight)
                .fitCenter()
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Closes a progress dialog that other code may have opened for the
                        // capture.
                        RiderUtils.removeSimpleProgressDialog();

                        // The slot is read again at callback time. The path comes from the final
                        // parameter, which shadows the field of the same name, so it is the file
                        // this load started with.
                        if (placeholderClicked.equalsIgnoreCase(FIRST_PLACEHOLDER)) {
                            imageLocalPath = uriSavedImage.getPath();
                            photo = resource;
                        } else if (placeholderClicked.equalsIgnoreCase(SECOND_PLACEHOLDER)) {
                            secondImageLocalPath = uriSavedImage.getPath();
                            secondPhoto = resource;
                        }

                        // Path and bitmap are recorded even when the fragment is hidden or
                        // detached, but the file is rewritten and the views updated only while it
                        // is visible and attached. The view null checks cover a view already
                        // unbound in onDestroyView.
                        if (isVisible() && activity != null) {
                            if (placeholderClicked.equalsIgnoreCase(FIRST_PLACEHOLDER)) {
                                RiderUtils.saveBitmapToFile(resource, imageLocalPath, imageInitialQuality);

                                if (ivAttemptProofImage != null) {
                                    ivAttemptProofImage.setImageBitmap(photo);
                                    placeholder.setVisibility(View.GONE);
                                }
                            } else if (placeholderClicked.equalsIgnoreCase(SECOND_PLACEHOLDER)) {
                                RiderUtils.saveBitmapToFile(resource, secondImageLocalPath, imageInitialQuality);

                                if (ivSecondAttemptProof != null) {
                                    ivSecondAttemptProof.setImageBitmap(secondPhoto);
                                    llSecondImagePlaceholder.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * Each placeholder sets its slot and goes through the permission check, which opens the camera
     * at once if permission is held. Only the first slot logs an analytics event.
     */
    @OnClick({R.id.view_attempt_proof_placeholder, R.id.view_second_attempt_proof_placeholder})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_attempt_proof_placeholder:
                placeholderClicked = FIRST_PLACEHOLDER;
                checkForCameraPermission();

                if (getLifecycleActivity() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("attempt_proof", "attempt proof");
                    ((RiderActivity) getLifecycleActivity()).eventLog("attempt_proof", bundle);
                }
                break;

            case R.id.view_second_attempt_proof_placeholder:
                placeholderClicked = SECOND_PLACEHOLDER;
                checkForCameraPermission();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                try {

                    // Both entries must be granted; storage counts only before Android 10. On
                    // denial the rider is told, and a tap on a placeholder asks again.
                    if (grantResults.length > 0
                            && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || grantResults[0] == PackageManager.PERMISSION_GRANTED) && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                        Log.d(TAG, "Got the permission");
                        setOnClickListener();
                        if (isPhotoVisible) {
                            loadCamera();
                        }
                    } else {
                        Log.d(TAG, "permission denied");
                        RiderUtils.showSnackbar(llAddAttemptProofParentLayout, "Camera permission is required to take a photo", Snackbar.LENGTH_LONG);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    //Firebase non-fatal crashlytics
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

                    // If reading the results throws, the permission check runs again, which either
                    // asks once more or opens the camera.
                    checkForCameraPermission();
                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public String onBackPressed() {
        try {
            if (isVisible()) {
                fragmentBulkArray.getConsignments().get(0).setPodTaken(false);
                removeSelf(activity, this);
                if (fromSignature) {
                    activity.switchToLandscape(activity);
                }
                return getString(R.string.fragment_add_attemp_proof);
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();

            //Firebase non-fatal crashlytics
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return "";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Joins the two photos side by side on a new canvas whose width is the sum of both and whose
     * height is the taller one. For 600x450 and 450x600 the result is 1050x600, with the second
     * drawn from x = 600 and the unused area below the first left transparent. The merge replaces
     * photo and is written over the first slot's file, so imageLocalPath then points to the
     * combined image.
     */
    private void mergeAndUpdateVariables() {
        int finalHeight = Math.max(photo.getHeight(), secondPhoto.getHeight());
        Bitmap mergedBitmap = Bitmap.createBitmap(photo.getWidth() + secondPhoto.getWidth(), finalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mergedBitmap);
        canvas.drawBitmap(photo, 0f, 0f, null);
        canvas.drawBitmap(secondPhoto, ((float) photo.getWidth()), 0f, null);

        photo = mergedBitmap;
        int imageInitialQuality = RiderUtils.getSharedPrefs(activity).getInt("poc_image_quality", 85);
        RiderUtils.saveBitmapToFile(photo, imageLocalPath, imageInitialQuality);
    }

    /**
     * Runs when the rider taps save. It merges first, so the black check and the stored path both
     * use the combined image when two photos exist.
     */
    public void onSaveClicked() {
        if (this.photo != null && secondPhoto != null)
            mergeAndUpdateVariables();

        try {
            boolean isBlackImage = false;

            try {
                // A failing check is only printed and treated as not black, so the save goes on.
                isBlackImage = isBlackImage(photo);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (!isBlackImage) {
                // Disabled to block a second submit; each failing branch enables it again, and
                // loadNextScreen enables it on success.
                btnSaveProof.setEnabled(false);

                /** If both photo mandatory and comments mandatory are true,
                 * then we need to check whether photo captured and comments entered or not*/
                if (isPhotoMandatory && photo != null && isCommentsMandatory &&
                        etComments.getText() != null &&
                        !etComments.getText().toString().equalsIgnoreCase("")) {
                    riderApplication.getBulkArray().setWorker_comment(etComments.getText().toString());
                    riderApplication.getBulkArray().setPhotoPath(imageLocalPath);
                    riderApplication.getBulkArray().getConsignments().get(0).setPhotoPath(imageLocalPath);
                    loadNextScreen();
                } else if (isPhotoMandatory && photo != null && !(isCommentsVisible && isCommentsMandatory)) {
                    /** If only photo mandatory == true and we have photo, then proceed
                     * without checking for comments */
                    riderApplication.getBulkArray().setPhotoPath(imageLocalPath);
                    riderApplication.getBulkArray().getConsignments().get(0).setPhotoPath(imageLocalPath);
                    loadNextScreen();
                } else if (isCommentsVisible && isCommentsMandatory &&
                        etComments.getText() != null && !etComments.getText().toString().equalsIgnoreCase("")) {
                    if (isPhotoVisible && photo != null) {
                        riderApplication.getBulkArray().setPhotoPath(imageLocalPath);
                        riderApplication.getBulkArray().getConsignments().get(0).setPhotoPath(imageLocalPath);
                    }
                    riderApplication.getBulkArray().setWorker_comment(etComments.getText().toString());
                    loadNextScreen();
                } else if (isPhotoVisible && photo != null && !(isCommentsVisible && isCommentsMandatory)) { // Photo taken; a comment is saved only if entered
                    if (isCommentsVisible && etComments.getText() != null &&
                            !etComments.getText().toString().equalsIgnoreCase(""))
                        riderApplication.getBulkArray().setWorker_comment(etComments.getText().toString());

                    riderApplication.getBulkArray().setPhotoPath(imageLocalPath);
                    riderApplication.getBulkArray().getConsignments().get(0).setPhotoPath(imageLocalPath);
                    loadNextScreen();
                } else if (isPhotoVisible && isPhotoMandatory && photo == null) {
                    if (CameraUtils.isCameraAvailable()) {
                        RiderUtils.removeLoader(activity);
                        btnSaveProof.setEnabled(true);
                        RiderUtils.showSnackbar(llAddAttemptProofParentLayout, "Please take a photo", Snackbar.LENGTH_LONG);
                    } else {
                        ArrayList<DeveloperSettingsDB> developerSettingsDBS = dbHelper.getDeveloperSettings(null);
                        boolean isSkipImage = RiderUtils.getSharedPrefs(activity).getBoolean("is_skip_poc_image_on_error", false);
                        if (developerSettingsDBS.size() > 0 && developerSettingsDBS.get(16).getStatus() == 1)
                            isSkipImage = developerSettingsDBS.get(16).getValue().equalsIgnoreCase("1");

                        if (isSkipImage) {
                            loadNextScreen();
                        } else {
                            RiderUtils.removeLoader(activity);
                            btnSaveProof.setEnabled(true);
                            RiderUtils.showSnackbar(llAddAttemptProofParentLayout, getString(R.string.add_attempt_proof_photo_missing), Snackbar.LENGTH_LONG);
                        }
                    }
                } else if (isCommentsMandatory && (etComments.getText() == null || etComments.getText().toString().equalsIgnoreCase(""))) {
                    RiderUtils.removeLoader(activity);
                    btnSaveProof.setEnabled(true);
                    RiderUtils.showSnackbar(llAddAttemptProofParentLayout, "Please enter your comments", Snackbar.LENGTH_LONG);
                } else {
                    loadNextScreen();
                }
            } else {
                // For an all-black photo the button was never disabled, so the rider can retake
                // and save again.
                RiderUtils.showSnackbar(btnSaveProof, getString(R.string.black_image_error), Snackbar.LENGTH_SHORT);
            }
        } catch (Exception e) {
            e.printStackTrace();

            //Firebase non-fatal crashlytics
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(activity);
        }

        // The analytics event is logged on every save tap, whatever the outcome above.
        if (getLifecycleActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("save added_proof", "added proof saved");
            ((RiderActivity) getLifecycleActivity()).eventLog("save_added_proof", bundle);
        }
    }

    /**
     * Treats a photo as black only when every pixel on the main diagonal is exactly opaque black.
     * A 600x450 bitmap is sampled at the 450 points from (0,0) to (449,449), and one non-black
     * sample makes it false. A null bitmap returns false so the missing-photo branches handle it.
     */
    private boolean isBlackImage(Bitmap image) {
        if (image == null)
            return false;

        int width = image.getWidth();
        int height = image.getHeight();
        int blackPixelCount = 0;
        int min = Math.min(width, height);

        // Only the diagonal pixels are sampled
        for (int i = 0; i < min; i++) {
            if (image.getPixel(i, i) == Color.BLACK)
                blackPixelCount += 1;
        }

        return blackPixelCount == min;
    }

    /**
     * Marks the first consignment's proof as taken, records this screen in the
     * TWO_FACTOR_CURRENT_SCREEN_TAG preference for the two-factor flow, and asks the state machine
     * for the screen after the proof screen. "attempted" and "not_picked_up" map to UNDELIVERED,
     * and "delivered" and "pickup_completed" map to DELIVERED, all ignoring case. Any other status
     * passes a null screen to ScreenLoader.
     */
    private void loadNextScreen() {
        try {
            taskListData.get(0).setPodTaken(true);

            btnSaveProof.setEnabled(true);
            RiderUtils.hideSoftKeyboard(activity, etComments);
            RiderUtils.getSharedPrefs(activity).edit().putString("TWO_FACTOR_CURRENT_SCREEN_TAG",
                    AddAttemptProofFragment.class.getSimpleName()).apply();

            Screens nextScreen = null;
            if (this.fragmentBulkArray.getStatus().equalsIgnoreCase("attempted") || this.fragmentBulkArray.getStatus().equalsIgnoreCase("not_picked_up")) {
                nextScreen = StateMachine.nextScreenToLoad(Screens.ATTEMPT_PROOF_SCREEN, Status.UNDELIVERED, activity.mDeliveryProcessValues, false, null);
            } else if (this.fragmentBulkArray.getStatus().equalsIgnoreCase("delivered") || this.fragmentBulkArray.getStatus().equalsIgnoreCase("pickup_completed")) {
                nextScreen = StateMachine.nextScreenToLoad(Screens.ATTEMPT_PROOF_SCREEN, Status.DELIVERED, activity.mDeliveryProcessValues, false, null);
            }

            ScreenLoader.loadNextScreen(activity, nextScreen);
        } catch (Exception e) {
            e.printStackTrace();

            //Firebase non-fatal crashlytics
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Only the first slot's path goes into the bundle; the bitmaps stay in fields, which the
     * retained instance keeps across configuration changes but not across a process restart.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            outState.putString("photopath", imageLocalPath);
        } catch (Exception e) {
            e.printStackTrace();

            //Firebase non-fatal crashlytics
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Restores the first slot's path before the views get their saved state back.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        try {
            if (savedInstanceState != null && savedInstanceState.containsKey("photopath")) {
                imageLocalPath = savedInstanceState.getString("photopath");
            }
        } catch (Exception e) {
            e.printStackTrace();

            //Firebase non-fatal crashlytics
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Forces portrait again when the screen comes back, for example after the camera app returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            switchToPortrait(activity);
        } catch (Exception e) {
            e.printStackTrace();

            //Firebase non-fatal crashlytics
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Reports this screen's name through the activity captured in onAttach.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity.setCurrentScreen(activity, "Add Attempt Proof", "AddAttemptProofFragment");
    }

}
