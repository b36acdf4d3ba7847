package com.garlafen.dtdc.riderapp.ui.activities;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.events.DeliveryActionEvent;
import com.garlafen.dtdc.riderapp.events.DirectBookingSyncedEvent;
import com.garlafen.dtdc.riderapp.events.DutyStatusChangeEvent;
import com.garlafen.dtdc.riderapp.events.FileWriteEvent;
import com.garlafen.dtdc.riderapp.events.GetTripDataEvent;
import com.garlafen.dtdc.riderapp.events.LogoutEvent;
import com.garlafen.dtdc.riderapp.events.NetworkChangeEvent;
import com.garlafen.dtdc.riderapp.events.PickupActionEvent;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.CachedLocation;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.FCMPayLoadRequest;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.PickupTaskDB;
import com.garlafen.dtdc.riderapp.models.UpdateStatusPostModel;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.NetworkReceiver;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.service.UploadDataService;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainLandingActivity extends RiderActivity {
    /**
     * One static buffer is shared by every instance and thread here. Each log step appends, logs,
     * then calls setLength(0) so the next message starts empty.
     */
    static StringBuffer logStringBuffer = new StringBuffer();
    DBHelper dbHelper;
    @BindView(R.id.ll_main_landing_holder)
    RelativeLayout llMainLandingHolder;
    private String otpEntered;
    @BindView(R.id.rv_landing)
    RecyclerView rvMainLanding;
    private boolean isScdTaken;
    private boolean isPodTaken;
    private boolean isDrsTaken;
    private boolean isPremiseTaken;
    private RiderApplication riderApplication;

    /**
     * Runs only when RiderUtils.validatePickupLocallyOnFcmMessage rejects the payload. Only the
     * first matching local row's status decides whether removal is reported. No rows means nothing
     * is sent.
     */
    public void removeAdmTaskThroughFCM(FCMPayLoadRequest request) {
        if (!RiderUtils.validatePickupLocallyOnFcmMessage(request)) {
            // The id is quoted and escaped by DatabaseUtils.sqlEscapeString, so it is matched as a
            // string literal; for an id of 42 the clause becomes "where task_id =  '42'".
            String whereClause = "where task_id =  " + DatabaseUtils.sqlEscapeString(String.valueOf(request.getId()));
            List pickupTaskDbList = dbHelper.getAllPickupTasks(whereClause);
            List<PickupTask> pickupTasks = new ArrayList<>();
            // Each stored row's metadata is rebuilt into a PickupTask. The status column from the
            // table replaces any status carried in that metadata.
            for (PickupTaskDB pickupTaskDB : (List<PickupTaskDB>) pickupTaskDbList) {
                PickupTask pickupTask = RiderUtils.convertMetadataToPickupTaskListDataObject(pickupTaskDB.getMetaData());
                pickupTask.setStatus(pickupTaskDB.getStatus());
                pickupTasks.add(pickupTask);
            }
            // only tasks still incomplete locally are reported for removal
            if (pickupTasks.size() > 0 && pickupTasks.get(0).getStatus().equalsIgnoreCase("incomplete")) {
                new sendRemoveAdmTaskValidation(request.getId(), this).execute();
            }
        }
    }

    @Subscribe
    public void onLogout(LogoutEvent event) {
        try {
            if (event.isForceLogout()) {
                RiderUtils.showSimplePopup(
                        MainLandingActivity.this,
                        "",
                        getString(R.string.forced_logout_session),
                        getString(R.string.alert_button_pos_ok),
                        "",
                        false,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                closeApp();
                                Bundle params = new Bundle();
                                params.putString("close_app", "closing the app");
                                eventLog("close_app", params);
                            }
                        },
                        null,
                        false
                );
                // Returning here keeps a forced logout from also starting the upload service
                // below.
                return;
            }
            // A normal logout goes through UploadDataService, tagged "main_landing_logout", so
            // pending data is sent first. Offline, the loader is removed and logout does not
            // happen.
            if (NetworkReceiver.isConnected) {
                Intent intent = new Intent(MainLandingActivity.this, UploadDataService.class);
                intent.putExtra("service_key", "main_landing_logout");
                startService(intent);
            } else {
                RiderUtils.removeLoader(MainLandingActivity.this);
                RiderUtils.showSnackbar(rvMainLanding, getString(R.string.logout_no_internet_error), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(MainLandingActivity.this);
            RiderUtils.showSnackbar(rvMainLanding, getString(R.string.logout_failed_error), 0);
        }
    }

    @Subscribe
    public void onDutyStatusChange(DutyStatusChangeEvent event) {
        try {
            logStringBuffer.append("duty status event triggered ");
            logStringBuffer.append(event);
            Log.e("hello", logStringBuffer.toString());
            // Switching on duty happens at once. Switching off waits until the rider acknowledges
            // the popup.
            if (event.isSwitchToMode()) {
                switchToOnDutyMode();
            } else {

                RiderUtils.showSimplePopup(
                        MainLandingActivity.this,
                        "",
                        getString(R.string.duty_status_changed_message),
                        getString(R.string.alert_button_pos_ok),
                        "",
                        false,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                switchToOffDutyMode();
                            }
                        },
                        null,
                        false
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(MainLandingActivity.this);
            RiderUtils.showSnackbar(rvMainLanding, getString(R.string.logout_failed_error), 0);
        }
    }

    /**
     * Clears all preferences and the database but keeps the intro flag, the org pretty name, the
     * GPS cache key and the old org id.
     */
    public void closeApp() {
        try {
            // These values must be read before clear() below, or they would be lost.
            String orgName = RiderUtils.getSharedPrefs(MainLandingActivity.this).getString("USER_LOGIN_ORG_PRETTY_NAME", "");
            String orgIdOld = RiderUtils.getSharedPrefs(MainLandingActivity.this).getString("USER_LOGIN_ORG_ID", "");
            String cachedLocationKey = RiderUtils.getSharedPrefs(MainLandingActivity.this).getString("gps_cached_location_key", "");
            RiderUtils.getSharedPrefEditor(MainLandingActivity.this).clear().apply();
            RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putBoolean("show_intro_screen", false).apply();
            RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putString("USER_LOGIN_ORG_PRETTY_NAME", orgName).apply();
            // The org id is written back under the "_OLD" key, so USER_LOGIN_ORG_ID itself stays
            // cleared.
            RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putString("USER_LOGIN_ORG_ID_OLD", orgIdOld).apply();
            RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putString("gps_cached_location_key", cachedLocationKey).apply();
            RiderApplication.getDbHelper().flushDB();
            Intent intent = new Intent(MainLandingActivity.this, OrganisationActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every activity in the task, so back cannot
            // return to a logged-out screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Returns true only when storage is writable, RiderLogs/log exists and zipping succeeds. Any
     * exception yields false. The loader is removed on every path.
     */
    public boolean sendLogs() {
        boolean zipReady = false;
        try {
            boolean isStorageAvailable = isExternalStorageWritable();
            if (isStorageAvailable) {
                //1. Check if the folder with Logs is present
                File rootFile = new File(RiderUtils.getExternalStorageObject(), "/RiderLogs");
                File logsFile = new File(rootFile + "/log");
                logStringBuffer.append("zipping: ");
                logStringBuffer.append(logsFile.getPath());
                Log.d("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);
                if (rootFile.exists() && logsFile.exists()) {
                    //2. Once it is present, zip that file
                    String path = "";
                    File zipFile = new File(rootFile, "logsGzipFile.zip");

                    try {
                        // Any earlier archive is deleted and recreated, so each call zips a fresh
                        // copy of the logs.
                        if (zipFile.exists()) {
                            zipFile.delete();
                        }
                        boolean result = zipFile.createNewFile();
                        logStringBuffer.append("file created ");
                        logStringBuffer.append(result);
                        Log.d("hello", logStringBuffer.toString());
                        logStringBuffer.setLength(0);
                        path = zipFile.getPath();
                        logStringBuffer.append("file path is: ");
                        logStringBuffer.append(path);
                        Log.d("hello", logStringBuffer.toString());
                        logStringBuffer.setLength(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                    if (path != null) {
                        zipReady = RiderUtils.zipFileAtPath(logsFile.getPath(), path);
                    } else {
                        zipReady = false;
                    }

                }
                logStringBuffer.append("zip ready: ");
                logStringBuffer.append(zipReady);
                Log.d("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);
            }
        } catch (Exception e) {
            RiderUtils.removeLoader(MainLandingActivity.this);
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return zipReady;
        }
        try {
            RiderUtils.removeLoader(MainLandingActivity.this);
        } catch (Exception e) {
            RiderUtils.removeLoader(MainLandingActivity.this);
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return zipReady;
    }

    /**
     * Delivered on the main thread because showPendingTransactions touches the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDirectBookingSyncedEvent(DirectBookingSyncedEvent event) {
        showPendingTransactions();
    }

    /**
     * The event may arrive on any thread, so the window changes are posted to the UI thread.
     * Offline turns the status bar red, and reconnecting restores colorPrimaryDark.
     */
    @Subscribe
    public void onNetworkStatusChange(NetworkChangeEvent networkChangeEvent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (networkChangeEvent.isConnected()) {
                    // setStatusBarColor exists only from Lollipop. Drawing system bar backgrounds
                    // and clearing translucency are needed for the color to show.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Window window = getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Window window = getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.setStatusBarColor(Color.parseColor("#aa0000"));
                    }
                }
            }
        });
    }

    @Subscribe
    public void onGetTripDataAction(GetTripDataEvent getTripDataEvent) {
        startContentServices();
    }

    /**
     * A HYPERLOCAL first consignment in RTO mode is posted straight to updateRtoStatus. Every
     * other delivery is recorded locally on a background thread.
     */
    @Subscribe
    public void onDeliveryAction(final DeliveryActionEvent event) {
        ArrayList<Consignment> consignmentList = riderApplication.getBulkArray().getConsignments();
        //if its RTO
        if (consignmentList != null && !consignmentList.isEmpty() && consignmentList.get(0) != null && consignmentList.get(0).getConsignment_type() != null && consignmentList.get(0).getConsignment_type().equalsIgnoreCase("HYPERLOCAL") && riderApplication.isFromRto()) {
            UpdateStatusPostModel updateStatusPostModel = new UpdateStatusPostModel();
            ArrayList<BulkArray> bulkArrayList = new ArrayList<>();
            bulkArrayList.add(riderApplication.getBulkArray());
            String riderId = RiderUtils.getSharedPrefs(MainLandingActivity.this).getString("USER_LOGIN_RIDER_ID", "");
            String tripId = RiderUtils.getSharedPrefs(MainLandingActivity.this).getString("trip_id", "");

            updateStatusPostModel.setBulk_array(bulkArrayList);
            updateStatusPostModel.setWorker_id(riderId);
            updateStatusPostModel.setTrip_id(tripId);

            RetrofitNetworkCalls.makeRetrofitCall(this, RiderApplication.riderService.updateRtoStatus(HeaderGenerator.createHeaderMap(this), updateStatusPostModel), "RTO_UPDATE_STATUS_TAG", null, null);
        } else {
            // riderApplication may not be set yet when this event arrives, so it is taken from
            // getApplication().
            if(riderApplication == null){
                riderApplication = (RiderApplication) getApplication();
            }
            Thread bookingThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Runs off the UI thread. Every UI call inside is routed through
                    // runOnUiThread.
                    boolean isTimeSlotValid = RiderUtils.validateConsignmentsTimeSlot(riderApplication.getBulkArray().getConsignments());
                    // With an invalid time slot nothing is recorded. The rider is sent back to the
                    // pending task list after dismissing the popup.
                    if (!isTimeSlotValid) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                RiderUtils.showSimplePopup(MainLandingActivity.this,
                                        getString(R.string.time_slot_alert_title),
                                        getString(R.string.time_slot_alert_message),
                                        getString(R.string.done),
                                        null, false,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                showPendingTransactions();
                                                RiderUtils.moveToPendingTaskList(MainLandingActivity.this);
                                            }
                                        }, null, false);
                            }
                        });
                        return;
                    }
                    // Status, runsheet number, photo paths and capture flags come only from the
                    // first consignment, so the bulk array must hold at least one.
                    deliveredStatus = riderApplication.getBulkArray().getStatus();
                    lastRunsheetNumber = ((Consignment) riderApplication.getBulkArray().getConsignments().get(0)).getDrs_number();
                    imageLocalPath = ((Consignment) riderApplication.getBulkArray().getConsignments().get(0)).getPhotoPath();
                    kycImageLocalPath = ((Consignment) riderApplication.getBulkArray().getConsignments().get(0)).getKyc_photo_path();
                    signatureLocalPath = ((Consignment) riderApplication.getBulkArray().getConsignments().get(0)).getSignaturePhotoPath();
                    isScdTaken = ((Consignment) riderApplication.getBulkArray().getConsignments().get(0)).isScdTaken();
                    isPodTaken = ((Consignment) riderApplication.getBulkArray().getConsignments().get(0)).isPodTaken();
                    isDrsTaken = ((Consignment) riderApplication.getBulkArray().getConsignments().get(0)).isDrsTaken();
                    isPremiseTaken = ((Consignment) riderApplication.getBulkArray().getConsignments().get(0)).isPremiseTaken();
                    // The OTP is kept only when the SCD capture was taken; otherwise it is cleared
                    // so no stale OTP from an earlier delivery is posted.
                    if (isScdTaken) {
                        otpEntered = ((Consignment) riderApplication.getBulkArray().getConsignments().get(0)).getOtp();
                    } else {
                        otpEntered = null;
                    }
                    // The post model must be built after the fields above are set, since it is
                    // created from them.
                    updateStatusPostModel = createPostJSONModel();
                    CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(MainLandingActivity.this);
                    logStringBuffer.append("image path is: ");
                    logStringBuffer.append(imageLocalPath);
                    Log.d("hello", logStringBuffer.toString());
                    logStringBuffer.setLength(0);
                    logStringBuffer.append("sign path is: ");
                    logStringBuffer.append(signatureLocalPath);
                    Log.d("hello", logStringBuffer.toString());
                    logStringBuffer.setLength(0);
                    // A failure while pushing the analytics event is swallowed, so it cannot stop
                    // the status from being saved.
                    try {
                        boolean isPOCNotCaptured = ((Consignment) riderApplication.getBulkArray().getConsignments().get(0)).isPoc_not_taken();
                        boolean isSignatureNotCaptured = ((Consignment) riderApplication.getBulkArray().getConsignments().get(0)).isSignature_not_taken();
                        RiderUtils.pushDeliveryActionEvent(riderApplication.getBulkArray(), MainLandingActivity.this, isPOCNotCaptured, isSignatureNotCaptured);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    final FileWriteEvent fileWriteEvent;
                    String timestamp = riderApplication.getBulkArray().getTimestamp();
                    // Delivery statuses fold into two file records: "delivered" and
                    // "pickup_completed" write "delivered", while "attempted" and "not_picked_up"
                    // write "attempted". Any other status writes no file but still creates
                    // transactions.
                    switch (deliveredStatus) {
                        case "delivered":
                        case "pickup_completed":
                            fileWriteEvent = new FileWriteEvent("delivered", riderApplication.getBulkArray(), "", cachedLocation, timestamp, null);
                            break;
                        case "attempted":
                        case "not_picked_up":
                            fileWriteEvent = new FileWriteEvent("attempted", riderApplication.getBulkArray(), "", cachedLocation, timestamp, null);
                            RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.Undelivered), 0);
                            break;
                        default:
                            fileWriteEvent = null;

                    }
                    if (fileWriteEvent != null)
                        EventBus.getDefault().post(fileWriteEvent);
                    // Transactions are created after the file event is posted and before the
                    // result snackbar is shown.
                    createAllTransactions();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The snackbar text follows the raw status, so "pickup_completed"
                                // and "not_picked_up" get their own messages even though they
                                // share a file record.
                                switch (deliveredStatus) {
                                    case "delivered":
                                        RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.Delivered), 0);
                                        break;
                                    case "attempted":
                                        RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.Undelivered), 0);
                                        break;
                                    case "pickup_completed":
                                        RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.Picked), 0);
                                        break;
                                    case "not_picked_up":
                                        RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.Failed), 0);
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
            bookingThread.start();
        }
    }

    @Subscribe
    public void onPickupAction(final PickupActionEvent pickupActionEvent) {
        if(riderApplication == null){
            riderApplication = (RiderApplication) getApplication();
        }
        Log.d("pickup action subscribe", "done");
        Thread bookingThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The status is read once into a final local, so the file record and the snackbar
                // below use the same value.
                final String pickupStatus = riderApplication.getBulkPickupArray().getStatus();
                updatePickupStatusPostModel = createPickupPostJSONModel();
                CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(MainLandingActivity.this);
                try {
                    RiderUtils.pushPickupActionEvent(riderApplication.getBulkPickupArray(),MainLandingActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final FileWriteEvent fileWriteEvent;
                String timestamp = riderApplication.getBulkPickupArray().getTimestamp();
                // A "success" pickup writes a "success" record and "failed" writes
                // "pickup_attempted". Other statuses write no file, but
                // createAllPickupTransactions still runs with the raw status.
                switch (pickupStatus) {
                    case "success":
                        Log.d("hello", "pickup bulk id:" + riderApplication.getBulkPickupArray().getBulk_id());
                        fileWriteEvent = new FileWriteEvent("success", riderApplication.getBulkPickupArray(), "", cachedLocation, timestamp, null);
                        break;
                    case "failed":
                        Log.d("hello", "failed bulk id:" + riderApplication.getBulkPickupArray().getBulk_id());
                        fileWriteEvent = new FileWriteEvent("pickup_attempted", riderApplication.getBulkPickupArray(), "", cachedLocation, timestamp, null);
                        RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.Failed), 0);
                        break;
                    default:
                        fileWriteEvent = null;
                }
                if (fileWriteEvent != null)
                    EventBus.getDefault().post(fileWriteEvent);
                createAllPickupTransactions(pickupStatus);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            switch (pickupStatus) {
                                case "success":
                                    RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.Picked), 0);
                                    break;
                                case "failed":
                                    RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.Failed), 0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        bookingThread.start();
    }
}
