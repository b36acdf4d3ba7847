/*
 * Shows a rider's pre-assigned and open consignments in two sections, lets the rider mark them,
 * and hands the marked ones to an edit screen. Data comes from the local database through a worker
 * thread and is posted back to the UI thread. A refresh checks the network in getAllContentAsync
 * and fires a Retrofit call tagged GET_ALL_CONSIGNMENTS. Its result arrives over EventBus, is
 * rewritten into the database in batches on another thread, and is then shown again. count,
 * shouldContinueBack and the two list fields are shared by the refresh, back, search and scan
 * paths. EventBus is registered in onAttach and unregistered in onDestroyView.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.GeneralConsignmentWithSlotSelectionAdapter;
import com.garlafen.dtdc.riderapp.adapters.PrepareDRSWithSlotSelectionSectionedAdapter;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.events.SetCountEvent;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.PrepareDRSModel;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.NetworkReceiver;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the SearchView query listener so text typed in the toolbar search box filters the
 * flat search adapter, while the sectioned adapter is shown whenever search is closed.
 */
public class PrepareDRSFragmentWithSlotSelection extends RiderFragment implements SearchView.OnQueryTextListener {

    @BindView(R.id.rv_prepare_drs_screen)
    RecyclerView rvPrepareDRSScreen;
    @BindView(R.id.ll_prepare_drs_lower_buttons_scan_done)
    LinearLayout llPrepareDRSScanDone;
    @BindView(R.id.ll_prepare_drs_lower_done)
    LinearLayout llPrepareDrsLowerDone;
    @BindView(R.id.ll_prepare_drs_scan)
    LinearLayout llPrepareDrsScan;
    @BindView(R.id.iv_toolbar_refresh)
    ImageView ivToolbarRefresh;
    @BindView(R.id.tv_nodata)
    TextView tvNoDataAvailable;
    @BindView(R.id.rl_emptyView)
    RelativeLayout emptyView;
    @BindView(R.id.tv_prepare_drs_header_upper_total_count)
    TextView tvPrepareDRSHeaderUpperTotalCount;
    @BindView(R.id.tv_prepare_drs_header_upper_mark_count)
    TextView tvPrepareDRSHeaderUpperMarkCount;
    @BindView(R.id.tv_prepare_drs_last_sync)
    TextView tvPrepareDRSLastSync;
    @BindView(R.id.in_prepare_drs_heading)
    LinearLayout llPrepareDRSHeader;
    @BindView(R.id.v_prepare_drs_header_divider)
    View vPrepareDrsHeaderDivider;
    @BindView(R.id.v_prepare_drs_lower_buttons_divider)
    View vPrepareDrsLowerDivider;
    /**
     * The toolbar id comes from the prod package's R class, while every other bound view id here
     * comes from the module's own R class.
     */
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_prepare_drs_full_layout)
    RelativeLayout rlPrepareDRSFullLayout;
    /**
     * Set in onAttach only when the context is a RiderActivity; many methods below dereference it
     * directly, so it is expected to be non-null while the view exists.
     */
    private RiderActivity activity;
    /**
     * Reused to build debug log lines; each use ends with setLength(0) so the next message does
     * not carry the previous text.
     */
    StringBuilder logStringBuilder = new StringBuilder();
    /**
     * Holds the SQL where text passed to DBHelper; it is cleared before and after each query and
     * is written both by the loadDataFromDB worker and by the refresh worker.
     */
    StringBuilder whereClause = new StringBuilder();
    private GeneralConsignmentWithSlotSelectionAdapter generalConsignmentAdapter;
    private TextView tvToolbarTitle;
    private LinearLayout ivToolbarBack;
    DBHelper dbHelper;
    /**
     * Becomes true once the rider confirms that marks may be dropped, which lets the second pass
     * through onBackPressed remove the fragment; reset to false after a load, after a refresh, and
     * when the rider cancels the popup.
     */
    boolean shouldContinueBack = false;
    /**
     * Body of the database rewrite started after a successful refresh; kept so onDestroyView can
     * tell whether a refresh thread was ever started.
     */
    private Runnable getConsignmentsRunnable = null;
    /**
     * Thread running getConsignmentsRunnable; onDestroyView interrupts it, and the runnable and
     * its UI callback check isInterrupted between steps so they stop before touching views.
     */
    private Thread threadGetDRSRunnable;

    /**
     * First stage of a refresh: shows the loader, checks connectivity off the main thread, and
     * then either starts the Retrofit call or removes the loader. The loader stays up until
     * onRetrofitSuccess or onRetrofitError handles the matching tag.
     */
    private class getAllContentAsync extends AsyncTask<Void, Void, Void> {

        /**
         * Stays false if the background step returns early or throws, so onPostExecute then only
         * removes the loader.
         */
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                // The same attached-and-visible guard is repeated in all three stages, because the
                // fragment can be left between them.
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing() || !isVisible()) {
                    return;
                }
                super.onPreExecute();
                RiderUtils.showLoader(getLifecycleActivity());
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing() || !isVisible()) {
                    return null;
                }
                // The connectivity check runs in doInBackground, so only its boolean result is
                // carried over to the UI thread.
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
        protected void onPostExecute(Void aVoid) {
            try {
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing() || !isVisible()) {
                    return;
                }
                super.onPostExecute(aVoid);
                if (isOnline) {
                    Call<PrepareDRSModel> getAllConsignments;
                    // The rider id is read from shared preferences under USER_LOGIN_RIDER_ID and
                    // sent with headers built from the attached activity.
                    SharedPreferences sharedPreferences = RiderUtils.getSharedPrefs(getContext());
                    String riderID = sharedPreferences.getString("USER_LOGIN_RIDER_ID", "");
                    getAllConsignments = RiderApplication.riderService.getAllConsignments(HeaderGenerator.createHeaderMap(activity), riderID);
                    // The tag string must match the case labels in onRetrofitSuccess and
                    // onRetrofitError, because those handlers only react to this tag.
                    RetrofitNetworkCalls.makeRetrofitCall(getLifecycleActivity(), getAllConsignments, "GET_ALL_CONSIGNMENTS", null, null);
                } else {
                    RiderUtils.removeLoader(activity);
                }
            } catch (Exception e) {
                // The loader is removed on any failure so the screen is not left blocked by the
                // spinner.
                RiderUtils.removeLoader(activity);
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * Found inside the toolbar by initializeToolbar; its iconified state decides how the back
     * arrow and onBackPressed behave.
     */
    SearchView searchView;

    private Unbinder unbinder;
    /**
     * Number of checked consignments across both lists. setCount recomputes it on a worker thread,
     * and onRefresh and onBackPressed ask for confirmation while it is above 0.
     */
    public int count = 0;
    /**
     * Created as synchronized lists in onViewCreated, but the references are replaced in the
     * refresh handler and in updateListsFromScanFragment, so the adapter is handed the new
     * references through refreshAdapter.
     */
    List<Consignment> preAssignedTaskList, consignmentList;

    /**
     * selectedList is rebuilt from the checked items on each Done; mergedList holds both lists
     * joined, as the data of the flat search adapter.
     */
    ArrayList<Consignment> selectedList, mergedList;
    /**
     * True between opening and closing the search box; the refresh handler uses it to close search
     * before showing fresh data.
     */
    private boolean isSearchOn;

    /**
     * Any message it receives reloads from the database, pushes the lists to the activity, removes
     * the loader and shows the refreshed snackbar.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            loadDataFromDB();
            updateActivityLists();
            RiderUtils.removeLoader(activity);
            RiderUtils.showSnackbar(rlPrepareDRSFullLayout, "DRS Refreshed", 0);
        }
    };

    /**
     * Logs the submitted search text as an analytics event; every failure, including the cast to
     * RiderActivity, is caught here, and the caller also wraps the call.
     */
    private void pushPrepareDRSSearchEvent(String searchString) throws Exception {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("search_query", searchString);
            ((RiderActivity) getLifecycleActivity()).eventLog("prepare_drs_search_query", bundle);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Null until showRecyclerView first runs. Several methods test it to choose between refreshing
     * the existing adapter and setting up the list for the first time.
     */
    private PrepareDRSWithSlotSelectionSectionedAdapter prepareDRSSectionedAdapter;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching to the container, as a fragment view must be
        // returned unattached.
        View fragmentPrepareDRSView = inflater.inflate(R.layout.fragment_prepare_drs, container, false);
        try {
            // onViewCreated binds again to the same view and replaces this unbinder, and
            // onDestroyView releases it.
            unbinder = ButterKnife.bind(this, fragmentPrepareDRSView);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return fragmentPrepareDRSView;
    }

    /**
     * Takes no arguments, so the screen needs no Bundle to start.
     */
    public static PrepareDRSFragmentWithSlotSelection newInstance() {
        return new PrepareDRSFragmentWithSlotSelection();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // Other context types leave activity unset.
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
            }
            // Registration happens in onAttach and is paired with unregister in onDestroyView, so
            // the success, error and scan events are only received between those two calls.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            unbinder = ButterKnife.bind(this, view);
            // The list objects are created only when null, so a retained instance keeps its data
            // across view recreation; synchronized wrappers are used because setCount and the load
            // workers also read them off the main thread.
            if (consignmentList == null) {
                consignmentList = Collections.synchronizedList(new ArrayList<Consignment>());
            }
            if (preAssignedTaskList == null) {
                preAssignedTaskList = Collections.synchronizedList(new ArrayList<Consignment>());
            }
            if (mergedList == null) {
                mergedList = new ArrayList<>();
            }
            // selectedList is new for every view and search always starts closed.
            selectedList = new ArrayList<>();
            isSearchOn = false;
            // dbHelper has to be set before loadDataFromDB, because its worker thread queries it.
            dbHelper = RiderApplication.getDbHelper();
            initializeToolbar();
            // Returns at once; the lists and views are filled later, when the worker posts its
            // results to the UI thread.
            loadDataFromDB();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void setRetainInstance(boolean retain) {
        super.setRetainInstance(retain);
    }

    /**
     * Wires the toolbar's title, back arrow, search box and refresh icon; the listeners registered
     * here drive the switch between the sectioned and the search adapters.
     */
    private void initializeToolbar() {
        try {
            tvToolbarTitle = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            ivToolbarBack = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);
            searchView = toolbar.findViewById(R.id.iv_toolbar_search);
            searchView.setVisibility(View.VISIBLE);
            // Expanding the search icon hides the title and back arrow and shows both lists merged
            // in one flat adapter.
            searchView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isSearchOn = true;
                    tvToolbarTitle.setVisibility(View.GONE);
                    ivToolbarBack.setVisibility(View.GONE);
                    switchAdapterToSearchView();
                }
            });

            // Closing the search restores the title and back arrow and writes checked items found
            // in search back into the section lists.
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    isSearchOn = false;
                    tvToolbarTitle.setVisibility(View.VISIBLE);
                    ivToolbarBack.setVisibility(View.VISIBLE);
                    switchAdapterToNormalView();
                    // Returning false lets SearchView carry out its default collapse after this
                    // handler.
                    return false;
                }
            });
            searchView.setOnQueryTextListener(this);
            tvToolbarTitle.setText(getResources().getString(R.string.prepare_drs_screen_title));
            ivToolbarRefresh.setVisibility(View.VISIBLE);
            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back arrow first collapses an open search box; only when search is
                    // already collapsed does it run the fragment's back logic.
                    if (!searchView.isIconified()) {
                        searchView.setIconified(true);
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
     * Collects checked items, pre-assigned first and then open. With no checked item nothing
     * opens. Example: three pre-assigned with two checked plus one checked open item gives
     * selectedList of size three; areAllPreassignedTaskedMarked returns false, so the confirm
     * popup is shown.
     */
    @OnClick({R.id.ll_prepare_drs_lower_done})
    public void onDoneClicked() {
        try {
            // Cleared first so items from an earlier Done are not listed twice.
            selectedList.clear();
            RiderUtils.hideSoftKeyboard(activity, searchView);
            for (Consignment consignment : preAssignedTaskList) {
                if (consignment.getTaskIsChecked()) {
                    selectedList.add(consignment);
                }
            }
            for (Consignment consignment : consignmentList) {
                if (consignment.getTaskIsChecked()) {
                    selectedList.add(consignment);
                }
            }
            // When all pre-assigned items are marked the edit screen opens directly; otherwise the
            // popup asks whether to go on without the unmarked ones.
            if (selectedList.size() != 0) {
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
        // The analytics event is logged after the try block on every tap, whether or not anything
        // was selected.
        Bundle bundle = new Bundle();
        bundle.putString("prepare_drs_done", "prepare drs done");
        ((RiderActivity) getLifecycleActivity()).eventLog("prepare_drs_done", bundle);
    }


    /**
     * Returns true when every pre-assigned item is checked, including when the list is empty,
     * because the loop then never runs; it returns false when iteration throws.
     */
    private boolean areAllPreassignedTaskedMarked() {
        try {
            for (Consignment consignment : preAssignedTaskList) {
                if (!consignment.getTaskIsChecked()) {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return false;
        }
        return true;
    }

    /**
     * Refresh path: with no connection only a snackbar is shown. With a connection and at least
     * one mark the rider must confirm first, and confirming runs getAllContentAsync through
     * shouldContinueWithoutSaving(false). With count 0 the refresh starts at once.
     */
    @OnClick(R.id.iv_toolbar_refresh)
    public void onRefresh() {

        try {
            logStringBuilder.append("hello hello ").append(count);
            Log.d("hello", logStringBuilder.toString());
            logStringBuilder.setLength(0);
            pushPrepareDRSRefreshEvent();
            // Reads the static connection flag kept by NetworkReceiver instead of querying the
            // system here; getAllContentAsync checks connectivity again.
            if (NetworkReceiver.isConnected) {
                if (count > 0) {
                    shouldContinueWithoutSaving(false);
                } else {
                    new getAllContentAsync().execute();
                }
            } else {
                RiderUtils.showSnackbar(rlPrepareDRSFullLayout, getResources().getString(R.string.no_internet), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Logs the refresh tap as an analytics event; failures are caught here so they never stop the
     * refresh.
     */
    private void pushPrepareDRSRefreshEvent() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("prepareDRS_refresh", "refresh prepare drs");
            ((RiderActivity) getLifecycleActivity()).eventLog("prepareDRS_refresh", bundle);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Checks or unchecks every pre-assigned item, stamps each with the current timestamp from
     * RiderUtils, recounts marks and refreshes the sectioned adapter if it exists.
     */
    public void selectAllPreassigned(boolean select) {
        try {
            for (Consignment consignment : preAssignedTaskList) {
                consignment.setTaskIsChecked(select);
                consignment.setSelection_time(RiderUtils.getCurrentTimestampLong());
            }
            setCount();
            if (prepareDRSSectionedAdapter != null) {
                prepareDRSSectionedAdapter.refreshAdapter(preAssignedTaskList, consignmentList);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * The lists are read on a worker thread and then replaced on the UI thread. Callers see the
     * old contents until the worker finishes. Every loaded consignment starts unchecked, so any
     * earlier selection is dropped.
     */
    private void loadDataFromDB() {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The query text is built as where consignment_type =  'pre_assigned', with
                    // two spaces before the quote, and the open query differs only in the type
                    // value.
                    whereClause.setLength(0);
                    whereClause.append("where ");
                    whereClause.append("consignment_type").append(" =  '").append("pre_assigned").append("'");
                    final List<Consignment> loadedPreAssigned = dbHelper.getAllPrepareDRSConsignmentsForCurrentTime(whereClause.toString());
                    whereClause.setLength(0);
                    whereClause.append("where ");
                    whereClause.append("consignment_type").append(" =  '").append("open_consignments").append("'");
                    final List<Consignment> loadedOpen = dbHelper.getAllPrepareDRSConsignmentsForCurrentTime(whereClause.toString());
                    whereClause.setLength(0);
                    // Loaded rows are unchecked here on the worker thread, before they replace the
                    // lists on the UI thread.
                    for (Consignment consignment : loadedPreAssigned) {
                        consignment.setTaskIsChecked(false);
                    }
                    for (Consignment consignment : loadedOpen) {
                        consignment.setTaskIsChecked(false);
                    }
                    // The lists are replaced on the UI thread so the adapter, which reads them
                    // there, does not see them half filled.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            preAssignedTaskList.clear();
                            preAssignedTaskList.addAll(loadedPreAssigned);
                            consignmentList.clear();
                            consignmentList.addAll(loadedOpen);
                            // When the view is already gone only the loader is removed; no views
                            // are touched.
                            if (getView() == null) {
                                RiderUtils.removeLoader(activity);
                                return;
                            }
                            // With an adapter already attached, the same list objects were
                            // refilled in place, so notifyDataSetChanged is enough; without one,
                            // the else branch builds the list for the first time.
                            if (prepareDRSSectionedAdapter != null) {
                                prepareDRSSectionedAdapter.notifyDataSetChanged();
                                setCount();
                                RiderUtils.removeLoader(activity);
                                String prepareDRSLastSyncTime = "";
                                if (activity != null) {
                                    SharedPreferences sharedPreferences = RiderUtils.getSharedPrefs(activity);
                                    prepareDRSLastSyncTime = sharedPreferences.getString("prepare_drs_screen_sync_time", "");
                                }
                                // The last sync time is stored as a millisecond string and shown
                                // as day/month/year, two spaces, then 12-hour time with an AM/PM
                                // marker; when nothing is stored the label is hidden.
                                if (!prepareDRSLastSyncTime.equals("")) {
                                    Long lastSyncDbTimeLong = Long.parseLong(prepareDRSLastSyncTime);
                                    tvPrepareDRSLastSync.setVisibility(View.VISIBLE);
                                    String lastSyncText = "";
                                    SimpleDateFormat simpleDate = new SimpleDateFormat("dd/MM/yyyy  hh:mm aa");
                                    lastSyncText = getString(R.string.last_sync);
                                    String lastSync = simpleDate.format(new Date(lastSyncDbTimeLong));
                                    tvPrepareDRSLastSync.setText(lastSyncText + "  " + lastSync);
                                } else {
                                    tvPrepareDRSLastSync.setVisibility(View.GONE);
                                }
                                // A fresh load has no marks, so back does not need to be confirmed
                                // again until new marks are made.
                                shouldContinueBack = false;
                            } else {
                                // First load: the activity gets the lists, then either the list or
                                // the empty view is shown, then counts are set.
                                updateActivityLists();
                                setUpRecyclerView();
                                setCount();
                                RiderUtils.removeLoader(activity);
                            }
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
     * Hands the current list objects to MainLandingActivity; the scan flow and
     * updateListsFromScanFragment exchange data through these activity fields.
     */
    public void updateActivityLists() {
        try {
            ((MainLandingActivity) getLifecycleActivity()).updatePreAssignedConsignments(preAssignedTaskList);
            ((MainLandingActivity) getLifecycleActivity()).updateOpenConsignments(consignmentList);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Receives every success event on the bus and reacts only to GET_ALL_CONSIGNMENTS. An OK
     * status starts a worker that rewrites the database; any other status removes the loader and
     * reports that the server could not be reached.
     */
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent successEvent) {
        try {
            final Response response = successEvent.getResponse();
            final String tag = successEvent.getTag();
            if (tag.equalsIgnoreCase("GET_ALL_CONSIGNMENTS")) {
                    // An invisible screen ignores the response, and nothing is written to the
                    // database.
                    if (getLifecycleActivity() == null || (!isVisible())) {
                        return;
                    }
                    logStringBuilder.append("Relax i got this: ").append(successEvent.getTag());
                    Log.d("hello", logStringBuilder.toString());
                    logStringBuilder.setLength(0);
                    switch (successEvent.getTag()) {
                        case "GET_ALL_CONSIGNMENTS": {
                            final PrepareDRSModel prepareDRSModel = (PrepareDRSModel) response.body();
                            // The status is compared with OK ignoring case; a null status counts
                            // as a failure.
                            if (prepareDRSModel.getStatus() != null && prepareDRSModel.getStatus().equalsIgnoreCase("OK")) {
                                getConsignmentsRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        if (threadGetDRSRunnable.isInterrupted()) {
                                            return;
                                        }
                                        // All stored consignments are removed before the insert,
                                        // so the table holds only what this response returned.
                                        dbHelper.flushAllPrepareDRSConsignments();
                                        List<Consignment> preassignedCnotList = prepareDRSModel.getData().getPreassigned();
                                        List<Consignment> openCnotList = prepareDRSModel.getData().getOpen();
                                        // Inserts go in slices of at most 100. Example: 250
                                        // pre-assigned items are inserted as [0,100), [100,200)
                                        // and [200,250), since 300 is capped at the list size.
                                        int startIdx = 0;
                                        while (startIdx < preassignedCnotList.size()) {
                                            int endIdx = startIdx + 100;
                                            if (endIdx >= preassignedCnotList.size()) {
                                                endIdx = preassignedCnotList.size();
                                            }
                                            // subList is a view over the response list and is
                                            // passed on without copying.
                                            List<Consignment> batch = preassignedCnotList.subList(startIdx, endIdx);
                                            //do batch processing, it holds 100 items at a time
                                            dbHelper.insertAllPrepareDRSConsignments(batch, "pre_assigned");
                                            startIdx = endIdx;
                                        }
                                        startIdx = 0;
                                        while (startIdx < openCnotList.size()) {
                                            int endIdx = startIdx + 100;
                                            if (endIdx >= openCnotList.size()) {
                                                endIdx = openCnotList.size();
                                            }
                                            List<Consignment> batch = openCnotList.subList(startIdx, endIdx);
                                            //do batch processing, it holds 100 items at a time
                                            dbHelper.insertAllPrepareDRSConsignments(batch, "open_consignments");
                                            startIdx = endIdx;
                                        }
                                        // The rows are read back through the same queries
                                        // loadDataFromDB uses, so the screen and the activity get
                                        // database objects rather than the response objects.
                                        whereClause.setLength(0);
                                        whereClause.append("where ");
                                        whereClause.append("consignment_type").append(" =  '").append("pre_assigned").append("'");
                                        final List<Consignment> dbPreassignedList = dbHelper.getAllPrepareDRSConsignmentsForCurrentTime(whereClause.toString());
                                        whereClause.setLength(0);

                                        // The open query uses a local builder, so it does not go
                                        // through the shared whereClause field.
                                        StringBuilder openWhereClause = new StringBuilder("where ");
                                        openWhereClause.append("consignment_type").append(" =  '").append("open_consignments").append("'");
                                        final List<Consignment> dbOpenList = dbHelper.getAllPrepareDRSConsignmentsForCurrentTime(openWhereClause.toString());
                                    
                                        // Stops before posting to the UI thread when onDestroyView
                                        // has interrupted this thread.
                                        if (threadGetDRSRunnable.isInterrupted()) {
                                            return;
                                        }
                                        try {
                                            // All list and view changes below run on the UI
                                            // thread.
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        if (threadGetDRSRunnable.isInterrupted()) {
                                                            return;
                                                        }
                                                        // The section lists are refilled in place from the
                                                        // database and the activity gets these objects.
                                                        preAssignedTaskList.clear();
                                                        preAssignedTaskList.addAll(dbPreassignedList);
                                                        consignmentList.clear();
                                                        consignmentList.addAll(dbOpenList);
                                                        // Called before the references may be replaced
                                                        // below, so the activity keeps the database lists.
                                                        updateActivityLists();
                                                        if (prepareDRSSectionedAdapter != null) {

                                                            // With an adapter present, the list fields are then
                                                            // pointed at the response lists filtered by
                                                            // RiderUtils.filterConsignmentsByTimeSlot, and these
                                                            // new references are what the adapter and the counts
                                                            // use.
                                                            preAssignedTaskList = RiderUtils.filterConsignmentsByTimeSlot(prepareDRSModel.getData().getPreassigned());
                                                            consignmentList = RiderUtils.filterConsignmentsByTimeSlot(prepareDRSModel.getData().getOpen());

                                                            prepareDRSSectionedAdapter.refreshAdapter(preAssignedTaskList, consignmentList);
                                                            // Example: 3 filtered pre-assigned plus 4 filtered
                                                            // open items show a total of 7; both branches below
                                                            // set the same decimal text.
                                                            int totalCount = preAssignedTaskList.size() + consignmentList.size();
                                                            if (threadGetDRSRunnable.isInterrupted()) {
                                                                return;
                                                            }
                                                            if (totalCount == 0) {
                                                                tvPrepareDRSHeaderUpperTotalCount.setText("0");
                                                            } else {
                                                                tvPrepareDRSHeaderUpperTotalCount.setText(String.valueOf(totalCount));
                                                            }
                                                            // After a refresh nothing is marked, so the mark
                                                            // counter and count go back to 0. shouldContinueBack
                                                            // is cleared so that back asks again once new marks
                                                            // are made.
                                                            tvPrepareDRSHeaderUpperMarkCount.setText("0");
                                                            count =0;
                                                            shouldContinueBack = false;
                                                            if (threadGetDRSRunnable.isInterrupted()) {
                                                                return;
                                                            }

                                                            // An open search would still show the old merged
                                                            // list, so it is closed and the sectioned adapter
                                                            // shown again.
                                                            if (isSearchOn) {
                                                                switchAdapterToNormalView();
                                                                searchView.setIconified(true);
                                                                isSearchOn = false;
                                                                RiderUtils.hideSoftKeyboard(activity, rvPrepareDRSScreen);
                                                            }
                                                            if (threadGetDRSRunnable.isInterrupted()) {
                                                                return;
                                                            }
                                                            RiderUtils.removeLoader(activity);
                                                            RiderUtils.showSnackbar(rlPrepareDRSFullLayout, "DRS Refreshed", 0);
                                                            Log.d("hello", "refresh done, list updated");
                                                        } else {
                                                            // No adapter yet: the database lists set up the
                                                            // screen and setCount fills the header counts.
                                                            setUpRecyclerView();
                                                            setCount();
                                                            RiderUtils.removeLoader(activity);
                                                        }

                                                        // Recording the sync time has its own try, so a
                                                        // failure there does not hit the outer handler.
                                                        try {
                                                            activity.updateLastSync("prepare_drs_screen_sync");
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
                                            // Reached only when posting to the UI thread throws;
                                            // the snackbar and loader calls here run on this
                                            // worker thread.
                                            e.printStackTrace();
                                            Log.d("hello", "refresh error");
                                            if (threadGetDRSRunnable.isInterrupted()) {
                                                return;
                                            }
                                            RiderUtils.showSnackbar(rlPrepareDRSFullLayout, "Failed to refresh DRS", 0);
                                            RiderUtils.removeLoader(activity);
                                        }
                                    }
                                };
                                threadGetDRSRunnable = new Thread(getConsignmentsRunnable);
                                threadGetDRSRunnable.start();
                            } else {
                                // A response that is not OK leaves the stored data as it was.
                                RiderUtils.removeLoader(activity);
                                RiderUtils.showSnackbar(rlPrepareDRSFullLayout, getResources().getString(R.string.could_not_connect), 0);
                            }
                            break;
                        }
                    }
            }
        } catch (Exception e) {
            // Any exception in the handler falls back to the stored data, so the screen keeps
            // showing the last saved lists.
            Log.d("hello", "hello hello");
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            loadDataFromDB();
            updateActivityLists();
            RiderUtils.removeLoader(activity);
            RiderUtils.showSnackbar(rlPrepareDRSFullLayout, "error", 0);
        }
    }

    /**
     * Handles failed calls; the loader is removed before the visibility check, so it is cleared
     * even when the screen is no longer shown.
     */
    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent errorEvent) {
        try {
            final com.garlafen.dtdc.riderapp.models.Error error = errorEvent.getApiError();
            final String tag = errorEvent.getTag();
            // Error responses carry the same tag as the request, so only GET_ALL_CONSIGNMENTS is
            // acted on.
            RiderUtils.removeLoader(activity);
            if (getLifecycleActivity() == null || (!isVisible())) {
                return;
            }
            switch (tag) {
                case "GET_ALL_CONSIGNMENTS":
                    // The list could not be fetched: the screen shows the stored data again.
                    loadDataFromDB();
                    updateActivityLists();
                    try {
                        // The server's message is shown when it is non-null and non-empty;
                        // otherwise the generic error text is shown.
                        if (error.getMessage() != null && !error.getMessage().equals("")) {
                            RiderUtils.showSnackbar(rlPrepareDRSFullLayout, error.getMessage(), 0);
                        } else {
                            RiderUtils.showSnackbar(rlPrepareDRSFullLayout, getString(R.string.generic_error_msg), 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                    break;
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
     * The empty view is shown only when both lists are null or empty. Example: no pre-assigned
     * items and five open ones still show the list.
     */
    private void setUpRecyclerView() {
        try {
            // A null list is treated the same as an empty one.
            if (preAssignedTaskList == null || preAssignedTaskList.isEmpty()) {
                if (consignmentList == null || consignmentList.isEmpty()) {
                    showEmptyView();
                    Log.d("hello", "hello, show me empty view");
                    return;
                }
            }
            showRecyclerView();
            Log.d("hello", "hello, show me the list");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Builds a new sectioned adapter over the current list references and a vertical layout
     * manager; earlier adapter state is dropped.
     */
    private void showRecyclerView() {
        emptyView.setVisibility(View.GONE);
        rvPrepareDRSScreen.setVisibility(View.VISIBLE);
        // mergedList gets a new empty object, which switchAdapterToSearchView fills when search
        // opens.
        mergedList = new ArrayList<>();
        prepareDRSSectionedAdapter = new PrepareDRSWithSlotSelectionSectionedAdapter(activity, this, preAssignedTaskList, consignmentList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPrepareDRSScreen.setLayoutManager(linearLayoutManager);
        rvPrepareDRSScreen.setAdapter(prepareDRSSectionedAdapter);
        logStringBuilder.append("setting up new adapter: ").append(preAssignedTaskList.size()).append(" & consig: ").append(consignmentList.size());
        Log.d("hello", logStringBuilder.toString());
        logStringBuilder.setLength(0);
    }

    /**
     * Shows the no-data text and removes the loader, since no list will be set up to clear it.
     */
    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        tvNoDataAvailable.setText(R.string.EmptyView_Text);
        rvPrepareDRSScreen.setVisibility(View.GONE);
        RiderUtils.removeLoader(activity);
    }

    /**
     * Hides the section header and swaps in a flat adapter over both lists joined, pre-assigned
     * first.
     */
    public void switchAdapterToSearchView() {
        try {
            llPrepareDRSHeader.setVisibility(View.GONE);
            vPrepareDrsHeaderDivider.setVisibility(View.GONE);
            // When mergedList is null it is only created here; the refill and the new search
            // adapter happen only on the branch where it already exists.
            if (mergedList == null) {
                mergedList = new ArrayList<>();
            } else {
                mergedList.clear();
                mergedList.addAll(preAssignedTaskList);
                mergedList.addAll(consignmentList);
                generalConsignmentAdapter = new GeneralConsignmentWithSlotSelectionAdapter(this, mergedList, true, false);
                rvPrepareDRSScreen.setAdapter(generalConsignmentAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Restores the sectioned view. The search adapter's current list is read back, and each
     * checked item is written into whichever section list holds an equal item, at that item's
     * index.
     */
    public void switchAdapterToNormalView() {
        try {
            llPrepareDRSHeader.setVisibility(View.VISIBLE);
            vPrepareDrsHeaderDivider.setVisibility(View.VISIBLE);
            if (mergedList != null && !mergedList.isEmpty()) {
                // generalConsignmentAdapter is expected to exist here because mergedList is only
                // filled while the search adapter is being set.
                mergedList = generalConsignmentAdapter.returnSearchedList();
                for (Consignment task : mergedList) {
                    // contains and indexOf use Consignment.equals. Example: a checked item equal
                    // to position 2 of consignmentList is set back at position 2, and an unchecked
                    // item leaves the list as it is.
                    if (preAssignedTaskList.contains(task)) {
                        if (task.getTaskIsChecked()) {
                            preAssignedTaskList.set(preAssignedTaskList.indexOf(task), task);
                        }
                    }
                    if (consignmentList.contains(task)) {
                        if (task.getTaskIsChecked()) {
                            consignmentList.set(consignmentList.indexOf(task), task);
                        }
                    }
                }
                // The sectioned adapter is notified and reattached, because search had replaced it
                // on the RecyclerView.
                prepareDRSSectionedAdapter.notifyDataSetChanged();
                rvPrepareDRSScreen.setAdapter(prepareDRSSectionedAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Clears the lists, releases the view bindings, stops event delivery, and interrupts a running
     * refresh before the base class tears down the view.
     */
    @Override
    public void onDestroyView() {
        try {
            // These are the same objects the activity received through updateActivityLists, so the
            // activity's references are emptied as well.
            preAssignedTaskList.clear();
            consignmentList.clear();
            selectedList.clear();
            if (unbinder != null) {
                unbinder.unbind();
            }
            // Unregistering here means refresh and scan events posted after the view is gone are
            // not delivered to this fragment.
            EventBus.getDefault().unregister(this);
            getLifecycleActivity().invalidateOptionsMenu();
            // The interrupt is only requested; the refresh thread itself checks isInterrupted at
            // its steps.
            if (threadGetDRSRunnable != null && getConsignmentsRunnable != null) {
                threadGetDRSRunnable.interrupt();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // super is called after the try, so the base teardown runs even if a step above fails.
        super.onDestroyView();
    }

    /**
     * Returns the fragment's name when it handled back itself, and an empty string when it did
     * not. Example: with two marks and no confirmation the popup is shown; confirming sets
     * shouldContinueBack and calls this method again, which then removes the fragment.
     */
    @Override
    public String onBackPressed() {
        String returnValue = "";
        try {
            // An open search is cleared and collapsed first; nothing else happens on that press.
            if (!searchView.isIconified()) {
                searchView.setQuery("", false);
                searchView.setIconified(true);
                returnValue = getString(R.string.fragment_prepare_drs);
                return returnValue;
            }
            // Marks would be lost on leaving, so they have to be confirmed through the popup
            // unless they already were.
            if (count > 0) {
                if (!shouldContinueBack) {
                    shouldContinueWithoutSaving(true);
                    returnValue = getString(R.string.fragment_prepare_drs);
                } else if (isVisible()) {
                    // Leaving is done only while the fragment is visible; the activity's fragment
                    // container is then switched off.
                    removeSelf((RiderActivity) getLifecycleActivity(), this);
                    ((MainLandingActivity)activity).toggleFragmentContainerOff();
                    returnValue = getString(R.string.fragment_prepare_drs);
                }
            } else if (isVisible()) {
               removeSelf((RiderActivity)getLifecycleActivity(), this);
                ((MainLandingActivity)activity).toggleFragmentContainerOff();
                returnValue = getString(R.string.fragment_prepare_drs);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return returnValue;
    }

    /**
     * Only non-blank submitted text is logged. Returning false lets SearchView go on with its
     * default submit handling.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        if (s != null && !s.trim().equalsIgnoreCase("")) {
            try {
                pushPrepareDRSSearchEvent(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Filters the flat search adapter as the rider types; returning true marks the change as
     * handled.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        try {
            // The search adapter exists only after search has opened once, so earlier text changes
            // do nothing.
            if (generalConsignmentAdapter == null) {
                return false;
            }
            // Empty text passes an empty filter so the search list shows all items again.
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

    /**
     * Opens the bulk scan screen on top of this one, after the current lists have been given to
     * the activity.
     */
    @OnClick(R.id.ll_prepare_drs_scan)
    public void onClick() {
        try {
            pushPrepareDRSScanEvent();
            ScanFragment scanFragment = ScanFragment.newInstance();
            // The scan screen works on the lists held by the activity, so they are pushed before
            // it opens; onScanCompleted reads them back.
            updateActivityLists();
            Bundle data = new Bundle();
            // The scan type and time-slot flag are passed to ScanFragment as arguments.
            data.putString("SCAN_TYPE", "PREPARE_DRS_BULK_SCAN");
            data.putBoolean("TAKE_TIME_SLOT", true);
            scanFragment.setArguments(data);
            ((RiderActivity)getLifecycleActivity()).switchFragment(getLifecycleActivity().getSupportFragmentManager(), scanFragment, getResources().getString(R.string.fragment_scan), "ADD");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void pushPrepareDRSScanEvent() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("prepareDRS_scan", "scan to prepare drs");
            ((RiderActivity) getLifecycleActivity()).eventLog("prepareDRS_scan", bundle);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Resets count on the calling thread, counts checked items in both lists on a worker thread,
     * then writes the mark count and total count on the UI thread. Example: two checked
     * pre-assigned and one checked open item give a mark count of 3.
     */
    public void setCount() {
        try {
            count = 0;
            // The counting loop runs off the main thread and then posts its text changes back to
            // the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        for (Consignment consignment : preAssignedTaskList) {
                            if (consignment.getTaskIsChecked()) {
                                count++;
                            }
                        }
                        for (Consignment consignment : consignmentList) {
                            if (consignment.getTaskIsChecked()) {
                                count++;
                            }
                        }
                        // The screen may close while counting, so views are only updated when the
                        // activity is not finishing and the fragment is visible and not being
                        // removed.
                        if (activity.isFinishing() || !isVisible() || isRemoving()) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Checked again on the UI thread, because the state may change
                                    // between posting and running.
                                    if (activity.isFinishing() || !isVisible() || isRemoving()) {
                                        return;
                                    }
                                    tvPrepareDRSHeaderUpperMarkCount.setText(String.valueOf(count));
                                    int totalCount = 0;
                                    // The total is the combined size of both lists, whether or not
                                    // items are checked.
                                    totalCount = preAssignedTaskList.size() + consignmentList.size();
                                    tvPrepareDRSHeaderUpperTotalCount.setText(String.valueOf(totalCount));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Asks whether to go on when some pre-assigned items are unmarked; Yes opens the edit screen
     * with the current selection, and No only closes the dialog and keeps the marks.
     */
    public void notAllPreassignedTasksMarkedPopup() {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
            alertDialog.setMessage(getResources().getString(R.string.preassigned_consignments_skipped));
            // The button labels are literal strings rather than resources.
            alertDialog.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            continueWithOrWithoutPreassignedTasks();
                            dialog.dismiss();
                        }
                    });
            // No only dismisses the dialog; the marks stay as they were.
            alertDialog.setNegativeButton("No",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            alertDialog.create().show();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Rebuilds the selection from the lists at the moment it runs, pre-assigned first, and opens
     * the edit screen with it.
     */
    public void continueWithOrWithoutPreassignedTasks() {
        try {
            // Rebuilt here instead of reusing onDoneClicked's list, because the popup path runs
            // later and marks may have changed by then.
            selectedList.clear();
            for (Consignment consignment : preAssignedTaskList) {
                if (consignment.getTaskIsChecked()) {
                    selectedList.add(consignment);
                }
            }
            for (Consignment consignment : consignmentList) {
                if (consignment.getTaskIsChecked()) {
                    selectedList.add(consignment);
                }
            }
            EditConsignmentsFragmentWithSlotSelection editConsignmentsFragment = EditConsignmentsFragmentWithSlotSelection.newInstance();
            Bundle data = new Bundle();
            // ArrayList is Serializable, so the selection is passed whole in the arguments
            // together with the screen title.
            data.putSerializable("selected_list", selectedList);
            data.putString("title_text", getResources().getString(R.string.prepare_drs_screen_title));
            editConsignmentsFragment.setArguments(data);
            ((RiderActivity)getLifecycleActivity()).switchFragment(getLifecycleActivity().getSupportFragmentManager(), editConsignmentsFragment, getResources().getString(R.string.fragment_edit_consignment), "ADD");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Runs when a SetCountEvent arrives: reloads the list references from the activity, recounts
     * marks, and refreshes or first builds the list.
     */
    @Subscribe
    public void onScanCompleted(SetCountEvent setCountEvent) {
        try {
            Log.d("hello", "outstation scan complete event triggered");
            // The lists are reloaded before setCount, so the count reflects the scanned marks.
            updateListsFromScanFragment();
            setCount();
            // The adapter is given the new list references, because updateListsFromScanFragment
            // replaced them.
            if (prepareDRSSectionedAdapter != null) {
                prepareDRSSectionedAdapter.refreshAdapter(preAssignedTaskList, consignmentList);
            } else {
                setUpRecyclerView();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Replaces both list fields with the objects held by MainLandingActivity; callers must refresh
     * the adapter afterwards.
     */
    public void updateListsFromScanFragment() {
        try {
            // A cast failure when the host is not MainLandingActivity is caught, and the old
            // references are kept.
            preAssignedTaskList = ((MainLandingActivity) getLifecycleActivity()).getUpdatedPreAssignedConsignments();
            consignmentList = ((MainLandingActivity) getLifecycleActivity()).getUpdatedOpenConsignments();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Warns that selected marks will be lost. Confirming sets shouldContinueBack and then either
     * repeats the back press or starts a refresh, depending on isOnBackPressed; cancelling clears
     * the flag.
     */
    public void shouldContinueWithoutSaving(final boolean isOnBackPressed) {
        try {

            RiderUtils.showSimplePopup(activity, getString(R.string.alert_popup_title), getString(R.string.selected_data_loss_msg),
                    getString(R.string.alert_button_pos), getString(R.string.alert_button_neg), true, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // Set before onBackPressed is called again, so that second call takes
                            // the branch that removes the fragment.
                            shouldContinueBack = true;
                            if (isOnBackPressed) {
                                onBackPressed();
                            } else {
                                // A confirmed refresh starts the same background check and server
                                // call that onRefresh starts when nothing is marked.
                                new getAllContentAsync().execute();
                            }
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // Cancelling keeps the marks and clears the flag, so the next back
                            // press asks again.
                            shouldContinueBack = false;
                        }
                    }, true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Reports the screen name to the activity once it is created, and only when the fragment is
     * attached.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getLifecycleActivity() != null) {
            ((RiderActivity) getLifecycleActivity()).setCurrentScreen(getLifecycleActivity(), "Prepare DRS List", "PrepareDRSFragment");
        }
    }
}
