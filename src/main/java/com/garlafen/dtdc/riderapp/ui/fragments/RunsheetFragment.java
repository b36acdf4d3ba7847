/*
 * Shows the runsheet list for the consignments held in the application's bulk array and lets the
 * rider fill in each DRS number by hand or by barcode scan. Once the numbers pass validation, it
 * moves on to the next delivery screen. onAttach and onViewCreated fetch the activity, application
 * and bulk array, then bind views, set up the scanners, the toolbar and the recycler view, in that
 * order. A scan starts in initiateScan with a row position and passes through the camera
 * permission check to loadScanner. It ends when barcodeCallback or resultFound writes the text
 * into that row through the adapter. The scanning flag decides whether the lifecycle methods
 * restart or stop the scanner.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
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

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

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
import com.garlafen.dtdc.riderapp.adapters.RunsheetAdapter;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.listeners.OnConsignmentListChangedListener;
import com.garlafen.dtdc.riderapp.listeners.OnStartDragListener;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.BarcodeFallbackHelper;
import com.garlafen.dtdc.riderapp.utils.DeliveryProcessUtility;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.FirebaseUtils;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ScreenLoader;
import com.garlafen.dtdc.riderapp.utils.SimpleItemTouchHelperCallback;
import com.garlafen.dtdc.riderapp.utils.StateMachine;
import com.garlafen.dtdc.riderapp.utils.camera.BarcodeCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is responsible for the runsheet listing screen.
 */

public class RunsheetFragment extends RiderFragment implements OnConsignmentListChangedListener, OnStartDragListener {
  @BindView(R.id.rv_runsheet_no)
  RecyclerView rvRunsheetNo;
  @BindView(R.id.btn_runsheet_next)
  Button btnRunsheetNext;
  @BindView(R.id.fragment_runsheet_parent)
  RelativeLayout mainRelative;
  @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
  Toolbar toolbar;

  @BindView(com.garlafen.dtdc.riderapp.prod.R.id.zxing_camera_view)
  DecoratedBarcodeView zxingScanner;

  @BindView(com.garlafen.dtdc.riderapp.prod.R.id.iv_flash)
  ImageView flashImage;

  /**
   * Recomputed from the bulk array status on every next tap; the initial true is never read before
   * that.
   */
  private boolean isRunsheetMandatory = true;
  CameraView barcodeView;
  View viewFinder;
  /**
   * One service type id per consignment, in list order, with duplicates kept.
   */
  private ArrayList<String> serviceTypeList;


  private RunsheetAdapter runsheetAdapter;
  private List<Consignment> runsheets;
  private Unbinder unbinder;
  private BulkArray fragmentBulkArray;
  private RiderActivity activity;
  private RiderApplication application;
  private String runsheetFragmentFrom;
  /**
   * Row that the next scan fills in. A value of -1 means no row has been chosen, and scan results
   * are ignored while it stays -1.
   */
  private int scanPos = -1;

  public static RunsheetFragment newInstance() {
    return new RunsheetFragment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    try {
      // Only a RiderActivity context sets activity and application; otherwise both stay null.
      if (context instanceof RiderActivity) {
        activity = (RiderActivity) context;
        application = (RiderApplication) getLifecycleActivity().getApplication();
      }
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      // Retaining the instance keeps fields such as scanning, scanPos and the adapter across a
      // configuration change of the activity.
      setRetainInstance(true);
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    try {
      return inflater.inflate(R.layout.fragment_runsheet, container, false);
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

      // Fallback for when onAttach did not set the application, for example when the context was
      // not a RiderActivity.
      if (application == null) {
        application = (RiderApplication) getLifecycleActivity().getApplication();
      }
      fragmentBulkArray = application.getBulkArray();
      serviceTypeList = new ArrayList<>();
      for (Consignment note : fragmentBulkArray.getConsignments()) {
        serviceTypeList.add(note.getService_type_id());
      }
      runsheetFragmentFrom = fragmentBulkArray.getStatus();
      runsheets = fragmentBulkArray.getConsignments();
      // Binding must come before the scanner setup, because flashImage and zxingScanner are bound
      // fields. barcodeView and viewFinder are not bound and are looked up directly.
      unbinder = ButterKnife.bind(this, view);

      barcodeView = view.findViewById(R.id.barcode_scanner);
      viewFinder = view.findViewById(R.id.view_finder);
      FirebaseUtils firebaseUtils = new FirebaseUtils(this, barcodeView, viewFinder);
      barcodeFallbackHelper = new BarcodeFallbackHelper(flashImage);
      barcodeFallbackHelper.setUpScanners(zxingScanner, firebaseUtils, barcodeView);

      // Any exception above skips these two calls and is only reported, leaving the screen without
      // a toolbar handler or a list.
      initializeToolbar();
      setUpRecyclerView();
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
  }

  public void initializeToolbar() {
    try {
      TextView tvToolbarLabel = (TextView) toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
      LinearLayout ivToolbarBack = (LinearLayout) toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);

      tvToolbarLabel.setText(R.string.runsheet_fragment_title);
      ivToolbarBack.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
          RiderUtils.hideSoftKeyboard(getLifecycleActivity(), view);
          // Routed through onBackPressed so that an open scanner is closed first instead of the
          // screen being left.
          onBackPressed();

        }
      });
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
  }

  /**
   * Setup for recycler view
   */
  private void setUpRecyclerView() {
    try {
      // The fragment fills three adapter parameters; it implements the list-change and drag
      // listener interfaces.
      runsheetAdapter = new RunsheetAdapter(application, this, this, this);
      rvRunsheetNo.setHasFixedSize(true);
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
      linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      rvRunsheetNo.setLayoutManager(linearLayoutManager);
      RecyclerView.ItemAnimator animator = rvRunsheetNo.getItemAnimator();

      // Turning off change animations stops a row from cross-fading when a scanned number updates
      // it through the adapter.
      if (animator instanceof SimpleItemAnimator) {
        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
      }
      // Touch handling for rows comes from SimpleItemTouchHelperCallback wrapping the adapter, and
      // it is attached before the adapter is set.
      SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(runsheetAdapter);
      ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(callback);
      mItemTouchHelper.attachToRecyclerView(rvRunsheetNo);
      rvRunsheetNo.setAdapter(runsheetAdapter);
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Resumes an interrupted scan so the camera reopens when the fragment returns to the
    // foreground.
    if (scanning) {
      barcodeFallbackHelper.startScanner(barcodeCallback);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Releases the camera while paused. scanning stays true, so onResume starts the scanner again.
    if (scanning) {
      barcodeFallbackHelper.stopScanner();
    }
  }

  @Override
  public void onDestroyView() {
    // Null when onViewCreated failed before binding.
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Reports the screen name only while attached; the cast expects the host to be a
    // RiderActivity.
    if (getLifecycleActivity() != null) {
      ((RiderActivity) getLifecycleActivity()).setCurrentScreen(getLifecycleActivity(), "Runsheet", RunsheetFragment.class.getSimpleName());
    }
  }

  @Override
  public String onBackPressed() {
    try {
      // There are three outcomes. An open scanner is closed and the task list item tag is
      // returned. Otherwise a visible fragment removes itself and returns the runsheet tag. In any
      // other case, or on an exception, an empty string is returned.
      if (barcodeFallbackHelper.isScanning()) {
        barcodeFallbackHelper.stopScanner();
        scanning = false;
        btnRunsheetNext.setVisibility(View.VISIBLE);
        return getString(R.string.fragment_task_list_item_tag);
      } else {
        if (isVisible()) {
          removeSelf((RiderActivity) getLifecycleActivity(), this);
          return getString(R.string.fragment_runsheet_tag);
        } else {
          return "";
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
      return "";
    }

  }

  /**
   * Shows a validation message or loads the next screen.
   */
  @OnClick(R.id.btn_runsheet_next)
  public void onNextClick() {
    try {
      ArrayList<Consignment> consignments = new ArrayList<>();
      ArrayList<String> drsNumbers = new ArrayList<>();
      consignments.addAll(application.getBulkArray().getConsignments());
      for (Consignment bulkConsignment : application.getBulkArray().getConsignments()) {
        drsNumbers.add(bulkConsignment.getDrs_number());
      }
      boolean isValidated = true;
      Screens nextScrToLoad = null;
      String status = fragmentBulkArray.getStatus();
      // Example: attempted reads the failure_drs_number setting, delivered reads
      // success_drs_number, and any other status, such as pickup_completed, makes the number
      // mandatory. A null status throws here and is reported by the catch.
      switch (status) {
        case "attempted":
          isRunsheetMandatory = DeliveryProcessUtility.isMandatory(activity.mDeliveryProcessValues, "failure_drs_number");
          break;
        case "delivered":
          isRunsheetMandatory = DeliveryProcessUtility.isMandatory(activity.mDeliveryProcessValues, "success_drs_number");
          break;
        default:
          isRunsheetMandatory = true;
          break;
      }
      // A single consignment with a null or empty DRS number blocks the whole batch when numbers
      // are mandatory.
      if ((drsNumbers.contains(null) || drsNumbers.contains("")) && isRunsheetMandatory) {
        RiderUtils.showSnackbar(mainRelative, getResources().getString(R.string.runsheet_edittext_error), 0);
        isValidated = false;
      }
      if (isValidated) {
        // Writes the copied list back into the bulk array and stores the array on the application
        // before navigating.
        fragmentBulkArray.setConsignments(consignments);
        application.setBulkArray(fragmentBulkArray);
        RiderUtils.hideSoftKeyboard(activity, btnRunsheetNext);
        // pickup_completed shares the delivered path and not_picked_up shares the attempted path;
        // unlike the switch above, these checks ignore case.
        if (fragmentBulkArray.getStatus().equalsIgnoreCase("delivered") || fragmentBulkArray.getStatus().equalsIgnoreCase("pickup_completed")) {
          nextScrToLoad = StateMachine.nextScreenToLoad(Screens.RUNSHEET_SCREEN, Status.DELIVERED, activity.mDeliveryProcessValues, false, null);
        } else if (fragmentBulkArray.getStatus().equalsIgnoreCase("attempted") || fragmentBulkArray.getStatus().equalsIgnoreCase("not_picked_up")) {
          nextScrToLoad = StateMachine.nextScreenToLoad(Screens.RUNSHEET_SCREEN, Status.UNDELIVERED, activity.mDeliveryProcessValues, false, null);
        }

        SharedPreferences pref = RiderUtils.getSharedPrefs(activity);
        final SharedPreferences.Editor editor = pref.edit();
        // Records the OTP fragment's class name under this key before the next screen loads.
        editor.putString("TWO_FACTOR_CURRENT_SCREEN_TAG", ContactLessOtpFragment.class.getSimpleName()).apply();
        ScreenLoader.loadNextScreen(activity, nextScrToLoad);
      }
      // The event is logged on every tap, whether or not validation passed.
      if (getLifecycleActivity() != null) {
        Bundle bundle = new Bundle();
        bundle.putString("runsheet_next", "runSheet next");
        ((RiderActivity) getLifecycleActivity()).eventLog("runsheet_next", bundle);
      }
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }

  }

  /**
   * ZXing result path, handled the same way as resultFound.
   */
  BarcodeCallback barcodeCallback = new BarcodeCallback() {
    @Override
    public void barcodeResult(BarcodeResult result) {
      super.barcodeResult(result);
      // Results are dropped while no row is chosen. Otherwise the scanner closes, the next button
      // reappears and the adapter writes the text into row scanPos.
      if ((result.getText() != null) && (scanPos != -1)) {
        barcodeFallbackHelper.stopScanner();
        scanning = false;
        btnRunsheetNext.setVisibility(View.VISIBLE);
        runsheetAdapter.updateScannedRunsheetNumber(scanPos, result.getText());
        Log.d("scanned", result.getText());
      }
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {

    }
  };

  private BarcodeFallbackHelper barcodeFallbackHelper;
  private boolean scanning = false;

  /**
   * The permission check runs before scanPos is set. If permission is denied, scanPos stays set
   * but no scanner starts.
   */
  public void initiateScan(int position) {
    try {
      checkForCameraPermission();
      this.scanPos = position;
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
  }

  private final int REQUEST_CODE_ASK_PERMISSIONS = 123;

  private void checkForCameraPermission() {
    try {
      String[] PERMISSIONS = {Manifest.permission.CAMERA};

      if (ContextCompat.checkSelfPermission(getLifecycleActivity(),
          PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED) {
        // The answer arrives in onRequestPermissionsResult under this same request code, and a
        // grant starts the scanner there.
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
  public void onRequestPermissionsResult(int requestCode,
                                         String[] permissions, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CODE_ASK_PERMISSIONS:
        try {
          // An empty result array counts as a denial.
          if (grantResults.length > 0
              && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.d("hello", "Got the permission");
            loadScanner();
          } else {
            Log.d("hello", "permission denied");
          }
        } catch (Exception e) {
          e.printStackTrace();
          FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return;
      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  private void loadScanner() {
    try {
      // Hides the next button while scanning; each result path and the back path show it again.
      btnRunsheetNext.setVisibility(View.GONE);
      RiderUtils.hideSoftKeyboard(activity, barcodeView);
      scanning = true;
      barcodeFallbackHelper.startScanner(barcodeCallback);
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
  }

  @Override
  public void resultFound(String result) {
    // Handles results that arrive as a plain string, in the same way as barcodeCallback.
    Log.d("barcode result", result);
    if ((result != null) && (scanPos != -1)) {
      barcodeFallbackHelper.stopScanner();
      scanning = false;
      btnRunsheetNext.setVisibility(View.VISIBLE);
      runsheetAdapter.updateScannedRunsheetNumber(scanPos, result);
      Log.d("scanned", result);
    }
  }

  @Override
  public void onConsignmentListChanged(final List<Consignment> consignments) {
    // Keeps the list most recently reported by the adapter. onNextClick reads consignments from
    // the application's bulk array, not from this field.
    runsheets = consignments;
  }

  @Override
  public void onStartDrag(final RecyclerView.ViewHolder viewHolder) {
    Log.d("hello", "Start drag called");
  }
}
