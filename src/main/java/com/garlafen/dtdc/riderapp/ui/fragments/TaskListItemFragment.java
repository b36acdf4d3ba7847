/*
 * Lists a rider's pending consignments and drives bulk delivery from them. loadDataFromDB fills
 * datasList from the local database on a worker thread, or from a network call when isFromRto() is
 * set. setUpDataToFragment then copies those rows into completeDataList and rebuilds the
 * RecyclerView adapter. The toolbar search filters the adapter, and a barcode scan types its text
 * into that search. Sort choices, drag reordering and the trip button write shared preferences
 * that later loads read back. EventBus events, registered from onCreateView to onDestroyView,
 * trigger reloads and trip button updates; the bulk footer packs the checked rows into a BulkArray
 * before the next screen opens.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.otaliastudios.cameraview.CameraView;
import com.garlafen.dtdc.riderapp.AsynckTasks.CallViaThirdParty;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.TaskListItemAdapter;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.events.DeliveryDetailsChangedEvent;
import com.garlafen.dtdc.riderapp.events.GetTripErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.events.TaskListDataUpdated;
import com.garlafen.dtdc.riderapp.events.TripAlreadyCompletedEvent;
import com.garlafen.dtdc.riderapp.events.TripAlreadyStartedEvent;
import com.garlafen.dtdc.riderapp.events.TripCompletedEvent;
import com.garlafen.dtdc.riderapp.events.TripStartedEvent;
import com.garlafen.dtdc.riderapp.events.TripStatusEvent;
import com.garlafen.dtdc.riderapp.interfaces.RecyclerClickListener;
import com.garlafen.dtdc.riderapp.listeners.OnConsignmentListChangedListener;
import com.garlafen.dtdc.riderapp.listeners.OnStartDragListener;
import com.garlafen.dtdc.riderapp.listeners.RecyclerTouchListener;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.CachedLocation;
import com.garlafen.dtdc.riderapp.models.CnLocation;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.ConsignmentDB;
import com.garlafen.dtdc.riderapp.models.Location;
import com.garlafen.dtdc.riderapp.models.TaskListResponse;
import com.garlafen.dtdc.riderapp.models.TripTaskListResponse;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.activities.TaskMapActivity;
import com.garlafen.dtdc.riderapp.ui.dialogs.ReadingDialog;
import com.garlafen.dtdc.riderapp.utils.BarcodeFallbackHelper;
import com.garlafen.dtdc.riderapp.utils.BulkArrayUtilsKt;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.FirebaseUtils;
import com.garlafen.dtdc.riderapp.utils.ListExtensions;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ScreenLoader;
import com.garlafen.dtdc.riderapp.utils.SimpleItemTouchHelperCallback;
import com.garlafen.dtdc.riderapp.utils.StateMachine;
import com.garlafen.dtdc.riderapp.utils.TwoFactorUtilsKt;
import com.garlafen.dtdc.riderapp.utils.camera.BarcodeCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Implements three callbacks. SearchView query changes filter the adapter,
 * OnConsignmentListChangedListener receives the new order after a drag, and OnStartDragListener
 * swaps the footers when a drag begins. The host is expected to be a RiderActivity: onAttach casts
 * the context to it, and it is then used for loaders, shared preferences, analytics and fragment
 * switches.
 */
public class TaskListItemFragment extends RiderFragment implements SearchView.OnQueryTextListener, OnConsignmentListChangedListener, OnStartDragListener {
    @BindView(R.id.rv_task_list_item)
    RecyclerView rvTaskList;
    @BindView(R.id.ll_task_list_item_header)
    RelativeLayout llTaskListItemHeader;
    @BindView(R.id.tv_task_list_item_header_counts)
    TextView tvTaskListItemHeaderCounts;
    @BindView(R.id.v_task_list_item_header_divider)
    View vTaskListItemHeaderDivider;
    /**
     * Bulk footer holding the delivered, undelivered and undelivered-retained buttons. It is
     * visible only in bulk mode, and its visibility is one of the states onBackPressed checks to
     * decide what a back press undoes.
     */
    @BindView(R.id.ll_bulk_delivery_footer)
    LinearLayout llBulkDeliveryFooter;
    @BindView(R.id.tv_footer_delivered)
    TextView tvFooterDelivered;
    @BindView(R.id.tv_footer_undelivered)
    TextView tvFooterUndelivered;
    @BindView(R.id.tv_footer_undelivered_retained)
    TextView tvFooterUndeliveredRetained;
    @BindView(R.id.tv_task_list_item_header_title)
    TextView tvTaskListItemHeaderTitle;
    @BindView(R.id.btn_task_list)
    Button btnTaskList;
    @BindView(R.id.iv_toolbar_sort)
    ImageView ivToolbarSort;
    @BindView(R.id.tv_task_list_item_empty_view)
    TextView emptyTextView;
    @BindView(R.id.btn_start_trip)
    Button btnTripStart;
    @BindView(R.id.task_list_item_parent)
    RelativeLayout taskListParent;
    /**
     * Done/cancel footer shown while rows are dragged into a custom order. onStartDrag shows it
     * and switchBackFromSorting hides it.
     */
    @BindView(R.id.ll_task_list_item_footer_main)
    LinearLayout llTaskListItemFooterMain;
    @BindView(R.id.ll_task_list_item_footer_cancel)
    LinearLayout llTaskListItemFooterCancel;
    @BindView(R.id.tv_task_list_item_footer_cancel)
    TextView tvTaskListItemFooterCancel;
    @BindView(R.id.tv_task_list_item_footer_done)
    TextView tvTaskListItemFooterDone;
    @BindView(R.id.ll_task_list_item_footer_done)
    LinearLayout llTaskListItemFooterDone;
    /**
     * Flash toggle image handed to BarcodeFallbackHelper in onViewCreated.
     */
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.iv_flash)
    ImageView flashImage;
    /**
     * Reused scratch buffer for debug log lines. Each use appends, logs and then sets the length
     * back to zero, so no text carries over into the next line.
     */
    StringBuffer logStringBuffer = new StringBuffer();
    /**
     * Buffer that builds the SQL where/order text passed to getAllConsignments. Only the loader
     * thread touches it, and it is cleared before and after each query so a leftover clause is
     * never prefixed to the next one.
     */
    StringBuffer whereClause = new StringBuffer();
    /**
     * Camera view shared by FirebaseUtils and BarcodeFallbackHelper; it is looked up with
     * findViewById in onViewCreated rather than bound.
     */
    CameraView barcodeView;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.zxing_camera_view)
    DecoratedBarcodeView zxingScanner;
    View viewFinder;
    /**
     * Number shown in the header. setCount sets it to the list size in normal mode, or to the
     * number of checked rows in bulk mode.
     */
    public int count = 0;
    /**
     * Snapshot of the rows last shown; the bulk footer, phone lookup, map lookup and map
     * navigation icon all read it. completeDataListString holds each distinct reference number in
     * first-seen order. setCount maps a reference back to a row by its index in that list, so the
     * two lists line up only while every reference in completeDataList is distinct.
     */
    ArrayList<Consignment> completeDataList = new ArrayList<>();
    ArrayList<String> completeDataListString = new ArrayList<>();
    /**
     * Rows produced by the latest load. The loader thread assigns a new list here, and the
     * UI-thread runnable it posts then reads it, as do the network success handlers.
     */
    ArrayList<Consignment> datasList;
    private RiderApplication application;
    private SearchView searchView;
    private ImageView ivToolbarSearchByScan;
    private LinearLayout ivToolbarBack;
    private RiderActivity activity;
    private String mTitle;
    private Unbinder unbinder;
    private DBHelper dbHelper;
    private List<String> phoneNumberList;
    /**
     * Row whose numbers getSelectedItemPhoneNumber last collected. checkCallPermission reads its
     * masking flag, so the lookup must run before the call step.
     */
    private Consignment clickedConsignment;
    private String toolbarTitle;
    private TextView tvToolbarTitle;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;
    /**
     * Order reported by the adapter after a drag, plus whether it has changed. The done button
     * persists the order only when both are set; cancel, back and done all clear the flag.
     */
    private List<Consignment> customSortedConsignments = null;
    private boolean hasCustomOrderChanged = false;
    /**
     * Holds pending_default_sort, pending_priority_sort or pending_custom_sort. onViewCreated
     * reads it from the pending_current_sort preference. It selects both the SQL ORDER BY in
     * loadDataFromDB and whether drag handling is attached.
     */
    private String currentSorting = "pending_default_sort";
    /**
     * REQUEST_CALL permission code
     */
    private static final int REQUEST_CALL = 1100;
    private boolean isCodPresent = false;
    /**
     * One-shot flag for the in-place refresh path of loadDataFromDB. Sort changes and the cancel
     * button set it false before calling loadDataFromDB(false), and that refresh sets it back to
     * true once it has run.
     */
    private volatile boolean isViewCreatedCalled = true;
    private TaskListItemAdapter taskListItemAdapter;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Request code for the camera permission; onRequestPermissionsResult handles only this code
     * itself.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    /**
     * True while the list is in multi-select bulk mode. It changes how setCount counts and what
     * switchBackFromSorting restores.
     */
    private boolean isBulk;
    /**
     * Set while the trip status fetch owns the loader. Every removeLoader call guarded by this
     * flag then leaves the spinner up until getTripStatus clears it.
     */
    private boolean isLoaderShowing = false;
    /**
     * Whether the barcode scanner should be running. onPause stops it and onResume restarts it, so
     * the camera follows the fragment's lifecycle without losing a scan in progress.
     */
    private boolean scanning = false;
    private static final String TAG = "TaskListItemFragment";
    /**
     * Reference number passed in the actionNotification argument. After each load the matching row
     * is scrolled to and briefly highlighted.
     */
    private String flashGivenConsignmentNumber = "";
    private BarcodeFallbackHelper barcodeFallbackHelper;

    public TaskListItemFragment() {
        // Required empty public constructor
    }

    public static TaskListItemFragment newInstance() {
        return new TaskListItemFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                this.activity = (RiderActivity) context;
            }
            // The loader shown at attach time is removed by onViewCreated, onResume or a finished
            // load, unless the trip fetch has claimed it through isLoaderShowing.
            RiderUtils.showLoader(activity);
            this.application = (RiderApplication) activity.getApplication();
            // mTitle selects the pending branch in every title comparison in this class, including
            // the switch in loadDataFromDB; bulk mode starts off.
            mTitle = "Pending Tasks";
            toolbarTitle = getResources().getString(R.string.pending_task_title);
            isBulk = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.activity_task_list_item, container, false);
        try {
            ButterKnife.bind(this, rootView);
            setHasOptionsMenu(true);
            // Registration is checked first so a recreated view does not register twice;
            // onDestroyView unregisters.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);

            FirebaseCrashlyticsManager.recordAppFlow(FirebaseCrashlyticsManager.CrashlyticsAppFlow.DELIVERY.getValue());

            Log.d(TAG, "onViewCreated: "+getLifecycleActivity().getClass().getSimpleName());

            // Keeps the Unbinder from this bind so onDestroyView can release the view references.
            unbinder = ButterKnife.bind(this, view);
            barcodeView = (CameraView) view.findViewById(R.id.barcode_scanner);
            viewFinder = view.findViewById(R.id.view_finder);

            // Set up the firebase utils that can then be passed into both barcode scanners
            FirebaseUtils firebaseUtils = new FirebaseUtils(this, barcodeView, viewFinder);

            // The fallback helper receives the zxing view, the FirebaseUtils and the camera view
            // here; loadScanner, onResume and onPause later act only through startScanner and
            // stopScanner on it, so this setup must come first.
            barcodeFallbackHelper = new BarcodeFallbackHelper(flashImage);
            barcodeFallbackHelper.setUpScanners(zxingScanner, firebaseUtils, barcodeView);

            // Toolbar setup needs application and activity from onAttach and the bound toolbar
            // view, so it runs after binding.
            initializeToolbar(toolbarTitle);

            dbHelper = RiderApplication.getDbHelper();
            // The saved sort choice is read before the first load, so the first SQL query already
            // uses it.
            currentSorting = RiderUtils.getSharedPrefs(activity).getString("pending_current_sort", "pending_default_sort");
            // Resets the self-payment flag that showConfirmationPopup may have set during an
            // earlier bulk delivery.
            RiderUtils.getSharedPrefEditor(activity).putBoolean("payment_is_self", false).apply();

            Bundle bundle = this.getArguments();
            if (bundle != null) {
                if (bundle.getString("actionNotification") != null) {
                    flashGivenConsignmentNumber = bundle.getString("actionNotification");
                }
            }

            // Trip controls apply only under show_retail_options. In that case getTripStatus asks
            // the server for the trip and later rewrites the trip flags and the button.
            if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("show_retail_options", false)) {
                btnTripStart.setVisibility(View.VISIBLE);
                new getTripStatus().execute();
            } else {
                btnTripStart.setVisibility(View.GONE);
            }
            // Button state from cached flags, before any server reply. With no assigned trip it is
            // a disabled start button. With trip_status started it is a disabled end button and
            // is_trip_started is recorded. If not started but end-trip is enabled and
            // is_trip_ended is false, it becomes an enabled end button. Any other mix keeps the
            // layout's default state.
            if (!RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("is_trip_assigned", false)) {
                btnTripStart.setEnabled(false);
                btnTripStart.setBackgroundColor(getResources().getColor(R.color.TextTertiaryDark));
                btnTripStart.setText(getResources().getString(R.string.trip_start_btn));
            } else {
                if (RiderUtils.getSharedPrefs(activity).getString("trip_status", "").equalsIgnoreCase("started")) {
                    btnTripStart.setEnabled(false);
                    btnTripStart.setBackgroundColor(getResources().getColor(R.color.TextTertiaryDark));
                    btnTripStart.setText(getResources().getString(R.string.trip_end_btn));
                    RiderUtils.getSharedPrefEditor(activity).putBoolean("is_trip_started", true).apply();
                }
                if (RiderUtils.getSharedPrefs(activity).getBoolean("is_trip_started", false)) {
                    btnTripStart.setEnabled(false);
                    btnTripStart.setBackgroundColor(getResources().getColor(R.color.TextTertiaryDark));
                    btnTripStart.setText(getResources().getString(R.string.trip_end_btn));
                } else {
                    if (RiderUtils.getSharedPrefs(activity).getBoolean("is_end_trip_enabled", false)) {
                        if (!RiderUtils.getSharedPrefs(activity).getBoolean("is_trip_ended", true)) {
                            btnTripStart.setText(getResources().getString(R.string.trip_end_btn));
                            btnTripStart.setEnabled(true);
                            btnTripStart.setBackground(getResources().getDrawable(R.drawable.ripple));
                        }
                    }
                }
            }
            // AsyncTask.execute runs onPreExecute at once on this thread, so if getTripStatus
            // claimed the loader there, it is left for that task to remove.
            if (!isLoaderShowing) {
                RiderUtils.removeLoader(activity);
            }
            // true makes the loaded rows go through setUpDataToFragment, which builds a fresh
            // adapter.
            loadDataFromDB(true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Utility function to setup toolbar
     *
     * @param title title to be set
     */
    private void initializeToolbar(String title) {
        try {
            tvToolbarTitle = (TextView) toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            ivToolbarBack = (LinearLayout) toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);
            searchView = (SearchView) toolbar.findViewById(R.id.iv_toolbar_search);
            ImageView mapNavigationImage = toolbar.findViewById(R.id.iv_map_navigation);
            ivToolbarSearchByScan = (ImageView) toolbar.findViewById(R.id.iv_toolbar_search_by_scan);

            // The delivery menu is inflated only outside the isFromRto flow. Under
            // show_retail_options items 0 and 1 are retitled by position, so their order in the
            // menu XML decides which get the successful and failed titles.
            if (!application.isFromRto()) {
                toolbar.inflateMenu(R.menu.delivery_menu);
                if (RiderUtils.getSharedPrefs(activity).getBoolean("show_retail_options", false)) {
                    toolbar.getMenu().getItem(0).setTitle(getResources().getString(R.string.successful_tasks));
                    toolbar.getMenu().getItem(1).setTitle(getResources().getString(R.string.failed_tasks));
                }
                // Route optimization shows both the menu item, tinted white, and the map
                // navigation icon, or hides both.
                if (RiderUtils.getSharedPrefs(activity).getBoolean("SHARED_PREF_SHOW_ROUTE_OPTIMIZATION", false)) {
                    Drawable optimizeRouteIcon = DrawableCompat.wrap(toolbar.getMenu().findItem(R.id.menu_item_optimize_route).getIcon());
                    DrawableCompat.setTint(optimizeRouteIcon, ContextCompat.getColor(activity, R.color.white));
                    toolbar.getMenu().findItem(R.id.menu_item_optimize_route).setIcon(optimizeRouteIcon);
                    toolbar.getMenu().findItem(R.id.menu_item_optimize_route).setVisible(true);
                    mapNavigationImage.setVisibility(View.VISIBLE);
                } else {
                    toolbar.getMenu().findItem(R.id.menu_item_optimize_route).setVisible(false);
                    mapNavigationImage.setVisibility(View.GONE);
                }

                toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The delivered and undelivered lists are opened with ADD, so this
                        // fragment stays beneath them, and each opening is logged as an analytics
                        // event.
                        switch (item.getItemId()) {
                            case R.id.menu_item_optimize_route:
                                new OptimizeRoutes().execute();
                                return true;
                            case R.id.menu_item_delivered_tasks:
                                activity.switchFragment(activity.getSupportFragmentManager(), DeliveredFragment.newInstance(), getResources().getString(R.string.delivered_fragment_tag), "ADD");
                                pushDeliveredTaskOpenedEvent();
                                return true;
                            case R.id.menu_item_undelivered_tasks:
                                activity.switchFragment(activity.getSupportFragmentManager(), UndeliveredFragment.newInstance(), getResources().getString(R.string.undelivered_fragment_tag), "ADD");
                                pushUndeliveredTaskOpenedEvent();
                                return true;
                            default:
                                return true;

                        }
                    }
                });
            }

            tvToolbarTitle.setText(title);
            searchView.setVisibility(View.VISIBLE);

            // Expanding the search swaps the title for the scan and back buttons; the back button
            // below restores them.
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
            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs the same back chain as a system back press, so the first matching state
                    // (scanner, open search, drag footer, bulk footer) is undone, or the fragment
                    // closes.
                    onBackPressed();
                    tvToolbarTitle.setVisibility(View.VISIBLE);
                    ivToolbarSearchByScan.setVisibility(View.GONE);
                }
            });
            // Opens the map with every row that has a location.
            // ListExtensions.extractAllCnWithLocation does the filtering, and an empty result
            // shows a toast instead of opening the map.
            mapNavigationImage.setOnClickListener(view -> {
                        final ArrayList<CnLocation> list = ListExtensions.extractAllCnWithLocation(completeDataList);
                        if (list.size() == 0) {
                            showToast("There is no task with location mapped");
                            return;
                        }
                        Intent intent = new Intent(requireActivity(), TaskMapActivity.class);
                        intent.putExtra("mode", "all_task_mode");
                        intent.putParcelableArrayListExtra("list", list);
                        startActivity(intent);
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Undelivered Task list viewed
     */
    private void pushUndeliveredTaskOpenedEvent() {
        // Logs the opening of the undelivered list through the host activity's eventLog; nothing
        // is logged while detached.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("undeliveredTask_opened", "undelivered_task_list_opened");
            if (getLifecycleActivity() != null) {
                ((RiderActivity) getLifecycleActivity()).eventLog("undeliveredTask_opened", bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Delivered Task list viewed
     */
    private void pushDeliveredTaskOpenedEvent() {
        // Counterpart of pushUndeliveredTaskOpenedEvent, called when the delivered list is opened
        // from the menu.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("deliveredTask_opened", "undelivered_task_list_opened");
            if (getLifecycleActivity() != null) {
                ((RiderActivity) getLifecycleActivity()).eventLog("deliveredTask_opened", bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * get customer list data and setting resources
     */
    public void setUpDataToFragment() {
        // Must run on the UI thread with datasList already loaded. It rebuilds completeDataList
        // and the distinct reference list, then recreates the adapter.
        try {
            completeDataList.clear();
            completeDataListString.clear();
            completeDataList.addAll(datasList);
            for (Consignment d : completeDataList) {
                // A repeated reference keeps only its first position, so this list can be shorter
                // than completeDataList.
                if (!completeDataListString.contains(d.getReference_number())) {
                    completeDataListString.add(d.getReference_number());
                }
            }
            // The bulk delivery button is offered only for the pending list, and is hidden when
            // hide_bulk_delivery or show_retail_options is set.
            if (mTitle != null && mTitle.equalsIgnoreCase("Pending Tasks") && !RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("hide_bulk_delivery", false) && !RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("show_retail_options", false)) {
                btnTaskList.setVisibility(View.VISIBLE);
            } else {
                btnTaskList.setVisibility(View.GONE);
            }
            setUpRecyclerView(datasList, false);
            // Bulk mode and search need at least two rows: with 0 or 1 rows the button is disabled
            // and the search hidden, with 2 or more both are available.
            if (datasList.size() > 0 && datasList.size() != 1) {
                btnTaskList.setEnabled(true);
                searchView.setVisibility(View.VISIBLE);
            } else {
                btnTaskList.setEnabled(false);
                searchView.setVisibility(View.GONE);
            }
            btnTaskList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchToBulkDeliveryMode();
                }
            });
            // When an assigned trip has no pending rows left, the button is enabled and the flags
            // are set so that onViewCreated's end-trip branch applies the next time the view is
            // built.
            if (datasList.size() == 0 && RiderUtils.getSharedPrefs(activity).getBoolean("is_trip_assigned", false)) {
                btnTripStart.setBackground(getResources().getDrawable(R.drawable.ripple));
                btnTripStart.setEnabled(true);
                RiderUtils.getSharedPrefEditor(activity).putBoolean("is_trip_started", false).apply();
                RiderUtils.getSharedPrefEditor(activity).putBoolean("is_end_trip_enabled", true).apply();
            }
            int selectedCount = datasList.size();
            String errmsg = getString(R.string.selected_data_loss_msg);
            btnTripStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is chosen by comparing the button's current text with the start
                    // label, so whichever label was set last decides whether this click starts or
                    // ends the trip.
                    if (btnTripStart.getText().equals(getString(R.string.trip_start_btn))) {
                        ReadingDialog.newInstance(getResources().getString(R.string.trip_start_btn)).show(getChildFragmentManager());
                    } else {
                        ReadingDialog.newInstance(getResources().getString(R.string.trip_end_btn)).show(getChildFragmentManager());
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    /**
     * Any change to delivery details triggers a full reload and adapter rebuild. With EventBus's
     * default posting mode this handler runs on the poster's thread; the database read itself
     * happens on loadDataFromDB's own thread.
     */
    @Subscribe
    public void onDeliveryDetailsChanged(DeliveryDetailsChangedEvent changedEvent) {
        loadDataFromDB(true);
    }

    /**
     * Passing data to recyclerview
     *
     * @param datas data which need to be set
     */
    private void setUpRecyclerView(final ArrayList<Consignment> datas, Boolean editable) {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // setCount counts completeDataList, not the datas argument, so callers fill
                    // completeDataList first; both callers here do.
                    setCount(completeDataList);
                }
            });

            ivToolbarSort.setVisibility(View.VISIBLE);
            tvTaskListItemHeaderTitle.setText(getString(R.string.task_list_header_pending_title));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // A new adapter is created on every call, given the current sort mode and this fragment as
        // its drag and list-change listener.
        this.taskListItemAdapter = new TaskListItemAdapter(this, activity, mTitle, datas, editable, this, this, rvTaskList, currentSorting);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTaskList.setLayoutManager(layoutManager);
        // Drag support is attached only for the pending list in custom sort; showSortPopup
        // attaches or detaches it when the mode changes later.
        if (mTitle.equalsIgnoreCase("Pending Tasks")) {
            if (currentSorting.equals("pending_custom_sort")) {
                ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(taskListItemAdapter);
                mItemTouchHelper = new ItemTouchHelper(callback);
                mItemTouchHelper.attachToRecyclerView(rvTaskList);
            }
        }
        rvTaskList.setAdapter(taskListItemAdapter);
        // Both callbacks are empty, so this touch listener starts no action of its own.
        rvTaskList.addOnItemTouchListener(new RecyclerTouchListener(activity, rvTaskList, new RecyclerClickListener() {
            @Override
            public void onClick(View view, int position) {
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }

    /**
     * Opens TaskMapActivity for one row. A missing latitude or longitude falls back to the cached
     * GPS position, and is_default is true only when both were missing. task_no is 1-based:
     * position 0 is sent as 1. Request code 101 routes the result to onActivityResult.
     */
    public void openModifyLocationActivity(Consignment consignment, int position) {
        Log.d(TAG, "openModifyLocationActivity: " + consignment.toString());
        CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(activity);
        boolean isDefault = consignment.getLocation().getLat() == null && consignment.getLocation().getLng() == null;
        Intent intent = new Intent(requireActivity(), TaskMapActivity.class);
        intent.putExtra("lat", consignment.getLocation().getLat() == null ? cachedLocation.getLat() : consignment.getLocation().getLat());
        intent.putExtra("lng", consignment.getLocation().getLng() == null ? cachedLocation.getLng() : consignment.getLocation().getLng());
        intent.putExtra("task_id", consignment.getTask_id());
        intent.putExtra("is_default", isDefault);
        intent.putExtra("address", ListExtensions.getGeoCodedAddress(consignment));
        intent.putExtra("ref_number", consignment.getReference_number());
        intent.putExtra("task_no", position + 1);

        startActivityForResult(intent, 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from TaskMapActivity reruns route optimization, which reloads the list from
        // the server's reply.
        if (requestCode == 101) {//For result returned from TaskMapActivity
            if (resultCode == Activity.RESULT_OK) {
                new OptimizeRoutes().execute();
            }
        }
    }

    /**
     * Collects the non-empty phone and alternate phone of the row with this reference, matched
     * ignoring case. Example: phone set and alternate empty gives one number.
     */
    public void getSelectedItemPhoneNumber(String ref_number) {
        phoneNumberList = new ArrayList<>();
        for (Consignment consignment : completeDataList) {
            if (consignment.getReference_number().equalsIgnoreCase(ref_number)) {
                clickedConsignment = consignment;
                if (consignment.getLocation() != null) {
                    if (consignment.getLocation().getPhone() != null && !consignment.getLocation().getPhone().equals("")) {
                        phoneNumberList.add(consignment.getLocation().getPhone());
                    }
                    if (consignment.getLocation().getAlternate_phone() != null && !consignment.getLocation().getAlternate_phone().equals("")) {
                        phoneNumberList.add(consignment.getLocation().getAlternate_phone());
                    }
                }
            }
        }
        // Parsed as (numbers found) or (allow_number_masking on), so with masking enabled the call
        // step runs even with no number; otherwise an empty list shows the phone toast.
        if (phoneNumberList != null && !phoneNumberList.isEmpty() || RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("allow_number_masking", false)) {
            checkCallPermission();
        } else {
            showToast(R.string.phone_toast);
        }
    }

    /**
     * Builds a fresh Location holding only the non-empty address and coordinate fields of the
     * matching row. If several rows match, later ones overwrite earlier fields; with no match an
     * empty Location is shown.
     */
    public void getSelectedItemLocation(String ref_number) {
        Location maps_location = new Location();
        for (Consignment consignment : completeDataList) {
            if (consignment.getReference_number().equalsIgnoreCase(ref_number)) {
                if (consignment.getLocation() != null) {
                    if (consignment.getLocation().getAddress_line_1() != null && !consignment.getLocation().getAddress_line_1().equals("")) {
                        maps_location.setAddress_line_1(consignment.getLocation().getAddress_line_1());
                    }
                    if (consignment.getLocation().getAddress_line_2() != null && !consignment.getLocation().getAddress_line_2().equals("")) {
                        maps_location.setAddress_line_2(consignment.getLocation().getAddress_line_2());
                    }
                    if (consignment.getLocation().getCountry() != null && !consignment.getLocation().getCountry().equals("")) {
                        maps_location.setCountry(consignment.getLocation().getCountry());
                    }
                    if (consignment.getLocation().getCity() != null && !consignment.getLocation().getCity().equals("")) {
                        maps_location.setCity(consignment.getLocation().getCity());
                    }
                    if (consignment.getLocation().getPincode() != null && !consignment.getLocation().getPincode().equals("")) {
                        maps_location.setPincode(consignment.getLocation().getPincode());
                    }
                    if (consignment.getLocation().getLat() != null && !consignment.getLocation().getLat().equals("")) {
                        maps_location.setLat(consignment.getLocation().getLat());
                    }
                    if (consignment.getLocation().getLng() != null && !consignment.getLocation().getLng().equals("")) {
                        maps_location.setLng(consignment.getLocation().getLng());
                    }
                }
            }
        }
        onMapClick(maps_location);
    }

    public void checkCallPermission() {
        try {
            String[] permissionString = new String[]{Manifest.permission.CALL_PHONE};
            // Without CALL_PHONE this only requests it. That request code goes to super in
            // onRequestPermissionsResult, so granting it does not place a call from here.
            if (ContextCompat.checkSelfPermission(activity, permissionString[0]) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissionString, REQUEST_CALL);
            } else if (phoneNumberList.size() > 1) {
                if (clickedConsignment.isAllow_number_masking()) {
                    if (RiderUtils.isNetworkConnected(RiderApplication.context)) {
                        new CallViaThirdParty(clickedConsignment.getReference_number(), activity).execute();
                    } else {
                        RiderUtils.call(activity, RiderUtils.getSharedPrefs(RiderApplication.context).getString("static_bridge_number", ""));
                    }
                } else {
                    RiderUtils.showCallDialog(activity, phoneNumberList);
                }
            } else {
                if (clickedConsignment.isAllow_number_masking()) {
                    if (RiderUtils.isNetworkConnected(RiderApplication.context)) {
                        new CallViaThirdParty(clickedConsignment.getReference_number(), activity).execute();
                    } else {
                        RiderUtils.call(activity, RiderUtils.getSharedPrefs(RiderApplication.context).getString("static_bridge_number", ""));
                    }
                } else {
                    if (phoneNumberList.size() == 1) {
                        RiderUtils.call(activity, phoneNumberList.get(0));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loader is cleared unless the trip fetch owns it. A scan interrupted by onPause
        // resumes here because scanning stays true.
        if (!isLoaderShowing) {
            RiderUtils.removeLoader(activity);
        }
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
     * fetching data from DB and setting in view
     */
    private void loadDataFromDB(final boolean setupRecyclerView) {
        try {
            // Returns early when detached, since every later step needs the activity.
            if (getLifecycleActivity() == null) {
                return;
            }
            // Redraws the current adapter at once, so the previous rows stay shown while the new
            // ones load.
            if (taskListItemAdapter != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "loadDataFromDB: notifyDataSetChanged");
                        taskListItemAdapter.notifyDataSetChanged();
                    }
                });
            }

            // The isFromRto flow loads from the network instead. The reply arrives in
            // onRetrofitSuccess under RTO_NETWORK_TAG, which keeps incomplete rows and calls
            // setUpDataToFragment.
            if (application.isFromRto()) {
                RiderUtils.showLoader(activity);
                RetrofitNetworkCalls.makeRetrofitCall(activity, RiderApplication.riderService.getRtoTaskList(HeaderGenerator.createHeaderMap(activity), RiderUtils.getSharedPrefs(activity).getString("USER_LOGIN_RIDER_ID", "")), "RTO_NETWORK_TAG", null, null);
            } else {
                // The database query runs on a plain worker thread; only the view work is posted
                // back with runOnUiThread. datasList is replaced with a new list at the start of
                // each run.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        DBHelper dbHelper = RiderApplication.getDbHelper();
                        ArrayList<ConsignmentDB> list = new ArrayList<ConsignmentDB>();
                        datasList = new ArrayList<>();
                        logStringBuffer.append("Current sorting is: ").append(currentSorting);
                        Log.d("hello", logStringBuffer.toString());
                        logStringBuffer.setLength(0);
                        // mTitle picks the status filter. Delivered and Undelivered are sorted
                        // newest completion first, with rows that have no time placed last.
                        // Pending order comes from the SQL ORDER BY for the current sort mode.
                        switch (mTitle) {
                            case "Delivered":
                                whereClause.setLength(0);
                                //query database for consignments with status success
                                whereClause.append("where ");
                                whereClause.append("status").append(" =  '").append("success").append("'");
                                list = dbHelper.getAllConsignments(whereClause.toString());
                                whereClause.setLength(0);
                                for (int i = 0; i < list.size(); i++) {
                                    ConsignmentDB consignmentDB = list.get(i);
                                    Consignment consignment = RiderUtils.convertMetadataToTaskListDataObject(consignmentDB.getMetaData());
                                    consignment.setReference_number(consignmentDB.getReferenceNumber());
                                    // Duplicates are skipped with List.contains, so this relies on
                                    // Consignment's equals.
                                    if (!datasList.contains(consignment)) {
                                        datasList.add(consignment);
                                    }
                                }
                                // Example: completion times 5, null and 9 sort to 9, 5, null.
                                Collections.sort(datasList, new Comparator<Consignment>() {
                                    @Override
                                    public int compare(Consignment consignment1, Consignment consignment2) {
                                        Long time1 = consignment1.getCompletion_time();
                                        Long time2 = consignment2.getCompletion_time();
                                        if (time1 == null || time2 == null) {
                                            return time1 == null ? (time2 == null ? 0 : 1) : -1;
                                        }
                                        return time2.compareTo(time1);
                                    }
                                });
                                break;
                            case "Undelivered":
                                whereClause.setLength(0);
                                //query database for consignments with status failed
                                whereClause.append("where ");
                                whereClause.append("status").append(" =  '").append("failed").append("'");
                                list = dbHelper.getAllConsignments(whereClause.toString());
                                whereClause.setLength(0);
                                for (int i = 0; i < list.size(); i++) {
                                    ConsignmentDB consignmentDB = list.get(i);
                                    Consignment consignment = RiderUtils.convertMetadataToTaskListDataObject(consignmentDB.getMetaData());
                                    consignment.setReference_number(consignmentDB.getReferenceNumber());
                                    if (!datasList.contains(consignment)) {
                                        datasList.add(consignment);
                                    }
                                }

                                Collections.sort(datasList, new Comparator<Consignment>() {
                                    @Override
                                    public int compare(Consignment consignment1, Consignment consignment2) {
                                        Long time1 = consignment1.getCompletion_time();
                                        Long time2 = consignment2.getCompletion_time();
                                        if (time1 == null || time2 == null) {
                                            return time1 == null ? (time2 == null ? 0 : 1) : -1;
                                        }
                                        return time2.compareTo(time1);
                                    }
                                });

                                break;
                            case "Pending Tasks":
                                whereClause.setLength(0);
                                // ORDER BY per mode: default uses default_pos descending with ties
                                // broken by selection_time ascending; priority uses
                                // priority_sort_pos ascending; custom uses self_sort_pos
                                // ascending; any other value uses default_pos ascending.
                                switch (currentSorting) {
                                    case "pending_default_sort":
                                        whereClause.append("where ").append("status").append(" =  '").append("incomplete").append("'")
                                                .append(" ORDER BY ").append("default_pos").append(" DESC ")
                                                .append(", ").append("selection_time").append(" ASC ");
                                        list = dbHelper.getAllConsignments(whereClause.toString());
                                        whereClause.setLength(0);
                                        break;
                                    case "pending_priority_sort":
                                        whereClause.append("where ").append("status").append(" =  '").append("incomplete").append("'")
                                                .append(" ORDER BY ").append("priority_sort_pos").append(" ASC ");
                                        list = dbHelper.getAllConsignments(whereClause.toString());
                                        whereClause.setLength(0);
                                        break;

                                    case "pending_custom_sort":
                                        whereClause.append("where ").append("status").append(" =  '").append("incomplete").append("'")
                                                .append("  ORDER BY ").append("self_sort_pos").append(" ASC ");
                                        list = dbHelper.getAllConsignments(whereClause.toString());
                                        whereClause.setLength(0);
                                        break;
                                    default:
                                        //load from default_pos
                                        whereClause.append("where ").append("status").append(" =  '").append("incomplete").append("'")
                                                .append(" ORDER BY ").append("default_pos").append(" ASC ");
                                        list = dbHelper.getAllConsignments(whereClause.toString());
                                        whereClause.setLength(0);
                                        break;
                                }
                                for (int i = 0; i < list.size(); i++) {
                                    ConsignmentDB consignmentDB = list.get(i);
                                    Consignment consignment = RiderUtils.convertMetadataToTaskListDataObject(consignmentDB.getMetaData());
                                    consignment.setReference_number(consignmentDB.getReferenceNumber());
                                    // A pending row with no completion time takes the row's
                                    // creation time instead, so every pending row shown has the
                                    // field set.
                                    if (consignment.getCompletion_time() == null) {
                                        consignment.setCompletion_time(consignmentDB.getCreatedAt());
                                    }
                                    // Rows that fail RiderUtils.validateConsignmentTimeSlot are
                                    // left out of the pending list while staying in the database.
                                    if (RiderUtils.validateConsignmentTimeSlot(consignment)) {
                                        if (!datasList.contains(consignment)) {
                                            datasList.add(consignment);
                                        }
                                    }
                                }

                                break;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // true rebuilds the adapter via setUpDataToFragment and wires
                                    // the sort icon. false with isViewCreatedCalled cleared
                                    // refreshes the existing adapter in place and re-arms the
                                    // flag. false with the flag already true changes nothing on
                                    // screen beyond the highlight below.
                                    if (setupRecyclerView) {
                                        // A rebuilt list starts with the drag footer hidden.
                                        llTaskListItemFooterMain.setVisibility(View.GONE);
                                        setUpDataToFragment();
                                        if (mTitle.equalsIgnoreCase("Pending Tasks")) {

                                            ivToolbarSort.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    showSortPopup();
                                                }
                                            });
                                        }
                                        if (!isLoaderShowing) {
                                            RiderUtils.removeLoader(activity);
                                        }
                                    } else if (!isViewCreatedCalled) {
                                        {
                                            taskListItemAdapter.refreshWithData(datasList, currentSorting);
                                            isViewCreatedCalled = true;
                                            setCount(datasList);
                                            if (!isLoaderShowing) {
                                                RiderUtils.removeLoader(activity);
                                            }
                                        }
                                    }

                                    Log.e(TAG, "View was NOT null " + flashGivenConsignmentNumber);
                                    // Highlights the first row whose reference equals
                                    // flashGivenConsignmentNumber. scrollToPosition only requests
                                    // the scroll, so the row view is looked up in a posted
                                    // runnable after layout. It is tinted and set back to white
                                    // 2000 ms later; a view still missing is only logged.
                                    for (int i = 0; i < datasList.size(); i++) {
                                        if (TextUtils.equals(datasList.get(i).getReference_number(), flashGivenConsignmentNumber)) {
                                            rvTaskList.scrollToPosition(i);
                                            int position = i;
                                            rvTaskList.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    View v = rvTaskList.getLayoutManager().findViewByPosition(position);
                                                    if (v != null) {
                                                        v.setBackgroundColor(Color.parseColor("#FFFFD0D0"));
                                                        Log.e(TAG, "View was NOT null");
                                                        v.postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                v.setBackgroundColor(Color.WHITE);
                                                            }
                                                        }, 2000);
                                                    } else {
                                                        Log.e(TAG, "View was null");
                                                    }
                                                }
                                            });

                                            break;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                                }
                            }
                        });
                    }
                });
                thread.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onDestroyView() {
        try {
            // Releases the bound views and stops event delivery before the view is torn down, so
            // later events no longer reach this fragment.
            if (unbinder != null)
                unbinder.unbind();
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroyView();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        try {
            pushPendingTaskSearchEvent(query);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // Returning false leaves the SearchView's own submit handling in place; the filtering
        // itself runs in onQueryTextChange.
        return false;
    }

    /**
     * Pending task search event
     */
    private void pushPendingTaskSearchEvent(String query) throws Exception {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("pendingTask_search", query);
            if (getLifecycleActivity() != null) {
                ((RiderActivity) getLifecycleActivity()).eventLog("pendingTask_search", bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        try {
            // Filters on every change. An empty query resets the filter and hides the empty view;
            // otherwise the empty view shows only when the filter leaves zero items. Returning
            // true marks the change as handled.
            if (taskListItemAdapter != null) {
                if (TextUtils.isEmpty(newText)) {
                    taskListItemAdapter.filter("");
                    emptyTextView.setVisibility(View.GONE);
                } else {
                    taskListItemAdapter.filter(newText);
                    if (taskListItemAdapter.getItemCount() == 0) {
                        emptyTextView.setVisibility(View.VISIBLE);
                    } else {
                        emptyTextView.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return true;
    }

    @Override
    public String onBackPressed() {
        try {
            // Back undoes one level per call, checked in this order: active scanner, expanded
            // search, drag footer, bulk footer. Each of these returns the fragment tag.
            if (barcodeFallbackHelper.isScanning()) {
                barcodeFallbackHelper.stopScanner();
                scanning = false;
                emptyTextView.setVisibility(View.GONE);
                return getString(R.string.fragment_task_list_item_tag);
            }
            if (!searchView.isIconified()) {
                Log.d("search view", "expanded");
                searchView.setQuery("", false);
                searchView.setIconified(true);
                emptyTextView.setVisibility(View.GONE);
                return getString(R.string.fragment_task_list_item_tag);
            }

            // Leaving the drag footer discards the new order: the flag is cleared and drag mode is
            // switched off without writing anything to the database.
            if (llTaskListItemFooterMain.getVisibility() == View.VISIBLE && this.mTitle.equalsIgnoreCase("Pending Tasks")) {
                switchBackFromSorting();
                hasCustomOrderChanged = false;
                TaskListItemAdapter.isInDragDropMode = false;
                return getString(R.string.fragment_task_list_item_tag);
            }
            if (llBulkDeliveryFooter.getVisibility() == View.VISIBLE && this.mTitle.equalsIgnoreCase("Pending Tasks")) {
                switchToNormalScreenMode();
                return getString(R.string.fragment_task_list_item_tag);
            } else {
                // Only when no inner state applies and the fragment is visible does it remove
                // itself and hide the host container; this cast needs a MainLandingActivity host.
                // A hidden fragment returns an empty string instead.
                if (isVisible()) {
                    removeSelf((RiderActivity) getLifecycleActivity(), this);

                    ((MainLandingActivity) activity).toggleFragmentContainerOff();
                    return getString(R.string.fragment_task_list_item_tag);
                }
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return "";
    }

    //adding a callback will start the respective barcode scanner
    private BarcodeCallback barcodeCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult barcodeResult) {
            super.barcodeResult(barcodeResult);
            String barcode = barcodeResult.getText();
            // On a decoded barcode the scanner stops and the text goes into the search box, whose
            // onQueryTextChange then filters the list; setIconified(false) keeps the search
            // expanded.
            if (barcode != null) {
                try {
                    barcodeFallbackHelper.stopScanner();
                    scanning = false;
                    searchView.setQuery(barcodeResult.getText(), false);
                    searchView.setIconified(false);
                    Log.d("scanned", barcodeResult.getText());
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

    /**
     * Shows the location through the showLocationOnGoogleMaps extension; getSelectedItemLocation
     * calls this.
     */
    public void onMapClick(Location location) {
        ContextExtentionsKt.showLocationOnGoogleMaps(getContext(),location);

    }

    public synchronized void setCount(ArrayList<Consignment> consignments) {


        // Normal mode: the count is the list size. Bulk mode: each given row's checked flag is
        // first copied onto the completeDataList row with the same reference, then checked rows
        // are counted. Example: 6 rows with 2 checked shows "2 " in the header.
        if (!isBulk) {
            count = consignments.size();
        } else {
            count = 0;
            for (Consignment consignment : consignments) {
                // indexOf gives -1 for a reference missing from completeDataListString, so every
                // row passed here must come from the current list.
                completeDataList.get(completeDataListString.indexOf(consignment.getReference_number())).setTaskIsChecked(consignment.getTaskIsChecked());
            }
            for (Consignment consignment : completeDataList) {
                logStringBuffer.append("data list ref is ").append(consignment.getReference_number()).append(" checked is ").append(consignment.getTaskIsChecked());
                Log.d("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);
                if (consignment.getTaskIsChecked()) {
                    count++;
                    logStringBuffer.append("found a checked task, so count goes to ").append(count);
                    Log.d("hello", logStringBuffer.toString());
                    logStringBuffer.setLength(0);
                }
            }
        }

        String counttext = count + " ";
        tvTaskListItemHeaderCounts.setText(counttext);
    }

    private void checkForCameraPermission() {
        try {
            String[] permissionString = new String[]{Manifest.permission.CAMERA};
            // With CAMERA granted scanning starts at once; otherwise the permission is requested,
            // and onRequestPermissionsResult starts the scanner if the first result is granted. A
            // denial does nothing.
            if (ContextCompat.checkSelfPermission(activity, permissionString[0]) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissionString, REQUEST_CODE_ASK_PERMISSIONS);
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
        // Only the camera request is handled here; any other code, REQUEST_CALL included, goes to
        // the base class.
        if (requestCode != REQUEST_CODE_ASK_PERMISSIONS) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            try {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("hello", "Got the permission");
                    loadScanner();
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    private void loadScanner() {
        try {
            // The keyboard is hidden first, and scanning is set before the scanner starts, so
            // onResume can restart it if the fragment is paused mid-scan.
            RiderUtils.hideSoftKeyboard(activity, taskListParent);
            scanning = true;
            barcodeFallbackHelper.startScanner(barcodeCallback);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void resultFound(String barcode) {
        Log.d("barcode result", barcode);
        // Same handling as barcodeCallback for results that arrive through this override: scanner
        // stopped, text put into the search, search expanded.
        if (barcode != null) {
            barcodeFallbackHelper.stopScanner();
            scanning = false;
            searchView.setQuery(barcode, false);
            searchView.setIconified(false);
            Log.d("scanned", barcode);
        }
    }

    @Override
    public void onConsignmentListChanged(List<Consignment> consignmentList) {
        // Keeps the adapter's new order without writing it; the done button persists it.
        customSortedConsignments = consignmentList;
        hasCustomOrderChanged = true;
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder holder) {
        try {
            Log.d("hello", "Start drag called");
            // A drag hides the bulk button and bulk footer and shows done/cancel, which also puts
            // onBackPressed into its drag-footer branch.
            btnTaskList.setVisibility(View.GONE);
            llBulkDeliveryFooter.setVisibility(View.GONE);
            llTaskListItemFooterMain.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @OnClick({R.id.ll_task_list_item_footer_cancel, R.id.ll_task_list_item_footer_done})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.ll_task_list_item_footer_cancel:
                    // Cancel restores the footers and reloads from the database through the
                    // in-place refresh path, which puts back the stored order.
                    switchBackFromSorting();
                    isViewCreatedCalled = false;
                    loadDataFromDB(false);
                    hasCustomOrderChanged = false;
                    TaskListItemAdapter.isInDragDropMode = false;

                    break;
                case R.id.ll_task_list_item_footer_done:
                    try {
                        // Done writes each row in the dragged order: its checked state is cleared,
                        // and updateConsignment receives status incomplete, the row's JSON, its
                        // index i (0 for the top row) and its priority. The sort mode then becomes
                        // custom and is saved, so later loads order by self_sort_pos. With no
                        // change recorded it only closes the footer.
                        if (customSortedConsignments != null && hasCustomOrderChanged) {
                            for (int i = 0; i < customSortedConsignments.size(); i++) {
                                Consignment consignment = customSortedConsignments.get(i);
                                consignment.setTaskIsChecked(false);
                                JsonObject consignmentObject = RiderUtils.convertToJSONObject(consignment);
                                RiderApplication.getDbHelper().updateConsignment(consignment.getReference_number(),
                                        "incomplete", consignmentObject, null, i, consignment.getPriority(), null);
                            }
                            RiderUtils.getSharedPrefEditor(getLifecycleActivity()).
                                    putString("pending_current_sort", "pending_custom_sort").apply();
                            currentSorting = "pending_custom_sort";
                        }
                        switchBackFromSorting();
                        hasCustomOrderChanged = false;
                        TaskListItemAdapter.isInDragDropMode = false;

                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    public void showSortPopup() {
        final Dialog custom_dialog;
        custom_dialog = new Dialog(activity);
        custom_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        custom_dialog.setCancelable(true);
        custom_dialog.setCanceledOnTouchOutside(true);
        custom_dialog.setContentView(R.layout.sort_popup);
        LinearLayout outer_layout = (LinearLayout) custom_dialog.findViewById(R.id.ll_sort_popup_container);
        final RadioGroup rg_sort_choice = (RadioGroup) custom_dialog.findViewById(R.id.rg_sort_popup);
        RadioButton defaultSort = (RadioButton) custom_dialog.findViewById(R.id.rb_sort_popup_default);
        RadioButton serviceTypeSort = (RadioButton) custom_dialog.findViewById(R.id.rb_sort_popup_service_type);
        RadioButton selfSort = (RadioButton) custom_dialog.findViewById(R.id.rb_sort_popup_self_sort);
        // Self sort is hidden under show_retail_options; the three buttons are preselected from
        // currentSorting.
        if (RiderUtils.getSharedPrefs(activity).getBoolean("show_retail_options", false)) {
            selfSort.setVisibility(View.GONE);
        }
        Button sort = (Button) custom_dialog.findViewById(R.id.bt_sort_popup_sort);
        Button cancel = (Button) custom_dialog.findViewById(R.id.bt_sort_popup_cancel);
        switch (currentSorting) {
            case "pending_default_sort":
                defaultSort.setChecked(true);
                break;
            case "pending_priority_sort":
                serviceTypeSort.setChecked(true);
                break;
            case "pending_custom_sort":
                selfSort.setChecked(true);
                break;
        }
        //outer layout action
        outer_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (custom_dialog.isShowing()) {
                        custom_dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
            }
        });
        //sort button action
        sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This loader is removed by the in-place refresh that loadDataFromDB(false) posts,
                // unless the trip fetch owns it.
                RiderUtils.showLoader(activity);
                try {

                    int selectedId = rg_sort_choice.getCheckedRadioButtonId();
                    View radioButton = rg_sort_choice.findViewById(selectedId);
                    // The choice is taken from the checked button's position inside the
                    // RadioGroup, so the layout order must stay default, service type, self sort.
                    // Hiding self sort with GONE keeps it at index 2. With nothing checked the
                    // index is -1 and no branch runs.
                    int idx = rg_sort_choice.indexOfChild(radioButton);
                    switch (idx) {
                        case 0: {
                            RiderUtils.getSharedPrefEditor(getLifecycleActivity()).
                                    putString("pending_current_sort", "pending_default_sort").apply();
                            currentSorting = "pending_default_sort";
                            isViewCreatedCalled = false;
                            loadDataFromDB(false);
                            // Non-custom modes detach and drop the drag helper, so rows can no
                            // longer be dragged.
                            if (null != mItemTouchHelper) {
                                mItemTouchHelper.attachToRecyclerView(null);
                                mItemTouchHelper = null;
                            }
                            switchBackFromSorting();
                            TaskListItemAdapter.isInDragDropMode = false;
                            pushPendingTaskSortingEvent(getString(R.string.task_detail_sort_default));
                            break;
                        }
                        case 1: {
                            RiderUtils.getSharedPrefEditor(getLifecycleActivity()).
                                    putString("pending_current_sort", "pending_priority_sort").apply();
                            currentSorting = "pending_priority_sort";
                            isViewCreatedCalled = false;
                            loadDataFromDB(false);
                            if (null != mItemTouchHelper) {
                                mItemTouchHelper.attachToRecyclerView(null);
                                mItemTouchHelper = null;
                            }
                            switchBackFromSorting();
                            TaskListItemAdapter.isInDragDropMode = false;
                            pushPendingTaskSortingEvent(getString(R.string.task_detail_sort_service_type));
                            break;
                        }

                        case 2:
                            RiderUtils.getSharedPrefEditor(getLifecycleActivity()).
                                    putString("pending_current_sort", "pending_custom_sort").apply();
                            currentSorting = "pending_custom_sort";
                            isViewCreatedCalled = false;
                            loadDataFromDB(false);
                            // Custom mode attaches a drag helper only if none exists, so choosing
                            // it again does not stack helpers. Unlike the other two branches it
                            // does not call switchBackFromSorting or clear drag mode.
                            if (null == mItemTouchHelper) {
                                ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(taskListItemAdapter);
                                mItemTouchHelper = new ItemTouchHelper(callback);
                                mItemTouchHelper.attachToRecyclerView(rvTaskList);
                            }
                            pushPendingTaskSortingEvent(getString(R.string.task_detail_sort_self_sort));
                            break;
                    }
                    if (custom_dialog.isShowing()) {
                        custom_dialog.dismiss();
                        // Under show_retail_options the drag footer and bulk button are hidden
                        // once the dialog closes.
                        if (RiderUtils.getSharedPrefs(activity).getBoolean("show_retail_options", false)) {
                            llTaskListItemFooterMain.setVisibility(View.GONE);
                            btnTaskList.setVisibility(View.GONE);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
            }
        });
        //cancel button action
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (custom_dialog.isShowing()) {
                        custom_dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
            }
        });
        custom_dialog.show();
        custom_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#70000000")));
    }

    /**
     * Logs the chosen sort label as an analytics event through the host activity; nothing is
     * logged while detached.
     */
    private void pushPendingTaskSortingEvent(String s) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("sort_type", s);
            if (getLifecycleActivity() != null) {
                ((RiderActivity) getLifecycleActivity()).eventLog("sort_type", bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Handles the three bulk footer buttons. It gathers the checked rows from completeDataList,
     * refuses rows with differing flow configurations, builds a BulkArray with a status for the
     * pressed button, stores it on the application and asks StateMachine for the next screen.
     */
    @OnClick({R.id.tv_footer_delivered, R.id.tv_footer_undelivered, R.id.tv_footer_undelivered_retained})
    public void OnClick(View view) {
        try {
            DBHelper dbHelper = RiderApplication.getDbHelper();
            ArrayList<Consignment> updateList = new ArrayList<>();
            RiderUtils.hideSoftKeyboard(activity, searchView);
            boolean has_cod = false;
            boolean all_eligible_for_group_delivery = true;
            ArrayList<String> service_types = new ArrayList<>();
            Screens next_screen = null;
            Log.e("previous consignments",String.valueOf(count));

            // The current cached position, when there is one, is saved as text preferences before
            // the flow starts.
            CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(activity);
            if (cachedLocation != null) {
                RiderUtils.getSharedPrefEditor(activity).putString("current_cached_lat", String.valueOf(cachedLocation.getLat())).apply();
                RiderUtils.getSharedPrefEditor(activity).putString("current_cached_long", String.valueOf(cachedLocation.getLng())).apply();
            }
            for (int i = 0; i < completeDataList.size(); i++) {
                Consignment consignment = completeDataList.get(i);
                boolean ifSelected = consignment.getTaskIsChecked();
                if (ifSelected) {
                    if (consignment.getIs_cod()) {
                        has_cod = true;
                    }
                    // Collection mode is normalised: only dd (ignoring case) and cheque (trimmed,
                    // ignoring case) are kept; null or anything else becomes cash. Example: "
                    // Cheque " stays, "upi" becomes cash.
                    if (consignment.getCod_collection_mode() == null ||
                            (consignment.getCod_collection_mode() != null && !(consignment.getCod_collection_mode().equalsIgnoreCase("dd") || consignment.getCod_collection_mode().trim().equalsIgnoreCase("cheque")))) {
                        consignment.setCod_collection_mode("cash");
                    }
                    logStringBuffer.append("mode :").append(consignment.getCod_collection_mode());
                    Log.d("hello", logStringBuffer.toString());
                    logStringBuffer.setLength(0);
                    // Each row gets the flow configuration hash for its customer, product type and
                    // service type; rows can only go together when these match.
                    String combinationString = dbHelper.getFlowConfigHash(consignment.getCustomer_id(), consignment.getProduct_type_id(), consignment.getService_type_id());
                    consignment.setConfig_hash(combinationString);
                    updateList.add(consignment);
                }
            }

            // Nothing checked means nothing to do. Otherwise every hash is compared with the first
            // row's; example: hashes A, A, B stop at the third row with a snackbar and no screen
            // opens.
            if (updateList.size() == 0) {
                return;
            } else {
                String config_hash = updateList.get(0).getConfig_hash();
                boolean groupDeliveryPossible = true;
                for (int i = 1; i < updateList.size(); i++) {
                    if (!config_hash.equalsIgnoreCase(updateList.get(i).getConfig_hash())) {
                        RiderUtils.showSnackbar(rvTaskList, getString(R.string.cannot_deliver_consignments_together), Snackbar.LENGTH_SHORT);
                        groupDeliveryPossible = false;
                        break;
                    } else {
                        groupDeliveryPossible = true;
                    }
                }
                if (!groupDeliveryPossible) {
                    return;
                }
            }
            // The process values come from the first row's customer, product type and service
            // type, which stand for the whole batch after the hash check.
            activity.createDeliveryProcessValues(dbHelper.getDeliveryProcessValues(updateList.get(0).getCustomer_id(), updateList.get(0).getProduct_type_id(), updateList.get(0).getService_type_id()));

            boolean anyCash = false;
            switch (view.getId()) {
                case R.id.tv_footer_delivered:
                    BulkArray bulkArray = new BulkArray();
                    bulkArray.setConsignments(updateList);
                    bulkArray.setStatus("delivered");
                    // Under show_retail_options a first row of the reverse type makes the whole
                    // batch pickup_completed instead of delivered; the same first-row test sets
                    // each row's status in the loop below.
                    if (RiderUtils.getSharedPrefs(activity).getBoolean("show_retail_options", false)) {
                        if (bulkArray.getConsignments().get(0).getConsignment_type() != null && bulkArray.getConsignments().get(0).getConsignment_type().equalsIgnoreCase(getString(R.string.reverse_type))) {
                            bulkArray.setStatus("pickup_completed");
                        }
                    }
                    BulkArray bulkArray1 = RiderUtils.setConsignmentsState(getLifecycleActivity(), bulkArray);
                    // bulk_mode is the first row's collection mode after setConsignmentsState.
                    // Self-added rows with an Acceptance_Scan transaction take it and set anyCash,
                    // which later routes through the payment confirmation dialog.
                    String bulk_mode = bulkArray1.getConsignments().get(0).getCod_collection_mode();
                    for (int i = 0; i < bulkArray1.getConsignments().size(); i++) {
                        Consignment consignment = bulkArray1.getConsignments().get(i);
                        consignment.setStatus("delivered");
                        if (RiderUtils.getSharedPrefs(activity).getBoolean("show_retail_options", false)) {
                            if (bulkArray1.getConsignments().get(0).getConsignment_type() != null && bulkArray1.getConsignments().get(0).getConsignment_type().equalsIgnoreCase(getString(R.string.reverse_type))) {
                                consignment.setStatus("pickup_completed");
                            }
                            service_types.add(consignment.getService_type_id());
                            if (consignment.getSelfAdded()) {
                                if (dbHelper.transactionExists(consignment.getReference_number(), "Acceptance_Scan")) {
                                    consignment.setCod_collection_mode(bulk_mode);
                                    anyCash = true;
                                }
                            }
                            // Any retail row whose mode is not cash clears
                            // all_eligible_for_group_delivery; this is the only place it is
                            // cleared, so the final COD check can only block a delivered batch.
                            if (!consignment.getCod_collection_mode().equalsIgnoreCase("cash"))
                                all_eligible_for_group_delivery = false;
                        }
                    }
                    application.setBulkArray(bulkArray1);
                    TwoFactorUtilsKt.setShowScdInStateMachine(activity, bulkArray1.getConsignments());
                    // optional check that blocks bulk delivery of more than one COD consignment
                    if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("shared_pref_enable_bulk_delivery_payment_checks", false)) {
                        // Under that preference a batch with more than one COD row shows a toast
                        // and stops before any screen loads; the BulkArray is already stored on
                        // the application by then.
                        if (BulkArrayUtilsKt.isHavingMoreThanOneCODConsignment(bulkArray1)) {
                            Toast.makeText(RiderApplication.context, "You cannot select multiple COD shipments for bulk delivery. Please select only one COD consignment for delivery", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    Boolean isCodPresent = com.garlafen.dtdc.riderapp.utils.RiderUtils.isCodPresent(bulkArray1.getConsignments());
                    // The OTP variant of DELIVERED is used when StateMachine.isShowScdForTwoFactor
                    // is set; it is read after setShowScdInStateMachine has been called with the
                    // batch.
                    if (StateMachine.isShowScdForTwoFactor) {
                        next_screen = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_LIST_SCREEN, com.garlafen.dtdc.riderapp.enums.Status.DELIVERED_WITH_OTP, activity.mDeliveryProcessValues, isCodPresent, null);
                    } else {
                        next_screen = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_LIST_SCREEN, com.garlafen.dtdc.riderapp.enums.Status.DELIVERED, activity.mDeliveryProcessValues, isCodPresent, null);
                    }
                    break;

                case R.id.tv_footer_undelivered:
                    BulkArray bulkArray_for_UnDelivered = new BulkArray();
                    bulkArray_for_UnDelivered.setConsignments(updateList);
                    // Undelivered: a reverse-type first row marks the batch and every row
                    // not_picked_up, otherwise attempted; is_retained is false on the batch and on
                    // each row. The next screen is computed with COD false.
                    if (bulkArray_for_UnDelivered.getConsignments().get(0).getConsignment_type() != null && bulkArray_for_UnDelivered.getConsignments().get(0).getConsignment_type().equalsIgnoreCase(getString(R.string.reverse_type))) {
                        bulkArray_for_UnDelivered.setStatus("not_picked_up");
                    } else {
                        bulkArray_for_UnDelivered.setStatus("attempted");
                    }
                    BulkArray bulkArray_for_UndeliveredWithBulkArrayHasCOnsignments = RiderUtils.setConsignmentsState(getLifecycleActivity(), bulkArray_for_UnDelivered);
                    bulkArray_for_UndeliveredWithBulkArrayHasCOnsignments.setIs_retained(false);
                    for (int i = 0; i < bulkArray_for_UndeliveredWithBulkArrayHasCOnsignments.getConsignments().size(); i++) {
                        Consignment consignment = bulkArray_for_UndeliveredWithBulkArrayHasCOnsignments.getConsignments().get(i);
                        if (bulkArray_for_UndeliveredWithBulkArrayHasCOnsignments.getConsignments().get(0).getConsignment_type() != null && bulkArray_for_UndeliveredWithBulkArrayHasCOnsignments.getConsignments().get(0).getConsignment_type().equalsIgnoreCase(getString(R.string.reverse_type))) {
                            consignment.setStatus("not_picked_up");
                        } else {
                            consignment.setStatus("attempted");
                        }
                        consignment.setIs_retained(false);
                        service_types.add(consignment.getService_type_id());

                    }

                    application.setBulkArray(bulkArray_for_UndeliveredWithBulkArrayHasCOnsignments);
                    next_screen = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_LIST_SCREEN, com.garlafen.dtdc.riderapp.enums.Status.UNDELIVERED, activity.mDeliveryProcessValues, false, null);
                    break;

                case R.id.tv_footer_undelivered_retained:
                    // Undelivered-retained uses attempted with is_retained true on the batch and
                    // each row, whatever the consignment type.
                    BulkArray bulkArray_for_UnDeliveredRetained = new BulkArray();
                    bulkArray_for_UnDeliveredRetained.setStatus("attempted");
                    bulkArray_for_UnDeliveredRetained.setConsignments(updateList);
                    BulkArray bulkArray_for_UndeliveredRetainedBulkArrayhasConsignments = RiderUtils.setConsignmentsState(getLifecycleActivity(), bulkArray_for_UnDeliveredRetained);
                    bulkArray_for_UndeliveredRetainedBulkArrayhasConsignments.setIs_retained(true);
                    for (int i = 0; i < bulkArray_for_UndeliveredRetainedBulkArrayhasConsignments.getConsignments().size(); i++) {
                        Consignment consignment = bulkArray_for_UndeliveredRetainedBulkArrayhasConsignments.getConsignments().get(i);
                        consignment.setStatus("attempted");
                        consignment.setIs_retained(true);
                        service_types.add(consignment.getService_type_id());
                    }
                    application.setBulkArray(bulkArray_for_UndeliveredRetainedBulkArrayhasConsignments);
                    next_screen = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_LIST_SCREEN, com.garlafen.dtdc.riderapp.enums.Status.UNDELIVERED, activity.mDeliveryProcessValues, false, null);
                    break;
            }

            // Blocks only when the batch has COD, a non-cash retail row and more than one row; a
            // single row proceeds.
            if (has_cod && !all_eligible_for_group_delivery && updateList.size() != 1) {
                //show an error and avoid loading the next screen
                RiderUtils.showSnackbar(rvTaskList, getString(R.string.cannot_deliver_consignments_together), Snackbar.LENGTH_SHORT);
            } else {
                //continue loading the next screen
                proceedWithDelivery(service_types, anyCash, next_screen);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void proceedWithDelivery(ArrayList<String> service_types, boolean anyCash, Screens next_screen) {
        // Each bulk run gets a fresh random UUID as bulk id on the stored BulkArray, so this must
        // run after setBulkArray. With anyCash the rider confirms the payment first; otherwise the
        // next screen loads directly.
        String bulk_id = UUID.randomUUID().toString();
        try {
            application.getBulkArray().setBulk_id(bulk_id);

            if (anyCash) {
                showConfirmationPopup(service_types);
            } else {
                ScreenLoader.loadNextScreen(activity, next_screen);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void showConfirmationPopup(ArrayList<String> serviceTypeIds) {
        try {
            AlertDialog.Builder ad = new AlertDialog.Builder(activity);
            ad.setTitle(getString(R.string.payment_text_payment));
            ad.setMessage(R.string.self_added_payment_prompt_message);
            // Yes marks the first row as COD, saves payment_is_self true and recomputes the next
            // screen as DELIVERED with COD present; No clears both and recomputes without COD.
            ad.setPositiveButton(getString(R.string.alert_button_pos), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int arg1) {
                    application.getBulkArray().getConsignments().get(0).setIs_cod(true);
                    RiderUtils.getSharedPrefEditor(activity).putBoolean("payment_is_self", true).apply();
                    Screens next_screen = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_LIST_SCREEN, com.garlafen.dtdc.riderapp.enums.Status.DELIVERED, activity.mDeliveryProcessValues, true, null);
                    ScreenLoader.loadNextScreen(activity, next_screen);
                }
            });

            ad.setNegativeButton(getString(R.string.alert_button_neg), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int arg1) {
                    application.getBulkArray().getConsignments().get(0).setIs_cod(false);
                    RiderUtils.getSharedPrefEditor(activity).putBoolean("payment_is_self", false).apply();
                    Screens next_screen = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_LIST_SCREEN, com.garlafen.dtdc.riderapp.enums.Status.DELIVERED, activity.mDeliveryProcessValues, false, null);
                    ScreenLoader.loadNextScreen(activity, next_screen);
                }
            });
            AlertDialog alert = ad.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Subscribe
    public void onTaskListDataUpdated(TaskListDataUpdated taskListDataUpdated) {
        Log.d("hello", "Task list data updated");
        // Clears the loader unless the trip fetch owns it, then reloads and rebuilds the list.
        if (!isLoaderShowing) {
            RiderUtils.removeLoader(activity);
        }
        Log.d("hello", "refreshing data");
        loadDataFromDB(true);
    }

    public void switchToNormalScreenMode() {
        // Leaves bulk mode: the adapter drops selection mode, the bulk button returns, the footer
        // hides and the header goes back to the list size.
        llTaskListItemHeader.setVisibility(View.VISIBLE);
        tvTaskListItemHeaderTitle.setText(getString(R.string.task_list_header_pending_title));
        taskListItemAdapter.updateScreenMode(false);
        isBulk = false;

        btnTaskList.setVisibility(View.VISIBLE);
        llBulkDeliveryFooter.setVisibility(View.GONE);

        setCount(completeDataList);
    }

    public void switchToBulkDeliveryMode() {
        // isBulk is set before setCount so the header counts checked rows; the retained button is
        // hidden under hide_undelivered_retained.
        isBulk = true;
        taskListItemAdapter.updateScreenMode(true);
        btnTaskList.setVisibility(View.GONE);
        if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("hide_undelivered_retained", false)) {
            tvFooterUndeliveredRetained.setVisibility(View.GONE);
        }
        llBulkDeliveryFooter.setVisibility(View.VISIBLE);
        tvTaskListItemHeaderTitle.setText(getString(R.string.header_text_selected));
        setCount(completeDataList);
    }

    public void switchBackFromSorting() {
        // Restores the controls that onStartDrag hid, depending on isBulk, then hides the drag
        // footer. In normal mode the bulk button returns unless hide_bulk_delivery is set.
        if (isBulk) {
            llBulkDeliveryFooter.setVisibility(View.VISIBLE);
            tvTaskListItemHeaderTitle.setText(getString(R.string.header_text_selected));
            setCount(completeDataList);
        } else {
            if (!RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("hide_bulk_delivery", false))
                btnTaskList.setVisibility(View.VISIBLE);
            tvTaskListItemHeaderTitle.setText(getString(R.string.task_list_header_pending_title));
            setCount(completeDataList);
        }
        llTaskListItemFooterMain.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports this screen's name and class to the host activity.
        if (getLifecycleActivity() != null) {
            ((RiderActivity) getLifecycleActivity()).setCurrentScreen(getLifecycleActivity(), "Pending Tasks", "TaskListItemFragment");
        }
    }

    @Subscribe
    public void onTripStartedEvent(TripStartedEvent tripStartedEvent) {
        // Shared by the other trip handlers: shows the given label and disables the button on the
        // grey background. It stays disabled until getTripStatus or setUpDataToFragment enables it
        // again.
        this.btnTripStart.setText(tripStartedEvent.getTripType());
        this.btnTripStart.setBackgroundColor(getResources().getColor(R.color.TextTertiaryDark));
        this.btnTripStart.setEnabled(false);
    }

    @Subscribe
    public void onTripStatusEvent(TripStatusEvent tripStatusEvent) {
        // Releases the loader and its claim. A started or completed trip_status both show the
        // disabled end label; any other status leaves the button unchanged.
        RiderUtils.removeLoader(activity);
        isLoaderShowing = false;
        if (RiderUtils.getSharedPrefs(activity).getString("trip_status", "").equalsIgnoreCase("started")) {
            onTripStartedEvent(new TripStartedEvent(getResources().getString(R.string.trip_end_btn)));
        } else if (RiderUtils.getSharedPrefs(activity).getString("trip_status", "").equalsIgnoreCase("completed")) {
            onTripStartedEvent(new TripStartedEvent(getResources().getString(R.string.trip_end_btn)));
        }
    }

    @Subscribe
    public void onTripCompletedEvent(TripCompletedEvent tripCompletedEvent) {
        // Clears the loader and shows the start label, disabled.
        RiderUtils.removeLoader(activity);
        onTripStartedEvent(new TripStartedEvent(getResources().getString(R.string.trip_start_btn)));
    }

    @Subscribe
    public void onTripAlreadyStartedEvent(TripAlreadyStartedEvent tripAlreadyStartedEvent) {
        // Clears the loader and shows the end label, disabled.
        RiderUtils.removeLoader(activity);
        onTripStartedEvent(new TripStartedEvent(getResources().getString(R.string.trip_end_btn)));
    }

    @Subscribe
    public void onTripAlreadyCompletedEvent(TripAlreadyCompletedEvent tripAlreadyCompletedEvent) {
        // Clears the loader and shows the start label, disabled.
        RiderUtils.removeLoader(activity);
        onTripStartedEvent(new TripStartedEvent(getResources().getString(R.string.trip_start_btn)));
    }

    @Subscribe
    public void onGetTripErrorEvent(GetTripErrorEvent getTripErrorEvent) {
        // Only releases the loader; the button keeps its state.
        RiderUtils.removeLoader(activity);
    }

    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {
        Response response = retrofitSuccessEvent.getResponse();
        String callerTag = retrofitSuccessEvent.getTag();
        // Replies are told apart by tag. RTO_NETWORK_TAG keeps incomplete rows and rebuilds
        // through setUpDataToFragment. The route optimization tag keeps incomplete rows for
        // display but writes every returned row to the consignment table. Other tags are ignored.
        if (callerTag.equalsIgnoreCase("RTO_NETWORK_TAG")) {
            RiderUtils.removeLoader(activity);
            datasList = new ArrayList<>();
            for (Consignment dataPoj : ((TaskListResponse) response.body()).getData()) {
                if (dataPoj.getStatus().equalsIgnoreCase("incomplete")) {
                    datasList.add(dataPoj);
                }
            }
            setUpDataToFragment();

        } else if (callerTag.equalsIgnoreCase("RiderApp/prepareOptimizedRouteData")) {
            RiderUtils.removeLoader(activity);
            datasList = new ArrayList<>();
            for (Consignment dataPoj : ((TaskListResponse) response.body()).getData()) {
                if (dataPoj.getStatus().equalsIgnoreCase("incomplete")) {
                    datasList.add(dataPoj);
                }
            }
            RiderUtils.updateConsignmentTable(((TaskListResponse) response.body()).getData());
            // The lists are rebuilt here instead of through setUpDataToFragment, so bulk button
            // and search visibility are not recomputed.
            completeDataList.clear();
            completeDataListString.clear();
            completeDataList.addAll(datasList);
            for (Consignment d : completeDataList) {
                if (!completeDataListString.contains(d.getReference_number())) {
                    completeDataListString.add(d.getReference_number());
                }
            }
            setUpRecyclerView(datasList, false);
            showToast("Route has been successfully optimized");
        }
    }

    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        com.garlafen.dtdc.riderapp.models.Error apiError = retrofitErrorEvent.getApiError();
        String callerTag = retrofitErrorEvent.getTag();
        // Clears the loader and shows the error's reason for the RTO reply and its message for
        // route optimization; other tags are ignored.
        if (callerTag.equalsIgnoreCase("RTO_NETWORK_TAG")) {
            RiderUtils.removeLoader(activity);
            showToast(apiError.getReason());
        } else if (callerTag.equalsIgnoreCase("RiderApp/prepareOptimizedRouteData")) {
            RiderUtils.removeLoader(activity);
            showToast(apiError.getMessage());
        }
    }

    /**
     * Checks connectivity off the main thread, then from onPostExecute starts the optimize call
     * tagged RiderApp/prepareOptimizedRouteData. Offline it clears the loader and shows
     * no_internet. Each stage returns early if the activity is gone or finishing.
     */
    private class OptimizeRoutes extends AsyncTask<Void, Void, Void> {
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing()) {
                    return;
                }
                super.onPreExecute();
                RiderUtils.showLoader(requireContext());
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing()) {
                    return null;
                }
                if (RiderUtils.isNetworkConnected(getLifecycleActivity())) {
                    isOnline = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing()) {
                    return;
                }
                super.onPostExecute(result);
                if (isOnline) {
                    RetrofitNetworkCalls.makeRetrofitCall(getLifecycleActivity(), RiderApplication.riderService.optimizeRoutes(HeaderGenerator.createHeaderMap(getLifecycleActivity())), "RiderApp/prepareOptimizedRouteData", null, null);
                } else {
                    RiderUtils.removeLoader(getLifecycleActivity());
                    showToast(R.string.no_internet);
                }
            } catch (Exception e) {
                // A failure while starting the call also clears the loader.
                RiderUtils.removeLoader(getLifecycleActivity());
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }


    /**
     * Fetches the rider's trip with a synchronous Retrofit execute() in doInBackground and applies
     * it on the main thread. Each stage stops if the activity is gone or finishing, or the
     * fragment is not visible. A null result, from such a stop or from being offline, reaches the
     * no_internet branch when onPostExecute itself proceeds.
     */
    private class getTripStatus extends AsyncTask<Void, Void, Response<TripTaskListResponse>> {
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing() ||
                        !isVisible()) {
                    return;
                }
                super.onPreExecute();
                RiderUtils.showLoader(activity);
                // Claims the loader so the removeLoader calls guarded by isLoaderShowing leave it
                // up.
                isLoaderShowing = true;
            } catch (Exception e) {
                // A failure before the claim still shows the loader, without setting the flag.
                RiderUtils.showLoader(activity);
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        @Override
        protected Response<TripTaskListResponse> doInBackground(Void... voids) {
            Response<TripTaskListResponse> response = null;
            try {
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing() ||
                        !isVisible()) {
                    return null;
                }
                if (RiderUtils.isNetworkConnected(getLifecycleActivity())) {
                    isOnline = true;
                }
                if (isOnline) {
                    response = RiderApplication.riderService.getTripData(HeaderGenerator.createHeaderMap(activity), RiderUtils.getSharedPrefs(activity).getString("USER_LOGIN_RIDER_ID", "")).execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
            return response;
        }

        @Override
        protected void onPostExecute(Response<TripTaskListResponse> result) {
            try {
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing() ||
                        !isVisible()) {
                    RiderUtils.removeLoader(activity);
                    return;
                }
                JSONObject jsonObject;
                RiderUtils.removeLoader(activity);
                isLoaderShowing = false;

                // On success the returned task data is written to the consignment table and the
                // list reloads; then trip id, status and start reading are saved before the button
                // is set from the new status.
                if (result != null && result.isSuccessful() && result.body() != null) {
                    RiderUtils.updateConsignmentTable(result.body().getData().getTaskData());
                    loadDataFromDB(true);
                    RiderUtils.getSharedPrefEditor(activity).putString("trip_id", result.body().getData().getTripData().getId()).apply();
                    RiderUtils.getSharedPrefEditor(activity).putString("trip_status", result.body().getData().getTripData().getStatus()).apply();
                    RiderUtils.getSharedPrefEditor(activity).putString("last_trip_start_reading", String.valueOf(result.body().getData().getTripData().getStart_km_reading())).apply();
                    RiderUtils.showSnackbar(btnTripStart, getString(R.string.Refresh), Snackbar.LENGTH_SHORT);

                    // assigned: flags reset and the start button enabled. started: assigned and
                    // started flags set, disabled end button. completed: is_trip_assigned cleared,
                    // is_trip_ended set, disabled end button. Any other status changes only the
                    // saved fields.
                    if (result.body().getData().getTripData().getStatus().equalsIgnoreCase("assigned")) {

                        //trip is assigned, so the trip flags get reset to their default values
                        RiderUtils.getSharedPrefEditor(activity).putBoolean("is_trip_started", false).apply();
                        RiderUtils.getSharedPrefEditor(activity).putBoolean("is_end_trip_enabled", false).apply();
                        btnTripStart.setBackground(getResources().getDrawable(R.drawable.ripple));
                        btnTripStart.setEnabled(true);
                        RiderUtils.getSharedPrefEditor(activity).putBoolean("is_trip_assigned", true).apply();
                        btnTripStart.setText(getResources().getString(R.string.trip_start_btn));
                    } else {
                        if (RiderUtils.getSharedPrefs(activity).getString("trip_status", "").equalsIgnoreCase("started")) {
                            RiderUtils.getSharedPrefEditor(activity).putBoolean("is_trip_assigned", true).apply();
                            RiderUtils.getSharedPrefEditor(activity).putBoolean("is_trip_started", true).apply();
                            TripStartedEvent tripStartedEvent = new TripStartedEvent(getResources().getString(R.string.trip_end_btn));
                            onTripStartedEvent(tripStartedEvent);
                        } else {
                            // when trip status is 'completed'
                            if (RiderUtils.getSharedPrefs(activity).getString("trip_status", "").equalsIgnoreCase("completed")) {
                                RiderUtils.getSharedPrefEditor(activity).putBoolean("is_trip_assigned", false).apply();
                                TripStartedEvent tripCompletedEvent = new TripStartedEvent(getResources().getString(R.string.trip_end_btn));
                                onTripStartedEvent(tripCompletedEvent);
                                RiderUtils.getSharedPrefEditor(activity).putBoolean("is_trip_ended", true).apply();
                            }
                        }
                    }
                } else if (result != null && !result.isSuccessful()) {
                    JSONObject jsonObject1 = null;
                    try {
                        // The error body is parsed twice: the error field is read as text and
                        // parsed again, so it may be a nested object or a JSON string. A parse
                        // failure skips the snackbar.
                        jsonObject1 = new JSONObject(result.errorBody().string());
                        jsonObject = new JSONObject(jsonObject1.getString("error"));
                        String errorMsg = jsonObject.getString("message");

                        // This message, matched ignoring case, is treated as having no trip:
                        // TripCompletedEvent is posted, all four trip flags are reset, the local
                        // consignment table is flushed and the list is reloaded.
                        if (errorMsg.equalsIgnoreCase("Worker has no trip assigned")) {
                            EventBus.getDefault().post(new TripCompletedEvent());
                            RiderUtils.getSharedPrefEditor(activity).putBoolean("is_trip_ended", true).apply();
                            RiderUtils.getSharedPrefEditor(activity).putBoolean("is_end_trip_enabled", false).apply();
                            RiderUtils.getSharedPrefEditor(activity).putBoolean("is_trip_assigned", false).apply();
                            RiderUtils.getSharedPrefEditor(activity).putBoolean("is_trip_started", false).apply();
                            btnTripStart.setEnabled(false);
                            btnTripStart.setBackgroundColor(getResources().getColor(R.color.TextTertiaryDark));
                            btnTripStart.setText(getResources().getString(R.string.trip_start_btn));
                            dbHelper.flushConsignmentsTable();
                            loadDataFromDB(true);

                        }
                        RiderUtils.showSnackbar(btnTripStart, errorMsg, Snackbar.LENGTH_SHORT);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                } else {
                    // Reached when the result is null; the loader was already removed above.
                    RiderUtils.removeLoader(activity);
                    RiderUtils.showSnackbar(btnTripStart, getString(R.string.no_internet), Snackbar.LENGTH_SHORT);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(activity);
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

}
