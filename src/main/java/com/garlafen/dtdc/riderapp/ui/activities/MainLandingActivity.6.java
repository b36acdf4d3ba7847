package com.garlafen.dtdc.riderapp.ui.activities;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.google.android.material.snackbar.Snackbar;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.events.GetTripErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.TaskListDataUpdated;
import com.garlafen.dtdc.riderapp.events.TripCompletedEvent;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.ConsignmentDB;
import com.garlafen.dtdc.riderapp.models.FCMPayLoadRequest;
import com.garlafen.dtdc.riderapp.models.FCMTokenRequest;
import com.garlafen.dtdc.riderapp.models.OutstationDRSModel;
import com.garlafen.dtdc.riderapp.models.PickupConsignment;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.PickupTaskDB;
import com.garlafen.dtdc.riderapp.models.Rider;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.NetworkReceiver;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.service.UploadDataService;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainLandingActivity extends RiderActivity {
    DBHelper dbHelper;

    private boolean refreshPending;

    @BindView(R.id.rl_main_landing)
    RelativeLayout rlMainLandingRecyclerContainer;
    @BindView(R.id.rv_landing)
    RecyclerView rvMainLanding;
    @BindView(R.id.ll_main_landing_holder)
    RelativeLayout llMainLandingHolder;
    @BindView(R.id.tv_pending_transactions)
    TextView tvPendingTransactions;
    private Boolean isOnDuty;
    private RiderApplication riderApplication;

    private OutstationDRSModel outstationDRSModel;
    private List<Consignment> preAssignedConsignments;
    private List<Consignment> openConsignments;
    private List<PickupTask> openPickupTasks;
    private String pickupCNoteNumber;
    private String pickupReferenceNumber;

    private List<PickupConsignment> scannedPickupConsignments;

    /**
     * Shared by every instance and reused by each FCM handler. Each handler clears it right after
     * logging so messages never pile up across events.
     */
    static StringBuffer logStringBuffer = new StringBuffer();

    /**
     * Only fills in the builder. Nothing is shown until showNotif is called with it.
     */
    private void createNotif(String title,String message,NotificationCompat.Builder mBuilder){
        mBuilder.setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.drawable.ic_app_notification)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

    }

    private void showNotif(NotificationCompat.Builder mBuilder, int idCount)
    {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from API 26. Re-creating a channel with the same id is
        // harmless, so this runs on every call.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel androidChannel = new NotificationChannel("random",
                    "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(androidChannel);

        }
        // Posting again with the same idCount replaces the earlier notification instead of adding
        // a new one.
        notificationManager.notify(idCount, mBuilder.build());

    }

    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        // Any exception inside, such as a null error or tag, lands in the catch. That clears the
        // loader and shows the generic message, so a failed call never leaves the loader spinning.
        try {
            com.garlafen.dtdc.riderapp.models.Error error = retrofitErrorEvent.getApiError();
            String tag = retrofitErrorEvent.getTag();
            // Only these tags are handled here. Any other tag is ignored, so a case below whose
            // tag is missing from this list is never reached. The loader is removed once for every
            // listed tag before the switch.
            if (tag.equalsIgnoreCase("DUTY_STATUS") || tag.equalsIgnoreCase("TASK_LIST_MAIN_LANDING_REFRESH") || tag.equalsIgnoreCase("TRIP_TASK_LIST_MAIN_LANDING_REFRESH") || tag.equalsIgnoreCase("GET_ALL_CONSIGNMENTS_MAIN_LANDING") || tag.equalsIgnoreCase("LOGOUT_API_TAG") || tag.equalsIgnoreCase("GET_APP_STATE_UPLOAD_URL_TAG") || tag.equalsIgnoreCase("GET_ALL_PICKUPTASKS_MAIN_LANDING") || tag.equalsIgnoreCase("PICKUP_TASK_LIST_MAIN_LANDING_REFRESH") || tag.equalsIgnoreCase("RTO_UPDATE_STATUS_TAG")) {
                    RiderUtils.removeLoader(this);
                    switch (tag) {
                        case "DUTY_STATUS":
                            // A blank message, or one containing the API host name, is replaced by
                            // the fixed duty-status text so raw host details are not shown to the
                            // rider.
                            if (error.getMessage() != null && !error.getMessage().trim().equals("") && !error.getMessage().contains("api.garlafen.in")) {
                                RiderUtils.showSnackbar(llMainLandingHolder, error.getMessage(), Snackbar.LENGTH_LONG);
                            } else {
                                RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.main_landing_duty_status_error), Snackbar.LENGTH_LONG);
                            }
                            break;
                        case "LOGOUT_API_TAG":
                        case "GET_APP_STATE_UPLOAD_URL_TAG":
                            RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.generic_error_msg),
                                    Snackbar.LENGTH_LONG);
                            break;
                        case "TASK_LIST_MAIN_LANDING_REFRESH":
                        case "TRIP_TASK_LIST_MAIN_LANDING_REFRESH":
                            // The server reports a missing trip with this exact message, compared
                            // without regard to case. The app then treats the trip as ended: it
                            // posts the completion event, resets the three trip prefs and empties
                            // the local consignments table. Any other message posts only a
                            // trip-fetch error.
                            if (error.getMessage().equalsIgnoreCase("Worker has no trip assigned")) {
                                EventBus.getDefault().post(new TripCompletedEvent());
                                RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putBoolean("is_trip_ended", true).apply();
                                RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putBoolean("is_trip_assigned", false).apply();
                                RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putString("trip_status", "").apply();
                                dbHelper.flushConsignmentsTable();
                            } else {
                                EventBus.getDefault().post(new GetTripErrorEvent());
                            }
                            break;
                        case "GET_ALL_PICKUPTASKS_MAIN_LANDING":
                        case "PICKUP_TASK_ADM_LIST_MAIN_LANDING_REFRESH":
                            Log.d("hello", "onRetrofitError: ADM error");
                            // falls through to show the error message
                        case "PICKUP_TASK_LIST_MAIN_LANDING_REFRESH":
                        case "GET_ALL_CONSIGNMENTS_MAIN_LANDING":
                            if (error.getMessage() != null && !error.getMessage().equals("")) {
                                RiderUtils.showSnackbar(llMainLandingHolder, error.getMessage(), Snackbar.LENGTH_LONG);
                            } else {
                                RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.generic_error_msg),
                                        Snackbar.LENGTH_LONG);
                            }
                            break;
                        case "GET_APP_CONFIGURATION":
                            Log.d("hello", "Error while calling api GET_APP_CONFIGURATION_TAG");
                            break;
                        case "RTO_UPDATE_STATUS_TAG":
                            RiderUtils.removeLoader(this);
                            showToast(error.getMessage());
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(this);
            RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.generic_error_msg),
                    Snackbar.LENGTH_LONG);
        }
    }


    public void startContentServices() {
        try {
            Log.e("hello", "5 thread runnable called #####");
            // Marked unsynced before the fetch starts so the state shows a sync in progress.
            setIsSynced(false);
            new getAllTasksFromServer(MainLandingActivity.this).execute();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Which pickup list is fetched depends on the show_adm_pickup pref: the ADM task list when it
     * is true, the regular pickup list otherwise.
     */
    public void startPickupsContentServices() {
        try {

            Log.e("hello", "5 thread runnable called #####");
            setIsSynced(false);
            if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("show_adm_pickup", false)) {
                new getAllADMPickupTasksFromServer(MainLandingActivity.this).execute();
            } else
                new getAllPickupTasksFromServer(MainLandingActivity.this).execute();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    /**
     * A manual refresh always fetches, without the duty, network or pending-upload checks that
     * refreshData applies. With show_adm_pickup set it loads pickups only, otherwise the
     * consignment tasks.
     */
    @OnClick(R.id.ll_main_refresh)
    public void onRefresh() {
        RiderUtils.showLoader(this);
        if(!RiderUtils.getSharedPrefs(MainLandingActivity.this).getBoolean("show_adm_pickup", false)){
            startContentServices();
        }
        else{
            startPickupsContentServices();
        }
        Bundle bundle = new Bundle();
        bundle.putString("refresh", "refreshing");
        eventLog("refresh_event", bundle);
    }


    /**
     * Runs only while on duty and online. When the upload service is not running it is started
     * with the "main_landing_refresh" key. When it is already running and status transactions are
     * still queued, only refreshPending is set, so task lists are not fetched before those uploads
     * finish. With an empty queue the fetch starts here instead.
     */
    private void refreshData() {
        try {
            if (!isOnDuty)
                return;
            if (NetworkReceiver.isConnected) {
                RiderUtils.showLoader(this);
                if (!UploadDataService.Companion.isAlive()) {
                    Intent intent = new Intent(this, UploadDataService.class);
                    intent.putExtra("service_key", "main_landing_refresh");
                    startService(intent);
                } else {
                    if (dbHelper.numberOfRowsConsignmentStatusTransactions() > 0) {
                        refreshPending = true;
                    } else {
                        if(!RiderUtils.getSharedPrefs(MainLandingActivity.this).getBoolean("show_adm_pickup", false)){
                            startContentServices();
                        }
                        else{
                            startPickupsContentServices();
                        }
                    }
                }
                // Sent whenever a refresh is attempted online, whichever of the three branches
                // above was taken.
                pushHomeScreenRefreshEvent();
            } else {
                RiderUtils.showSnackbar(rlMainLandingRecyclerContainer, getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void pushHomeScreenRefreshEvent() {
        try {
            // Any failure, such as no stored rider, is reported and skipped so the refresh itself
            // is not affected.
            Rider rider = RiderApplication.getDbHelper().getRider(null);
            Bundle bundle = new Bundle();
            bundle.putString("rider_id", rider.getId());
            eventLog("home_screen_refresh", bundle);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    /**
     * Hides the pending-transactions banner before starting the upload. If the service is already
     * running, the rider is told so instead of a second start. The analytics event is logged even
     * when offline or after an exception.
     */
    @OnClick(R.id.tv_pending_transactions)
    public void onUpdateTransactions() {
        try {
            if (NetworkReceiver.isConnected) {
                tvPendingTransactions.setVisibility(View.GONE);
                if (!UploadDataService.Companion.isAlive()) {
                    startService(new Intent(this, UploadDataService.class));
                } else {
                    RiderUtils.showSnackbar(rvMainLanding, getString(R.string.upload_service_already_running), Snackbar.LENGTH_SHORT);
                }
            } else {
                Log.d("hello", getResources().getString(R.string.no_internet));
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        Bundle bundle = new Bundle();
        bundle.putString("pending_transaction", "checking the pending transaction");
        eventLog("update_transaction_event", bundle);

    }


    /**
     * The setters and getters below only store and return the given references. The lists are held
     * as passed, not copied.
     */
    public void updateOutstationDRSModel(OutstationDRSModel outstationDRSModel) {
        this.outstationDRSModel = outstationDRSModel;
    }

    public OutstationDRSModel getUpdatedOutstationDRSModel() {
        return this.outstationDRSModel;
    }

    public void updatePreAssignedConsignments(List<Consignment> preAssignedConsignments) {
        this.preAssignedConsignments = preAssignedConsignments;
    }

    public List<Consignment> getUpdatedPreAssignedConsignments() {
        return this.preAssignedConsignments;
    }

    public void updatePickupCNoteNumber(String pickupCNoteNumber) {
        this.pickupCNoteNumber = pickupCNoteNumber;
    }

    public void updatePickupReferenceNumber(String pickupReferenceNumber) {
        this.pickupReferenceNumber = pickupReferenceNumber;
    }

    public void updateOpenConsignments(List<Consignment> openConsignments) {
        this.openConsignments = openConsignments;
    }

    public void updateOpenPickupTasks(List<PickupTask> openPickupTasks) {
        this.openPickupTasks = openPickupTasks;
    }

    public List<Consignment> getUpdatedOpenConsignments() {
        return this.openConsignments;
    }

    public void updatedOpenPickupConsignments(ArrayList<PickupConsignment> scannedPickupConsignments) {
        this.scannedPickupConsignments = scannedPickupConsignments;
    }

    public List<PickupConsignment> getScannedPickupConsignments() {
        return this.scannedPickupConsignments;
    }

    /**
     * Each token refresh sends the new token to the server right away.
     */
    @Subscribe
    public void onFcmTokenRefresh(FCMTokenRequest fcmTokenRequest) {
        new sendFcmToken(fcmTokenRequest.getFcm_token(), MainLandingActivity.this).execute();
    }


    @Subscribe
    public void onFCMNotification(FCMPayLoadRequest fcmPayLoadRequest) {
        Log.d("Got event for FCM ", fcmPayLoadRequest.toString());
        // Most message types run only when MAX_VERSION is exactly 1, and other versions are
        // silently dropped. The ADM add and remove types are never gated this way.
        switch (fcmPayLoadRequest.getMESSAGE_TYPE()) {

            case "ADD_DELIVERY_TASK":
                if (fcmPayLoadRequest.getMAX_VERSION() == 1)
                    addDeliveryTaskThroughFCM(fcmPayLoadRequest);

                break;

            case "REMOVE_DELIVERY_TASK":
                if (fcmPayLoadRequest.getMAX_VERSION() == 1)
                    removeDeliveryTaskThroughFCM(fcmPayLoadRequest);

                break;


            case "DELIVERY_RESCHEDULE":
            case "DELIVERY_TASK_DETAILS_UPDATE":
            case "ALTERNATE_RECEIVER_DETAILS":
                if (fcmPayLoadRequest.getMAX_VERSION() == 1)
                    updateTaskDetailsThroughFCM(fcmPayLoadRequest);

                break;

            case "ADD_PICKUP_TASK":
                if (fcmPayLoadRequest.getMAX_VERSION() == 1)
                    addPickupTaskThroughFCM(fcmPayLoadRequest);

                break;
            case "REMOVE_PICKUP_TASK":
                if (fcmPayLoadRequest.getMAX_VERSION() == 1)
                    removePickupTaskThroughFCM(fcmPayLoadRequest);

                break;

            case "ADD_PRE_ASSIGNED_PRS_TASK":
                if (fcmPayLoadRequest.getMAX_VERSION() == 1)
                    addPreAssignedPRSTask(fcmPayLoadRequest);

                break;
            case "REMOVE_PRE_ASSIGNED_PRS_TASK":
                if (fcmPayLoadRequest.getMAX_VERSION() == 1)
                    removePreAssignedPRSTask(fcmPayLoadRequest);

                break;

            case "ADD_ADM_TASK":
                addAdmTaskThroughFCM(fcmPayLoadRequest);
                break;
            case "REMOVE_ADM_TASK":
                removeAdmTaskThroughFCM(fcmPayLoadRequest);
                break;
            case "ADD_OPEN_PRS_TASK":
                if (fcmPayLoadRequest.getMAX_VERSION() == 1)
                    addOpenPRSTask(fcmPayLoadRequest);

                break;
            case "REMOVE_OPEN_PRS_TASK":
                if (fcmPayLoadRequest.getMAX_VERSION() == 1)
                    removeOpenPRSTask(fcmPayLoadRequest);

                break;
        }
    }

    /**
     * Acts only if the task is held locally as an open_consignments entry. The server is then
     * asked whether it may really be removed; the local row is left in place here.
     */
    private void removeOpenPRSTask(FCMPayLoadRequest fcmPayLoadRequest) {
        String pickuptaskId = fcmPayLoadRequest.getId();
        logStringBuffer.append("removing open event for ");
        logStringBuffer.append(pickuptaskId);
        Log.d("FCM event ", logStringBuffer.toString());
        logStringBuffer.setLength(0);
        if (dbHelper.allPrepPRSPickupTaskExists(pickuptaskId)) {
            // Single quotes in the id are doubled so the id stays inside the SQL string literal,
            // e.g. a'b becomes a''b.
            String selection = "where pickup_type =  'open_consignments' AND pickup_id = '" + String.valueOf(pickuptaskId).replace("'", "''") + "'";
            if (dbHelper.getAllPreparePRSTasksForCurrentTime(selection).size() > 0) {
                RetrofitNetworkCalls.makeRetrofitCall(MainLandingActivity.this,
                        RiderApplication.riderService.validateRemoveOpenPickupTask(HeaderGenerator.createHeaderMap(MainLandingActivity.this), pickuptaskId),
                        "REMOVE_OPEN_PRS_TASK", null, null);
            }

        }
    }

    /**
     * Mirrors removeOpenPRSTask for the pre_assigned type, but validates through its own task
     * rather than a direct call.
     */
    private void removePreAssignedPRSTask(FCMPayLoadRequest fcmPayLoadRequest) {
        String pickuptaskId = fcmPayLoadRequest.getId();
        logStringBuffer.append("removing preassigned event for ");
        logStringBuffer.append(pickuptaskId);
        Log.d("FCM event ", logStringBuffer.toString());
        logStringBuffer.setLength(0);

        if (dbHelper.allPrepPRSPickupTaskExists(pickuptaskId)) {
            String selection = "where pickup_type =  'pre_assigned' AND pickup_id = '" + String.valueOf(pickuptaskId).replace("'", "''") + "'";
            if (dbHelper.getAllPreparePRSTasksForCurrentTime(selection).size() > 0) {
                new sendRemovePreAssignedPickupTaskValidation(pickuptaskId, MainLandingActivity.this).execute();
            }
        }
    }

    /**
     * A validation call is made only when the id is absent from both the prepared-PRS table and
     * the pickup task table, so a duplicate push for a known task causes no call.
     */
    private void addOpenPRSTask(FCMPayLoadRequest fcmPayLoadRequest) {
        String pickuptaskId = fcmPayLoadRequest.getId();
        logStringBuffer.append("adding open  event for ");
        logStringBuffer.append(pickuptaskId);
        Log.d("FCM event ", logStringBuffer.toString());
        logStringBuffer.setLength(0);

        if (!(dbHelper.allPrepPRSPickupTaskExists(pickuptaskId)) && !(dbHelper.pickuptaskExistsTaskId(pickuptaskId))) {
            new sendAddOpenPickupTaskValidation(pickuptaskId, MainLandingActivity.this).execute();
        }
    }

    /**
     * A task already in the prepared-PRS table is validated only if none of its rows is of type
     * pre_assigned. An id found in neither table is validated as new. An id found only among
     * pickup tasks is skipped.
     */
    private void addPreAssignedPRSTask(FCMPayLoadRequest fcmPayLoadRequest) {
        String pickuptaskId = fcmPayLoadRequest.getId();
        logStringBuffer.append("adding preassigned event for ");
        logStringBuffer.append(pickuptaskId);
        Log.d("FCM event ", logStringBuffer.toString());
        logStringBuffer.setLength(0);

        if (dbHelper.allPrepPRSPickupTaskExists(pickuptaskId)) {
            String selection = "where pickup_type =  'pre_assigned' AND pickup_id = '" + String.valueOf(pickuptaskId).replace("'", "''") + "'";
            if (dbHelper.getAllPreparePRSTasksForCurrentTime(selection).size() == 0) {
                new sendAddPreAssignedPickupTaskValidation(pickuptaskId, MainLandingActivity.this).execute();
            }
        } else if (!(dbHelper.pickuptaskExistsTaskId(pickuptaskId))) {
            new sendAddPreAssignedPickupTaskValidation(pickuptaskId, MainLandingActivity.this).execute();
        }
    }

    /**
     * Patches matching consignments in the in-memory bulk list, then the stored ones, then tells
     * task-list screens to reload. Every consignment whose reference number matches, ignoring
     * case, gets the same change.
     */
    public void updateTaskDetailsThroughFCM(FCMPayLoadRequest fcmPayLoadRequest) {
        Log.d("Got event for FCM ", fcmPayLoadRequest.toString());
        if (riderApplication.getBulkArray() != null && riderApplication.getBulkArray().getConsignments() != null) {
            List<Consignment> list = riderApplication.getBulkArray().getConsignments();
            for (Consignment consignment : list) {
                if (consignment.getReference_number().equalsIgnoreCase(fcmPayLoadRequest.getReference_number())) {
                    // Fields that are null or empty in the payload keep their current value, so a
                    // push may carry only the fields that changed. Lat and lng must parse as
                    // doubles.
                    if (fcmPayLoadRequest.getLng() != null && !fcmPayLoadRequest.getLng().isEmpty())
                        consignment.getLocation().setLng(Double.parseDouble(fcmPayLoadRequest.getLng()));
                    if (fcmPayLoadRequest.getLat() != null && !fcmPayLoadRequest.getLat().isEmpty())
                        consignment.getLocation().setLat(Double.parseDouble(fcmPayLoadRequest.getLat()));
                    if (fcmPayLoadRequest.getDelivery_time_slot() != null && !fcmPayLoadRequest.getDelivery_time_slot().isEmpty())
                        consignment.setDelivery_time_slot(fcmPayLoadRequest.getDelivery_time_slot());
                    // Unlike the other fields, any non-null receiver details replace the current
                    // ones, even when empty.
                    if (fcmPayLoadRequest.getAlternate_receiver_details() != null)
                        consignment.setAlternate_receiver_details(fcmPayLoadRequest.getAlternate_receiver_details());
                }
            }
        }
        RiderUtils.updateConsignmentsOnFcmMessage(fcmPayLoadRequest);
        TaskListDataUpdated taskListDataUpdated = new TaskListDataUpdated();
        EventBus.getDefault().post(taskListDataUpdated);
    }

    public void addDeliveryTaskThroughFCM(FCMPayLoadRequest fcmPayLoadRequest) {
        boolean validatedLocally = RiderUtils.validateConsignmentLocallyOnFcmMessage(fcmPayLoadRequest);
        if (validatedLocally) {
            new sendAddDeliveryTaskValidation(fcmPayLoadRequest.getReference_number(), MainLandingActivity.this).execute();
        }
    }

    public void addPickupTaskThroughFCM(FCMPayLoadRequest fcmPayLoadRequest) {
        boolean validatedLocally = RiderUtils.validatePickupLocallyOnFcmMessage(fcmPayLoadRequest);
        if (validatedLocally) {
            new sendAddPickupTaskValidation(fcmPayLoadRequest.getId(), MainLandingActivity.this).execute();
        }
    }

    public void addAdmTaskThroughFCM(FCMPayLoadRequest fcmPayLoadRequest) {
        boolean validatedLocally = RiderUtils.validatePickupLocallyOnFcmMessage(fcmPayLoadRequest);
        if (validatedLocally) {
            new sendAddAdmTaskValidation(fcmPayLoadRequest.getId(), MainLandingActivity.this).execute();
        }
    }

    /**
     * Removal goes ahead only when local validation fails. Only the first stored row for the
     * reference number is checked, and a server check is made only if that row is still
     * "incomplete". Completed or absent tasks are left alone.
     */
    public void removeDeliveryTaskThroughFCM(FCMPayLoadRequest fcmPayLoadRequest) {
        boolean validatedLocally = RiderUtils.validateConsignmentLocallyOnFcmMessage(fcmPayLoadRequest);
        if (!validatedLocally) {
            String selection = "where reference_number =  '" + String.valueOf(fcmPayLoadRequest.getReference_number()).replace("'", "''") + "'";
            List<ConsignmentDB> allConsignments = dbHelper.getAllConsignments(selection);

            List<Consignment> dbArrayList = new ArrayList<>();
            for (ConsignmentDB consignmentDB : allConsignments) {
                // Status is read from the converted metadata here. In removePickupTaskThroughFCM
                // the status is instead copied from the DB row column.
                Consignment consignment = RiderUtils.convertMetadataToTaskListDataObject(consignmentDB.getMetaData());
                dbArrayList.add(consignment);
            }
            if (dbArrayList.size() > 0 && dbArrayList.get(0).getStatus().equalsIgnoreCase("incomplete"))
                new sendRemoveDeliveryTaskValidation(fcmPayLoadRequest.getReference_number(), MainLandingActivity.this).execute();
        }
    }


    public void removePickupTaskThroughFCM(FCMPayLoadRequest fcmPayLoadRequest) {
        boolean validatedLocally = RiderUtils.validatePickupLocallyOnFcmMessage(fcmPayLoadRequest);
        if (!validatedLocally) {
            String selection = "where task_id =  '" + String.valueOf(fcmPayLoadRequest.getId()).replace("'", "''") + "'";
            List<PickupTaskDB> allPickups = dbHelper.getAllPickupTasks(selection);

            List<PickupTask> pickupArrayList = new ArrayList<>();
            for (PickupTaskDB pickupTaskDB : allPickups) {
                PickupTask pickupTask = RiderUtils.convertMetadataToPickupTaskListDataObject(pickupTaskDB.getMetaData());
                // The DB row's status column replaces whatever status the metadata carried, so the
                // check below uses the stored status.
                pickupTask.setStatus(pickupTaskDB.getStatus());
                pickupArrayList.add(pickupTask);
            }
            if (pickupArrayList.size() > 0) {
                if (pickupArrayList.get(0).getStatus().equalsIgnoreCase("incomplete"))
                    new sendRemovePickupTaskValidation(fcmPayLoadRequest.getId(), MainLandingActivity.this).execute();
            }
        }
    }
}
