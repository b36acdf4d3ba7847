package com.garlafen.dtdc.riderapp.ui.activities;

import android.content.SharedPreferences;
import android.util.Log;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.events.ArrivedAtLocationADMEvent;
import com.garlafen.dtdc.riderapp.events.DirectBookingActionEvent;
import com.garlafen.dtdc.riderapp.events.FileWriteEvent;
import com.garlafen.dtdc.riderapp.events.ResetTaskADMEvent;
import com.garlafen.dtdc.riderapp.models.BookingTask;
import com.garlafen.dtdc.riderapp.models.BookingTaskDB;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.models.CachedLocation;
import com.garlafen.dtdc.riderapp.models.CnInscanEvent;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.PickupTaskDB;
import com.garlafen.dtdc.riderapp.models.Transaction;
import com.garlafen.dtdc.riderapp.models.UpdatePickupStatusPostModel;
import com.garlafen.dtdc.riderapp.models.UpdateStatusPostModel;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.UploadWorkManager;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Handles EventBus results for bulk delivery, pickup, ADM and direct-booking actions. It turns
 * each result into pending transactions and local task updates, then moves the UI to the matching
 * task list.
 */
public class MainLandingActivity extends RiderActivity {

    /**
     * This buffer is shared by every instance and thread. It is emptied with setLength(0) right
     * after each log line, so each line holds only one consignment's text.
     */
    static StringBuffer logStringBuffer = new StringBuffer();
    DBHelper dbHelper;
    private RiderApplication riderApplication;

    @Subscribe
    public void onArrivedAtLocationAction(ArrivedAtLocationADMEvent arrivedAtLocationADMEvent) {
        if (riderApplication == null)
            riderApplication = (RiderApplication) getApplication();
        // The work runs off the poster's thread. The UI steps at the end of
        // createAllPickupTransactions are therefore wrapped in runOnUiThread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The status is read before the model is built. createAllPickupTransactions later
                // clears the arrived array, so it cannot be re-read afterwards.
                String status = riderApplication.getBulkArrivedPickupArray().getStatus();
                updatePickupStatusPostModel = createPickupArrivedPostJSONModel();
                createAllPickupTransactions(status);
            }
        });
        thread.start();
    }

    @Subscribe
    public void resetADMAction(ResetTaskADMEvent ResetTaskEvent) {
        if (riderApplication == null)
            riderApplication = (RiderApplication) getApplication();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String status = riderApplication.getBulkResetPickupArray().getStatus();
                // This builds from the main bulk pickup array, while the status above comes from
                // the reset array. Both must be set before a ResetTaskADMEvent is posted.
                updatePickupStatusPostModel = createPickupPostJSONModel();
                createAllPickupTransactions(status);
            }
        });
        thread.start();
    }

    @Subscribe
    public void onDirectBookingAction(DirectBookingActionEvent directBookingActionEvent) {
        if (riderApplication == null)
            riderApplication = (RiderApplication) getApplication();
        CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(riderApplication);
        FileWriteEvent fileWriteEvent = null;

        String bulk_id = riderApplication.getBulkPickupArray().getTimestamp();
        // This assumes at least one booking task. An empty list throws here before anything is
        // written.
        if (riderApplication.getBulkPickupArray().getBookingTasks().get(0).getStatus().equals("success")) {
            // The file-write event is posted only for a successful first task. It uses the array
            // timestamp as its bulk id, while the transaction below uses the task id.
            fileWriteEvent = new FileWriteEvent("pickup_attempted", riderApplication.getBulkPickupArray(), "", cachedLocation, bulk_id, null);
        }

        if (fileWriteEvent != null) {
            EventBus.getDefault().post(fileWriteEvent);
        }
        showToast(R.string.booking_completion_msg);
        createDirectBookingTransactions(riderApplication.getBulkPickupArray(), cachedLocation);

        SharedPreferences sharedPreferences = RiderUtils.getSharedPrefs(getApplicationContext());
        // The upload worker stays off unless this preference has been stored as true.
        boolean isDirectBookingWorkerEnabled = sharedPreferences.getBoolean("is_direct_booking_worker_enabled", false);
        if (isDirectBookingWorkerEnabled) {
            UploadWorkManager.startDirectBookingOneTimeOnDemand();
        }
    }

    /**
     * Runs on the thread that posted the event. Only the final UI steps are moved to the main
     * thread.
     */
    private void createDirectBookingTransactions(BulkPickupArray bulkPickupArray, CachedLocation cachedLocation) {
        String bulk_id = bulkPickupArray.getBookingTasks().get(0).getId();

        BookingTask bookingTaskObject = bulkPickupArray.getBookingTasks().get(0);
        // Location is stamped only when a cached fix exists. Otherwise the task keeps whatever
        // lat, lng and capture time it already had.
        if (bookingTaskObject != null && cachedLocation != null) {
            bookingTaskObject.setLat(cachedLocation.getLat());
            bookingTaskObject.setLng(cachedLocation.getLng());
            bookingTaskObject.setLocation_captured_at(cachedLocation.getTimestamp());
        }
        // Only successful bookings create a transaction and a stored task. The shared pickup array
        // is cleared either way.
        if (bulkPickupArray.getBookingTasks().get(0).getStatus().equals("success")) {
            insertDirectBookingTransaction(bulkPickupArray.getBookingTasks().get(0), bulk_id);
            insertDirectBookingToDBTable(bookingTaskObject);
        }
        // The array is cleared before navigation, so the next direct booking starts from an empty
        // slot.
        riderApplication.setBulkPickupArray(null);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPendingTransactions();
                RiderUtils.moveToOnlineBookingTaskList(MainLandingActivity.this);
                RiderUtils.removeLoader(MainLandingActivity.this);
            }
        });
        triggerDataSyncEvent();
    }

    // Stores a successful direct booking as a pending transaction
    public void insertDirectBookingTransaction(BookingTask bookingTask, String bulkId) {
        try {
            String workerId = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", "");
            String access_token = RiderUtils.getSharedPrefs(this).getString("ACCESS_TOKEN", "");
            Transaction transaction = new Transaction();
            transaction.setReferenceNumber(bookingTask.getId());
            transaction.setBulkId(bulkId);

            transaction.setTransactionId(bookingTask.getTransaction_id());

            String currentTimeStamp = RiderUtils.getCurrentTimestamp();

            if (currentTimeStamp.equalsIgnoreCase("")) {
                transaction.setCreatedAt("");
            } else {
                transaction.setCreatedAt(currentTimeStamp);
            }

            transaction.setWorkerId(workerId);
            transaction.setAccessToken(access_token);
            Gson gson = new Gson();
            // Serialising and then parsing gives a JsonObject copy of the task's fields for the
            // metadata column.
            String jsonBooking = gson.toJson(bookingTask);
            Log.d("hello", "CPDP insert booking: " + String.valueOf(jsonBooking));
            transaction.setMetaData(gson.fromJson(jsonBooking, JsonObject.class));
            transaction.setTransactionType("direct_booking_success");
            // getRider(null) must return a rider. A null rider throws here and is caught below, so
            // no transaction is inserted.
            transaction.setOrgId(dbHelper.getRider(null).getOrg_id());
            dbHelper.insertTransaction(transaction);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Stores the booking as a local task whose status is always "success". The checked flag is
     * reset first, so the stored copy starts unselected.
     */
    private void insertDirectBookingToDBTable(BookingTask bookingTask) {
        Log.d("hello", "move booking tasks to db called in mainlanding");
        try {
            bookingTask.setTaskIsChecked(false);
            BookingTaskDB bookingTaskDB = new BookingTaskDB();
            bookingTaskDB.setReferenceNumber(bookingTask.getTask_reference_number());
            bookingTaskDB.setTaskId(bookingTask.getId());
            bookingTaskDB.setStatus("success");
            bookingTaskDB.setMetaData(RiderUtils.convertBookingToJSONObject(bookingTask));
            try {
                dbHelper.insertBookingTask(bookingTaskDB.getReferenceNumber(),
                        bookingTaskDB.getTaskId(),
                        bookingTaskDB.getStatus(),
                        bookingTaskDB.getMetaData(),
                        RiderUtils.getCurrentTimestamp(),
                        bookingTask.getTransaction_id());

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Subscribe
    public void onCnInscanEvent(CnInscanEvent cnInscanEvent) {
        // EventBus delivers on the poster's thread by default. Navigation and toasts must be moved
        // to the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RiderUtils.moveToMainActivity(MainLandingActivity.this);
                RiderUtils.removeLoader(MainLandingActivity.this);
                showToast(R.string.inscan_completed);
            }
        });
    }

    private UpdateStatusPostModel createPostJSONModel() {

        ArrayList<BulkArray> bulkArrayList = new ArrayList<>();

        BulkArray bulkArray = riderApplication.getBulkArray();
        CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(this);

        // A fix whose latitude or longitude is exactly 0.0 counts as no location and is skipped. A
        // capture time of 0 is sent as an empty string.
        if (cachedLocation != null && cachedLocation.getLat() != 0.0 && cachedLocation.getLng() != 0.0) {
            bulkArray.setLat(String.valueOf(cachedLocation.getLat()));
            bulkArray.setLng(String.valueOf(cachedLocation.getLng()));
            bulkArray.setAccuracy(String.valueOf(cachedLocation.getAccuracy()));
            long timeStamp = cachedLocation.getTimestamp();
            bulkArray.setLocation_captured_at(timeStamp != 0 ? String.valueOf(timeStamp) : "");
        }

        // Only these four statuses copy extra fields. Any other status falls through with just the
        // location, bulk id and SMS-skip fields.
        switch (bulkArray.getStatus()) {
            case "pickup_completed":
            case "delivered":
                bulkArray.setReceiver_relation(riderApplication.getBulkArray().getReceiver_relation());
                bulkArray.setReceiver_name(riderApplication.getBulkArray().getReceiver_name());
                bulkArray.setStatus(riderApplication.getBulkArray().getStatus());
                bulkArray.setKyc_number(riderApplication.getBulkArray().getKyc_number());
                bulkArray.setKyc_type_id(riderApplication.getBulkArray().getKyc_type_id());
                // Shipping charges come from the first consignment, so this branch needs at least
                // one consignment.
                bulkArray.setDeliveryShippingCharges(riderApplication.getBulkArray().getConsignments().get(0).getShippingCharges());
                break;

            case "not_picked_up":
            case "attempted":
                bulkArray.setReason(riderApplication.getBulkArray().getReason());
                bulkArray.setStatus(riderApplication.getBulkArray().getStatus());
                break;
        }

        bulkArray.setBulk_id(riderApplication.getBulkArray().getBulk_id());

        // Skip-SMS values are copied only when non-empty, so blank values never replace existing
        // ones.
        if (riderApplication.getBulkArray().getSkipSmsReasonId() != null && !riderApplication.getBulkArray().getSkipSmsReasonId().isEmpty()) {
            bulkArray.setSkipSmsReasonId(riderApplication.getBulkArray().getSkipSmsReasonId());
        }
        if (riderApplication.getBulkArray().getSkipSmsReasonName() != null && !riderApplication.getBulkArray().getSkipSmsReasonName().isEmpty()) {
            bulkArray.setSkipSmsReasonName(riderApplication.getBulkArray().getSkipSmsReasonName());
        }
        bulkArrayList.add(bulkArray);

        UpdateStatusPostModel updateStatusPostModel = new UpdateStatusPostModel();
        updateStatusPostModel.setWorker_id(RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", ""));
        updateStatusPostModel.setBulk_array(bulkArrayList);

        return updateStatusPostModel;
    }

    private UpdatePickupStatusPostModel createPickupPostJSONModel() {

        List<BulkPickupArray> bulkArrayList = new ArrayList<>();

        BulkPickupArray bulkArray = riderApplication.getBulkPickupArray();
        CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(this);

        // Same rule as for deliveries: a zero latitude or longitude leaves the location fields
        // unset.
        if (cachedLocation != null && cachedLocation.getLat() != 0.0 && cachedLocation.getLng() != 0.0) {
            bulkArray.setLat(cachedLocation.getLat());
            bulkArray.setLng(cachedLocation.getLng());
            bulkArray.setAccuracy(String.valueOf(cachedLocation.getAccuracy()));
            bulkArray.setLocation_captured_at(cachedLocation.getTimestamp());
        }

        switch (bulkArray.getStatus()) {
            case "success":
            case "arrived_at_location":
            case "reset_adm":
                bulkArray.setStatus(riderApplication.getBulkPickupArray().getStatus());
                break;
            case "failed":
                bulkArray.setReason(riderApplication.getBulkPickupArray().getReason());
                bulkArray.setStatus(riderApplication.getBulkPickupArray().getStatus());
                break;
        }

        bulkArray.setBulk_id(riderApplication.getBulkPickupArray().getBulk_id());
        // The timestamp is replaced by the build time each time a model is built.
        bulkArray.setTimestamp(RiderUtils.getCurrentTimestamp());
        bulkArrayList.add(bulkArray);

        UpdatePickupStatusPostModel updateStatusPostModel = new UpdatePickupStatusPostModel();
        updateStatusPostModel.setWorker_id(RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", ""));
        updateStatusPostModel.setBulk_array(bulkArrayList);

        return updateStatusPostModel;
    }

    private UpdatePickupStatusPostModel createPickupArrivedPostJSONModel() {

        List<BulkPickupArray> bulkArrayList = new ArrayList<>();

        // This reads the arrived array, not the main pickup array. An arrival can then be recorded
        // while a pickup is open.
        BulkPickupArray bulkArray = riderApplication.getBulkArrivedPickupArray();
        CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(this);

        if (cachedLocation != null && cachedLocation.getLat() != 0.0 && cachedLocation.getLng() != 0.0) {
            bulkArray.setLat(cachedLocation.getLat());
            bulkArray.setLng(cachedLocation.getLng());
            bulkArray.setAccuracy(String.valueOf(cachedLocation.getAccuracy()));
            bulkArray.setLocation_captured_at(cachedLocation.getTimestamp());
        }

        switch (bulkArray.getStatus()) {
            case "success":
            case "arrived_at_location":
            case "reset_adm":
                bulkArray.setStatus(riderApplication.getBulkArrivedPickupArray().getStatus());
                break;
            case "failed":
                bulkArray.setReason(riderApplication.getBulkArrivedPickupArray().getReason());
                bulkArray.setStatus(riderApplication.getBulkArrivedPickupArray().getStatus());
                break;
        }

        bulkArray.setBulk_id(riderApplication.getBulkArrivedPickupArray().getBulk_id());
        bulkArray.setTimestamp(RiderUtils.getCurrentTimestamp());
        bulkArrayList.add(bulkArray);

        UpdatePickupStatusPostModel updateStatusPostModel = new UpdatePickupStatusPostModel();
        updateStatusPostModel.setWorker_id(RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", ""));
        updateStatusPostModel.setBulk_array(bulkArrayList);

        return updateStatusPostModel;
    }

    /**
     * Needs updateStatusPostModel with at least one bulk entry and deliveredStatus set. Each
     * consignment gets a transaction and a matching local status update.
     */
    public void createAllTransactions() {
        String bulk_id = updateStatusPostModel.getBulk_array().get(0).getBulk_id();

        // Transaction names and stored statuses differ. "attempted" is sent as "Undelivered" but
        // stored as "failed", and "delivered" is sent as "Delivered" but stored as "success".
        switch (deliveredStatus) {
            case "pickup_completed":
                for (Consignment consignment : updateStatusPostModel.getBulk_array().get(0).getConsignments()) {
                    logStringBuffer.append("Using already set transaction id for consignment ");
                    logStringBuffer.append(consignment.getReference_number()).append(" hex code to ").append(consignment.getTransaction_id());
                    Log.d("hello", logStringBuffer.toString());
                    logStringBuffer.setLength(0);

                    insertTransaction(consignment, bulk_id, "pickup_completed");
                    dbHelper.updateConsignment(consignment.getReference_number(), "pickup_completed", RiderUtils.convertToJSONObject(consignment), null, null, null, RiderUtils.getCurrentTimestamp());
                }
                break;

            case "not_picked_up":
                for (Consignment consignment : updateStatusPostModel.getBulk_array().get(0).getConsignments()) {
                    logStringBuffer.append("Using already set transaction id for consignment ");
                    logStringBuffer.append(consignment.getReference_number()).append(" hex code to ").append(consignment.getTransaction_id());
                    Log.d("hello", logStringBuffer.toString());
                    logStringBuffer.setLength(0);

                    JsonObject jsonObject = RiderUtils.convertToJSONObject(consignment);
                    insertTransaction(consignment, bulk_id, "not_picked_up");
                    dbHelper.updateConsignment(consignment.getReference_number(), "not_picked_up", jsonObject, null, null, null, RiderUtils.getCurrentTimestamp());
                }
                break;

            case "attempted":
                for (Consignment consignment : updateStatusPostModel.getBulk_array().get(0).getConsignments()) {
                    logStringBuffer.append("Using already set transaction id for consignment ");
                    logStringBuffer.append(consignment.getReference_number()).append(" hex code to ").append(consignment.getTransaction_id());
                    Log.d("hello", logStringBuffer.toString());
                    logStringBuffer.setLength(0);

                    JsonObject jsonObject = RiderUtils.convertToJSONObject(consignment);
                    insertTransaction(consignment, bulk_id, "Undelivered");
                    dbHelper.updateConsignment(consignment.getReference_number(), "failed", jsonObject, null, null, null, RiderUtils.getCurrentTimestamp());
                }
                break;

            case "delivered":
                for (Consignment consignment : updateStatusPostModel.getBulk_array().get(0).getConsignments()) {
                    logStringBuffer.append("Using already set transaction id for consignment ");
                    logStringBuffer.append(consignment.getReference_number()).append(" hex code to ").append(consignment.getTransaction_id());
                    Log.d("hello", logStringBuffer.toString());
                    logStringBuffer.setLength(0);

                    insertTransaction(consignment, bulk_id, "Delivered");
                    dbHelper.updateConsignment(consignment.getReference_number(), "success", RiderUtils.convertToJSONObject(consignment), null, null, null, RiderUtils.getCurrentTimestamp());
                }
                break;
        }

        // The DRS number is saved before the bulk array is cleared.
        storeLastDRSNumber();
        riderApplication.setBulkArray(null);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPendingTransactions();
                RiderUtils.moveToPendingTaskList(MainLandingActivity.this);
                RiderUtils.removeLoader(MainLandingActivity.this);
            }
        });

        triggerDataSyncEvent();
    }

    private void insertAdHocPickupsToDBTable(PickupTask pickupTask) {
        Log.d("hello", "move adhoc pickuptasks to db called in mainlanding");
        try {
            pickupTask.setTaskIsChecked(false);
            PickupTaskDB pickupTaskDB = new PickupTaskDB();
            pickupTaskDB.setReferenceNumber(pickupTask.getTask_reference_number());
            pickupTaskDB.setTaskId(pickupTask.getId());
            pickupTaskDB.setStatus("success");
            pickupTaskDB.setMetaData(RiderUtils.convertPickupToJSONObject(pickupTask));
            pickupTaskDB.setSelection_time(pickupTask.getSelection_time());
            // Priority is set only when it is non-null and non-zero. Otherwise the stored position
            // is left as its default.
            if(pickupTask.getSorting_priority()!=null && pickupTask.getSorting_priority()!=0)
            pickupTaskDB.setPriorityPos(pickupTask.getSorting_priority());
            pickupTaskDB.setDefaultPos(0);
            try {
                dbHelper.insertPickupTask(pickupTaskDB.getReferenceNumber(),
                        pickupTaskDB.getTaskId(),
                        pickupTaskDB.getStatus(),
                        pickupTaskDB.getMetaData(),
                        0,
                        pickupTaskDB.getPriorityPos(),
                        pickupTaskDB.getSelection_time(),
                        RiderUtils.getCurrentTimestamp(),
                        pickupTask.isADM() ? 1 : null,
                        pickupTask.getArrivalTime());

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Needs updatePickupStatusPostModel with at least one bulk entry. The status argument, not the
     * model's own status, chooses the branch.
     */
    public void createAllPickupTransactions(String status) {
        String bulk_id = updatePickupStatusPostModel.getBulk_array().get(0).getBulk_id();

        switch (status) {
            case "arrived_at_location":
                for (PickupTask pickupTask : updatePickupStatusPostModel.getBulk_array().get(0).getPickupTasks()) {

                    // The preference decides the transaction type: "adm_arrived" when ADM pickup
                    // is shown, otherwise "arrived_at_location".
                    if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("show_adm_pickup", false))
                        insertPickupTransaction(pickupTask, bulk_id, "adm_arrived");
                    else
                        insertPickupTransaction(pickupTask, bulk_id, "arrived_at_location");
                }
                break;
            case "reset_adm":
                for (PickupTask pickupTask : updatePickupStatusPostModel.getBulk_array().get(0).getPickupTasks()) {

                        insertPickupTransaction(pickupTask, bulk_id, "adm_reset");
                }
                break;
            case "success":
                for (PickupTask pickupTask : updatePickupStatusPostModel.getBulk_array().get(0).getPickupTasks()) {

                    // ADM tasks are checked first, so a self-added ADM task is recorded as
                    // "adm_success", not "adhoc_success".
                    if (pickupTask.getTask_type() != null && pickupTask.getTask_type().equals("adm_pickup")) {
                        insertPickupTransaction(pickupTask, bulk_id, "adm_success");
                        // ADM success stores the ADM flag 1 and the arrival time. Plain success
                        // stores null for both.
                        dbHelper.updatePickupTask(pickupTask.getId(), "success", RiderUtils.convertPickupToJSONObject(pickupTask), null, null, null, RiderUtils.getCurrentTimestamp(), 1,pickupTask.getArrivalTime());
                    } else if(pickupTask.isSelfAdded()){
                        insertPickupTransaction(pickupTask, bulk_id, "adhoc_success");
                        // Self-added tasks have no local row yet, so one is inserted instead of
                        // updated.
                        insertAdHocPickupsToDBTable(pickupTask);
                    } else {
                        insertPickupTransaction(pickupTask, bulk_id, "success");
                        dbHelper.updatePickupTask(pickupTask.getId(), "success", RiderUtils.convertPickupToJSONObject(pickupTask), null, null, null, RiderUtils.getCurrentTimestamp(), null,null);
                    }
                }
                break;

            case "failed":
                for (PickupTask pickupTask : updatePickupStatusPostModel.getBulk_array().get(0).getPickupTasks()) {
                    JsonObject jsonObject = RiderUtils.convertPickupToJSONObject(pickupTask);
                    insertPickupTransaction(pickupTask, bulk_id, "Failed");
                    // Failed tasks store 0 as the arrival time rather than null.
                    dbHelper.updatePickupTask(pickupTask.getId(), "failed", jsonObject, null, null, null, RiderUtils.getCurrentTimestamp(), null,0l);
                }

                break;
        }

        // Arrival and reset events use their own pickup arrays
        if (status.equals("arrived_at_location") || status.equals("reset_adm")) {
            riderApplication.setBulkArrivedPickupArray(null);
            riderApplication.setBulkResetPickupArray(null);
        } else
            riderApplication.setBulkPickupArray(null);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPendingTransactions();
                // An arrival leaves the rider on the current screen. Every other outcome opens the
                // pending pickup list.
                if (!status.equals("arrived_at_location"))
                    RiderUtils.moveToPendingPickupTaskList(MainLandingActivity.this);
                RiderUtils.removeLoader(MainLandingActivity.this);
            }
        });

        // The sync is triggered after the transactions are written, so it sees the new rows.
        triggerDataSyncEvent();
    }
}
