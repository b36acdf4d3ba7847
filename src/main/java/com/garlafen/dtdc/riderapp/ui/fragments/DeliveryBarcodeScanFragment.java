/*
 * Lets the rider confirm delivery of the first consignment in the application's bulk array by
 * scanning or typing its reference number. onViewCreated reads the bulk array and the
 * FROM_SIGNATURE argument, then sets up the toolbar, a keyboard listener and a
 * BarcodeFallbackHelper that drives the ZXing view and the camera view. A tap on the placeholder
 * or the scan icon hides the keyboard, and once it is closed the camera permission is checked and
 * the scanner started. Scan results from barcodeCallback or resultFound are reshaped and written
 * into the text field. Done compares that text with the consignment's reference number, and on a
 * match stores it and moves to the next screen chosen by StateMachine.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.otaliastudios.cameraview.CameraView;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.BarcodeFallbackHelper;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.FirebaseUtils;
import com.garlafen.dtdc.riderapp.utils.KeyboardUtils;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ScreenLoader;
import com.garlafen.dtdc.riderapp.utils.StateMachine;
import com.garlafen.dtdc.riderapp.utils.camera.BarcodeCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeliveryBarcodeScanFragment extends RiderFragment {

    @BindView(R.id.et_delivery_scan_consignment_reference_number)
    TextView etConsignmentRefNum;
    @BindView(R.id.iv_delivery_scan_consignment_reference_number)
    ImageView ivScanConsignment;
    @BindView(R.id.delivery_scan_consignment_done)
    Button btnScanConsignmentDone;
    @BindView(R.id.ll_delivery_scan_consignment_parent_view)
    RelativeLayout parentLayout;
    /**
     * Not bound by annotation: onViewCreated finds it by the firebase_camera_view id and hands it
     * to the scanner helpers.
     */
    CameraView barcodeView;
    @BindView(R.id.ll_barcode_placeholder)
    LinearLayout barcodePlaceholderLayout;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.til_consignment_ref)
    TextInputLayout tilConsignmentRef;
    private RiderActivity activity;
    private RiderApplication riderApplication;
    private BulkArray fragmentBulkArray;
    /**
     * Read from the arguments; together with isDone it decides whether leaving this screen
     * switches back to landscape.
     */
    private boolean fromSignature = false;
    private Unbinder unbinder;
    /**
     * Set by a tap that should open the scanner. The keyboard listener consumes it when the
     * keyboard hides, so that only a tap leads to the permission check.
     */
    private boolean isButtonClicked = false;
    /**
     * Filled in onViewCreated and used for the bulk array; the Done branch writes the barcode
     * through it.
     */
    private RiderApplication application;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 101;
    /**
     * True only after Done matched the reference number; the toolbar back arrow resets it to
     * false.
     */
    private boolean isDone = false;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.zxing_camera_view)
    DecoratedBarcodeView zxingScanner;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.iv_flash)
    ImageView flashImage;
    /**
     * Set when the camera permission is found or granted; onPause and onResume use it to stop and
     * restart the scanner.
     */
    private boolean scanning = false;
    /**
     * Looked up by getMapping with a four-character barcode prefix; a prefix with no entry is kept
     * as it is.
     */
    private Map<String, String> numberToAlphaMap = new HashMap<>();
    private BarcodeFallbackHelper barcodeFallbackHelper;


    public static DeliveryBarcodeScanFragment newInstance() {
        return new DeliveryBarcodeScanFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Keeps this fragment instance when the activity is recreated, for example after the
            // orientation switches done on this screen.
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
                this.activity = (RiderActivity) context;
            }
            // A failure here is reported as non-fatal, and riderApplication then stays null.
            riderApplication = (RiderApplication) getLifecycleActivity().getApplication();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.fragment_barcode_delivery_scan, container, false);
        // Forces portrait before binding; onResume does the same each time the screen returns.
        switchToPortrait(activity);
        try {
            // Fills the @BindView fields from this layout. The unbinder is kept so onDestroyView
            // can clear them, and it stays null if binding throws.
            unbinder = ButterKnife.bind(this, view);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            if (application == null)
                application = (RiderApplication) getLifecycleActivity().getApplication();
            // Holds whatever bulk array the application has at this moment; Done and
            // loadNextScreen read its first consignment.
            fragmentBulkArray = application.getBulkArray();
            if (getArguments() != null) {
                fromSignature = getArguments().getBoolean(Const.FROM_SIGNATURE, false);
            }

            initializeToolbar();
            KeyboardUtils.setKeyboardVisibilityListener(parentLayout, keyboardVisibilityListener);
            // The camera view must be found before FirebaseUtils and setUpScanners are built,
            // since both receive it.
            barcodeView = view.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.firebase_camera_view);
            FirebaseUtils firebaseUtils = new FirebaseUtils(this, barcodeView, null);
           // The helper is created with the flash image before it is given the scanners it
           // switches between.
           barcodeFallbackHelper = new BarcodeFallbackHelper(flashImage);
            zxingScanner.setStatusText("");
            barcodeFallbackHelper.setUpScanners(zxingScanner, firebaseUtils, barcodeView);
            // Runs last so the text watcher is registered only after the helper it calls exists.
            initializeViews();
        }catch(Exception e){
            // Exceptions here are only printed, unlike the other handlers that also report them.
            e.printStackTrace();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        switchToPortrait(activity);
        // Restarts the scanner only if a permission check has already started scanning.
        if(scanning)
            barcodeFallbackHelper.startScanner(barcodeCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(scanning)
            barcodeFallbackHelper.stopScanner();

    }

    @Override
    public void onDetach() {
        activity = null;
        super.onDetach();
    }

    private void initializeViews() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getLifecycleActivity());
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        etConsignmentRefNum.addTextChangedListener(etReferenceNumberTextWatcher);
        // Done starts disabled with the Fossil colour until the text watcher sees a change.
        btnScanConsignmentDone.setEnabled(false);
        btnScanConsignmentDone.setBackgroundColor(getResources().getColor(R.color.Fossil));
    }

    private void initializeToolbar() {
        try {
            TextView tvLabel = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            LinearLayout ivBack = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);
            tvLabel.setText(R.string.mainlanding_section_deliveries_title);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Leaving by the toolbar counts as not done, so a screen opened from the
                    // signature step returns to landscape.
                    isDone = false;
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }


    /**
     * The placeholder and the scan icon both mark a pending tap and hide the keyboard; the icon
     * also clears the field first. Done validates the entered text.
     */
    @OnClick({R.id.iv_delivery_scan_consignment_reference_number, R.id.delivery_scan_consignment_done
            , R.id.ll_barcode_placeholder})
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.ll_barcode_placeholder:
                        isButtonClicked = true;
                        hideSoftKeyboard();
                    break;

                case R.id.iv_delivery_scan_consignment_reference_number:

                    etConsignmentRefNum.setText("");
                        isButtonClicked = true;
                        hideSoftKeyboard();
                    break;

                case R.id.delivery_scan_consignment_done:

                    // Empty text disables Done and shows the barcode_scan_error message under the
                    // field.
                    if (etConsignmentRefNum.getText() == null || etConsignmentRefNum.getText().toString().equals("")) {
                        btnScanConsignmentDone.setEnabled(false);
                        btnScanConsignmentDone.setBackgroundColor(getResources().getColor(R.color.Fossil));
                        tilConsignmentRef.setError(getResources().getString(R.string.barcode_scan_error));
                        tilConsignmentRef.setErrorTextAppearance(R.style.Error);
                        tilConsignmentRef.setErrorEnabled(true);
                    } else if (etConsignmentRefNum.getText().toString().equalsIgnoreCase
                            (fragmentBulkArray.getConsignments().get(0).getReference_number())) {
                        // The entered text is stored as the barcode of the first consignment in
                        // the application's bulk array.
                        application.getBulkArray().getConsignments().get(0).setBarcode(etConsignmentRefNum.getText().toString());
                        isDone = true;
                        // With isDone already true, onBackPressed removes this fragment without
                        // the landscape switch; the next screen is then loaded.
                        onBackPressed();
                        loadNextScreen();
                    } else {
                        // A non-matching number also disables Done, this time with the
                        // wrong_barcode_error message.
                        btnScanConsignmentDone.setEnabled(false);
                        btnScanConsignmentDone.setBackgroundColor(getResources().getColor(R.color.Fossil));
                        tilConsignmentRef.setError(getResources().getString(R.string.wrong_barcode_error));
                        tilConsignmentRef.setErrorTextAppearance(R.style.Error);
                        tilConsignmentRef.setErrorEnabled(true);
                    }
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private TextWatcher etReferenceNumberTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any edit clears a shown error.
            tilConsignmentRef.setErrorEnabled(false);
            tilConsignmentRef.setError("");
            if(barcodeFallbackHelper.isScanning()) {
                // Treats small edits as typing. Typing the first character gives start 0 and count
                // 1, so change is 1 and the scanner stops and the placeholder hides. A scan
                // writing "ABC12345" into an empty field gives start 0 and count 8, so change is 8
                // and scanning continues.
                int change = count - start;
                if (change < 2 && change != 0) {
                    barcodeFallbackHelper.stopScanner();
                    barcodePlaceholderLayout.setVisibility(View.GONE);
                }
            }
                // Done is enabled on every change, even when the text becomes empty; the empty
                // check in onClick then handles that case.
                btnScanConsignmentDone.setEnabled(true);
                // The ripple background is set only on API 16 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    Drawable myDrawables = getResources().getDrawable(R.drawable.ripple);
                    btnScanConsignmentDone.setBackground(myDrawables);
                }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void checkForCameraPermission() {
        try {
            String[] params = {Manifest.permission.CAMERA};
            // Without the permission the system is asked, and the answer arrives in
            // onRequestPermissionsResult with code 101.
            if (ContextCompat.checkSelfPermission(activity, params[0]) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(params, REQUEST_CODE_ASK_PERMISSIONS);
            } else {
                // Permission already granted: toggle scanner views directly. scanning is set as
                // on a grant, so onPause and onResume stop and restart the scanner.
                scanning = true;
                barcodeFallbackHelper.toggleViews(barcodeCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                try {
                    // An empty result array is treated as a denial.
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Log.d("hello", "Got the permission");
                        scanning = true;
                        barcodeFallbackHelper.toggleViews(barcodeCallback);
                    } else {
                        Log.d("hello", "permission denied");
                        // A denial leaves the scanner off; a tap on the barcode placeholder or the
                        // scan icon asks again.
                        showToast("Camera permission denied");
                    }
                    // Returns so the granted and denied paths skip the break. Only the exception
                    // path reaches it.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
                // Reached only when the grant branch threw; that exception has already been
                // reported.
                break;

            default:
                // Other request codes go to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void hideSoftKeyboard() {
        // With no focused view nothing is hidden and no permission check starts here.
        if (activity.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(
                            Activity.INPUT_METHOD_SERVICE);
            // When the keyboard was not open, hideSoftInputFromWindow returns false. No visibility
            // event will follow, so permission and scanning start here. Otherwise the listener
            // does the same when the keyboard closes.
            if (!inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0)) {
                isButtonClicked = false;
                checkForCameraPermission();
            }
        }
    }

    KeyboardUtils.KeyboardVisibilityListener keyboardVisibilityListener = new KeyboardUtils.KeyboardVisibilityListener() {

        @Override
        public void onKeyboardVisibilityChanged(boolean isVisible) {
            // While the keyboard is up, a pending tap is dropped and the scanner is stopped, so
            // that typing and scanning never run together.
            if (isVisible) {
                isButtonClicked = false;
                if(barcodeFallbackHelper.isScanning())
                    barcodeFallbackHelper.stopScanner();
            } else {
                // Only a close that follows a tap starts the camera; other keyboard closes are
                // ignored.
                if (isButtonClicked) {
                    isButtonClicked = false;
                    checkForCameraPermission();
                }
            }
        }
    };


    private void loadNextScreen() {
        try {
            // Asks StateMachine for the screen that follows the barcode scan for a delivered
            // status, given the activity's delivery process values.
            Screens nextScreen = StateMachine.nextScreenToLoad(Screens.DELIVERY_BARCODE_SCAN_SCREEN, Status.DELIVERED, activity.mDeliveryProcessValues, false, null);
            // A self-added consignment skips the OTP screen: the screen after OTP is looked up
            // instead.
            if (fragmentBulkArray.getConsignments().get(0).getSelfAdded() && nextScreen == Screens.DELIVERY_OTP_SCREEN) {
                nextScreen = StateMachine.nextScreenToLoad(Screens.DELIVERY_OTP_SCREEN, Status.DELIVERED, activity.mDeliveryProcessValues, false, null);

            }
            // Records ContactLessOtpFragment's simple name under TWO_FACTOR_CURRENT_SCREEN_TAG in
            // shared preferences before the next screen loads.
            RiderUtils.getSharedPrefs(activity).edit().putString(
                    "TWO_FACTOR_CURRENT_SCREEN_TAG", ContactLessOtpFragment.class.getSimpleName()).apply();
            ScreenLoader.loadNextScreen(activity, nextScreen);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public String onBackPressed() {
        // The scanner is stopped and the keyboard hidden on every exit, whether confirmed or not.
        barcodeFallbackHelper.stopScanner();
        RiderUtils.hideSoftKeyboard(activity, etConsignmentRefNum);
        Log.e("fromSign-value", String.valueOf(fromSignature));
        // Returns to landscape only when this screen came from the signature step and nothing was
        // confirmed.
        if (fromSignature && !isDone) {
            Log.e("mode", "changed");
            activity.switchToLandscape(activity);
        }
        // A visible fragment removes itself and returns its own name string; otherwise the
        // superclass decides.
        if (this.isVisible()) {
            removeSelf((RiderActivity) getLifecycleActivity(), this);
            return getString(R.string.fragment_delivery_barcode_scan);
        }
        return super.onBackPressed();
    }


    private BarcodeCallback barcodeCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            super.barcodeResult(result);
            // A result without text is ignored and the scanner keeps its state.
            if (result.getText() != null) {
                Log.d("hello", "scanned---Result " + result.getText());
                // Stops after one result unless the helper is in continuous mode.
                if(!barcodeFallbackHelper.isContinuous())
                    barcodeFallbackHelper.stopScanner();
                String awbNumber = getAwbFrom1DBarcode(result);
                btnScanConsignmentDone.setEnabled(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    Drawable myDrawables = getResources().getDrawable(R.drawable.ripple);
                    btnScanConsignmentDone.setBackground(myDrawables);
                }
                // Removes ASCII group separator characters (0x1D) that the scanned text may
                // contain.
                String awb = awbNumber.replaceAll("[\\x1D]","");
                etConsignmentRefNum.setText(awb);
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {

        }
    };


    private String getAwbFrom1DBarcode(BarcodeResult result) {
        String barcode = "";

        // Only text longer than 15 characters is reshaped. An 18-character "1234ABCDEFGH567890"
        // becomes getMapping("1234") plus "ABCDEFGH", which is "1234ABCDEFGH" when no mapping
        // exists. Characters after index 12 are dropped, and text of 15 characters or fewer is
        // returned unchanged.
        if (result.getText().length() > 15) {
            String codePrefix = result.getText().substring(0, 4);
            String code = result.getText().substring(4, 12);
            barcode = getMapping(codePrefix) + code;

        } else
            barcode = result.getText();
        return barcode;
    }

    /**
     * Same rule as the BarcodeResult form, applied to values that arrive as plain strings through
     * resultFound.
     */
    private String getAwbFrom1DBarcode(String scannedValue) {
        String barcode = "";
        if (scannedValue.length() > 15) {
            String codePrefix = scannedValue.substring(0, 4);
            String code = scannedValue.substring(4, 12);
            barcode = getMapping(codePrefix) + code;

        } else
            barcode = scannedValue;
        return barcode;
    }


    private String getMapping(String s) {
        // An unmapped prefix is returned unchanged.
        return numberToAlphaMap.get(s) != null ? numberToAlphaMap.get(s) : s;
    }

    @Override
    public void onDestroyView() {
        try {
            // Clears the bound views only if binding succeeded; the options menu is then
            // invalidated so it is rebuilt.
            if (unbinder != null)
                unbinder.unbind();
            getLifecycleActivity().invalidateOptionsMenu();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroyView();
    }

    @Override
    public void resultFound(String scannedValue) {
        if (scannedValue != null) {
            Log.d("hello", "scanned "+scannedValue);
            if(!barcodeFallbackHelper.isContinuous())
            {
                barcodeFallbackHelper.stopScanner();
            } else
                barcodeFallbackHelper.continueScanning();
            String awbNumber = getAwbFrom1DBarcode(scannedValue);
            String awb = awbNumber.replaceAll("[\\x1D]","");
            etConsignmentRefNum.setText(awb);
        }
    }
}
