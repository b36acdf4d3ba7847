/*
 * Shows a sync-status screen. When the view is ready, a background thread reads stored
 * transactions, POD transactions and upload-ready event files from the database. It then posts to
 * the UI thread to fill a list and a header showing the GPS and upload service states, the last
 * upload time and the pending event count. The loader thread field is shared by the loader, its
 * UI-thread callback and the back handling, which interrupts it so late results are not drawn.
 * Binding happens in onCreateView, so the bound views exist before onViewCreated starts the
 * thread, and failures are printed and reported as non-fatal instead of being thrown.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.SyncStatusRecyclerAdapter;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.models.EventFileObject;
import com.garlafen.dtdc.riderapp.models.PODTransaction;
import com.garlafen.dtdc.riderapp.models.Transaction;
import com.garlafen.dtdc.riderapp.prod.R;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.service.UploadDataService;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SyncStatusFragment extends RiderFragment {


    @BindView(com.garlafen.dtdc.riderapp.R.id.tv_no_pending_transactions)
    TextView tvNoPendingTransactions;
    @BindView(com.garlafen.dtdc.riderapp.R.id.tv_sync_gps_service_value)
    TextView tvSyncGPSStatus;
    @BindView(com.garlafen.dtdc.riderapp.R.id.tv_sync_upload_service_value)
    TextView tvUploadServiceValue;
    @BindView(com.garlafen.dtdc.riderapp.R.id.tv_sync_last_event_value)
    TextView tvLastSyncTime;
    @BindView(com.garlafen.dtdc.riderapp.R.id.tv_sync_pending_event_count_value)
    TextView tvPendingEventCount;

    /**
     * Fetched lazily on the loader thread from the application the first time data is loaded.
     */
    private DBHelper dbHelper = null;

    /**
     * Set in onViewCreated and checked for interruption before the queries, after them and again
     * on the UI thread; onBackPressed interrupts it while it is still running.
     */
    private Thread loadAllDataThread = null;


    /**
     * Each list is queried only while it is null, so once loaded it is reused by later loads on
     * this fragment instance instead of being read again.
     */
    private ArrayList<Transaction> allTransactions = null;

    /**
     * Holds only event files whose ready_for_upload column is '1', and its size is shown as the
     * pending event count.
     */
    private ArrayList<EventFileObject> eventFiles = null;

    private ArrayList<PODTransaction> podTransactions = null;


    /**
     * Replaced with a new adapter on each call of showRecyclerView.
     */
    private SyncStatusRecyclerAdapter syncStatusRecyclerAdapter = null;


    /**
     * Assigned in onAttach only when the host is a RiderActivity, and used for the UI-thread post,
     * the adapter context, shared preferences and removal on back.
     */
    private RiderActivity activity;
    private Unbinder unbinder;

    @BindView(com.garlafen.dtdc.riderapp.R.id.rv_sync_status)
    RecyclerView rvSyncStatus;

    @BindView(R.id.iv_toolbar_back)
    LinearLayout ivToolbarBack;

    @BindView(R.id.tv_toolbar_label)
    TextView tvToolbarLabel;

    public static SyncStatusFragment newInstance() {
        return new SyncStatusFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching; binding and toolbar setup sit inside the try, so a failure
        // there is reported but the view is still returned.
        View view = inflater.inflate(com.garlafen.dtdc.riderapp.R.layout.fragment_sync_status, container, false);
        try {
            unbinder = ButterKnife.bind(this, view);
            initToolbar();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return view;
    }

    private void initToolbar() {
        try {
            tvToolbarLabel.setText(getString(com.garlafen.dtdc.riderapp.R.string.sync_status_screen_title));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Any other kind of host leaves activity null.
            if (context instanceof RiderActivity)
                activity = (RiderActivity) context;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //Loading all required data
        loadAllDataThread = new Thread(new Runnable() {
            @Override
            public void run() {
                startLoadingData();
            }
        });
        loadAllDataThread.start();
    }


    private void startLoadingData() {
        try {
            // Exits early if back was pressed before the thread got this far.
            if (loadAllDataThread.isInterrupted()) return;
            if (dbHelper == null) dbHelper = RiderApplication.getDbHelper();
            if (allTransactions == null)
                allTransactions = this.dbHelper.getAllTransactions(null);
            if (eventFiles == null) {
                // Builds the filter string "where ready_for_upload =  '1'", which selects only
                // upload-ready event files.
                StringBuilder groupBy = new StringBuilder();
                groupBy.append("where ")
                        .append("ready_for_upload")
                        .append(" =  ")
                        .append("'").append(1).append("'");
                eventFiles = dbHelper.getAllEventFileObjects(groupBy.toString());
            }

            if (podTransactions == null)
                podTransactions = this.dbHelper.getAllPodTransactions(null);
            // Checked again after the queries, since they may run long enough for the user to
            // leave the screen.
            if (loadAllDataThread.isInterrupted()) return;
            //At this point the data has already been loaded from the database and the control will now be handed over to UI Thread
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        //Skip loading the views if the loader thread was interrupted meanwhile
                        if (loadAllDataThread.isInterrupted()) return;
                        loadTransactionsToRecyclerView();
                        loadDataToHeaderElements();
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void loadDataToHeaderElements() {
        try {
            // All four values are computed before any view is touched, so a failed lookup leaves
            // every header view unchanged.
            String serviceStatusGPS = getServiceStatus("GPSTrackerService");
            String serviceStatusUpload = getServiceStatus("UploadService");
            String lastSyncTime = getLastEventTimeUpload();
            // Counts the upload-ready event files loaded above; for example, three ready files
            // show "3".
            String pendingSyncCount = String.valueOf(eventFiles.size());
            tvSyncGPSStatus.setText(serviceStatusGPS);
            tvUploadServiceValue.setText(serviceStatusUpload);
            tvLastSyncTime.setText(lastSyncTime);
            tvPendingEventCount.setText(pendingSyncCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a fixed service name to an active or inactive label by reading that service's alive
     * flag; the label starts as inactive, so an unknown name and a stopped service both return the
     * inactive text.
     */
    private String getServiceStatus(String serviceName) {
        String status = getString(com.garlafen.dtdc.riderapp.R.string.service_inactive);
        switch (serviceName) {
            case "GPSTrackerService":
                if (GPSTrackerService.isAlive)
                    status = getString(com.garlafen.dtdc.riderapp.R.string.service_active);
                break;
            case "UploadService":
                if(UploadDataService.Companion.isAlive())
                    status = getString(com.garlafen.dtdc.riderapp.R.string.service_active);
                break;
        }
        return status;
    }

    private void loadTransactionsToRecyclerView() {
        try {
            // Event files are not considered here: the empty message appears only when both
            // transaction lists are null or empty, so zero transactions with two POD transactions
            // still shows the list.
            if ((allTransactions == null || allTransactions.isEmpty())
                    && (podTransactions == null || podTransactions.isEmpty())) {
                rvSyncStatus.setVisibility(View.GONE);
                tvNoPendingTransactions.setVisibility(View.VISIBLE);
                return;
            }
            tvNoPendingTransactions.setVisibility(View.GONE);
            showRecyclerView();
            Log.d("hello", "hello, show me the list");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showRecyclerView() {
        rvSyncStatus.setVisibility(View.VISIBLE);
        // Called only after the emptiness check, so at least one of the two lists passed to the
        // adapter has entries.
        this.syncStatusRecyclerAdapter = new SyncStatusRecyclerAdapter(activity, allTransactions, podTransactions);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvSyncStatus.setLayoutManager(layoutManager);
        rvSyncStatus.setAdapter(this.syncStatusRecyclerAdapter);

    }

    @Override
    public String onBackPressed() {
        // Stays empty unless the fragment is visible, so callers get the screen name only when it
        // was actually removed.
        String currentFragmentName = "";
        try {
            // Stops a still-running load so its UI-thread callback skips filling views of a
            // removed fragment.
            if (loadAllDataThread.isAlive())
                loadAllDataThread.interrupt();
            if (isVisible()) {
                // The cast to MainLandingActivity throws into the catch for any other host, and in
                // that case the returned name stays empty.
                removeSelf(activity, this);
                ((MainLandingActivity) activity).toggleFragmentContainerOff();
                currentFragmentName = getString(com.garlafen.dtdc.riderapp.R.string.fragment_sync_status);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return currentFragmentName;
    }

    @OnClick(R.id.iv_toolbar_back)
    public void onToolbarBackPressed() {
        // Reuses the back logic, then logs an analytics event only when the fragment still has an
        // activity.
        onBackPressed();

        if (getLifecycleActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("toolbar_back", "toolbar back button pressed");
            ((RiderActivity) getLifecycleActivity()).eventLog("toolbar_back_event", bundle);
        }
    }

    /**
     * Reads the stored upload time in epoch milliseconds, defaulting to 0 when none was saved, and
     * formats it as day/month/year followed by 12-hour time with AM/PM in the default time zone; a
     * value of 0 therefore shows the epoch start.
     */
    public String getLastEventTimeUpload() {
        Long time_upload = RiderUtils.getSharedPrefs(activity).getLong("LAST_EVENT_UPLOAD_TIME", 0L);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy  |  hh:mm aa");
        Date date = new Date(Long.parseLong(String.valueOf(time_upload)));
        return sdf.format(date);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getLifecycleActivity() != null) {
            ((RiderActivity) getLifecycleActivity()).setCurrentScreen(getLifecycleActivity(), "Sync Status", "SyncStatusFragment");
        }
    }

}
