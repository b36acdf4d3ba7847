/*
 * Shows the rider's pickup tasks read from the local database, lets the rider search them by
 * typing or by scanning a barcode, and lets them reorder pending tasks by dragging. onViewCreated
 * wires the scanners and the toolbar, reads the stored sort and calls loadDataFromDB, which
 * queries on a worker thread and then, on the UI thread, refills datasList and either rebuilds the
 * adapter through setUpDataToFragment or refreshes the existing one. EventBus events and
 * screen-mode changes trigger the same reload. The scanning flag, datasList, completeDataList and
 * the isBulk/count pair are shared by the lifecycle callbacks, the search and scan handlers and
 * the back-press logic.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.garlafen.dtdc.riderapp.adapters.PickupTaskListItemAdapter;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.events.AdapterRefreshEvent;
import com.garlafen.dtdc.riderapp.events.OnResetPickupTask;
import com.garlafen.dtdc.riderapp.events.PickupTaskListDataUpdated;
import com.garlafen.dtdc.riderapp.listeners.OnPickupListChangedListener;
import com.garlafen.dtdc.riderapp.listeners.OnStartDragListener;
import com.garlafen.dtdc.riderapp.models.Location;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.PickupTaskDB;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.BarcodeFallbackHelper;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.FirebaseUtils;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ScreenLoader;
import com.garlafen.dtdc.riderapp.utils.SimpleItemTouchHelperCallback;
import com.garlafen.dtdc.riderapp.utils.StateMachine;
import com.garlafen.dtdc.riderapp.utils.camera.BarcodeCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the SearchView query listener, the adapter's list-change listener and its drag-start
 * listener, so text changes and drag starts from the list come back to this fragment.
 */
public class PickupTaskListItemFragment extends RiderFragment implements SearchView.OnQueryTextListener, OnPickupListChangedListener, OnStartDragListener {
    private static final String TAG = "TaskListItemFragment";
    @BindView(R.id.rv_task_list_item)
    RecyclerView rvTaskList;
    @BindView(R.id.iv_toolbar_sort)
    ImageView ivToolbarSort;
    @BindView(R.id.tv_task_list_item_empty_view)
    TextView emptyTextView;
    @BindView(R.id.tv_task_list_item_header_title)
    TextView tvTaskListItemHeaderTitle;
    @BindView(R.id.tv_task_list_item_header_counts)
    TextView tvTaskListItemHeaderCounts;
    @BindView(R.id.ll_task_list_item_header)
    RelativeLayout llTaskListItemHeader;
    @BindView(R.id.ll_task_list_item_footer_main)
    LinearLayout llTaskListItemFooterMain;
    @BindView(R.id.ll_task_list_item_footer_cancel)
    LinearLayout llTaskListItemFooterCancel;
    @BindView(R.id.ll_task_list_item_footer_done)
    LinearLayout llTaskListItemFooterDone;
    @BindView(R.id.task_list_item_parent)
    RelativeLayout taskListParent;


    /**
     * These ids come from the R class of the prod package rather than the module's own R;
     * ButterKnife resolves both kinds when it binds.
     */
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;
    /**
     * Not bound by ButterKnife; onViewCreated looks it up by id and passes it to FirebaseUtils and
     * the fallback helper.
     */
    CameraView barcodeView;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.zxing_camera_view)
    DecoratedBarcodeView zxingScanner;
    /**
     * Looked up by id in onViewCreated and passed to FirebaseUtils together with barcodeView.
     */
    View viewFinder;

    @BindView(R.id.tv_task_list_item_footer_cancel)
    TextView tvTaskListItemFooterCancel;
    @BindView(R.id.tv_task_list_item_footer_done)
    TextView tvTaskListItemFooterDone;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.iv_flash)
    ImageView flashImage;

    /**
     * Set only when the attached context is a RiderActivity; the methods below call it directly,
     * so the fragment expects to be hosted by one.
     */
    private RiderActivity activity;
    /**
     * Selects the status that loadDataFromDB queries and decides whether dragging is allowed;
     * onAttach is the only place that sets it, always to "Pending Tasks".
     */
    private String mTitle;
    private String toolbarTitle;
    private TextView tvToolbarTitle;
    private LinearLayout ivToolbarBack;
    private ImageView ivToolbarSearchByScan;
    /**
     * Shared by the loader thread for its log lines; it is reset to length zero after each use.
     */
    StringBuffer logStringBuffer = new StringBuffer();
    private Unbinder unbinder;
    /**
     * The same code is matched in onRequestPermissionsResult to recognise the camera request.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    private SearchView searchView;
    private PickupTaskListItemAdapter taskListItemAdapter;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Value shown in the header count; while isBulk is true, setCount leaves it unchanged and only
     * re-displays it.
     */
    public int count = 0;
    /**
     * The list handed to the adapter; it is cleared and refilled only inside runOnUiThread blocks.
     */
    ArrayList<PickupTask> datasList = new ArrayList<>();
    /**
     * A copy of datasList taken in setUpDataToFragment before any sorting; the header count is
     * read from it.
     */
    ArrayList<PickupTask> completeDataList = new ArrayList<>();
    /**
     * Collects task ids without duplicates; nothing here clears it, so ids from earlier loads
     * remain after later reloads.
     */
    ArrayList<String> completeDataListString = new ArrayList<>();
    /**
     * When true, setCount keeps the previous count; onAttach and switchToNormalScreenMode set it
     * back to false.
     */
    private boolean isBulk;
    /**
     * Replaced by the "pending_current_sort" preference in onViewCreated and passed to the
     * adapter; only "pending_custom_sort" enables drag-to-reorder.
     */
    private String currentSorting = "pending_default_sort";
    /**
     * Set to false at the start of every load; switchToNormalScreenMode reloads from the database
     * only while it is true.
     */
    private boolean hasTaskListRefreshed = false;
    /**
     * True while a scan is in progress, so that onPause stops the camera and onResume starts it
     * again, and so that back presses close the scanner first.
     */
    private boolean scanning=false;

    /**
     * Takes no arguments; the title and mode are set in onAttach.
     */
    public static PickupTaskListItemFragment newInstance() {
        return new PickupTaskListItemFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the context is not a RiderActivity, activity is left as it was and showLoader
            // receives that value.
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
            }
            // This loader stays up until the first load finishes; loadDataFromDB removes it on its
            // rebuild path.
            RiderUtils.showLoader(activity);
            // Must match a case label in loadDataFromDB exactly, because a String switch is
            // case-sensitive, whereas the other checks use equalsIgnoreCase.
            mTitle = "Pending Tasks";
            toolbarTitle = getResources().getString(R.string.pending_task_title);
            isBulk = false;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_pickup_task_list_item, container, false);

        try {
            // Views are bound here and bound again in onViewCreated; only the Unbinder from the
            // second bind is kept and released.
            ButterKnife.bind(this, rootView);
            setHasOptionsMenu(true);
            // EventBus throws if an object registers twice, so registration is skipped when it
            // already holds; onDestroyView unregisters, which keeps registration tied to the
            // view's lifetime.
            if (EventBus.getDefault().isRegistered(this)) {
                Log.e(TAG, "already registered event bus for " + this);
            } else {
                EventBus.getDefault().register(this);
                Log.e(TAG, "registering event bus for " + this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // This Unbinder is the one that onDestroyView releases.
            unbinder = ButterKnife.bind(this, view);
            /*For scanner*/
            barcodeView = view.findViewById(R.id.barcode_scanner);
            viewFinder = view.findViewById(R.id.view_finder);
            // The scanners are set up before the toolbar, so barcodeFallbackHelper already exists
            // when the toolbar's scan button or onResume uses it.
            FirebaseUtils firstCallback = new FirebaseUtils(this, barcodeView, viewFinder);
            barcodeFallbackHelper = new BarcodeFallbackHelper(flashImage);
            barcodeFallbackHelper.setUpScanners(zxingScanner, firstCallback, barcodeView);
            initializeToolbar(toolbarTitle);
            // The stored sort is read before the first load so that the new adapter and the drag
            // check both see it.
            currentSorting = RiderUtils.getSharedPrefs(activity).getString("pending_current_sort", "pending_default_sort");
            // True rebuilds the adapter and removes the loader shown in onAttach once the data
            // arrives.
            loadDataFromDB(true);
            RiderUtils.getSharedPrefEditor(RiderApplication.context).putBoolean("is_back_presssed", false).apply();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Finds the toolbar's child views, sets up the ad-hoc button and the overflow menu, and
     * switches between title mode and search mode.
     */
    private void initializeToolbar(String title) {
        try {
            tvToolbarTitle = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            ivToolbarBack = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);
            searchView = toolbar.findViewById(R.id.iv_toolbar_search);
            ivToolbarSearchByScan = toolbar.findViewById(R.id.iv_toolbar_search_by_scan);
            // If "hide_adhoc_pickup" is true, the ad-hoc button keeps its layout visibility.
            // Otherwise "show_adm_pickup" true hides it, and false shows it with a click handler
            // attached.
            boolean hideAdHoc = RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("hide_adhoc_pickup", false);
            if (!hideAdHoc) {
                boolean hideAdhocADM = RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("show_adm_pickup", false);
                if (hideAdhocADM) {
                    ImageView iv_toolbar_add_adhoc_pickup = toolbar.findViewById(R.id.iv_toolbar_add_adhoc_pickup);
                    iv_toolbar_add_adhoc_pickup.setVisibility(View.GONE);
                } else {
                    ImageView iv_toolbar_add_adhoc_pickup = toolbar.findViewById(R.id.iv_toolbar_add_adhoc_pickup);
                    iv_toolbar_add_adhoc_pickup.setVisibility(View.VISIBLE);
                    iv_toolbar_add_adhoc_pickup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // StateMachine picks the next screen from the current screen and the
                            // SELF_ADDED_PICKEDUP status, and ScreenLoader opens it.
                            Screens nextScreen = StateMachine.nextScreenToLoad(Screens.PICKUP_TASK_LIST_SCREEN, Status.SELF_ADDED_PICKEDUP, activity.mDeliveryProcessValues, false, null);
                            ScreenLoader.loadNextScreen(activity, nextScreen);
                        }
                    });
                }
            }

            // Both menu entries add a fragment for completed tasks or consignments; an unmatched
            // item id also returns true, so every menu click counts as handled.
            toolbar.inflateMenu(R.menu.pickup_menu);
            toolbar.setOnMenuItemClickListener(menuItem -> {
                switch (menuItem.getItemId()) {
                    case R.id.menu_item_delivered_tasks: {
                        activity.switchFragment(activity.getSupportFragmentManager(), CompletedPickupTaskFragment.newInstance(), getResources().getString(R.string.fragment_completed_task_item_tag), "ADD");
                        return true;
                    }
                    case R.id.menu_item_undelivered_tasks: {
                        activity.switchFragment(activity.getSupportFragmentManager(), CompletedPickupConsignmentListFragment.newInstance(), getResources().getString(R.string.fragment_completed_consignment_item_tag), "ADD");
                        return true;
                    }
                }
                return true;
            });

            tvToolbarTitle.setText(title);
            // Kept hidden until setUpDataToFragment finds at least two tasks.
            searchView.setVisibility(View.GONE);
            // Opening search swaps the title and back button for the scan button, and closing
            // swaps them back; the close listener returns false so SearchView also runs its own
            // close handling.
            searchView.setOnSearchClickListener(v -> {
                ivToolbarSearchByScan.setVisibility(View.VISIBLE);
                tvToolbarTitle.setVisibility(View.GONE);
                ivToolbarBack.setVisibility(View.GONE);
            });
            searchView.setOnCloseListener(() -> {
                ivToolbarSearchByScan.setVisibility(View.GONE);
                tvToolbarTitle.setVisibility(View.VISIBLE);
                ivToolbarBack.setVisibility(View.VISIBLE);
                return false;
            });

            // The scan button checks for camera permission first and starts the scanner only once
            // permission is granted.
            ivToolbarSearchByScan.setOnClickListener(v -> checkForCameraPermission());
            searchView.setOnQueryTextListener(this);
            ivToolbarBack.setOnClickListener(v -> onBackPressed());

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Turns the freshly loaded datasList into the on-screen list: it snapshots it, optionally
     * sorts it, splits it by direction and rebuilds the adapter.
     */
    public void setUpDataToFragment() {
        try {
            List<PickupTask> datasListDeliver = new ArrayList<>();
            List<PickupTask> datasListReverse = new ArrayList<>();
            // The copy is taken before the sort below, so completeDataList keeps the database
            // order.
            completeDataList.clear();
            completeDataList.addAll(datasList);
            for (PickupTask pickupDetail : completeDataList) {
                if (!completeDataListString.contains(pickupDetail.getId())) {
                    completeDataListString.add(pickupDetail.getId());
                }
            }

            // With "show_adm_pickup" set, tasks are sorted ascending by time_slot_start compared
            // as Long values; a pair in which either value is null counts as equal and keeps its
            // relative order, because Collections.sort is stable.
            boolean showADM = RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("show_adm_pickup", false);
            if (showADM) {
                Collections.sort(datasList, (o1, o2) -> {
                    if (o1.getTime_slot_start() != null && o2.getTime_slot_start() != null) {
                        Long o1No = Long.valueOf(o1.getTime_slot_start());
                        Long o2No = Long.valueOf(o2.getTime_slot_start());
                        return o1No.compareTo(o2No);
                    }
                    return 0;
                });
            }

            // Each task goes into exactly one of the two lists according to isIs_reverse, and each
            // list keeps the order of datasList.
            for (PickupTask task : datasList) {
                if (task.isIs_reverse()) {
                    datasListReverse.add(task);
                } else {
                    datasListDeliver.add(task);
                }
            }

            setUpRecyclerView(datasList, datasListDeliver, datasListReverse, false);
            // Together these tests mean size >= 2: with 0 or 1 task there is nothing to search, so
            // the search view is hidden.
            if (datasList.size() > 0 && datasList.size() != 1) {
                searchView.setVisibility(View.VISIBLE);
            } else {
                searchView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    /**
     * Builds a new adapter and layout manager on every full reload, and attaches the drag helper
     * only in custom sort.
     */
    private void setUpRecyclerView(ArrayList<PickupTask> itemList, List<PickupTask> datasListDeliver, List<PickupTask> datasListReverse, Boolean isBulkUpdate) {
        try {
            // runOnUiThread runs the block at once when already on the UI thread, which is where
            // loadDataFromDB calls this from.
            activity.runOnUiThread(() -> setCount(completeDataList));
            tvTaskListItemHeaderTitle.setText(getString(R.string.task_list_header_pending_title));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // The fragment is passed both as the owning fragment and in its listener roles, and all
        // three task lists plus the current sort go to the adapter.
        taskListItemAdapter = new PickupTaskListItemAdapter(PickupTaskListItemFragment.this, activity, mTitle, itemList, datasListDeliver, datasListReverse, this, this, rvTaskList, currentSorting);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvTaskList.setLayoutManager(layoutManager);
        // Dragging to reorder is enabled only for pending tasks in custom sort. Each full reload
        // detaches the previous ItemTouchHelper before a new one is attached.
        if (mItemTouchHelper != null) {
            mItemTouchHelper.attachToRecyclerView(null);
            mItemTouchHelper = null;
        }
        // For example, with the default sort "pending_default_sort" no helper is attached and
        // items cannot be dragged.
        if (mTitle.equalsIgnoreCase("Pending Tasks") && currentSorting.equals("pending_custom_sort")) {
            ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(taskListItemAdapter);
            mItemTouchHelper = new ItemTouchHelper(callback);
            mItemTouchHelper.attachToRecyclerView(rvTaskList);
        }
        rvTaskList.setAdapter(taskListItemAdapter);


    }


    /**
     * Created in onViewCreated; it drives both scanners and is asked whether a scan is running
     * when back is pressed.
     */
    private BarcodeFallbackHelper barcodeFallbackHelper;

    @Override
    public void onResume() {
        super.onResume();
        // Starts the camera again only if a scan was running when the fragment paused; onPause
        // leaves scanning true for this reason.
        if (scanning){
            barcodeFallbackHelper.startScanner(barcodeCallback);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (scanning){
            barcodeFallbackHelper.stopScanner();
        }
    }

    /**
     * Runs in EventBus's default mode on the thread that posted the event; loadDataFromDB sends
     * its own view changes to the UI thread.
     */
    @Subscribe
    public void onPickupTaskListUpdated(PickupTaskListDataUpdated event) {
        Log.d("hello", "Pickup Task list data updated");
        RiderUtils.showLoader(activity);
        Log.d("hello", "refreshing data");
        loadDataFromDB(true);
    }


    /**
     * With shouldReloadWithPos true, the adapter is rebuilt through setUpDataToFragment and the
     * loader is removed. With false, the existing adapter gets the new data through
     * refreshWithData, so an adapter must already exist.
     */
    private void loadDataFromDB(boolean shouldReloadWithPos) {
        try {
            // Returns before any work when no host activity is available.
            if (getLifecycleActivity() == null) {
                /*No valid activity to operate*/
                return;
            }
            // Cleared on the UI thread and refilled there once the worker finishes, so the
            // adapter is told that the list is now empty.
            activity.runOnUiThread(datasList::clear);
            // On the first load there is no adapter yet, so there is nothing to notify.
            if (taskListItemAdapter != null) {
                activity.runOnUiThread(() -> {
                    Log.d(TAG, "loadDataFromDB: notifyDataSetChanged");
                    taskListItemAdapter.notifyDataSetChanged();
                });
            }
            hasTaskListRefreshed = false;
            // The DB read runs off the main thread into a local list and query buffer, and
            // datasList is only replaced on the UI thread.
            new Thread(() -> {
                ArrayList<PickupTask> loadedList = new ArrayList<>();
                StringBuffer whereClause = new StringBuffer();
                DBHelper dbHelper = RiderApplication.getDbHelper();
                PickupTask task = null;
                // The shared buffer is cleared right after logging so the next load starts it
                // empty.
                logStringBuffer.append("Current sorting is: ").append(currentSorting);
                Log.d("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);

                // If mTitle matches none of the cases, loadedList stays empty and the list is
                // shown empty.
                switch (mTitle) {
                    case "Pending Tasks":
                        whereClause.setLength(0);
                        whereClause.append("where ");
                        // Produces "where status =  'incomplete' ORDER BY default_pos DESC
                        // ,selection_time ASC ", so a task with default_pos 5 comes before one
                        // with 2, and equal positions come earliest selection first.
                        whereClause.append("status").append(" =  '").append("incomplete").append("'");
                        whereClause.append(" ORDER BY ").append("default_pos").append(" DESC ").append(",");
                        whereClause.append("selection_time").append(" ASC ");

                        ArrayList<PickupTaskDB> pickupTaskDBS = dbHelper.getAllPickupTasks(whereClause.toString());
                        whereClause.setLength(0);

                        for (int i = 0; i < pickupTaskDBS.size(); i++) {
                            PickupTaskDB taskDB = pickupTaskDBS.get(i);
                            // Each row's metadata becomes a PickupTask, and the reference number
                            // is then taken from the row itself.
                            task = RiderUtils.convertMetadataToPickupTaskListDataObject(taskDB.getMetaData());
                            task.setTask_reference_number(taskDB.getReferenceNumber());

                            // The mapped list is a new ArrayList, so adding to or removing from it
                            // leaves the consignments list object unchanged; the elements are
                            // shared.
                            if (task.getConsignments() != null) {
                                task.setMappedConsignmentList(new ArrayList<>(task.getConsignments()));
                            }

                            loadedList.add(task);
                        }


                        break;
                    // No ORDER BY here; rows equal by PickupTask.equals to one already added are
                    // skipped, and the list is then sorted by completion time.
                    case "Completed Tasks":
                        whereClause.setLength(0);
                        whereClause.append("where ").append("status").append(" =  '").append("success").append("'");
                        pickupTaskDBS = dbHelper.getAllPickupTasks(whereClause.toString());
                        whereClause.setLength(0);
                        for (int i = 0; i < pickupTaskDBS.size(); i++) {
                            PickupTaskDB taskDB = pickupTaskDBS.get(i);
                            task = RiderUtils.convertMetadataToPickupTaskListDataObject(taskDB.getMetaData());
                            task.setTask_reference_number(taskDB.getReferenceNumber());
                            if (!loadedList.contains(task)) {
                                loadedList.add(task);
                            }
                        }

                        // Newest completion first: times 800 and 500 sort as 800, 500. A pair with
                        // a null time counts as equal.
                        Collections.sort(loadedList, (o1, o2) -> {
                            Long o1No = o1.getCompletion_time();
                            Long o2No = o2.getCompletion_time();

                            if (o1No != null && o2No != null) {
                                return o2No.compareTo(o1No);
                            }

                            return 0;
                        });

                        break;
                    // Same handling as the completed case, for the failed status.
                    case "Failed Tasks":
                        whereClause.setLength(0);
                        whereClause.append("where ");
                        whereClause.append("status").append(" =  '").append("failed").append("'");
                        pickupTaskDBS = dbHelper.getAllPickupTasks(whereClause.toString());
                        whereClause.setLength(0);
                        for (int i = 0; i < pickupTaskDBS.size(); i++) {
                            PickupTaskDB taskDB = pickupTaskDBS.get(i);
                            task = RiderUtils.convertMetadataToPickupTaskListDataObject(taskDB.getMetaData());
                            task.setTask_reference_number(taskDB.getReferenceNumber());
                            if (!loadedList.contains(task)) {
                                loadedList.add(task);
                            }
                        }
                        Collections.sort(loadedList, (o1, o2) -> {
                            Long o1No = o1.getCompletion_time();
                            Long o2No = o2.getCompletion_time();

                            if (o1No != null && o2No != null) {
                                return o2No.compareTo(o1No);
                            }

                            return 0;
                        });

                        break;
                }
                // datasList is cleared again here, because other UI-thread work may have touched
                // it while the query ran.
                activity.runOnUiThread(() -> {
                    try {
                        datasList.clear();
                        datasList.addAll(loadedList);
                        if (shouldReloadWithPos) {
                            llTaskListItemFooterMain.setVisibility(View.GONE);
                            setUpDataToFragment();
                            RiderUtils.removeLoader(activity);
                        } else {
                            // This path does not touch completeDataList, so the header count stays
                            // as it was.
                            taskListItemAdapter.refreshWithData(datasList, currentSorting);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
                    }
                });
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    /**
     * Undoes the view binding and the EventBus registration made in onCreateView; the next
     * onCreateView registers again.
     */
    @Override
    public void onDestroyView() {
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }
            Log.e(TAG, "unregistering event bus for " + this);
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroyView();

    }

    /**
     * Only logs an analytics event; returning false lets SearchView carry out its default submit
     * action.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        try {
            pushPendingTaskSearchEvent(s);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return false;
    }

    /**
     * Sends the query as "search_query" in a "pendingTask_search" event through the host activity;
     * callers catch any exception.
     */
    private void pushPendingTaskSearchEvent(String query) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("search_query", query);
        if (getLifecycleActivity() != null) {
            ((RiderActivity) getLifecycleActivity()).eventLog("pendingTask_search", bundle);
        }
    }


    /**
     * Filtering happens on every keystroke. Empty text restores the full list and hides the empty
     * message; otherwise the message shows when the filter leaves zero items. Returning true marks
     * the change as handled.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        try {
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

    /**
     * Each press undoes one layer in this order: an active scan, an open search, reorder mode,
     * then the fragment itself. It returns the fragment's tag when it handled the press, and an
     * empty string otherwise or after an exception.
     */
    @Override
    public String onBackPressed() {
        String backTag = "";
        try {
            if (barcodeFallbackHelper.isScanning()) {
                barcodeFallbackHelper.stopScanner();
                scanning=false;
                emptyTextView.setVisibility(View.GONE);
                backTag = getString(R.string.fragment_task_list_item_tag);
                return backTag;
            }
            // Clearing the query before collapsing the search view means that reopening it starts
            // empty.
            if (!searchView.isIconified()) {
                searchView.setQuery("", false);
                searchView.setIconified(true);
                emptyTextView.setVisibility(View.GONE);
                taskListItemAdapter.notifyDataSetChanged();
                backTag = getString(R.string.fragment_task_list_item_tag);
                return backTag;
            }
            // The footer is made visible by onStartDrag, so its visibility marks reorder mode;
            // leaving that mode also clears the adapter's static drag flag.
            if (llTaskListItemFooterMain.getVisibility() == View.VISIBLE && mTitle.equalsIgnoreCase("Pending Tasks")) {
                switchBackFromSorting();
                PickupTaskListItemAdapter.isInDragDropMode = false;
                backTag = getString(R.string.fragment_task_list_item_tag);
                return backTag;
            }
            // The fragment removes itself only while it is visible; the cast on the next line
            // requires the host to be a MainLandingActivity.
            if (isVisible()) {
                removeSelf((RiderActivity) getLifecycleActivity(), PickupTaskListItemFragment.this);
                ((MainLandingActivity) activity).toggleFragmentContainerOff();
                backTag = getString(R.string.fragment_task_list_item_tag);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
        return backTag;
    }


    /**
     * For example, with isBulk false and 7 tasks the header shows "7". With isBulk true, the
     * earlier count is shown again whatever the list holds.
     */
    public void setCount(ArrayList<PickupTask> itemList) {
        if (!isBulk) {
            count = itemList.size();
        }
        tvTaskListItemHeaderCounts.setText(String.valueOf(count));
    }

    /**
     * If permission is not yet granted, the request's answer arrives in onRequestPermissionsResult
     * under code 123; otherwise the scanner starts at once.
     */
    private void checkForCameraPermission() {
        try {
            String[] permission = new String[]{
                    Manifest.permission.CAMERA
            };
            if (ContextCompat.checkSelfPermission(activity, permission[0]) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permission, REQUEST_CODE_ASK_PERMISSIONS);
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
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            try {
                // grantResults can be empty when the request is interrupted, hence the length
                // check; a denial only logs, and the rider can tap scan again.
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
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * scanning is set before the scanner starts, so a pause that arrives during startup still
     * stops the camera.
     */
    private void loadScanner() {
        try {
            RiderUtils.hideSoftKeyboard(activity, taskListParent);
            scanning = true;
            barcodeFallbackHelper.startScanner(barcodeCallback);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Handles a decoded barcode: it stops the scanner, puts the text into the search view without
     * submitting it and opens the search view, so the list is filtered through onQueryTextChange.
     */
    private BarcodeCallback barcodeCallback = new BarcodeCallback() {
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

        // Intermediate result points are not used.
        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {

        }
    };

    @Override
    public void onPickupTaskListChanged(List<PickupTask> pickupTasks) {
    }

    /**
     * Does the same as barcodeCallback for the other scanner, which reports a plain reference
     * string.
     */
    @Override
    public void resultFound(String reference) {
        Log.d("barcode result", reference);
        if (reference != null) {
            barcodeFallbackHelper.stopScanner();
            scanning = false;
            searchView.setQuery(reference, false);
            searchView.setIconified(false);
            Log.d("scanned", reference);
        }
    }

    /**
     * Showing the footer puts the screen into reorder mode, which onBackPressed and
     * switchBackFromSorting later leave.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        try {
            Log.d("hello", "Start drag called");
            llTaskListItemFooterMain.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * The reload here is asynchronous and does not update completeDataList, so the count set below
     * comes from the last full rebuild.
     */
    public void switchToNormalScreenMode() {
        if (hasTaskListRefreshed) {
            loadDataFromDB(false);
        }
        llTaskListItemHeader.setVisibility(View.VISIBLE);
        tvTaskListItemHeaderTitle.setText(getString(R.string.task_list_header_pending_title));
        taskListItemAdapter.updateScreenMode(false);
        isBulk = false;
        setCount(completeDataList);
    }

    /**
     * Leaves reorder mode by restoring the header title and count and hiding the footer; the
     * caller clears the adapter's drag flag.
     */
    public void switchBackFromSorting() {
        tvTaskListItemHeaderTitle.setText(getString(R.string.task_list_header_pending_title));
        setCount(completeDataList);
        llTaskListItemFooterMain.setVisibility(View.GONE);
    }

    /**
     * Records "Pending Tasks" as the current screen with the host activity.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getLifecycleActivity() != null) {
            ((RiderActivity) getLifecycleActivity()).setCurrentScreen(getLifecycleActivity(), "Pending Tasks", "PickupTaskListItemFragment");
        }
    }

    /**
     * Rebuilds the list in full; unlike onPickupTaskListUpdated it shows no loader first, although
     * the rebuild path still calls removeLoader.
     */
    @Subscribe
    public void onResetCalledRefreshNow(OnResetPickupTask reset){
        loadDataFromDB(true);
    }

    /**
     * Only redraws the current adapter; it needs a prior load to have created one.
     */
    @Subscribe
    public void onBackRefreshAdapter(AdapterRefreshEvent event){
        taskListItemAdapter.notifyDataSetChanged();
    }

    /**
     * Copies each non-empty address field into a Location; empty or null fields keep the Location
     * defaults. Latitude and longitude are parsed with Double.parseDouble, so "12.97" becomes
     * 12.97 and non-numeric text throws NumberFormatException, which nothing here catches.
     */
    public void getSelectedItemLocation(PickupTask model) {

        Location modelObject = new Location();
        if (model.getLocation_address_line_1() != null && !model.getLocation_address_line_1().equals("")) {
            modelObject.setAddress_line_1(model.getLocation_address_line_1());
        }
        if (model.getLocation_address_line_2() != null && !model.getLocation_address_line_2().equals("")) {
            modelObject.setAddress_line_2(model.getLocation_address_line_2());
        }
        if (model.getLocation_pincode() != null && !model.getLocation_pincode().equals("")) {
            modelObject.setPincode(model.getLocation_pincode());
        }

        if (model.getLocation_lat() != null && !model.getLocation_lat().equals("")) {
            modelObject.setLat(Double.parseDouble(model.getLocation_lat()));
        }
        if (model.getLocation_lng() != null && !model.getLocation_lng().equals("")) {
            modelObject.setLng(Double.parseDouble(model.getLocation_lng()));
        }

        onMapClick(modelObject);

    }

    /**
     * Passes the Location to the context extension that opens it in Google Maps.
     */
    public void onMapClick(Location object) {
        ContextExtentionsKt.showLocationOnGoogleMaps(getContext(), object);
    }

}
