/*
 * Shows the rider the consignments whose status is failed or not_picked_up, newest completion
 * first, with a toolbar search that filters the list and a barcode scan that fills the search box.
 * onViewCreated builds the toolbar and the scanners, then starts a worker thread. On that thread
 * loadDataFromDB reads and sorts the records and posts setUpDataToFragment to the UI thread, which
 * fills the header and hands datasList to a CompletedTaskAdapter. Typed or scanned search text
 * reaches the adapter's filter through onQueryTextChange. The scanning flag is set by loadScanner
 * and cleared when a code is read or back is pressed; onPause and onResume use it to decide
 * whether to stop or restart the camera.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.otaliastudios.cameraview.CameraView;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.CompletedTaskAdapter;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.ConsignmentDB;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.BarcodeFallbackHelper;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.FirebaseUtils;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.camera.BarcodeCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Registered as the SearchView's query listener in initializeToolbar, so typed text and scanned
 * text both arrive in onQueryTextChange.
 */
public class UndeliveredFragment extends RiderFragment implements SearchView.OnQueryTextListener {
  private SearchView searchView;
  /**
   * Tags the camera permission request so that onRequestPermissionsResult can tell its answer
   * apart from others, which go to super.
   */
  private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
  @BindView(R.id.rv_task_list_item)
  RecyclerView rvTaskList;
  @BindView(R.id.btn_task_list)
  Button btnTaskList;
  @BindView(R.id.btn_start_trip)
  Button btnStartTrip;
  @BindView(R.id.tv_task_list_item_header_title)
  TextView tvTaskListItemHeaderTitle;
  @BindView(R.id.tv_task_list_item_header_counts)
  TextView tvTaskListItemHeaderCounts;
  @BindView(R.id.ll_task_list_item_header)
  RelativeLayout llTaskListItemHeader;
  @BindView(R.id.v_task_list_item_header_divider)
  View vTaskListItemHeaderDivider;
  @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
  Toolbar toolbar;
  @BindView(com.garlafen.dtdc.riderapp.prod.R.id.iv_flash)
  ImageView flashImage;
  @BindView(R.id.task_list_item_parent)
  RelativeLayout taskListParent;
  @BindView(R.id.tv_task_list_item_empty_view)
  TextView emptyTextView;
  @BindView(com.garlafen.dtdc.riderapp.prod.R.id.zxing_camera_view)
  DecoratedBarcodeView zxingScanner;
  @BindView(R.id.ll_bulk_delivery_footer)
  LinearLayout llBulkDeliveryFooter;

  /**
   * These toolbar children are looked up by hand in initializeToolbar rather than through the
   * bindings above.
   */
  private LinearLayout ivToolbarBack;
  private TextView tvToolbarTitle;
  private ImageView ivToolbarSearchByScan;

  public int count = 0;
  private Unbinder unbinder;

  private CompletedTaskAdapter completedTaskAdapter;
  /**
   * Refilled on every load from the database; the adapter is built over this same list.
   */
  ArrayList<Consignment> datasList = new ArrayList<>();
  /**
   * Appended to from datasList in setUpDataToFragment; nothing in this class clears it.
   */
  ArrayList<Consignment> completeDataList = new ArrayList<>();

  private RiderActivity activity;
  private BarcodeFallbackHelper barcodeFallbackHelper;
  /**
   * True while the camera scanner should be running; onPause stops the scanner and onResume
   * restarts it only when this is set.
   */
  private boolean scanning = false;
  CameraView barcodeView;
  View viewFinder;

  public static UndeliveredFragment newInstance() {
    return new UndeliveredFragment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      // activity stays null if the host is some other Context; onCreateView checks for that before
      // showing the loader.
      if (context instanceof RiderActivity) {
        activity = (RiderActivity) context;
      }
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The loader shown here is removed by the worker thread started in onViewCreated once loading
    // ends.
    View view = inflater.inflate(R.layout.activity_task_list_item, container, false);
    ButterKnife.bind(this, view);
    if (activity != null) {
      RiderUtils.showLoader(activity);
    }
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    try {
      super.onViewCreated(view, savedInstanceState);
      // The Unbinder returned by this bind is the one kept, and onDestroyView releases it.
      unbinder = ButterKnife.bind(this, view);
      barcodeView = view.findViewById(R.id.barcode_scanner);
      viewFinder = view.findViewById(R.id.view_finder);

      // FirebaseUtils takes this fragment together with the camera preview and the viewfinder
      // found just above.
      FirebaseUtils firebaseUtils = new FirebaseUtils(UndeliveredFragment.this, barcodeView, viewFinder);

      barcodeFallbackHelper = new BarcodeFallbackHelper(flashImage);
      // The helper holds the zxing view and the FirebaseUtils reader together; the later
      // startScanner, stopScanner and isScanning calls all go through it rather than to either
      // scanner directly.
      barcodeFallbackHelper.setUpScanners(zxingScanner, firebaseUtils, barcodeView);

      btnStartTrip.setVisibility(View.GONE);

      // The show_retail_options preference, false by default, switches the wording between failed
      // and undelivered, here for the toolbar and again for the list header in setUpRecyclerView.
      if (RiderUtils.getSharedPrefs(activity)
          .getBoolean("show_retail_options", false)) {
        initializeToolbar(getResources().getString(R.string.failed_tasks));
      } else {
        initializeToolbar(getResources().getString(R.string.fragment_undelivered_tag));
      }

      // The database read runs off the main thread. The worker posts both UI updates in order, so
      // the list is set up before the loader is removed. If loadDataFromDB returns early or
      // catches an exception, the loader is still removed.
      new Thread(
              new Runnable() {
                @Override
                public void run() {
                  loadDataFromDB(true);
                  activity.runOnUiThread(
                      new Runnable() {
                        @Override
                        public void run() {
                          RiderUtils.removeLoader(activity);
                        }
                      });
                }
              })
          .start();
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
  }

  /**
   * Depends on the toolbar containing all four of these views; if one is missing, setup stops at
   * the first use of it and the exception is only reported.
   */
  private void initializeToolbar(String title) {
    try {
      tvToolbarTitle = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
      ivToolbarBack = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);
      searchView = toolbar.findViewById(R.id.iv_toolbar_search);
      ivToolbarSearchByScan = toolbar.findViewById(R.id.iv_toolbar_search_by_scan);
      tvToolbarTitle.setText(title);
      searchView.setVisibility(View.VISIBLE);
      // Opening the search field swaps the title and the back arrow for the scan-to-search icon;
      // the close listener below swaps them back.
      searchView.setOnSearchClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              ivToolbarSearchByScan.setVisibility(View.VISIBLE);
              tvToolbarTitle.setVisibility(View.GONE);
              ivToolbarBack.setVisibility(View.GONE);
            }
          });

      searchView.setOnCloseListener(
          new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
              ivToolbarSearchByScan.setVisibility(View.GONE);
              tvToolbarTitle.setVisibility(View.VISIBLE);
              ivToolbarBack.setVisibility(View.VISIBLE);
              // Returning false lets SearchView carry out its normal collapse.
              return false;
            }
          });

      ivToolbarSearchByScan.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              checkForCameraPermission();
            }
          });

      searchView.setOnQueryTextListener(UndeliveredFragment.this);
      // The toolbar back arrow runs the same ordered steps as a system back press.
      ivToolbarBack.setOnClickListener(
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
   * Runs on the UI thread after a load. With zero or one row the search field is hidden because
   * there is nothing to filter; with two or more rows it is shown.
   */
  public void setUpDataToFragment() {
    try {
      completeDataList.addAll(datasList);
      setUpRecyclerView(datasList);
      if (datasList.size() <= 0 || datasList.size() == 1) {
        searchView.setVisibility(View.GONE);
      } else {
        searchView.setVisibility(View.VISIBLE);
      }
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
  }

  /**
   * The count shown is the size of data, but the adapter is built over the datasList field; the
   * only caller passes datasList, so the two match.
   */
  private void setUpRecyclerView(ArrayList<Consignment> data) {
    try {
      tvTaskListItemHeaderCounts.setText(String.valueOf(data.size()));
      if (RiderUtils.getSharedPrefs(activity)
          .getBoolean("show_retail_options", false)) {
        tvTaskListItemHeaderTitle.setText(R.string.task_failed_title);
      } else {
        tvTaskListItemHeaderTitle.setText(R.string.task_list_header_undelivered_title);
      }
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }

    // This part sits outside the try, so it runs even if the header update above fails; errors
    // here fall to the try in setUpDataToFragment.
    completedTaskAdapter =
        new CompletedTaskAdapter(activity, datasList, "Undelivered");
    rvTaskList.setHasFixedSize(true);
    LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    rvTaskList.setLayoutManager(layoutManager);
    rvTaskList.setAdapter(completedTaskAdapter);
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
    // Restarts the camera only if a scan was in progress when the fragment was paused.
    if (scanning) {
      barcodeFallbackHelper.startScanner(barcodeCallback);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (scanning) {
      barcodeFallbackHelper.stopScanner();
    }
  }

  /**
   * Runs on the worker thread started in onViewCreated. It returns at once when the fragment has
   * no activity, leaving the list and the UI untouched. isResetAdapter only decides whether the UI
   * is rebuilt afterwards; the list is reloaded either way.
   */
  private void loadDataFromDB(boolean isResetAdapter) {
    try {
      if (getLifecycleActivity() == null) {
        return;
      }
      datasList.clear();
      // The where clause is passed as raw SQL text and matches rows whose status is failed or
      // not_picked_up.
      ArrayList<ConsignmentDB> dbRecords =
          RiderApplication.getDbHelper()
              .getAllConsignments("where status =  'failed' OR status =  'not_picked_up'");
      for (int i = 0; i < dbRecords.size(); i++) {
        ConsignmentDB rec = dbRecords.get(i);
        // Each row's metadata becomes a Consignment, and its reference number is then set from the
        // database column.
        Consignment obj = RiderUtils.convertMetadataToTaskListDataObject(rec.getMetaData());
        obj.setReference_number(rec.getReferenceNumber());
        // Duplicates are skipped through contains, which compares with Consignment.equals, so rows
        // that compare equal appear once. Each check scans the whole list, so n rows cost up to n
        // squared comparisons.
        if (!datasList.contains(obj)) {
          datasList.add(obj);
        }
      }
      // Most recently completed first
      Collections.sort(
          datasList,
          new Comparator<Consignment>() {
            @Override
            public int compare(Consignment t1, Consignment t2) {
              Long time1 = t1.getCompletion_time();
              Long time2 = t2.getCompletion_time();
              // Rows without a completion time are placed after timed rows, and two such rows are
              // reported as equal.
              if (time1 == null || time2 == null) {
                return time1 == null ? (time2 == null ? 0 : 1) : -1;
              }
              // Reversing the operands sorts in descending order: for times 100 and 250,
              // compare(100, 250) returns 1, so 250 comes first.
              return time2.compareTo(time1);
            }
          });
      // Posted to the UI thread because setUpDataToFragment touches views.
      activity.runOnUiThread(
          new Runnable() {
            @Override
            public void run() {
              if (isResetAdapter) {
                setUpDataToFragment();
              }
            }
          });
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
  }

  @Override
  public void onDestroyView() {
    // unbinder is null if onViewCreated threw before its bind returned.
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  @Override
  public boolean onQueryTextChange(String query) {
    try {
      // The adapter exists only after the first load finishes, so text typed before then is
      // ignored and reported as unhandled.
      if (completedTaskAdapter == null) {
        return false;
      }

      // An empty query resets the filter but leaves the empty-view label as it was; only a
      // non-empty query with no matches shows the label.
      if (TextUtils.isEmpty(query)) {
        completedTaskAdapter.filter("");

      } else {
        completedTaskAdapter.filter(query);
        if (completedTaskAdapter.getItemCount() == 0) {
          emptyTextView.setVisibility(View.VISIBLE);
        } else {
          emptyTextView.setVisibility(View.GONE);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }

    return true;
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    // Returning false leaves submit handling to SearchView itself, since filtering already happens
    // as the text changes.
    return false;
  }

  /**
   * Back is handled in a fixed order: an active scan is stopped first, then an open search is
   * cleared and collapsed, and only then is the fragment removed if it is visible. Each handled
   * case returns the fragment's tag; an empty string means nothing was done or an exception was
   * caught.
   */
  @Override
  public String onBackPressed() {
    try {
      if (barcodeFallbackHelper.isScanning()) {
        barcodeFallbackHelper.stopScanner();
        scanning = false;
        return getString(R.string.undelivered_fragment_tag);
      }
      if (!searchView.isIconified()) {
        // Clearing the text before collapsing sends an empty query to onQueryTextChange, which
        // resets the adapter's filter.
        searchView.setQuery("", false);
        searchView.setIconified(true);
        return getString(R.string.undelivered_fragment_tag);
      } else if (isVisible()) {
        removeSelf((RiderActivity) getLifecycleActivity(), UndeliveredFragment.this);
        return getString(R.string.undelivered_fragment_tag);
      }
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
    return "";
  }

  private void checkForCameraPermission() {
    try {
      final String[] permissions = {Manifest.permission.CAMERA};
      // Without the camera permission a request goes out, and the scanner then starts from
      // onRequestPermissionsResult; with the permission it starts at once.
      if (ContextCompat.checkSelfPermission(activity, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
        //Asking request Permissions
        requestPermissions(permissions, REQUEST_CODE_ASK_PERMISSIONS);
      } else {
        loadScanner();
      }
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    //Check for the camera permission response
    try {
      if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
        // An empty grantResults, which Android returns when the request is interrupted, counts as
        // a denial. A denial only logs, so the user must tap the scan icon again.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          //Permission granted
          Log.d("hello", "Got the permission");
          loadScanner();
        } else {
          //Permission denied
          Log.d("hello", "permission denied");
        }
      } else {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      }
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
  }

  private void loadScanner() {
    try {
      // Hides the soft keyboard before the camera starts. scanning is set before startScanner so
      // that a pause right afterwards still stops the scanner.
      RiderUtils.hideSoftKeyboard(activity, barcodeView);
      scanning = true;
      barcodeFallbackHelper.startScanner(barcodeCallback);
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
  }

  /**
   * Receives the BarcodeResult reads passed to startScanner. A read with text stops the camera,
   * clears scanning and puts the text into the search field, which filters the list through
   * onQueryTextChange.
   */
  private BarcodeCallback barcodeCallback =
      new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult barcodeResult) {
          super.barcodeResult(barcodeResult);
          if (barcodeResult.getText() != null) {
            barcodeFallbackHelper.stopScanner();
            scanning = false;
            // setQuery with submit false only fills the field and filters; setIconified(false)
            // then opens the field, which also runs the search-click listener and switches the
            // toolbar to its search layout.
            searchView.setQuery(barcodeResult.getText(), false);
            searchView.setIconified(false);
            Log.d("scanned", barcodeResult.getText());
          }
        }

        // Candidate points from the scanner are not used.
        @Override
        public void possibleResultPoints(List<ResultPoint> list) {}
      };

  /**
   * Follows the same steps as barcodeCallback for a code that arrives as a String.
   */
  @Override
  public void resultFound(String barcode) {
    Log.d("barcode result", barcode);
    if (barcode != null) {
      barcodeFallbackHelper.stopScanner();
      scanning = false;
      searchView.setQuery(barcode, false);
      searchView.setIconified(false);
      Log.d("scanned", barcode);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Passes a screen name and class label to the activity's setCurrentScreen once the host
    // activity exists.
    if (getLifecycleActivity() != null) {
      activity.setCurrentScreen(activity, "Undelivered Tasks", "UndeliveredFragment");
    }
  }
}
