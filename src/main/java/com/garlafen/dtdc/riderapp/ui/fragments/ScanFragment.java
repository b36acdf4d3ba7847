/*
 * Runs the camera barcode scanner for one of several rider workflows, chosen by the SCAN_TYPE
 * argument, and turns each decoded text into a change to the consignment lists held by the hosting
 * activity. onViewCreated wires up the scanners, reads the number patterns from shared preferences
 * and asks for camera permission. loadScanner then copies the workflow's starting data out of
 * MainLandingActivity and starts scanning. Each result goes through resultFound, which routes it
 * by scan type to server validation (answered through EventBus callbacks), list lookup, time-slot
 * selection or an add-new popup. Leaving through onBackPressed or the done button writes the
 * results back to the activity and posts a count or completion event.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

import com.google.android.material.snackbar.Snackbar;
import com.google.common.base.CharMatcher;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.otaliastudios.cameraview.CameraView;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.events.OutstationScanCompleteEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.events.ScanReferenceNumberEvent;
import com.garlafen.dtdc.riderapp.events.SetCountEvent;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.OutstationDRSModel;
import com.garlafen.dtdc.riderapp.models.PickupConsignment;
import com.garlafen.dtdc.riderapp.models.ResponseStatus;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.BarcodeFallbackHelper;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.FirebaseUtils;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.camera.BarcodeCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

/**
 * The lists, counters and scanType are state shared by the scanner callback, the network
 * callbacks, the dialogs and onBackPressed. The lists are created in onViewCreated and only filled
 * with the workflow's data once loadScanner has run.
 */
public class ScanFragment extends RiderFragment {
    @BindView(R.id.rl_scan_parent_layout)
    RelativeLayout rlScanParentLayout;
    @BindView(R.id.bt_done_scanning)
    Button btDoneScanning;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.zxing_camera_view)
    DecoratedBarcodeView zxingScanner;
    /**
     * Not bound by ButterKnife. This view and viewFinder are looked up by id in onViewCreated and
     * handed to the scanner helper.
     */
    CameraView barcodeView;
    View viewFinder;
    @BindView(R.id.tv_scan_click_anywhere)
    TextView tvScanClickAnywhere;
    @BindView(R.id.ll_select_time_slot_parent)
    LinearLayout llTimeSlotParentLayout;
    @BindView(R.id.tv_slot_before_2pm)
    TextView tvBefore2PM;
    @BindView(R.id.tv_slot_after_2pm)
    TextView tvAfter2PM;
    @BindView(R.id.v_scan_black_transparent_view)
    View vScanBlackTransparentView;

    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label)
    TextView tvToolbarTitle;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_scan_count)
    TextView tvScanCounts;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.iv_flash)
    ImageView flashImage;


    private static final String TAG = "ScanFragment";
    private RiderActivity activity;
    private Unbinder unbinder;
    private BarcodeFallbackHelper barcodeFallbackHelper;
    private EventBus eventBus;
    /**
     * Read once from the SCAN_TYPE argument. Every switch and equals check below compares it
     * against the same fixed strings, and a value none of them lists reaches only the default
     * branches, which do nothing special.
     */
    private String scanType;
    /**
     * Kept so newConsignmentPopup can refuse to open a second dialog while one is still showing.
     */
    private AlertDialog newConsignmentPopup;

    /**
     * boolean flag showTimeSlot is used to set if timeslot has to be enquired at scanning
     */
    private boolean showTimeSlot = false;
    /**
     * Set only when time slots are asked for. It holds the last scanned number until a slot button
     * is tapped in onTimeSlotSelectClicked, where null means nothing usable has been scanned yet.
     */
    private String scannedConsignment = null;
    /**
     * Latest pickup reference number; each scan overwrites it, and onBackPressed hands it to the
     * activity, or null if nothing was scanned.
     */
    private String scannedReferenceNumber = null;
    /**
     * Latest C-note number, kept and handed over the same way as the reference number above.
     */
    private String scannedCNoteNumber = null;
    /**
     * Toolbar counter for items newly checked or added during this fragment's life, across all
     * scan types; it starts at zero for each new instance.
     */
    private int scannedItemsCount = 0;
    /**
     * Replaced by the list returned from the activity in the prepare-DRS case. In every other scan
     * type it stays empty, so handleScannedItem finds no match in it.
     */
    private List<Consignment> preAssignedConsignments;
    /**
     * Filled from the activity for add-consignment and prepare-DRS scans. New items are appended,
     * or put first when added from the popup, and the list is written back to the activity later.
     */
    private ArrayList<Consignment> openConsignments;
    private ArrayList<PickupConsignment> scannedPickupConsignments;
    /**
     * Becomes true only in loadScanner, so onResume and onPause leave the camera alone until the
     * permission has been granted and the scanner started.
     */
    private boolean scanning = false;
    /**
     * Patterns that a scanned number, after upper-casing, must fully match to be accepted. With no
     * REGEX_LIST saved it holds only ".*", which any single-line text matches.
     */
    private ArrayList<String> regexListForReferenceNumber;
    /**
     * Patterns for numbers that a prepare-DRS scan accepts only when they are already in the open
     * list. It stays empty when no RESTRICT_OFFLINE_UPDATE_REGEX_LIST is saved.
     */
    private List<String> regexListForRestrictedOfflineUpdates;
    /**
     * The number sent for server validation, kept so onRetrofitSuccess knows what to process. A
     * newer scan made before the reply arrives overwrites it.
     */
    private String scannedCn;

    /**
     * Matched in onRequestPermissionsResult to recognise the reply to the camera request.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    private OutstationDRSModel outstationDRSModel;
    /**
     * Starts from the SCAN_COUNT argument, so items scanned in earlier sessions count toward the
     * limit. It is posted with OutstationScanCompleteEvent when the screen is left.
     */
    private int outstationConsignmentsScannedCount = 0;
    /**
     * Counts items checked or added in the prepare-DRS flow, including popup additions; it is
     * posted as a SetCountEvent when leaving.
     */
    private int prepareDRSScanCount = 0;

    // Forwards every decoded barcode text to resultFound
    private BarcodeCallback barcodeCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            super.barcodeResult(result);
            if (result.getText() != null) {
                resultFound(result.getText());
            }
        }

        // Candidate points found during decoding are ignored; only finished results matter here.
        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };


    /**
     * The returned fragment has no arguments. The caller must set SCAN_TYPE (and, if wanted,
     * TAKE_TIME_SLOT) before it is shown, because onViewCreated reads getArguments() without a
     * null check.
     */
    public static ScanFragment newInstance() {
        return new ScanFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity is only set when the host is a RiderActivity. The many uses below, in
        // RiderUtils calls, dialogs and resources, rely on that kind of host.
        if (context instanceof RiderActivity) {
            activity = (RiderActivity) context;
        }
        // Fetched only once per instance; the field survives detach and re-attach.
        if (eventBus == null) {
            eventBus = EventBus.getDefault();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is bound here and bound again in onViewCreated, and the Unbinder from that
        // second binding is the one released in onDestroyView.
        View view = inflater.inflate(R.layout.fragment_scan, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so results are heard while the view
        // exists, also when the view is built again.
        eventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);

        // Make sure the scan counter in the toolbar is visible
        tvScanCounts.setVisibility(View.VISIBLE);
        initializeToolbar();

        barcodeView = view.findViewById(R.id.barcode_scanner);
        barcodeView.setLifecycleOwner(getViewLifecycleOwner());
        viewFinder = view.findViewById(R.id.view_finder);
        // This FirebaseUtils object, built from the fragment, the camera view and the finder view,
        // is what the helper receives as its scanner callback. Its local name hides the
        // barcodeCallback field only inside this method.
        FirebaseUtils barcodeCallback = new FirebaseUtils(this, barcodeView, viewFinder);
        barcodeFallbackHelper = new BarcodeFallbackHelper(flashImage);
        barcodeFallbackHelper.setUpScanners(zxingScanner, barcodeCallback, barcodeView);
        barcodeFallbackHelper.setContinuous(true);

        //initializing the list of preAssignedConsignments & openConsignments
        preAssignedConsignments = new ArrayList<>();
        openConsignments = new ArrayList<>();
        scannedPickupConsignments = new ArrayList<>();

        // A missing TAKE_TIME_SLOT reads as false. SCAN_TYPE must be present, because switching on
        // a null String throws.
        scanType = getArguments().getString("SCAN_TYPE");
        showTimeSlot = getArguments().getBoolean("TAKE_TIME_SLOT");

        regexListForReferenceNumber = new ArrayList<>();
        regexListForRestrictedOfflineUpdates = new ArrayList<>();
        // An empty stored value means no patterns are configured, so the catch-all pattern is
        // used. If the stored text is not a valid JSON array, the exception is only printed and
        // the list stays empty, so every number then fails isEnteredNumberValid.
        String regexListString = RiderUtils.getSharedPrefs(activity).getString("REGEX_LIST", "");
        try {
            if (regexListString.equals("")) {
                regexListForReferenceNumber.add(".*");
            } else {
                regexListForReferenceNumber = RiderUtils.convertObjectToRegexList(new JSONArray(regexListString));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unlike the reference list, no fallback pattern is added here. An empty or unparsable
        // setting leaves the list empty, so no number counts as restricted.
        String restrictedRegexListString = RiderUtils.getSharedPrefs(activity).getString("RESTRICT_OFFLINE_UPDATE_REGEX_LIST", "");

        try {
            if (!restrictedRegexListString.equals("")) {
                regexListForRestrictedOfflineUpdates = RiderUtils.convertObjectToRegexList(new JSONArray(restrictedRegexListString));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Scanning starts right away only if the permission is already held; otherwise it starts
        // from onRequestPermissionsResult after the user answers.
        checkForCameraPermission();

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
    public void onResume() {
        super.onResume();
        // onPause stopped the camera, so it is started again when the screen comes back, but only
        // after loadScanner has run once.
        if (scanning) {
            barcodeFallbackHelper.startScanner(barcodeCallback);
        }
    }

    /**
     * The toolbar's back area calls the same onBackPressed as the system back, so results are
     * handed over either way. Any failure is reported as non-fatal and does not stop the screen
     * from loading.
     */
    private void initializeToolbar() {
        try {
            LinearLayout llBackBtn = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);
            tvToolbarTitle.setText(getResources().getString(R.string.scan_consignment));
            llBackBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void checkForCameraPermission() {
        try {
            String[] PERMISSIONS = {Manifest.permission.CAMERA};

            // Only the first entry is checked; the array is there because requestPermissions takes
            // one.
            if (ContextCompat.checkSelfPermission(activity, PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED) {
                // The fragment's own requestPermissions is used so the reply is delivered to this
                // fragment's onRequestPermissionsResult.
                requestPermissions(PERMISSIONS, REQUEST_CODE_ASK_PERMISSIONS);
            } else {
                loadScanner();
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
                    // An empty grantResults array, which Android sends when the request is
                    // interrupted, is treated as a denial.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // Permission Granted
                        Log.d("hello", "Got the permission");
                        loadScanner();

                    } else {
                        // Permission Denied
                        Log.d("hello", "permission denied");
                        // A denial leaves the scanner off; opening the screen again asks again.

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    // If loading the scanner throws, the permission check runs again, and that
                    // calls loadScanner again once the permission is held.
                    checkForCameraPermission();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Copies the workflow's starting data from the host, which must be a MainLandingActivity for
     * the four bulk scan types, then sets scanning and starts the scanner. The two pickup number
     * scans need no starting data and go straight to the scanner.
     */
    private void loadScanner() {
        switch (scanType) {
            case "OUTSTATION_DRS_BULK_SCAN":
                // The model object is kept as returned. Scans change its data list in place, and
                // onBackPressed passes the same object back to the activity.
                outstationDRSModel = ((MainLandingActivity) getLifecycleActivity()).getUpdatedOutstationDRSModel();
                outstationConsignmentsScannedCount = getArguments().getInt("SCAN_COUNT");

                break;

            case "ADD_CONSIGNMENT_BULK_SCAN":
                // addAll copies the entries into this fragment's own list object, so additions
                // only reach the activity when the list is written back.
                openConsignments.addAll(((MainLandingActivity) getLifecycleActivity()).getUpdatedOpenConsignments());
                break;

            case "ADD_PICKUP_BULK_SCAN":
                scannedPickupConsignments.addAll(((MainLandingActivity) getLifecycleActivity()).getScannedPickupConsignments());
                break;

            case "PREPARE_DRS_BULK_SCAN":
                // Here the activity's list object itself is kept, rather than copied into a local
                // list as open consignments are.
                preAssignedConsignments = ((MainLandingActivity) getLifecycleActivity()).getUpdatedPreAssignedConsignments();
                openConsignments.addAll(((MainLandingActivity) getLifecycleActivity()).getUpdatedOpenConsignments());
                break;
            default:
        }
        scanning = true;
        barcodeFallbackHelper.startScanner(barcodeCallback);

    }

    /**
     * Shows a loader and sends the number to the server with the riderapp_flm_scan source. The
     * reply arrives on the bus as a success or error event tagged VALIDATE_CONSIGNMENT_TAG.
     * Without a connection only a snackbar is shown and the scan goes no further.
     */
    private void validateConsignment(String cn) {
        if (RiderUtils.isNetworkConnected(activity)) {
            RiderUtils.showLoader(activity);
            RetrofitNetworkCalls.makeRetrofitCall(activity,
                    RiderApplication.riderService.validateConsignment(HeaderGenerator.createHeaderMap(activity), cn, "riderapp_flm_scan"),
                    "VALIDATE_CONSIGNMENT_TAG", null, null);
        } else {
            RiderUtils.showSnackbar(rlScanParentLayout, activity.getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT);
        }
    }

    /**
     * Entry point for every decoded barcode. The text is stripped of ASCII group-separator
     * characters and routed by scan type. Whatever branch runs, the helper is then told to go on
     * and the scanner is started again for the next barcode.
     */
    @Override
    public void resultFound(final String result) {

        // Maximum number of consignments that may be scanned in one session, 500 by default
        int max_consignment_add_limit = RiderUtils.getSharedPrefs(activity).getInt("max_cn_add_limit", Const.MAX_CN_ADD_LIMIT_DEFAULT_VALUE);
        Log.d("barcode result", result);
        if (result == null) {
            return;
        }

        String finalResult = result.replaceAll("[\\x1D]", "");
        switch (scanType) {

            // The two pickup number scans only remember the number and dim the preview; the number
            // is handed over when the screen is left.
            case "PICKUP_REFERENCE_NUMBER_SCAN":
                handleReferenceNumberScan(finalResult);
                blockScanView();
                break;

            case "PICKUP_CNOTE_NUMBER_SCAN":
                handleCNoteNumberScan(finalResult);
                blockScanView();
                break;

            case "ADD_PICKUP_BULK_SCAN":
                handleAddedPickupConsignment(finalResult);
                blockScanView();
                break;

            case "ADD_CONSIGNMENT_BULK_SCAN":
                // The size includes entries copied from the activity. With a limit of 300 and 300
                // open items, the next scan only shows the limit popup and nothing is sent for
                // validation.
                if (openConsignments.size() == max_consignment_add_limit) {
                    showPopUpForConsignmentLimit(max_consignment_add_limit);
                } else {
                    // Stored before the request so that the success handler knows which number to
                    // add.
                    scannedCn = finalResult;
                    validateConsignment(finalResult);
                }
                break;

            case "PREPARE_DRS_BULK_SCAN":
                // A number must match a reference pattern. A restricted number is refused unless
                // it is already in the open list. An accepted number is either checked by the
                // server first, when SHARED_PREF_ENABLE_CN_VALIDATION_PREPARE_DRS is on, or
                // processed at once by executeScan.
                if (isEnteredNumberValid(finalResult)) {
                    if (isEnteredNumberRestricted(finalResult)) {
                        if (!isItemAlreadyPresentInTheList(finalResult)) {
                            RiderUtils.showSnackbar(rlScanParentLayout, getResources().getString(R.string.scanned_number_not_valid), Snackbar.LENGTH_LONG);
                            // This break leaves the switch, so the scanner restart after the
                            // switch still runs.
                            break;
                        }
                    }
                    if (RiderUtils.getSharedPrefs(getContext()).getBoolean("SHARED_PREF_ENABLE_CN_VALIDATION_PREPARE_DRS", false)) {
                        this.scannedCn = finalResult;
                        validateConsignment(finalResult);
                    } else {
                        executeScan(finalResult);
                    }

                } else {
                    RiderUtils.showSnackbar(rlScanParentLayout, getResources().getString(R.string.scanned_number_not_valid), Snackbar.LENGTH_LONG);
                }
                break;
            case "OUTSTATION_DRS_BULK_SCAN":
                // Includes items from earlier sessions passed in through SCAN_COUNT, so the limit
                // applies across sessions.
                if (outstationConsignmentsScannedCount == max_consignment_add_limit) {
                    showPopUpForConsignmentLimit(max_consignment_add_limit);
                } else {
                    runOutstationConsignmentUpdate(finalResult);
                    blockScanView();
                }
                break;
            default:
        }

        // Both calls run after every branch, including refusals, popups and pending validations.
        barcodeFallbackHelper.continueScanning();
        barcodeFallbackHelper.startScanner(barcodeCallback);

    }

    /**
     * Handles every successful network reply posted on the bus, but acts only on the validation
     * tag. A 2xx reply whose ResponseStatus is "OK" in any case passes the kept number to
     * executeScan; other statuses only hide the loader. Any exception, such as a body of another
     * type or a null status, is reported and the loader removed.
     */
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent successEvent) {
        try {
            successEvent.getResponse();
            String tag = successEvent.getTag();
            switch (tag) {
                case "VALIDATE_CONSIGNMENT_TAG":
                    if (successEvent.getResponse().isSuccessful()) {
                        RiderUtils.removeLoader(activity);
                        if (((ResponseStatus) successEvent.getResponse().body()).getStatus().equalsIgnoreCase("OK")) {
                            executeScan(scannedCn);
                        }
                    } else {
                        RiderUtils.removeLoader(activity);
                        RiderUtils.showSnackbar(rlScanParentLayout, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
                    }
                    break;
            }
        } catch (Exception e) {
            RiderUtils.removeLoader(activity);
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(getLifecycleActivity());
        }
    }

    /**
     * Hides the loader and, for validation failures, shows a toast. A missing or blank message, or
     * one containing services.example, is replaced by the generic error text. A server message is
     * shown only while the fragment still has a view.
     */
    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent errorEvent) {
        try {
            RiderUtils.removeLoader(activity);
            com.garlafen.dtdc.riderapp.models.Error error = errorEvent.getApiError();
            String tag = errorEvent.getTag();
            switch (tag) {
                case "VALIDATE_CONSIGNMENT_TAG":
                    try {
                        RiderUtils.removeLoader(getLifecycleActivity());

                        if (error.getMessage() == null || error.getMessage().trim().equals("") || error.getMessage().contains("services.example")) {
                            RiderUtils.removeLoader(activity);

                            showToast(R.string.generic_error_msg);
                        } else {
                            RiderUtils.removeLoader(activity);
                            Log.d("hello", error.getMessage());
                            if (getView() != null && getView().getRootView() != null)
                                showToast(error.getMessage());
                        }
                    } catch (Exception e) {
                        RiderUtils.removeLoader(activity);
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                    break;
            }
        } catch (Exception e) {
            RiderUtils.removeLoader(activity);
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Decides what an accepted number does. With time slots on, it only keeps the cleaned number
     * and waits for a slot tap, since blockScanView shows the slot buttons. Otherwise
     * handleScannedItem looks it up, and a reported match shows the toast. With no match and child
     * CN scanning allowed, the two add scan types add it as new. In every other case the rider is
     * asked whether to add it, or only told it is unknown when adding is hidden.
     */
    private void executeScan(String scannedItem) {
        blockScanView();
        if (showTimeSlot) {
            // javaIsoControl drops all control characters, group separators included, so the kept
            // number is plain text.
            scannedConsignment = CharMatcher.javaIsoControl().removeFrom(scannedItem);
        } else if (handleScannedItem(scannedItem, null)) {
            showToast("Item Already Scanned");
        } else if (RiderUtils.getSharedPrefs(getContext()).getBoolean("SHARED_PREF_ALLOW_CHILD_CN_SCANNING", false)) {
            // Scan types other than these two do nothing in this branch.
            switch (scanType) {
                case "ADD_CONSIGNMENT_BULK_SCAN":
                    handleAddedConsignment(scannedItem);
                    break;

                case "ADD_PICKUP_BULK_SCAN":
                    handleAddedConsignment(scannedItem);
                    break;
            }
        } else {
            if (RiderUtils.getSharedPrefs(getContext()).getBoolean("hide_add_consignment_drs", false)) // Add consignment is hidden
            {
                setUnknownConsignmentIgnorePopup();
            } else {
                newConsignmentPopup(scannedItem, null);
            }
        }
    }

    /**
     * Adds a scanned number to openConsignments as a new checked item and refuses duplicates. With
     * child CN scanning allowed the reference patterns are skipped; otherwise the number must also
     * match one. It does nothing unless the fragment is resumed, for example when a validation
     * reply arrives after the screen was paused.
     */
    private void handleAddedConsignment(String consignmentNumber) {

        if (!isResumed()) return;
        String scannedItem = CharMatcher.javaIsoControl().removeFrom(consignmentNumber).replaceAll("[\\x1D]", "");

        if (RiderUtils.getSharedPrefs(activity).getBoolean("SHARED_PREF_ALLOW_CHILD_CN_SCANNING", false)) { // Add Child CN Scanning
            if (isItemAlreadyPresentInTheList(scannedItem)) {
                RiderUtils.showSnackbar(rlScanParentLayout, getResources().getString(R.string.task_already_added), Snackbar.LENGTH_LONG);
            } else {
                addScannedNumberToList(scannedItem);
            }

        } else {
            if (isItemAlreadyPresentInTheList(scannedItem)) {
                RiderUtils.showSnackbar(rlScanParentLayout, getResources().getString(R.string.task_already_added), Snackbar.LENGTH_LONG);
            } else if (!isEnteredNumberValid(scannedItem)) {
                RiderUtils.showSnackbar(rlScanParentLayout, getResources().getString(R.string.scanned_number_not_valid), Snackbar.LENGTH_LONG);
            } else {
                addScannedNumberToList(scannedItem);
            }


        }
    }

    /*New Consignment not in the task list sheet*/

    private void addScannedNumberToList(String scannedItem) {
        // Each new item is created checked, stamped with the current scan and selection times and
        // given the default slot start and end. The toolbar then shows the number and the new
        // count.
        Consignment item = new Consignment(scannedItem);
        item.setTaskIsChecked(true);
        item.setScan_time(RiderUtils.getCurrentTimestamp());
        item.setSelection_time(RiderUtils.getCurrentTimestampLong());
        item.setTime_slot_start(RiderUtils.getDefaultStartTime());
        item.setTime_slot_end(RiderUtils.getDefaultEndTime());
        openConsignments.add(item);
        scannedItemsCount++;
        tvToolbarTitle.setText(scannedItem);
        tvScanCounts.setText(String.valueOf(scannedItemsCount));
    }

    /**
     * Uses the same duplicate and pattern checks as the non-child path of handleAddedConsignment,
     * but stores a PickupConsignment in scannedPickupConsignments without slot times.
     */
    private void handleAddedPickupConsignment(String consignmentNumber) {

        String scannedItem = CharMatcher.javaIsoControl().removeFrom(consignmentNumber).replaceAll("[\\x1D]", "");

        if (isItemAlreadyPresentInTheList(scannedItem)) {
            RiderUtils.showSnackbar(rlScanParentLayout, getResources().getString(R.string.task_already_added), Snackbar.LENGTH_LONG);
        } else if (!isEnteredNumberValid(scannedItem)) {
            RiderUtils.showSnackbar(rlScanParentLayout, getResources().getString(R.string.scanned_number_not_valid), Snackbar.LENGTH_LONG);
        } else {
            PickupConsignment item = new PickupConsignment(scannedItem);
            item.setTaskIsChecked(true);
            item.setScan_time(RiderUtils.getCurrentTimestamp());
            item.setSelection_time(RiderUtils.getCurrentTimestampLong());
            scannedPickupConsignments.add(item);
            scannedItemsCount++;
            tvToolbarTitle.setText(scannedItem);
            tvScanCounts.setText(String.valueOf(scannedItemsCount));
        }
    }

    /**
     * Case is ignored, so "abc1" and "ABC1" count as the same item. Every listed item must have a
     * non-null reference number.
     */
    private boolean isItemAlreadyPresentInTheList(String scannedItem) {
        for (Consignment item : openConsignments) {
            if (item.getReference_number().equalsIgnoreCase(scannedItem)) {
                return true;
            }
        }
        // The add-pickup bulk scan keeps its numbers in scannedPickupConsignments.
        for (PickupConsignment item : scannedPickupConsignments) {
            if (item.getReference_number().equalsIgnoreCase(scannedItem)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The number is trimmed, upper-cased and stripped of control characters before matching, so
     * patterns must be written for upper-case text. String.matches needs the whole number to
     * match: "[A-Z][0-9]{3}" accepts " a123 " but not "A1234". An empty pattern list accepts
     * nothing.
     */
    private boolean isEnteredNumberValid(String scannedItem) {
        String finalScannedItem = CharMatcher.javaIsoControl().removeFrom(scannedItem.trim().toUpperCase()).replaceAll("[\\x1D]", "");
        for (String regex : regexListForReferenceNumber) {
            if (finalScannedItem.matches(regex)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same cleaning as isEnteredNumberValid. Any error, including a bad pattern, is
     * printed and the number counts as not restricted.
     */
    private boolean isEnteredNumberRestricted(String scannedItem) {
        try {
            String finalScannedItem = CharMatcher.javaIsoControl().removeFrom(scannedItem.trim().toUpperCase()).replaceAll("[\\x1D]", "");
            if (regexListForRestrictedOfflineUpdates != null)//added null check so that if the list is null then there is no NPE
            {
                for (String regex : regexListForRestrictedOfflineUpdates) {
                    if (finalScannedItem.matches(regex)) {
                        return true;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Marks a scanned number in the outstation model's data list. A missing or empty list shows
     * the error popup only when the model exists; a null model is only logged. An already checked
     * match gets an error snackbar, an unchecked one is checked and stamped and both counters
     * rise, and no match gives the error popup.
     */
    private void runOutstationConsignmentUpdate(String scannedItem) {
        boolean isItemFound = false;

        if (outstationDRSModel == null || outstationDRSModel.getData() == null || outstationDRSModel.getData().size() == 0) {
            if (outstationDRSModel != null) {
                showErrorPopup();
            } else {
                Log.d("hello", "yahan toh kabhi aana hi nahi chaiye");
            }
            return;
        }

        for (int i = 0; i < outstationDRSModel.getData().size(); i++) {
            Consignment item = outstationDRSModel.getData().get(i);

            String finalScannedItem = CharMatcher.javaIsoControl().removeFrom(scannedItem).replaceAll("[\\x1D]", "");
            if (finalScannedItem.equalsIgnoreCase(item.getReference_number())) {
                if (item.getTaskIsChecked()) {
                    RiderUtils.showSnackbar(rlScanParentLayout, getString(R.string.outstation_scan_add_consignment_error), Snackbar.LENGTH_LONG);
                } else {
                    scannedItemsCount++;
                    // Removing and re-adding at index i keeps the list's order and size, so the
                    // loop index stays valid.
                    outstationDRSModel.getData().remove(i);
                    item.setTaskIsChecked(true);
                    item.setScan_time(RiderUtils.getCurrentTimestamp());
                    item.setSelection_time(RiderUtils.getCurrentTimestampLong());
                    outstationDRSModel.getData().add(i, item);
                    outstationConsignmentsScannedCount++;
                    tvToolbarTitle.setText(finalScannedItem);
                    tvScanCounts.setText(String.valueOf(scannedItemsCount));
                }
                // The loop does not stop at a match, so repeated entries of the same number in the
                // list are each handled.
                isItemFound = true;
            }
        }

        if (!isItemFound) {
            showErrorPopup();
        }
    }

    /**
     * Shown for numbers not in the outstation list; the button only closes the dialog and no
     * counts change.
     */
    private void showErrorPopup() {

        RiderUtils.showDialog(activity, "Error !", "This CN doesn’t belong to your Task List",
                (dialog, which) -> dialog.dismiss());

    }

    /**
     * After a scan, covers the preview with a dark layer and a tap-anywhere hint. With time slots
     * on, the slot buttons also appear, and onTimeSlotSelectClicked clears them all. Otherwise a
     * tap on the layer hides it. Nothing happens unless the fragment is resumed.
     */
    public void blockScanView() {

        if (!isResumed()) return;

        tvScanClickAnywhere.setVisibility(View.VISIBLE);
        vScanBlackTransparentView.setVisibility(View.VISIBLE);
        if (showTimeSlot) {
            llTimeSlotParentLayout.setVisibility(View.VISIBLE);
        } else {
            vScanBlackTransparentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvScanClickAnywhere.setVisibility(View.GONE);
                    vScanBlackTransparentView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * The before-2pm view gives slot1 and the after-2pm view slot2. The kept number is then looked
     * up with that slot, and an unlisted number gets the add or unknown popup carrying the slot.
     * The overlay and slot buttons are hidden in every case.
     */
    @OnClick({R.id.tv_slot_before_2pm, R.id.tv_slot_after_2pm})
    public void onTimeSlotSelectClicked(View view) {
        String timeSlot = null;
        switch (view.getId()) {
            case R.id.tv_slot_before_2pm:
                timeSlot = "slot1";
                break;
            case R.id.tv_slot_after_2pm:
                timeSlot = "slot2";
                break;
        }
        if (scannedConsignment == null) {
            RiderUtils.showSnackbar(rlScanParentLayout, getResources().getString(R.string.scanned_number_not_valid), Snackbar.LENGTH_LONG);
        } else if (!handleScannedItem(scannedConsignment, timeSlot)) {
            if (RiderUtils.getSharedPrefs(getContext()).getBoolean("hide_add_consignment_drs", false)) // Add consignment is hidden
            {
                setUnknownConsignmentIgnorePopup();
            } else {
                newConsignmentPopup(scannedConsignment, timeSlot);
            }
        }
        tvScanClickAnywhere.setVisibility(View.GONE);
        vScanBlackTransparentView.setVisibility(View.GONE);
        llTimeSlotParentLayout.setVisibility(View.GONE);
    }

    /**
     * Looks the number up, ignoring case, first in preAssignedConsignments and then in
     * openConsignments. On a match it returns true: an unchecked item is checked, stamped, given
     * default slot times and the slot if any, and the counters and toolbar are updated, while a
     * checked one only gets a snackbar. A list with no match is written back to the activity
     * before moving on, so the host must be a MainLandingActivity.
     */
    public boolean handleScannedItem(String scannedItem, String timeSlot) {
        for (Consignment item : preAssignedConsignments) {
            if (item.getReference_number().equalsIgnoreCase(scannedItem)) {
                if (!item.getTaskIsChecked()) {
                    scannedItemsCount++;
                    item.setTaskIsChecked(true);
                    item.setScan_time(RiderUtils.getCurrentTimestamp());
                    item.setSelection_time(RiderUtils.getCurrentTimestampLong());
                    item.setTime_slot_start(RiderUtils.getDefaultStartTime());
                    item.setTime_slot_end(RiderUtils.getDefaultEndTime());
                    // A null slot leaves any slot already set on the item unchanged.
                    if (timeSlot != null) item.setDelivery_time_slot(timeSlot);
                    prepareDRSScanCount++;
                    tvToolbarTitle.setText(scannedItem);
                    tvScanCounts.setText(String.valueOf(scannedItemsCount));
                } else {
                    RiderUtils.showSnackbar(rlScanParentLayout, getString(R.string.task_already_added), Snackbar.LENGTH_LONG);
                }
                return true;
            }
        }
        ((MainLandingActivity) getLifecycleActivity()).updatePreAssignedConsignments(preAssignedConsignments);
        for (Consignment item : openConsignments) {
            if (item.getReference_number().equalsIgnoreCase(scannedItem)) {
                if (!item.getTaskIsChecked()) {
                    scannedItemsCount++;
                    item.setTaskIsChecked(true);
                    item.setScan_time(RiderUtils.getCurrentTimestamp());
                    item.setSelection_time(RiderUtils.getCurrentTimestampLong());
                    item.setTime_slot_start(RiderUtils.getDefaultStartTime());
                    item.setTime_slot_end(RiderUtils.getDefaultEndTime());
                    if (timeSlot != null) item.setDelivery_time_slot(timeSlot);
                    prepareDRSScanCount++;
                    tvToolbarTitle.setText(scannedItem);
                    tvScanCounts.setText(String.valueOf(scannedItemsCount));
                } else {
                    RiderUtils.showSnackbar(rlScanParentLayout, getResources().getString(R.string.task_already_added), Snackbar.LENGTH_LONG);
                }
                return true;
            }
        }
        ((MainLandingActivity) getLifecycleActivity()).updateOpenConsignments(openConsignments);
        return false;
    }

    /**
     * Only the latest cleaned number is kept; an earlier scan in the same session is replaced.
     */
    private void handleReferenceNumberScan(String scannedItem) {
        String finalScannedItem = CharMatcher.javaIsoControl().removeFrom(scannedItem).replaceAll("[\\x1D]", "");

        scannedReferenceNumber = null;
        scannedReferenceNumber = finalScannedItem;
    }

    /**
     * Kept the same way as the reference number: the latest scan replaces any earlier one.
     */
    private void handleCNoteNumberScan(String scannedItem) {
        String finalScannedItem = CharMatcher.javaIsoControl().removeFrom(scannedItem).replaceAll("[\\x1D]", "");

        scannedCNoteNumber = null;
        scannedCNoteNumber = finalScannedItem;
    }


    /**
     * Releases the view bindings, then stops bus delivery, so network replies no longer reach
     * handlers that use the released views.
     */
    @Override
    public void onDestroyView() {


        if (unbinder != null) {
            unbinder.unbind();
        }

        super.onDestroyView();

        eventBus.getDefault().unregister(this);
    }

    /**
     * Stops the camera while paused, but only if it was started; onResume starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (scanning) {
            barcodeFallbackHelper.stopScanner();
        }

    }

    /**
     * Leaves through onBackPressed, which hands the results over, then logs a done_scanning event
     * while an activity is still attached. The limit popup also triggers this by clicking the
     * button.
     */
    @OnClick(R.id.bt_done_scanning)
    public void onClick() {

        onBackPressed();

        if (getLifecycleActivity() != null) {
            Bundle params = new Bundle();
            params.putString("DONE_SCANNING", "scanning_process_done");
            ((RiderActivity) getLifecycleActivity()).eventLog("done_scanning", params);
        }
    }

    /**
     * Used when adding new consignments is hidden; it only tells the rider the number is unknown,
     * and OK just closes it.
     */
    public void setUnknownConsignmentIgnorePopup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getResources().getString(R.string.unknown_task_found_in_list));
        builder.setNeutralButton(getString(R.string.alert_button_pos_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Asks whether to add a number that is in no list. Only one such dialog is open at a time, so
     * numbers scanned while it shows get no dialog. The positive button, labelled with
     * alert_button_neg, only closes the dialog; the negative button, labelled with
     * alert_button_pos, adds the item.
     */
    public void newConsignmentPopup(String scannedItem, String timeSlot) {

        if (newConsignmentPopup != null && newConsignmentPopup.isShowing())
            return;


        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getResources().getString(R.string.task_not_found_in_list_prompt));
        builder.setPositiveButton(getString(R.string.alert_button_neg), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.alert_button_pos), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only outstation and prepare-DRS scans add anything; other types just close the
                // dialog. Outstation items go to the end of the model's list without slot times,
                // which needs a non-null model with a data list. Prepare-DRS items get the chosen
                // slot and default slot times.
                switch (scanType) {
                    case "OUTSTATION_DRS_BULK_SCAN":
                        outstationConsignmentsScannedCount++;
                        scannedItemsCount++;
                        Consignment item = new Consignment(scannedItem);
                        item.setTaskIsChecked(true);
                        item.setScan_time(RiderUtils.getCurrentTimestamp());
                        item.setSelection_time(RiderUtils.getCurrentTimestampLong());
                        outstationDRSModel.getData().add(item);
                        tvToolbarTitle.setText(scannedItem);
                        tvScanCounts.setText(String.valueOf(scannedItemsCount));
                        tvToolbarTitle.setText(scannedItem);

                        break;

                    case "PREPARE_DRS_BULK_SCAN":
                        scannedItemsCount++;
                        item = new Consignment(scannedItem);
                        item.setTaskIsChecked(true);
                        item.setScan_time(RiderUtils.getCurrentTimestamp());
                        item.setSelection_time(RiderUtils.getCurrentTimestampLong());
                        if (timeSlot != null) item.setDelivery_time_slot(timeSlot);
                        item.setTime_slot_start(RiderUtils.getDefaultStartTime());
                        item.setTime_slot_end(RiderUtils.getDefaultEndTime());
                        // Index 0 puts the newly added item first in the list later handed back to
                        // the activity.
                        openConsignments.add(0, item);
                        prepareDRSScanCount++;
                        tvToolbarTitle.setText(scannedItem);
                        tvScanCounts.setText(String.valueOf(scannedItemsCount));
                        break;
                }
                dialog.dismiss();
            }
        });
        newConsignmentPopup = builder.create();
        newConsignmentPopup.show();
    }

    /**
     * When visible, hands this scan type's results to the activity, posts the matching event,
     * removes the fragment and returns the fragment_scan string; when not visible it does nothing
     * and returns an empty string. Prepare-DRS scans post only their count here, because
     * handleScannedItem passes their lists to the activity.
     */
    @Override
    public String onBackPressed() {
        if (isVisible()) {

            if (scanType.equals("PREPARE_DRS_BULK_SCAN")) {
                setPrepareDRSSelectedCount();
                removeSelf(activity, this);
            } else if (scanType.equals("OUTSTATION_DRS_BULK_SCAN")) {

                ((MainLandingActivity) getLifecycleActivity()).updateOutstationDRSModel(outstationDRSModel);
                eventBus.post(new OutstationScanCompleteEvent(outstationConsignmentsScannedCount));
                removeSelf(activity, this);
            } else if (scanType.equals("ADD_CONSIGNMENT_BULK_SCAN")) {
                ((MainLandingActivity) getLifecycleActivity()).updateOpenConsignments(openConsignments);
                // Both add flows post a count of zero, not the number of items scanned.
                eventBus.post(new SetCountEvent(0));
                removeSelf(activity, this);

            } else if (scanType.equals("ADD_PICKUP_BULK_SCAN")) {
                ((MainLandingActivity) getLifecycleActivity()).updatedOpenPickupConsignments(scannedPickupConsignments);
                eventBus.post(new SetCountEvent(0));
                removeSelf(activity, this);

            } else if (scanType.equals("PICKUP_CNOTE_NUMBER_SCAN")) {
                // Both pickup number scan types post the same event, after handing the scanned
                // number to the activity, as the other scan types hand over their results.
                ((MainLandingActivity) getLifecycleActivity()).updatePickupCNoteNumber(scannedCNoteNumber);
                eventBus.post(new ScanReferenceNumberEvent());
                removeSelf(activity, this);

            } else if (scanType.equals("PICKUP_REFERENCE_NUMBER_SCAN")) {
                ((MainLandingActivity) getLifecycleActivity()).updatePickupReferenceNumber(scannedReferenceNumber);
                eventBus.post(new ScanReferenceNumberEvent());
                removeSelf(activity, this);
            } else {
                removeSelf(activity, this);
            }
        } else
            return "";

        return getResources().getString(R.string.fragment_scan);
    }

    /**
     * The posted count includes items added through the new-consignment popup as well as listed
     * items checked by scanning.
     */
    private void setPrepareDRSSelectedCount() {
        eventBus.post(new SetCountEvent(prepareDRSScanCount));
    }

    /**
     * Reports this screen to the activity's tracking once an activity is available.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getLifecycleActivity() != null) {
            ((RiderActivity) getLifecycleActivity()).setCurrentScreen(getLifecycleActivity(), "Scan Consignent", "ScanFragment");
        }
    }

    /**
     * With a limit of 300 the message reads "Max 300 " followed by the limit text. Its OK button
     * clicks the done button, so reaching the limit ends the session and hands the results over.
     */
    private void showPopUpForConsignmentLimit(int max_consignment_add_limit) {
        RiderUtils.showSimplePopup(activity, activity.getString(R.string.alert_popup_title),
                "Max " + String.valueOf(max_consignment_add_limit) + " " + activity.getString(R.string.max_consignment_limit_msg),
                activity.getString(R.string.alert_button_pos_ok), null, false,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        btDoneScanning.performClick();
                        dialog.dismiss();
                    }
                }, null, true);
    }
}
