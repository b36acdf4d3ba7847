/*
 * Collects KYC proof for the consignments in the application's current bulk array: a document type
 * picked from a dialog, a document number and a camera photo. When the view is created it reads
 * the bulk array and loads KYC document types for the first consignment's customer, product type
 * and service type. It then shows only the sections that the activity's delivery-process values
 * mark visible. A photo tap checks permissions and starts the camera, which writes to a new file
 * URI. The result is decoded, downscaled through Glide, written back over the same file and shown.
 * Saving checks mandatory fields and the chosen type's regex, writes the values into the bulk
 * array and consignments, and then loads the screen the state machine picks.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.DeliveryProcessValue;
import com.garlafen.dtdc.riderapp.models.GenericIdName;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.CameraUtils;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.DeliveryProcessUtility;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ScreenLoader;
import com.garlafen.dtdc.riderapp.utils.StateMachine;
import com.garlafen.dtdc.riderapp.utils.image.ImageUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The camera flow and saveKyc share the photo, kycImageLocalPath and uriSavedImage fields, and the
 * retained instance keeps them across configuration changes.
 */
public class KycDocumentFragment extends RiderFragment {
    private static final String TAG = "KycDocumentFragment";
    /**
     * Scratch buffer reused for debug log lines; the permission check clears it with setLength(0)
     * after each message.
     */
    StringBuffer logStringBuffer = new StringBuffer();
    /**
     * Request codes let onActivityResult and onRequestPermissionsResult tell this fragment's
     * camera and permission results apart.
     */
    private static final int CAMERA_REQUEST = 1823;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    @BindView(R.id.et_kyc_document_number)
    EditText etKycDocumentNumber;
    @BindView(R.id.iv_kyc_document_proof)
    ImageView ivKycDocumentImage;
    @BindView(R.id.bt_save_kyc)
    Button btSaveKyc;
    @BindView(R.id.iv_edit_image_proof)
    ImageView ivEditImageProof;
    @BindView(R.id.ll_kyc_image_proof_placeholder)
    LinearLayout llKycImageProofPlaceholder;
    @BindView(R.id.tv_kyc_type)
    TextView tvKycType;
    @BindView(R.id.ll_parent_kyc_image_proof)
    LinearLayout llParentKycImageProof;
    @BindView(R.id.ll_parent_kyc_type)
    LinearLayout llParentKycType;
    @BindView(R.id.ll_parent_kyc_document)
    TextInputLayout llParentKycDocument;
    @BindView(R.id.consignment_ref_num)
    TextView consignmentRefNum;
    @BindView(R.id.consignment_type)
    TextView consignmentType;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;
    private DBHelper dbHelper;
    private List<GenericIdName> listOfKycDocumentObjects;
    /**
     * Holds the downscaled bitmap once Glide delivers it. saveKyc counts the photo as taken only
     * when both this and kycImageLocalPath are non-null.
     */
    private Bitmap photo = null;
    /**
     * Set only in the Glide callback and cleared at the start of each camera result, so a failed
     * reload leaves no stale path.
     */
    private String kycImageLocalPath;
    /**
     * File URI the camera writes into, created per capture in loadCamera and read back by path in
     * onActivityResult.
     */
    private Uri uriSavedImage;
    private Unbinder unbinder;
    private RiderApplication application;
    private ArrayList<Consignment> consignmentList;
    private BulkArray fragmentBulkArray;
    /**
     * Comes from the fragment arguments; when set, going back switches the activity to landscape.
     */
    private boolean fromSignature = false;
    /**
     * Index into listOfKycDocumentObjects and the dialog adapter, which share order; -1 means
     * nothing is chosen.
     */
    private int selectedPos = -1;
    private RiderActivity activity;

    public static KycDocumentFragment newInstance() {
        return new KycDocumentFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Keeps this instance, including its bitmap and paths, alive across configuration
            // changes instead of recreating it.
            setRetainInstance(true);
            // Restores the capture URI so that a camera result arriving after recreation still
            // decodes the right file.
            if (savedInstanceState != null)
                uriSavedImage = savedInstanceState.getParcelable("kycimageuri");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                // The latest attached activity is kept, so a reattach replaces the previous one.
                activity = (RiderActivity) context;
                // application is taken from the host activity here; onViewCreated tries again if
                // it is still null.
                application = (RiderApplication) getLifecycleActivity().getApplication();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            switchToPortrait(activity);
            return inflater.inflate(R.layout.fragment_kyc_document, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // Fallback for when onAttach did not set application, for example when the context was
            // not a RiderActivity.
            if (application == null)
                application = (RiderApplication) getLifecycleActivity().getApplication();
            dbHelper = RiderApplication.getDbHelper();
            unbinder = ButterKnife.bind(this, view);
            if (getArguments() != null) {
                fromSignature = getArguments().getBoolean(Const.FROM_SIGNATURE, false);
            }
            // The bulk array belongs to the application, so saveKyc writes its type id, number and
            // photo path straight into shared state.
            fragmentBulkArray = application.getBulkArray();
            consignmentList = fragmentBulkArray.getConsignments();
            initializeToolbar();
            // Document types are looked up by the first consignment's customer, product type and
            // service type only. An empty consignment list throws here.
            listOfKycDocumentObjects = dbHelper.getAllKYCDocuments(consignmentList.get(0).getCustomer_id(), consignmentList.get(0)
                    .getProduct_type_id(), consignmentList.get(0).getService_type_id());
            showDesiredViews();

        } catch (Exception e) {
            // Any failure above, an empty consignment list included, is swallowed with an empty
            // log and leaves later fields such as listOfKycDocumentObjects unset.
            Log.e("", "");

        }

    }

    /**
     * Visibility here is separate from the mandatory checks in saveKyc, which read the same
     * delivery-process values by name.
     */
    private void showDesiredViews() {

        if (DeliveryProcessUtility.isVisible(activity.mDeliveryProcessValues, "success_kyc_type")) {
            llParentKycType.setVisibility(View.VISIBLE);
        } else
            llParentKycType.setVisibility(View.GONE);
        if (DeliveryProcessUtility.isVisible(activity.mDeliveryProcessValues, "success_kyc_number")) {
            llParentKycDocument.setVisibility(View.VISIBLE);
        } else
            llParentKycDocument.setVisibility(View.GONE);
        if (DeliveryProcessUtility.isVisible(activity.mDeliveryProcessValues, "success_kyc_photo")) {
            llParentKycImageProof.setVisibility(View.VISIBLE);
        } else
            llParentKycImageProof.setVisibility(View.GONE);
    }

    private void initializeToolbar() {
        try {
            TextView tvTitle = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            LinearLayout ivToolbarBack = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);
            tvTitle.setText(getResources().getString(R.string.kyc_document_screen_title));
            // The toolbar back control goes through the same onBackPressed used for the device
            // back action.
            ivToolbarBack.setOnClickListener(view -> onBackPressed());
            consignmentRefNum.setText(consignmentList.get(0).getReference_number());
            if (consignmentList.get(0).getService_type_name() != null) {
                consignmentType.setText(consignmentList.get(0).getService_type_name());
                if (consignmentList.get(0).getBg_color() != null) {
                    // Color.parseColor throws on a malformed colour string, and the catch below
                    // then skips the remaining toolbar setup.
                    consignmentType.setBackgroundColor(Color.parseColor(consignmentList.get(0).getBg_color()));
                } else {
                    int color = RiderUtils.getColor(activity, R.color.service_type_background_color);
                    // A colour of 0 is treated as no colour found, so the layout's default
                    // background stays.
                    if (color != 0)
                        consignmentType.setBackgroundColor(color);
                }
            } else
                consignmentType.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onDestroyView() {
        // unbinder is still null if onViewCreated failed before binding.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroyView();
    }

    private void checkForCameraPermission() {
        try {

            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            int permissionCheckStorage = ContextCompat.checkSelfPermission(activity, permissions[0]);
            int permissionCheckCamera = ContextCompat.checkSelfPermission(activity, permissions[1]);
            logStringBuffer.append("Has storage permission is: ").append(permissionCheckStorage);
            Log.d(TAG, logStringBuffer.toString());
            logStringBuffer.setLength(0);
            logStringBuffer.append("Has camera permission is: ").append(permissionCheckCamera);
            Log.d(TAG, logStringBuffer.toString());
            logStringBuffer.setLength(0);
            // Before Android 10 both storage and camera must be granted; from Android 10 only the
            // camera is checked. Both permissions are requested together either way.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && permissionCheckStorage != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, REQUEST_CODE_ASK_PERMISSIONS);
            } else if (permissionCheckCamera != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, REQUEST_CODE_ASK_PERMISSIONS);
            } else {
                loadCamera();
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                try {
                    // Both the storage and the camera result must be granted before the camera
                    // opens; storage counts only before Android 10. This indexes grantResults[1],
                    // so it relies on the two-permission array that checkForCameraPermission
                    // always requests.
                    if (grantResults.length > 0 && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || grantResults[0] == PackageManager.PERMISSION_GRANTED) && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        // Permission Granted
                        Log.d(TAG, "Got the permission");
                        loadCamera();
                    } else {
                        // Permission Denied
                        Log.d(TAG, "permission denied");
                        // On denial the camera is not opened; the user can tap again to retry.
                        showToast("Camera permission denied");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    // An exception while handling the result runs the permission check again,
                    // which either opens the camera or asks once more.
                    checkForCameraPermission();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void loadCamera() {
        try {
            // A live previous photo is dropped, so the block below opens the camera for a retake.
            if (photo != null && !photo.isRecycled()) photo = null;
        } catch (Throwable t) {
            t.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(t);
        }
        if (photo == null) {
            try {
                if (CameraUtils.isCameraAvailable()) {
                    // A new file URI is made for each capture; the camera receives the
                    // file-sharing form of it, since another app writes the image.
                    uriSavedImage = ImageUtility.generateNewImageUri(activity);
                    final Uri contentUriSavedImage = ImageUtility.getFileSharingUri(uriSavedImage, getContext());
                    Log.d(TAG, "loading camera with image path: " + uriSavedImage);
                    Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    capture.putExtra(MediaStore.EXTRA_OUTPUT, contentUriSavedImage);
                    List<ResolveInfo> resolvedIntentActivities = activity.getPackageManager()
                            .queryIntentActivities(capture, PackageManager.MATCH_DEFAULT_ONLY);
                    // Read and write access to the content URI is granted to every app that can
                    // handle the capture intent, so whichever camera app runs can write the file.
                    for (ResolveInfo resolvedIntentInfo : resolvedIntentActivities) {
                        String packageName = resolvedIntentInfo.activityInfo.packageName;
                        activity.grantUriPermission(packageName, contentUriSavedImage,
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    startActivityForResult(capture, CAMERA_REQUEST);
                } else {
                    // Without a usable camera an alert is shown and no intent is started.
                    RiderUtils.showSimpleAlert(activity, getString(R.string.camera_failure_title),
                            getString(R.string.camera_failure_msg));
                }
            } catch (Exception e) {
                Log.d(TAG, "exception in camera module");
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Defaults used when the shared preferences hold no value or hold 0 for the KYC image
        // limits.
        int MAX_IMAGE_HEIGHT = 600;
        int MAX_IMAGE_WIDTH = 600;
        int COMPRESSION_QUALITY = 85;
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            try {

                int maxHeight = RiderUtils.getSharedPrefs(activity).getInt("kyc_image_height", MAX_IMAGE_HEIGHT);
                int maxWidth = RiderUtils.getSharedPrefs(activity).getInt("kyc_image_width", MAX_IMAGE_WIDTH);
                int compQuality = RiderUtils.getSharedPrefs(activity).getInt("kyc_image_quality", COMPRESSION_QUALITY);
                // A stored 0 counts as unset. This also keeps the ratio arithmetic in
                // scaleCompressAndStoreImage from dividing by zero.
                if (maxHeight == 0) maxHeight = MAX_IMAGE_HEIGHT;
                if (maxWidth == 0) maxWidth = MAX_IMAGE_WIDTH;
                if (compQuality == 0) compQuality = COMPRESSION_QUALITY;

                // Cleared before decoding, so if anything below fails saveKyc sees no path and
                // treats the photo as not taken.
                kycImageLocalPath = null;
                // The full-size file is decoded to read its dimensions. decodeFile returns null
                // for an unreadable file, and the resulting exception is caught below.
                photo = BitmapFactory.decodeFile(uriSavedImage.getPath());
                logStringBuffer.append("Reading the image from: ").append(uriSavedImage.getPath());
                Log.d(TAG, logStringBuffer.toString());
                scaleCompressAndStoreImage(maxHeight, maxWidth, compQuality);

            } catch (Throwable t) {
                t.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(t);
                Log.d(TAG, "exception in image loading");
            }
        } else {
            Log.d(TAG, "Value of image result" + resultCode);
        }
    }

    /**
     * Fits the image inside maxWidth by maxHeight and keeps its aspect ratio. For example,
     * 3000x4000 against 600x600 gives an image ratio of 0.75, below 1.0, so the width becomes
     * 600/4000*3000 = 450 and the height 600. Images already inside the box keep their size.
     */
    private void scaleCompressAndStoreImage(int maxHeight, int maxWidth, int compQuality) {
        int actualWidth = photo.getWidth();
        int actualHeight = photo.getHeight();
        float imgRatio = (float) actualWidth / actualHeight;
        float maxRatio = (float) maxWidth / maxHeight;
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            //If Image needs to be scaled
            if (imgRatio < maxRatio) {
                actualWidth = (int) (maxHeight / (float) actualHeight * actualWidth);
                actualHeight = maxHeight;
            } else if (imgRatio > maxRatio) {
                actualHeight = (int) (maxWidth / (float) actualWidth * actualHeight);
                actualWidth = maxWidth;
            } else {
                actualHeight = maxHeight;
                actualWidth = maxWidth;
            }
        }


        // Glide reloads the same file asynchronously at the computed size. The callback replaces
        // photo with the scaled bitmap and overwrites the captured file at compQuality.
        Glide.with(activity)
                .asBitmap()
                .load(Uri.fromFile(new File(uriSavedImage.getPath())))
                .override(actualWidth, actualHeight)
                .fitCenter()
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        kycImageLocalPath = uriSavedImage.getPath();
                        photo = resource;
                        RiderUtils.saveBitmapToFile(resource, kycImageLocalPath, compQuality);
                        // The views are updated only while the fragment is visible; the bitmap and
                        // path are stored either way.
                        if (isVisible() && activity != null) {
                            if (ivKycDocumentImage == null) {
                                // The bound view can be null after unbinding, so it is looked up
                                // from the activity instead.
                                ivKycDocumentImage = activity.findViewById(R.id.iv_kyc_document_proof);
                            }
                            ivKycDocumentImage.setVisibility(View.VISIBLE);
                            ivKycDocumentImage.setImageBitmap(photo);
                            ivEditImageProof.setVisibility(View.VISIBLE);
                            llKycImageProofPlaceholder.setVisibility(View.GONE);
                        }
                        // One photo covers the whole batch, so every consignment is flagged as
                        // having its KYC image.
                        for (Consignment consignment : consignmentList) {
                            consignment.setKycImageTaken(true);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }


    /**
     * Builds a single-choice list of document type names in the same order as
     * listOfKycDocumentObjects, so a list position equals an index into it. Each tap updates
     * selectedPos at once. OK copies the chosen name into tvKycType. Cancel recomputes selectedPos
     * from the text already in tvKycType, which undoes taps that were not confirmed.
     */
    void showdialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        TextView tittle = new TextView(getContext());
        tittle.setText("Choose KYC Type");
        tittle.setTextSize(20);
        tittle.setPadding(32, 24, 24, 24);
        tittle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        tittle.setTextColor(getResources().getColor(R.color.TextPrimaryDark));

        dialog.setCustomTitle(tittle);

        final ArrayAdapter<String> arrr = new ArrayAdapter<>(activity, R.layout.single_choice_list_item);
        for (GenericIdName genericIdName : listOfKycDocumentObjects) {
            arrr.add(genericIdName.getName());
        }
        // A null listener keeps item taps from dismissing the dialog; taps are handled by the
        // ListView listener set below.
        dialog.setAdapter(arrr, null);
        Rect displayRectangle = new Rect();
        getLifecycleActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

        dialog.setPositiveButton("OK", (dialog1, which) -> {
            if (selectedPos >= 0) {
                String temp = arrr.getItem(selectedPos);
                tvKycType.setText(temp);
                tvKycType.setTextColor(getResources().getColor(R.color.TextPrimaryDark));
            }
        });
        dialog.setNegativeButton("Cancel", (dialog12, which) -> {
            selectedPos = -1;
            // If tvKycType is empty, Cancel leaves selectedPos at -1.
            if (tvKycType.getText() != null && !tvKycType.getText().equals("")) {
                String enteredData = tvKycType.getText().toString();
                for (GenericIdName genericIdName : listOfKycDocumentObjects) {
                    if (genericIdName.getName().equals(enteredData)) {
                        selectedPos = listOfKycDocumentObjects.indexOf(genericIdName);
                    }
                }
            }

        });
        final AlertDialog alertDialog = dialog.create();
        final ListView listView = alertDialog.getListView();
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Remembers the last checked row for this dialog only. Tapping it again unchecks it,
            // getCheckedItemPosition then returns -1, and selectedPos becomes -1.
            int cPos = -1;

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                if (cPos == position) {
                    listView.setItemChecked(position, !listView.isItemChecked(cPos));
                } else
                    listView.setItemChecked(position, true);
                cPos = listView.getCheckedItemPosition();
                selectItemOnAlertDialog(cPos);

            }

        });
        alertDialog.show();

        // The earlier choice is checked again after show(), so reopening the dialog highlights the
        // confirmed type.
        if (selectedPos >= 0) listView.setItemChecked(selectedPos, true);
        // The dialog takes 80% of the visible window frame; a 1080x2000 frame gives 864x1600.
        int height = (int) (displayRectangle.height() * 0.8f);
        int width = (int) (displayRectangle.width() * 0.8f);
        alertDialog.getWindow().setLayout(width, height);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.Secondary));
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.Secondary));

    }

    private void selectItemOnAlertDialog(int cPos) {
        selectedPos = cPos;
    }


    /**
     * Both the type icon and its label open the chooser; the edit icon and the placeholder both
     * start the camera flow.
     */
    @OnClick({R.id.iv_kyc_type, R.id.tv_kyc_type, R.id.iv_edit_image_proof, R.id.ll_kyc_image_proof_placeholder, R.id.bt_save_kyc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_kyc_type:
            case R.id.tv_kyc_type:
                showdialog();
                break;

            case R.id.iv_edit_image_proof:
            case R.id.ll_kyc_image_proof_placeholder:
                checkForCameraPermission();
                break;
            case R.id.bt_save_kyc: {
                // The save_kyc analytics event is logged after saveKyc returns, whether or not
                // validation passed.
                saveKyc();
                if (getLifecycleActivity() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("save_kyc_image", "save kyc image");
                    ((RiderActivity) getLifecycleActivity()).eventLog("save_kyc", bundle);
                }
                break;
            }
        }
    }

    /**
     * Mandatory flags come from delivery-process values matched by name without regard to case.
     * Each failed check sets flag to false, so every error is shown in one pass, and the screen
     * moves on only if all checks pass.
     */
    private void saveKyc() {
        boolean flag = true;
        String kycRegex = null;
        boolean isKycTypeMandatory = false;
        boolean isKycNumberMandatory = false;
        boolean isKycPhotoMandatory = false;
        for (DeliveryProcessValue deliveryProcessValue : activity.mDeliveryProcessValues) {
            if (deliveryProcessValue.getName().equalsIgnoreCase("success_kyc_type"))
                if (deliveryProcessValue.getInput().equalsIgnoreCase("mandatory"))
                    isKycTypeMandatory = true;
            if (deliveryProcessValue.getName().equalsIgnoreCase("success_kyc_number"))
                if (deliveryProcessValue.getInput().equalsIgnoreCase("mandatory"))
                    isKycNumberMandatory = true;
            if (deliveryProcessValue.getName().equalsIgnoreCase("success_kyc_photo"))
                if (deliveryProcessValue.getInput().equalsIgnoreCase("mandatory"))
                    isKycPhotoMandatory = true;
        }
        if (tvKycType.getText() != null && !tvKycType.getText().equals("")) {
            // The same name lookup runs once per consignment. kycRegex and the type id come from
            // the first entry whose name equals the shown text.
            for (Consignment consignment : consignmentList) {
                String enteredData = tvKycType.getText().toString();
                for (GenericIdName genericIdName : listOfKycDocumentObjects) {
                    if (genericIdName.getName().equals(enteredData)) {
                        kycRegex = genericIdName.getValue_regex();
                        fragmentBulkArray.setKyc_type_id(genericIdName.getId());
                        break;
                    }
                }
            }
        } else if (isKycTypeMandatory) {
            flag = false;
            showToast("Please select a kyc type");
        }
        if (etKycDocumentNumber.getText() != null && !etKycDocumentNumber.getText().toString().equals("")) {
            if (kycRegex != null) {
                // String.matches needs the whole input to match, so a regex of "\\d{4}" rejects
                // "12345".
                if (etKycDocumentNumber.getText().toString().matches(kycRegex)) {
                    fragmentBulkArray.setKyc_number(etKycDocumentNumber.getText().toString());

                } else {
                    flag = false;
                    llParentKycDocument.setError(getString(R.string.kyc_incorrect_input));
                    llParentKycDocument.setErrorTextAppearance(R.style.Error);
                }
            } else {
                // With no regex, because no type was chosen or the type defines none, any
                // non-empty number is accepted.
                fragmentBulkArray.setKyc_number(etKycDocumentNumber.getText().toString());
            }

        } else if (isKycNumberMandatory) {
            flag = false;
            llParentKycDocument.setError(getString(R.string.enter_kyc_number));
        }

        // The photo counts only after the Glide callback has set both the bitmap and its path.
        if (photo != null && kycImageLocalPath != null) {
            for (Consignment consignment : consignmentList) {
                fragmentBulkArray.setKycPhotoPath(kycImageLocalPath);
                consignment.setKyc_photo_path(kycImageLocalPath);
            }
        } else {

            if (isKycPhotoMandatory) {
                flag = false;
                showToast("Photo not taken");
            }

        }
        if (flag) {
            RiderUtils.hideSoftKeyboard(activity, etKycDocumentNumber);
            // The next screen comes from the state machine for the KYC screen with DELIVERED
            // status and the activity's delivery-process values.
            Screens nextScreen = StateMachine.nextScreenToLoad(Screens.KYC_SCREEN, Status.DELIVERED, activity
                    .mDeliveryProcessValues, false, null);

            // Before moving on, the ContactLessOtpFragment class name is stored as the current
            // two-factor screen tag.
            RiderUtils.getSharedPrefs(activity).edit()
                    .putString("TWO_FACTOR_CURRENT_SCREEN_TAG", ContactLessOtpFragment.class.getSimpleName()).apply();

            ScreenLoader.loadNextScreen(activity, nextScreen);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            // The photo path and the pending image URI survive state saving. The bitmap itself is
            // kept through the retained instance.
            outState.putString("kycphotopath", kycImageLocalPath);
            outState.putParcelable("kycimageuri", uriSavedImage);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        try {
            if (savedInstanceState != null) {
                // Only the path is restored here; onCreate restores the capture URI.
                if (savedInstanceState.containsKey("kycphotopath")) {
                    kycImageLocalPath = savedInstanceState.getString("kycphotopath");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public String onBackPressed() {
        if (isVisible()) {
            // While visible the fragment removes itself and returns its own tag string; otherwise
            // the parent class handles back.
            removeSelf((RiderActivity) getLifecycleActivity(), this);
            if (fromSignature)
                activity.switchToLandscape(activity);
            return getString(R.string.fragment_kyc_document_tag);
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers this screen's name with the host activity once the activity exists.
        if (getLifecycleActivity() != null)
            ((RiderActivity) getLifecycleActivity()).setCurrentScreen(getLifecycleActivity(), "KYC Document", "KycDocumentFragment");
    }
}
