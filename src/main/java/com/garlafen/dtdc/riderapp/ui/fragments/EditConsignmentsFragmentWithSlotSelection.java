/*
 * Shows the consignments a rider selected, sorted by selection time, and when the button is
 * pressed checks every time slot, then writes the consignments and their acceptance transactions
 * to the local database on a worker thread before returning to the task list. The title passed in
 * the arguments decides the button label, which file-write event is posted and which message the
 * task list shows. The fragment registers with EventBus in onAttach and unregisters in onDestroy,
 * so between those calls it receives Retrofit success and error events for the
 * POST_ALL_SELECTED_CONSIGNMENTS tag, which repeat the table writes. Every step reads and mutates
 * the one shared listOfConsignmentsAdded.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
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
import com.garlafen.dtdc.riderapp.adapters.GeneralConsignmentWithSlotSelectionAdapterTwo;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.events.DBDataSync;
import com.garlafen.dtdc.riderapp.events.FileWriteEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.ConsignmentDB;
import com.garlafen.dtdc.riderapp.models.PostConsignmentResponseDRS;
import com.garlafen.dtdc.riderapp.models.PrepareDRSPostResponseModel;
import com.garlafen.dtdc.riderapp.models.SnackBarAction;
import com.garlafen.dtdc.riderapp.models.Transaction;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class EditConsignmentsFragmentWithSlotSelection extends RiderFragment {

    /**
     * UI Variables
     */
    @BindView(R.id.tv_consignment_header_upper_count)
    TextView tvConsignmentHeaderUpperCount;
    /**
     * Read from the "title_text" argument and compared, ignoring case, with the prepare-DRS and
     * add-consignment title strings to pick the button text, event type and snackbar message.
     */
    String titleText;
    /**
     * General Variables
     */
    private RiderActivity activity;
    /**
     * Set in onCreateView and used by addSingleTransaction; moveAllConsignmentsToTable and
     * onRetrofitSuccess fetch their own helper instead.
     */
    private DBHelper dbHelper;
    /**
     * Kept from the second bind in onViewCreated and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Adapter
     */
    private GeneralConsignmentWithSlotSelectionAdapterTwo generalConsignmentAdapter;
    /**
     * Data Members
     */
    private ArrayList<Consignment> listOfConsignmentsAdded;
    /**
     * Bound by ButterKnife; usable only between onViewCreated and onDestroyView.
     */
    @BindView(R.id.rl_edit_consignments_parent_layout)
    RelativeLayout rlEditConsignmentsParentLayout;
    @BindView(R.id.rv_edit_consignment_screen)
    RecyclerView rvEditConsignmentScreen;
    @BindView(R.id.btn_edit_consignment_screen)
    Button btnEditConsignmentScreen;
    /**
     * This id comes from the prod R class, not the module's own R, as do the toolbar child ids
     * below.
     */
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;
    /**
     * One builder reused for every log line; each use ends with setLength(0) so lines do not pile
     * up across calls.
     */
    StringBuilder logStringBuilder = new StringBuilder();

    public EditConsignmentsFragmentWithSlotSelection() {

    }

    /**
     * Takes no arguments; the caller must set a bundle holding "selected_list" and "title_text"
     * before the fragment is shown, as onViewCreated reads both.
     */
    public static EditConsignmentsFragmentWithSlotSelection newInstance() {

        return new EditConsignmentsFragmentWithSlotSelection();
    }

    /**
     * Method to initialize the event bus and activity
     *
     * @param context - context the fragment is attached to
     */
    @Override
    public void onAttach(Context context) {
        // Registration happens even when the context is not a RiderActivity; activity then stays
        // null and later loader and adapter calls receive null.
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
            }
            // Must run before any POST_ALL_SELECTED_CONSIGNMENTS event is posted, or the
            // @Subscribe handlers never fire; onDestroy undoes it.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Method to initialize the views and databases
     *
     * @param inflater  - instance of layout inflater
     * @param container - instance of view group
     * @param savedInstanceState - instance of saved instance
     * @return the inflated view
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_consignment_list, container, false);
        try {
            // This bind's Unbinder is dropped; onViewCreated binds again and keeps the one that
            // onDestroyView releases.
            ButterKnife.bind(this, view);
            dbHelper = RiderApplication.getDbHelper();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return view;
    }

    /**
     * Method being overridden to do all get the added consignments list and setting up the
     * recycler view
     * @param view - instance of view
     * @param savedInstanceState - instance of saved instance
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            unbinder = ButterKnife.bind(this, view);

            // The list is taken as passed under "selected_list"; a missing key leaves it null and
            // the sort throws, which the catch below reports, skipping the recycler and toolbar
            // setup.
            listOfConsignmentsAdded = (ArrayList<Consignment>) getArguments().getSerializable("selected_list");
            // Sorting ascending by selection time fixes the order used for positions:
            // addSingleTransaction offsets IDs by this index, and onRetrofitSuccess pairs response
            // i with element i.
            Collections.sort(listOfConsignmentsAdded, new Comparator<Consignment>() {
                @Override
                public int compare(Consignment o1, Consignment o2) {
                    // Difference of the two times cast to int; for example times 500 and 200 give
                    // 300, so the 200 item sorts first.
                    return (int) (o1.getSelection_time() - o2.getSelection_time());
                }
            });
            titleText = getArguments().getString("title_text");
            setUpRecyclerView();
            initializeToolbar();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Shows titleText in the toolbar and makes the back area call onBackPressed, which removes
     * this fragment while it is visible.
     */
    private void initializeToolbar() {
        try {
            TextView title = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            LinearLayout iv_info_icon = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);
            title.setText(titleText);
            iv_info_icon.setOnClickListener(new View.OnClickListener() {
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
     * Method to set up the recycler view and dispatch the common adapter information
     */
    private void setUpRecyclerView() {
        try {
            // The adapter holds the same list object, so changes made later through
            // listOfConsignmentsAdded are changes to the shown data.
            generalConsignmentAdapter = new GeneralConsignmentWithSlotSelectionAdapterTwo(activity, listOfConsignmentsAdded, false ,true);
            rvEditConsignmentScreen.setHasFixedSize(true);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
            mLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvEditConsignmentScreen.setLayoutManager(mLayoutManager);
            rvEditConsignmentScreen.setAdapter(generalConsignmentAdapter);
            // Header count is set once here and is not refreshed if the list changes afterwards.
            tvConsignmentHeaderUpperCount.setText(String.valueOf(listOfConsignmentsAdded.size()));
            // Any title other than the add-consignment one, including an unknown title, gets the
            // generate-DRS label.
            if (titleText.equalsIgnoreCase(getResources().getString(R.string.prepare_drs_screen_title)))
                btnEditConsignmentScreen.setText(getResources().getString(R.string.generate_drs_btn_text));
            else if (titleText.equalsIgnoreCase(getResources().getString(R.string.add_consignment_screen_title)))
                btnEditConsignmentScreen.setText(getResources().getString(R.string.add_consignments_btn_text));
            else
                btnEditConsignmentScreen.setText(getResources().getString(R.string.generate_drs_btn_text));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Method being used to generate the drs post model
     * @return - list of consignment for the DRS, or null on failure
     */
    private ArrayList<Consignment> createPostJSONModel() {
        ArrayList<Consignment> listOfConsignments = null;
        try {
            listOfConsignments = new ArrayList();
            for (Consignment consignment : listOfConsignmentsAdded) {
                Consignment newConsignment = new Consignment();
                newConsignment.setReference_number(consignment.getReference_number());
                newConsignment.setScan_time(consignment.getScan_time());
                listOfConsignments.add(newConsignment);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return null;
        }
        return listOfConsignments;
    }

    /**
     * Handling on click action
     */
    @OnClick(R.id.btn_edit_consignment_screen)
    public void onClick() {
        // Time slots are checked first; only when all pass are default times written and the
        // database work started, otherwise the alert below is shown.
        try {
            boolean isAllValid = true;
            // A null list skips validation and leaves isAllValid true, so addDataToDB is still
            // called.
            if (listOfConsignmentsAdded != null) {
                for (int i = 0; i < listOfConsignmentsAdded.size(); i++) {
                    // The loop stops at the first consignment whose slot fails
                    // RiderUtils.validateConsignmentTimeSlot; one failure rejects the whole batch.
                    boolean result = RiderUtils.validateConsignmentTimeSlot(listOfConsignmentsAdded.get(i));
                    if (!result) {
                        isAllValid = false;
                        break;
                    }
                }
                if(isAllValid){
                    // Once every slot is valid, each consignment's slot is overwritten with the
                    // default start and end times before saving.
                    for (Consignment consignment : listOfConsignmentsAdded) {
                        consignment.setTime_slot_start(RiderUtils.getDefaultStartTime());
                        consignment.setTime_slot_end(RiderUtils.getDefaultEndTime());
                    }
                }
            }
            if (isAllValid) {
                addDataToDB();
            } else {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                alertDialog.setTitle(getResources().getString(R.string.time_slot_alert_title));
                alertDialog.setMessage(getResources().getString(R.string.time_slot_alert_message));

                alertDialog.setNeutralButton(getString(R.string.alert_button_pos_ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Pressing OK empties the shared list, the same object the adapter
                                // shows, and then leaves the screen, so nothing from this
                                // selection is saved.
                                listOfConsignmentsAdded.clear();
                                onBackPressed();
                            }
                        });
                AlertDialog alert = alertDialog.create();
                alert.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // Runs after the try block in every outcome, valid or not, so the generate_drs analytics
        // event is logged even when the alert is shown.
        Bundle params = new Bundle();
        params.putString("generate_drs", "generate drs");
        ((RiderActivity) getLifecycleActivity()).eventLog("generate_drs", params);
    }

    /**
     * Wraps the whole list in a BulkArray and posts one FileWriteEvent tagged with the cached GPS
     * location and current timestamp; the event type follows the title.
     */
    private void pushEvents() {
        FileWriteEvent fileWriteEvent = null;
        try {
            String timestamp = RiderUtils.getCurrentTimestamp();
            BulkArray bulkArray = new BulkArray();
            bulkArray.setConsignments(listOfConsignmentsAdded);
            // Prepare-DRS title logs the accept_prs event and builds an "accepted" event;
            // add-consignment title builds an "add_consignment" event.
            if (titleText.equalsIgnoreCase(getResources().getString(R.string.prepare_drs_screen_title))) {
                Bundle params = new Bundle();
                params.putString("prepare_drs_done", "prepare prs done");
                ((RiderActivity) getLifecycleActivity()).eventLog("accept_prs", params);
                fileWriteEvent = new FileWriteEvent("accepted", bulkArray, "", GPSTrackerService.getCurrentCachedLocation(getContext()), timestamp, null);
            } else if (titleText.equalsIgnoreCase(getResources().getString(R.string.add_consignment_screen_title))) {
                Bundle params = new Bundle();
                params.putString("add_consignment_done", "add consignment done");
                ((RiderActivity) getLifecycleActivity()).eventLog("add_consignment_done_event", params);
                fileWriteEvent = new FileWriteEvent("add_consignment", bulkArray, "", GPSTrackerService.getCurrentCachedLocation(getContext()), timestamp, null);
            }
            // For any other title fileWriteEvent stays null and nothing is posted.
            if(fileWriteEvent != null){
                EventBus.getDefault().post(fileWriteEvent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Method to store the selected consignments and their transactions in the DB on a background
     * thread, then sync, push events and move to the task list
     */
    private void addDataToDB() {
        try {
            Log.d("hello", "adding data to DB");
            // Both table writes run off the main thread in this order so that consignment rows are
            // in place before their transactions are inserted.
            final Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    //creating transactions and inserting to db
                    moveAllConsignmentsToTable();
                    moveAllTransactionsToTable();

                    // UI steps return to the main thread: remove the loader, post the sticky sync
                    // event, post the file event, then leave for the task list.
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
            // The loader is shown before the thread starts, so the worker's runOnUiThread can
            // never remove it before it appears.
            RiderUtils.showLoader(activity);
            thread.start();
        } catch (Exception e) {
            // On an exception here the loader is removed, since the worker that would remove it
            // may never have started.
            RiderUtils.removeLoader(activity);
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void triggerDataSyncEvent() {
        DBDataSync dataSync = new DBDataSync();
        // Posted sticky, so a subscriber that registers after this call still receives the latest
        // DBDataSync.
        EventBus.getDefault().postSticky(dataSync);
    }

    /**
     * Method to move all the selected consignments to DB and update the metadata in consignments
     * table based on the reference number
     */
    private void moveAllConsignmentsToTable() {
        Log.d("hello", "move consignments called");
        // Uses a fresh helper from RiderApplication instead of the field, because this runs both
        // on the worker thread and from onRetrofitSuccess.
        DBHelper dbHelper = RiderApplication.getDbHelper();
        try {
            // Arraylist for storing the fresh selected consignment's db objects
            ArrayList<ConsignmentDB> allSelectedConsignments = new ArrayList<>();

            // For each consignment: a new reference is queued for insert, an existing one is
            // updated unless its stored status is success, and in both cases it is then removed
            // from the all-consignments table.
            for (int i = 0; i < listOfConsignmentsAdded.size(); i++) {
                Consignment consignment = listOfConsignmentsAdded.get(i);
                // Clears the check mark on the shared object, so the serialized metadata and the
                // list both carry it unchecked.
                consignment.setTaskIsChecked(false);

                ConsignmentDB consignmentDB = new ConsignmentDB();
                consignmentDB.setReferenceNumber(consignment.getReference_number());
                consignmentDB.setStatus("incomplete");
                JsonObject metadata = RiderUtils.convertToJSONObject(consignment);
                consignmentDB.setMetaData(metadata);
                consignmentDB.setSelection_time(consignment.getSelection_time());
                // Priority is copied only when it is non-null and non-zero; otherwise the
                // ConsignmentDB default priority position stays.
                if (consignment.getPriority() != null && consignment.getPriority() != 0) {
                    consignmentDB.setPriorityPos(consignment.getPriority());
                }
                consignmentDB.setDefaultPos(0);
                // if consignment does not exists then added it to the DB
                if (!dbHelper.consignmentExistsReferenceNumber(consignmentDB.getReferenceNumber())) {
                    allSelectedConsignments.add(consignmentDB);
                } // if consignment exists then update the latest status in the metadata
                else {
                    // The reference number is placed in a quoted SQL string with each single quote
                    // doubled, so a value such as O'B is written as 'O''B'.
                    ArrayList<ConsignmentDB> consignmentsOfGivenRefNumber = dbHelper.getAllConsignments("where reference_number =  " + "'" +
                            String.valueOf(consignmentDB.getReferenceNumber()).replace("'", "''") + "'");

                    if (consignmentsOfGivenRefNumber != null && consignmentsOfGivenRefNumber.size() > 0) {
                        // Only the first stored row is used; its stored metadata, not the selected
                        // object, becomes the base for the update.
                        Consignment consignmentPresentInEditFragment = RiderUtils.convertMetadataToTaskListDataObject(consignmentsOfGivenRefNumber.get(0).getMetaData());
                        consignmentPresentInEditFragment.setIs_retained(false);
                        String statusPresentInDB = consignmentsOfGivenRefNumber.get(0).getStatus();
                        consignmentPresentInEditFragment.setStatus("incomplete");
                        consignmentPresentInEditFragment.setSelection_time(consignmentPresentInEditFragment.getSelection_time());
                        // Parsing and re-printing normalises the count, so "03" is stored as "3";
                        // a non-numeric count throws and jumps to the outer catch, stopping the
                        // rest of the loop.
                        if (consignmentPresentInEditFragment.getAttempt_count() != null)
                            consignmentPresentInEditFragment.setAttempt_count(String.valueOf(Integer.parseInt(consignmentPresentInEditFragment.getAttempt_count())));
                        JsonObject metaDataPresentInDB = RiderUtils.convertToJSONObject(consignmentPresentInEditFragment);
                        // Rows already marked success, in any letter case, keep their stored
                        // status and metadata; others are reset to incomplete with the new
                        // priority.
                        if (!"success".equalsIgnoreCase(statusPresentInDB)) {
                            dbHelper.updateConsignment(consignmentDB.getReferenceNumber(), "incomplete", metaDataPresentInDB, null, null, consignment.getPriority(), null);
                        }
                    }
                }
                // Runs for new and existing references alike, after the decision above.
                dbHelper.deleteConsignmentFromAllConsignmentsTable(consignment.getReference_number(), null);
            }

            if (allSelectedConsignments.size() > 0) {
                for (ConsignmentDB m : allSelectedConsignments) {
                    // Each insert has its own try, so one failed insert is reported and the
                    // remaining consignments are still inserted.
                    try {
                        // The fourth argument, 0, matches the default position set on every
                        // ConsignmentDB above.
                        dbHelper.insertConsignment(m.getReferenceNumber(), m.getStatus(), m.getMetaData(), 0, m.getPriorityPos(), m.getSelection_time());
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
     * Method to move all the selected consignments to the transaction table and assign details like
     * access token, worker_id, transaction_id etc.
     */
    private void moveAllTransactionsToTable() {

            // Logs the list size before writing; this line sits outside the try, so a null list
            // throws to the caller.
            logStringBuilder.append("move all transactions to table called ").append(listOfConsignmentsAdded.size());
            Log.e("rishabh",logStringBuilder.toString());
            logStringBuilder.setLength(0);
        try {
            // The loop index is passed as the position, which offsets each transaction ID's
            // timestamp within one batch.
            for (int i = 0; i < listOfConsignmentsAdded.size(); i++) {
                Consignment consignment = listOfConsignmentsAdded.get(i);
                addSingleTransaction(consignment, i);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    /**
     * Overridden Methods
     *
     * @param event - retrofit success event
     */
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent event) {
        try {
                // Events are ignored once the fragment is detached or hidden, so a late response
                // does not touch the UI or database.
                if (getLifecycleActivity() == null || !isVisible())
                    return;
                Response response = event.getResponse();
                String tag = event.getTag();
                // The filter ignores case but the switch matches exactly, so a tag differing only
                // in case reaches the default branch and merely removes the loader.
                if (!tag.equalsIgnoreCase("POST_ALL_SELECTED_CONSIGNMENTS"))
                    return;

                switch (tag) {
                    case "POST_ALL_SELECTED_CONSIGNMENTS":
                        PrepareDRSPostResponseModel prepareDRSPostResponseModel = (PrepareDRSPostResponseModel) response.body();
                        // Only a status of OK, in any case, leads to per-item handling; any other
                        // status falls back to writing all transactions locally.
                        if (prepareDRSPostResponseModel.getStatus() != null && prepareDRSPostResponseModel.getStatus().equalsIgnoreCase("OK")) {
                            moveAllConsignmentsToTable();
                            ArrayList<PostConsignmentResponseDRS> postConsignmentResponses = prepareDRSPostResponseModel.getData();
                            Gson gson = new Gson();
                            String workerID = RiderUtils.getSharedPrefs(getLifecycleActivity()).getString("USER_LOGIN_RIDER_ID",
                                    "");
                            String accessToken = RiderUtils.getSharedPrefs(getLifecycleActivity())
                                    .getString("ACCESS_TOKEN", "");
                            long currentTimestamp = RiderUtils.getCurrentTimestampLong();
                            // Response i is paired with listOfConsignmentsAdded element i, so the
                            // server must answer in the same order as the sorted list.
                            for (int i = 0; i < postConsignmentResponses.size(); i++) {
                                DBHelper dbHelper = RiderApplication.getDbHelper();
                                if (!postConsignmentResponses.get(i).getSuccess()) {

                                    // A failed item is retried only when the server sets
                                    // should_retry; it then gets a local transaction with position
                                    // i, the same offset a full write would give it.
                                    if (postConsignmentResponses.get(i).isShould_retry()) {

                                        addSingleTransaction(listOfConsignmentsAdded.get(i), i);
                                    }

                                } else {
                                    // On success, server-supplied consignment data replaces the
                                    // stored metadata, with status incomplete and the selected
                                    // item's priority.
                                    if (postConsignmentResponses.get(i).isConsignment_data_present()) {
                                        dbHelper.updateConsignment(postConsignmentResponses.get(i).getReference_number(),
                                                "incomplete",
                                                RiderUtils.convertToJSONObject(postConsignmentResponses.get(i).getConsignment_data()), null, null, listOfConsignmentsAdded.get(i).getPriority(), null);
                                    }
                                }
                            }
                            moveToTaskList();
                        } else {
                            moveAllTransactionsToTable();
                            RiderUtils.removeLoader(activity);
                            moveToTaskList();
                        }
                        // The loader is removed after both branches; the non-OK branch has already
                        // removed it once.
                        RiderUtils.removeLoader(activity);
                        break;

                    default:
                        RiderUtils.removeLoader(activity);
                }
        } catch (Exception e) {
            Log.d("hello", "Exception after prepare DRS");
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(activity);
            // Any exception in handling the response falls back to saving transactions for every
            // selected consignment.
            moveAllTransactionsToTable();
        }
    }

    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent event) {
        try {
            event.getApiError();
            String tag = event.getTag();
            // The loader is removed before the visibility check, so it is cleared even if the
            // fragment is hidden.
            RiderUtils.removeLoader(activity);

                if (getLifecycleActivity() == null || !isVisible())
                    return;
                switch (tag) {
                    // Only the selected-consignment post is handled; other tags fall through with
                    // only the loader removed.
                    case "POST_ALL_SELECTED_CONSIGNMENTS":
                        moveAllTransactionsToTable();
                        break;
                }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Method to move to the task List screen and clearing the stack
     */
    private void moveToTaskList() {
        // Shows pending transactions, then, if still attached and visible, clears all fragments
        // with a snackbar message chosen by title.
        try {
            SnackBarAction action = new SnackBarAction();
            ((MainLandingActivity) getLifecycleActivity()).showPendingTransactions();
            if (getLifecycleActivity() != null && isVisible()) {
                // An unrecognised title leaves the snackbar message unset.
                if (titleText.equalsIgnoreCase(getResources().getString(R.string.prepare_drs_screen_title)))
                    action.setMssg(getString(R.string.prepare_drs));
                else if (titleText.equalsIgnoreCase(getResources().getString(R.string.add_consignment_screen_title)))
                    action.setMssg(getString(R.string.Add_Consignments));
                ((RiderActivity) getLifecycleActivity()).removeAllFragments((RiderActivity) getLifecycleActivity(), action);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    /**
     * OnDestroy Lifecycle method being used to stop the event bus
     */
    @Override
    public void onDestroy() {

        // Unregistering here pairs with the registration in onAttach, so the handlers stop after
        // destruction.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Clearing empties the shared list that the adapter and any unfinished worker thread also
        // read.
        listOfConsignmentsAdded.clear();
    }

    /**
     * OnDestroy View Lifecycle Method
     */
    @Override
    public void onDestroyView() {

        // unbinder stays null if onViewCreated failed before binding, hence the check.
        if (unbinder != null) {
            unbinder.unbind();
        }

        super.onDestroyView();
    }

    @Override
    public String onBackPressed() {

        try {
            if (isVisible()) {
                removeSelf((RiderActivity) getLifecycleActivity(), this);
                return getResources().getString(R.string.fragment_edit_consignment);
            } else
                return "";
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return "";
    }

    /**
     * Builds one Acceptance_Scan transaction for a consignment and inserts it; worker ID and
     * access token come from shared preferences, empty when absent.
     */
    public void addSingleTransaction(Consignment consignment, int pos) {
        try {
            Gson gson = new Gson();
            String workerID = RiderUtils.getSharedPrefs(getLifecycleActivity()).getString("USER_LOGIN_RIDER_ID",
                    "");
            String accessToken = RiderUtils.getSharedPrefs(getLifecycleActivity())
                    .getString("ACCESS_TOKEN", "");
            // The timestamp is read on each call, then offset by pos so items in one batch seed
            // different IDs: timestamp 1000 with pos 2 gives 1002.
            long currentTimestamp = RiderUtils.getCurrentTimestampLong();
            Transaction transaction = new Transaction();
            consignment.setTaskIsChecked(false);
            transaction.setReferenceNumber(consignment.getReference_number());
            transaction.setTransactionType("Acceptance_Scan");
            transaction.setCreatedAt(RiderUtils.getCurrentTimestamp());
            transaction.setWorkerId(workerID);
            transaction.setAccessToken(accessToken);
            // Both branches pass currentTimestamp + pos, since for pos 0 the sum equals
            // currentTimestamp.
            if (pos == 0) {
                transaction.setTransactionId(RiderUtils.generateTransactionHex(getLifecycleActivity(), currentTimestamp));

            } else {
                transaction.setTransactionId(RiderUtils.generateTransactionHex(getLifecycleActivity(), currentTimestamp + pos));

            }
            logStringBuilder.append("transaction id is ").append(transaction.getTransactionId());
            Log.e("rishabh",logStringBuilder.toString());
            logStringBuilder.setLength(0);
            // The ID is stored on the consignment before serialization, so the transaction
            // metadata carries its own transaction ID.
            consignment.setTransaction_id(transaction.getTransactionId());

            logStringBuilder.append("transaction id is ").append(consignment.getTransaction_id());
            Log.e("rishabh",logStringBuilder.toString());
            logStringBuilder.setLength(0);

            // Round-tripping through Gson turns the consignment into a JsonObject holding every
            // serialized field.
            transaction.setMetaData(gson.fromJson(gson.toJson(consignment), JsonObject.class));
            // Uses the field helper set in onCreateView; if it was never set the insert is skipped
            // and the exception reported.
            transaction.setOrgId(dbHelper.getRider(null).getOrg_id());
            dbHelper.insertTransaction(transaction);

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports the screen as "Added Consignments" with the class label
        // "EditConsignmentFragment" when an activity is attached.
        if (getLifecycleActivity() != null) {
            ((RiderActivity) getLifecycleActivity()).setCurrentScreen(getLifecycleActivity(), "Added Consignments", "EditConsignmentFragment");
        }
    }
}
