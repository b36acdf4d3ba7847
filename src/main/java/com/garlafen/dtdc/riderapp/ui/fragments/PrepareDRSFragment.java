/*
 * Shows a rider's pre-assigned and open consignments in a sectioned list and lets the rider check,
 * search and scan them before passing the checked ones to an edit screen. Cached rows are first
 * read from the local database on a background thread. A refresh then sends a GET_ALL_CONSIGNMENTS
 * call whose result arrives through EventBus, is stored in the database in batches of 100 on a
 * worker thread, and is pushed back to the list on the UI thread. preAssignedTaskList and
 * consignmentList are shared with the adapters, the counting thread and the host activity, and the
 * activity hands lists back after a scan. The count field holds the number of checked items and
 * decides whether leaving or refreshing first asks for confirmation.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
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
import com.garlafen.dtdc.riderapp.adapters.GeneralConsignmentAdapter;
import com.garlafen.dtdc.riderapp.adapters.PrepareDRSSectionedAdapter;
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
import com.garlafen.dtdc.riderapp.utils.ViewExtentionsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

/**
 * Create the fragment attach it with an activity.
 * In the activity context setting for the action bar should be done for this fragment.
 * In order to be used by other classes, the fragment should be initialized only by using the 'newInstance'
 * method.
 */
public class PrepareDRSFragment extends RiderFragment implements SearchView.OnQueryTextListener {

    /**
     * Views from XML
     */
    @BindView(R.id.rv_prepare_drs_screen)
    RecyclerView rvPrepareDRSScreen;
    @BindView(R.id.rl_prepare_drs_full_layout)
    RelativeLayout rlPrepareDRSFullLayout;
    @BindView(R.id.tv_prepare_drs_header_upper_mark_count)
    TextView tvPrepareDRSHeaderUpperMarkCount;
    @BindView(R.id.tv_prepare_drs_header_upper_total_count)
    TextView tvPrepareDRSHeaderUpperTotalCount;
    @BindView(R.id.v_prepare_drs_header_divider)
    View vPrepareDrsHeaderDivider;
    @BindView(R.id.ll_prepare_drs_lower_done)
    LinearLayout llPrepareDrsLowerDone;
    @BindView(R.id.iv_toolbar_refresh)
    ImageView ivToolbarRefresh;
    @BindView(R.id.ll_prepare_drs_scan)
    LinearLayout llPrepareDrsScan;
    @BindView(R.id.tv_prepare_drs_last_sync)
    TextView tvPrepareDRSLastSync;
    @BindView(R.id.v_prepare_drs_lower_buttons_divider)
    View vPrepareDrsLowerDivider;
    @BindView(R.id.in_prepare_drs_heading)
    LinearLayout llPrepareDRSHeader;
    @BindView(R.id.rl_emptyView)
    RelativeLayout emptyView;
    @BindView(R.id.tv_nodata)
    TextView tvNoDataAvailable;
    @BindView(R.id.ll_prepare_drs_lower_buttons_scan_done)
    LinearLayout llPrepareDRSScanDone;

    /**
     * Consignments stored with consignment_type pre_assigned. onViewCreated creates it as a
     * synchronized list, but a refresh, a scan or the time-slot filter replace it with whatever
     * list those return.
     */
    List<Consignment> preAssignedTaskList;
    /**
     * Consignments stored with consignment_type open_consignments. It follows the same lifecycle
     * as preAssignedTaskList and is always shown as the second section, after the pre-assigned
     * ones.
     */
    List<Consignment> consignmentList;

    /**
     * The toolbar id comes from the prod R class. initializeToolbar looks up the title, back
     * button and search view inside this toolbar.
     */
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;
    private TextView tvToolbarTitle;
    private LinearLayout ivToolbarBack;
    /**
     * Set only in onAttach, and only when the context is a RiderActivity. It is used for loaders,
     * dialogs, shared preferences and runOnUiThread, so it stays null for any other host.
     */
    private RiderActivity activity;

    SearchView searchView;
    /**
     * The flat, searchable adapter over mergedList. It exists only after switchAdapterToSearchView
     * has run, and until then onQueryTextChange does nothing.
     */
    private GeneralConsignmentAdapter generalConsignmentAdapter;

    /**
     * The sectioned adapter built by showRecyclerView. Whether it is null decides if a load only
     * notifies the list or builds the list for the first time.
     */
    private PrepareDRSSectionedAdapter prepareDRSSectionedAdapter;
    /**
     * Holds the pre-assigned items followed by the open ones, for the search adapter. addAll
     * copies references, so it holds the same Consignment objects as the two screen lists.
     */
    ArrayList<Consignment> mergedList;
    /**
     * Rebuilt from the checked items of both lists each time it is used. It is passed to the edit
     * screen as a serializable argument.
     */
    ArrayList<Consignment> selectedList;

    private Unbinder unbinder;
    /**
     * True while the search view is expanded. A completed refresh reads it to collapse search and
     * restore the sectioned adapter.
     */
    private boolean isSearchOn;
    /**
     * The worker thread that stores the latest refresh response. onDestroyView interrupts it, and
     * the worker and its UI-thread block check isInterrupted between steps so they stop early once
     * the view is gone.
     */
    private Thread threadGetDRSRunnable;
    /**
     * A scratch buffer for debug log lines. It is emptied after every use so that messages do not
     * pile up.
     */
    StringBuffer logStringBuffer = new StringBuffer();
    /**
     * Holds a filter string of the form "where consignment_type =  '<type>'", with two spaces
     * before the quote. The database loader and the refresh worker both reset and refill it.
     */
    StringBuffer whereClause = new StringBuffer();
    /**
     * Set true when the rider accepts losing the current selection. onBackPressed then removes the
     * fragment even though items are checked. Declining the warning, a database reload and a
     * completed refresh all set it back to false.
     */
    boolean shouldContinueBack = false;

    /**
     * Builds the fragment with no arguments. It has no state to restore, because onViewCreated
     * creates or reuses its lists.
     */
    public static PrepareDRSFragment newInstance() {
        return new PrepareDRSFragment();
    }
    /**
     * Taken from the application in onViewCreated and used only by background threads, the loader
     * thread and the refresh worker.
     */
    DBHelper dbHelper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Only a RiderActivity context is kept. Registering on EventBus here means responses
            // can arrive before the view is bound, which is why the handlers check for an activity
            // and for visibility first.
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
            }
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // onCreateView has already bound the same view. This second bind replaces the Unbinder
            // that onDestroyView later releases.
            unbinder = ButterKnife.bind(this, view);

            // The lists are created only when null, so an instance that is kept across view
            // recreation reuses its list objects, while selectedList is replaced on every view
            // creation.
            if (consignmentList == null) {
                consignmentList = Collections
                        .synchronizedList(new ArrayList<>());
            }

            if (preAssignedTaskList == null) {
                preAssignedTaskList = Collections
                        .synchronizedList(new ArrayList<>());
            }
            if (mergedList == null) {
                mergedList = new ArrayList<>();
            }
            selectedList = new ArrayList<>();
            isSearchOn = false;
            // dbHelper must be set before loadDataFromDB starts its thread, because that thread
            // reads it immediately.
            dbHelper = RiderApplication.getDbHelper();
            initializeToolbar();
            // Cached rows are shown first. The programmatic click then goes through the @OnClick
            // binding to onRefresh, which fetches fresh data when online, so the screen has
            // content while the network call runs.
            loadDataFromDB();
            ivToolbarRefresh.performClick();

            // Taps that come within DEBOUNCE_DEFAULT of each other run the handler once. The
            // lambda returns null to satisfy the function type that the helper expects.
            ViewExtentionsKt.setOnclickListenerWithDebounce(llPrepareDrsLowerDone, ViewExtentionsKt.DEBOUNCE_DEFAULT, () -> {
                onDoneClicked();
                return null;
            });

            // The scan button is debounced the same way and opens the bulk scan screen through
            // onClick.
            ViewExtentionsKt.setOnclickListenerWithDebounce(llPrepareDrsScan, ViewExtentionsKt.DEBOUNCE_DEFAULT, () -> {
                onClick();
                return null;
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Only delegates to the base class, so it adds no behaviour of its own.
     */
    @Override
    public void setRetainInstance(boolean retain) {
        super.setRetainInstance(retain);
    }

    /**
     * Looks up the toolbar children and sets the title. It wires the search view to switch between
     * the flat search adapter and the sectioned adapter, and makes the back button collapse search
     * before it leaves the screen.
     */
    private void initializeToolbar() {
        try {
            tvToolbarTitle = (TextView) toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            ivToolbarBack = (LinearLayout) toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);
            searchView = (SearchView) toolbar.findViewById(R.id.iv_toolbar_search);

            searchView.setVisibility(View.VISIBLE);
            // Opening search hides the title and back button so the expanded search field has the
            // toolbar, then swaps in the flat adapter.
            searchView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isSearchOn = true;
                    tvToolbarTitle.setVisibility(View.GONE);
                    ivToolbarBack.setVisibility(View.GONE);
                    switchAdapterToSearchView();
                }
            });

            // Returning false lets SearchView run its own collapse after the views and the
            // sectioned adapter are restored.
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
            // Query changes go to onQueryTextChange, which filters the search adapter, and submits
            // go to onQueryTextSubmit, which only logs analytics.
            searchView.setOnQueryTextListener(this);

            tvToolbarTitle.setText(getResources().getString(R.string.prepare_drs_screen_title));
            ivToolbarRefresh.setVisibility(View.VISIBLE);
            // An expanded search is collapsed first. Otherwise the tap goes through onBackPressed,
            // so the warning about checked items still applies.
            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
     * Logs the submitted query as an analytics event through the host activity. It does nothing
     * when detached, and any failure is reported instead of being thrown.
     */
    private void pushPrepareDRSSearchEvent(String query) throws Exception {
        try {
            Bundle params = new Bundle();
            params.putString("search_query", query);
            if (getLifecycleActivity() != null) {
                ((RiderActivity) getLifecycleActivity()).eventLog("prepare_drs_search_query", params);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflates the layout and binds the views. A binding failure is reported and the unbound
        // view is still returned.
        View view = inflater.inflate(R.layout.fragment_prepare_drs, container, false);
        try {
            unbinder = ButterKnife.bind(this, view);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return view;
    }

    /**
     * Gathers the checked items, pre-assigned first and then open. For example, with 2 of 3
     * pre-assigned and 1 open checked, selectedList has 3 entries and the unmarked pre-assigned
     * item triggers the confirmation popup. When nothing is checked nothing happens, but the done
     * analytics event is still logged on every tap.
     */
    public void onDoneClicked() {

        try {
            selectedList.clear();

            // The keyboard is hidden before a dialog or the next fragment can appear over an open
            // search field.
            RiderUtils.hideSoftKeyboard(activity, searchView);

            for (Consignment c : preAssignedTaskList) {
                if (c.getTaskIsChecked()) {
                    selectedList.add(c);
                }
            }
            for (Consignment c : consignmentList) {
                if (c.getTaskIsChecked()) {
                    selectedList.add(c);
                }
            }


            /*
            * proceed only if the user selected some consignments
            * */
            if (selectedList.size() != 0) {
                // if all preassigned tasks are marked, simply proceed, otherwise ask a yes/no
                if (areAllPreassignedTaskedMarked()) {
                    // With every pre-assigned item checked, the selection goes straight to the
                    // edit screen without asking.
                    continueWithOrWithoutPreassignedTasks();
                } else {
                    notAllPreassignedTasksMarkedPopup();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // This sits outside the try, so the event is logged even when collecting the selection
        // failed.
        if (getLifecycleActivity() != null) {
            Bundle params = new Bundle();
            params.putString("prepare_drs_done", "prepare drs done");
            ((RiderActivity) getLifecycleActivity()).eventLog("prepare_drs_done", params);
        }
    }

    /**
     * Returns false at the first unchecked pre-assigned item. An empty pre-assigned list returns
     * true, so a screen with only open items never shows the popup, and an exception returns
     * false, so the popup is shown.
     */
    private boolean areAllPreassignedTaskedMarked() {
        try {
            for (Consignment consignment : preAssignedTaskList) {
                if (!consignment.getTaskIsChecked()) {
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
     * Bound to the toolbar refresh icon and also fired once from onViewCreated.
     */
    @OnClick(R.id.iv_toolbar_refresh)
    public void onRefresh() {

        try {
            pushPrepareDRSRefreshEvent();

            if (NetworkReceiver.isConnected) {
                // count comes from setCount. Any checked item leads to the data-loss warning, with
                // isOnBackPressed false, so accepting it starts the refresh rather than leaving.
                if (count > 0) {
                    // user has made some selction, need to warn him.
                    shouldContinueWithoutSaving(false);
                } else {
                    // no selection has been made on the current data
                    // simply perform the data refresh
                    new getAllContentAsync().execute();
                }
            } else {
                // When offline the rider only sees a snackbar, and the cached rows already loaded
                // stay on screen.
                RiderUtils.showSnackbar(rlPrepareDRSFullLayout, getResources().getString(R.string.no_internet), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Logs a fixed refresh event through the host activity, and only while attached.
     */
    private void pushPrepareDRSRefreshEvent() {
        try {
            Bundle params = new Bundle();
            params.putString("prepareDRS_refresh", "refresh prepare drs");
            if (getLifecycleActivity() != null) {
                ((RiderActivity) getLifecycleActivity()).eventLog("prepareDRS_refresh", params);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Checks or unchecks every pre-assigned item and stamps each one with the current time, which
     * is read separately per item. It then recounts and redraws both sections. It has no effect on
     * open consignments.
     */
    public void selectAllPreassigned(boolean value) {
        try {
            for (Consignment c : preAssignedTaskList) {
                c.setTaskIsChecked(value);
                c.setSelection_time(RiderUtils.getCurrentTimestampLong());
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
     * loads data from local database.
     */
    private void loadDataFromDB() {

        // Reads both consignment types from the database off the main thread, clears every checked
        // flag, then refills the screen lists on the UI thread. If no adapter exists yet, the
        // first call also publishes the lists to the activity and builds the list view.
        try {
            // The DB reads run off the main thread, and the lists and views are updated back
            // through runOnUiThread. whereClause is a shared buffer that the refresh worker also
            // writes to, so these two must not build queries at the same time.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Each query resets the shared buffer first, so the second filter does not
                    // keep text left over from the first.
                    whereClause.setLength(0);
                    whereClause.append("where ");
                    whereClause.append("consignment_type").append(" =  '")
                            .append("pre_assigned").append("'");
                    final List<Consignment> loadedPreAssigned = dbHelper.getAllPrepareDRSConsignmentsForCurrentTime(whereClause.toString());
                    whereClause.setLength(0);
                    whereClause.append("where ");
                    whereClause.append("consignment_type").append(" =  '")
                            .append("open_consignments").append("'");
                    final List<Consignment> loadedOpen = dbHelper.getAllPrepareDRSConsignmentsForCurrentTime(whereClause.toString());
                    whereClause.setLength(0);

                    // Every loaded row starts unchecked, so a reload discards any earlier
                    // selection, and the count is set back to match.
                    if (loadedPreAssigned != null) {
                        for (Consignment consignment : loadedPreAssigned) {
                            consignment.setTaskIsChecked(false);
                        }
                    }
                    if (loadedOpen != null) {
                        for (Consignment consignment : loadedOpen) {
                            consignment.setTaskIsChecked(false);
                        }
                    }


                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The lists are cleared and refilled in place instead of being
                            // replaced. Holders of these same list objects, the sectioned adapter
                            // and possibly the activity, therefore see the new rows.
                            preAssignedTaskList.clear();
                            preAssignedTaskList.addAll(loadedPreAssigned);
                            consignmentList.clear();
                            consignmentList.addAll(loadedOpen);

                            if (prepareDRSSectionedAdapter != null) {
                                // If the view is already destroyed, only the loader is removed.
                                // Bound views such as tvPrepareDRSLastSync are not touched.
                                if (getView() == null) {
                                    RiderUtils.removeLoader(activity);
                                    return;
                                }
                                prepareDRSSectionedAdapter.notifyDataSetChanged();
                                setCount();


                                //add sync time
                                RiderUtils.removeLoader(activity);
                                String lastUpdateTime = "";
                                if (activity != null) {
                                    // The last sync time is stored as a string of epoch
                                    // milliseconds. An empty value hides the label.
                                    lastUpdateTime = RiderUtils.getSharedPrefs(activity).getString("prepare_drs_screen_sync_time", "");
                                }
                                if (!lastUpdateTime.equals("")) {
                                    Long updateTime = Long.parseLong(lastUpdateTime);
                                    tvPrepareDRSLastSync.setVisibility(View.VISIBLE);
                                    // The pattern shows day/month/year, then two spaces, then
                                    // 12-hour time with an AM/PM marker.
                                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy  hh:mm aa");
                                    String sync = PrepareDRSFragment.this.getString(R.string.last_sync);
                                    String time = sdf.format(new Date(updateTime));
                                    tvPrepareDRSLastSync.setText(sync + "  " + time);
                                } else {
                                    tvPrepareDRSLastSync.setVisibility(View.GONE);
                                }
                                shouldContinueBack = false;
                            } else {
                                // First load with no adapter: the activity gets the lists before
                                // the list view is built from them.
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
     * Hands the current list references to the host activity so the scan screen can work on them.
     * The host must be a MainLandingActivity, and any other host throws a ClassCastException that
     * is caught and reported.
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
     * Register to the event bus and handle the response for the retrofit class.
     *
     * @param event RetrofitSuccessEvent
     */
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent event) {

        try {
            // EventBus delivers every RetrofitSuccessEvent to each registered subscriber, so this
            // handler filters by tag first.
            Response response = event.getResponse();
            String tagFromReceivedObject = event.getTag();
            if (!tagFromReceivedObject.equalsIgnoreCase("GET_ALL_CONSIGNMENTS")) {
                return;
            }
            // A response that arrives while the fragment is detached or hidden is dropped without
            // touching views.
            if (getLifecycleActivity() == null || !isVisible()) {
                return;
            }

            logStringBuffer.append("Relax i got this: ").append(event.getTag());
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);

            switch (tagFromReceivedObject) {
                case "GET_ALL_CONSIGNMENTS":
                    // we have the list of all consignments
                    final PrepareDRSModel prepareDRSModel = (PrepareDRSModel) response.body();

                    /**
                     * validate status
                     */
                    if (prepareDRSModel.getStatus() != null && prepareDRSModel.getStatus().equalsIgnoreCase("OK")) {
                        // An OK status stores the response on a worker thread. Any other status,
                        // including a null one, removes the loader and shows the could-not-connect
                        // message.
                        getConsignmentsRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // Returns at once if onDestroyView has already interrupted this
                                // worker.
                                if (threadGetDRSRunnable.isInterrupted()) {
                                    return;
                                }
                                /**
                                 * as report was valid, fetch all information from it.
                                 */

                                dbHelper.flushAllPrepareDRSConsignments(); //flush them before storing.

                                // The old rows are flushed before these lists are inserted, so the
                                // database holds only the latest response.
                                List<Consignment> localListPreassigned = prepareDRSModel.getData().getPreassigned();
                                List<Consignment> localListOpen = prepareDRSModel.getData().getOpen();

                                // Inserts in slices of at most 100. For example, 250 items give
                                // the ranges 0–100, 100–200 and 200–250, the last one capped at
                                // the list size. An empty list makes no insert call.
                                for (int i = 0; i < localListPreassigned.size(); i += 100) {
                                    int lastItem = i + 100;
                                    if (lastItem >= localListPreassigned.size()) {
                                        lastItem = localListPreassigned.size();
                                    }
                                    // subList is a view over the response list, not a copy, and
                                    // each view is used only for this one insert.
                                    List<Consignment> localList = localListPreassigned.subList(i, lastItem);
                                    dbHelper.insertAllPrepareDRSConsignments(localList, "pre_assigned");
                                }

                                for (int i = 0; i < localListOpen.size(); i += 100) {
                                    int lastItem = i + 100;
                                    if (lastItem >= localListOpen.size()) {
                                        lastItem = localListOpen.size();
                                    }
                                    List<Consignment> localList = localListOpen.subList(i, lastItem);
                                    dbHelper.insertAllPrepareDRSConsignments(localList, "open_consignments");
                                }

                                // Re-reads both types from the database after the inserts. The
                                // open query uses its own builder instead of the shared buffer.
                                whereClause.setLength(0);
                                whereClause.append("where ");
                                whereClause.append("consignment_type").append(" =  '")
                                        .append("pre_assigned").append("'");
                                // Plain assignment replaces the field lists, so the sectioned
                                // adapter keeps its previous lists until refreshAdapter runs on
                                // the UI thread.
                                preAssignedTaskList = dbHelper.getAllPrepareDRSConsignmentsForCurrentTime(whereClause.toString());
                                whereClause.setLength(0);
                                StringBuilder openWhereClause = new StringBuilder("where ").append("consignment_type")
                                        .append(" =  '").append("open_consignments").append("'");
                                consignmentList = dbHelper.getAllPrepareDRSConsignmentsForCurrentTime(openWhereClause.toString());

                                // Called on the worker thread, so the activity receives the lists
                                // just read from the database.
                                updateActivityLists();

                                if (threadGetDRSRunnable.isInterrupted()) {
                                    return;
                                }

                                try {
                                    // View changes must happen on the main thread, so the rest is
                                    // posted through the activity.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                if (threadGetDRSRunnable.isInterrupted()) {
                                                    return;
                                                }

                                                // With an existing adapter the refresh updates it in
                                                // place. Without one, the list view is built for the
                                                // first time from the database lists.
                                                if (prepareDRSSectionedAdapter != null) {
                                                    // On the UI thread the lists are replaced by new
                                                    // objects built from the response and passed through
                                                    // filterConsignmentsByTimeSlot. They are no longer
                                                    // the lists loaded above. Any reference
                                                    // the activity got from updateActivityLists still
                                                    // points to the old lists.
                                                    preAssignedTaskList = RiderUtils.filterConsignmentsByTimeSlot(prepareDRSModel.getData().getPreassigned());
                                                    consignmentList = RiderUtils.filterConsignmentsByTimeSlot(prepareDRSModel.getData().getOpen());
                                                    prepareDRSSectionedAdapter.refreshAdapter(preAssignedTaskList, consignmentList);
                                                    // The header total is the size of both time-filtered
                                                    // lists. For example, 4 pre-assigned plus 6 open
                                                    // shows 10, and the marked count shows 0.
                                                    int count = preAssignedTaskList.size() + consignmentList.size();
                                                    if (threadGetDRSRunnable.isInterrupted()) {
                                                        return;
                                                    }

                                                    if (count == 0) {
                                                        tvPrepareDRSHeaderUpperTotalCount.setText("0");
                                                    } else {
                                                        tvPrepareDRSHeaderUpperTotalCount.setText(String.valueOf(count));
                                                    }
                                                    tvPrepareDRSHeaderUpperMarkCount.setText("0");
                                                    // Reset the selection count to zero, because freshly
                                                    // loaded consignments are unchecked.
                                                    // shouldContinueBack is cleared so that a new
                                                    // selection asks for confirmation again.
                                                    PrepareDRSFragment.this.count = 0;
                                                    shouldContinueBack = false;
                                                    if (threadGetDRSRunnable.isInterrupted()) {
                                                        return;
                                                    }
                                                    // An open search is closed so that the flat adapter
                                                    // does not keep showing the pre-refresh list.
                                                    if (isSearchOn) {
                                                        // replace search view with normal view.
                                                        switchAdapterToNormalView();
                                                        searchView.setIconified(true);

                                                        isSearchOn = false;
                                                        RiderUtils.hideSoftKeyboard(activity, rvPrepareDRSScreen);
                                                    }
                                                    if (threadGetDRSRunnable.isInterrupted()) {
                                                        return;
                                                    }
                                                    // The loader is removed only if the worker was not
                                                    // interrupted on the way here.
                                                    RiderUtils.removeLoader(activity);
                                                    RiderUtils.showSnackbar(rlPrepareDRSFullLayout, "DRS Refreshed", 0);
                                                    Log.d("hello", "refresh done, list updated");
                                                } else {
                                                    // First load: the database lists read on the worker
                                                    // thread become the adapter's data.
                                                    setUpRecyclerView();
                                                    setCount();
                                                    RiderUtils.removeLoader(activity);
                                                }

                                                // A failure to record the sync time is only printed,
                                                // so the list updates above still stand.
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
                                    // Reached when posting to the UI thread throws. It skips the
                                    // error message if the fragment is being torn down.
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

                        // Each OK response starts a new worker and overwrites this field, so
                        // onDestroyView can interrupt only the most recent one.
                        threadGetDRSRunnable = new Thread(getConsignmentsRunnable);
                        threadGetDRSRunnable.start();
                    } else {
                        // A non-OK status leaves the database and the current lists untouched.
                        RiderUtils.removeLoader(activity);
                        RiderUtils.showSnackbar(rlPrepareDRSFullLayout, getResources().getString(R.string.could_not_connect), 0);
                    }
            }
        } catch (Exception e) {
            Log.d("hello", "hello hello");
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            // Falls back to cached rows. updateActivityLists runs before the background load
            // finishes, but the load refills these same list objects in place, so the activity
            // sees the rows once they land, as long as no refresh or scan has replaced the lists.
            loadDataFromDB();
            updateActivityLists();
            RiderUtils.removeLoader(activity);
            RiderUtils.showSnackbar(rlPrepareDRSFullLayout, "error", 0);
        }
    }

    /**
     * Register to the event bus and handle the error response for the retrofit class.
     *
     * @param event RetrofitErrorEvent
     */
    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent event) {

        try {
            // On any error the loader is removed first, even if the fragment is hidden. When the
            // list could not be fetched, the fragment reloads from the local database so the
            // screen still has data.
            final com.garlafen.dtdc.riderapp.models.Error error = event.getApiError();
            // A switch on a null tag throws a NullPointerException, which the outer catch reports.
            String tagFromSentObject = event.getTag();
            // The loader is removed before the visibility check, so a hidden fragment does not
            // leave the loader showing.
            RiderUtils.removeLoader(activity);
            if (getLifecycleActivity() == null || !isVisible()) {
                return;
            }
            switch (tagFromSentObject) {

                case "GET_ALL_CONSIGNMENTS":
                    //load from local db as the list could not be fetched
                    loadDataFromDB();
                    // Run right after the background load starts; the in-place refill later fills
                    // the lists the activity received.
                    updateActivityLists();
                    try {
                        // Shows the server's message when it is non-empty, and otherwise a generic
                        // message. A null error object throws here, which the inner catch reports.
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
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * main method to handle the case where one or both the lists can be null.
     */
    private void setUpRecyclerView() {
        // Shows the empty view only when both lists are null or empty. For example, 0 pre-assigned
        // and 4 open still shows the list.
        try {
            if (preAssignedTaskList == null || preAssignedTaskList.isEmpty()) {
                if (consignmentList == null || consignmentList.isEmpty()) {
                    //both are not available
                    showEmptyView();
                    Log.d("hello", "hello, show me empty view");
                    return;
                }
            }
            //at least one of them has some data
            showRecyclerView();
            Log.d("hello", "hello, show me the list");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Each call builds a new sectioned adapter over the current list objects and a vertical layout
     * manager. It also resets mergedList to a new empty list, so the next search rebuilds it from
     * the screen lists.
     */
    private void showRecyclerView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        rvPrepareDRSScreen.setVisibility(View.VISIBLE);
        mergedList = new ArrayList<>();
        prepareDRSSectionedAdapter = new PrepareDRSSectionedAdapter(activity, this, preAssignedTaskList, consignmentList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvPrepareDRSScreen.setLayoutManager(layoutManager);
        rvPrepareDRSScreen.setAdapter(prepareDRSSectionedAdapter);
        // Logs the section sizes; this would throw if either list were null, and that case is
        // routed to showEmptyView by setUpRecyclerView only when both are empty.
        logStringBuffer.append("setting up new adapter: ").append(preAssignedTaskList.size()).append(" & consig: ").append(consignmentList.size());
        Log.d("hello", logStringBuffer.toString());
        logStringBuffer.setLength(0);
    }

    /**
     * The empty view also removes the loader, because this path is reached from first loads that
     * started one.
     */
    private void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
        tvNoDataAvailable.setText(R.string.EmptyView_Text);
        rvPrepareDRSScreen.setVisibility(View.GONE);
        RiderUtils.removeLoader(activity);
    }


    /**
     * Hides the section header and installs a flat adapter over all consignments. The search
     * adapter gets the same Consignment objects, pre-assigned first.
     */
    public void switchAdapterToSearchView() {

        try {
            llPrepareDRSHeader.setVisibility(View.GONE);
            vPrepareDrsHeaderDivider.setVisibility(View.GONE);
            // When mergedList is null, only an empty list is created and the current adapter stays
            // in place. onViewCreated and showRecyclerView normally leave it non-null, so the else
            // branch runs.
            if (mergedList == null) {
                mergedList = new ArrayList<Consignment>();
            } else {
                mergedList.clear();
                mergedList.addAll(preAssignedTaskList);
                mergedList.addAll(consignmentList);
                generalConsignmentAdapter = new GeneralConsignmentAdapter(this, mergedList, true, false);
                rvPrepareDRSScreen.setAdapter(generalConsignmentAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Restores the header. It takes the list the search adapter now holds and, for each checked
     * item found in a screen list, stores it at the matching index, then reattaches the sectioned
     * adapter.
     */
    public void switchAdapterToNormalView() {
        try {
            llPrepareDRSHeader.setVisibility(View.VISIBLE);
            vPrepareDrsHeaderDivider.setVisibility(View.VISIBLE);
            // Nothing is copied back, and the adapter is not swapped, when the merged list is null
            // or empty.
            if (mergedList != null && !mergedList.isEmpty()) {
                // the search adapter list is already updated, the screen lists are updated based on it.
                mergedList = generalConsignmentAdapter.returnSearchedList();
                for (Consignment cOld : mergedList) {
                    // contains and indexOf both use Consignment.equals. For example, if B is
                    // checked in the search list and the pre-assigned list is [A, B], index 1 is
                    // set to B. Unchecked search items are never written back.
                    if (preAssignedTaskList.contains(cOld) && cOld.getTaskIsChecked()) {
                        int index = preAssignedTaskList.indexOf(cOld);
                        preAssignedTaskList.set(index, cOld);
                    }

                    if (consignmentList.contains(cOld) && cOld.getTaskIsChecked()) {
                        int index = consignmentList.indexOf(cOld);
                        consignmentList.set(index, cOld);

                    }
                }
                // Both screen lists may have had entries replaced, so the whole sectioned adapter
                // is redrawn before it is reattached.
                prepareDRSSectionedAdapter.notifyDataSetChanged();
                rvPrepareDRSScreen.setAdapter(prepareDRSSectionedAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onDestroyView() {

        // Clears the lists, releases the bound views, leaves EventBus, restores the options menu
        // and interrupts the refresh worker. Any step that throws skips the rest, but
        // super.onDestroyView still runs.
        try {
            // The lists are cleared in place, which also empties any other holder of these same
            // list objects.
            preAssignedTaskList.clear();
            consignmentList.clear();
            selectedList.clear();
            if (unbinder != null) {
                unbinder.unbind();
            }
            // After this the fragment gets no more network events until onAttach registers it
            // again.
            EventBus.getDefault().unregister(this);
            getLifecycleActivity().invalidateOptionsMenu(); // restore the option menu
            // The interrupt only sets the flag. The worker and its UI block stop at their next
            // isInterrupted check.
            if (threadGetDRSRunnable != null && getConsignmentsRunnable != null) {
                threadGetDRSRunnable.interrupt();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroyView();
    }

    /**
     * Returns the screen name when this fragment handled the back press and an empty string when
     * it did not, for example when it is not visible. Search is closed first, then any checked
     * items trigger a warning.
     */
    @Override
    public String onBackPressed() {
        try {
            // The query is cleared before collapsing, so the search view reopens empty.
            if (!searchView.isIconified()) {
                searchView.setQuery("", false);
                searchView.setIconified(true);
                return getString(R.string.fragment_prepare_drs);
            }
            if (count > 0) {
                //call a method to ensure user does not lose data
                if (!shouldContinueBack) {
                    // After the rider accepts the warning, shouldContinueBack is set and this
                    // method runs again, now taking the removal branch.
                    shouldContinueWithoutSaving(true);
                    return getString(R.string.fragment_prepare_drs);
                } else {
                    //user wishes to go back, and allow data loss, simply remove this fragment
                    if (isVisible()) {
                        // The host must be a MainLandingActivity to hide the fragment container;
                        // any other host throws, and the exception is reported.
                        removeSelf((RiderActivity) getLifecycleActivity(), this);
                        ((MainLandingActivity) activity).toggleFragmentContainerOff();
                        return getString(R.string.fragment_prepare_drs);
                    }
                }
            } else {
                //there is no selection, simply remove this fragment
                if (isVisible()) {
                    removeSelf((RiderActivity) getLifecycleActivity(), this);
                    ((MainLandingActivity) activity).toggleFragmentContainerOff();
                    return getString(R.string.fragment_prepare_drs);
                }
            }
            // Reached only when the fragment is not visible; the empty string tells the caller the
            // back press was not handled.
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return "";
    }

    /**
     * Blank queries are not logged. Returning false lets SearchView apply its default submit
     * handling.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        if (query != null && !query.trim().equalsIgnoreCase("")) {
            try {
                pushPrepareDRSSearchEvent(query);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Filters the flat adapter as the text changes, with an empty query passing "" to show
     * everything. It returns true, marking the change as handled, even when an exception was
     * reported.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        try {
            // Before search has been opened there is no flat adapter, so typing has no effect.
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

    /**
     * Publishes the current lists to the activity before opening the bulk scan screen, so the scan
     * works on the same data. When the scan finishes, a SetCountEvent brings the lists back
     * through onScanCompleted.
     */
    public void onClick() {

        try {
            pushPrepareDRSScanEvent();
            ScanFragment scanFragment = ScanFragment.newInstance();
            updateActivityLists();
            Bundle arguments = new Bundle();
            // This SCAN_TYPE value selects the prepare-list bulk mode in the scan screen.
            arguments.putString("SCAN_TYPE", "PREPARE_DRS_BULK_SCAN");
            scanFragment.setArguments(arguments);

            ((RiderActivity) getLifecycleActivity()).switchFragment(getLifecycleActivity().getSupportFragmentManager(), scanFragment, getResources().getString(R.string.fragment_scan), "ADD");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    private void pushPrepareDRSScanEvent() {
        try {
            Bundle params = new Bundle();
            params.putString("prepareDRS_scan", "scan to prepare drs");
            if (getLifecycleActivity() != null) {
                ((RiderActivity) getLifecycleActivity()).eventLog("prepareDRS_scan", params);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Number of checked items across both lists. The thread started by setCount writes it, a
     * completed refresh resets it, and onRefresh and onBackPressed read it to decide whether to
     * warn.
     */
    public int count = 0;

    /**
     * Created without a looper, so it uses the looper of the thread that builds the fragment. Each
     * message reloads from the database, republishes the lists and shows a refreshed snackbar.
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
     * Zeroes count on the calling thread, counts checked items on a new thread, then writes the
     * marked and total figures on the UI thread. For example, 2 checked of 3 pre-assigned and 1 of
     * 5 open shows 3 marked of 8. count reaches its final value only after both loops finish.
     */
    public void setCount() {
        try {
            count = 0;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        for (Consignment c : preAssignedTaskList) {
                            if (c.getTaskIsChecked()) {
                                count++;
                            }
                        }
                        for (Consignment c : consignmentList) {
                            if (c.getTaskIsChecked()) {
                                count++;
                            }
                        }
                        // Skips the UI update when the activity is finishing or the fragment is
                        // hidden or being removed, and checks again on the UI thread because that
                        // state can change in between.
                        if (activity.isFinishing() || !isVisible() || isRemoving()) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (activity.isFinishing() || !isVisible() || isRemoving()) {
                                        return;
                                    }
                                    tvPrepareDRSHeaderUpperMarkCount.setText(String.valueOf(count));
                                    // The total is read on the UI thread, so it reflects the lists
                                    // at the time the header is written.
                                    int totalCount = preAssignedTaskList.size() + consignmentList.size();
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
     * Warns that some pre-assigned consignments are unmarked. Yes proceeds with the current
     * selection, and No just closes so the rider can mark more.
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
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Rebuilds the selection at the moment of proceeding, because the rider may have changed
     * checks while the popup was open. It then opens the edit screen with the selection and the
     * screen title as arguments.
     */
    public void continueWithOrWithoutPreassignedTasks() {

        try {
            selectedList.clear();
            for (Consignment c : preAssignedTaskList) {
                if (c.getTaskIsChecked()) {
                    selectedList.add(c);
                }
            }
            for (Consignment c : consignmentList) {
                if (c.getTaskIsChecked()) {
                    selectedList.add(c);
                }
            }
            EditConsignmentsFragment ecFragment = EditConsignmentsFragment.newInstance();
            Bundle bundle = new Bundle();
            // putSerializable needs a Serializable value; selectedList is an ArrayList, which is
            // Serializable.
            bundle.putSerializable("selected_list", selectedList);
            bundle.putString("title_text", getResources().getString(R.string.prepare_drs_screen_title));
            ecFragment.setArguments(bundle);
            ((RiderActivity) (getLifecycleActivity())).switchFragment(getLifecycleActivity().getSupportFragmentManager(), ecFragment, getResources().getString(R.string.fragment_edit_consignment), "ADD");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Handles the scan screen's completion. It takes the lists back from the activity, recounts,
     * and refreshes the existing adapter or builds the list view if none exists. Unlike the
     * network handlers, it does not check visibility first.
     */
    @Subscribe
    public void onScanCompleted(SetCountEvent event) {

        try {
            Log.d("hello", "outstation scan complete event triggered");
            updateListsFromScanFragment();
            setCount();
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

    public void updateListsFromScanFragment() {
        try {
            // Replaces the field lists with the activity's lists. If the host is not a
            // MainLandingActivity the cast throws, and the old lists are kept.
            preAssignedTaskList = ((MainLandingActivity) getLifecycleActivity()).getUpdatedPreAssignedConsignments();
            consignmentList = ((MainLandingActivity) getLifecycleActivity()).getUpdatedOpenConsignments();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Shows the data-loss warning. Accepting it sets shouldContinueBack and then either repeats
     * the back press or starts a refresh, depending on isOnBackPressed. Declining it clears the
     * flag and keeps the selection.
     */
    public void shouldContinueWithoutSaving(final boolean isOnBackPressed) {
        try {
            RiderUtils.showSimplePopup(activity, getString(R.string.alert_popup_title), getString(R.string.selected_data_loss_msg),
                    getString(R.string.alert_button_pos), getString(R.string.alert_button_neg), true, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    //user can continue to go back
                    shouldContinueBack = true;
                    // The flag is set just before this call, so the second back press takes the
                    // removal path instead of warning again.
                    if (isOnBackPressed) {
                        onBackPressed();
                    } else {
                        new getAllContentAsync().execute();
                    }
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    shouldContinueBack = false;
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * The runnable of the latest refresh worker. onDestroyView interrupts the worker only when
     * both this and the thread are set.
     */
    private Runnable getConsignmentsRunnable = null;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports this screen's name for analytics once the host activity exists.
        if (getLifecycleActivity() != null) {
            ((RiderActivity) getLifecycleActivity()).setCurrentScreen(getLifecycleActivity(), "Prepare DRS List", "PrepareDRSFragment");
        }
    }


    /**
     * Checks connectivity off the main thread, then sends the GET_ALL_CONSIGNMENTS call from the
     * main thread. The result comes back through EventBus to onRetrofitSuccess or onRetrofitError
     * under that tag.
     */
    private class getAllContentAsync extends AsyncTask<Void, Void, Void> {

        /**
         * Stays false when the fragment is detached or hidden, or when the check throws, so
         * onPostExecute then only removes the loader.
         */
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {

            try {
                // A detached or hidden fragment shows no loader, and the later steps make the same
                // check and skip their work.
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
        protected Void doInBackground(Void... params) {

            try {
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing() || !isVisible()) {
                    return null;
                }
                // This check repeats the onRefresh check using the current network state, since
                // the state can change after the tap.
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
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing() || !isVisible()) {
                    return;
                }
                super.onPostExecute(result);
                if (isOnline) {
                    // The rider ID comes from shared preferences under USER_LOGIN_RIDER_ID,
                    // defaulting to an empty string, and is sent with the headers from
                    // HeaderGenerator.
                    String riderIdEnteredByUser = RiderUtils.getSharedPrefs(getContext()).getString("USER_LOGIN_RIDER_ID", "");
                    RetrofitNetworkCalls.makeRetrofitCall(getLifecycleActivity(),
                            RiderApplication.riderService.getAllConsignments(HeaderGenerator.createHeaderMap(activity), riderIdEnteredByUser),
                            "GET_ALL_CONSIGNMENTS", null, null);
                } else {
                    // When the device is offline at this point, the loader is removed without a
                    // message.
                    RiderUtils.removeLoader(activity);
                }
            } catch (Exception e) {
                // Removing the loader first means a failed call setup does not leave the screen
                // blocked.
                RiderUtils.removeLoader(activity);
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }


}
