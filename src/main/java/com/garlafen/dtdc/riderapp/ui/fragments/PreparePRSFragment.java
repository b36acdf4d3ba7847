/*
 * Shows the rider's pickup tasks in two sections, pre-assigned and open, and lets the rider mark
 * some of them and accept the marked ones. On load, a background thread reads both sections from
 * the local database, refills the in-memory lists and hands them to a sectioned adapter; a search
 * mode swaps in a flat, filterable adapter over the same tasks. Refresh goes out as a network call
 * tagged GET_ALL_PICKUPTASKS, and its reply comes back through EventBus into onRetrofitSuccess,
 * which replaces the stored tasks and reloads the sections. Accepting moves the marked tasks into
 * the pickup task table, writes one transaction per task, posts sync and file-write events and
 * clears the fragment stack. The fragment registers with EventBus in onAttach and unregisters in
 * onDestroyView, and the mark count, the shouldContinueBack flag and the shared where-clause
 * buffer are state that several methods and threads use.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.GeneralPRSConsignmentAdapter;
import com.garlafen.dtdc.riderapp.adapters.PreparePRSSectionedAdapter;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.events.DBDataSync;
import com.garlafen.dtdc.riderapp.events.FileWriteEvent;
import com.garlafen.dtdc.riderapp.events.PRSListUpdated;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.events.SetCountEvent;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.PickupTaskDB;
import com.garlafen.dtdc.riderapp.models.PreparePRSModel;
import com.garlafen.dtdc.riderapp.models.CachedLocation;
import com.garlafen.dtdc.riderapp.models.SnackBarAction;
import com.garlafen.dtdc.riderapp.models.Transaction;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.NetworkReceiver;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class PreparePRSFragment extends RiderFragment implements SearchView.OnQueryTextListener {

    /**
     * Taken from the application in onViewCreated and used by the load, refresh and transaction
     * paths; moveAllPickupsToTable fetches its own reference instead.
     */
    DBHelper dbHelper;
    @BindView(R.id.rv_prepare_prs_screen)
    RecyclerView rvPreparePRSScreen;
    @BindView(R.id.rl_emptyView)
    RelativeLayout emptyView;
    @BindView(R.id.tv_nodata)
    TextView tvNoDataAvailable;
    @BindView(R.id.iv_toolbar_refresh)
    ImageView ivToolbarRefresh;
    @BindView(R.id.tv_prepare_drs_header_upper_total_count)
    TextView tvPrepareDRSHeaderUpperTotalCount;
    @BindView(R.id.tv_prepare_drs_header_upper_mark_count)
    TextView tvPrepareDRSHeaderUpperMarkCount;
    @BindView(R.id.ll_prepare_prs_accept)
    LinearLayout llPreparePrsLowerAccept;
    @BindView(R.id.in_prepare_prs_heading)
    LinearLayout llPreparePRSHeader;
    @BindView(R.id.tv_prepare_prs_last_sync)
    TextView tvPreparePRSLastSync;
    @BindView(R.id.v_prepare_prs_header_divider)
    View vPreparePrsHeaderDivider;
    @BindView(R.id.rl_prepare_prs_full_layout)
    RelativeLayout rlPreparePRSFullLayout;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.v_prepare_prs_lower_buttons_divider)
    View vPreparePrsLowerDivider;
    SearchView searchView;
    /**
     * Checked tasks collected at accept time, pre-assigned first and then open ones; rebuilt from
     * the check flags each time before it is written to the database.
     */
    ArrayList<PickupTask> selectedList;
    /**
     * pickupTasks holds the open consignments and preAssignedTaskList the pre-assigned ones;
     * mergedList is both concatenated for the search adapter.
     */
    ArrayList<PickupTask> pickupTasks, preAssignedTaskList, mergedList;
    /**
     * Reused to build log lines and emptied with setLength(0) after each one.
     */
    StringBuffer logStringBuffer = new StringBuffer();
    /**
     * One buffer shared by every database query in this class, including those built on background
     * threads; each builder empties it after its query so the next starts blank.
     */
    StringBuffer whereClause = new StringBuffer();
    /**
     * Set true only by the positive button of the data-loss dialog, so that the repeated
     * onBackPressed call gets past the count check; cleared by the negative button, by a DB reload
     * and by a refresh.
     */
    boolean shouldContinueBack = false;
    private RiderActivity activity;
    private GeneralPRSConsignmentAdapter generalConsignmentAdapter;
    /**
     * True while the search view is expanded and the flat search adapter is installed; a finished
     * refresh uses it to collapse search again.
     */
    private boolean isSearchOn;
    private PreparePRSSectionedAdapter preparePRSSectionedAdapter;
    private Unbinder unbinder;
    private TextView tvToolbarTitle;
    private LinearLayout ivToolbarBack;
    /**
     * Worker that stores a refresh reply in the database; the thread that runs it is interrupted
     * in onDestroyView, and the worker checks that flag before each main step.
     */
    private Runnable getConsignmentsRunnable = null;
    private Thread threadGetPRSRunnable;
    /**
     * Number of checked tasks across both sections, recomputed by setCount; a value above zero
     * makes refresh and back ask for confirmation first.
     */
    public int count = 0;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updateActivityLists();
            RiderUtils.removeLoader(activity);
            RiderUtils.showSnackbar(rlPreparePRSFullLayout, "PRS Refreshed", 0);
        }
    };

    public static PreparePRSFragment newInstance() {
        return new PreparePRSFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
            }
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * The three task lists are created only when null, so an existing list object is kept if the
     * view is rebuilt; selectedList and the search flag are always reset. The toolbar has to be
     * set up before the DB load, whose UI step may touch the views.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            unbinder = ButterKnife.bind(this, view);

            if (pickupTasks == null) {
                this.pickupTasks = new ArrayList<>();
            }
            if (preAssignedTaskList == null) {
                this.preAssignedTaskList = new ArrayList<>();
            }
            if (mergedList == null) {
                this.mergedList = new ArrayList<>();
            }
            this.selectedList = new ArrayList<>();
            this.isSearchOn = false;
            // Initialize DB Helper
            dbHelper = RiderApplication.getDbHelper();

            initializeToolbar();
            loadDataFromDB();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void setRetainInstance(boolean retain) {
        super.setRetainInstance(retain);
    }

    /**
     * Function to initialize the toolbar of the activity
     */
    private void initializeToolbar() {
        try {
            this.tvToolbarTitle = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            this.ivToolbarBack = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);
            this.searchView = toolbar.findViewById(R.id.iv_toolbar_search);
            searchView.setVisibility(View.VISIBLE);
            // Opening search hides the title and back button and swaps the recycler view to the
            // flat search adapter built from both sections.
            searchView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isSearchOn = true;
                    tvToolbarTitle.setVisibility(View.GONE);
                    ivToolbarBack.setVisibility(View.GONE);
                    switchAdapterToSearchView();
                }
            });
            // Closing search restores the toolbar and copies marks made during search back into
            // the sectioned lists. Returning false lets SearchView run its own close handling as
            // well.
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    isSearchOn = false;
                    tvToolbarTitle.setVisibility(View.VISIBLE);
                    ivToolbarBack.setVisibility(View.VISIBLE);
                    switchAdapterToNormalView();
                    return false;
                }
            });
            // Query text goes to onQueryTextChange for live filtering and to onQueryTextSubmit for
            // the analytics event.
            searchView.setOnQueryTextListener(this);
            this.tvToolbarTitle.setText(getResources().getString(R.string.prepare_prs_screen_title));
            this.ivToolbarRefresh.setVisibility(View.VISIBLE);

            // Setting click listener for the back button press
            this.ivToolbarBack.setOnClickListener((new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back arrow first collapses an expanded search; only when search is
                    // already collapsed does it go through the screen's back logic and its
                    // unsaved-marks check.
                    if (!searchView.isIconified()) {
                        searchView.setIconified(true);
                    } else {
                        onBackPressed();
                    }
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Logs the submitted search text as an analytics event through the host activity; nothing is
     * sent when the fragment has no activity.
     */
    private void pushPreparePRSSearchEvent(String search) throws Exception {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("search_query", search);
            if (getLifecycleActivity() != null) {
                ((RiderActivity) getLifecycleActivity()).eventLog("prepare_prs_search_query", bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Inflates the layout and binds the views; the binding is done again in onViewCreated and
     * unbinder keeps the latest one.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prepare_prs, container, false);

        try {
            unbinder = ButterKnife.bind(this, view);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return view;
    }

    /**
     * Handles the accept button. With no task checked nothing is saved and only the analytics
     * event is sent. For example, with three pre-assigned tasks of which two are checked, the
     * popup asks whether to skip the unchecked one; with all three checked the tasks are saved at
     * once.
     */
    @OnClick(R.id.ll_prepare_prs_accept)
    public void onAcceptClicked() {

        try {
            // Cleared before scanning so a second tap does not add the same tasks twice.
            selectedList.clear();
            for (PickupTask element : preAssignedTaskList) {
                if (element.getTaskIsChecked()) {
                    selectedList.add(element);
                }
            }
            for (PickupTask element : pickupTasks) {
                if (element.getTaskIsChecked()) {
                    selectedList.add(element);
                }
            }
            if (selectedList.size() != 0) {
                // True when the pre-assigned section is empty, so accepting only open tasks never
                // shows the popup.
                if (areAllPreassignedTaskedMarked()) {
                    continueWithOrWithoutPreassignedTasks();
                } else {
                    notAllPreassignedTasksMarkedPopup();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // Sent after the try block, so the accept event is logged even when nothing was selected
        // or saving failed.
        Bundle bundle = new Bundle();
        bundle.putString("prepare_prs_accept", "accept the preapre prs");
        if (getLifecycleActivity() != null) {
            ((RiderActivity) getLifecycleActivity()).eventLog("prepare_prs_accept", bundle);
        }
    }

    /**
     * Returns false on the first unchecked pre-assigned task and true for an empty list; an
     * exception also counts as false, which leads to the confirmation popup.
     */
    private boolean areAllPreassignedTaskedMarked() {
        try {
            for (PickupTask element : preAssignedTaskList) {
                if (!element.getTaskIsChecked()) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return false;
        }
    }

    /**
     * Refresh handler. Offline it only shows a snackbar; online with marks it first asks, through
     * the data-loss dialog, whether to drop them; otherwise it starts getAllContentAsync, whose
     * reply arrives in onRetrofitSuccess or onRetrofitError.
     */
    @OnClick(R.id.iv_toolbar_refresh)
    public void onRefresh() {
        try {
            logStringBuffer.append("hello hello ").append(count);
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            pushPreparePRSRefreshEvent();
            // This reads a static flag held by NetworkReceiver; getAllContentAsync checks
            // connectivity again in the background before the call is made.
            if (NetworkReceiver.isConnected) {
                if (count > 0) {
                    shouldContinueWithoutSaving(false);
                } else {
                    PreparePRSFragment.getAllContentAsync asyncTask = new PreparePRSFragment.getAllContentAsync();
                    asyncTask.execute();
                }
            } else {
                RiderUtils.showSnackbar(rlPreparePRSFullLayout, getResources().getString(R.string.no_internet), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void pushPreparePRSRefreshEvent() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("prepareDRS_refresh", "refresh prepare prs");
            if (getLifecycleActivity() != null) {
                ((RiderActivity) getLifecycleActivity()).eventLog("prepareDRS_refresh", bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Checks or unchecks every pre-assigned task and stamps each with the current time as its
     * selection time, which moveAllPickupsToTable later stores. Then the counts are recomputed and
     * the sections redrawn with the same list objects.
     */
    public void selectAllPreassigned(boolean isChecked) {
        try {
            for (PickupTask element : preAssignedTaskList) {
                element.setTaskIsChecked(isChecked);
                element.setSelection_time(RiderUtils.getCurrentTimestampLong());
            }
            setCount();
            if (this.preparePRSSectionedAdapter != null) {
                this.preparePRSSectionedAdapter.refreshAdapter(preAssignedTaskList, pickupTasks);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Reloads both sections from the prepare-PRS table. It is called from onViewCreated and from
     * onPRSListUpdated; the latter shows the loader that this method removes on each of its UI
     * paths.
     */
    private void loadDataFromDB() {
        try {
            // The database reads run off the main thread. List, adapter and view updates are
            // posted back through runOnUiThread.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Builds the filter where pickup_type = 'pre_assigned'; the same tag is used
                    // when refresh results are inserted, so it must match the one passed to
                    // insertAllPreparePRSTasks.
                    whereClause.setLength(0);
                    whereClause.append("where ")
                            .append("pickup_type")
                            .append(" =  '")
                            .append("pre_assigned")
                            .append("'");
                    final List<PickupTask> loadedPreAssigned = dbHelper.getAllPreparePRSTasksForCurrentTime(whereClause.toString());
                    whereClause.setLength(0);
                    whereClause.append("where ")
                            .append("pickup_type")
                            .append(" =  '")
                            .append("open_consignments")
                            .append("'");
                    final List<PickupTask> loadedOpen = dbHelper.getAllPreparePRSTasksForCurrentTime(whereClause.toString());
                    whereClause.setLength(0);
                    // Every loaded task starts unchecked, so a reload always drops earlier marks
                    // and the mark count comes back as zero.
                    for (PickupTask element : loadedPreAssigned) {
                        element.setTaskIsChecked(Boolean.FALSE);
                    }
                    for (PickupTask element : loadedOpen) {
                        element.setTaskIsChecked(Boolean.FALSE);
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The existing list objects are refilled in place, so the adapter and
                            // other holders of these references see the new tasks without being
                            // given new lists.
                            preAssignedTaskList.clear();
                            preAssignedTaskList.addAll(loadedPreAssigned);
                            pickupTasks.clear();
                            pickupTasks.addAll(loadedOpen);
                            // The view may be gone by the time the load finishes; the lists are
                            // still refilled, but only the loader is removed and no view is
                            // touched.
                            if (getView() == null) {
                                RiderUtils.removeLoader(activity);
                                return;
                            }
                            // An adapter already exists, so a redraw is enough. The last-sync
                            // label comes from a shared preference holding epoch milliseconds as a
                            // string; an empty value hides the label.
                            if (preparePRSSectionedAdapter != null) {
                                preparePRSSectionedAdapter.notifyDataSetChanged();
                                setCount();
                                RiderUtils.removeLoader(activity);
                                String lastSyncSetting = "";
                                if (activity != null) {
                                    lastSyncSetting = RiderUtils.getSharedPrefs(activity).getString("prepare_prs_screen_sync_time", "");
                                }
                                if (!lastSyncSetting.equals("")) {
                                    Long timestamp = Long.parseLong(lastSyncSetting);
                                    tvPreparePRSLastSync.setVisibility(View.VISIBLE);
                                    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy  hh:mm aa");
                                    StringBuilder sb = new StringBuilder(getString(R.string.last_sync));
                                    sb.append("  ");
                                    sb.append(formatter.format(new Date(timestamp)));
                                    tvPreparePRSLastSync.setText(sb.toString());
                                } else {
                                    tvPreparePRSLastSync.setVisibility(View.GONE);
                                }
                                shouldContinueBack = false;

                            } else {
                                // First load: no adapter yet, so the list shared with the landing
                                // activity is updated and either the list or the empty view is
                                // built.
                                updateActivityLists();
                                setUpRecyclerView();
                                setCount();
                                RiderUtils.removeLoader(activity);
                            }
                        }
                    });
                }
            });
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Passes the open-task list to the landing activity; the cast assumes that activity as host,
     * and any failure, such as a missing activity, is only reported.
     */
    public void updateActivityLists() {
        try {
            ((MainLandingActivity) getLifecycleActivity()).updateOpenPickupTasks(pickupTasks);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Receives every Retrofit success posted on EventBus, but only the GET_ALL_PICKUPTASKS tag is
     * handled, and only while the fragment is visible. A status other than OK removes the loader
     * and shows a connection error; OK starts a worker thread that replaces the stored tasks and
     * then updates the screen.
     */
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent event) {
        try {
            Response response = event.getResponse();
            String tag = event.getTag();
            if (!tag.equalsIgnoreCase("GET_ALL_PICKUPTASKS")) {
                return;
            }
            if (getLifecycleActivity() != null && isVisible()) {
                logStringBuffer.append("Relax i got this: ").append(event.getTag());
                Log.d("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);
                switch (tag) {
                    case "GET_ALL_PICKUPTASKS":
                        final PreparePRSModel preparePRSModel = (PreparePRSModel) response.body();
                        if (preparePRSModel.getStatus() != null && preparePRSModel.getStatus().equalsIgnoreCase("OK")) {
                            getConsignmentsRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // onDestroyView interrupts this thread, so the checks here and
                                    // below stop the work once the screen is gone; the first one
                                    // comes before the stored tasks are flushed.
                                    if (threadGetPRSRunnable.isInterrupted()) {
                                        return;
                                    }
                                    // Flush stored prepare PRS tasks
                                    dbHelper.flushAllPreparePRSPickupTasks();

                                    List<PickupTask> tempPreassignedList = preparePRSModel.getData().getPreassigned();
                                    List<PickupTask> tempOpenList = preparePRSModel.getData().getOpen();
                                    // Insert in batches of 100
                                    int curIndex = 0;
                                    // Writes the pre-assigned tasks in slices of at most 100. For
                                    // 250 tasks the slices are [0,100), [100,200) and [200,250):
                                    // newIndex is clamped to the size when the next step would
                                    // pass the end. An empty list skips the loop.
                                    while (curIndex < tempPreassignedList.size()) {
                                        int newIndex = curIndex + 100;
                                        if (newIndex >= tempPreassignedList.size()) {
                                            newIndex = tempPreassignedList.size();
                                        }
                                        List<PickupTask> tempSplittedList = tempPreassignedList.subList(curIndex, newIndex);
                                        dbHelper.insertAllPreparePRSTasks(tempSplittedList, "pre_assigned");
                                        curIndex = newIndex;
                                    }
                                    curIndex = 0;
                                    // Same slicing for the open consignments, stored under their
                                    // own pickup_type tag so loadDataFromDB can query each section
                                    // apart.
                                    while (curIndex < tempOpenList.size()) {
                                        int newIndex = curIndex + 100;
                                        if (newIndex >= tempOpenList.size()) {
                                            newIndex = tempOpenList.size();
                                        }
                                        List<PickupTask> tempSplittedList = tempOpenList.subList(curIndex, newIndex);
                                        dbHelper.insertAllPreparePRSTasks(tempSplittedList, "open_consignments");
                                        curIndex = newIndex;
                                    }
                                    whereClause.setLength(0);
                                    whereClause.append("where ")
                                            .append("pickup_type")
                                            .append(" =  '")
                                            .append("pre_assigned")
                                            .append("'");
                                    // The lists are re-read from the database, each as a new
                                    // ArrayList, and passed to the landing activity below; the UI
                                    // step that follows assigns the reply's own lists to the same
                                    // fields again.
                                    preAssignedTaskList = new ArrayList<>(dbHelper.getAllPreparePRSTasksForCurrentTime(whereClause.toString()));
                                    whereClause.setLength(0);
                                    whereClause.append("where ")
                                            .append("pickup_type")
                                            .append(" =  '")
                                            .append("open_consignments")
                                            .append("'");
                                    pickupTasks = new ArrayList<>(dbHelper.getAllPreparePRSTasksForCurrentTime(whereClause.toString()));
                                    whereClause.setLength(0);

                                    updateActivityLists();

                                    if (threadGetPRSRunnable.isInterrupted()) {
                                        return;
                                    }
                                    try {
                                        // View work has to happen on the main thread; if posting
                                        // fails, the catch below shows a failure snackbar and
                                        // removes the loader unless the thread was interrupted.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    if (threadGetPRSRunnable.isInterrupted()) {
                                                        return;
                                                    }
                                                    // When the sections are already showing, the reply's
                                                    // lists go straight to the adapter and both header
                                                    // counts are set from them; for example 3
                                                    // pre-assigned and 5 open gives a total of 8 and a
                                                    // mark count of 0.
                                                    if (preparePRSSectionedAdapter != null) {
                                                        preAssignedTaskList = preparePRSModel.getData().getPreassigned();
                                                        pickupTasks = preparePRSModel.getData().getOpen();
                                                        preparePRSSectionedAdapter.refreshAdapter(preAssignedTaskList, pickupTasks);
                                                        int total = preAssignedTaskList.size() + pickupTasks.size();
                                                        if (threadGetPRSRunnable.isInterrupted()) {
                                                            return;
                                                        }
                                                        if (total == 0) {
                                                            tvPrepareDRSHeaderUpperTotalCount.setText("0");
                                                        } else {
                                                            tvPrepareDRSHeaderUpperTotalCount.setText(String.valueOf(total));
                                                        }
                                                        tvPrepareDRSHeaderUpperMarkCount.setText("0");
                                                        // A refreshed list has no marks, so the count and
                                                        // label reset to zero. shouldContinueBack is cleared
                                                        // so new marks prompt again before back navigation.
                                                        count = 0;
                                                        shouldContinueBack = false;

                                                        if (threadGetPRSRunnable.isInterrupted()) {
                                                            return;
                                                        }
                                                        // A refresh during search closes search so the
                                                        // sectioned adapter with the new data is the one on
                                                        // screen, and the keyboard is hidden.
                                                        if (isSearchOn) {
                                                            switchAdapterToNormalView();
                                                            searchView.setIconified(true);
                                                            isSearchOn = false;
                                                            RiderUtils.hideSoftKeyboard(activity, rvPreparePRSScreen);
                                                        }
                                                        if (threadGetPRSRunnable.isInterrupted()) {
                                                            return;
                                                        }
                                                        RiderUtils.removeLoader(activity);
                                                        RiderUtils.showSnackbar(rlPreparePRSFullLayout, "PRS Refreshed", 0);
                                                        Log.d("hello", "refresh done, list updated");

                                                    } else {
                                                        // No adapter yet: the list view or the empty view is
                                                        // built from the lists now in the fields, and the
                                                        // counts are computed.
                                                        setUpRecyclerView();
                                                        setCount();
                                                        RiderUtils.removeLoader(activity);
                                                    }

                                                    try {
                                                        // Records the sync time for this screen on both
                                                        // branches; a failure here is only printed and does
                                                        // not affect the refreshed list.
                                                        activity.updateLastSync("prepare_prs_screen_sync");
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                                                }
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Log.d("hello", "refresh error");
                                        if (threadGetPRSRunnable.isInterrupted()) {
                                            return;
                                        }
                                        RiderUtils.showSnackbar(rlPreparePRSFullLayout, "Failed to refresh PRS", 0);
                                        RiderUtils.removeLoader(activity);
                                    }
                                }
                            };
                            // The thread is kept in a field so that onDestroyView can interrupt it
                            // and the worker can check its own interrupt flag.
                            threadGetPRSRunnable = new Thread(getConsignmentsRunnable);
                            threadGetPRSRunnable.start();

                        } else {
                            RiderUtils.removeLoader(activity);
                            RiderUtils.showSnackbar(rlPreparePRSFullLayout, getResources().getString(R.string.could_not_connect), 0);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            // Any failure while reading the reply, such as a body of the wrong type, still updates
            // the landing activity, removes the loader and shows an error snackbar.
            Log.d("hello", "hello hello");
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            updateActivityLists();
            RiderUtils.removeLoader(activity);
            RiderUtils.showSnackbar(rlPreparePRSFullLayout, "error", 0);
        }
    }

    /**
     * The loader is removed for every error event whatever the tag, but the message is shown only
     * for GET_ALL_PICKUPTASKS while the fragment is visible. A non-empty server message is shown
     * as sent; otherwise the generic error text is used.
     */
    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent event) {
        try {
            com.garlafen.dtdc.riderapp.models.Error apiError = event.getApiError();
            String tag = event.getTag();
            RiderUtils.removeLoader(activity);
            if (getLifecycleActivity() != null && isVisible()) {
                updateActivityLists();
                switch (tag) {
                    case "GET_ALL_PICKUPTASKS":
                        try {
                            if (apiError.getMessage() != null && !apiError.getMessage().equals("")) {
                                RiderUtils.showSnackbar(rlPreparePRSFullLayout, apiError.getMessage(), 0);
                            } else {
                                RiderUtils.showSnackbar(rlPreparePRSFullLayout, getString(R.string.generic_error_msg), 0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }
                        break;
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
    }

    /**
     * Shows the empty view only when both sections are null or empty; one non-empty section is
     * enough to build the list.
     */
    private void setUpRecyclerView() {
        try {
            if ((preAssignedTaskList == null || preAssignedTaskList.isEmpty()) && (pickupTasks == null || pickupTasks.isEmpty())) {
                showEmptyView();
                Log.d("hello", "hello, show me empty view");
            } else {
                showRecyclerView();
                Log.d("hello", "hello, show me the list");
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Function to show recycler view and set up the recycler view adapter
     */
    private void showRecyclerView() {

        this.emptyView.setVisibility(View.GONE);
        rvPreparePRSScreen.setVisibility(View.VISIBLE);
        // A new sectioned adapter is built on each call over the current list objects, and
        // mergedList is reset to an empty list so the next search entry refills it.
        this.mergedList = new ArrayList<>();
        this.preparePRSSectionedAdapter = new PreparePRSSectionedAdapter(this.activity, this, preAssignedTaskList, pickupTasks);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvPreparePRSScreen.setLayoutManager(layoutManager);
        rvPreparePRSScreen.setAdapter(this.preparePRSSectionedAdapter);
        Log.d("hello", "setting up new adapter: " + preAssignedTaskList.size() + " & pickup: " + pickupTasks.size());
    }

    /**
     * Function to show the Empty text view instead of task list view if the list is empty
     */
    private void showEmptyView() {
        // Removes the loader as well, since the empty state ends a load or refresh.
        emptyView.setVisibility(View.VISIBLE);
        tvNoDataAvailable.setText(R.string.EmptyView_Text);
        rvPreparePRSScreen.setVisibility(View.GONE);
        RiderUtils.removeLoader(activity);
    }

    /**
     * Hides the section header and installs a flat adapter over both sections, pre-assigned first.
     * While mergedList is null it is only created and the sectioned adapter stays in place.
     */
    public void switchAdapterToSearchView() {
        try {
            llPreparePRSHeader.setVisibility(View.GONE);
            vPreparePrsHeaderDivider.setVisibility(View.GONE);

            if (this.mergedList == null) {
                this.mergedList = new ArrayList<>();
            } else {
                this.mergedList.clear();
                this.mergedList.addAll(preAssignedTaskList);
                this.mergedList.addAll(pickupTasks);
                // The search adapter works on mergedList, so filtering and marking during search
                // act on this combined list rather than on the section lists.
                generalConsignmentAdapter = new GeneralPRSConsignmentAdapter(PreparePRSFragment.this, mergedList, true, false);
                this.rvPreparePRSScreen.setAdapter(generalConsignmentAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Leaving search copies checked tasks from the search adapter back into whichever section
     * contains them and reinstalls the sectioned adapter. When mergedList is empty the header
     * comes back but the adapter is not swapped.
     */
    public void switchAdapterToNormalView() {
        try {
            llPreparePRSHeader.setVisibility(View.VISIBLE);
            vPreparePrsHeaderDivider.setVisibility(View.VISIBLE);
            if (mergedList != null && !mergedList.isEmpty()) {
                // Needs generalConsignmentAdapter, which switchAdapterToSearchView creates
                // whenever it fills mergedList.
                mergedList = generalConsignmentAdapter.returnSearchedList();
                for (PickupTask pickupTaskObj : mergedList) {
                    // Finding the task uses contains and indexOf, so the match depends on
                    // PickupTask equality; only checked tasks are written back, and unchecked ones
                    // in search leave the section entries as they are.
                    if (preAssignedTaskList.contains(pickupTaskObj) && pickupTaskObj.getTaskIsChecked()) {
                        preAssignedTaskList.set(preAssignedTaskList.indexOf(pickupTaskObj), pickupTaskObj);
                    }
                    if (pickupTasks.contains(pickupTaskObj) && pickupTaskObj.getTaskIsChecked()) {
                        pickupTasks.set(pickupTasks.indexOf(pickupTaskObj), pickupTaskObj);
                    }
                }
                this.preparePRSSectionedAdapter.notifyDataSetChanged();
                this.rvPreparePRSScreen.setAdapter(this.preparePRSSectionedAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Emptying the lists here also empties the objects shared with the landing activity and the
     * adapter. Interrupting the refresh worker makes it stop at its next checkpoint without
     * touching the destroyed views.
     */
    @Override
    public void onDestroyView() {
        try {
            preAssignedTaskList.clear();
            pickupTasks.clear();
            selectedList.clear();
            if (unbinder != null) {
                unbinder.unbind();
            }
            // Pairs with the register in onAttach.
            EventBus.getDefault().unregister(this);
            getLifecycleActivity().invalidateOptionsMenu();
            if (threadGetPRSRunnable != null && getConsignmentsRunnable != null) {
                threadGetPRSRunnable.interrupt();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        super.onDestroyView();
    }

    /**
     * Returns the screen's name whenever it handles back, and an empty string when nothing was
     * done, such as when the fragment is not visible or an error occurs.
     */
    @Override
    public String onBackPressed() {
        try {
            // An open search is cleared and collapsed first, and the screen stays.
            if (!searchView.isIconified()) {
                searchView.setQuery("", false);
                searchView.setIconified(true);
                return getString(R.string.fragment_prepare_drs);
            } else {
                if (count > 0) {
                    // With marks present, back needs confirmation unless a positive answer in the
                    // dialog has set shouldContinueBack.
                    if (!shouldContinueBack) {
                        shouldContinueWithoutSaving(true);
                        return getString(R.string.fragment_prepare_drs);
                    } else {
                        // Reached when the dialog's positive button has set shouldContinueBack and
                        // called this method again; the marks are dropped and the fragment is
                        // removed.
                        if (isVisible()) {
                            removeSelf((RiderActivity) getLifecycleActivity(), this);
                            ((MainLandingActivity) activity).toggleFragmentContainerOff();
                            return getString(R.string.fragment_prepare_drs);
                        }
                    }
                } else {
                    if (isVisible()) {
                        removeSelf((RiderActivity) getLifecycleActivity(), this);
                        ((MainLandingActivity) activity).toggleFragmentContainerOff();
                        return getString(R.string.fragment_prepare_drs);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return "";
    }

    /**
     * Only a non-blank query is logged; returning false lets the SearchView run its default submit
     * behaviour.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        if ((query != null) && (!query.trim().equalsIgnoreCase(""))) {
            try {
                pushPreparePRSSearchEvent(query);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Filters the search adapter on each keystroke; an empty box resets the filter with an empty
     * string. Before search has built its adapter the change is ignored and false is returned.
     */
    @Override
    public boolean onQueryTextChange(String newText) {

        try {
            if (generalConsignmentAdapter == null) {
                return false;
            }
            if (TextUtils.isEmpty(newText)) {
                generalConsignmentAdapter.filter("");
            } else if (newText.length() > 0) {
                generalConsignmentAdapter.filter(newText);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }


        return true;
    }

    private void pushPrepareDRSScanEvent() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("preparePRS_scan", "scan to prepare prs");
            if (getLifecycleActivity() != null) {
                ((RiderActivity) getLifecycleActivity()).eventLog("preparePRS_scan", bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * count is set to zero at once, then a background thread adds one for each checked task in
     * both sections. For example, 2 checked pre-assigned and 1 checked open gives count 3 on a
     * total of, say, 8 tasks.
     */
    public void setCount() {
        try {
            this.count = 0;
            Thread countThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        for (PickupTask element : preAssignedTaskList) {
                            if (element.getTaskIsChecked()) {
                                count = count + 1;
                            }
                        }
                        for (PickupTask element : pickupTasks) {
                            if (element.getTaskIsChecked()) {
                                count = count + 1;
                            }
                        }
                        // The labels are written only while the activity is alive and the fragment
                        // visible and not being removed; the same test runs again on the main
                        // thread, since the state can change before the posted runnable runs.
                        if (!activity.isFinishing() && isVisible() && !isRemoving()) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (activity.isFinishing() || !isVisible() || isRemoving()) {
                                            return;
                                        }
                                        tvPrepareDRSHeaderUpperMarkCount.setText(String.valueOf(count));
                                        int total = preAssignedTaskList.size() + pickupTasks.size();
                                        tvPrepareDRSHeaderUpperTotalCount.setText(String.valueOf(total));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            countThread.start();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Asks whether to go on while some pre-assigned tasks are unchecked; Yes saves the checked
     * tasks, No only closes the dialog and keeps the marks.
     */
    public void notAllPreassignedTasksMarkedPopup() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(getResources().getString(R.string.preassigned_consignments_skipped));
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    continueWithOrWithoutPreassignedTasks();
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Saves the checked tasks. selectedList is rebuilt here because the popup path can run later
     * than onAcceptClicked, after marks may have changed.
     */
    public void continueWithOrWithoutPreassignedTasks() {
        try {
            selectedList.clear();
            for (PickupTask element : preAssignedTaskList) {
                if (element.getTaskIsChecked()) {
                    selectedList.add(element);
                }
            }
            for (PickupTask element : pickupTasks) {
                if (element.getTaskIsChecked()) {
                    selectedList.add(element);
                }
            }
            // Tasks without a time slot get the default start or end time, so each saved task
            // carries both slot bounds.
            for (PickupTask element : selectedList) {
                if (element.getTime_slot_start() == null) {
                    element.setTime_slot_start(RiderUtils.getDefaultStartTime());
                }
                if (element.getTime_slot_end() == null) {
                    element.setTime_slot_end(RiderUtils.getDefaultEndTime());
                }
            }
            addDataToDB();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Runs when a SetCountEvent is posted: counts are recomputed and the sections redrawn, or the
     * list view is built when there is no adapter yet.
     */
    @Subscribe
    public void onScanCompleted(SetCountEvent event) {
        try {
            Log.d("hello", "outstation scan complete event triggered");
            updateListsFromScanFragment();
            setCount();
            if (this.preparePRSSectionedAdapter != null) {
                this.preparePRSSectionedAdapter.refreshAdapter(preAssignedTaskList, pickupTasks);
            } else {
                setUpRecyclerView();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    public void updateListsFromScanFragment() {
    }

    /**
     * Shows the data-loss dialog used both before back navigation and before a refresh. The
     * positive button sets shouldContinueBack and then either repeats onBackPressed, which now
     * gets past the count check, or starts the refresh; the negative button clears the flag and
     * keeps the marks.
     */
    public void shouldContinueWithoutSaving(boolean isOnBackPressed) {
        try {
            RiderUtils.showSimplePopup(activity,
                    getString(R.string.alert_popup_title), getString(R.string.selected_data_loss_msg),
                    getString(R.string.alert_button_pos), getString(R.string.alert_button_neg), true,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            shouldContinueBack = true;
                            if (isOnBackPressed) {
                                onBackPressed();
                            } else {
                                PreparePRSFragment.getAllContentAsync asyncTask = new PreparePRSFragment.getAllContentAsync();
                                asyncTask.execute();
                            }
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            shouldContinueBack = false;
                        }
                    },
                    true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * 1. Move the selected pickup tasks to the pickup tasks table
     * 2. Add a transaction entry for each selected task
     */
    private void addDataToDB() {
        try {
            Log.d("hello", "adding data to DB");
            // The table moves must finish before the UI step, since the sync event and navigation
            // expect the tasks and transactions to be stored. moveAllPickupsToTable runs first and
            // unchecks each selected task before its transaction is written.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    moveAllPickupsToTable();
                    moveAllTransactionsToTable();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RiderUtils.removeLoader(activity);
                            triggerDataSyncEvent();
                            pushEvents();
                            moveToTaskList();
                        }
                    });
                }
            });
            // The loader is shown before the thread starts and removed in its UI step, or in the
            // catch if starting fails.
            RiderUtils.showLoader(this.activity);
            thread.start();
        } catch (Exception e) {
            RiderUtils.removeLoader(this.activity);
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Posted as sticky, so a subscriber that registers after this call still receives the last
     * sync request.
     */
    private void triggerDataSyncEvent() {
        final DBDataSync dataSyncEvent = new DBDataSync();
        EventBus.getDefault().postSticky(dataSyncEvent);
    }

    /**
     * Function to push events after adding data to DB
     */

    private void pushEvents() {
        // Posts one pickup_accepted file-write event for the whole batch, carrying the selected
        // tasks, the last cached location and the creation timestamp, and logs the accept_prs
        // analytics event when an activity is attached.
        try {
            String createdAt = RiderUtils.getCurrentTimestamp();
            /**
             * Pushing Accept Task event to local queue
             */
            BulkPickupArray pickupArray = new BulkPickupArray();
            pickupArray.setPickupTaskList(this.selectedList);
            /**
             * Firebase analytics event for accept task
             */
            if (getLifecycleActivity() != null) {
                Bundle bundle = new Bundle();
                ((RiderActivity) getLifecycleActivity()).eventLog("accept_prs", bundle);
            }
            CachedLocation currLocation = GPSTrackerService.getCurrentCachedLocation(getContext());
            FileWriteEvent fileWriteEvent = new FileWriteEvent("pickup_accepted", pickupArray, "", currLocation, createdAt, null);
            EventBus.getDefault().post(fileWriteEvent);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Reloads the sections when another part of the app reports that the stored PRS list changed;
     * the loader shown here is removed by loadDataFromDB, and the sync time is recorded first.
     */
    @Subscribe
    public void onPRSListUpdated(PRSListUpdated event) {
        Log.d("hello", "PRS list data updated");
        RiderUtils.showLoader(activity);
        Log.d("hello", "refreshing data");
        activity.updateLastSync("prepare_prs_screen_sync");
        loadDataFromDB();
    }

    /**
     * Shows the host's pending transactions, then clears every fragment with a snackbar message,
     * but only while this fragment is still visible.
     */
    private void moveToTaskList() {
        try {
            SnackBarAction action = new SnackBarAction();
            ((MainLandingActivity) getLifecycleActivity()).showPendingTransactions();
            if (getLifecycleActivity() != null && isVisible()) {
                action.setMssg(getString(R.string.prepare_prs));
                ((RiderActivity) getLifecycleActivity()).removeAllFragments((RiderActivity) getLifecycleActivity(), action);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * For each selected task: uncheck it, build a pickup-table row with status incomplete, its
     * JSON metadata and selection time, and remove the task from the prepare list table. Tasks
     * with no row yet are collected and inserted at the end; tasks already stored are updated in
     * place.
     */
    private void moveAllPickupsToTable() {
        Log.d("hello", "move pickuptasks called");
        DBHelper dbHelper = RiderApplication.getDbHelper();
        try {
            ArrayList<PickupTaskDB> pickupTaskDBArrayList = new ArrayList<>();
            for (int i = 0; i < selectedList.size(); i++) {

                PickupTask pickupTaskModelObj = selectedList.get(i);
                // Cleared before the metadata is built, so the stored JSON does not carry the
                // checked state.
                pickupTaskModelObj.setTaskIsChecked(Boolean.FALSE);
                PickupTaskDB pickupTaskModelDBObj = new PickupTaskDB();
                pickupTaskModelDBObj.setReferenceNumber(pickupTaskModelObj.getTask_reference_number());
                pickupTaskModelDBObj.setTaskId(pickupTaskModelObj.getId());
                pickupTaskModelDBObj.setStatus("incomplete");

                JsonObject metaData = RiderUtils.convertPickupToJSONObject(pickupTaskModelObj);
                pickupTaskModelDBObj.setMetaData(metaData);
                pickupTaskModelDBObj.setSelection_time(pickupTaskModelObj.getSelection_time());
                // A null or zero sorting priority leaves priorityPos unset on the new row.
                if (pickupTaskModelObj.getSorting_priority() != null && pickupTaskModelObj.getSorting_priority() != 0) {
                    pickupTaskModelDBObj.setPriorityPos(pickupTaskModelObj.getSorting_priority());
                }
                pickupTaskModelDBObj.setDefaultPos(0);
                // task not stored yet
                if (!dbHelper.pickuptaskExistsTaskId(pickupTaskModelDBObj.getTaskId())) {
                    pickupTaskDBArrayList.add(pickupTaskModelDBObj);
                } else {
                    // Appends to whereClause without emptying it first, so it depends on every
                    // other user having emptied it; the buffer is emptied straight after the
                    // query.
                    whereClause.append("where ")
                            .append("task_id")
                            .append(" =  '")
                            .append(pickupTaskModelDBObj.getTaskId())
                            .append("'");

                    ArrayList<PickupTaskDB> pickupTaskDBArrayList1 = dbHelper.getAllPickupTasks(whereClause.toString());
                    whereClause.setLength(0);
                    if (pickupTaskDBArrayList1 != null && pickupTaskDBArrayList1.size() > 0) {
                        PickupTaskDB pickupTaskDBObject = pickupTaskDBArrayList1.get(0);
                        PickupTask pickupTaskDataObject = RiderUtils.convertMetadataToPickupTaskListDataObject(pickupTaskDBObject.getMetaData());
                        pickupTaskDataObject.setStatus("incomplete");
                        pickupTaskDataObject.setSelection_time(pickupTaskModelObj.getSelection_time());
                        metaData = RiderUtils.convertPickupToJSONObject(pickupTaskDataObject);
                        if (!pickupTaskDataObject.getStatus().equalsIgnoreCase("success")) {
                            dbHelper.updatePickupTask(pickupTaskModelDBObj.getTaskId(), "incomplete", metaData, null, null, pickupTaskModelObj.getSorting_priority(), null, null, null);
                        }
                    }
                }
                // Runs for both new and existing tasks, so an accepted task leaves the prepare
                // list table even when its pickup row was only updated.
                dbHelper.deletePickuptaskFromAllPickupTasksTable(pickupTaskModelObj.getId(), null);
            }
            // Adding data to DB
            if (pickupTaskDBArrayList.size() > 0) {
                for (PickupTaskDB element : pickupTaskDBArrayList) {
                    try {
                        // Each insert has its own try, so one failing row is reported and the rest
                        // are still inserted.
                        dbHelper.insertPickupTask(element.getReferenceNumber(), element.getTaskId(), element.getStatus(), element.getMetaData(), 0, element.getPriorityPos(), element.getSelection_time(), null, null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Writes one transaction per selected task, passing the position so each can offset its
     * timestamp.
     */
    private void moveAllTransactionsToTable() {
        logStringBuffer.append("move all transactions to table called ");
        logStringBuffer.append(selectedList.size());
        Log.e("dev_user", logStringBuffer.toString());
        logStringBuffer.setLength(0);
        try {
            for (int i = 0; i < selectedList.size(); i++) {
                PickupTask pickupTaskListData = selectedList.get(i);
                addSingleTransaction(pickupTaskListData, i);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Builds an Acceptance_Task transaction for one task: worker id and access token come from
     * shared preferences (empty when missing), the reference number is the task id and the org id
     * comes from the stored rider. The task itself is unchecked and given the transaction id
     * before being serialised, so the metadata carries that id.
     */
    public void addSingleTransaction(PickupTask pickupTaskListData, int index) {
        try {
            Gson gson = new Gson();
            String workerId = RiderUtils.getSharedPrefs(getLifecycleActivity()).getString("USER_LOGIN_RIDER_ID", "");
            String accessToken = RiderUtils.getSharedPrefs(getLifecycleActivity()).getString("ACCESS_TOKEN", "");
            long currentTime = RiderUtils.getCurrentTimestampLong();
            Transaction transactionModel = new Transaction();
            pickupTaskListData.setTaskIsChecked(Boolean.FALSE);
            transactionModel.setReferenceNumber(pickupTaskListData.getId());
            transactionModel.setTransactionType("Acceptance_Task");
            transactionModel.setCreatedAt(RiderUtils.getCurrentTimestamp());
            transactionModel.setWorkerId(workerId);
            transactionModel.setAccessToken(accessToken);

            // Offset the timestamp by the index so ids stay unique within a batch
            if (index == 0) {
                // For example, if two tasks in one batch read the same millisecond T, index 0 uses
                // T and index 1 uses T+1 as the input to generateTransactionHex.
                transactionModel.setTransactionId(RiderUtils.generateTransactionHex(getLifecycleActivity(), currentTime));
            } else {
                transactionModel.setTransactionId(RiderUtils.generateTransactionHex(getLifecycleActivity(), currentTime + index));
            }
            logStringBuffer.append("transaction id is ").append(transactionModel.getTransactionId());
            Log.e("dev_user", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            pickupTaskListData.setTransaction_id(transactionModel.getTransactionId());
            logStringBuffer.append("transaction id is ").append(pickupTaskListData.getTransaction_id());
            Log.e("dev_user", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            String pickupTaskJsonString = gson.toJson(pickupTaskListData, PickupTask.class);
            JsonObject metaData = gson.fromJson(pickupTaskJsonString, JsonObject.class);
            transactionModel.setMetaData(metaData);
            transactionModel.setOrgId(dbHelper.getRider(null).getOrg_id());
            dbHelper.insertTransaction(transactionModel);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }


    /**
     * Runs the refresh call in three steps: shows the loader, checks connectivity in the
     * background, then on the main thread either makes the GET_ALL_PICKUPTASKS call or removes the
     * loader when offline. Each step does nothing while the activity is finishing or the fragment
     * is not visible.
     */
    private class getAllContentAsync extends AsyncTask<Void, Void, Void> {

        /**
         * Written in doInBackground and read in onPostExecute; it stays false when the fragment
         * was not visible during the check.
         */
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                if (getLifecycleActivity() != null && !getLifecycleActivity().isFinishing() && isVisible()) {
                    super.onPreExecute();

                    RiderUtils.showLoader(getLifecycleActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (getLifecycleActivity() != null && !getLifecycleActivity().isFinishing() && isVisible()) {
                    if (RiderUtils.isNetworkConnected(getLifecycleActivity())) {
                        isOnline = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                if (getLifecycleActivity() != null && !getLifecycleActivity().isFinishing() && isVisible()) {
                    super.onPostExecute(aVoid);
                    // The reply comes back as a Retrofit event with this tag, handled by
                    // onRetrofitSuccess or onRetrofitError, which also remove the loader shown in
                    // onPreExecute.
                    if (isOnline) {
                        String workerId = RiderUtils.getSharedPrefs(getContext()).getString("USER_LOGIN_RIDER_ID", "");
                        RetrofitNetworkCalls.makeRetrofitCall(getLifecycleActivity(),
                                RiderApplication.riderService.getAllPRSConsignments(HeaderGenerator.createHeaderMap(activity), workerId),
                                "GET_ALL_PICKUPTASKS", null, null);
                    } else {
                        RiderUtils.removeLoader(activity);
                    }
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(activity);
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

}
