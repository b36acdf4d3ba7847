/*
 * Collects a start or end odometer reading, with a camera photo, and records it as a local
 * km_reading transaction. The reading type arrives as a fragment argument. Typing into the box
 * enables the submit button, and tapping the photo area checks storage and camera permissions
 * before a camera app is launched to write into a file URI. The captured file is decoded, scaled
 * to fit 600 by 600 through Glide and saved back over the same path, and that path goes into the
 * stored transaction. On submit, an end reading is checked against the last start reading kept in
 * shared preferences; the transaction is then inserted, analytics and EventBus events are posted
 * and the fragment removes itself, with the fields photo, photoFilePath, uriSavedImage and type
 * carrying state between these callbacks.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.events.DBDataSync;
import com.garlafen.dtdc.riderapp.events.FileWriteEvent;
import com.garlafen.dtdc.riderapp.events.KMReadingAddedEvent;
import com.garlafen.dtdc.riderapp.models.AddKMParams;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.CachedLocation;
import com.garlafen.dtdc.riderapp.models.DeveloperSettingsDB;
import com.garlafen.dtdc.riderapp.models.KMReadingDataObject;
import com.garlafen.dtdc.riderapp.models.Rider;
import com.garlafen.dtdc.riderapp.models.Transaction;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.CameraUtils;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.image.ImageUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class InputKilometersFragment extends RiderFragment {

    private static final int SUCCESS_CODE = 200;
    @BindView(R.id.ed_input_kilometers_box)
    AppCompatEditText edInputKilometersBox;
    @BindView(R.id.btn_input_kilometers)
    Button btnInputKilometers;
    @BindView(R.id.tv_input_kilometers_text)
    TextView tvInputKilometersText;
    @BindView(R.id.img_kilometers_photo)
    ImageView imgKilometersPhoto;
    @BindView(R.id.img_kilometers_photos)
    ImageView imgKilometersPhotos;
    @BindView(R.id.placeholder_kilometers_photo)
    View placeholderKilometersPhoto;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_input_km_child_layout)
    LinearLayout inputKMChild;
    @BindView(R.id.fragment_input_kilometers_header)
    LinearLayout fragmentInputKilometersHeader;
    @BindView(R.id.input_km_parent_layout)
    RelativeLayout inputKMParent;

    @BindView(R.id.til_reading_input)
    TextInputLayout tilReadingInput;

    /**
     * Shared scratch buffer for debug log lines; each use appends, logs, then clears it with
     * setLength(0) so messages do not run together.
     */
    StringBuffer logStringBuffer = new StringBuffer();

    /**
     * Request code that ties the request made in checkForCameraPermission to its branch in
     * onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    /**
     * Label read from the kilometers_select_reading_type argument; processKMInput treats it as a
     * start reading only when it matches the start-reading string resource, and as an end reading
     * in every other case.
     */
    private String kilometerReadingType;
    private static final String TAG = "InputKilometersFragment";
    private RiderActivity activity;
    private Unbinder unbinder;
    /**
     * Set to start or end just before createKMTransaction runs; it feeds the params, the analytics
     * bundle and the choice of file-write event name.
     */
    private String type = "";
    /**
     * Captured bitmap; a non-null value is what lets onAddKMClick submit without the skip-photo
     * setting. It is replaced by the scaled copy once Glide finishes and recycled in
     * onDestroyView.
     */
    private Bitmap photo = null;
    /**
     * File URI made for each camera launch; onActivityResult decodes the photo from its path, so
     * it must be kept until the camera returns.
     */
    private Uri uriSavedImage = null;
    /**
     * Request code matched in onActivityResult to pick out the camera result.
     */
    private static final int CAMERA_REQUEST = 1823;

    /**
     * Stays empty until a photo decodes; createKMTransaction attaches the local photo path only
     * when this is non-empty.
     */
    private String photoFilePath = "";
    private String s3URL = "";
    private ContentValues contentValues;
    /**
     * Refreshed on each submit from shared preferences and the developer settings; when true, a
     * reading can be recorded without a photo.
     */
    private boolean isSkipKMImageOnError = false;
    private boolean isCameraAvailable = true;

    private Uri imageUri;

    /**
     * Attached in onViewCreated; keeps the submit button enabled only while the box holds text.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // Runs on every keystroke and enables the button with the ripple background once text
            // exists.
            checkFieldsForEmptyValues();
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // checkFieldsForEmptyValues disables the button for empty text but leaves its
            // background alone, so the grey Fossil colour is set back here after the box is
            // cleared.
            if (edInputKilometersBox.getText().toString().equals("")) {
                btnInputKilometers.setEnabled(false);
                btnInputKilometers.setBackgroundColor(getResources().getColor(R.color.Fossil));
            }
        }
    };
    /**
     * Both the placeholder and the photo view start the same permission check, which opens the
     * camera directly only when both permissions are already held.
     */
    @OnClick(R.id.placeholder_kilometers_photo)
    public void onPlaceholderClick() {
        try {
            checkForCameraPermission();
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // The analytics event is logged whether or not the permission check threw.
        if (getLifecycleActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("km_reading_photo", "KM reading photo");
            ((RiderActivity) getLifecycleActivity()).eventLog("km_photo_event", bundle);
        }
    }

    /**
     * Retake path; it logs an event name that differs from the first-photo tap, so the two can be
     * told apart in analytics.
     */
    @OnClick(R.id.img_kilometers_photo)
    public void onPhotoClick() {
        try {
            checkForCameraPermission();
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        if (getLifecycleActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("km_reading_photo_again", "KM reading photo again");
            ((RiderActivity) getLifecycleActivity()).eventLog("km_reading_photo_again_event", bundle);
        }
    }

    /**
     * Submit handler: decides whether a missing photo blocks the reading, then hands over to
     * processKMInput.
     */
    @OnClick(R.id.btn_input_kilometers)
    public void onAddKMClick() {
        try {
            isSkipKMImageOnError = RiderUtils.getSharedPrefs(activity).getBoolean("is_skip_km_reading_image_on_error", false);
            ArrayList<DeveloperSettingsDB> developerSettingsDBS = RiderApplication.getDbHelper().getDeveloperSettings(null);
            // The developer-settings row at index 15 overrides the shared-preference value for
            // skipping the photo, but only when its status is 1; a list with fewer than 16 rows
            // keeps the shared-preference value.
            if(developerSettingsDBS.size() > 15 && developerSettingsDBS.get(15).getStatus() == 1) {
                isSkipKMImageOnError = developerSettingsDBS.get(15).getValue().equalsIgnoreCase("1");
            }
            logStringBuffer.append("is skip KM image on error ").append(isSkipKMImageOnError);
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            logStringBuffer.append("is camera available ").append(isCameraAvailable);
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            // A photo always allows submission; without one the skip flag must be true, otherwise
            // a snackbar asks for the photo and nothing is stored.
            if (photo != null) {
                processKMInput();
            } else if (isSkipKMImageOnError && photo == null) {
                processKMInput();
            } else {
                RiderUtils.showSnackbar(inputKMParent, getString(R.string.km_reading_photo_missing), 0);
            }
        } catch (Exception e) {
            // Exceptions from processKMInput, such as a non-numeric reading failing
            // Double.parseDouble, end up here and are reported without stopping the event log
            // below.
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // Logged on every tap, even when the reading was rejected.
        if (getLifecycleActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("km_reading_done", "kilometer reading done");
            ((RiderActivity) getLifecycleActivity()).eventLog("km_reading_done_event", bundle);
        }
    }

    /**
     * Splits on the reading type: a start reading is stored at once, while an end reading is
     * stored only after it is checked against the saved start reading.
     */
    private void processKMInput() throws Exception {
        String km_reading = edInputKilometersBox.getText().toString();
        Log.d("hello", kilometerReadingType);
        if (kilometerReadingType.equalsIgnoreCase(getString(R.string.km_dialog_text_start_reading))) {
            type = "start";
            createKMTransaction(km_reading);
        } else {
            KMReadingDataObject kmReadingDataObject = new KMReadingDataObject();
            // The last start reading is kept as a JSON string; an empty string means none was
            // saved, which leaves start_reading unset and leads to the start-reading-not-found
            // snackbar.
            String lastStartKMReading = RiderUtils.getSharedPrefs(activity).getString("LAST_KM_READING_START", "");
            if (!lastStartKMReading.equals("")) {
                kmReadingDataObject.setStart_reading(RiderUtils.convertKmMetadataToKmReadingObject(new JSONObject(lastStartKMReading)));
            }
            if (kmReadingDataObject.getStart_reading() != null) {
                // An end reading below the start gets a field error: a start of 1520 with an end
                // of 1500 shows the error, while 1520 and 1520 passes because equal values are
                // allowed.
                if (Double.parseDouble(km_reading) < kmReadingDataObject.getStart_reading().getValue()) {
                    tilReadingInput.setError(getResources().getString(R.string.end_reading_not_greater));
                    tilReadingInput.setErrorTextAppearance(R.style.Error);
                } else {
                    type = "end";
                    createKMTransaction(km_reading);
                }
            } else {
                RiderUtils.showSnackbar(inputKMParent, getString(R.string.start_reading_not_found), 0);
            }
        }
    }

    /**
     * Builds the params, stores them as a transaction, then notifies analytics and subscribers and
     * closes the screen. Any failure, including one rethrown by addSingleTransaction, is reported
     * and leaves the screen open with no event posted.
     */
    private void createKMTransaction(String km_reading) {
        try {
            // An empty string is used when no rider id is saved.
            String riderId = RiderUtils.getSharedPrefs(getContext()).getString("USER_LOGIN_RIDER_ID", "");
            AddKMParams addKMParams = new AddKMParams();
            addKMParams.setWorker_id(riderId);
            addKMParams.setType(type);
            addKMParams.setReading(km_reading);
            addKMParams.setTimestamp(RiderUtils.getCurrentTimestamp());
            // The photo path and image_not_taken=false are set only when a photo was decoded; with
            // the skip setting and no photo, the params keep whatever values they were built with.
            if((photoFilePath != null) && (!photoFilePath.equals("")))
            {
                addKMParams.setLocalPhotoPath(photoFilePath);
                addKMParams.setImage_not_taken(false);
            }
            // The insert must come first: it writes the transaction id into addKMParams, and an
            // exception here skips every event below.
            addSingleTransaction(addKMParams);
            Log.d("hello", addKMParams.toString());
            pushAddKMEvent(addKMParams.isImage_not_taken());

            String timestamp = addKMParams.getTimestamp();
            // The last cached GPS location goes into the file-write event along with the reading
            // and the same timestamp the transaction used.
            CachedLocation currentCachedLocation = GPSTrackerService.getCurrentCachedLocation(getContext());

            FileWriteEvent fileWriteEvent;
            // Any type other than start gives the kmend event name.
            if(type.equalsIgnoreCase("start"))
            {
                fileWriteEvent = new FileWriteEvent("kmstart", (BulkArray) null, edInputKilometersBox.getText().toString(), currentCachedLocation, timestamp, null);
            }
            else
                fileWriteEvent = new FileWriteEvent("kmend", (BulkArray) null, edInputKilometersBox.getText().toString(), currentCachedLocation, timestamp, null);
            // Sticky posts keep the latest event for subscribers that register later, which
            // applies to this event and to DBDataSync; KMReadingAddedEvent is a plain post that
            // reaches only current subscribers.
            EventBus.getDefault().postSticky(fileWriteEvent);
            EventBus.getDefault().post(new KMReadingAddedEvent());

            DBDataSync dbDataSync = new DBDataSync();
            EventBus.getDefault().postSticky(dbDataSync);

            Snackbar.make(inputKMParent, "Reading recorded", Snackbar.LENGTH_SHORT);
            // Closes this fragment once the reading is stored.
            onBackPressed();

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Sets no arguments; the caller must still supply kilometers_select_reading_type before the
     * view is created, because onViewCreated reads it.
     */
    public static InputKilometersFragment newInstance() {
        return new InputKilometersFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {

            // On an inflation failure, null is returned and the fragment has no view.
            return inflater.inflate(R.layout.fragment_input_kilometers, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            unbinder = ButterKnife.bind(this, view);
            kilometerReadingType = getArguments().getString("kilometers_select_reading_type");
            tvInputKilometersText.setText(kilometerReadingType);
            edInputKilometersBox.addTextChangedListener(textWatcher);
            // Touching the form area hides the keyboard; returning false lets the touch carry on
            // to child views.
            inputKMChild.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    RiderUtils.hideSoftKeyboard(activity, inputKMParent);
                    return false;
                }
            });
            initializeToolbar();
            // The button starts disabled until the watcher sees text.
            btnInputKilometers.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * The toolbar's back control is a LinearLayout, and it calls the same onBackPressed that runs
     * after a successful save.
     */
    private void initializeToolbar() {
        try {
            TextView toolbarLabelTextView = (TextView) toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            LinearLayout backArrowImageView = (LinearLayout) toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);
            toolbarLabelTextView.setText(R.string.input_kilometers_title);
            backArrowImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void checkFieldsForEmptyValues() {
        try {
            String km_reading_box = edInputKilometersBox.getText().toString();

            if (km_reading_box.equals("")) {
                btnInputKilometers.setEnabled(false);
            } else {
                btnInputKilometers.setEnabled(true);
                btnInputKilometers.setBackground(getResources().getDrawable(R.drawable.ripple));
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

        /**
         * Sends a km_reading analytics event with the image flag, the type when it is start or
         * end, and the rider's name and id when a rider row exists. Failures are reported here and
         * not passed on.
         */
        private void pushAddKMEvent(boolean isImageNotTaken) throws Exception {
            try {
            Bundle bundle = new Bundle();
            Rider rider = RiderApplication.getDbHelper().getRider(null);
            bundle.putBoolean("image_not_taken", isImageNotTaken);
            if (type.equalsIgnoreCase("start")) {
                bundle.putString("Type", "start");
            } else if (type.equalsIgnoreCase("end")) {
                bundle.putString("Type", "end");
            }
            if (rider != null && rider.getName() != null) {
                bundle.putString("rider_name", rider.getName());
            }
            if (rider != null) {
                bundle.putString("rider_id", rider.getId());
            }

            if (getLifecycleActivity() != null) {
                ((RiderActivity) getLifecycleActivity()).eventLog("km_reading", bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }
    /**
     * Requests both permissions together even when only one is missing; the camera opens from here
     * only when nothing needs asking.
     */
    private void checkForCameraPermission() {
        try {
            String[] PERMISSIONS = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };

            int hasStoragePermission = ContextCompat.checkSelfPermission(getContext(), PERMISSIONS[0]);
            int hasCameraPermission = ContextCompat.checkSelfPermission(getContext(), PERMISSIONS[1]);

            logStringBuffer.append("Has storage permission is: ").append(hasStoragePermission);
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            logStringBuffer.append("Has camera permission is: ").append(hasCameraPermission);
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);


            // The storage check, needed only before Android 10, runs first; if either permission is
            // missing, both are requested together and the camera is only opened from
            // onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && hasStoragePermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(PERMISSIONS, REQUEST_CODE_ASK_PERMISSIONS);
                return;
            }
            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(PERMISSIONS, REQUEST_CODE_ASK_PERMISSIONS);
                return;
            }
            // Once both image views are wired, later taps on them open the camera directly without
            // running this check.
            setOnClickListener();
            loadCamera();
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                try {
                    // Results come in the order the PERMISSIONS array asks for them: storage
                    // first, camera second; storage counts only before Android 10. A denial stops
                    // here, and the rider can tap the photo again to be asked.
                    boolean storageGranted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                            || (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
                    if (grantResults.length > 1 && storageGranted && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        Log.d("hello", "Got the permission");
                        setOnClickListener();
                        loadCamera();
                    } else {
                        Log.d("hello", "permission denied");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    // An exception while reading the results starts the permission check again.
                    checkForCameraPermission();
                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * View.setOnClickListener replaces the ButterKnife click handler on imgKilometersPhoto, so
     * both image views then call loadCamera directly.
     */
    private void setOnClickListener() {
        try {
            imgKilometersPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadCamera();
                }
            });
            imgKilometersPhotos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadCamera();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Creates a new image URI, turns it into a sharing URI for the camera app, grants access to
     * every matching app and starts the capture for a result; when no camera is available, an
     * alert is shown instead.
     */
    private void loadCamera() {
        try {
            if (null != photo && !photo.isRecycled())
                photo = null;
        } catch (Throwable e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        if (null == photo) {
            try {
                if (CameraUtils.isCameraAvailable()) {
                    // uriSavedImage keeps the file URI used for decoding later, while the camera
                    // receives photoURI, the sharing URI built from it.
                    uriSavedImage = ImageUtility.generateNewImageUri(activity);
                    Uri photoURI =  ImageUtility.getFileSharingUri(uriSavedImage,getContext());
                    Log.d(TAG, "loading camera with image path: " + uriSavedImage);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

                    // Let every camera app write to the shared file
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        activity.grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    startActivityForResult(intent, CAMERA_REQUEST);
                } else {
                    RiderUtils.showSimpleAlert(activity, getString(R.string.camera_failure_title), getString(R.string.camera_failure_msg));
                }
            }catch (Exception e){
                Log.d(TAG, "exception in camera module");
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "hello: " + data);
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            try {
                // The previous bitmap is recycled before it is replaced, to free its memory.
                if (null != photo && !photo.isRecycled())
                    photo.recycle();
            } catch (Throwable e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
            try {
                if (null != uriSavedImage) {
                    // The camera writes into the file, so the bitmap is decoded from that path and
                    // not from the result intent.
                    photo = BitmapFactory.decodeFile(uriSavedImage.getPath());
                    if (photo != null) {
                        photoFilePath = uriSavedImage.getPath();
                        // Fits the saved photo inside 600 by 600 and rewrites the file at quality
                        // 100.
                        scaleCompressAndStoreImage(600, 600, 100);

                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                Log.d(TAG, "exception in image loading");
            }
        } else {
            Log.d(TAG, "Value of image result" + String.valueOf(resultCode));
        }
    }

    /**
     * Works out target dimensions that fit inside the maximum box without changing the aspect
     * ratio. Glide then reloads the file at that size and, when ready, saves it over the same path
     * and shows it.
     */
    private void scaleCompressAndStoreImage(int maxImageHeight, int maxImageWidth, int compressionQuality) {
        int bmpWidth = photo.getWidth();
        int bmpHeight = photo.getHeight();
        int newHeight = maxImageHeight;
        int newWidth = maxImageWidth;

        float currentAspectRatio = (float) bmpWidth / Float.valueOf(bmpHeight);
        float maxAspectRatio = (float) maxImageWidth / Float.valueOf(maxImageHeight);

        // Keep the original size if it fits, otherwise shrink keeping the aspect ratio
        if ((bmpHeight <= maxImageHeight) && (bmpWidth <= maxImageWidth)) {
            newHeight = bmpHeight;
            newWidth = bmpWidth;
        } else if (currentAspectRatio < maxAspectRatio) {
            // A photo taller than the box, such as 1200 by 1600, has a ratio of 0.75, below 1.0,
            // so the height stays 600 and the width becomes 600 / 1600 * 1200 = 450.
            newWidth = (int) (((float) maxImageHeight / (float) bmpHeight) * (float) bmpWidth);
        } else if (currentAspectRatio > maxAspectRatio) {
            // A wider photo, such as 1600 by 1200, keeps a width of 600 and gets a height of 600 /
            // 1600 * 1200 = 450; equal ratios, such as 1200 by 1200, keep the 600 by 600 defaults.
            newHeight = (int) (((float) maxImageWidth / (float) bmpWidth) * (float) bmpHeight);
        }

        // Glide loads asynchronously, so until onResourceReady runs, photo still holds the
        // full-size decoded bitmap and the file on disk is unchanged.
        Glide.with(activity).asBitmap().load(Uri.fromFile(new File(photoFilePath))).override(newWidth,newHeight).fitCenter().into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // A copy is kept because Glide may reuse the bitmap it hands over; the copy is
                // what gets saved and shown.
                photo = resource.copy(Bitmap.Config.ARGB_8888, false);
                RiderUtils.saveBitmapToFile(photo, photoFilePath, compressionQuality);
                // The view field may already be cleared by unbinding if the fragment's view was
                // destroyed before loading finished.
                if(null != imgKilometersPhotos) {
                    imgKilometersPhotos.setImageBitmap(photo);
                    placeholderKilometersPhoto.setVisibility(View.GONE);
                }
            }
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public String onBackPressed() {
        try {
            if (isVisible()) {
                RiderUtils.hideSoftKeyboard(activity, inputKMParent);
                removeSelf((RiderActivity) getLifecycleActivity(), this);
                return (getString(R.string.fragment_input_kilometers_tag));
            }
            return super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return "";
        }
    }

    @Override
    public void onDestroyView() {
        try {
            if (null != unbinder) {
                unbinder.unbind();
            }
            if (null != photo && !photo.isRecycled()) {
                photo.recycle();
                photo = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        super.onDestroyView();
    }

    /**
     * Wraps the params as a km_reading Transaction with the rider id, access token, a generated
     * transaction id and the params serialised as JSON metadata, then inserts it. Any failure is
     * rethrown unchecked so that createKMTransaction stops.
     */
    public void addSingleTransaction(AddKMParams transactionData) {
        try {

            Gson gson = new Gson();

            DBHelper dbHelper = RiderApplication.getDbHelper();
            String riderId = RiderUtils.getSharedPrefs(getLifecycleActivity()).getString("USER_LOGIN_RIDER_ID", "");
            String accessToken = RiderUtils.getSharedPrefs(getLifecycleActivity()).getString("ACCESS_TOKEN", "");
            // The timestamp must be a numeric string; otherwise parsing throws, no transaction
            // is stored and the failure is passed on to the caller.
            long timestamp = Long.parseLong(transactionData.getTimestamp());
            Transaction transaction = new Transaction();
            // The reference number is the reading and the timestamp joined as text, so reading
            // 1520 with timestamp 987 gives 1520987.
            transaction.setReferenceNumber(transactionData.getReading() + transactionData.getTimestamp());
            transaction.setTransactionType("km_reading");
            transaction.setCreatedAt(transactionData.getTimestamp());
            transaction.setWorkerId(riderId);

            transaction.setAccessToken(accessToken);

            String transactionIdHex = RiderUtils.generateTransactionHex(getLifecycleActivity(), timestamp);
            transaction.setTransactionId(transactionIdHex);
            // The id is written into the params before they are serialised, so the metadata JSON
            // carries the same transaction id.
            transactionData.setTransaction_id(transactionIdHex);
            String json = gson.toJson(transactionData, AddKMParams.class);
            // Converting the JSON string back into a JsonElement turns the params into a Gson
            // JsonObject for the metadata field.
            JsonElement element = gson.fromJson(json, JsonElement.class);
            JsonObject jsonObject = element.getAsJsonObject();
            transaction.setMetaData(jsonObject);
            // Needs a stored rider row; if getRider returns null, this line throws and nothing is
            // inserted.
            transaction.setOrgId(dbHelper.getRider(null).getOrg_id());
            dbHelper.insertTransaction(transaction);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            throw new RuntimeException(e);
        }

    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getLifecycleActivity() != null){
            ((RiderActivity) getLifecycleActivity()).setCurrentScreen(getLifecycleActivity(), "Input kilometers", "InputKilometersFragment");
        }
    }

    @OnTextChanged(value = R.id.ed_input_kilometers_box)
    public void onTextChanged() {
        tilReadingInput.setError(null);
        tilReadingInput.setErrorEnabled(false);

    }
}
