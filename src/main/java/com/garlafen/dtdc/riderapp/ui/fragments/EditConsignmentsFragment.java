/*
 * Shows the consignments passed in through the fragment arguments as a list sorted by selection
 * time and, when its button is pressed, saves them to the local database as accepted tasks. The
 * button click checks time slots and, optionally, the reference-number format. It then either asks
 * the hub-restriction service first or goes straight to checkAndAddDataToDb; the service answer
 * comes back through the EventBus subscriber onRetrofitSuccess. Saving runs on a worker thread
 * that writes consignment rows and one transaction row per consignment. Back on the UI thread it
 * posts sync and file-write events and clears the fragment stack. The consignment list, the
 * scanned reference numbers and the inTimeSlot flag are shared state filled by onClick and read by
 * every later step, so onClick has to run first.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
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
import com.garlafen.dtdc.riderapp.adapters.GeneralConsignmentAdapterTwo;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.events.DBDataSync;
import com.garlafen.dtdc.riderapp.events.FileWriteEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.ConsignmentDB;
import com.garlafen.dtdc.riderapp.models.HubRestrictionResponse;
import com.garlafen.dtdc.riderapp.models.PostConsignmentResponseDRS;
import com.garlafen.dtdc.riderapp.models.PrepareDRSPostResponseModel;
import com.garlafen.dtdc.riderapp.models.SnackBarAction;
import com.garlafen.dtdc.riderapp.models.Transaction;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

/*
 * displays list of consignments given to it in a scrollable list
 * */
public class EditConsignmentsFragment extends RiderFragment {

    @BindView(R.id.rv_edit_consignment_screen)
    RecyclerView rvEditConsignmentScreen;

    @BindView(R.id.tv_consignment_header_upper_count)
    TextView tvConsignmentHeaderUpperCount;

    @BindView(R.id.btn_edit_consignment_screen)
    Button btnEditConsignmentScreen;

    @BindView(R.id.rl_edit_consignments_parent_layout)
    RelativeLayout rlEditConsignmentsParentLayout;

    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;

    private ArrayList<Consignment> listOfConsignmentsAdded; //bundle type (from main to edit consignments screen)
    private GeneralConsignmentAdapterTwo generalConsignmentAdapter; //generic adapter to display consignments
    private DBHelper dbHelper;
    String titleText; //bundle type (from main to edit consignments screen)
    private RiderActivity activity; //check on activity type while initialisation

    private Unbinder unbinder;

    /**
     * True only when every consignment passed RiderUtils.validateConsignmentTimeSlot during the
     * last button click; checkAndAddDataToDb reads it to choose between saving and showing the
     * time-slot alert.
     */
    private boolean inTimeSlot;
    /**
     * Scratch buffer for log messages; each use appends, logs and then resets the length to zero
     * so messages don't run together.
     */
    StringBuffer  logStringBuffer=new StringBuffer();
    /**
     * Reference numbers of all listed consignments in list order, rebuilt on every button click;
     * they are sent to the hub-restriction service and checked by index in
     * isMatchChildCnWithRegex.
     */
    private List<String> listOfScannedCnNos;


    public static EditConsignmentsFragment newInstance() {
        return new EditConsignmentsFragment();
    }


    /**
     * Keeps the host only when it is a RiderActivity. Registering for EventBus events here, paired
     * with the unregister in onDestroy, lets network results posted while the fragment exists
     * reach the subscribers below.
     */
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

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_consignment_list, container, false);
        try {
            ButterKnife.bind(this, view);
            dbHelper = RiderApplication.getDbHelper();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // Binding again here keeps the Unbinder that onDestroyView releases; the bind in
            // onCreateView keeps none.
            unbinder = ButterKnife.bind(this, view);

            // The arguments must hold the list under selected_list; if it is missing, the sort
            // below throws, the exception is reported, and the title, list and toolbar setup are
            // all skipped.
            listOfConsignmentsAdded = (ArrayList<Consignment>) getArguments().getSerializable("selected_list");
            listOfScannedCnNos = new ArrayList<>();

            //SORTING THE consignment to maintain the order of cns
            Collections.sort(listOfConsignmentsAdded, new Comparator<Consignment>() {
                @Override
                public int compare(Consignment o1, Consignment o2) {
                    // Subtracting gives ascending selection time; for times 120 and 300 the result
                    // is -180, so the consignment selected at 120 comes first.
                    return ((int) (o1.getSelection_time() - o2.getSelection_time()));
                }
            });
            // Read before setUpRecyclerView, which compares it against the screen titles to choose
            // the button label.
            titleText = getArguments().getString("title_text"); //   It will be either Prepare DRS or Add consignments

            setUpRecyclerView();
            initializeToolbar();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Shows the title read from the arguments in the toolbar and sends the toolbar's back control
     * to onBackPressed, which removes this fragment.
     */
    private void initializeToolbar() {
        try {
            TextView tvToolbarLabel = (TextView) toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            LinearLayout ivToolbarBack = (LinearLayout) toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);

            tvToolbarLabel.setText(titleText);

            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Builds a vertical list over listOfConsignmentsAdded, shows its size as the header count, and
     * labels the button by matching titleText case-insensitively against the two screen titles.
     */
    private void setUpRecyclerView() {
        try {
            generalConsignmentAdapter = new GeneralConsignmentAdapterTwo(activity, listOfConsignmentsAdded, false, true);
            rvEditConsignmentScreen.setHasFixedSize(true);
            LinearLayoutManager llm = new LinearLayoutManager(activity);
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            rvEditConsignmentScreen.setLayoutManager(llm);
            rvEditConsignmentScreen.setAdapter(generalConsignmentAdapter);
            tvConsignmentHeaderUpperCount.setText(String.valueOf(listOfConsignmentsAdded.size()));

            // Any title other than the add-consignment title, including the prepare-DRS one, gets
            // the generate-DRS label.
            if (titleText.equalsIgnoreCase(getResources().getString(R.string.prepare_drs_screen_title))) {
                btnEditConsignmentScreen.setText(getResources().getString(R.string.generate_drs_btn_text));
            } else if (titleText.equalsIgnoreCase(getResources().getString(R.string.add_consignment_screen_title))) {
                btnEditConsignmentScreen.setText(getResources().getString(R.string.add_consignments_btn_text));
            }
            else {
                btnEditConsignmentScreen.setText(getResources().getString(R.string.generate_drs_btn_text));
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Starts the save flow: it checks time slots and collects reference numbers, optionally checks
     * their format, then hands over to executeBtnConsignmentClick.
     */
    @OnClick(R.id.btn_edit_consignment_screen)
    public void onClick() {
        try {
            // Assumed true, then cleared by the first consignment whose time slot fails
            // validation.
            inTimeSlot = true;
            listOfScannedCnNos.clear();
            if (listOfConsignmentsAdded != null) {
                // Reference numbers are collected in the same pass, so on an early break only the
                // consignments up to and including the failing one have been added.
                for (Consignment consignment : listOfConsignmentsAdded) {
                    listOfScannedCnNos.add(consignment.getReference_number());
                    if (!RiderUtils.validateConsignmentTimeSlot(consignment)) {
                        inTimeSlot = false;
                        break;
                    }
                }
                // Continues from where the first loop stopped, so listOfScannedCnNos ends with one
                // number per consignment in list order; for 5 consignments failing at the third,
                // the first loop adds 3 and this loop adds the last 2.
                for (int i = listOfScannedCnNos.size(); i < listOfConsignmentsAdded.size(); i++) {
                    listOfScannedCnNos.add(listOfConsignmentsAdded.get(i).getReference_number());
                }
                // When every slot is valid, each consignment's slot is replaced with the default
                // start and end times from RiderUtils.
                if (inTimeSlot) {
                    for (Consignment consignment : listOfConsignmentsAdded) {
                        consignment.setTime_slot_start(RiderUtils.getDefaultStartTime());
                        consignment.setTime_slot_end(RiderUtils.getDefaultEndTime());
                    }
                }
            }

            SharedPreferences pref = RiderUtils.getSharedPrefs(activity);
            // With child-CN scanning enabled, every reference number must pass
            // isValidForProcessing before anything is sent or saved; otherwise only an error toast
            // is shown.
            boolean allowChildCnScanning = pref.getBoolean("SHARED_PREF_ALLOW_CHILD_CN_SCANNING", false);
            if (allowChildCnScanning) {
                boolean isValidForProcessing = isValidForProcessing();
                if (isValidForProcessing) {
                    executeBtnConsignmentClick();
                } else {
                    showToast(R.string.error_child_cn_msg);
                }
            } else {
                executeBtnConsignmentClick();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // Placed after the try block, so the generate_drs analytics event is logged even when
        // validation fails or an exception is caught.
        if (getLifecycleActivity()!=null) {
            Bundle bundle = new Bundle();
            bundle.putString("generate_drs", "generate drs");
            ((RiderActivity) getLifecycleActivity()).eventLog("generate_drs", bundle);
        }

    }


    /**
     * Returns false at the first reference number that fails isMatchChildCnWithRegex and true
     * otherwise, including for an empty list. It needs listOfScannedCnNos to hold at least as many
     * entries as listOfConsignmentsAdded, which onClick ensures.
     */
    private boolean isValidForProcessing() {
        boolean isValidCn = false;
        for (int i = 0; i < listOfConsignmentsAdded.size(); i++) {
            if (!isMatchChildCnWithRegex(i)) return isValidCn;
        }
        isValidCn = true;
        return isValidCn;
    }

    private boolean isMatchChildCnWithRegex(int childIndex) {
        // Matches only strings with no dot anywhere: ABC123 passes and ABC123.1 fails.
        final String CN_REGEX = "^[^.]*$";
        return (listOfScannedCnNos.get(childIndex)).matches(CN_REGEX);
    }


    /**
     * With RESTRICT_DRS_SCAN_TO_SAME_HUB set, the scanned numbers go to the
     * restricted-consignments service, and saving waits for the RESTRICTED_CONSIGNMENTS_TAG result
     * in onRetrofitSuccess. The loader shown here is removed there or in onRetrofitError. Without
     * the setting, saving starts at once.
     */
    private void executeBtnConsignmentClick() {
        SharedPreferences pref = RiderUtils.getSharedPrefs(activity);
        boolean restrictionEnable = pref.getBoolean("RESTRICT_DRS_SCAN_TO_SAME_HUB", false);

        if (restrictionEnable) {
            RiderUtils.showLoader(activity);
            RetrofitNetworkCalls.makeRetrofitCall(activity, RiderApplication.riderService.getRestrictedConsignments(HeaderGenerator.createHeaderMap(activity), listOfScannedCnNos), "RESTRICTED_CONSIGNMENTS_TAG", null, null);
        } else {
            checkAndAddDataToDb();
        }
    }

    /**
     * Saves only when inTimeSlot holds. Otherwise the alert's OK button clears the list and closes
     * the screen, so nothing is written and the selection is dropped.
     */
    private void checkAndAddDataToDb() {
        if (inTimeSlot) {
            addDataToDB();
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
            alertDialog.setTitle(getResources().getString(R.string.time_slot_alert_title));
            alertDialog.setMessage(getResources().getString(R.string.time_slot_alert_message));
            alertDialog.setNeutralButton(getString(R.string.alert_button_pos_ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            listOfConsignmentsAdded.clear();
                            onBackPressed();
                        }
                    });
            alertDialog.create().show();
        }
    }

    /**
     * Builds a FileWriteEvent carrying all listed consignments, the cached GPS location and the
     * current timestamp, together with a matching analytics event. The event is typed accepted for
     * the prepare-DRS title or add_consignment for the add-consignment title. For any other title
     * no event is built and nothing is posted.
     */
    private void pushEvents() {
        try {
            FileWriteEvent event = null;

            String time = RiderUtils.getCurrentTimestamp();


            BulkArray bulkArray = new BulkArray();
            bulkArray.setConsignments(listOfConsignmentsAdded);

            if (titleText.equalsIgnoreCase(getResources().getString(R.string.prepare_drs_screen_title))) {
                if (getLifecycleActivity()!=null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("prepare_drs_done", "prepare prs done");
                    ((RiderActivity) getLifecycleActivity()).eventLog("accept_prs", bundle);
                }
                event = new FileWriteEvent( "accepted", bulkArray,"",
                        GPSTrackerService.getCurrentCachedLocation(getContext()), time, null);
            } else if (titleText.equalsIgnoreCase(getResources().getString(R.string.add_consignment_screen_title))) {
                if (getLifecycleActivity()!=null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("add_consignment_done", "add consignment done");
                    ((RiderActivity) getLifecycleActivity()).eventLog("add_consignment_done_event", bundle);
                }
                event = new FileWriteEvent( "add_consignment", bulkArray,"",
                        GPSTrackerService.getCurrentCachedLocation(getContext()), time, null);
            }

            if (event != null)
                EventBus.getDefault().post(event);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Runs the two database moves on a new thread, consignments before transactions. It then
     * returns to the UI thread to remove the loader, post the sync and file-write events and leave
     * the screen. The loader is shown before the thread starts so it covers the whole write.
     */
    private void addDataToDB() {
        try {
            Log.d("hello","adding data to DB");
            Thread workerThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    moveAllConsignmentsToTable();
                    moveAllTransactionsToTable();

                    // Views, dialogs and fragment transactions must be handled on the UI thread,
                    // so the follow-up steps are posted there.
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
            RiderUtils.showLoader(activity);
            workerThread.start();
        } catch (Exception e) {
            RiderUtils.removeLoader(activity);
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Posted sticky so that a subscriber registering after this point still receives the latest
     * DBDataSync event.
     */
    private void triggerDataSyncEvent() {
        DBDataSync dbDataSync = new DBDataSync();
        EventBus.getDefault().postSticky(dbDataSync);
    }

    /**
     * For each listed consignment, builds a row with status incomplete, its JSON metadata, its
     * selection time and, when non-null and non-zero, its priority. New reference numbers are
     * collected and inserted after the loop, while known ones have their stored metadata
     * rewritten. Every consignment is also removed from the all-consignments table, whether it was
     * new or known.
     */
    private void moveAllConsignmentsToTable() {
        Log.d("hello", "move consignments called");
        DBHelper dbHelper = RiderApplication.getDbHelper();

        try {
            ArrayList<ConsignmentDB> dbBulkInsertList = new ArrayList<>();

            for (int i = 0; i < listOfConsignmentsAdded.size(); i++) {
                Consignment consignment = listOfConsignmentsAdded.get(i);
                // Cleared before the consignment is converted to JSON, so the stored metadata
                // carries an unchecked state.
                consignment.setTaskIsChecked(false);
                ConsignmentDB consignmentDB = new ConsignmentDB();
                consignmentDB.setReferenceNumber(consignment.getReference_number());
                consignmentDB.setStatus("incomplete");
                consignmentDB.setMetaData(RiderUtils.convertToJSONObject(consignment));
                consignmentDB.setSelection_time(consignment.getSelection_time());
                if (consignment.getPriority() != null && consignment.getPriority() != 0)
                    consignmentDB.setPriorityPos(consignment.getPriority());
                consignmentDB.setDefaultPos(0);

                if (!dbHelper.consignmentExistsReferenceNumber(consignmentDB.getReferenceNumber())) {
                    dbBulkInsertList.add(consignmentDB);
                } else {
                    // quotes are doubled so the reference number stays inside the SQL literal
                    ArrayList<ConsignmentDB> updateConList = dbHelper.getAllConsignments("where reference_number =  '" + String.valueOf(consignmentDB.getReferenceNumber()).replace("'", "''") + "'");

                    if (updateConList != null && updateConList.size() > 0) {
                        // For a known consignment the stored metadata, not the incoming one, is
                        // the base; it is marked not retained and incomplete before being saved
                        // back.
                        Consignment updateConsignmentObj = RiderUtils.convertMetadataToTaskListDataObject(updateConList.get(0).getMetaData());
                        updateConsignmentObj.setIs_retained(false);
                        String storedStatus = updateConList.get(0).getStatus();
                        updateConsignmentObj.setStatus("incomplete");
                        updateConsignmentObj.setSelection_time(updateConsignmentObj.getSelection_time());
                        if (updateConsignmentObj.getAttempt_count() != null) {
                            // Parsing and reformatting normalises the attempt count, so 03 becomes
                            // 3; a non-numeric value throws, and the outer catch then ends the
                            // whole loop, including the inserts after it.
                            int attemptCount = Integer.parseInt(updateConsignmentObj.getAttempt_count());
                            String attemptCountStr = String.valueOf(attemptCount);
                            updateConsignmentObj.setAttempt_count(attemptCountStr);
                        }
                        JsonObject metadata = RiderUtils.convertToJSONObject(updateConsignmentObj);

                        // A stored row already at success keeps its status and metadata; the
                        // deletion below still runs for it.
                        if (!"success".equalsIgnoreCase(storedStatus))
                            dbHelper.updateConsignment(consignmentDB.getReferenceNumber(), "incomplete", metadata, null, null, consignment.getPriority(), null);
                    }
                }
                dbHelper.deleteConsignmentFromAllConsignmentsTable(consignment.getReference_number(),null);
            }
            // Each insert has its own try, so one failing row doesn't stop the rest.
            if (dbBulkInsertList.size() > 0) {
                for (ConsignmentDB cn : dbBulkInsertList) {
                    try {
                        dbHelper.insertConsignment(cn.getReferenceNumber(), cn.getStatus(), cn.getMetaData(), 0, cn.getPriorityPos(),
                                cn.getSelection_time());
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
     * Queues one Acceptance_Scan transaction per consignment and passes the list index so that
     * each one gets a distinct transaction id. addSingleTransaction catches its own exceptions, so
     * a failure there doesn't stop the loop.
     */
    private void moveAllTransactionsToTable() {
        logStringBuffer.append("move all transactions to table called ").append(listOfConsignmentsAdded.size());
        Log.e("jordan",logStringBuffer.toString());
        logStringBuffer.setLength(0);

        try {
            for (int i = 0; i < listOfConsignmentsAdded.size(); i++) {
                addSingleTransaction(listOfConsignmentsAdded.get(i), i);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Handles only POST_ALL_SELECTED_CONSIGNMENTS and RESTRICTED_CONSIGNMENTS_TAG results, and
     * only while attached and visible, so results meant for other subscribers on the bus are
     * ignored.
     */
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent event) {
        try {
            if (getLifecycleActivity() != null && isVisible()) {
                Response response = event.getResponse();
                String tag = event.getTag();
                if (!tag.equalsIgnoreCase("POST_ALL_SELECTED_CONSIGNMENTS")
                        && !tag.equalsIgnoreCase("RESTRICTED_CONSIGNMENTS_TAG")) {
                    return;
                }
                switch (tag) {
                    case "RESTRICTED_CONSIGNMENTS_TAG":
                        // An empty failed list means the service rejected none of the numbers, and
                        // saving goes ahead. Otherwise the rejected numbers are listed, separated
                        // by spaces, in a warning, and nothing is saved.
                        HubRestrictionResponse hubRestrictionResponse = (HubRestrictionResponse) response.body();
                        RiderUtils.removeLoader(activity);

                        if (hubRestrictionResponse != null) {
                            if (hubRestrictionResponse.getFailedConsignments().isEmpty()) {
                                checkAndAddDataToDb();
                            } else {
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                                alertDialog.setTitle(R.string.warning);

                                StringBuilder failedCNsBuilder = new StringBuilder();
                                for (String cnRefNums : hubRestrictionResponse.getFailedConsignments()) {
                                    failedCNsBuilder.append(cnRefNums).append(" ");
                                }

                                alertDialog.setMessage(getString(R.string.restrict_hub_scan_dialog) + failedCNsBuilder.toString());
                                alertDialog.setNeutralButton(getString(R.string.alert_button_pos_ok),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });

                                alertDialog.create().show();
                            }

                        } else {
                            showToast(R.string.toast_error);
                        }
                        break;

                    case "POST_ALL_SELECTED_CONSIGNMENTS":
                        PrepareDRSPostResponseModel prepareDRSPostResponseModel = (PrepareDRSPostResponseModel) response.body();
                        //check status and move all consignments and transactions
                        if (prepareDRSPostResponseModel.getStatus() != null && prepareDRSPostResponseModel.getStatus().equalsIgnoreCase("OK")) {
                            moveAllConsignmentsToTable();

                            // Results are matched to listOfConsignmentsAdded by position, so the
                            // response order must follow the list order.
                            ArrayList<PostConsignmentResponseDRS> data = prepareDRSPostResponseModel.getData();
                            for (int i = 0; i < data.size(); i++) {
                                DBHelper dbHelper = RiderApplication.getDbHelper();

                                //check for retry flag for that consignment if true move to transactions or else update consignment with the data returned
                                if (!data.get(i).getSuccess()) {
                                    // A failed consignment is queued as a local transaction only
                                    // when the server asks for a retry; otherwise it stays as
                                    // moveAllConsignmentsToTable wrote it.
                                    if (data.get(i).isShould_retry()) {
                                        addSingleTransaction(listOfConsignmentsAdded.get(i), i);
                                    }
                                } else {
                                    if (data.get(i).isConsignment_data_present()) {
                                        //update consignment with returned data and priority
                                        dbHelper.updateConsignment(data.get(i).getReference_number(), "incomplete", RiderUtils.convertToJSONObject(data.get(i).getConsignment_data()), null, null, listOfConsignmentsAdded.get(i).getPriority(), null);
                                    }
                                }
                            }
                            moveToTaskList();

                        } else {
                            // A status other than OK falls back to queuing every consignment as a
                            // transaction before leaving the screen.
                            moveAllTransactionsToTable();
                            RiderUtils.removeLoader(activity);
                            moveToTaskList();
                        }
                        RiderUtils.removeLoader(activity);

                        break;

                    default:
                        RiderUtils.removeLoader(activity);
                        break;
                }
            }
        } catch (Exception e) {
            // Any exception while handling the result falls back to queuing all consignments as
            // transactions, after hiding the loader.
            Log.d("hello", "Exception after prepare DRS");
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(activity);
            moveAllTransactionsToTable();
        }
    }

    /**
     * Removes the loader for every error, before the visibility check. Only
     * RESTRICTED_CONSIGNMENTS_TAG errors pass the tag filter, and they show the API error message
     * as a toast.
     */
    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent event) {
        try {
            com.garlafen.dtdc.riderapp.models.Error error = event.getApiError();
            String tag = event.getTag();
            RiderUtils.removeLoader(activity);

            if (getLifecycleActivity() != null && isVisible()) {
                if (!tag.equalsIgnoreCase("RESTRICTED_CONSIGNMENTS_TAG")) {
                    return;
                }
                switch (tag) {
                    case "RESTRICTED_CONSIGNMENTS_TAG":
                        RiderUtils.removeLoader(activity);
                        showToast(error.getMessage());
                        break;
                    case "POST_ALL_SELECTED_CONSIGNMENTS":
                        moveAllTransactionsToTable();
                        break;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    /**
     * Asks the landing activity to show pending transactions, then, while visible, clears all
     * fragments with a snack-bar message chosen by titleText; for other titles the message stays
     * unset. Any host other than MainLandingActivity throws a ClassCastException here, which is
     * caught and reported, and no navigation happens.
     */
    private void moveToTaskList() {
        try {
            SnackBarAction snackBarAction = new SnackBarAction();
            ((MainLandingActivity) getLifecycleActivity()).showPendingTransactions();
            if (getLifecycleActivity() != null && isVisible()) {
                if (titleText.equalsIgnoreCase(getResources().getString(R.string.prepare_drs_screen_title))) {
                    snackBarAction.setMssg(getString(R.string.prepare_drs));
                } else if (titleText.equalsIgnoreCase(getResources().getString(R.string.add_consignment_screen_title))) {
                    snackBarAction.setMssg(getString(R.string.Add_Consignments));

                }

                ((RiderActivity) getLifecycleActivity()).removeAllFragments((RiderActivity) getLifecycleActivity(), snackBarAction);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Unregistering matches the register in onAttach, so no more bus events reach this fragment
     * once the list is cleared.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        listOfConsignmentsAdded.clear();
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Removes this fragment only when it is visible and then returns its title string; a fragment
     * that isn't visible returns an empty string and stays.
     */
    @Override
    public String onBackPressed() {
        String fragmentTitle = "";
        try {
            if (isVisible()) {
                removeSelf((RiderActivity) getLifecycleActivity(), this);
                fragmentTitle = getResources().getString(R.string.fragment_edit_consignment);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return fragmentTitle;
    }


    /**
     * Builds one Acceptance_Scan transaction for the consignment from the stored rider id, access
     * token and org id, and writes it with dbHelper. The consignment's transaction id is set
     * before it is serialized, so the stored metadata carries the same id as the transaction.
     */
    public void addSingleTransaction(Consignment consignment, int index) {
        try {
            Gson gson = new Gson();

            // Missing preferences fall back to empty strings instead of failing.
            String workerId = RiderUtils.getSharedPrefs(getLifecycleActivity()).getString("USER_LOGIN_RIDER_ID", "");
            String accessToken = RiderUtils.getSharedPrefs(getLifecycleActivity()).getString("ACCESS_TOKEN", "");
            long timestamp = RiderUtils.getCurrentTimestampLong();
            Transaction transaction = new Transaction();
            consignment.setTaskIsChecked(false);
            transaction.setReferenceNumber(consignment.getReference_number());
            transaction.setTransactionType("Acceptance_Scan");
            transaction.setCreatedAt(RiderUtils.getCurrentTimestamp());
            transaction.setWorkerId(workerId);
            transaction.setAccessToken(accessToken);
            // Adding the index to the timestamp keeps ids distinct within one batch: with
            // timestamp 1000, items 0, 1 and 2 use 1000, 1001 and 1002.
            if (index==0){
                transaction.setTransactionId(RiderUtils.generateTransactionHex(getLifecycleActivity(),timestamp));
            }else {
                //==============   buffer transaction id added ==========
                transaction.setTransactionId(RiderUtils.generateTransactionHex(getLifecycleActivity(),timestamp+index));
            }

            logStringBuffer.append("transaction id is ").append(transaction.getTransactionId());
            Log.e("jordan", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            consignment.setTransaction_id(transaction.getTransactionId());
            logStringBuffer.append("transaction id is ").append(consignment.getTransaction_id());
            Log.e("jordan", logStringBuffer.toString());
            logStringBuffer.setLength(0);            transaction.setMetaData(gson.fromJson(gson.toJson(consignment), JsonObject.class));
            // Uses the dbHelper field set in onCreateView, so the view must have been created
            // before any transaction is added.
            transaction.setOrgId(dbHelper.getRider(null).getOrg_id());

            dbHelper.insertTransaction(transaction);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Once the host activity exists, reports this screen to analytics as Added Consignments with a
     * fixed screen class name.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String screenClassOverride = "EditConsignmentFragment";
        if (getLifecycleActivity()!=null) {
            ((RiderActivity) getLifecycleActivity()).setCurrentScreen(getLifecycleActivity(), "Added Consignments", screenClassOverride);
        }
    }
}
