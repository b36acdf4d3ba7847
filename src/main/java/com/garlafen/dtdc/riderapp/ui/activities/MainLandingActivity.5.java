package com.garlafen.dtdc.riderapp.ui.activities;

import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.events.FileWriteEvent;
import com.garlafen.dtdc.riderapp.events.PRSListUpdated;
import com.garlafen.dtdc.riderapp.events.PickupTaskListDataUpdated;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.events.TaskListDataUpdated;
import com.garlafen.dtdc.riderapp.events.TripStatusEvent;
import com.garlafen.dtdc.riderapp.models.AddDeliveryTaskResponse;
import com.garlafen.dtdc.riderapp.models.AppStateFileModel;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.CachedLocation;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.PickupFCMResponse;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.PickupTaskListResponse;
import com.garlafen.dtdc.riderapp.models.PrepareDRSModel;
import com.garlafen.dtdc.riderapp.models.PreparePRSModel;
import com.garlafen.dtdc.riderapp.models.RemoveDeliveryTaskResponse;
import com.garlafen.dtdc.riderapp.models.ResponseStatus;
import com.garlafen.dtdc.riderapp.models.TaskListResponse;
import com.garlafen.dtdc.riderapp.models.TripTaskListResponse;
import com.garlafen.dtdc.riderapp.models.UpdateStatusPostResponseModel;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.NotificationHelper;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

/**
 * Main landing screen of the rider app. Handles the results of server calls made from it,
 * dispatching on the request tag and updating local data, sync state and the screen accordingly.
 */
public class MainLandingActivity extends RiderActivity {


    static StringBuffer logStringBuffer = new StringBuffer();
    private boolean isDeliveryClicked;

    private String dutyStatusRequested;

    DBHelper dbHelper;

    private MyHandler handler;

    @BindView(R.id.iv_toolbar_refresh)
    ImageView ivToolbarRefresh;

    @BindView(R.id.ll_main_landing_holder)
    RelativeLayout llMainLandingHolder;

    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent event) {
        try {
            Response response = event.getResponse();
            String tag = event.getTag();
            FileWriteEvent fileWriteEvent = null;
            // Tags not in this list belong to other screens and are ignored here. A new case added
            // to the switch below also has to be added to this list, or its responses return early
            // and never reach the switch.
            if (!tag.equalsIgnoreCase("DUTY_STATUS") && !tag.equalsIgnoreCase("TASK_LIST_MAIN_LANDING_REFRESH") && !tag.equalsIgnoreCase("TRIP_TASK_LIST_MAIN_LANDING_REFRESH") &&
                    !tag.equalsIgnoreCase("GET_ALL_CONSIGNMENTS_MAIN_LANDING") && !tag.equalsIgnoreCase("LOGOUT_API_TAG") && !tag.equalsIgnoreCase("GET_APP_STATE_UPLOAD_URL_TAG")
                    && !tag.equalsIgnoreCase("GET_ALL_PICKUPTASKS_MAIN_LANDING") && !tag.equalsIgnoreCase("PICKUP_TASK_LIST_MAIN_LANDING_REFRESH") && !tag.equalsIgnoreCase("PICKUP_TASK_ADM_LIST_MAIN_LANDING_REFRESH")
                    && !tag.equalsIgnoreCase("ADD_DELIVERY_TASK") && !tag.equalsIgnoreCase("REMOVE_DELIVERY_TASK") && !tag.equalsIgnoreCase("ADD_PICKUP_TASK")
                    && !tag.equalsIgnoreCase("ADD_ADM_TASK") && !tag.equalsIgnoreCase("REMOVE_ADM_TASK") && !tag.equalsIgnoreCase("REMOVE_PICKUP_TASK")
                    && !tag.equalsIgnoreCase("ADD_PRE_ASSIGNED_PRS_TASK") && !tag.equalsIgnoreCase("REMOVE_PRE_ASSIGNED_PRS_TASK")
                    && !tag.equalsIgnoreCase("ADD_OPEN_PRS_TASK") && !tag.equalsIgnoreCase("REMOVE_OPEN_PRS_TASK")
                    && !tag.equalsIgnoreCase("RTO_UPDATE_STATUS_TAG")) {
                return;
            } else {


                // The switch compares tags exactly, while the guard above ignores case. A case
                // therefore only runs when the tag is spelled exactly as written in its label.
                switch (tag) {
                    case "DUTY_STATUS":
                        ResponseStatus responseStatus = (ResponseStatus) response.body();
                        try {
                            String eventTime = RiderUtils.getCurrentTimestamp();
                            CachedLocation location = GPSTrackerService.getCurrentCachedLocation(this);
                            if (responseStatus.getStatus() != null && responseStatus.getStatus().equalsIgnoreCase("OK")) {

                                // dutyStatusRequested has to be set to "offline" or "online"
                                // before the duty request is sent. If it is null, this throws
                                // inside the inner try and the user sees the duty status error
                                // snackbar. Any other value leaves fileWriteEvent null, so no duty
                                // event is written.
                                if (dutyStatusRequested.equalsIgnoreCase("offline")) {
                                    switchToOffDutyMode();
                                    // The off-duty event is built before the active event file is
                                    // completed. The sticky post below runs after
                                    // completeActiveEventFile, so the off-duty record is delivered
                                    // once that file has been closed.
                                    fileWriteEvent = new FileWriteEvent("offduty", (BulkArray) null, null, location, eventTime, null);
                                    RiderUtils.completeActiveEventFile();
                                    RiderUtils.removeLoader(this);

                                } else if (dutyStatusRequested.equalsIgnoreCase("online")) {
                                    switchToOnDutyMode();
                                    fileWriteEvent = new FileWriteEvent("onduty", (BulkArray) null, null, location, eventTime, null);
                                    // Going online starts a fresh data refresh. The loader is not
                                    // removed in this branch, unlike the offline branch.
                                    refreshData();
                                }
                            } else if (responseStatus.getStatus() != null && responseStatus.getStatus().equalsIgnoreCase("OTP_REQUIRED")) {
                                // The OTP branch leaves fileWriteEvent null, so no duty event is
                                // posted until the status is confirmed later.
                                launchOtpScreen();
                            } else {
                                RiderUtils.removeLoader(this);
                                RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.main_landing_duty_status_error), 0);
                                // This return skips the sticky post, so a failed duty change never
                                // records an on or off duty event.
                                return;
                            }

                            if (fileWriteEvent != null) {
                                // A sticky post stays on the bus, so a FileWriteEvent subscriber
                                // that registers after this point still receives the latest duty
                                // event.
                                EventBus.getDefault().postSticky(fileWriteEvent);
                            }
                        } catch (Exception e) {
                            Log.d("hello", "Exception");
                            e.printStackTrace();
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                            RiderUtils.removeLoader(this);
                            RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.main_landing_duty_status_error), 0);
                        }
                        break;
                    case "GET_ALL_CONSIGNMENTS_MAIN_LANDING":
                        final PrepareDRSModel prepareDRSModel = (PrepareDRSModel) response.body();

                        try {
                            if (prepareDRSModel.getStatus() != null && prepareDRSModel.getStatus().equalsIgnoreCase("OK")) {

                                // The database flush and insert run off the main thread so a large
                                // consignment list does not block the UI. This thread must not
                                // touch views; the handler message is how the result gets back to
                                // the UI thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.e("hello", "thread runnable called #####");


                                        // The whole prepare-DRS table is emptied before inserting,
                                        // so the server response fully replaces local data rather
                                        // than merging with it. If the server returns empty lists,
                                        // the table ends up empty.
                                        dbHelper.flushAllPrepareDRSConsignments();

                                        // getData() and both lists are used without null checks. A
                                        // missing list throws on this background thread, outside
                                        // the try/catch of the surrounding case.
                                        List data = prepareDRSModel.getData().getPreassigned();
                                        List data2 = prepareDRSModel.getData().getOpen();

                                        // insert in batches of 100
                                        for (int i = 0; i < data.size(); i = i + 100) {
                                            int startingIndex = i;
                                            // Math.min caps the last batch at the list size. For
                                            // example, with 250 items the batches are 0–100,
                                            // 100–200 and 200–250.
                                            int endingIndex = Math.min(i + 100, data.size());
                                            // subList is a view backed by data, not a copy, so
                                            // data must not change while a batch is being
                                            // inserted.
                                            List listToInsert = data.subList(startingIndex, endingIndex);
                                            dbHelper.insertAllPrepareDRSConsignments(listToInsert, "pre_assigned");

                                        }

                                        for (int i = 0; i < data2.size(); i = i + 100) {
                                            int startingIndex = i;
                                            int endingIndex = Math.min(i + 100, data2.size());
                                            List listToInsert = data2.subList(startingIndex, endingIndex);
                                            dbHelper.insertAllPrepareDRSConsignments(listToInsert, "open_consignments");
                                        }
                                        // The message is sent only after both lists have been
                                        // inserted, so whatever handles it reads a complete table.
                                        // Here the message goes before the last-sync update; in
                                        // the PRS case below it goes after.
                                        handler.sendEmptyMessage(2);
                                        try {
                                            updateLastSync("prepare_drs_screen_sync");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                                        }
                                        // The app is marked as synced even if updateLastSync
                                        // failed above, because that failure is only reported.
                                        setIsSynced(true);

                                    }
                                }).start();

                            } else {
                                RiderUtils.removeLoader(this);
                                RiderUtils.showSnackbar(llMainLandingHolder, getResources().getString(R.string.could_not_connect), 0);
                            }
                        } catch (Exception e) {
                            RiderUtils.removeLoader(this);
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

                        }
                        break;
                    case "GET_ALL_PICKUPTASKS_MAIN_LANDING":
                        final PreparePRSModel preparePRSModel = (PreparePRSModel) response.body();

                        try {
                            if (preparePRSModel.getStatus() != null && preparePRSModel.getStatus().equalsIgnoreCase("OK")) {


                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.e("hello", "thread runnable called #####");


                                        // As with DRS, the pickup tasks are flushed first so the
                                        // server set replaces the local one. Pre-assigned and open
                                        // tasks are then tagged by the type string passed to the
                                        // insert.
                                        dbHelper.flushAllPreparePRSPickupTasks();
                                        List data = preparePRSModel.getData().getPreassigned();
                                        List data2 = preparePRSModel.getData().getOpen();

                                        // insert in batches of 100
                                        for (int i = 0; i < data.size(); i = i + 100) {
                                            int startingIndex = i;
                                            int endingIndex = Math.min(i + 100, data.size());
                                            List listToInsert = data.subList(startingIndex, endingIndex);
                                            dbHelper.insertAllPreparePRSTasks(listToInsert, "pre_assigned");
                                        }

                                        for (int i = 0; i < data2.size(); i = i + 100) {
                                            int startingIndex = i;
                                            int endingIndex = Math.min(i + 100, data2.size());
                                            List listToInsert = data2.subList(startingIndex, endingIndex);
                                            dbHelper.insertAllPreparePRSTasks(listToInsert, "open_consignments");
                                        }
                                        try {
                                            updateLastSync("prepare_prs_screen_sync");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                                        }
                                        setIsSynced(true);

                                        // This message is sent after the last-sync update and
                                        // after setIsSynced, unlike the DRS case above.
                                        handler.sendEmptyMessage(3);
                                    }
                                }).start();

                            } else {
                                RiderUtils.removeLoader(this);
                                RiderUtils.showSnackbar(llMainLandingHolder, getResources().getString(R.string.could_not_connect), 0);
                            }
                        } catch (Exception e) {
                            RiderUtils.removeLoader(this);
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

                        }
                        break;
                    case "TASK_LIST_MAIN_LANDING_REFRESH":
                        try {
                            final TaskListResponse resetRequestResponse = (TaskListResponse) response.body();
                            if (resetRequestResponse.getStatus() != null && resetRequestResponse.getStatus().equalsIgnoreCase("OK")) {
                                // The worker credit amount is taken from the first consignment
                                // only. An empty list leaves the stored amount unchanged.
                                if (resetRequestResponse.getData().size() > 0) {
                                    Consignment consignment = (Consignment) resetRequestResponse.getData().get(0);
                                    RiderUtils.getSharedPrefEditor(RiderApplication.context).putString("SHARED_PREF_FULL_AMOUNT", consignment.getWorkerCredits()).apply();
                                }
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.e("hello", "3 thread runnable called #####");
                                        // The consignment table update runs in the background.
                                        // updateLastSync below runs right away on the calling
                                        // thread, so the sync time can be stored before the table
                                        // has actually changed.
                                        RiderUtils.updateConsignmentTable(resetRequestResponse.getData());
                                        handler.sendEmptyMessage(0);
                                    }
                                }).start();
                                try {
                                    updateLastSync("task_list_screen_sync");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                                }
                                // A pending delivery-tab click waits for this refresh to succeed.
                                // The flag is cleared after switching tabs, so the click only
                                // happens once.
                                if (isDeliveryClicked) {
                                    clickDeliveryTab();
                                    isDeliveryClicked = false;
                                }

                            }
                        } catch (Exception e) {
                            RiderUtils.removeLoader(this);
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }
                        break;
                    case "PICKUP_TASK_LIST_MAIN_LANDING_REFRESH":
                        try {
                            final PickupTaskListResponse resetRequestResponse1 = (PickupTaskListResponse) response.body();
                            if (resetRequestResponse1.getStatus() != null && resetRequestResponse1.getStatus().equalsIgnoreCase("OK")) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.e("hello", "3 thread runnable called #####");
                                        // This case and the ADM case below both rewrite the same
                                        // pickup table through updatePickuptaskTable. They differ
                                        // only in the handler message they send.
                                        RiderUtils.updatePickuptaskTable(resetRequestResponse1.getData());
                                        handler.sendEmptyMessage(1);

                                    }
                                }).start();

                                try {
                                    updateLastSync("pickup_task_list_screen_sync");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                                }
                            }
                        } catch (Exception e) {
                            RiderUtils.removeLoader(this);
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }
                        break;
                    case "PICKUP_TASK_ADM_LIST_MAIN_LANDING_REFRESH":
                        try {
                            final PickupTaskListResponse resetRequestResponse2 = (PickupTaskListResponse) response.body();

                            if (resetRequestResponse2.getStatus() != null && resetRequestResponse2.getStatus().equalsIgnoreCase("OK")) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.e("hello", "3 thread runnable called #####");
                                        RiderUtils.updatePickuptaskTable(resetRequestResponse2.getData());
                                        handler.sendEmptyMessage(3);

                                    }
                                }).start();

                                // The ADM refresh records the same sync key as the plain pickup
                                // refresh, so either one updates the pickup list's last-sync time.
                                try {
                                    updateLastSync("pickup_task_list_screen_sync");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                                }
                            }
                        } catch (Exception e) {
                            RiderUtils.removeLoader(this);
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }

                        break;

                    case "TRIP_TASK_LIST_MAIN_LANDING_REFRESH":
                        try {
                            final TripTaskListResponse resetRequestResponse3 = (TripTaskListResponse) response.body();
                            if (resetRequestResponse3.getStatus() != null && resetRequestResponse3.getStatus().equalsIgnoreCase("OK")) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.e("hello", "3 thread runnable called #####");
                                        // Trip tasks go into the same consignment table as regular
                                        // tasks.
                                        RiderUtils.updateConsignmentTable(resetRequestResponse3.getData().getTaskData());
                                        // Each preference is written through its own apply, so the
                                        // trip fields are not saved as one unit. A reader running
                                        // at the same moment may see the new trip flag next to an
                                        // older trip id.
                                        RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putBoolean("is_trip_assigned", true).apply();
                                        RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putString("trip_id", resetRequestResponse3.getData().getTripData().getId()).apply();
                                        RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putString("trip_status", resetRequestResponse3.getData().getTripData().getStatus()).apply();
                                        // String.valueOf stores the start reading as text. If the
                                        // reading is null, the literal text "null" is stored.
                                        RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putString("last_trip_start_reading", String.valueOf(resetRequestResponse3.getData().getTripData().getStart_km_reading())).apply();

                                        handler.sendEmptyMessage(3);
                                    }
                                }).start();
                                try {
                                    updateLastSync("task_list_screen_sync");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                                }
                                // TripStatusEvent is posted as soon as the response is OK, which
                                // can be before the background thread has saved the trip
                                // preferences.
                                EventBus.getDefault().post(new TripStatusEvent());
                            }
                        } catch (Exception e) {
                            RiderUtils.removeLoader(this);
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }
                        break;

                    case "GET_APP_STATE_UPLOAD_URL_TAG":
                        try {
                            AppStateFileModel fileModel = (AppStateFileModel) response.body();
                            // This status check is case-sensitive, unlike the other cases. Only an
                            // exact "OK" proceeds.
                            if (fileModel.getStatus() != null && fileModel.getStatus().equals("OK")) {
                                String stateUploadSignedURL = fileModel.getEventFileURLData().getStateUploadSignedURL();
                                // Nothing is uploaded when the signed URL is null or empty.
                                if (stateUploadSignedURL != null && !stateUploadSignedURL.equals("")) {
                                    List<String> appStateFiles = new ArrayList<>();
                                    // The shared preferences, database and metadata files are
                                    // zipped into one archive. The path list is also handed to the
                                    // upload task together with the zip.
                                    appStateFiles.add(RiderUtils.generateSharedPrefFile(getApplicationContext()).getPath());
                                    appStateFiles.add(RiderUtils.generateDBFile(getApplicationContext()).getPath());
                                    appStateFiles.add(RiderUtils.generateMetadataFile(getApplicationContext()).getPath());
                                    new sendAppStateFileToS3(RiderUtils.createZipFile(appStateFiles), appStateFiles, stateUploadSignedURL).execute();


                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }
                        break;
                    case "LOGOUT_API_TAG":
                        try {
                            ResponseStatus status = (ResponseStatus) response.body();
                            // logStringBuffer is static, so it is shared by every instance. It is
                            // cleared right after logging so text does not carry over to the next
                            // logout response.
                            logStringBuffer.append("Vital stats resp is: ");
                            logStringBuffer.append(status.getStatus());

                            Log.d("hello", logStringBuffer.toString());
                            logStringBuffer.setLength(0);

                            // On a successful logout, background services are stopped before the
                            // app closes. On any other status the rider stays logged in and sees
                            // an error.
                            if (status.getStatus() != null && status.getStatus().equalsIgnoreCase("OK")) {
                                Log.d("hello", "log out success");
                                FirebaseCrashlyticsManager.setUser("");
                                RiderUtils.stopBackgroundServices(this);
                                closeApp();
                            } else {
                                RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.generic_error_msg), 0);
                            }
                        } catch (Exception e) {
                            RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.generic_error_msg), 0);
                            e.printStackTrace();
                        }
                        break;
                    case "ADD_DELIVERY_TASK":
                        try {
                            final AddDeliveryTaskResponse addDeliveryTaskResponse = (AddDeliveryTaskResponse) response.body();
                            // The time-slot end is set before the status is checked. A null
                            // getData() therefore throws here even when the status is not OK.
                            addDeliveryTaskResponse.getData().setTime_slot_end(RiderUtils.getDefaultEndTime());
                            if (addDeliveryTaskResponse.getStatus() != null && addDeliveryTaskResponse.getStatus().equalsIgnoreCase("OK")) {

                                // A newly added task is always stored as incomplete, whatever
                                // status the server sent.
                                addDeliveryTaskResponse.getData().setStatus("incomplete");
                                RiderUtils.addConsignmentInTable(dbHelper, addDeliveryTaskResponse.getData(), null);
                                TaskListDataUpdated taskListDataUpdated = new TaskListDataUpdated();

                                EventBus.getDefault().post(taskListDataUpdated);
                                NotificationHelper.showNotifOnTaskValidation("ADD_DELIVERY_TASK", addDeliveryTaskResponse.getData().getReference_number(), this);
                                // parseNotificationIntent is called for added delivery and pickup
                                // tasks, but not for ADM tasks.
                                parseNotificationIntent("ADD_DELIVERY_TASK", addDeliveryTaskResponse.getData().getReference_number());
                            }
                        } catch (Exception e) {
                            RiderUtils.removeLoader(this);
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }
                        break;

                    case "REMOVE_DELIVERY_TASK":
                        try {
                            final RemoveDeliveryTaskResponse removeDeliveryTaskResponse = (RemoveDeliveryTaskResponse) response.body();
                            if (removeDeliveryTaskResponse.getStatus() != null && removeDeliveryTaskResponse.getStatus().equalsIgnoreCase("OK")) {

                                // The consignment is removed by reference number. If nothing
                                // matches, the list-update event is still posted.
                                dbHelper.deleteConsignment(removeDeliveryTaskResponse.getData().getReference_number());
                                TaskListDataUpdated taskListDataUpdated = new TaskListDataUpdated();
                                EventBus.getDefault().post(taskListDataUpdated);
                            }
                        } catch (Exception e) {
                            RiderUtils.removeLoader(this);
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }
                        break;
                    case "ADD_PICKUP_TASK":
                        try {
                            final PickupFCMResponse addPickuoTaskResponse = (PickupFCMResponse) response.body();
                            addPickuoTaskResponse.getData().setTime_slot_end(RiderUtils.getDefaultEndTime());
                            if (addPickuoTaskResponse.getStatus() != null && addPickuoTaskResponse.getStatus().equalsIgnoreCase("OK")) {

                                addPickuoTaskResponse.getData().setStatus("incomplete");
                                RiderUtils.addPickupTaskInTable(dbHelper, addPickuoTaskResponse.getData(), null);
                                PickupTaskListDataUpdated pickupTaskListDataUpdated = new PickupTaskListDataUpdated();
                                EventBus.getDefault().post(pickupTaskListDataUpdated);
                                NotificationHelper.showNotifOnTaskValidation("ADD_PICKUP_TASK", addPickuoTaskResponse.getData().getId(), this);

                                parseNotificationIntent("ADD_PICKUP_TASK", addPickuoTaskResponse.getData().getId());
                            }
                        } catch (Exception e) {
                            RiderUtils.removeLoader(this);
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }
                        break;
                    // ADM tasks are stored in the same pickup task table as regular pickups.
                    case "ADD_ADM_TASK":
                        try {
                            final PickupFCMResponse addADMTaskResponse = (PickupFCMResponse) response.body();
                            addADMTaskResponse.getData().setTime_slot_end(RiderUtils.getDefaultEndTime());
                            if (addADMTaskResponse.getStatus() != null && addADMTaskResponse.getStatus().equalsIgnoreCase("OK")) {

                                addADMTaskResponse.getData().setStatus("incomplete");
                                RiderUtils.addPickupTaskInTable(dbHelper, addADMTaskResponse.getData(), null);
                                PickupTaskListDataUpdated pickupTaskListDataUpdated = new PickupTaskListDataUpdated();
                                EventBus.getDefault().post(pickupTaskListDataUpdated);
                                NotificationHelper.showNotifOnTaskValidation("ADD_ADM_TASK", addADMTaskResponse.getData().getId(), this);

                            }
                        } catch (Exception e) {
                            RiderUtils.removeLoader(this);
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }
                        break;
                    case "REMOVE_ADM_TASK":
                        try {
                            final PickupFCMResponse removeADMTaskResponse = (PickupFCMResponse) response.body();
                            // Removing an ADM task expects the status "REMOVE_TASK", not "OK". Any
                            // other status, including "OK", leaves the local task in place.
                            if (removeADMTaskResponse.getStatus() != null && removeADMTaskResponse.getStatus().equalsIgnoreCase("REMOVE_TASK")) {
                                Log.e("remove-status", removeADMTaskResponse.getStatus());

                                dbHelper.deletePickuptask(removeADMTaskResponse.getData().getId());
                                PickupTaskListDataUpdated pickupTaskListDataUpdated = new PickupTaskListDataUpdated();
                                EventBus.getDefault().post(pickupTaskListDataUpdated);
                                // Only ADM removal shows a notification; a pickup removal below
                                // does not.
                                NotificationHelper.showNotifOnTaskValidation("REMOVE_ADM_TASK", removeADMTaskResponse.getData().getId(), this);

                            }
                        } catch (Exception e) {
                            RiderUtils.removeLoader(this);
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }
                        break;

                    case "REMOVE_PICKUP_TASK":
                        try {
                            final PickupFCMResponse removePickupTaskResponse = (PickupFCMResponse) response.body();
                            if (removePickupTaskResponse.getStatus() != null && removePickupTaskResponse.getStatus().equalsIgnoreCase("OK")) {

                                dbHelper.deletePickuptask(removePickupTaskResponse.getData().getId());
                                PickupTaskListDataUpdated pickupTaskListDataUpdated = new PickupTaskListDataUpdated();
                                EventBus.getDefault().post(pickupTaskListDataUpdated);

                            }
                        } catch (Exception e) {
                            RiderUtils.removeLoader(this);
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }
                        break;

                    case "ADD_PRE_ASSIGNED_PRS_TASK":
                        try {
                            final PickupFCMResponse addPrePaidPRSTaskResponse = (PickupFCMResponse) response.body();
                            if (addPrePaidPRSTaskResponse.getStatus() != null && addPrePaidPRSTaskResponse.getStatus().equalsIgnoreCase("OK")) {

                                // The single task is wrapped in a list so it can reuse the batch
                                // insert used for the full PRS sync.
                                List<PickupTask> list = new ArrayList<>();
                                list.add(addPrePaidPRSTaskResponse.getData());
                                dbHelper.insertAllPreparePRSTasks(list, "pre_assigned");
                                PRSListUpdated prsListUpdated = new PRSListUpdated();
                                EventBus.getDefault().post(prsListUpdated);
                                // The 200 ms delay lets the PRSListUpdated subscribers run first.
                                // postDelayed on a view runs the screen change on the UI thread.
                                ivToolbarRefresh.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        openPreparePRSScreen();
                                    }
                                }, 200);

                            }
                        } catch (Exception e) {
                            RiderUtils.removeLoader(this);
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }
                        break;

                    case "REMOVE_PRE_ASSIGNED_PRS_TASK":
                        try {
                            final PickupFCMResponse removePrePaidPRSTaskResponse = (PickupFCMResponse) response.body();
                            if (removePrePaidPRSTaskResponse.getStatus() != null && removePrePaidPRSTaskResponse.getStatus().equalsIgnoreCase("OK")) {


                                // quotes in the id are doubled so it cannot break out of the SQL literal
                                String whereClause2 = "where pickup_type =  '" + "pre_assigned" + "' AND pickup_id = '" + String.valueOf(removePrePaidPRSTaskResponse.getData().getId()).replace("'", "''") + "'";
                                // The task is looked up first, so the delete below and the update
                                // event only happen when it exists locally as pre-assigned.
                                List<PickupTask> list21 = dbHelper.getAllPreparePRSTasksForCurrentTime(whereClause2);
                                int len = list21.size();
                                if (len > 0) {
                                    // The delete is keyed by id alone. It removes the task even
                                    // though the lookup above also matched on pickup type.
                                    dbHelper.deletePickuptaskFromAllPickupTasksTable(removePrePaidPRSTaskResponse.getData().getId(), null);
                                    PRSListUpdated prsListUpdated3 = new PRSListUpdated();
                                    EventBus.getDefault().post(prsListUpdated3);
                                }

                            }
                        } catch (Exception e) {
                            RiderUtils.removeLoader(this);
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }
                        break;

                    case "ADD_OPEN_PRS_TASK":
                        try {
                            final PickupFCMResponse addOpenPRSTaskResponse = (PickupFCMResponse) response.body();
                            if (addOpenPRSTaskResponse.getStatus() != null && addOpenPRSTaskResponse.getStatus().equalsIgnoreCase("OK")) {

                                List<PickupTask> list = new ArrayList<>();
                                list.add(addOpenPRSTaskResponse.getData());
                                dbHelper.insertAllPreparePRSTasks(list, "open_consignments");
                                PRSListUpdated prsListUpdated = new PRSListUpdated();
                                EventBus.getDefault().post(prsListUpdated);
                                ivToolbarRefresh.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        openPreparePRSScreen();
                                    }
                                }, 200);

                            }
                        } catch (Exception e) {
                            RiderUtils.removeLoader(this);
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }
                        break;

                    case "REMOVE_OPEN_PRS_TASK":
                        try {
                            final PickupFCMResponse removeOpenPRSTaskResponse = (PickupFCMResponse) response.body();
                            if (removeOpenPRSTaskResponse.getStatus() != null && removeOpenPRSTaskResponse.getStatus().equalsIgnoreCase("OK")) {

                                // quotes in the id are doubled so it cannot break out of the SQL literal
                                String whereClause2 = "where pickup_type =  '" + "open_consignments" + "' AND pickup_id = '" + String.valueOf(removeOpenPRSTaskResponse.getData().getId()).replace("'", "''") + "'";
                                // The lookup is limited to open consignments. An id that is only
                                // stored as pre-assigned is left alone.
                                List<PickupTask> list21 = dbHelper.getAllPreparePRSTasksForCurrentTime(whereClause2);
                                int len = list21.size();
                                if (len > 0) {
                                    dbHelper.deletePickuptaskFromAllPickupTasksTable(removeOpenPRSTaskResponse.getData().getId(), null);
                                    PRSListUpdated prsListUpdated3 = new PRSListUpdated();
                                    EventBus.getDefault().post(prsListUpdated3);
                                }

                            }
                        } catch (Exception e) {
                            RiderUtils.removeLoader(this);
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }
                        break;
                    case "RTO_UPDATE_STATUS_TAG":
                        try {
                            UpdateStatusPostResponseModel responseModel = (UpdateStatusPostResponseModel) response.body();

                            if (responseModel.getStatus() != null && responseModel.getStatus().equalsIgnoreCase("OK")) {
                                // The loader is removed only on success. On the error path a toast
                                // is shown and the loader is left as it was.
                                RiderUtils.removeLoader(this);

                                TaskListDataUpdated taskListDataUpdated = new TaskListDataUpdated();
                                EventBus.getDefault().post(taskListDataUpdated);
                                // The task list is refreshed first, then the screen moves to the
                                // pending task list.
                                RiderUtils.moveToPendingTaskList(this);


                            } else {
                                showToast(R.string.generic_error_msg);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }
                        break;


                }


            }


        } catch (Exception e) {
            // This catches whatever escapes the cases, such as a null tag from the guard above. A
            // failure inside a background thread is not caught here.
            Log.d("hello", "Exception");
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

            RiderUtils.removeLoader(this);
            RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.generic_error_msg), 0);
        }

    }


}
