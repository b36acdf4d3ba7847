/*
 * Runs the screen where a rider builds a list of consignment reference numbers for direct
 * delivery, by barcode scan or by typing. Scans from the ZXing view (via barcodeCallback) or the
 * camera helper (via resultFound) are turned into an AWB string, written into the reference field
 * and passed through the same limit check and validation as a typed entry. Accepted numbers go to
 * the top of a list that is the same object the application's bulk array holds, so they stay there
 * after this screen closes. The text watcher, the keyboard listener and the isButtonClicked flag
 * together decide when the scanner stops and restarts, and the Done button moves on to
 * DirectDeliveryListConsignmentFragment.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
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

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.otaliastudios.cameraview.CameraView;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.DirectDeliveryAddConsignmentItemAdapter;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.BarcodeFallbackHelper;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.FirebaseUtils;
import com.garlafen.dtdc.riderapp.utils.KeyboardUtils;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.camera.BarcodeCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class DirectDeliveryAddConsignmentFragment extends RiderFragment {

    @BindView(R.id.ll_pickup_scan_consignment_parent_view)
    LinearLayout parentLayout;

    @BindView(R.id.tv_total_consignment)
    TextView tvTotalConsignment;

    @BindView(R.id.bt_scan_consignment_done)
    Button btDoneScanningConsignment;

    @BindView(R.id.bt_add_consignment)
    Button btAddConsignment;

    @BindView(R.id.rv_added_consignment)
    RecyclerView recyclerView;

    @BindView(R.id.et_scan_consignment_ref_number)
    EditText etReferenceNumber;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    CameraView barcodeView;

    private BarcodeFallbackHelper barcodeFallbackHelper;

    /**
     * Pattern read from the "INSCAN_REGEX" preference; when it is empty,
     * isEnteredReferenceNumberGarbage accepts every number.
     */
    private String garbageRegex;

    private RiderActivity activity;
    private TextView tvScanCount;

    private RiderApplication application;
    private DirectDeliveryAddConsignmentItemAdapter directDeliveryAddConsignmentItemAdapter;

    private ArrayList<Consignment> consignmentList;
    /**
     * Set by the two scan taps in onClick and consumed by keyboardVisibilityListener, so the
     * scanner restarts only when the keyboard closes after such a tap.
     */
    private boolean isButtonClicked = false;

    private Unbinder unbinder;
    /**
     * Filled once in onCreate and read only by getMapping, to turn the 4-digit prefix of a long
     * barcode into a letter.
     */
    private Map<String, String> numberToAlphaMap = new HashMap<>();
    /**
     * Whole-string patterns a number must match, any one of them, to pass isEnteredNumberValid.
     */
    private List<String> regexListForReferenceNumber;
    private boolean fromMainLanding = false;
    /**
     * Must equal the code matched in onRequestPermissionsResult, or the grant never reaches the
     * scanner.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 101;

    @BindView(R.id.iv_flash)
    ImageView flashImage;

    @BindView(R.id.zxing_camera_view)
    DecoratedBarcodeView zxingScanner;

    @BindView(R.id.ll_barcode_placeholder)
    LinearLayout barcodePlaceholderLayout;

    public static DirectDeliveryAddConsignmentFragment newInstance() {
        return new DirectDeliveryAddConsignmentFragment();
    }

    /**
     * The framework re-creates fragments through this no-argument constructor, so it must stay
     * public and empty.
     */
    public DirectDeliveryAddConsignmentFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAlphaToCharMap();
        try {
            // A retained instance keeps these fields across configuration changes, which is why
            // onViewCreated only looks up application when it is still null.
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // activity stays null for any other host, and most methods here call it without a null
        // check.
        if (context instanceof RiderActivity) {
            activity = (RiderActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_direct_delivery_consignment, container, false);
        try {
            unbinder = ButterKnife.bind(this, view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // All set-up steps share one try, so a throw at one step skips every step after it.
        try {
            super.onViewCreated(view, savedInstanceState);

            if (application == null) {
                application = (RiderApplication) getLifecycleActivity().getApplication();
            }
            if (getArguments() != null) {
                fromMainLanding = getArguments().getBoolean("FROM_MAINLANDING_ACTIVITY", false);
            }
            garbageRegex = RiderUtils.getSharedPrefs(activity).getString("INSCAN_REGEX", "");
            // The list is taken from the application's bulk array and created there when missing,
            // so adds and clears here change the shared list.
            consignmentList = application.getBulkArray().getConsignments();
            if (consignmentList == null) {
                consignmentList = new ArrayList<>();
                application.getBulkArray().setConsignments(consignmentList);
            }
            KeyboardUtils.setKeyboardVisibilityListener(parentLayout, keyboardVisibilityListener);
            initializeRegex();
            initializeViews();
            initializeToolbar();
            barcodeView = view.findViewById(R.id.firebase_camera_view);
            FirebaseUtils utils = new FirebaseUtils(this, barcodeView, null);
            barcodeFallbackHelper = new BarcodeFallbackHelper(flashImage);
            zxingScanner.setStatusText("");
            barcodeFallbackHelper.setUpScanners(zxingScanner, utils, barcodeView);
            // Continuous mode keeps the scanner running after each result; both result handlers
            // test this flag before choosing stop or continue.
            barcodeFallbackHelper.setContinuous(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initializeRegex() {
        regexListForReferenceNumber = new ArrayList<>();
        String vkycRejectListString = RiderUtils.getSharedPrefs(activity).getString("REGEX_LIST", "");
        try {
            // With no stored list a single ".*" pattern is used, which matches any number.
            if (vkycRejectListString.equals("")) {
                regexListForReferenceNumber.add(".*");
            } else {
                // If parsing throws, the list stays the empty one made above, and
                // isEnteredNumberValid then rejects every number.
                regexListForReferenceNumber = RiderUtils.convertObjectToRegexList(new JSONArray(vkycRejectListString));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private TextWatcher etReferenceNumberTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (barcodeFallbackHelper.isScanning()) {
                // diff is the inserted count minus the start index. Typing one character into an
                // empty field gives 1 - 0 = 1, so the scanner stops for manual entry; a scan
                // writing "C12345678" into an empty field gives 9 - 0 = 9, so scanning goes on.
                int diff = i2 - i;
                if (diff < 2 && diff != 0) {
                    barcodeFallbackHelper.stopScanner();
                    barcodePlaceholderLayout.setVisibility(View.GONE);
                }
            }
            // Every edit, including setText from a scan or from clearView, shows Add and greys out
            // Done; clearView and the limit popup undo this afterwards.
            btAddConsignment.setVisibility(View.VISIBLE);
            btDoneScanningConsignment.setEnabled(false);
            btDoneScanningConsignment.setBackgroundColor(getResources().getColor(R.color.pickup_gray));
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    private BarcodeCallback barcodeCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            super.barcodeResult(result);
            // A duplicate is rejected before it reaches the field; any other result is written to
            // the field and goes through the same limit check as the Add button.
            if (result.getText() != null) {
                Log.d("hello", "scanned " + result.getText());
                if (!barcodeFallbackHelper.isContinuous())
                    barcodeFallbackHelper.stopScanner();
                String awb = getAwbFrom1DBarcode(result);
                if (!isConsignmentDuplicate(awb)) {
                    etReferenceNumber.setText(awb);
                    checkConsignmentCountAndAddConsignment(false);
                } else {
                    showToast("Item already added");
                }
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

    private void initializeViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getLifecycleActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // The adapter gets the same list object, so inserts in addConsignmentToList only need
        // notifyItemInserted.
        directDeliveryAddConsignmentItemAdapter = new DirectDeliveryAddConsignmentItemAdapter(activity, this, consignmentList);
        recyclerView.setAdapter(directDeliveryAddConsignmentItemAdapter);
        etReferenceNumber.addTextChangedListener(etReferenceNumberTextWatcher);
    }

    private void checkForCameraPermission() {
        try {
            String permissionArrayList[] = {Manifest.permission.CAMERA};
            // Without the permission a request is made and the result arrives in
            // onRequestPermissionsResult; with it, the scan views are toggled at once with
            // barcodeCallback.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissionArrayList, REQUEST_CODE_ASK_PERMISSIONS);
            } else {
                barcodeFallbackHelper.toggleViews(barcodeCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                try {
                    // An empty grantResults array counts as a denial.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Log.d("hello", "Got the permission");
                        barcodeFallbackHelper.toggleViews(barcodeCallback);
                    } else {
                        Log.d("hello", "permission denied");
                        // A denial leaves the camera off; the scan button can ask again.
                        showToast("Camera permission is required to scan");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    checkForCameraPermission();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scanning starts each time the screen resumes and stops in onPause, so the camera is held
        // only while it is in front.
        barcodeFallbackHelper.startScanner(barcodeCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        barcodeFallbackHelper.stopScanner();
    }

    @Override
    public void resultFound(String resultString) {
        // Receives decoded text as a plain string and follows the same path as barcodeCallback,
        // but in continuous mode it calls continueScanning so the next barcode is read.
        if (resultString != null) {
            Log.d("hello", "scanned " + resultString);
            if (!barcodeFallbackHelper.isContinuous())
                barcodeFallbackHelper.stopScanner();
            else
                barcodeFallbackHelper.continueScanning();
            String awb = getAwbFrom1DBarcode(resultString);
            if (!isConsignmentDuplicate(awb)) {
                etReferenceNumber.setText(awb);
                checkConsignmentCountAndAddConsignment(false);
            } else {
                showToast("Item already added");
            }
        }
    }

    // Long barcodes: the first 4 digits are mapped to a prefix, followed by the next 8 digits
    private String getAwbFrom1DBarcode(BarcodeResult result) {
        String awb;
        // Only text longer than 15 characters is rewritten. For example "0003123456789012" (16
        // characters) gives getMapping("0003") = "C" plus characters 4 to 11, "12345678", so the
        // AWB is "C12345678"; anything past index 11 is dropped.
        if (result.getText().length() > 15) {
            String firstPart = result.getText().substring(0, 4);
            String secondPart = result.getText().substring(4, 12);
            awb = getMapping(firstPart) + secondPart;
        } else {
            awb = result.getText();
        }
        return awb;
    }

    private String getAwbFrom1DBarcode(String result) {
        String awb;
        // Same rule as the BarcodeResult overload, for text that arrives as a string.
        if (result.length() > 15) {
            String firstPart = result.substring(0, 4);
            String secondPart = result.substring(4, 12);
            awb = getMapping(firstPart) + secondPart;
        } else {
            awb = result;
        }
        return awb;
    }

    private String getMapping(String numberKey) {
        // A prefix with no entry is kept as it is: "0099123456789012" becomes "0099" + "12345678".
        if (numberToAlphaMap.get(numberKey) != null) {
            return numberToAlphaMap.get(numberKey);
        } else {
            return numberKey;
        }
    }

    /**
     * Keys "0001" to "0026" map in order to "A" to "Z", one letter each.
     */
    private void initAlphaToCharMap() {
        numberToAlphaMap.put("0001", "A");
        numberToAlphaMap.put("0002", "B");
        numberToAlphaMap.put("0003", "C");
        numberToAlphaMap.put("0004", "D");
        numberToAlphaMap.put("0005", "E");
        numberToAlphaMap.put("0006", "F");
        numberToAlphaMap.put("0007", "G");
        numberToAlphaMap.put("0008", "H");
        numberToAlphaMap.put("0009", "I");
        numberToAlphaMap.put("0010", "J");
        numberToAlphaMap.put("0011", "K");
        numberToAlphaMap.put("0012", "L");
        numberToAlphaMap.put("0013", "M");
        numberToAlphaMap.put("0014", "N");
        numberToAlphaMap.put("0015", "O");
        numberToAlphaMap.put("0016", "P");
        numberToAlphaMap.put("0017", "Q");
        numberToAlphaMap.put("0018", "R");
        numberToAlphaMap.put("0019", "S");
        numberToAlphaMap.put("0020", "T");
        numberToAlphaMap.put("0021", "U");
        numberToAlphaMap.put("0022", "V");
        numberToAlphaMap.put("0023", "W");
        numberToAlphaMap.put("0024", "X");
        numberToAlphaMap.put("0025", "Y");
        numberToAlphaMap.put("0026", "Z");
    }

    private void initializeToolbar() {
        try {
            TextView tvToolbarLabel = toolbar.findViewById(R.id.tv_toolbar_label);
            LinearLayout ivBackButton = toolbar.findViewById(R.id.iv_toolbar_back);

            tvScanCount = toolbar.findViewById(R.id.tv_toolbar_scan_count);
            tvScanCount.setVisibility(View.VISIBLE);
            // Needs consignmentList, so initializeToolbar must run after the list is loaded in
            // onViewCreated.
            setConsignmentCountText();

            tvToolbarLabel.setText(R.string.fragment_scan_pickup_consignment_title);
            ivBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        try {
            // ButterKnife bindings are released before super so the views are not held past this
            // point.
            if (unbinder != null) {
                unbinder.unbind();
            }
            getLifecycleActivity().invalidateOptionsMenu();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    @Override
    public String onBackPressed() {
        barcodeFallbackHelper.stopScanner();
        // With nothing in the list, the fragment removes itself when visible and returns its tag;
        // with items, the deletion popup is shown and null is returned.
        if (consignmentList == null || consignmentList.size() == 0) {
            if (isVisible()) {
                removeSelf(((RiderActivity) getLifecycleActivity()), this);
                // fromMainLanding comes from the arguments, and when true the host is cast to
                // MainLandingActivity to close its container.
                if (fromMainLanding)
                    ((MainLandingActivity) activity).toggleFragmentContainerOff();
                return getString(R.string.fragment_scan_pickup_consignment_tag);
            } else
                return super.onBackPressed();
        } else {
            showPopUpForDeletion();
        }
        return null;
    }

    private void showPopUpForDeletion() {
        RiderUtils.showSimplePopup(activity, activity.getString(R.string.alert_popup_title), activity.getString(R.string.booking_consignment_delete_msg), activity.getString(R.string.alert_button_pos), activity.getString(R.string.alert_button_neg),
                true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The list held by the application's bulk array is emptied, then this
                        // fragment's reference is cleared.
                        consignmentList.clear();
                        // The adapter is told before the reference is cleared; the second
                        // onBackPressed call then finds the list null and takes the remove branch.
                        directDeliveryAddConsignmentItemAdapter.notifyDataSetChanged();
                        consignmentList = null;
                        onBackPressed();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, true);
    }

    public void hideSoftKeyboard() {
        // If nothing has focus, nothing happens here and the flag set by onClick waits for the
        // next keyboard close. When the hide call returns false, no keyboard close event is
        // expected, so the flag is reset and the permission check runs directly.
        if (activity.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (!inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0)) {
                isButtonClicked = false;
                checkForCameraPermission();
            }
        }
    }

    @OnClick({R.id.bt_add_consignment, R.id.iv_scan_consignment_ref_number, R.id.bt_scan_consignment_done, R.id.ll_barcode_placeholder})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                // Both scan taps set isButtonClicked after hiding the keyboard;
                // keyboardVisibilityListener reads the flag when the keyboard reports closed.
                case R.id.ll_barcode_placeholder:
                    hideSoftKeyboard();
                    isButtonClicked = true;
                    break;
                case R.id.iv_scan_consignment_ref_number:
                    clearView();
                    hideSoftKeyboard();
                    isButtonClicked = true;
                    break;
                case R.id.bt_add_consignment:
                    RiderUtils.hideSoftKeyboard(activity, etReferenceNumber);
                    // Add goes through the limit check with isFromButtonAdd false, so an empty
                    // field shows the "Please enter" toast.
                    checkConsignmentCountAndAddConsignment(false);
                    break;
                case R.id.bt_scan_consignment_done:
                    // Done adds any pending text with isFromButtonAdd true, which skips the
                    // empty-field toast and the limit check, then always opens the list screen.
                    addConsignmentToList(true);
                    openDirectDeliveryConsignmentListFragment();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openDirectDeliveryConsignmentListFragment() {
        activity.switchFragment(activity.getSupportFragmentManager(), DirectDeliveryListConsignmentFragment.newInstance(),
                activity.getString(R.string.fragment_direct_delivery_list_consignment), "ADD");
    }

    private void clearView() {
        // setText("") fires the text watcher, which shows Add and disables Done, so the visibility
        // check below sees Add visible and returns the placeholder, hidden Add and enabled Done.
        etReferenceNumber.setText("");
        etReferenceNumber.setError(null);
        if (btAddConsignment.getVisibility() == View.VISIBLE) {
            barcodePlaceholderLayout.setVisibility(View.VISIBLE);
            btAddConsignment.setVisibility(View.GONE);
            btDoneScanningConsignment.setEnabled(true);
            // setBackground exists only from API 16, hence the version guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                btDoneScanningConsignment.setBackground(getResources().getDrawable(R.drawable.ripple));
            }
        }
    }

    @SuppressLint("NewApi")
    private void addConsignmentToList(boolean isFromButtonAdd) {
        // Removes ASCII group separator characters (0x1D), which some barcodes carry between
        // fields.
        String referenceNumber = etReferenceNumber.getText().toString().replaceAll("[\\x1D]", "");

        // Checks run in order: empty text, the "INSCAN_REGEX" pattern, then the reference-number
        // patterns. A duplicate that passes them leaves the list and the field unchanged, and a
        // number matching no pattern keeps its text and shows an error on the field.
        if (referenceNumber.equals("")) {
            if (!isFromButtonAdd)
                showToast("Please enter C Note Number");
            clearView();
        } else if (!isEnteredReferenceNumberGarbage(referenceNumber)) {
            showToast("CN Number Invalid");
            clearView();
        } else if (isEnteredNumberValid(referenceNumber)) {
            if (!isConsignmentDuplicate(referenceNumber)) {
                Consignment item = new Consignment();
                item.setReference_number(referenceNumber);
                item.setTaskIsChecked(true);
                // New items go to index 0, so the newest number is at the top and the list is
                // scrolled to it.
                consignmentList.add(0, item);
                directDeliveryAddConsignmentItemAdapter.notifyItemInserted(0);
                recyclerView.smoothScrollToPosition(0);
                setConsignmentCountText();
                clearView();
            }
        } else {
            etReferenceNumber.setError(getString(R.string.entered_number_not_valid));
        }
    }

    // True when no pattern is configured or the number matches the configured pattern
    private boolean isEnteredReferenceNumberGarbage(String referenceNumber) {
        // String.matches needs the whole number to fit the pattern, not just part of it.
        if (garbageRegex != null && !garbageRegex.isEmpty()) {
            boolean regex = referenceNumber.matches(garbageRegex);
            if (regex) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    public void setConsignmentCountText() {
        // The toolbar counter and the total label both show the list size and are updated
        // together.
        tvScanCount.setText(String.valueOf(consignmentList.size()));
        tvTotalConsignment.setText(String.valueOf(consignmentList.size()));
    }

    private boolean isEnteredNumberValid(String referenceNumber) {
        // Only the check uses the trimmed upper-case form; the stored number is the text as
        // entered with separators removed. For example " c123 " is tested as "C123".
        referenceNumber = referenceNumber.trim().toUpperCase();
        for (String regexNumber : regexListForReferenceNumber) {
            boolean regex = referenceNumber.matches(regexNumber);
            if (regex) {
                return true;
            }
        }
        return false;
    }

    private boolean isConsignmentDuplicate(String referenceNumber) {
        // Linear scan with a case-insensitive compare, so "c123" counts as a duplicate of "C123".
        for (int i = 0; i < consignmentList.size(); i++) {
            if (consignmentList.get(i).getReference_number().equalsIgnoreCase(referenceNumber)) {
                return true;
            }
        }
        return false;
    }

    KeyboardUtils.KeyboardVisibilityListener keyboardVisibilityListener = new KeyboardUtils.KeyboardVisibilityListener() {
        @Override
        public void onKeyboardVisibilityChanged(boolean opened) {
            // An opening keyboard always clears the flag and stops scanning, so typing and
            // scanning never run together.
            if (opened) {
                isButtonClicked = false;
                if (barcodeFallbackHelper.isScanning())
                    barcodeFallbackHelper.stopScanner();
            } else {
                // The scanner restarts on close only after a scan tap; a close from any other
                // cause leaves it stopped.
                if (isButtonClicked) {
                    isButtonClicked = false;
                    barcodeFallbackHelper.startScanner(barcodeCallback);
                }
            }
        }
    };

    private void checkConsignmentCountAndAddConsignment(boolean isFromButtonAdd) {

        int maxConsignmentLimit = RiderUtils.getSharedPrefs(activity).getInt("max_cn_add_limit", Const.MAX_CN_ADD_LIMIT_DEFAULT_VALUE);
        // The popup appears only when the size equals the stored limit exactly; below it the
        // number goes on to validation.
        if (consignmentList != null && (consignmentList.size() == maxConsignmentLimit)) {
            showPopUpForConsignmentLimit(maxConsignmentLimit);
        } else {
            addConsignmentToList(isFromButtonAdd);
        }
    }

    private void showPopUpForConsignmentLimit(int maxLimit) {
        RiderUtils.showSimplePopup(activity, activity.getString(R.string.alert_popup_title), "Max " + String.valueOf(maxLimit) + " " + activity.getString(R.string.max_consignment_limit_msg), activity.getString(R.string.alert_button_pos_ok), null,
                false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing the field fires the text watcher first, so the lines after it
                        // must hide Add again and re-enable Done.
                        etReferenceNumber.setText("");
                        btAddConsignment.setVisibility(View.GONE);
                        btDoneScanningConsignment.setEnabled(true);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            btDoneScanningConsignment.setBackground(getResources().getDrawable(R.drawable.ripple));
                        }
                        dialog.dismiss();
                    }
                }, null, true);
    }
}
