/*
 * Lists the rider's completed consignments, those stored locally with status success or
 * pickup_completed, together with the total cash-on-delivery amount. It also offers a toolbar
 * search that can be filled by scanning a barcode. onViewCreated sets up the toolbar and the
 * scanners, then starts a background thread that runs loadDataFromDB. That method fills and sorts
 * datasList, then calls setUpDataToFragment on the UI thread to build the header, the cash total
 * and the list adapter. Typing in the search box filters the adapter, and a scan result is placed
 * in the search box as a query. The scanning flag lets onPause and onResume stop and restart a
 * scan, and onBackPressed closes the scanner first, then the search, and only then removes the
 * fragment.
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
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

public class DeliveredFragment extends RiderFragment implements SearchView.OnQueryTextListener {
    /**
     * Request code sent with the camera permission request and matched in
     * onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    CameraView barcodeView;
    View viewFinder;
    public int count = 0;
    /**
     * Rebuilt by each loadDataFromDB run and handed to the list adapter. completeDataList gets a
     * copy of its items every time setUpDataToFragment runs and is not cleared in this file.
     */
    ArrayList<Consignment> datasList = new ArrayList<>();
    ArrayList<Consignment> completeDataList = new ArrayList<>();
    ArrayList<Consignment> checkedList = new ArrayList<>();
    StringBuilder logStringBuilder = new StringBuilder();
    @BindView(R.id.rv_task_list_item)
    RecyclerView rvTaskList;
    @BindView(R.id.tv_task_list_item_empty_view)
    TextView emptyTextView;
    @BindView(R.id.tv_task_list_item_header_counts)
    TextView tvTaskListItemHeaderCounts;
    @BindView(R.id.tv_task_list_item_header_title)
    TextView tvTaskListItemHeaderTitle;
    @BindView(R.id.v_task_list_item_header_divider)
    View vTaskListItemHeaderDivider;
    @BindView(R.id.ll_task_list_item_header)
    RelativeLayout llTaskListItemHeader;
    @BindView(R.id.task_list_item_parent)
    RelativeLayout taskListParent;
    @BindView(R.id.btn_start_trip)
    Button btnStartTrip;
    @BindView(R.id.btn_task_list)
    Button btnTaskList;
    @BindView(R.id.ll_parent_cod_amount)
    LinearLayout llParentCodAmount;
    @BindView(R.id.tv_total_cash_accepted)
    TextView tvTotalAcceptedCodAmount;
    @BindView(R.id.ll_bulk_delivery_footer)
    LinearLayout llBulkDeliveryFooter;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.iv_flash)
    ImageView flashImage;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;
    private RiderActivity activity;
    private TextView tvToolbarTitle;
    private LinearLayout ivToolbarBack;
    private ImageView ivToolbarSearchByScan;
    private CompletedTaskAdapter completedTaskAdapter;
    private SearchView searchView;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Set to true when a scan starts and back to false when a result arrives or back is pressed.
     * onPause and onResume read it to stop and restart the camera.
     */
    private boolean scanning = false;
    private BarcodeFallbackHelper barcodeFallbackHelper;
    private Unbinder unbinder;
    private RiderApplication application;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.zxing_camera_view)
    DecoratedBarcodeView zxingScanner;
    /**
     * Handles results from the zxing scanner path and does the same steps as resultFound. Calling
     * setQuery without submitting triggers onQueryTextChange, which filters the list. Expanding
     * the search view makes the query visible to the rider.
     */
    private BarcodeCallback barcodeCallback = new BarcodeCallback() {
        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {

        }

        @Override
        public void barcodeResult(BarcodeResult result) {
            super.barcodeResult(result);
            if (result.getText() != null) {
                try {
                    barcodeFallbackHelper.stopScanner();
                    scanning = false;
                    searchView.setQuery(result.getText(), false);
                    searchView.setIconified(false);
                    Log.d("scanned", result.getText());
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
            }
        }
    };

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment DeliveredFragment.
     */
    public static DeliveredFragment newInstance() {
        return new DeliveredFragment();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // activity stays null when the host is not a RiderActivity. Later calls such as
            // showLoader are guarded against that, but many other uses are not.
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
            }
            application = (RiderApplication) getLifecycleActivity().getApplication();

            getArguments();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * The loader shown here is removed by the background thread started in onViewCreated, once the
     * data has loaded.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_task_list_item, container, false);
        try {
            ButterKnife.bind(this, view);

            if (activity != null) {
                RiderUtils.showLoader(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // The Unbinder is kept so that onDestroyView can release the bound views.
            unbinder = ButterKnife.bind(this, view);

            // The show_retail_options preference chooses between the successful-tasks title and
            // the delivered title. setUpRecyclerView uses the same preference for the header text.
            if (RiderUtils.getSharedPrefs(activity).getBoolean("show_retail_options", false)) {
                initializeToolbar(getResources().getString(R.string.successful_tasks));
            } else {
                initializeToolbar(getResources().getString(R.string.fragment_delivered_tag));
            }

            barcodeView = view.findViewById(R.id.barcode_scanner);
            viewFinder = view.findViewById(R.id.view_finder);

            // Both scanner paths share flashImage through the helper. Their results are handled by
            // barcodeCallback or by resultFound.
            FirebaseUtils firebaseUtils = new FirebaseUtils(this, barcodeView, viewFinder);
            barcodeFallbackHelper = new BarcodeFallbackHelper(flashImage);
            barcodeFallbackHelper.setUpScanners(zxingScanner, firebaseUtils, barcodeView);

            // The task-list layout used here includes a start-trip button, which this screen of
            // completed tasks hides.
            btnStartTrip.setVisibility(View.GONE);
            // The database read runs off the main thread. loadDataFromDB posts setUpDataToFragment
            // to the UI thread before this runnable posts removeLoader, so the list is built
            // before the loader disappears.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    loadDataFromDB(true);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RiderUtils.removeLoader(activity);
                        }
                    });
                }
            }).start();

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Looks up the toolbar's child views and wires their listeners. Opening the search shows the
     * scan icon and the back arrow and hides the title.
     */
    private void initializeToolbar(String label) {
        try {
            tvToolbarTitle = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            ivToolbarBack = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);
            searchView = toolbar.findViewById(R.id.iv_toolbar_search);
            ivToolbarSearchByScan = toolbar.findViewById(R.id.iv_toolbar_search_by_scan);
            tvToolbarTitle.setText(label);
            searchView.setVisibility(View.VISIBLE);
            searchView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivToolbarSearchByScan.setVisibility(View.VISIBLE);
                    tvToolbarTitle.setVisibility(View.GONE);
                    ivToolbarBack.setVisibility(View.VISIBLE);
                }
            });

            ivToolbarSearchByScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkForCameraPermission();
                }
            });
            searchView.setOnQueryTextListener(this);

            // When the search is open, it is collapsed and the title restored before onBackPressed
            // runs. onBackPressed then sees a collapsed search, so unless a scan is running one
            // tap both closes the search and leaves the screen.
            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!searchView.isIconified()) {
                        searchView.setIconified(true);
                        ivToolbarSearchByScan.setVisibility(View.GONE);
                        tvToolbarTitle.setVisibility(View.VISIBLE);
                        onBackPressed();
                    } else {
                        onBackPressed();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Must run on the UI thread because it touches views. Search is hidden when there are 0 or 1
     * items, since there is nothing to filter. For example, a size of 1 gives GONE and a size of 2
     * gives VISIBLE.
     */
    public void setUpDataToFragment() {
        try {
            completeDataList.addAll(datasList);
            setUpCashCollectedView(datasList);
            setUpRecyclerView(datasList);
            if (datasList.size() <= 0 || datasList.size() == 1)
                searchView.setVisibility(View.GONE);
            else
                searchView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Adds cod_amount only for COD consignments. For example, COD items of 100.0 and 50.5 plus one
     * prepaid item show "150.5", and an empty list shows "0.0". The total row is always made
     * visible.
     */
    private void setUpCashCollectedView(List<Consignment> consignmentList) {
        double totalCashAccepted = 0d;
        for (Consignment consignment : consignmentList)
            if (consignment.getIs_cod())
                totalCashAccepted = totalCashAccepted + consignment.getCod_amount();

        llParentCodAmount.setVisibility(View.VISIBLE);
        tvTotalAcceptedCodAmount.setText(String.valueOf(totalCashAccepted));
    }

    private void setUpRecyclerView(ArrayList<Consignment> tasks) {
        try {
            // The header count shows the number of items with a trailing space, for example "3 ".
            tvTaskListItemHeaderCounts.setText(tasks.size() + " ");
            if (RiderUtils.getSharedPrefs(activity).getBoolean("show_retail_options", false)) {
                tvTaskListItemHeaderTitle.setText(R.string.task_successful_title);
            } else {
                tvTaskListItemHeaderTitle.setText(R.string.task_list_header_delivered_title);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }


        // The adapter is built over datasList, and onQueryTextChange filters through this adapter
        // instance.
        completedTaskAdapter = new CompletedTaskAdapter(activity, datasList, "Delivered");
        rvTaskList.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvTaskList.setLayoutManager(manager);
        rvTaskList.setAdapter(completedTaskAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        // Always call the superclass method first
        super.onResume();

        // onPause stops the camera but keeps the flag, so a scan that was running when the screen
        // was left starts again here.
        if (scanning) {
            barcodeFallbackHelper.startScanner(barcodeCallback);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (scanning) {
            barcodeFallbackHelper.stopScanner();
        }
    }

    /**
     * Runs on the background thread from onViewCreated and returns early when the fragment is no
     * longer attached to an activity. The where clause picks rows whose status is success or
     * pickup_completed. Each row's metadata becomes a Consignment, and the row's reference number
     * is copied onto it. Items that Consignment's equals treats as already present are skipped.
     */
    private void loadDataFromDB(final boolean setUpRecyclerView) {
        try {
            if (getLifecycleActivity() == null)
                return;

            datasList.clear();
            ArrayList<ConsignmentDB> consignmentDBS = RiderApplication.getDbHelper()
                .getAllConsignments(new StringBuffer("where ").append("status").append(" =  '").append("success").append("' OR ").append("status").append(" =  '").append("pickup_completed").append("'").toString());
            for (int i = 0; i < consignmentDBS.size(); i++) {
                ConsignmentDB consignmentDB = consignmentDBS.get(i);
                Consignment consignment = RiderUtils.convertMetadataToTaskListDataObject(consignmentDB.getMetaData());

                consignment.setReference_number(consignmentDB.getReferenceNumber());
                if (!datasList.contains(consignment))
                    datasList.add(consignment);
            }

            // Sorts by completion_time in descending order. Items without a time are placed after
            // all timed items.
            Collections.sort(datasList, new Comparator<Consignment>() {
                @Override
                public int compare(Consignment o1, Consignment o2) {
                    Long completion_time1 = o1.getCompletion_time();
                    Long completion_time2 = o2.getCompletion_time();


                    // Worked example: completion times 5, null and 9 sort as 9, 5, null. When only
                    // o1 lacks a time the result is 1, which places o1 after o2.
                    if (completion_time1 != null && completion_time2 != null) {

                        //descending order
                        return completion_time2.compareTo(completion_time1);

                    } else if (completion_time1 == null && completion_time2 == null) {
                        return 0;
                    } else {
                        return completion_time1 == null ? 1 : -1;
                    }
                }
            });

            // The flag is passed as true from onViewCreated. Posting to the UI thread is needed
            // because setUpDataToFragment changes views.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (setUpRecyclerView)
                        setUpDataToFragment();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            // The bound views are released before the superclass tears down the view.
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        try {
            // Returns false while the data is still loading and no adapter exists yet.
            if (completedTaskAdapter == null)
                return false;
            // An empty query clears the filter and hides the empty view.
            if (TextUtils.isEmpty(s)) {
                completedTaskAdapter.filter("");
                emptyTextView.setVisibility(View.GONE);
            } else {
                // After filtering, the empty view appears only when the query matches nothing. For
                // example, a query that matches no item leaves getItemCount at 0 and shows the
                // empty text.
                completedTaskAdapter.filter(s);
                if (completedTaskAdapter.getItemCount() == 0) {
                    emptyTextView.setVisibility(View.VISIBLE);
                } else {
                    emptyTextView.setVisibility(View.GONE);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return false;
        }
    }

    @Override
    public String onBackPressed() {
        String tag = "";
        try {
            if (barcodeFallbackHelper.isScanning()) {
                barcodeFallbackHelper.stopScanner();
                scanning = false;
                tag = getString(R.string.delivered_fragment_tag);
                return tag;
            }
            if (!searchView.isIconified()) {
                searchView.setQuery("", false);
                searchView.setIconified(true);
                tag = getString(R.string.delivered_fragment_tag);
                return tag;
            }

            if (isVisible()) {
                removeSelf((RiderActivity) getLifecycleActivity(), this);
                tag = getString(R.string.delivered_fragment_tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return tag;
    }

    /**
     * When the permission is already granted the scanner starts at once. Otherwise the outcome
     * arrives in onRequestPermissionsResult.
     */
    private void checkForCameraPermission() {
        try {
            String[] PERMISSIONS = {Manifest.permission.CAMERA};
            if (ContextCompat.checkSelfPermission(getLifecycleActivity(), PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED) {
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                try {
                    // A refused or cancelled request gives an empty or denied result, which is
                    // only logged, and the scanner is not started.
                    if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Log.d("hello", "Got the permission");
                        loadScanner();
                    } else {
                        Log.d("hello", "bich refused to give me permission");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Hides the keyboard so it does not cover the camera. The flag is set before the scanner
     * starts, so onPause can stop it.
     */
    private void loadScanner() {
        try {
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
        try {
            Log.d("barcode result", result);
            if (result != null) {
                barcodeFallbackHelper.stopScanner();
                scanning = false;
                searchView.setQuery(result, false);
                searchView.setIconified(false);
                Log.d("scanned", result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {

        super.onActivityCreated(bundle);
        // Registers this screen's display name and class name with the host activity, but only
        // while the fragment is attached.
        if (getLifecycleActivity() != null)
            ((RiderActivity) getLifecycleActivity()).setCurrentScreen(
                    getLifecycleActivity(),
                    "Delivered Tasks",
                    "DeliveredFragment");

    }

}
