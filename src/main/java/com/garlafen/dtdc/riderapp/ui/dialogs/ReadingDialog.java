/*
 * Collects an odometer reading and a camera photo of the meter, then reports them to the server as
 * either a trip start or a trip end. A camera tap checks permissions and launches a capture app
 * that writes to a new file. onActivityResult decodes that file and has Glide shrink it, save it
 * back over the same path and show it as a preview. onTextsChanged and the Glide callback enable
 * the okay button only when both a photo and text exist. The okay tap runs processKMInput to
 * choose start or end, then an AsyncTask posts the reading; on success it queues the photo for
 * upload in the database, posts a sticky sync event and updates shared-preference trip flags. The
 * fields photo, photoFilePath, uriSavedImage, type and isEndReadingValid carry state between these
 * steps.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.events.DBDataSync;
import com.garlafen.dtdc.riderapp.events.TripAlreadyCompletedEvent;
import com.garlafen.dtdc.riderapp.events.TripStartedEvent;
import com.garlafen.dtdc.riderapp.models.CachedLocation;
import com.garlafen.dtdc.riderapp.models.TripStartRequestModel;
import com.garlafen.dtdc.riderapp.models.TripStartResponseModel;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.CameraUtils;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.image.ImageUtility;

import java.io.File;
import java.util.List;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Expects a RiderActivity host: activity is assigned only in onAttach for that type, and most
 * helpers here pass activity on to utilities.
 */
public class ReadingDialog extends DialogFragment {

    // The dialog reaches its host under this name; null once detached.
    private FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    private static final String TAG = "ContentValues";
    /**
     * Shared-preference key holding the start reading exactly as typed; the start task writes it
     * and processKMInput parses it to check an end reading.
     */
    private static final String START_TRIP_READING = "last_trip_start_reading";
    private static final String TRIP_ID = "trip_id";
    private static final String IS_TRIP_STARTED = "is_trip_started";
    private static final String IS_TRIP_ENDED = "is_trip_ended";
    private static final String IS_END_TRIP_ENABLED = "is_end_trip_enabled";
    private static final String TRIP_STATUS = "trip_status";
    /**
     * Inset in pixels applied to the left, top and right of the window background, with none at
     * the bottom.
     */
    private static final int MARGIN = 40;

    @BindView(R.id.et_reading)
    EditText etReading;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.img_kilometers_photos)
    ImageView imgKilometersPhotos;
    @BindView(R.id.placeholder_kilometers_photo)
    View placeholderKilometersPhoto;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_okay)
    TextView tvOkay;
    @BindView(R.id.til_reading_input)
    TextInputLayout tilReadingInput;

    /**
     * Stays null if the host is not a RiderActivity.
     */
    private RiderActivity activity;
    private Unbinder unbinder;
    private RiderApplication application;
    private DBHelper dbHelper;
    private String tripType;

    /**
     * Reused for each log line and emptied with setLength(0) after each one.
     */
    StringBuffer logStringBuffer = new StringBuffer();
    /**
     * Permission request code; onRequestPermissionsResult matches it to know the camera check
     * asked.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    /**
     * Request code for the capture intent; onActivityResult acts only on this code with RESULT_OK.
     */
    private static final int CAMERA_REQUEST = 1823;
    /**
     * Non-null once a capture has been decoded; it gates processKMInput and the okay button, and
     * after the Glide load it holds the downscaled bitmap.
     */
    private Bitmap photo = null;
    private String readingValue;
    /**
     * File URI the capture app is told to write into; its path is decoded after the capture result
     * arrives.
     */
    private Uri uriSavedImage = null;
    /**
     * Path of the captured file, which is overwritten with the compressed image and later queued
     * for upload.
     */
    private String photoFilePath = "";
    /**
     * Empty until processKMInput sets "trip_start" or "trip_end"; onCancelClick picks the request
     * from it.
     */
    private String type = "";
    /**
     * Set only when an end reading is strictly greater than the stored start reading; nothing in
     * this class sets it back to false.
     */
    private boolean isEndReadingValid=false;

    /**
     * The label stored under "trip_type" is later compared, ignoring case, with the trip_start_btn
     * string to decide between start and end.
     */
    public static ReadingDialog newInstance(String tripType) {
        ReadingDialog f = new ReadingDialog();
        Bundle args = new Bundle();
        args.putString("trip_type", tripType);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null for an instance not built through newInstance, so the lookup then
        // throws.
        tripType=getArguments().getString("trip_type");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.reading_dialog_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the annotated views and click handlers; onDestroyView releases them through
        // unbinder.
        unbinder = ButterKnife.bind(this, view);
        dbHelper = RiderApplication.getDbHelper();
        // onAttach may already have set application for a RiderActivity host; this covers other
        // hosts.
        if (application == null) {
            application = (RiderApplication) getLifecycleActivity().getApplication();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Empty placeholder content; DialogFragment later installs the view from onCreateView as
        // the dialog's content.
        RelativeLayout root = new RelativeLayout(getLifecycleActivity());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.setLayoutParams(layoutParams);
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            // A transparent background inset by MARGIN keeps the content 40 px from the left, top
            // and right screen edges.
            InsetDrawable insetDrawable = new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), MARGIN, MARGIN, MARGIN, 0);
            dialog.getWindow().setBackgroundDrawable(insetDrawable);
            // Full width, height fitted to content.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // Outside taps do not close the dialog; cancelability is not changed otherwise.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Removes any earlier dialog under "fragment_reading" in the same transaction so only one is
     * shown; the back stack entry lets the back key pop it.
     */
    public void show(FragmentManager fragmentManager) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag("fragment_reading");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        show(ft, "fragment_reading");
    }

    /**
     * Bound to the okay button. processKMInput runs only when a photo exists, so without one type
     * and isEndReadingValid keep their earlier values; on a first tap they are "" and false and
     * nothing is posted. A non-numeric reading makes Double.parseDouble throw, which the catch
     * here only prints.
     */
    @OnClick(R.id.tv_okay)
    public void onCancelClick() {
        try {
            if (photo != null) {
                processKMInput();
            }
            if (type.equalsIgnoreCase("trip_start")){
                new postTripStartReading().execute();
            }else {
                if (isEndReadingValid){
                    new postTripEndReading().execute();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                try {
                    // Both permissions must be granted, storage only before Android 10. A denial
                    // is logged; a tap on the camera icon asks again.
                    if (grantResults.length > 0
                            && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || grantResults[0] == PackageManager.PERMISSION_GRANTED) && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        // Got the Permission
                        Log.d("hello", "Got the permission");
                        // Registers direct camera listeners for later taps, then opens the camera.
                        setOnClickListener();
                        loadCamera();
                    } else {
                        Log.d("hello", "permission denied");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    // After an exception, the permission check runs again and may prompt once
                    // more.
                    checkForCameraPermission();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Start is chosen when tripType matches the start button label. Otherwise the entered value
     * must be strictly greater than the stored start reading: with a stored "1200.5", entering
     * "1200.5" shows the error and leaves type unchanged, while "1210" marks the reading valid and
     * sets "trip_end". An empty stored reading shows a snackbar instead. Both parses throw
     * NumberFormatException on non-numeric text.
     */
    private void processKMInput() throws Exception{
        String readingInput= etReading.getText().toString();
        if (tripType.equalsIgnoreCase(getString(R.string.trip_start_btn))){
            type="trip_start";
        }else {
            String lastTripReading=RiderUtils.getSharedPrefs(activity).getString(START_TRIP_READING,"");
            if (!lastTripReading.equals("")) {
                if (Double.parseDouble(readingInput) <= Double.parseDouble(lastTripReading)) {
                    tilReadingInput.setError(getResources().getString(R.string.end_reading_not_greater));
                    tilReadingInput.setErrorTextAppearance(R.style.Error);
                } else {
                    isEndReadingValid=true;
                    type="trip_end";
                }
            }else {
                RiderUtils.showSnackbar(etReading, getString(R.string.start_reading_not_found), Snackbar.LENGTH_LONG);
            }
        }
    }

    @OnClick(R.id.iv_add)
    public void onAddClick() {
        // Closes the dialog without posting anything.
        dismiss();
    }

    @OnClick(R.id.iv_camera)
    public void onCameraClick() {
        try {
            // Hides the keyboard before a permission prompt or the capture app takes over the
            // screen.
            RiderUtils.hideSoftKeyboard(activity, etReading);
            checkForCameraPermission();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // Other hosts leave activity and application unset here.
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
                application = (RiderApplication) getLifecycleActivity().getApplication();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Both permissions are requested together under REQUEST_CODE_ASK_PERMISSIONS, and the outcome
     * arrives in onRequestPermissionsResult. When the needed ones are already held, the camera
     * opens directly.
     */
    private void checkForCameraPermission() {
        try {
            final String[] camera_perms = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };
            int hasWriteStoragePremission = ContextCompat.checkSelfPermission(getContext(),
                    camera_perms[0]);
            int hasCameraPermission = ContextCompat.checkSelfPermission(getContext(),
                    camera_perms[1]);

            // Logs the raw check results, where PERMISSION_GRANTED is 0 and PERMISSION_DENIED is
            // -1.
            logStringBuffer.append("Has storage permission is: ").append(hasWriteStoragePremission);
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);

            logStringBuffer.append("Has camera permission is: ").append(hasCameraPermission);
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            // Both permissions are always requested together; the camera opens only once both are
            // granted (storage only before Android 10; newer systems never grant it).
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && hasWriteStoragePremission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(camera_perms, REQUEST_CODE_ASK_PERMISSIONS);
            } else if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(camera_perms, REQUEST_CODE_ASK_PERMISSIONS);
            } else {
                setOnClickListener();
                loadCamera();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "hello: " + data);
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            try {
                // Frees the previous bitmap's pixels before a new capture replaces it.
                if (photo != null && !photo.isRecycled()) {
                    photo.recycle();
                }
            } catch (Throwable e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
            try {
                if (uriSavedImage != null) {
                    // Because the capture intent carried EXTRA_OUTPUT, the image is read from the
                    // file the capture app wrote rather than from the result intent.
                    photo = BitmapFactory.decodeFile(uriSavedImage.getPath());
                    if (photo != null) {
                        photoFilePath = uriSavedImage.getPath();
                        // Bounds the saved image to 600 by 600 pixels with JPEG-style quality 100
                        // passed on to the save step.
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

    private void loadCamera() {
        try {
            // Drops a live photo reference so the launch below goes ahead; a photo that is already
            // recycled stays set, and then the launch is skipped.
            if (photo != null && !photo.isRecycled()) {
                photo = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        if (photo == null) {
            try {
                if (CameraUtils.isCameraAvailable()) {
                    // A fresh file URI for each capture, so a retake does not write into the
                    // previous file until the path is replaced.
                    uriSavedImage = ImageUtility.generateNewImageUri(activity);
                    // The capture app gets a sharable URI for the file rather than the raw file
                    // URI.
                    Uri photoURI = ImageUtility.getFileSharingUri(uriSavedImage, getContext());
                    Log.d(TAG, "loading camera with image path: " + uriSavedImage);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    // Every app able to handle the capture intent is granted read and write access
                    // to the URI so whichever one runs can write the image.
                    List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        activity.grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    // The result comes back to onActivityResult under CAMERA_REQUEST.
                    startActivityForResult(intent, CAMERA_REQUEST);
                } else {
                    RiderUtils.showSimpleAlert(activity, getString(R.string.camera_failure_title), getString(R.string.camera_failure_msg));
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    // Fits the photo into the given bounds keeping its aspect ratio, then saves it compressed
    private void scaleCompressAndStoreImage(int maxHeight, int maxWidth, final int compressionQuality) {
        int width = photo.getWidth();
        int height = photo.getHeight();
        float ratioBitmap = (float) width / (float) height;
        float ratioMax = maxWidth / (float) maxHeight;
        int finalWidth = maxWidth;
        int finalHeight = maxHeight;
        // Images already inside the bounds keep their size. For a 4000 by 3000 photo with 600 by
        // 600 bounds, ratioBitmap is 1.33 above ratioMax 1.0, so width stays 600 and height
        // becomes 600/4000*3000 = 450; a 3000 by 4000 photo gives 450 by 600; a square 1000 by
        // 1000 keeps both at 600.
        if (height <= maxHeight && width <= maxWidth) {
            finalWidth = width;
            finalHeight = height;
        } else if (ratioBitmap < ratioMax) {
            finalWidth = (int) ((float) maxHeight / (float) height * (float) width);
        } else if (ratioBitmap > ratioMax) {
            finalHeight = (int) ((float) maxWidth / (float) width * (float) height);
        }
        Log.e("uri-path", photoFilePath);
        final int finalHeight1 = finalHeight;
        final int finalWidth1 = finalWidth;
        // Glide reloads the file from disk rather than reusing the decoded bitmap, and override
        // plus fitCenter produce the computed size.
        RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(activity).asBitmap().load(Uri.fromFile(new File(photoFilePath)));
        bitmapRequestBuilder = bitmapRequestBuilder.override(finalWidth1, finalHeight1);
        bitmapRequestBuilder = bitmapRequestBuilder.fitCenter();
        // Glide delivers the result asynchronously; the callbacks below run after this method
        // returns.
        bitmapRequestBuilder.into(new CustomTarget<Bitmap>() {
                                      @Override
                                      public void onLoadCleared(@Nullable Drawable placeholder) {

                                      }

                                      @Override
                                      public void onResourceReady(@NonNull Bitmap bitmapObj, @Nullable Transition<? super Bitmap> transition) {
                                          // Clears any loader shown by RiderUtils.
                                          RiderUtils.removeLoader(activity);

                                          // From here on photo is the downscaled bitmap.
                                          photo = bitmapObj;
                                          Log.e("image-loaded", "successfully");
                                          // Overwrites the captured file with the scaled,
                                          // compressed image, so the path queued for upload later
                                          // points at this smaller version.
                                          RiderUtils.saveBitmapToFile(bitmapObj, photoFilePath, compressionQuality);
                                          // The views can be null once unbound, if the dialog's
                                          // view was destroyed while the load was running.
                                          if (imgKilometersPhotos != null) {
                                              imgKilometersPhotos.setImageBitmap(photo);
                                              placeholderKilometersPhoto.setVisibility(View.GONE);
                                          }
                                          // Enables okay only when a reading is already typed,
                                          // matching the rule in onTextsChanged.
                                          if (etReading != null && !etReading.getText().toString().equals("")) {
                                              tvOkay.setEnabled(true);
                                              tvOkay.setTextColor(getResources().getColor(R.color.secondaryColor));
                                          }
                                      }

                                      @Override
                                      public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                          super.onLoadFailed(errorDrawable);
                                          Log.e("load-image-error", "happened");
                                      }
                                  }

        );
    }

    /**
     * Replaces the ButterKnife camera click with a direct loadCamera call, so later taps skip the
     * permission check; tapping the preview also retakes the photo.
     */
    private void setOnClickListener() {
        try {
            ivCamera.setOnClickListener(new View.OnClickListener() {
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
     * Records a row for a later upload; the typed reading is passed in the awb position.
     */
    private void createS3Transaction(String photoFilePath, String url, String event_name, String awb) {
        try {
            dbHelper.insertPODTransaction(photoFilePath, url, event_name, awb);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void triggerDataSyncEvent() {
        DBDataSync payload = new DBDataSync();
        // Sticky, so a subscriber that registers after this post still receives the latest sync
        // request.
        EventBus.getDefault().postSticky(payload);
    }

    /**
     * Clears any reading error on each edit. Okay is enabled only with both a photo and text, and
     * disabled when the text is empty; with text but no photo, its state is left as it was.
     */
    @OnTextChanged(R.id.et_reading)
    public void onTextsChanged() {
        tilReadingInput.setError(null);
        tilReadingInput.setErrorEnabled(false);
        if (photo != null && !etReading.getText().toString().equals("")) {
            tvOkay.setTextColor(getResources().getColor(R.color.secondaryColor));
            tvOkay.setEnabled(true);
        } else if (etReading.getText().toString().equals("")) {
            tvOkay.setTextColor(getResources().getColor(R.color.TextTertiaryDark));
            tvOkay.setEnabled(false);
        }
    }

    /**
     * Posts the start reading off the main thread and applies the outcome to the UI and shared
     * preferences.
     */
    private class postTripStartReading extends AsyncTask<Void, Void, Response<TripStartResponseModel>> {
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                // If the dialog is gone or hidden, returning here skips showing the loader.
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing() || !isVisible()) {
                    return;
                }
                super.onPreExecute();
                RiderUtils.showLoader(getContext());
            } catch (Exception e) {
                RiderUtils.removeLoader(activity);
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        @Override
        protected Response<TripStartResponseModel> doInBackground(Void... voids) {
            Response<TripStartResponseModel> responseModelResponse = null;
            try {
                // A null result takes onPostExecute to the no-internet branch.
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing() || !isVisible()) {
                    return null;
                }
                if (RiderUtils.isNetworkConnected(getLifecycleActivity())) {
                    isOnline = true;
                }
                if (isOnline) {
                    TripStartRequestModel tripStartRequestModel = new TripStartRequestModel();
                    CachedLocation location = GPSTrackerService.getCurrentCachedLocation(activity);
                    if (location != null) {
                        // Coordinates are sent only when a cached location exists and both values
                        // are nonzero; otherwise the model keeps its own defaults.
                        if (location.getLat() != 0 && location.getLng() != 0) {
                            tripStartRequestModel.setLat(location.getLat());
                            tripStartRequestModel.setLng(location.getLng());
                        }
                    }
                    // The start reading is stored before the request, so it stays saved even when
                    // the request then fails.
                    RiderUtils.getSharedPrefEditor(activity).putString(START_TRIP_READING, etReading.getText().toString()).apply();
                    // A non-numeric reading throws here; the catch reports it and the task returns
                    // null.
                    tripStartRequestModel.setReading(Double.valueOf(etReading.getText().toString()));
                    tripStartRequestModel.setTrip_id(RiderUtils.getSharedPrefs(activity).getString(TRIP_ID, ""));
                    // A blocking Retrofit call, valid only because doInBackground runs off the
                    // main thread.
                    return RiderApplication.riderService.postTripStart(HeaderGenerator.createHeaderMap(activity), tripStartRequestModel).execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
            return responseModelResponse;
        }

        @Override
        protected void onPostExecute(Response<TripStartResponseModel> responseModelResponse) {
            try {
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing() || !isVisible()) {
                    RiderUtils.removeLoader(activity);
                    return;
                }
                RiderUtils.removeLoader(activity);
                // On success, the body's data string is used as the upload URL for the photo row.
                if (responseModelResponse != null && responseModelResponse.isSuccessful() && responseModelResponse.body() != null) {

                    String s3ImageUrl = responseModelResponse.body().getData();
                    createS3Transaction(photoFilePath, s3ImageUrl, "trip_start_reading", etReading.getText().toString());
                    triggerDataSyncEvent();

                    // Tells subscribers the trip has started, passing the end button label as the
                    // next action.
                    EventBus.getDefault().post(new TripStartedEvent(getResources().getString(R.string.trip_end_btn)));
                    RiderUtils.getSharedPrefEditor(activity).putBoolean(IS_TRIP_STARTED, Boolean.TRUE).apply();
                    RiderUtils.getSharedPrefEditor(activity).putBoolean(IS_TRIP_ENDED, Boolean.FALSE).apply();
                    RiderUtils.getSharedPrefEditor(activity).putBoolean(IS_END_TRIP_ENABLED, Boolean.FALSE).apply();

                    ContextExtentionsKt.showToast (activity, R.string.trip_started);
                } else if (responseModelResponse != null && !responseModelResponse.isSuccessful()) {
                    try {
                        // Expects an error body whose "error" field is itself a JSON object, or a
                        // string holding one, with a "message" field; anything else throws
                        // JSONException and no toast is shown.
                        JSONObject jObjError = new JSONObject(responseModelResponse.errorBody().string());
                        JSONObject innerJobject = new JSONObject(jObjError.getString("error"));
                        String message = innerJobject.getString("message");
                        // An already-started trip gets the same event and flags as a success, but
                        // no photo row is queued.
                        if (message.equalsIgnoreCase("Trip is already started")) {
                            EventBus.getDefault().post(new TripStartedEvent(getResources().getString(R.string.trip_end_btn)));
                            RiderUtils.getSharedPrefEditor(activity).putBoolean(IS_TRIP_STARTED, Boolean.TRUE).apply();
                            RiderUtils.getSharedPrefEditor(activity).putBoolean(IS_TRIP_ENDED, Boolean.FALSE).apply();
                            RiderUtils.getSharedPrefEditor(activity).putBoolean(IS_END_TRIP_ENABLED, Boolean.FALSE).apply();
                        }
                        ContextExtentionsKt.showToast (activity, message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // A null response, caused by being offline, a failed lifecycle check or an
                    // exception in doInBackground, is reported as no internet.
                    ContextExtentionsKt.showToast (activity, R.string.no_internet);
                }
                // The dialog closes after any of the three outcomes.
                dismiss();
            } catch (Exception e) {
                RiderUtils.removeLoader(activity);
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * Same flow as the start task but posts to the end endpoint and does not store the reading;
     * success ends the trip and leaves this screen.
     */
    private class postTripEndReading extends AsyncTask<Void, Void, Response<TripStartResponseModel>> {
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing() || !isVisible()) {
                    return;
                }
                super.onPreExecute();
                RiderUtils.showLoader(getContext());
            } catch (Exception e) {
                RiderUtils.removeLoader(activity);
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        @Override
        protected Response<TripStartResponseModel> doInBackground(Void... voids) {
            Response<TripStartResponseModel> responseModelResponse = null;
            try {
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing() || !isVisible()) {
                    return null;
                }
                if (RiderUtils.isNetworkConnected(getLifecycleActivity())) {
                    isOnline = true;
                }
                if (isOnline) {
                    TripStartRequestModel tripStartRequestModel = new TripStartRequestModel();
                    CachedLocation location = GPSTrackerService.getCurrentCachedLocation(activity);
                    if (location != null) {
                        if (location.getLat() != 0 && location.getLng() != 0) {
                            tripStartRequestModel.setLat(location.getLat());
                            tripStartRequestModel.setLng(location.getLng());
                        }
                    }
                    tripStartRequestModel.setReading(Double.valueOf(etReading.getText().toString()));
                    tripStartRequestModel.setTrip_id(RiderUtils.getSharedPrefs(activity).getString(TRIP_ID, ""));
                    return RiderApplication.riderService.postTripEnd(HeaderGenerator.createHeaderMap(activity), tripStartRequestModel).execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
            return responseModelResponse;
        }

        @Override
        protected void onPostExecute(Response<TripStartResponseModel> responseModelResponse) {
            try {
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing() || !isVisible()) {
                    RiderUtils.removeLoader(activity);
                    return;
                }
                RiderUtils.removeLoader(activity);
                if (responseModelResponse != null && responseModelResponse.isSuccessful() && responseModelResponse.body() != null) {

                    String s3ImageUrl = responseModelResponse.body().getData();
                    createS3Transaction(photoFilePath, s3ImageUrl, "trip_end_reading", etReading.getText().toString());
                    triggerDataSyncEvent();

                    // Marks the trip ended and completed so the next reading dialog starts a new
                    // trip.
                    RiderUtils.getSharedPrefEditor(activity).putBoolean(IS_TRIP_STARTED, Boolean.FALSE).apply();
                    RiderUtils.getSharedPrefEditor(activity).putBoolean(IS_TRIP_ENDED, Boolean.TRUE).apply();
                    RiderUtils.getSharedPrefEditor(activity).putString(TRIP_STATUS,"completed").apply();
                    ContextExtentionsKt.showToast (activity, R.string.trip_ended);
                    // Navigates to the main screen after a successful end.
                    RiderUtils.moveToMainActivity(activity);

                } else if (responseModelResponse != null && !responseModelResponse.isSuccessful()) {
                    try {
                        JSONObject jObjError = new JSONObject(responseModelResponse.errorBody().string());
                        JSONObject innerJobject = new JSONObject(jObjError.getString("error"));
                        String message = innerJobject.getString("message");
                        // Subscribers are told when the server reports the trip as already
                        // completed; the message is shown either way.
                        if (message.equalsIgnoreCase("Trip is already completed")) {
                            EventBus.getDefault().post(new TripAlreadyCompletedEvent());
                        }
                        ContextExtentionsKt.showToast (activity, message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // The no-internet case uses a snackbar on the okay button rather than a toast.
                    RiderUtils.showSnackbar(tvOkay, getString(R.string.no_internet), Snackbar.LENGTH_SHORT);
                }
                // Closes the dialog after every outcome, including after navigating away.
                dismiss();
            } catch (Exception e) {
                RiderUtils.removeLoader(activity);
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }
}
