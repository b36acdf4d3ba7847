/*
 * Lets a rider add consignment reference numbers to the first pickup task of the application's
 * bulk pickup. Numbers come from typing, camera scanning, or a popup that generates a run of
 * sequential numbers. Each entry goes through proceedToScan, which branches on the child-CN
 * preference. In that mode a server check runs first and processing resumes in the EventBus
 * success handler; otherwise the number is validated locally against soft data, the task's
 * original list, or a paginated server list. addConsignment then checks duplicates, mapping and
 * the count limit, and inserts at the top of a list that is the task's own consignment list, so
 * the task and the adapter see every addition. onViewCreated must run before any other path,
 * because it sets taskListData, the lists, the regexes and the scanner helper that every later
 * method reads.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.base.CharMatcher;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.otaliastudios.cameraview.CameraView;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.ChildConsignmentAdapter;
import com.garlafen.dtdc.riderapp.adapters.PickupScanConsignmentItemAdapter;
import com.garlafen.dtdc.riderapp.events.AddPickupConsginmentEvent;
import com.garlafen.dtdc.riderapp.events.PickupConsginmentEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.models.ChildCnRequest;
import com.garlafen.dtdc.riderapp.models.ChildCnResponse;
import com.garlafen.dtdc.riderapp.models.PickupConsignment;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.ResponseStatus;
import com.garlafen.dtdc.riderapp.models.ScannedConsignment;
import com.garlafen.dtdc.riderapp.models.ValidPickupCnsRequest;
import com.garlafen.dtdc.riderapp.models.ValidPickupCnsResponse;
import com.garlafen.dtdc.riderapp.models.ValidScanModel;
import com.garlafen.dtdc.riderapp.models.ValidateConsignmentForPRSRequest;
import com.garlafen.dtdc.riderapp.models.ValidateConsignmentForPRSResponse;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitErrorUtils;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.dialogs.EditWeightDialog;
import com.garlafen.dtdc.riderapp.utils.BarcodeFallbackHelper;
import com.garlafen.dtdc.riderapp.utils.ConsignmentExtentionKt;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.FirebaseUtils;
import com.garlafen.dtdc.riderapp.utils.KeyboardUtils;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.camera.BarcodeCallback;
import com.garlafen.dtdc.riderapp.utils.widget.HintAdapter;
import com.garlafen.dtdc.riderapp.utils.widget.HintSpinner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment holding scan state in plain instance fields. setRetainInstance in onCreate keeps this
 * instance, and so these fields, across configuration changes, while the views are rebound each
 * time onCreateView runs.
 */
public class PickupScanConsignmentFragment extends RiderFragment {

    @BindView(R.id.bt_pickup_add_consignment)
    Button btAddConsignment;
    @BindView(R.id.pickup_scan_consignment_done)
    Button btDoneScanningConsignment;
    @BindView(R.id.et_pickup_scan_consignment_reference_number)
    EditText etReferenceNumber;

    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.iv_flash)
    ImageView flashImage;

    @BindView(R.id.ll_barcode_placeholder)
    LinearLayout barcodePlaceholderLayout;
    @BindView(R.id.tv_total_consignment)
    TextView tvConsignmentCount;
    @BindView(R.id.ll_pickup_scan_consignment_parent_view)
    LinearLayout parentLayout;
    @BindView(R.id.rv_added_pickup_consignment)
    RecyclerView recyclerView;
    @BindView(R.id.tvCnCountText)
    TextView tvCnCountText;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.zxing_camera_view)
    DecoratedBarcodeView zxingScanner;
    /**
     * Last text read from the field by proceedToScan. The asynchronous validation handlers read
     * this field when their reply arrives, so it holds whatever was entered most recently at that
     * moment.
     */
    String scannedReferenceNumber;
    /**
     * Number of consignments to generate, parsed from the popup's count field and read by
     * autoGenerateConsignment when it calls consignmentNumberGenerator.
     */
    int requiredNumber;
    CameraView barcodeView;
    private PickupConsignment pickupConsignmentDetail;
    /**
     * Same list object as taskListData's consignments and the adapter's data. New entries are
     * inserted at index 0, so the newest appears first.
     */
    private List<PickupConsignment> pickupConsignmentList;
    /**
     * Set only when scanning is restricted; an entry is removed from it when a matching number is
     * added.
     */
    private List<PickupConsignment> pendingConsignmentList;
    private PickupScanConsignmentItemAdapter pickupScanConsignmentItemAdapter;
    /**
     * Every number seen so far, seeded in onViewCreated from the task's existing consignments and
     * read by isAlreadyScanned. It is compared case-insensitively.
     */
    private List<String> listOfScannedCns;
    /**
     * True for reverse tasks when the hide_rvp_generic_feature preference is off, or for
     * HYPERLOCAL and retail pickup types. When combined with a non-empty mapped list, it limits
     * additions to mapped numbers.
     */
    private boolean isCnScanRestricted;
    private boolean isMappedListNotNullOrEmpty;
    /**
     * Set after a scan tap so that the keyboard-closed callback starts the scanner. The keyboard
     * listener clears it on either transition, so it triggers at most one start.
     */
    private boolean isButtonClicked = false;
    /**
     * Switches between the two scanner sources given to setUpScanners and tracks whether one is
     * running and whether it is continuous.
     */
    private BarcodeFallbackHelper barcodeFallbackHelper;
    private Unbinder unbinder;
    private RiderActivity activity;
    private RiderApplication application;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 101;
    private List<String> childConsigments;
    /**
     * Reference numbers stored in shared preferences; null when the preference is absent, which
     * disables the soft-data check.
     */
    private Set<String> validReferenceNumbersList;
    /**
     * Patterns a typed number must fully match, loaded by initializeRegex.
     */
    private List<String> regexListForReferenceNumber;
    private PickupTask taskListData;
    private boolean isAutomatedPrsTask;
    private boolean validateCnWhileAddingToPrs;
    /**
     * Filled page by page by fetchAndStorePaginatedPickupAwaitedData and searched by
     * validateConsignmentWithTaskList for automated PRS tasks.
     */
    List<String> pickupAwaitedReferenceNumbersList = new ArrayList<>();


    /**
     * Opening the keyboard stops the camera so scans don't overwrite typed text. Closing it
     * restarts the camera only if the last action was a scan tap.
     */
    KeyboardUtils.KeyboardVisibilityListener keyboardVisibilityListener = isOpen -> {
        if (isOpen) {
            isButtonClicked = false;
            if (barcodeFallbackHelper.isScanning()) {
                barcodeFallbackHelper.stopScanner();
            }
        } else {
            if (isButtonClicked) {
                isButtonClicked = false;
                barcodeFallbackHelper.startScanner(this.barcodeCallback);
            }
        }
    };


    /**
     * Watches manual edits to the reference field so typing pauses the camera and exposes the add
     * button.
     */
    private final TextWatcher etReferenceNumberTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int count, int after) {
            // To disable the capture and autofocus when we add the text in edittext
            if (barcodeFallbackHelper.isScanning()) {
                // By the TextWatcher contract the fourth parameter is the length of new text, so
                // this is new length minus start offset. Typing one character into an empty field
                // gives 1 - 0 = 1 and stops the scanner. A scan placing 12 characters into an
                // empty field gives 12 and leaves the scanner running. A second typed character at
                // offset 1 gives 1 - 1 = 0 and changes nothing.
                int textChangedLength = after - start;
                if (textChangedLength < 2 && textChangedLength != 0) {
                    barcodeFallbackHelper.stopScanner();
                    barcodePlaceholderLayout.setVisibility(View.GONE);
                }
            }
            // Runs on every change, including the clear done by clearView, which is why clearView
            // hides the button again after setting empty text.
            btAddConsignment.setVisibility(View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Popup created by showConsignmentGeneratorPopup; kept as a field so the button listeners can
     * dismiss it.
     */
    Dialog custom_dialog;
    public TextInputLayout tilTotalConsignment;
    private String selectedCn;

    public static PickupScanConsignmentFragment newInstance() {
        return new PickupScanConsignmentFragment();
    }

    /**
     * Retaining the instance keeps lists and flags across rotation. A failure is reported as
     * non-fatal rather than crashing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * activity stays null unless the host is a RiderActivity. Most methods below dereference it,
     * and any resulting exception lands in their catch blocks.
     */
    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        if (context instanceof RiderActivity) {
            this.activity = (RiderActivity) context;
        }
    }

    /**
     * Binds the annotated views; the binding is released in onDestroyView.
     */
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_scan_pickup_consignment, container, false);
        try {
            unbinder = ButterKnife.bind(this, rootView);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return rootView;
    }
    /**
     * Shows the loader once and leaves its removal to the paginated fetch, which removes it on the
     * last page, on an empty body or on failure.
     */
    private void fetchAllPickupAwaitedData() {
        RiderUtils.showLoader(activity);
        fetchAndStorePaginatedPickupAwaitedData(false, null, pickupAwaitedReferenceNumbersList);
    }

    /**
     * Fetches one page of pickup-awaited numbers for the task's customer and recurses while the
     * server reports more. The last sorted reference number is passed as the cursor for the next
     * page. With three pages, three requests are made in sequence and the loader is removed only
     * after the third.
     */
    private void fetchAndStorePaginatedPickupAwaitedData(Boolean isNext, String lastsortedRefNo, List<String> pickupAwaitedReferenceNumbersList) {
        RiderApplication.riderService.fetchValidPickupConsignments(HeaderGenerator.createHeaderMap(activity), new ValidPickupCnsRequest(taskListData.getCustomer_id(), isNext, lastsortedRefNo)).enqueue(new Callback<ValidPickupCnsResponse>() {
            @Override
            public void onResponse(Call<ValidPickupCnsResponse> call, Response<ValidPickupCnsResponse> response) {
                ValidPickupCnsResponse details = response.body();
                if (details == null) {
                    RiderUtils.removeLoader(activity);
                    return;
                }
                // Pages accumulate in the passed list, which is the field, so validation can run
                // against partial data while later pages are still loading.
                pickupAwaitedReferenceNumbersList.addAll(details.getConsignments());
                if (details.isNextPresent()) {
                    fetchAndStorePaginatedPickupAwaitedData(true, details.getLastSortedRefNo(), pickupAwaitedReferenceNumbersList);
                } else {
                    RiderUtils.removeLoader(activity);
                }
            }
            @Override
            public void onFailure(Call<ValidPickupCnsResponse> call, Throwable t) {
                RiderUtils.removeLoader(activity);
                t.printStackTrace();
            }
        });
    }
    /**
     * Order matters: taskListData and the lists are set before initializeViews builds the adapter,
     * and the scanner helper is created after the views. Any exception here is only printed,
     * leaving the screen partly set up.
     */
    @Override
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            if (application == null) {
                application = (RiderApplication) activity.getApplication();
            }
            // Registers for the network result events handled below; unregistered in
            // onDestroyView.
            EventBus.getDefault().register(this);
            listOfScannedCns = new ArrayList<>();
            // Works on the first task of the bulk pickup. Its consignment list is replaced by the
            // valid-scans list before anything reads it.
            taskListData = application.getBulkPickupArray().getPickupTasks().get(0);
            taskListData.setConsignments(taskListData.getValidScansConsigments());
            if (taskListData.getExtraDetails() != null)
                isAutomatedPrsTask = taskListData.getExtraDetails().getAutomatedPrsTask();
            validateCnWhileAddingToPrs = RiderUtils.getSharedPrefs(activity).getBoolean("SHARED_PREF_VALIDATE_CN_WHILE_ADDING_TO_PRS", false);
            // The server list is loaded only when the task is automated and the
            // validate-while-adding preference is on; validateConsignmentWithTaskList applies the
            // same two conditions.
            if (isAutomatedPrsTask && validateCnWhileAddingToPrs) fetchAllPickupAwaitedData();
            if (taskListData.getConsignments() != null) {
                for (int i = 0; i < taskListData.getConsignments().size(); i++) {
                    listOfScannedCns.add(taskListData.getConsignments().get(i).getReference_number());
                }
            }
            // Done stays disabled until something is scanned; clearView and the limit popup
            // re-enable it.
            if (listOfScannedCns.size() == 0) {
                btDoneScanningConsignment.setEnabled(false);
                btDoneScanningConsignment.setBackgroundColor(getResources().getColor(R.color.pickup_gray));
            }
            validReferenceNumbersList = RiderUtils.getSharedPrefs(activity).
                    getStringSet("REFERENCE_NUMBER_LIST", null);

            // Restricted when the task is reverse and the hide_rvp_generic_feature preference is
            // off, or when the pickup type is HYPERLOCAL or retail, compared case-insensitively.
            isCnScanRestricted = (!RiderUtils.getSharedPrefs(activity).getBoolean("hide_rvp_generic_feature", false) && taskListData.isIs_reverse()) ||
                    (taskListData.getPickup_type() != null && (taskListData.getPickup_type().equalsIgnoreCase("HYPERLOCAL") || taskListData.getPickup_type().equalsIgnoreCase("retail")));
            isMappedListNotNullOrEmpty = taskListData.getMappedConsignmentList() != null && taskListData.getMappedConsignmentList().size() > 0;

            // Both branches leave the task with a non-null consignment list and point
            // pickupConsignmentList at that same object.
            if (isCnScanRestricted) {
                pendingConsignmentList = taskListData.getPendingConsignmentList();
                if (taskListData.getConsignments() == null) {
                    taskListData.setConsignments(new ArrayList<>());
                }
                pickupConsignmentList = taskListData.getConsignments();
            } else {
                pickupConsignmentList = taskListData.getConsignments();
                if (pickupConsignmentList == null) {
                    pickupConsignmentList = new ArrayList<>();
                    taskListData.setConsignments(pickupConsignmentList);
                }
            }
            // Child-CN mode turns the done button into a validate action that posts the scanned
            // list to the server in fetchValidation.
            boolean isChildCnScanEnabled = RiderUtils.getSharedPrefs(activity).getBoolean("SHARED_PREF_ALLOW_CHILD_CN_SCANNING", false);
            if (isChildCnScanEnabled) {
                btDoneScanningConsignment.setText(R.string.validate);
                tvCnCountText.setText("Scanned Consignments Count:");
            } else {
                btDoneScanningConsignment.setText(R.string.pickup_add_consignment_button);
                tvCnCountText.setText(R.string.accepted_consignment);
            }
            Log.d("hello", "consignment is: " + taskListData.getId());
            KeyboardUtils.setKeyboardVisibilityListener(parentLayout, keyboardVisibilityListener);
            initializeRegex();
            initializeViews();
            initializeToolbar();
            // Two scanner sources are handed to the helper: the ZXing view and the camera view
            // wrapped by FirebaseUtils, which reports back through resultFound.
            barcodeView = view.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.firebase_camera_view);

            FirebaseUtils firebaseUtils = new FirebaseUtils(this, barcodeView, null);
            barcodeFallbackHelper = new BarcodeFallbackHelper(flashImage);
            zxingScanner.setStatusText("");
            barcodeFallbackHelper.setUpScanners(zxingScanner, firebaseUtils,
                    barcodeView);
            // In continuous mode a successful read does not stop the camera, so several
            // consignments can be scanned in a row.
            barcodeFallbackHelper.setContinuous(true);
            // Enter on key-down submits and is consumed. Other key events are passed on to the
            // field.
            etReferenceNumber.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    proceedToScan();
                    return true;
                }
                return false;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for typed, scanned and button-submitted numbers. Blank or whitespace-only text
     * is ignored without any message.
     */
    public void proceedToScan() {
        scannedReferenceNumber = etReferenceNumber.getText().toString();
        if (!scannedReferenceNumber.isEmpty() && scannedReferenceNumber.trim().length() != 0) {
            boolean isChildCnScanEnabled = RiderUtils.getSharedPrefs(activity).getBoolean("SHARED_PREF_ALLOW_CHILD_CN_SCANNING", false);
            if (isChildCnScanEnabled) {
                // The server check's reply arrives in onRetrofitSuccess, which then runs the local
                // validation using scannedReferenceNumber.
                validateConsignmentForChildCnScanning(scannedReferenceNumber);
            } else {
                validateConsignmentLocally(scannedReferenceNumber);
            }
        }
    }

    /**
     * Asks the server whether the number may join a PRS. Self-added tasks send a null task id,
     * other tasks send their own id. An OK status adds the number; any other reply shows the
     * parsed error body.
     */
    private void validateConsignmentWhileAddingToPRS(String ebookingNumber) {
        if (RiderUtils.isNetworkConnected(activity)) {
            RiderUtils.showLoader(activity);
            ValidateConsignmentForPRSRequest validateConsignmentForPRSRequest;
            if (taskListData.isSelfAdded())
                validateConsignmentForPRSRequest = new ValidateConsignmentForPRSRequest(ebookingNumber, null);
            else
                validateConsignmentForPRSRequest = new ValidateConsignmentForPRSRequest(ebookingNumber, taskListData.getId());
            RiderApplication.riderService.validateConsignmentForPRs(HeaderGenerator.createHeaderMap(activity), validateConsignmentForPRSRequest).enqueue(new Callback<ValidateConsignmentForPRSResponse>() {
                @Override
                public void onResponse(Call<ValidateConsignmentForPRSResponse> call, Response<ValidateConsignmentForPRSResponse> response) {
                    RiderUtils.removeLoader(activity);
                    ValidateConsignmentForPRSResponse responseBody = response.body();
                    if (responseBody != null && responseBody.getStatus().equalsIgnoreCase("OK")) {
                        addConsignment(ebookingNumber);
                    } else {
                        try {
                            showToast(String.format("%s", RetrofitErrorUtils.parseErrorResponse(response.errorBody().string())));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ValidateConsignmentForPRSResponse> call, Throwable t) {
                    RiderUtils.removeLoader(activity);
                    showToast(String.format("%s", t.getMessage()));
                }
            });
        } else {
            // Offline, no request is made and nothing is added.
            RiderUtils.showSnackbar(parentLayout, activity.getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT);
        }
    }

    /**
     * An empty stored value yields the single pattern ".*", which accepts any number. Otherwise
     * the value is parsed as a JSON array of patterns. If parsing throws, the list stays empty and
     * isEnteredNumberValid then rejects every number outside child-CN mode.
     */
    private void initializeRegex() {
        regexListForReferenceNumber = new ArrayList<>();
        String regexList = RiderUtils.getSharedPrefs(activity).getString("REGEX_LIST", "");
        try {
            if (regexList != null && regexList.equals("")) {
                regexListForReferenceNumber.add(".*");
            } else {
                regexListForReferenceNumber = RiderUtils.convertObjectToRegexList(new JSONArray(regexList));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The adapter receives the same list objects as this fragment, so insertions and removals here
     * are visible to it after the notify calls.
     */
    private void initializeViews() {
        final LinearLayoutManager layoutManager1 = new LinearLayoutManager(getLifecycleActivity());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager1);
        recyclerView.setHasFixedSize(true);
        boolean isHyperLocalPickup = taskListData.getPickup_type() != null && taskListData.getPickup_type().equalsIgnoreCase("HYPERLOCAL");
        // Hub-customer pickups with a non-empty mapped list get their own flag in the adapter.
        boolean isHubCustomer = taskListData.getPickup_type() != null && taskListData.getPickup_type().equalsIgnoreCase("HUB_CUSTOMER");
        boolean isMappedList = taskListData.getMappedConsignmentList() != null && taskListData.getMappedConsignmentList().size() > 0;
        pickupScanConsignmentItemAdapter = new PickupScanConsignmentItemAdapter(activity, this, pickupConsignmentList, taskListData.isIs_reverse(), isHyperLocalPickup, listOfScannedCns, isCnScanRestricted, pendingConsignmentList, (isHubCustomer && isMappedList));
        recyclerView.setAdapter(pickupScanConsignmentItemAdapter);
        // The watcher is attached after the adapter exists, because typing can lead to additions
        // that notify it.
        etReferenceNumber.addTextChangedListener(etReferenceNumberTextWatcher);
    }

    /**
     * Opens the weight editor for one consignment, with this fragment as its target so the dialog
     * can reach it.
     */
    public void showDialog(String cn) {
        EditWeightDialog editWeightDialog = EditWeightDialog.Companion.newInstance(cn);
        editWeightDialog.setTargetFragment(this, 0);
        editWeightDialog.show(getFragmentManager(), "DETAILS");
    }


    /**
     * Without camera permission a request is made and the scanner starts in
     * onRequestPermissionsResult. With permission, the helper toggles the scanner views straight
     * away.
     */
    private void checkForCameraPermission() {
        try {
            String[] PERMISSIONS = {Manifest.permission.CAMERA};

            if (!(ContextCompat.checkSelfPermission(activity, PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED)) {
                requestPermissions(PERMISSIONS, REQUEST_CODE_ASK_PERMISSIONS);
            } else {
                barcodeFallbackHelper.toggleViews(barcodeCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Case-insensitive search of the mapped list. It is called only when
     * isMappedListNotNullOrEmpty is true, so the list is non-null here.
     */
    private boolean isScannedConsignmentInOriginalList(String scannedCn) {
        for (PickupConsignment pickupConsignment : taskListData.getMappedConsignmentList()) {
            if (pickupConsignment.getReference_number().equalsIgnoreCase(scannedCn))
                return true;
        }
        return false;
    }


    /**
     * Only the camera request code is handled here; other codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS: {
                try {
                    // A grant starts the scanner directly. If starting throws, the permission
                    // check runs again, which toggles the views now that access is granted.
                    if ((grantResults.length > 0)
                            && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                        Log.d("hello", "Got the permission");
                        barcodeFallbackHelper.startScanner(barcodeCallback);
                    } else {
                        Log.d("hello", "permission denied");
                        // On denial, the scanner stays off until the rider taps scan again.
                        showToast("Camera permission denied");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    checkForCameraPermission();
                }
            }
            break;
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Result path for the ZXing view. The decoded text is converted, trimmed and written into the
     * field, which fires the text watcher, and then proceedToScan submits it.
     */
    private final BarcodeCallback barcodeCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            super.barcodeResult(result);
            if (result.getText() != null) {
                Log.d("hello", "scanned " + result.getText());
                // Single-shot mode stops the camera after one read; continuous mode keeps it
                // running.
                if (!barcodeFallbackHelper.isContinuous()) {
                    barcodeFallbackHelper.stopScanner();
                }
                String scannedRefNo = getAwbFrom1DBarcode(result);
                etReferenceNumber.setText(scannedRefNo.trim());
                proceedToScan();
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {

        }
    };

    @Override
    public void onPause() {
        super.onPause();
        if (barcodeFallbackHelper != null)
            barcodeFallbackHelper.stopScanner();
    }

    /**
     * Result path for the other scanner source. In continuous mode continueScanning is called so
     * the next code is read.
     */
    @Override
    public void resultFound(String result) {
        if (result != null) {
            Log.d("hello", "scanned " + result);
            if (!barcodeFallbackHelper.isContinuous()) {
                barcodeFallbackHelper.stopScanner();
            } else {
                barcodeFallbackHelper.continueScanning();
            }
            String scannedRefNo = getAwbFrom1DBarcode(result);
            etReferenceNumber.setText(scannedRefNo.trim());
            proceedToScan();
        }
    }

    /**
     * Texts longer than 15 characters are rewritten: the first four digits become one letter and
     * characters 4 to 11 follow it. For a text starting with 0001 followed by twelve or more
     * digits, the letter is (char)(1 - 1 + 65), which is A, then the next eight characters follow.
     * Shorter texts are returned unchanged. A non-numeric first group throws
     * NumberFormatException.
     */
    private String getAwbFrom1DBarcode(BarcodeResult result) {
        if (result.getText().length() > 15) {
            return ((char) (Integer.parseInt(result.getText().substring(0, 4)) - 1 + 65) + result.getText().substring(4, 12));
        } else {
            return result.getText();
        }
    }

    /**
     * Same conversion as the BarcodeResult overload, for scanners that deliver plain strings.
     */
    private String getAwbFrom1DBarcode(String result) {
        if (result.length() > 15) {
            return ((char) (Integer.parseInt(result.substring(0, 4)) - 1 + 65) + result.substring(4, 12));
        } else {
            return result;
        }
    }

    /**
     * Shows the copy icon that opens the generator popup and fills the count. Back in the toolbar
     * goes through onBackPressed, so the scanner is stopped first.
     */
    private void initializeToolbar() {
        try {
            TextView toolbarLabel = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            LinearLayout toolbarBack = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);
            ImageView imgConsignmentCopy = toolbar.findViewById(R.id.img_toolbar_consignment_copy);
            imgConsignmentCopy.setVisibility(View.VISIBLE);
            setConsignmentCountText();
            toolbarLabel.setText(R.string.fragment_scan_pickup_consignment_title);
            toolbarBack.setOnClickListener(v -> onBackPressed());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }
    }

    /**
     * Releases the view bindings and the EventBus registration together with the view, so no
     * result event reaches unbound views.
     */
    @Override
    public void onDestroyView() {

        try {
            if (unbinder != null) {
                unbinder.unbind();
            }
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroyView();
    }

    /**
     * Stops the scanner and removes this fragment only while it is visible. The returned tag
     * identifies this screen to the caller.
     */
    @Override
    public String onBackPressed() {
        try {
            barcodeFallbackHelper.stopScanner();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isVisible()) {
            removeSelf((RiderActivity) getLifecycleActivity(), PickupScanConsignmentFragment.this);
        }
        return getString(R.string.fragment_scan_pickup_consignment_tag);
    }

    /**
     * Hides a soft keyboard
     */
    public void hideSoftKeyboard() {
        if (activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (!imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0)) {
                isButtonClicked = false;
            }
        }
    }

    /**
     * Single handler for the add, done, toolbar copy, scan icon and placeholder views; exceptions
     * are reported rather than thrown.
     */
    @OnClick({R.id.pickup_scan_consignment_done, R.id.bt_pickup_add_consignment, R.id.img_toolbar_consignment_copy, R.id.iv_pickup_scan_consignment_reference_number, R.id.ll_barcode_placeholder})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.bt_pickup_add_consignment:
                    proceedToScan();
                    break;
                // In child-CN mode done triggers server validation, and completion waits for its
                // reply; otherwise the screen finishes at once.
                case R.id.pickup_scan_consignment_done:
                    boolean isChildCnScanEnabled = RiderUtils.getSharedPrefs(activity).getBoolean("SHARED_PREF_ALLOW_CHILD_CN_SCANNING", false);
                    if (isChildCnScanEnabled) {
                        fetchValidation();
                    } else {
                        onCompleteClick();
                    }
                    break;
                case R.id.iv_pickup_scan_consignment_reference_number:
                    // Clearing first resets the field and buttons before the camera starts.
                    clearView();
                    checkForCameraPermission();
                    hideSoftKeyboard();
                    // Set after hideSoftKeyboard, so the asynchronous keyboard-closed callback
                    // sees true and starts the scanner.
                    isButtonClicked = true;
                    if (getLifecycleActivity() != null) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("scan_ebooking_number", "scan pickup consignment ebooking number");
                        ((RiderActivity) getLifecycleActivity()).eventLog("scan_ebooking_number", bundle1);
                    }
                    break;
                case R.id.img_toolbar_consignment_copy:
                    // An empty argument opens the popup with no spinner preselection.
                    showConsignmentGeneratorPopup("");
                    break;
                case R.id.ll_barcode_placeholder:
                    checkForCameraPermission();
                    hideSoftKeyboard();
                    isButtonClicked = true;
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Sends every reference number currently in the adapter's list. The reply is routed by its tag
     * to onRetrofitSuccess or onRetrofitError, which remove the loader.
     */
    private void fetchValidation() {
        RiderUtils.showLoader(activity);
        List<String> cnList = new ArrayList<>();
        for (PickupConsignment pickupConsignment : pickupScanConsignmentItemAdapter.getPickupConsignmentList()) {
            cnList.add(pickupConsignment.getReference_number());
        }
        ChildCnRequest childCnRequest = new ChildCnRequest(cnList);
        Call<ChildCnResponse> call = RiderApplication.riderService.validateChildCn(HeaderGenerator.createHeaderMap(activity), childCnRequest);
        RetrofitNetworkCalls.makeRetrofitCall(activity, call, "FETCH_VALID_PICKUP_CHILD_CN_TAG", null, null);
    }

    /**
     * Lists the consignments the server reported as missing. The user can only dismiss it, and
     * nothing is added or completed.
     */
    private void validateListPopUp(List<ScannedConsignment> list) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle(activity.getResources().getString(R.string.text_error));
        alertDialog.setMessage(activity.getResources().getString(R.string.text_error_child_validation));
        LayoutInflater factory = getLayoutInflater();
        View view = factory.inflate(R.layout.list_content, null);
        RecyclerView linearOfListCn = view.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.ll_cn_list);
        alertDialog.setView(view);
        ArrayList<ScannedConsignment> missingCns = new ArrayList<>();
        missingCns.addAll(list);
        ChildConsignmentAdapter adapter = new ChildConsignmentAdapter(activity, missingCns);
        linearOfListCn.setAdapter(adapter);
        alertDialog.setNegativeButton(activity.getResources().getString(R.string.okay_btn), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Outside child-CN mode both events are posted here. In child-CN mode the success handler has
     * already posted ValidScanModel before calling this. The screen then closes through
     * onBackPressed.
     */
    private void onCompleteClick() {
        boolean isChildCnScanEnabled = RiderUtils.getSharedPrefs(activity).getBoolean("SHARED_PREF_ALLOW_CHILD_CN_SCANNING", false);
        if (!isChildCnScanEnabled) {
            publishAddingConsignmentEvent();
            publishConsignmentEvent();
        }
        if (getLifecycleActivity() != null) {
            Bundle bundle1 = new Bundle();
            bundle1.putString("done_pickup_consignment", "done scanning of pickup consignment");
            ((RiderActivity) getLifecycleActivity()).eventLog("done_pickup_consignment", bundle1);
        }
        onBackPressed();
    }

    /**
     * Validating consignments locally based on the below checks:
     * a. Check whether entered number is already scanned or not
     * b. Check if validReferenceNumbersList is not null & CHECK_CONSIGNMENT_WITH_SOFTDATA
     * is set to true Check whether entered number is present or not
     * c. Check if taskListData is selfAdded or not && isAutomatedPrsTask  Check whether entered number is present or not
     * d. Default add consignment
     **/
    private void validateConsignmentLocally(String referenceNumber) {

        // Checks run in order and the first matching branch decides: soft-data lookup, then
        // task-list lookup for automated, non-self-added forward tasks, otherwise a direct add.
        if (!isAlreadyScanned(referenceNumber)) {
            boolean isSoftDataPresent = validReferenceNumbersList != null;
            boolean isTaskNotSelfAdded = !taskListData.isSelfAdded();
            boolean isConsignmentValidationRequired = RiderUtils.getSharedPrefs(activity).getBoolean("CHECK_CONSIGNMENT_WITH_SOFTDATA", false);
            boolean isConsignmentValidationRequiredForForwardPickupTask = RiderUtils.getSharedPrefs(activity)
                    .getBoolean("SHARED_PREF_CHECK_MAPPED_CONSIGNMENT_FOR_FORWARD_PRS", false);

            if (isSoftDataPresent && isConsignmentValidationRequired) {
                validateEnteredConsignmentWithSoftData(referenceNumber);
            }

            else if ((isConsignmentValidationRequiredForForwardPickupTask && isTaskNotSelfAdded) && isAutomatedPrsTask) {
                validateConsignmentWithTaskList(referenceNumber);
            } else {
                addConsignment(referenceNumber);
            }
        } else {
            showToast(R.string.item_already_scanned);
        }

    }

    /**
     * Validating if the reference number entered/scanned is in the task's original consignment list,
     * otherwise in the list pickupAwaitedReferenceNumbersList fetched from backend.
     *
     * @param referenceNumber : Entered/Scanned consignment by the user
     **/
    private void validateConsignmentWithTaskList(String referenceNumber) {
        // A case-insensitive match in the original list adds the number at once. Failing that,
        // automated tasks with the validate preference search the paginated server list. If
        // neither applies, the number is not added and no message is shown.
        List<PickupConsignment> listOfConsignments = taskListData.getOriginalConsignmentList();
        if (listOfConsignments != null) {
            for (PickupConsignment pickupConsignment : listOfConsignments) {
                if (pickupConsignment.getReference_number().equalsIgnoreCase(referenceNumber)){
                    addConsignment(referenceNumber);
                    return;
                }
            }
            if (validateCnWhileAddingToPrs && isAutomatedPrsTask) {
                // Looks up scannedReferenceNumber, the field last set by proceedToScan, rather
                // than the parameter.
                if (ConsignmentExtentionKt.isConsignmentPresent(pickupAwaitedReferenceNumbersList, scannedReferenceNumber)) {
                    addConsignment(scannedReferenceNumber);
                } else {
                    showToast("Invalid consignment: Entered reference number is not present in task");
                }
            }
        } else {
            showToast("Invalid consignment: Consignment list is null");
        }
    }

    /**
     * Case-insensitive membership test against every number seen on this screen, including ones
     * seeded from the task.
     */
    private boolean isAlreadyScanned(String referenceNumber) {
        for (String referenceNo : listOfScannedCns) {
            if (referenceNumber.equalsIgnoreCase(referenceNo)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Validate entered/scanned consignment by the user with the reference number list stored in shared preferences.
     *
     * @param referenceNumber : Entered/Scanned consignment by the user
     **/
    private void validateEnteredConsignmentWithSoftData(String referenceNumber) {
        // The input is upper-cased before the lookup, while the stored set is compared as is. A
        // match therefore needs the set to hold upper-case entries, for example "AB123" rather
        // than "ab123".
        if (this.validReferenceNumbersList.contains(referenceNumber.toUpperCase())) {
            addConsignment(referenceNumber);
        } else {
            RiderUtils.showSimpleAlert(activity, "Error", getString(R.string.softdataError));
        }
    }


    /**
     * The number is appended to listOfScannedCns before the checks below, so a number rejected
     * here is reported as already scanned on the next attempt.
     */
    private void addConsignment(String referenceNumber) {
        listOfScannedCns.add(referenceNumber);
        if (!isConsignmentDuplicate(referenceNumber)) {
            // Restricted tasks with a mapped list accept only mapped numbers, and in non-child
            // mode each accepted one opens the weight dialog.
            if (isCnScanRestricted && isMappedListNotNullOrEmpty) {
                if (isScannedConsignmentInOriginalList(referenceNumber)) {
                    RiderUtils.hideSoftKeyboard(activity, etReferenceNumber);
                    checkConsignmentCountAndAddConsignment(false, referenceNumber);
                    boolean isChildCnScanEnabled = RiderUtils.getSharedPrefs(activity).getBoolean("SHARED_PREF_ALLOW_CHILD_CN_SCANNING", false);
                    if (!isChildCnScanEnabled) {
                        publishAddingConsignmentEvent();
                        showDialog(referenceNumber);
                    }
                } else {
                    showToast(R.string.cn_not_mapped_error);
                }
            } else {
                RiderUtils.hideSoftKeyboard(activity, etReferenceNumber);
                // Goes through the count limit check, which may show the limit popup instead of
                // adding.
                checkConsignmentCountAndAddConsignment(false, referenceNumber);
                boolean isChildCnScanEnabled = RiderUtils.getSharedPrefs(activity).getBoolean("SHARED_PREF_ALLOW_CHILD_CN_SCANNING", false);
                if (!isChildCnScanEnabled) publishAddingConsignmentEvent();
            }
        } else {
            showToast(R.string.item_already_added);
        }
    }

    /**
     * Tells subscribers a consignment was added; posted per addition outside child-CN mode and
     * again on completion.
     */
    private void publishAddingConsignmentEvent() {
        Log.d("hello", "publishing event");
        EventBus.getDefault().post(new AddPickupConsginmentEvent());
    }

    /**
     * Posted only from onCompleteClick, after the adding event.
     */
    private void publishConsignmentEvent() {
        Log.d("hello", "publishing event");
        EventBus.getDefault().post(new PickupConsginmentEvent());
    }


    /**
     * After a typed entry the watcher has made the add button visible, so this branch restores the
     * scan placeholder, hides the button and enables done. The setText call fires the watcher
     * first, which is why the visibility check still sees the button as shown.
     */
    private void clearView() {
        // clear reference Number textbox
        etReferenceNumber.setText("");
        if (btAddConsignment.getVisibility() == View.VISIBLE) {
            barcodePlaceholderLayout.setVisibility(View.VISIBLE);
            btAddConsignment.setVisibility(View.GONE);
            btDoneScanningConsignment.setEnabled(true);
            // setBackground exists from API 16.
            if (Build.VERSION.SDK_INT >= 16)
                btDoneScanningConsignment.setBackground(getResources()
                        .getDrawable(R.drawable.ripple));
        }
    }

    // Generate consignments for the customer
    public void showConsignmentGeneratorPopup(String last) {
        custom_dialog = new Dialog(getLifecycleActivity());
        custom_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        custom_dialog.setCancelable(true);
        custom_dialog.setCanceledOnTouchOutside(true);
        custom_dialog.setContentView(R.layout.auto_generate_cn_popup);
        selectedCn = "";
        Spinner cnGenerateSpinner = custom_dialog.findViewById(R.id.cn_generate_spinner);
        tilTotalConsignment = custom_dialog.findViewById(R.id.til_total_cn);
        EditText etTotalConsignment = custom_dialog.findViewById(R.id.et_total_cn);
        TextView cancelConsignmentGen = custom_dialog.findViewById(R.id.tv_popup_cancel);
        TextView proceedConsignmentGen = custom_dialog.findViewById(R.id.tv_popup_ok);
        List<String> list = new ArrayList<>();
        // The spinner offers the numbers already in the list as the base for generation.
        for (PickupConsignment pickupConsignment : pickupConsignmentList) {
            list.add(pickupConsignment.getReference_number());
        }

        HintAdapter<String> hintAdapter = new HintAdapter<>(activity,
                getString(R.string.select_consignment_hint),
                list);

        hintAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        new HintSpinner<>(cnGenerateSpinner,
                hintAdapter,
                (position, itemAtPosition) -> selectedCn = list.get(position)).init();

        if (last != null && !last.equals("")) cnGenerateSpinner.setSelection(Integer.parseInt(last));

        cancelConsignmentGen.setOnClickListener(view -> {
            RiderUtils.hideSoftKeyboard(activity, cancelConsignmentGen);
            custom_dialog.dismiss();
        });
        proceedConsignmentGen.setOnClickListener(view -> {
            RiderUtils.hideSoftKeyboard(activity, proceedConsignmentGen);
            // An empty count dismisses the popup without generating. A non-numeric count throws
            // from parseInt inside the listener.
            if (!etTotalConsignment.getText().toString().equals("")) {
                requiredNumber = Integer.parseInt(etTotalConsignment.getText().toString());
                addGeneratedConsignmentToList(autoGenerateConsignment(selectedCn));
            }
            custom_dialog.dismiss();
        });
        custom_dialog.show();
        custom_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#70000000")));
        // While a base is selected and a count typed, the error line is reused as a hint showing
        // the last number that would be generated.
        etTotalConsignment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                tilTotalConsignment.setError(null);
                tilTotalConsignment.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!etTotalConsignment.getText().toString().equals("") && !selectedCn.equals("")) {
                    requiredNumber = Integer.parseInt(etTotalConsignment.getText().toString());
                    String lastCn = getLastGeneratedConsignment(autoGenerateConsignment(selectedCn));
                    tilTotalConsignment.setErrorEnabled(true);
                    tilTotalConsignment.setError(getString(R.string.last_generated_consignment) + " " + lastCn);
                    tilTotalConsignment.setErrorTextAppearance(R.style.Hint);
                }
            }
        });
    }
/**
 * Auto generate consignments
 * Split the Cnnumber for charecters and numbers
 */
    private List<String> autoGenerateConsignment(String selected) {
        try {
            if (isEnteredNumberValid(selected)) {
                String[] splitted = selected.split("(?<=\\D)(?=\\d)");
                int number = Integer.parseInt(splitted[1]);
                String pref = splitted[0];
                return consignmentNumberGenerator(number, requiredNumber, pref);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }
/**
 *Increment the last generated consignment to generate next 
 */
    private List<String> consignmentNumberGenerator(int i, int requiredNumber, String pref) {
        List<String> list = new ArrayList<>();
        int counter = 0;
        while (counter < requiredNumber) {
            i++;
            try {
                String s = i + "";
                s = "0000000000" + s;
                String arg2 = s.substring(s.length() - selectedCn.length() + 1);
                list.add(pref.concat(arg2));
                counter++;
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                break;
            }
        }
        return list;
    }

    /**
     * Each generated number not already present is inserted at index 0, so the last generated ends
     * up on top. These numbers bypass the regex check, the count limit and listOfScannedCns.
     */
    private void addGeneratedConsignmentToList(List<String> consignments) {
        try {
            if (consignments != null && consignments.size() != 0) {
                for (String c : consignments) {
                    if (!isConsignmentDuplicate(c)) {
                        PickupConsignment temp = new PickupConsignment();
                        c = CharMatcher.javaIsoControl().removeFrom(c);
                        temp.setReference_number(c);
                        temp.setScan_time(new Date().toString());
                        this.pickupConsignmentList.add(0, temp);
                        this.pickupScanConsignmentItemAdapter.notifyItemInserted(0);
                    }
                }
                this.recyclerView.smoothScrollToPosition(0);
                setConsignmentCountText();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Returns the final element, or an empty string for a null or empty list.
     */
    private String getLastGeneratedConsignment(List<String> consignments) {
        String a = "";
        try {
            if (consignments != null && consignments.size() != 0)
                a = consignments.get(consignments.size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return a;
    }

    /**
     * Uses pickupConsignmentDetail's number when that field is set, otherwise the passed number
     * with 0x1D control characters removed.
     */
    private void addConsignmentToList(boolean isFromBarcodeResult, String hardwareScannerConsignment) {
        try {
            String referenceNumber;
            if (pickupConsignmentDetail != null) {
                referenceNumber = pickupConsignmentDetail.getReference_number();
            } else {
                referenceNumber = hardwareScannerConsignment.replaceAll("[\\x1D]", "");
            }
            Log.d("Misc", "addConsignmentToList: " + referenceNumber);
            // An empty number marks the field invalid and resets the inputs.
            if (referenceNumber.equals("")) {
                etReferenceNumber.setError(getString(R.string.entered_number_not_valid));
                clearView();
            } else if (isEnteredNumberValid(referenceNumber)) {
                if (!isConsignmentDuplicate(referenceNumber)) {
                    PickupConsignment consignmentToAdd = pickupConsignmentDetail;
                    if (consignmentToAdd == null) {
                        consignmentToAdd = new PickupConsignment();
                    }
                    referenceNumber = CharMatcher.javaIsoControl().removeFrom(referenceNumber);
                    consignmentToAdd.setReference_number(referenceNumber);
                    consignmentToAdd.setScan_time(new Date().toString());
                    // Inserted at the top to match notifyItemInserted(0) below.
                    pickupConsignmentList.add(0, consignmentToAdd);
                    if (isCnScanRestricted && isMappedListNotNullOrEmpty) {
                        // Only the first pending entry that matches case-insensitively is removed;
                        // breaking right after removal avoids iterating a modified list.
                        for (PickupConsignment pendingConsignment : pendingConsignmentList) {
                            if (referenceNumber.equalsIgnoreCase(pendingConsignment.getReference_number())) {
                                pendingConsignmentList.remove(pendingConsignment);
                                break;
                            }
                        }
                    }
                    pickupScanConsignmentItemAdapter.notifyItemInserted(0);
                    recyclerView.smoothScrollToPosition(0);
                    setConsignmentCountText();
                    clearView();
                }
            } else {
                etReferenceNumber.setError(getString(R.string.entered_number_not_valid));
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    /**
     * Shows the list size; skipped while the list is still null.
     */
    public void setConsignmentCountText() {
        if (pickupConsignmentList != null)
            tvConsignmentCount.setText(String.valueOf(pickupConsignmentList.size()));
    }

    /**
     * Child-CN mode accepts any number, leaving validation to the server. Otherwise the trimmed,
     * upper-cased number without control characters must fully match one pattern, since
     * String.matches tests the whole string. A null or empty pattern list rejects everything.
     */
    private boolean isEnteredNumberValid(String enteredReferenceNumber) {
        boolean isChildCnScanEnabled = RiderUtils.getSharedPrefs(activity).getBoolean("SHARED_PREF_ALLOW_CHILD_CN_SCANNING", false);
        if (isChildCnScanEnabled) {
            return true;
        }
        enteredReferenceNumber = enteredReferenceNumber.trim().toUpperCase();
        enteredReferenceNumber = CharMatcher.javaIsoControl().removeFrom(enteredReferenceNumber);
        if (regexListForReferenceNumber != null) {
            for (String regex : regexListForReferenceNumber) {
                if (enteredReferenceNumber.matches(regex)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Case-insensitive check against the current list. Control characters are stripped from the
     * input only, not from the stored numbers.
     */
    private boolean isConsignmentDuplicate(String referenceNumber) {
        boolean isDuplicate = false;
        referenceNumber = CharMatcher.javaIsoControl().removeFrom(referenceNumber);
        for (int i = 0; i < pickupConsignmentList.size(); i++) {
            if (pickupConsignmentList.get(i).getReference_number().equalsIgnoreCase(referenceNumber)) {
                isDuplicate = true;
            }
        }
        return isDuplicate;
    }

    /**
     * Compares for equality with the stored limit: with a limit of 50 and 50 items, the popup
     * shows and nothing is added. Additions that bypass this method can push the size past the
     * limit.
     */
    private void checkConsignmentCountAndAddConsignment(boolean isFromBarcodeResult, String hardwareScannerConsignment) {
        int maxConsignmentCount = RiderUtils.getSharedPrefs(activity).getInt("max_cn_add_limit", Const.MAX_CN_ADD_LIMIT_DEFAULT_VALUE);
        if (pickupConsignmentList != null && pickupConsignmentList.size() == maxConsignmentCount) {
            showPopUpForConsignmentLimit(maxConsignmentCount);
        } else {
            addConsignmentToList(isFromBarcodeResult, hardwareScannerConsignment);
        }
    }

    /**
     * The server reply is routed by tag to onRetrofitSuccess, which on an OK status runs the local
     * validation.
     */
    private void validateConsignmentForChildCnScanning(String ebookingNumber) {
        if (RiderUtils.isNetworkConnected(activity)) {
            RiderUtils.showLoader(activity);
            Call<ResponseStatus> statusCall = RiderApplication.riderService.validateConsignment(HeaderGenerator.createHeaderMap(activity), ebookingNumber, "riderapp_flm_scan");
            RetrofitNetworkCalls.makeRetrofitCall(activity, statusCall, "VALIDATE_CONSIGNMENT_TAG", null, null);
        } else {
            RiderUtils.showSnackbar(parentLayout, activity.getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT);
        }
    }


    /**
     * Acknowledging the limit clears the field, hides the add button and enables done so the rider
     * can finish.
     */
    private void showPopUpForConsignmentLimit(int maxConsignmentCount) {
        RiderUtils.showSimplePopup(activity, activity.getString(R.string.alert_popup_title), "Max " + maxConsignmentCount + " " + activity.getString(R.string.max_consignment_limit_msg), activity.getString(R.string.alert_button_pos_ok), null, false, (dialog, which) -> {
            etReferenceNumber.clearFocus();
            etReferenceNumber.setText("");
            btDoneScanningConsignment.setBackgroundColor(getResources().getColor(R.color.secondaryColor));
            btAddConsignment.setVisibility(View.GONE);
            btDoneScanningConsignment.setEnabled(Boolean.TRUE);
            dialog.dismiss();
        }, null, true);

    }

    /**
     * Reports this screen name to the host activity for analytics.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getLifecycleActivity() != null) {
            ((RiderActivity) getLifecycleActivity()).setCurrentScreen(getLifecycleActivity(), "Add Pickup Consignment", "PickupScanConsignmentFragment");
        }
    }


    /**
     * Every subscriber receives every success event, so only the two tags issued by this screen
     * are handled and others are ignored.
     */
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent event) {
        try {
            event.getResponse();
            String retrofitTag = event.getTag();
            if (retrofitTag.equalsIgnoreCase("FETCH_VALID_PICKUP_CHILD_CN_TAG") || retrofitTag.equalsIgnoreCase("VALIDATE_CONSIGNMENT_TAG")) {
                switch (retrofitTag) {
                    case "FETCH_VALID_PICKUP_CHILD_CN_TAG":
                        if (event.getResponse().isSuccessful()) {
                            ChildCnResponse responseStatus = (ChildCnResponse) event.getResponse().body();
                            // For a non-OK name, the loader is removed and a generic error is shown.
                            if (responseStatus.getName().equalsIgnoreCase("OK")) {
                                RiderUtils.removeLoader(activity);
                                // Missing child consignments block completion and are listed in a
                                // popup. With none missing, the valid list is posted for
                                // subscribers before the screen completes.
                                if (responseStatus.getChildCnData().getMissingConsignments().size() > 0) {
                                    validateListPopUp(responseStatus.getChildCnData().getMissingConsignments());
                                } else {
                                    RiderUtils.removeLoader(activity);
                                    EventBus.getDefault().post(new ValidScanModel(responseStatus.getChildCnData().getValidConsignments()));
                                    onCompleteClick();
                                }
                            } else {
                                RiderUtils.removeLoader(activity);
                                RiderUtils.showSnackbar(parentLayout, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
                            }
                        } else {
                            RiderUtils.removeLoader(activity);
                            RiderUtils.showSnackbar(parentLayout, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
                        }
                        break;
                    // A non-OK status removes the loader without any message and adds nothing.
                    case "VALIDATE_CONSIGNMENT_TAG":
                        if (event.getResponse().isSuccessful()) {
                            RiderUtils.removeLoader(activity);
                            ResponseStatus resp = (ResponseStatus) event.getResponse().body();
                            if (resp.getStatus().equalsIgnoreCase("OK")) {
                                validateConsignmentLocally(scannedReferenceNumber);
                            }
                        } else {
                            RiderUtils.removeLoader(activity);
                            RiderUtils.showSnackbar(parentLayout, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            RiderUtils.removeLoader(activity);
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(getLifecycleActivity());
        }
    }

    /**
     * Both tags share one error path: the loader is removed and the field cleared.
     */
    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent event) {
        try {
            com.garlafen.dtdc.riderapp.models.Error response = event.getApiError();
            String retrofitTag = event.getTag();
            if (retrofitTag.equalsIgnoreCase("FETCH_VALID_PICKUP_CHILD_CN_TAG") || retrofitTag.equalsIgnoreCase("VALIDATE_CONSIGNMENT_TAG")) {
                switch (retrofitTag) {
                    case "FETCH_VALID_PICKUP_CHILD_CN_TAG":
                    case "VALIDATE_CONSIGNMENT_TAG":
                        try {
                            RiderUtils.removeLoader(getLifecycleActivity());
                            etReferenceNumber.setText("");
                            // Blank messages, or ones containing the listed domain text, are
                            // replaced with the generic error string.
                            if (response.getMessage() == null || response.getMessage().trim().equals("") || response.getMessage().contains("api.courier.example")) {
                                showToast(R.string.generic_error_msg);
                            } else {
                                Log.d("hello", response.getMessage());
                                // The server message is shown only while this fragment still has a
                                // view.
                                if ((getView() != null && getView().getRootView() != null)) {
                                    showToast(response.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            RiderUtils.removeLoader(activity);
                            e.printStackTrace();
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            RiderUtils.removeLoader(activity);
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }
}
