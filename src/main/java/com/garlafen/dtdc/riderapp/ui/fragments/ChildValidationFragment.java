/*
 * Validates the child consignments of the first consignment in the application's bulk array before
 * the delivery flow continues. Each expected child reference becomes a list entry. Both manual
 * typing and scanner output land in the reference field, and the TextWatcher routes every change
 * into updateScanList, which marks the matching entry and clears the field. Camera scanning runs
 * through BarcodeFallbackHelper once camera permission is granted, and the keyboard listener
 * pauses and resumes it around typing. onAttach, then onViewCreated, must run before any click,
 * resume or scan, since those use the activity and the helper.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.Manifest;
import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.garlafen.dtdc.riderapp.adapters.ChildScanRecyclerViewAdapter;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.ScanChildCn;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.BarcodeFallbackHelper;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.FirebaseUtils;
import com.garlafen.dtdc.riderapp.utils.KeyboardUtils;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ScreenLoader;
import com.garlafen.dtdc.riderapp.utils.StateMachine;
import com.garlafen.dtdc.riderapp.utils.camera.BarcodeCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChildValidationFragment extends RiderFragment {

  /**
   * Set by taps on the scan icon or placeholder; a later keyboard-hidden event restarts the
   * scanner only while this is true.
   */
  private boolean isButtonClicked = false;

  @BindView(R.id.delivery_scan_consignment_done)
  Button btnScanConsignmentDone;

  @BindView(R.id.et_delivery_scan_consignment_reference_number)
  EditText etConsignmentRefNum;

  @BindView(R.id.iv_delivery_scan_consignment_reference_number)
  ImageView ivScanConsignment;

  @BindView(R.id.til_consignment_ref)
  TextInputLayout tilConsignmentRef;

  @BindView(R.id.rvConsignmentList)
  RecyclerView rvConsignmentList;

  /**
   * Read from the application in onViewCreated; only element 0 supplies the child list.
   */
  private BulkArray fragmentBulkArray;

  private Unbinder unbinder;

  private ChildScanRecyclerViewAdapter adapter;

  private BarcodeFallbackHelper barcodeFallbackHelper;
  /**
   * One entry per child reference, built only when the first consignment has a child list.
   */
  private ArrayList<ScanChildCn> scanList;

  @BindView(com.garlafen.dtdc.riderapp.prod.R.id.zxing_camera_view)
  DecoratedBarcodeView zxingScanner;

  /**
   * Not bound by annotation; looked up by id in onViewCreated.
   */
  CameraView barcodeView;

  @BindView(R.id.ll_delivery_scan_consignment_parent_view)
  RelativeLayout parentLayout;

  @BindView(R.id.ll_barcode_placeholder)
  LinearLayout barcodePlaceholderLayout;

  @BindView(com.garlafen.dtdc.riderapp.prod.R.id.iv_flash)
  ImageView flashImage;

  @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
  Toolbar toolbar;

  /**
   * Matched in onRequestPermissionsResult to recognise the camera request made by
   * checkForCameraPermission.
   */
  private final int REQUEST_CODE_ASK_PERMISSIONS = 101;

  private RiderActivity activity;
  private RiderApplication application;

  private boolean isDone = false;
  /**
   * Set true only when a camera request made here is granted; onResume and onPause then restart
   * and stop the scanner.
   */
  private boolean scanning = false;

  private Map<String, String> numberToAlphaMap = new HashMap<>();
  private RiderApplication riderApplication;

  /**
   * Starts as an empty list, so updateScanList matches nothing until initializeViews replaces it.
   */
  private List<String> childConsignments = new ArrayList<>();

  public ChildValidationFragment() {
    // Required empty public constructor
  }

  private TextWatcher etReferenceNumberTextWatcher =
      new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          // Clears any previous error on every edit.
          tilConsignmentRef.setErrorEnabled(false);
          tilConsignmentRef.setError("");
          if (barcodeFallbackHelper.isScanning()) {
            // Example: typing one character at position 5 gives count 1, start 5, so localCount is
            // -4 and the scanner stops; a scanner setText of 10 characters at start 0 gives 10 and
            // leaves it running.
            int localCount = count - start;
            if (localCount < 2 && localCount != 0) {
              barcodeFallbackHelper.stopScanner();
              // Manual typing takes over, so the scanner placeholder is hidden as well.
              barcodePlaceholderLayout.setVisibility(View.GONE);
            }
          }
        }

        @Override
        public void afterTextChanged(Editable s) {
          // The setText inside updateScanList triggers this watcher again with the cleared text.
          updateScanList(s.toString());
        }
      };

  KeyboardUtils.KeyboardVisibilityListener keyboardVisibilityListener =
      new KeyboardUtils.KeyboardVisibilityListener() {
        @Override
        public void onKeyboardVisibilityChanged(boolean keyboardVisible) {
          // A visible keyboard means manual entry, so the pending scan request is dropped and the
          // scanner halted.
          if (keyboardVisible) {
            isButtonClicked = false;
            if (barcodeFallbackHelper.isScanning()) {
              barcodeFallbackHelper.stopScanner();
            }
          } else {
            if (isButtonClicked) {
              isButtonClicked = false;
              barcodeFallbackHelper.startScanner(barcodeCallback);
            }
          }
        }
      };

  public static ChildValidationFragment newInstance() {
    return new ChildValidationFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      // Keeps this instance across configuration changes, so fields such as scanList and scanning
      // survive while the views are rebuilt.
      setRetainInstance(true);
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_child_cn_validation, container, false);
    switchToPortrait(activity);
    try {
      // Stored so onDestroyView can release the bindings; stays null if binding fails.
      unbinder = ButterKnife.bind(this, view);
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
    return view;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      // Assigned only while null; onDetach resets it so a new attach picks up the new activity.
      if (context instanceof RiderActivity && null == activity) {
        activity = (RiderActivity) context;
      }
      application = (RiderApplication) getLifecycleActivity().getApplication();
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    try {
      super.onViewCreated(view, savedInstanceState);
      // Retried here in case the lookup in onAttach failed.
      if (application == null) {
        application = (RiderApplication) getLifecycleActivity().getApplication();
      }
      fragmentBulkArray = application.getBulkArray();
      initializeToolbar();
      KeyboardUtils.setKeyboardVisibilityListener(parentLayout, keyboardVisibilityListener);
      barcodeView = view.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.firebase_camera_view);
      // The camera-based scanner reports back to this fragment, which is why resultFound exists
      // alongside barcodeCallback.
      FirebaseUtils utils = new FirebaseUtils(this, barcodeView, null);
      barcodeFallbackHelper = new BarcodeFallbackHelper(flashImage);
      barcodeFallbackHelper.setUpScanners(zxingScanner, utils, barcodeView);
      // Runs last because it needs fragmentBulkArray and the bound views.
      initializeViews();
    } catch (Exception e) {
      // Failures in this setup are only printed, not reported to Crashlytics.
      e.printStackTrace();
    }
  }

  private void initializeViews() {
    final LinearLayoutManager layoutManager =
            new LinearLayoutManager(getLifecycleActivity());
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    etConsignmentRefNum.addTextChangedListener(etReferenceNumberTextWatcher);
    // Only the first consignment's children are validated; when it has none, scanList and adapter
    // remain null.
    if (null != fragmentBulkArray.getConsignments().get(0).getChildConsignments()) {
      childConsignments = fragmentBulkArray.getConsignments().get(0).getChildConsignments();
      scanList = new ArrayList<>();
      for (int i = 0; i < childConsignments.size(); i++) {
        // Every child starts unscanned.
        scanList.add(new ScanChildCn(childConsignments.get(i), false));
      }
      // The adapter shares scanList, so status changes show after notifyDataSetChanged.
      adapter = new ChildScanRecyclerViewAdapter(scanList, activity);
      rvConsignmentList.setAdapter(adapter);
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
    // Resumes scanning only if it was running when the fragment paused.
    if (scanning) barcodeFallbackHelper.startScanner(barcodeCallback);
  }

  @Override
  public void onPause() {
    super.onPause();
    if (scanning) barcodeFallbackHelper.stopScanner();
  }

  @Override
  public void onDetach() {
    activity = null;
    super.onDetach();
  }

  @Override
  public String onBackPressed() {
    // Scanner and keyboard are released whichever branch follows.
    barcodeFallbackHelper.stopScanner();
    RiderUtils.hideSoftKeyboard(activity, etConsignmentRefNum);
    if (this.isVisible()) {
      // When visible, removes itself and returns its own tag; otherwise the base class decides.
      this.removeSelf((RiderActivity) getLifecycleActivity(), this);
      return (getString(R.string.fragment_child_consignment_validation_tag));
    } else {
      return (super.onBackPressed());
    }
  }

  @Override
  public void onDestroyView() {
    if (unbinder != null) {
      unbinder.unbind();
      // Called only when bindings existed, after they are cleared.
      getLifecycleActivity().invalidateOptionsMenu();
    }
    super.onDestroyView();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (getLifecycleActivity() != null) {
      ((RiderActivity) getLifecycleActivity())
              .setCurrentScreen(
                      getLifecycleActivity(),
                      getString(R.string.validate_consignments),
                      "RelationsFragment");
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      case (REQUEST_CODE_ASK_PERMISSIONS):
        {
          try {
            // grantResults can be empty when the permission dialog is dismissed, hence the length
            // check.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
              Log.d("hello", "Got the permission");
              scanning = true;
              // Switches the scanner views on now that the camera may be used.
              barcodeFallbackHelper.toggleViews(barcodeCallback);
            } else {
              Log.d("hello", "permission denied");
              // A denial leaves the scanner off until the rider taps scan again.
            }
          } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            // On failure the permission check is retried, which may prompt again.
            checkForCameraPermission();
          }
        }
        break;
      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  @OnClick({
    R.id.delivery_scan_consignment_done,
    R.id.iv_delivery_scan_consignment_reference_number,
    R.id.ll_barcode_placeholder
  })
  public void onClick(View v) {
    try {
      switch (v.getId()) {
        // Done button: proceeds only if every child has been scanned.
        case R.id.delivery_scan_consignment_done:
          checkIfAnyScanPending();
          break;
        case R.id.ll_barcode_placeholder:
          checkForCameraPermission();
          hideSoftKeyboard();
          // Set after hideSoftKeyboard here, so it stays true even when hiding fails, unlike the
          // icon path below.
          isButtonClicked = true;
          break;
        case R.id.iv_delivery_scan_consignment_reference_number:
          // Clearing first means a fresh scan result replaces, not appends to, the field.
          etConsignmentRefNum.setText("");
          isButtonClicked = true;
          hideSoftKeyboard();
          checkForCameraPermission();
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Stops at the first unscanned entry. Example: entries A scanned and B not give the pending
   * toast. With all scanned, the shared preference decides whether reference numbers are checked
   * before moving on.
   */
  private void checkIfAnyScanPending() {
    boolean isScanPending = false;
    for (int i = 0; i < scanList.size(); i++) {
      if (!scanList.get(i).getScanStatus()) {
        isScanPending = true;
        break;
      }
    }
    if (isScanPending) {
      showToast(R.string.child_cn_scan_pending);
    } else {
      isDone = true;
      // Defaults to false when the preference was never written, which skips the reference check.
      boolean isChildCnValid =
              RiderUtils.getSharedPrefs(activity)
                      .getBoolean("SHARED_PREF_ALLOW_CHILD_CN_SCANNING", false);
      if (isChildCnValid) {
        if (isValidForProcessing()) {
          loadNextScreen();
        } else {
          showToast(R.string.error_child_cn_msg);
        }
      } else {
        loadNextScreen();
      }
    }
  }

  /**
   * Returns false at the first consignment whose reference fails the pattern; true when all pass
   * or the list is empty. Example: "AB123" passes, "AB.12" fails.
   */
  private boolean isValidForProcessing() {
    boolean isValid = false;
    for (int i = 0; i < fragmentBulkArray.getConsignments().size(); i++) {
      if (!isMatchChildCnWithRegex(i)) {
        return isValid;
      }
    }
    isValid = true;
    return isValid;
  }

  /**
   * The contains test is case-sensitive; the loop then marks only the first entry that equals the
   * text ignoring case. Example: children X1 and X2, text "X" leaves the field untouched, "X1"
   * marks X1 and clears the field.
   */
  private void updateScanList(String refNo) {
    if (childConsignments.contains(refNo)) {
      for (int i = 0; i < scanList.size(); i++) {
        if ((scanList.get(i).getRefNo().toLowerCase())
                .equalsIgnoreCase(refNo.toLowerCase())) {
          scanList.get(i).setScanStatus(true);
          break;
        }
      }
      adapter.notifyDataSetChanged();
      etConsignmentRefNum.setText("");
    }
  }

  /** Reference numbers must not contain a decimal point. */
  private boolean isMatchChildCnWithRegex(int pos) {
    return fragmentBulkArray
            .getConsignments()
            .get(pos)
            .getReference_number()
            .matches("^[^.]*$");
  }

  /**
   * Result path for the ZXing scanner view.
   */
  private BarcodeCallback barcodeCallback =
      new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
          String awb;
          if (result.getText() != null) {
            Log.d("hello", "scanned---Result " + result.getText());
            // In single-shot mode the scanner stops after the first read.
            if (!barcodeFallbackHelper.isContinuous()) barcodeFallbackHelper.stopScanner();
            awb = getAwbFrom1DBarcode(result);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
              // Changes the done button's background once any result arrives.
              btnScanConsignmentDone.setBackground(getResources().getDrawable(R.drawable.ripple));
            }
            // Removes ASCII group-separator characters (0x1D) that some barcode formats embed.
            awb = awb.replaceAll("[\\x1D]", "");
            // Feeds the TextWatcher, which performs the actual matching.
            etConsignmentRefNum.setText(awb);
          }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {}
      };

  @Override
  public void resultFound(String result) {
    String awb;
    if (result != null) {
      Log.d("hello", "scanned " + result);
      if (!barcodeFallbackHelper.isContinuous()) barcodeFallbackHelper.stopScanner();
      else barcodeFallbackHelper.continueScanning();
      awb = getAwbFrom1DBarcode(result);
      awb = awb.replaceAll("[\\x1D]", "");
      etConsignmentRefNum.setText(awb);
    }
  }

  private void initializeToolbar() {
    try {
      TextView tvToolbarLabel = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
      LinearLayout back = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);
      tvToolbarLabel.setText(getString(R.string.validate_consignments));
      // The toolbar back control runs the same exit path as the system back button.
      back.setOnClickListener(
              new View.OnClickListener() {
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

  /**
   * If the permission is missing, the answer arrives later in onRequestPermissionsResult; if
   * already granted, scanning starts immediately.
   */
  private void checkForCameraPermission() {
    try {
      String[] permissions = {Manifest.permission.CAMERA};
      if (ContextCompat.checkSelfPermission(activity, permissions[0])
              != PackageManager.PERMISSION_GRANTED) requestPermissions(permissions, REQUEST_CODE_ASK_PERMISSIONS);
      else barcodeFallbackHelper.toggleViews(barcodeCallback);
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
  }

  public void hideSoftKeyboard() {
    // Acts only when a view has focus; if no keyboard was actually hidden, the flag is cleared so
    // a later, unrelated keyboard close does not start the scanner.
    if (!(activity.getCurrentFocus() == null))
      if (!((InputMethodManager)
              activity.getSystemService(Context.INPUT_METHOD_SERVICE))
              .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0))
        isButtonClicked = false;
  }

  /**
   * Text longer than 15 characters becomes its first 4 characters passed through getMapping plus
   * characters 4 to 11; the rest is dropped. Example: a 16-character text ABCD12345678WXYZ yields
   * getMapping("ABCD") followed by 12345678. Shorter text is returned unchanged.
   */
  private String getAwbFrom1DBarcode(BarcodeResult result) {
    String awb;

    if (result.getText().length() > 15) {
      String dtdcCodeFormat = result.getText().substring(0, 4);
      String val = result.getText().substring(4, 12);
      dtdcCodeFormat = getMapping(dtdcCodeFormat) + val;
      awb = dtdcCodeFormat;
    } else {
      awb = result.getText();
    }
    return awb;
  }

  /**
   * Same conversion as the BarcodeResult overload, for results delivered as plain strings.
   */
  private String getAwbFrom1DBarcode(String result) {
    if (result.length() > 15) {
      String dtdcCodeFormat = result.substring(0, 4);
      String val = result.substring(4, 12);
      dtdcCodeFormat = getMapping(dtdcCodeFormat) + val;
      return dtdcCodeFormat;
    }
    return result;
  }

  /**
   * Returns the mapped value, or the key itself when the map has no entry for it.
   */
  private String getMapping(String str) {
    return numberToAlphaMap.get(str) != null ? numberToAlphaMap.get(str) : str;
  }

  /** load appropriate next screen based on statemachine conditions */
  private void loadNextScreen() {
    try {
      // Whether any consignment carries cash on delivery feeds the state machine's choice.
      boolean codPresent = RiderUtils.isCodPresent(fragmentBulkArray.getConsignments());
      Screens screenToLoad =
              StateMachine.nextScreenToLoad(
                      Screens.CHILD_VALIDATION,
                      Status.DELIVERED,
                      activity.mDeliveryProcessValues,
                      codPresent,
                      null);

      // Self-added status is read from the first consignment only.
      boolean isSelfAdded = fragmentBulkArray.getConsignments().get(0).getSelfAdded();

      if (isSelfAdded && screenToLoad == Screens.DELIVERY_OTP_SCREEN) {
        screenToLoad =
                StateMachine.nextScreenToLoad(
                        Screens.CHILD_VALIDATION,
                        Status.DELIVERED,
                        activity.mDeliveryProcessValues,
                        codPresent,
                        null);
      }

      // Loading runs inside the try, so a failure is reported and the rider stays on this screen.
      ScreenLoader.loadNextScreen(activity, screenToLoad);
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
  }
}
