/*
 * Collects consignment reference numbers for the first booking task of the application's bulk
 * pickup, taken from typed input, barcode scans or the virtual number dialog. Typed and scanned
 * numbers pass the limit check, the restricted-series check, the reference regexes, the
 * auto-allocation prefix rule and the duplicate check, in that order; virtual numbers skip the
 * first two. Each accepted number is put at the head of a list that the task, the adapter and this
 * fragment hold in common. An event is then posted and a camera fragment opens with the number and
 * a new image URI. Done either moves straight to the completion screen or first runs a background
 * serviceability request whose per-index results mark entries and move unserviceable ones to the
 * end.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import com.google.android.material.snackbar.Snackbar;
import com.google.common.base.CharMatcher;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.otaliastudios.cameraview.CameraView;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.BookingScanConsignmentItemAdapter;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.events.AddPickupConsginmentEvent;
import com.garlafen.dtdc.riderapp.events.CameraResultEvent;
import com.garlafen.dtdc.riderapp.events.EditPickupConsignmentEvent;
import com.garlafen.dtdc.riderapp.interfaces.AddVirtualNumberListener;
import com.garlafen.dtdc.riderapp.models.BookingConsignment;
import com.garlafen.dtdc.riderapp.models.BookingTask;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.models.ConsignmentArray;
import com.garlafen.dtdc.riderapp.models.PincodeServiceabilityPostModel;
import com.garlafen.dtdc.riderapp.models.PincodeServiceabilityResponseData;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.dialogs.VirtualCNoteDialog;
import com.garlafen.dtdc.riderapp.utils.BarcodeFallbackHelper;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.FirebaseUtils;
import com.garlafen.dtdc.riderapp.utils.KeyboardUtils;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ScreenLoader;
import com.garlafen.dtdc.riderapp.utils.ViewExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.camera.BarcodeCallback;
import com.garlafen.dtdc.riderapp.utils.image.ImageUtility;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Receives dialog numbers through onVirtualNumberAdded, since the virtual CNote dialog is shown
 * with this fragment as its target. Every lifecycle step below reads activity, so the host must be
 * a RiderActivity.
 */
public class AddBookingConsignment extends RiderFragment implements AddVirtualNumberListener {
    /**
     * Key for the reference number in the camera fragment's argument bundle.
     */
    public static final String REFERENCE_NUMBER_TAG = "REFERENCE_NUMBER_TAG";

    public static final String TAG = "AddBookingConsignment";
    /**
     * Key for the saved-image URI string in the same argument bundle.
     */
    public static String FILE_URI_INTENT = "com.garlafen.riderapp.FILE_URI_INTENT";
    /**
     * First booking task, set in onViewCreated; the serviceability request reads its customer
     * category and type.
     */
    private BookingTask taskListData;
    @BindView(R.id.booking_view)
    View bookingView;
    @BindView(R.id.bt_booking_consignment_done)
    Button btDone;
    @BindView(R.id.bt_booking_add_cnote)
    Button btAddCNote;
    @BindView(R.id.bt_proceed_with_virtual_cnote)
    Button btVirtualCNote;
    @BindView(R.id.rv_added_pickup_consignment)
    RecyclerView recyclerView;
    @BindView(R.id.ll_cnote_parent)
    LinearLayout llCNoteParent;
    @BindView(R.id.ll_booking_consignment_parent_view)
    LinearLayout parentLayout;
    @BindView(R.id.et_booking_cnote_number)
    EditText etCNoteNumber;
    @BindView(R.id.tv_total_consignment)
    TextView totalConsignment;
    /**
     * Rebuilt from scratch on each call to updateBookingConsignmentList, so it only holds the
     * unserviceable entries of the latest check.
     */
    List<BookingConsignment> unServiceableBookingConsignmentList;
    private BookingScanConsignmentItemAdapter bookingScanConsignmentItemAdapter;
    @BindView(R.id.ll_barcode_placeholder)
    LinearLayout barcodePlaceholderLayout;
    @BindView(R.id.iv_click_photo)
    ImageView ivClickPhoto;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.ll_cn_list)
    LinearLayout llCnList;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.zxing_camera_view)
    DecoratedBarcodeView zxingScanner;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.firebase_camera_view)
    CameraView barcodeView;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.iv_flash)
    ImageView flashImage;
    /**
     * Created in initializeBarcodeScanner, so it stays null until onViewCreated gets that far;
     * onPause is the only caller that checks for null.
     */
    private BarcodeFallbackHelper barcodeFallbackHelper;
    /**
     * Toolbar count view, looked up in initializeToolbar; setConsignmentCountText needs it to be
     * set first.
     */
    private TextView tvScanCount;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;
    private RiderApplication application;
    private RiderActivity activity;
    /**
     * Last number taken from a scan, the Add button or the dialog; it is passed to the camera
     * fragment.
     */
    private String referenceNumber;
    /**
     * Set true only in onVirtualNumberAdded and false on the other add paths, always before
     * loadCamera copies it into the camera arguments.
     */
    private boolean fromVirtualCNote;
    private Unbinder unbinder;
    /**
     * On first creation this is the same object as the task's consignment list, so additions show
     * on the task; deletePincodeErrorConsignments rebinds it to the task's list, and confirming
     * deletion sets it to null.
     */
    private List<BookingConsignment> bookingConsignmentList;
    /**
     * Matched in onRequestPermissionsResult to pick out this fragment's permission request.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 101;
    /**
     * Reused for the permission log lines and cleared with setLength(0) after each one, so
     * messages never run together.
     */
    StringBuffer logStringBuffer = new StringBuffer();
    /**
     * Set after a scan tap. When the keyboard then closes, the keyboard listener sees it, clears
     * it and runs the permission check again.
     */
    private boolean isButtonClicked = false;
    /**
     * Null until loadCamera first runs.
     */
    private Uri uriSavedImage = null;

    /**
     * Gates loadCamera in both permission paths; it starts false.
     */
    private boolean isPhotoMandatory = false;

    public static AddBookingConsignment newInstance() {
        return new AddBookingConsignment();
    }

    /**
     * A visible keyboard cancels any pending scan request and stops a running scanner. A hidden
     * keyboard reruns the permission check only when a scan tap set isButtonClicked. It calls
     * barcodeFallbackHelper without a null check, which works because onViewCreated registers it
     * after initializeBarcodeScanner.
     */
    KeyboardUtils.KeyboardVisibilityListener keyboardVisibilityListener = new KeyboardUtils.KeyboardVisibilityListener() {

        @Override
        public void onKeyboardVisibilityChanged(boolean keyboardVisible) {
            if (keyboardVisible) {
                isButtonClicked = false;
                if (barcodeFallbackHelper.isScanning()) {
                    barcodeFallbackHelper.stopScanner();
                }
            } else {
                if (isButtonClicked) {
                    isButtonClicked = false;
                    checkForCameraPermission();
                }

            }
        }
    };

    /**
     * This class never puts entries into it, so getMapping hands back the prefix unchanged.
     */
    private Map<String, String> numberToAlphaMap = new HashMap<>();
    /**
     * Counts unserviceable entries during one serviceability response; it is reset to 0 after the
     * snackbar is shown.
     */
    private int unServiceableConsignmentCount = 0;
    /**
     * Service chosen in the virtual dialog; it stays empty unless a virtual number was added.
     */
    private String selectedService = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retain this fragment across configuration changes.
        try {
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure here is reported as non-fatal and creation carries on without the retained
            // instance.
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // If the context is not a RiderActivity, activity stays null.
        if (context instanceof RiderActivity) {
            activity = (RiderActivity) context;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Records the screen name for analytics.
        activity.setCurrentScreen(activity, "Add Booking Consignment", "AddBookingConsignmentFragment");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Orientation is switched to portrait before the layout is inflated.
        switchToPortrait(activity);
        View view = inflater.inflate(R.layout.fragment_add_booking_consignment,
                container, false);
        try {
            unbinder = ButterKnife.bind(this, view);
            // EventBus throws when the same subscriber registers twice, so registration is
            // guarded; onDestroyView unregisters to match.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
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
            // Looked up only once, because the retained instance keeps the field across view
            // recreation.
            if (application == null) {
                application = (RiderApplication) activity.getApplication();
            }
            checkForCameraPermission();
            // This throws if the bulk pickup holds no tasks; the catch below only prints it, and
            // the remaining setup steps are skipped.
            taskListData = application.getBulkPickupArray().getBookingTasks().get(0);
            // The list is created only once, so a retained fragment keeps the numbers already
            // added. The cast holds because the list was just created as an ArrayList, and the
            // task then shares that same object.
            if (bookingConsignmentList == null) {
                bookingConsignmentList = new ArrayList<BookingConsignment>();
                taskListData.setConsignments((ArrayList<BookingConsignment>) bookingConsignmentList);
            }
            Log.d("hello", "consignment is: " + taskListData.getId());
            // Order matters: regexes must exist before any validation, views before the toolbar
            // (setConsignmentCountText writes totalConsignment and tvScanCount), and the scanner
            // before the keyboard listener, which calls it.
            initializeRegex();
            initializeViews();
            initializeToolbar();
            initializeBarcodeScanner();
            KeyboardUtils.setKeyboardVisibilityListener(parentLayout, keyboardVisibilityListener);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Both scanner views, the zxing one and the camera one, go to one helper together with the
     * flash icon. Continuous mode keeps it decoding until stopScanner is called.
     */
    private void initializeBarcodeScanner() {
        FirebaseUtils firebaseUtils = new FirebaseUtils(this, barcodeView, null);
        barcodeFallbackHelper = new BarcodeFallbackHelper(flashImage);
        barcodeFallbackHelper.setUpScanners(zxingScanner, firebaseUtils,barcodeView);
        barcodeFallbackHelper.setContinuous(true);
    }

    private List<String> regexListForReferenceNumber;

    /**
     * An empty preference means no formats are stored, so ".*" accepts anything. The list is
     * replaced before parsing, so a JSON error leaves it empty, and isEnteredNumberValid then
     * rejects every number.
     */
    private void initializeRegex() {
        regexListForReferenceNumber = new ArrayList<>();
        String regexJSonArray = RiderUtils.getSharedPrefs(activity).getString("REGEX_LIST", "");
        try {
            if (regexJSonArray.equals("")) {
                regexListForReferenceNumber.add(".*"); /// if no regex is stored then use .* so that any format can be accepted
            } else {
                regexListForReferenceNumber = RiderUtils.convertObjectToRegexList(new JSONArray(regexJSonArray));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The adapter receives the same list object that validateEntry inserts into, so
     * notifyItemInserted(0) matches the data.
     */
    private void initializeViews() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getLifecycleActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        bookingScanConsignmentItemAdapter = new BookingScanConsignmentItemAdapter(activity, this, bookingConsignmentList);
        recyclerView.setAdapter(bookingScanConsignmentItemAdapter);

        // The watcher also fires on programmatic setText calls from scans, the dialog and
        // clearView.
        etCNoteNumber.addTextChangedListener(etReferenceNumberTextWatcher);
        // Virtual CNote is only offered when auto-allocation is enabled
        if (!RiderUtils.getSharedPrefs(activity).getBoolean("ENABLE_AUTO_ALLOCATION", false)) {
            btVirtualCNote.setVisibility(View.GONE);
        } else {
            btVirtualCNote.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Non-empty text stops scanning, shows the Add button and turns the virtual button's state
     * off. Empty text, for example after clearView, hides Add and turns it back on.
     */
    private TextWatcher etReferenceNumberTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                if (!s.toString().equalsIgnoreCase("")) {
                    if (barcodeFallbackHelper.isScanning()) {
                        barcodeFallbackHelper.stopScanner();
                    }
                    barcodePlaceholderLayout.setVisibility(View.VISIBLE);
                    ViewExtentionsKt.toggleVisibleGone(btAddCNote, true);
                    ViewExtentionsKt.toggleState(btVirtualCNote, false);
                } else {
                    ViewExtentionsKt.toggleVisibleGone(btAddCNote, false);
                    ViewExtentionsKt.toggleState(btVirtualCNote, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * The first decoded text stops the scanner. The mapped AWB is checked for duplicates before it
     * is written to the field, so a duplicate leaves the field unchanged and shows a toast.
     * setText must come before checkConsignmentCountAndAddConsignment because that method reads
     * the field.
     */
    private BarcodeCallback barcodeCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            super.barcodeResult(result);
            if (result.getText() != null) {
                Log.d("hello", "scanned " + result.getText());
                barcodeFallbackHelper.stopScanner();
                String awb = getAwbFrom1DBarcode(result);
                if (!isConsignmentDuplicate(awb)) {
                    referenceNumber = awb;
                    etCNoteNumber.setText(awb);
                    if (checkConsignmentCountAndAddConsignment()) {
                        // The old_scanner_used flag is recorded only when the scanned number was
                        // actually added.
                        RiderUtils.getSharedPrefEditor(activity).putBoolean("old_scanner_used", true).apply();
                        publishAddingConsignmentEvent();
                        fromVirtualCNote = false;
                        loadCamera();
                    }
                } else {
                    ContextExtentionsKt.showToast(getContext(), R.string.task_already_added);
                }

            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> list) {

        }
    };

    /**
     * Unlike barcodeCallback, there is no duplicate check before the text is set; validateEntry
     * catches duplicates later. The scanner-used analytics event is pushed even when the add is
     * rejected.
     */
    @Override
    public void resultFound(String result) {
        if (result != null) {
            Log.d("hello", "scanned " + result);
            barcodeFallbackHelper.toggleViews(barcodeCallback);
            Map<String, String> headerMap = HeaderGenerator.createHeaderMap(activity);
            headerMap.put("SCREEN_NAME", getString(R.string.fragment_add_consignment));
            RiderApplication.cleverTapAPI.pushEvent("Barcode Scanner Used", RiderUtils.stringToObjectMap(headerMap));
            etCNoteNumber.setText(result);
            referenceNumber = result;
            etCNoteNumber.requestFocus();
            if (checkConsignmentCountAndAddConsignment()) {
                publishAddingConsignmentEvent();
                fromVirtualCNote = false;
                loadCamera();
            }
        }
    }

    /**
     * Text longer than 15 characters keeps only characters 0 to 11: the first four go through
     * getMapping, the next eight are appended, and the rest is dropped. For example, 16 characters
     * "ABCD12345678WXYZ" become "ABCD12345678". Text of 15 characters or fewer is returned as is.
     */
    private String getAwbFrom1DBarcode(BarcodeResult result) {
        String awb;
        if (result.getText().length() > 15) {
            String prefix = result.getText().substring(0, 4);
            String suffix = result.getText().substring(4, 12);

            awb = getMapping(prefix) + suffix;
        } else {
            awb = result.getText();
        }
        return awb;
    }

    /**
     * Falls back to the prefix itself when the map has no entry for it.
     */
    private String getMapping(String prefix) {
        return numberToAlphaMap.get(prefix) != null ? numberToAlphaMap.get(prefix) : prefix;
    }

    private void initializeToolbar() {
        try {
            TextView toolbarLabel, toolbarNumberOfItems;
            LinearLayout toolbarBackIcon;
            toolbarLabel = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            toolbarBackIcon = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);
            toolbarNumberOfItems = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_scan_count);
            tvScanCount = toolbarNumberOfItems;
            tvScanCount.setVisibility(View.VISIBLE);
            setConsignmentCountText();
            toolbarLabel.setText(R.string.fragment_scan_pickup_consignment_title);
            // The toolbar back icon goes through the same onBackPressed logic as the system back,
            // including the deletion prompt.
            toolbarBackIcon.setOnClickListener(v -> onBackPressed());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers a pause that comes before onViewCreated has created the helper.
        if (barcodeFallbackHelper != null) {
            if (barcodeFallbackHelper.isScanning()) {
                barcodeFallbackHelper.stopScanner();
            }
        }
    }

    @Override
    public void onDestroyView() {
        try {
            if (unbinder != null) {
                // Views are unbound and the EventBus subscription is dropped before super,
                // mirroring onCreateView.
                unbinder.unbind();
            }
            EventBus.getDefault().unregister(this);
            activity.invalidateOptionsMenu();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroyView();
    }

    /**
     * The positive button sets the list field to null, so the onBackPressed that follows takes its
     * empty branch and removes the fragment. The task keeps its own reference to the old list.
     */
    private void showPopUpForDeletion() {
        RiderUtils.showSimplePopup(activity, activity.getString(R.string.alert_popup_title), activity.getString(R.string.booking_consignment_delete_msg), activity.getString(R.string.alert_button_pos), activity.getString(R.string.alert_button_neg), true,
                (dialog, which) -> {
                    dialog.dismiss();
                    bookingConsignmentList = null;
                    onBackPressed();
                }, (dialog, id) -> {
                    dialog.dismiss();
                }, true);
    }

    /**
     * OK resets the entry row: it clears the field, which fires the watcher, and re-enables Done
     * and the virtual button, leaving the list at its limit.
     */
    private void showPopUpForConsignmentLimit(int consignmentLimit) {
        RiderUtils.showSimplePopup(activity, activity.getString(R.string.alert_popup_title), "Max " + consignmentLimit + " " + activity.getString(R.string.max_consignment_limit_msg), activity.getString(R.string.alert_button_pos_ok), null, false,
                (dialog, which) -> {
                    btDone.setBackgroundColor(getResources().getColor(R.color.secondaryColor));
                    btAddCNote.setVisibility(View.GONE);
                    etCNoteNumber.clearFocus();
                    etCNoteNumber.setText("");
                    btDone.setEnabled(true);
                    btVirtualCNote.setEnabled(true);
                    btVirtualCNote.setTextColor(getResources().getColor(R.color.secondaryColor));
                    dialog.dismiss();

                }, null, true);
    }

    /**
     * The scanner is always stopped first. A non-empty list asks for confirmation and returns
     * null. Otherwise the keyboard is hidden and, if visible, the fragment removes itself and
     * returns its tag.
     */
    @Override
    public String onBackPressed() {
        barcodeFallbackHelper.stopScanner();
        if (bookingConsignmentList != null && bookingConsignmentList.size() != 0) {
            showPopUpForDeletion();
            return null;
        } else {
            RiderUtils.hideSoftKeyboard(getContext(), getView());
            if (this.isVisible()) {
                removeSelf(activity, this);
                return getString(R.string.fragment_add_booking_item_tag);
            } else {
                return super.onBackPressed();
            }
        }
    }


    @OnClick({R.id.bt_booking_consignment_done, R.id.bt_booking_add_cnote, R.id.bt_proceed_with_virtual_cnote, R.id.iv_booking_cnote_number, R.id.ll_barcode_placeholder})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                // With the consignment_serviceability_check preference true, the server check is
                // skipped and the completion screen loads at once; otherwise the AsyncTask runs
                // the check. The network test only re-enables buttons and does not block either
                // branch.
                case R.id.bt_booking_consignment_done:
                    if (RiderUtils.isNetworkConnected(activity)) {
                        btDone.setEnabled(true);
                        btVirtualCNote.setEnabled(true);
                    }
                    if (RiderUtils.getSharedPrefs(activity).getBoolean("consignment_serviceability_check", false)) {
                        loadNextScreen();
                        Map<String, String> header = HeaderGenerator.createHeaderMap(activity);
                        header.put("SCREEN_NAME", getString(R.string.fragment_add_consignment));
                        RiderApplication.cleverTapAPI.pushEvent("Barcode Scanner Not Used", RiderUtils.stringToObjectMap(header));
                        Bundle clevertap = new Bundle();
                        clevertap.putString("done_pickup_consignment", "done scanning of pickup consignment");
                        activity.eventLog("done_pickup_consignment", clevertap);
                    } else {
                        new checkPincodeServiceability().execute();
                    }

                    break;

                // The typed text becomes referenceNumber before validation. On success the row is
                // reset and the camera opens for the new entry.
                case R.id.bt_booking_add_cnote:
                    referenceNumber = etCNoteNumber.getText().toString();
                    if (barcodeFallbackHelper.isScanning()) {
                        barcodeFallbackHelper.stopScanner();
                    }
                    RiderUtils.hideSoftKeyboard(activity, etCNoteNumber);
                    if (checkConsignmentCountAndAddConsignment()) {
                        publishAddingConsignmentEvent();
                        btDone.setBackgroundColor(getResources().getColor(R.color.secondaryColor));
                        btVirtualCNote.setTextColor(getResources().getColor(R.color.secondaryColor));
                        btAddCNote.setVisibility(View.GONE);
                        etCNoteNumber.clearFocus();
                        fromVirtualCNote = false;
                        loadCamera();
                    }
                    break;

                // Targeting this fragment lets the dialog return its number through
                // onVirtualNumberAdded.
                case R.id.bt_proceed_with_virtual_cnote:
                    VirtualCNoteDialog virtualCNoteDialog = VirtualCNoteDialog.Companion.newInstance();
                    virtualCNoteDialog.setTargetFragment(this, 0);
                    virtualCNoteDialog.show(getFragmentManager(), "DETAILS");
                    break;

                // clearView empties the field and shows the entry area before scanning begins.
                // isButtonClicked is set after the keyboard hide call, so a later keyboard-hidden
                // callback reruns checkForCameraPermission.
                case R.id.iv_booking_cnote_number:
                    clearView();
                    checkForCameraPermission();
                    barcodeFallbackHelper.toggleViews(barcodeCallback);
                    hideSoftKeyboardAndStartCameraForBarcode();
                    isButtonClicked = true;
                    Bundle eventLog = new Bundle();
                    eventLog.putString("scan_ebooking_number", "scan pickup consignment ebooking number");
                    activity.eventLog("scan_ebooking_number", eventLog);

                    break;
                // Same as the scan icon, but the field and layout are left as they are.
                case R.id.ll_barcode_placeholder:
                    checkForCameraPermission();
                    barcodeFallbackHelper.toggleViews(barcodeCallback);
                    hideSoftKeyboardAndStartCameraForBarcode();
                    isButtonClicked = true;
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Only hides the keyboard from the focused view; no scanner or camera call is made here. A
     * false result from hideSoftInputFromWindow clears isButtonClicked, although the onClick
     * callers set it true again right after.
     */
    public void hideSoftKeyboardAndStartCameraForBarcode() {
        if (activity.getCurrentFocus() != null) {
            if (!((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).
                    hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0)) {
                isButtonClicked = false;
            }
        }
    }

    private void loadNextScreen() {
        ScreenLoader.loadNextScreen(activity, Screens.COMPLETE_BOOKING_SCREEN);
    }

    /**
     * Runs on the camera result event: portrait is restored and the entry area is hidden.
     */
    @Subscribe
    public void onCameraResultEvent(CameraResultEvent event) {
        try {
            switchToPortrait(activity);
            setUpManualEntryMode();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Hides the entry row, list, Done and virtual buttons, disables both buttons and greys them.
     * clearView is what makes them visible again.
     */
    private void setUpManualEntryMode() {
        barcodePlaceholderLayout.setVisibility(View.GONE);
        llCNoteParent.setVisibility(View.GONE);
        bookingView.setVisibility(View.GONE);
        llCnList.setVisibility(View.GONE);
        btDone.setVisibility(View.GONE);
        btDone.setEnabled(false);
        btDone.setBackgroundColor(RiderUtils.getColor(activity,R.color.pickup_gray));

        btVirtualCNote.setVisibility(View.GONE);
        btVirtualCNote.setEnabled(false);
        btVirtualCNote.setTextColor(getResources().getColor(R.color.pickup_gray));
    }

    /**
     * Stable partition: serviceable entries keep their order at the front, unserviceable ones are
     * appended in order. i-- rechecks the slot that the removal shifted. For example, [A ok, B no,
     * C ok, D no] becomes [A, C, B, D]. The list is reordered in place, so the adapter and the
     * task see the change.
     */
    private void updateBookingConsignmentList() {
        unServiceableBookingConsignmentList = new ArrayList<>();
        for (int i = 0; i < bookingConsignmentList.size(); i++) {
            if (!bookingConsignmentList.get(i).isServiceable()) {
                unServiceableBookingConsignmentList.add(bookingConsignmentList.get(i));
                bookingConsignmentList.remove(i);
                i--;
            }
        }

        bookingConsignmentList.addAll(unServiceableBookingConsignmentList);
    }

    private void publishAddingConsignmentEvent() {
        Log.d("hello", "publishing event");
        EventBus.getDefault().post(new AddPickupConsginmentEvent());
    }

    /**
     * setText("") runs the watcher first; the visibility calls that follow then set the final
     * state. Whether the virtual button is shown follows the auto-allocation preference, as in
     * initializeViews.
     */
    private void clearView() {
        etCNoteNumber.setText("");
        etCNoteNumber.setError(null);
        llCnList.setVisibility(View.VISIBLE);
        barcodePlaceholderLayout.setVisibility(View.VISIBLE);
        llCNoteParent.setVisibility(View.VISIBLE);
        btAddCNote.setVisibility(View.GONE);
        btDone.setVisibility(View.VISIBLE);
        btDone.setEnabled(true);
        btDone.setBackgroundColor(getResources().getColor(R.color.secondaryColor));
        // Virtual CNote is only offered when auto-allocation is enabled
        if (!RiderUtils.getSharedPrefs(activity).getBoolean("ENABLE_AUTO_ALLOCATION", false)) {
            btVirtualCNote.setVisibility(View.GONE);
            btVirtualCNote.setEnabled(false);
        } else {
            btVirtualCNote.setVisibility(View.VISIBLE);
            btVirtualCNote.setEnabled(true);
        }
        btVirtualCNote.setTextColor(getResources().getColor(R.color.secondaryColor));
    }

    /**
     * The rules run in order: a non-empty field, a regex match, then the I0 prefix rule when
     * auto-allocation is on, then validateEntry. Each failure sets the field error and returns
     * false. For example, with COD/FOD on, "i0123" is accepted and "X123" gets an error.
     */
    private boolean addConsignmentToList() {
        boolean isConsignmentValid = false;
        String consignmentNumber = etCNoteNumber.getText().toString().replaceAll("[\\x1D]", "");  // Remove ASCII char for <GS>
        if (!consignmentNumber.equals("")) {

            // The regex sees a trimmed, upper-cased copy, but the stored number is the untrimmed
            // original with only GS characters removed.
            if (isEnteredNumberValid(consignmentNumber)) {
                // Auto-allocation enabled
                if (RiderUtils.getSharedPrefs(activity).getBoolean("ENABLE_AUTO_ALLOCATION", false)) {
                    // COD/FOD auto-allocation
                    if (RiderUtils.getSharedPrefs(activity).getBoolean("ISCODFOD", false)) {
                        // Consignment number should start with 'I0'
                        if (consignmentNumber.toLowerCase().startsWith("i0")) {
                            isConsignmentValid = validateEntry(consignmentNumber);
                        } else {
                            // Not an 'I0' consignment - show error
                            etCNoteNumber.setError(getString(R.string.entered_number_not_valid));
                        }

                    }
                    // Auto-allocation without COD/FOD
                    else {
                        // Consignment number should NOT start with 'I0'
                        if (!consignmentNumber.toLowerCase().startsWith("i0")) {
                            isConsignmentValid = validateEntry(consignmentNumber);
                        } else {
                            // Is an 'I0' consignment - show error
                            etCNoteNumber.setError(getString(R.string.entered_number_not_valid));
                        }

                    }

                } else {
                    // Manual-allocation
                    isConsignmentValid = validateEntry(consignmentNumber);
                }
            } else {
                etCNoteNumber.setError(getString(R.string.entered_number_not_valid));
            }
        } else {
            etCNoteNumber.setError(getString(R.string.entered_number_not_valid));
        }
        return isConsignmentValid;
    }

    /**
     * Adds at index 0, so the newest entry comes first; onEditConsignmentCompleted relies on this
     * order. The empty Location gives every entry a non-null delivery location, which the pincode
     * reads later go through. clearView runs last, after the count update.
     */
    private boolean validateEntry(String consignmentNumber) {
        if (!isConsignmentDuplicate(consignmentNumber)) {
            BookingConsignment bookingConsignment = new BookingConsignment();
            com.garlafen.dtdc.riderapp.models.Location location = new com.garlafen.dtdc.riderapp.models.Location();
            bookingConsignment.setReference_number(consignmentNumber);
            bookingConsignment.setScan_time(new Date().toString());
            bookingConsignment.setDelivery_location(location);
            bookingConsignmentList.add(0, bookingConsignment);
            bookingScanConsignmentItemAdapter.notifyItemInserted(0);
            recyclerView.smoothScrollToPosition(0);
            setConsignmentCountText();
            clearView();
            return true;
        } else {
            ContextExtentionsKt.showToast(getContext(), R.string.task_already_added);
            return false;
        }
    }

    /**
     * The toolbar count is always updated, but the total text changes only when the list is
     * non-empty, so at zero it keeps its last value.
     */
    public void setConsignmentCountText() {
        tvScanCount.setText(String.valueOf(bookingConsignmentList.size()));
        StringBuilder sb = new StringBuilder(activity.getString(R.string.pickup_add_consignment_button));
        if (bookingConsignmentList.size() > 0) {
            totalConsignment.setText(String.valueOf(bookingConsignmentList.size()));
        }
    }

    /**
     * Control characters are stripped after trimming and upper-casing, and String.matches needs a
     * full match. For example, " ab12\n" is tested as "AB12". An empty regex list rejects
     * everything.
     */
    private boolean isEnteredNumberValid(String number) {
        number = number.trim().toUpperCase();
        number = CharMatcher.javaIsoControl().removeFrom(number);
        for (String regexValue : regexListForReferenceNumber) {
            if (number.matches(regexValue)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Case-insensitive over the whole list, so "ab1" counts as a duplicate of "AB1". Every stored
     * reference number must be non-null.
     */
    private boolean isConsignmentDuplicate(String referenceNumber) {
        boolean isDuplicate = false;
        for (int i = 0; i < bookingConsignmentList.size(); i++) {
            if (bookingConsignmentList.get(i).getReference_number().equalsIgnoreCase(referenceNumber)) {
                isDuplicate = true;
            }
        }
        return isDuplicate;
    }

    private void checkForCameraPermission() {

        try {
            // Both permissions are always requested together, which is why the result handler
            // reads two indexes.
            String[] appPerms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
            int hasWriteStoragePermission = ContextCompat.checkSelfPermission(activity, appPerms[0]);
            int hasCameraPermission = ContextCompat.checkSelfPermission(activity, appPerms[1]);
            logStringBuffer.append("Has storage permission is: ");
            logStringBuffer.append(hasWriteStoragePermission);
            Log.d("AddBookingConsignment", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            logStringBuffer.append("Has camera permission is: ");
            logStringBuffer.append(hasCameraPermission);
            Log.d("AddBookingConsignment", logStringBuffer.toString());
            logStringBuffer.setLength(0);

            // Storage counts only below Android 10. A missing camera grant requests both again.
            // With both granted, the camera opens only when isPhotoMandatory is set.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(appPerms, REQUEST_CODE_ASK_PERMISSIONS);
            } else if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(appPerms, REQUEST_CODE_ASK_PERMISSIONS);
            } else if (isPhotoMandatory) {
                loadCamera();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * The image URI must be created before the camera fragment starts, since
     * startGarlafenCameraFragment reads it.
     */
    private void loadCamera() {
        try {
            uriSavedImage = ImageUtility.generateNewImageUri(activity);
            Log.d("AddBookingConsignment", "loading camera with image path: " + uriSavedImage);
            RiderUtils.getSharedPrefEditor(activity).putBoolean("show_loader", true).apply();
            startGarlafenCameraFragment();

        } catch (Exception e) {
            Log.d("AddBookingConsignment", "exception in camera module");
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                try {
                    // The result is read at index 1 as well, matching the two permissions
                    // requested together; storage counts only before Android 10.
                    if (grantResults.length > 0 && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || grantResults[0] == PackageManager.PERMISSION_GRANTED)
                            && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        Log.d("AddBookingConsignment", "Got the permission");
                        if (isPhotoMandatory) {
                            loadCamera();
                        }

                    } else {
                        // A denial is logged; the next scan tap asks again.
                        Log.d("AddBookingConsignment", "permission denied");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    checkForCameraPermission();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Reads uriSavedImage without a null check. Virtual flag, service, number and URI go into the
     * arguments, and the fragment is added through the activity under the camera tag.
     */
    public void startGarlafenCameraFragment() {
        GarlafenCameraFragment cameraFragment = GarlafenCameraFragment.newInstance(referenceNumber, uriSavedImage.toString());
        Bundle bundle = new Bundle();
        bundle.putBoolean("FROM_VIRTUAL_CNOTE", fromVirtualCNote);
        bundle.putString("SELECTED_SERVICE", selectedService);
        bundle.putString(REFERENCE_NUMBER_TAG, referenceNumber);
        bundle.putString(FILE_URI_INTENT, uriSavedImage.toString());
        cameraFragment.setArguments(bundle);
        activity.switchFragment(activity.getSupportFragmentManager(), cameraFragment, getResources().getString(R.string.fragment_garlafen_camera), "ADD");
    }

    /**
     * After an edit, deletePincodeErrorConsignments may drop the newest entry and rebinds the list
     * field to the task's list. A new adapter is built on that list so the view shows the same
     * object.
     */
    @Subscribe
    public void onEditConsignmentCompleted(EditPickupConsignmentEvent event) {
        try {
            Log.d("hello", "geting event in scan pickup consignment");
            deletePincodeErrorConsignments();
            bookingScanConsignmentItemAdapter = new BookingScanConsignmentItemAdapter(activity, this, bookingConsignmentList);
            recyclerView.setAdapter(bookingScanConsignmentItemAdapter);
            if (bookingConsignmentList != null) {
                totalConsignment.setText(String.valueOf(bookingConsignmentList.size()));
                tvScanCount.setText(String.valueOf(bookingConsignmentList.size()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * The limit is an exact equality test on the current size; for example, with a limit of 50 and
     * 50 entries, the popup shows and nothing is added. Series patterns are matched against the
     * raw field text before any cleanup.
     */
    private boolean checkConsignmentCountAndAddConsignment() {
        int consignmentLimit = RiderUtils.getSharedPrefs(activity).getInt("max_cn_add_limit", Const.MAX_CN_ADD_LIMIT_DEFAULT_VALUE);
        Set<String> restrictedConsignmentSeries = RiderUtils.getSharedPrefs(RiderApplication.context).getStringSet("RESTRICT_CONSIGNMENT_ONLINE_BOOKING_REGEX_LIST", null);
        String enteredConsignment = etCNoteNumber.getText().toString();
        if (bookingConsignmentList != null && bookingConsignmentList.size() == consignmentLimit) {
            showPopUpForConsignmentLimit(consignmentLimit);
            return false;
        } else if (consignmentMatchesRestriction(restrictedConsignmentSeries, enteredConsignment)) {
            ContextExtentionsKt.showToast(activity, R.string.invalid_series);
            return false;
        } else {
            return addConsignmentToList();
        }
    }

    /**
     * A missing preference set means no restriction. Any single full-match pattern blocks the
     * number.
     */
    private boolean consignmentMatchesRestriction(Set<String> restrictedConsignmentSeries, String enteredConsignment) {
        if (restrictedConsignmentSeries == null) {
            return false;
        } else {
            for (String regex : restrictedConsignmentSeries) {
                if (enteredConsignment.matches(regex)) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Only index 0 is checked, which holds the newest entry because validateEntry prepends. It is
     * removed if it is domestic without a pincode, unserviceable, or has no service type; the list
     * field then points at the task's list.
     */
    private void deletePincodeErrorConsignments() {
        BulkPickupArray bulkPickupArray = application.getBulkPickupArray();
        if (bulkPickupArray != null) {
            List<BookingTask> listOfBookingTask = bulkPickupArray.getBookingTasks();
            if (listOfBookingTask != null && listOfBookingTask.size() > 0) {
                BookingTask bookingTask = listOfBookingTask.get(0);
                if (bookingTask != null && bookingTask.getConsignments() != null && bookingTask.getConsignments().size() > 0) {
                    if ((!bookingTask.getConsignments().get(0).isIsInternational() && bookingTask.getConsignments().get(0).getDelivery_location().getPincode() == null) || !bookingTask.getConsignments().get(0).isServiceable() || bookingTask.getConsignments().get(0).getBooking_service_type_id() == null) {
                        bookingTask.getConsignments().remove(0);
                    }
                }
                bookingConsignmentList = bookingTask.getConsignments();
            }
        }
    }

    /**
     * Goes straight to addConsignmentToList, skipping the limit and restricted-series checks. The
     * virtual flag and service are stored before loadCamera so the camera arguments carry them.
     */
    @Override
    public void onVirtualNumberAdded(String number, String service) {
        RiderUtils.hideSoftKeyboard(activity, etCNoteNumber);
        etCNoteNumber.setText(number);
        referenceNumber = number;
        if (addConsignmentToList()) {
            publishAddingConsignmentEvent();
            btDone.setBackgroundColor(getResources().getColor(R.color.secondaryColor));
            btVirtualCNote.setTextColor(getResources().getColor(R.color.secondaryColor));
            btAddCNote.setVisibility(View.GONE);
            etCNoteNumber.clearFocus();
            fromVirtualCNote = true;
            selectedService = service;
            loadCamera();
        }
    }

    /**
     * Each Done tap builds a new instance, so isOnline starts false every time. The UI checks in
     * each step skip the work when the fragment is detached or hidden.
     */
    private class checkPincodeServiceability extends AsyncTask<Void, Void, Response<PincodeServiceabilityResponseData>> {
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing() || !isVisible()) {
                    return;
                }
                super.onPreExecute();
                RiderUtils.showLoader(activity);

            } catch (Exception ex) {
                RiderUtils.removeLoader(activity);
                ex.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
            }
        }

        @Override
        protected Response<PincodeServiceabilityResponseData> doInBackground(Void... voids) {
            try {
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing() || !isVisible()) {
                    return null;
                }
                if (RiderUtils.isNetworkConnected(getLifecycleActivity())) {
                    isOnline = true;
                }
                if (isOnline) {
                    PincodeServiceabilityPostModel consignmentsModel = new PincodeServiceabilityPostModel();
                    List<ConsignmentArray> mConsignmentArray = new ArrayList<>();
                    for (BookingConsignment bookingConsignment : bookingConsignmentList) {
                        ConsignmentArray consignmentArray = new ConsignmentArray();
                        consignmentArray.setDestinationPincode(bookingConsignment.getDelivery_location().getPincode());
                        consignmentArray.setReferenceNumber(bookingConsignment.getReference_number());
                        consignmentArray.setServiceType(bookingConsignment.getBooking_service_type_id());
                        consignmentArray.setCustomerCategory(taskListData.getCustomerCategory());
                        consignmentArray.setCustomerType(taskListData.getCustomerType());
                        mConsignmentArray.add(consignmentArray);
                    }
                    consignmentsModel.setTaskId(application.getBulkPickupArray().getBookingTasks().get(0).getId());
                    consignmentsModel.setConsignmentList(mConsignmentArray);

                    Call<PincodeServiceabilityResponseData> response = RiderApplication.riderService.checkPincodeServiceability(HeaderGenerator.createHeaderMap(activity), consignmentsModel);
                    return response.execute();
                } else {
                    return null;
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
            }
            return null;

        }

        @Override
        protected void onPostExecute(Response<PincodeServiceabilityResponseData> responseData) {
            try {
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing() || !isVisible()) {
                    RiderUtils.removeLoader(activity);
                    return;
                }
                RiderUtils.removeLoader(activity);
                if (responseData != null && responseData.isSuccessful() && responseData.body() != null) {
                    for (int i = 0; i < responseData.body().getServiceabilityMapping().size(); i++) {
                        if (!responseData.body().getServiceabilityMapping().get(i).isServiceable()) {
                            bookingConsignmentList.get(i).setServiceable(false);
                            unServiceableConsignmentCount++;
                        } else {
                            bookingConsignmentList.get(i).setServiceable(true);
                        }

                    }
                    if (unServiceableConsignmentCount > 0) {
                        String msg = unServiceableConsignmentCount + " " + getString(R.string.servicibility_error);
                        RiderUtils.showSnackbar(btDone, msg, Snackbar.LENGTH_LONG);
                        updateBookingConsignmentList();
                        bookingScanConsignmentItemAdapter.notifyDataSetChanged();
                        unServiceableConsignmentCount = 0;
                    } else {
                        loadNextScreen();
                        Map<String, String> hashmap = HeaderGenerator.createHeaderMap(activity);
                        hashmap.put("SCREEN_NAME", getString(R.string.fragment_add_consignment));
                        // Proceeding after a clean check logs the same events as the Done path
                        // that skips the check.
                        RiderApplication.cleverTapAPI.pushEvent("Barcode Scanner Not Used", RiderUtils.stringToObjectMap(hashmap));
                        if (getLifecycleActivity() != null) {
                            Bundle clevertap = new Bundle();
                            clevertap.putString("done_pickup_consignment", "done scanning of pickup consignment");
                            ((RiderActivity) getLifecycleActivity()).eventLog("done_pickup_consignment", clevertap);
                        }
                    }

                } else if (responseData != null && !responseData.isSuccessful()) {
                    RiderUtils.showSnackbar(btDone, getString(R.string.pincode_servicibility_error), Snackbar.LENGTH_SHORT);
                } else {
                    RiderUtils.showSnackbar(btDone, getString(R.string.no_internet), Snackbar.LENGTH_SHORT);
                }

            } catch (Exception ex) {
                RiderUtils.removeLoader(activity);
                ex.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
            }
        }
    }

}
