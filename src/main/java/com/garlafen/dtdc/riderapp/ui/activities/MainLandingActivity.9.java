package com.garlafen.dtdc.riderapp.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.enums.LandingListItemType;
import com.garlafen.dtdc.riderapp.events.AppSettingsEvent;
import com.garlafen.dtdc.riderapp.events.ConsignmentTransactionSyncComplete;
import com.garlafen.dtdc.riderapp.events.DBDataSync;
import com.garlafen.dtdc.riderapp.events.LaunchDevSettingsScreenEvent;
import com.garlafen.dtdc.riderapp.events.PickupTaskTransactionSyncComplete;
import com.garlafen.dtdc.riderapp.gps.GPSGoogleApi;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.DevSettingsRefreshed;
import com.garlafen.dtdc.riderapp.models.DeveloperSettingsDB;
import com.garlafen.dtdc.riderapp.models.GenericListItem;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.SnackBarAction;
import com.garlafen.dtdc.riderapp.models.Transaction;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.ui.fragments.PickupTaskListItemFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PreparePRSFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.TaskListItemFragment;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class MainLandingActivity extends RiderActivity {

    static StringBuffer logStringBuffer = new StringBuffer();
    DBHelper dbHelper;
    private List<GenericListItem> deliveryLandingItems, pickupLandingItems, directDeliveryLandingItems;
    private GPSGoogleApi gpsGoogleApi;
    @BindView(R.id.ll_main_landing_holder)
    RelativeLayout llMainLandingHolder;

    @BindView(R.id.rv_landing)
    RecyclerView rvMainLanding;
    private String appDownloadURL;
    private String otpEntered;
    private boolean isScdTaken;
    private boolean isPodTaken;
    private boolean isDrsTaken;
    private boolean isPremiseTaken;
    private boolean refreshPending;

    private boolean outstation;

    private ArrayList<DeveloperSettingsDB> developerSettingsDBs;
    private RiderApplication riderApplication;
    private Boolean isOnDuty, isOtherAppPresent, isFromLoginScreen, isPrompt, showPrompt;

    private boolean outstationIsAdded;
    private Integer latestVersion;

    @Subscribe
    public void ShowSnackBar(SnackBarAction action) {
        RiderUtils.showSnackbar(llMainLandingHolder, action.getMssg(), 0);
        Log.d("hello", action.getMssg());
    }

    public void insertPickupTransaction(PickupTask task, String bulkId, String status)
    {
        try {
            // Both values default to empty strings when absent from preferences, so the
            // transaction is still built and inserted.
            String workerId = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", "");
            String accessToken = RiderUtils.getSharedPrefs(this).getString("ACCESS_TOKEN", "");
            Transaction transaction;


            transaction = new Transaction();
            transaction.setReferenceNumber(task.getId());
            transaction.setBulkId(bulkId);
            transaction.setTransactionId(task.getTransaction_id());
            String currentDateTime = RiderUtils.getCurrentTimestamp();
            // An empty timestamp is stored as an empty created-at value rather than null.
            if (!currentDateTime.equalsIgnoreCase("")) {
                transaction.setCreatedAt(currentDateTime);
            } else {
                transaction.setCreatedAt("");
            }

            transaction.setWorkerId(workerId);
            transaction.setAccessToken(accessToken);
            List<BulkPickupArray> bulk_array = updatePickupStatusPostModel.getBulk_array();
            // Only the first pickup bulk entry goes into the metadata. An empty list throws, and
            // the catch reports it without inserting.
            BulkPickupArray bulkArray = bulk_array.get(0);
            Gson gson = new Gson();
            String metadata = gson.toJson(bulkArray);
            Log.d("hello", "helo to delivered metadata: " + metadata);
            // The Gson round trip turns the model into a JsonObject tree, which is the type the
            // transaction metadata setter takes.
            JsonObject jsonObject = gson.fromJson(metadata, JsonObject.class);
            transaction.setMetaData(jsonObject);

            // Any status not listed here leaves the transaction type unset. "adm_success" is
            // deliberately recorded with the same type as "success".
            switch (status) {
                case "success":
                    transaction.setTransactionType("success");
                    break;
                case "Failed":
                    transaction.setTransactionType("Failed");
                    break;
                case "adhoc_success":
                    transaction.setTransactionType("adhoc_success");
                    break;
                case "adm_success":
                    transaction.setTransactionType("success");
                    break;
                case "adm_arrived":
                    transaction.setTransactionType("adm_arrived");
                    break;
                case "arrived_at_location":
                    transaction.setTransactionType("arrived_at_location");
                    break;
                case "adm_reset":
                    transaction.setTransactionType("adm_reset");
                    break;
            }

            // The org id is read from the stored rider. If no rider row exists this throws, and
            // the catch skips the insert.
            transaction.setOrgId(dbHelper.getRider(null).getOrg_id());


            dbHelper.insertTransaction(transaction);
        }catch (Exception e)
        {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }



    public void insertTransaction(Consignment consignment, String bulkId, String transactionType) {

        try {

            String workerId = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", "");
            String accessToken = RiderUtils.getSharedPrefs(this).getString("ACCESS_TOKEN", "");
            Transaction transaction;
            transaction = new Transaction();
            transaction.setReferenceNumber(consignment.getReference_number());
            transaction.setBulkId(bulkId);
            transaction.setTransactionId(consignment.getTransaction_id());
            String currentDateTime = RiderUtils.getCurrentTimestamp();
            if (!currentDateTime.equalsIgnoreCase("")) {
                transaction.setCreatedAt(currentDateTime);
            } else {
                transaction.setCreatedAt("");
            }

            transaction.setWorkerId(workerId);
            transaction.setAccessToken(accessToken);
            JSONObject imagesRelativePath = new JSONObject();
            List<BulkArray> oldBulkArray = updateStatusPostModel.getBulk_array();
            // Only the first bulk entry is used. An empty list throws here, the catch below
            // reports it, and no transaction is inserted.
            BulkArray bulkArray = oldBulkArray.get(0);
            if (imageLocalPath != null) {
                // Only the file name is kept, under an "images/" prefix. For example, a local path
                // of /x/y/abc.jpg is stored as "images/abc.jpg".
                imagesRelativePath.put("poc_image", "images/" + new File(imageLocalPath).getName());
                bulkArray.setPhotoPath(imageLocalPath);
            }

            if (kycImageLocalPath != null) {
                imagesRelativePath.put("kyc_image", "images/" + new File(kycImageLocalPath).getName());
                bulkArray.setKycPhotoPath(kycImageLocalPath);
            }
            // Unlike the POC and KYC images, the signature also needs a non-empty path. The path
            // stored on the bulk array comes from the consignment, while the relative path comes
            // from signatureLocalPath.
            if (signatureLocalPath != null && !signatureLocalPath.equals("")) {
                imagesRelativePath.put("signature_image", "images/" + new File(signatureLocalPath).getName());
                bulkArray.setSignaturePath(consignment.getSignaturePhotoPath());
            }
            bulkArray.setScdTaken(isScdTaken);
            bulkArray.setPodTaken(isPodTaken);
            bulkArray.setDrsTaken(isDrsTaken);
            bulkArray.setPremiseTaken(isPremiseTaken);
            bulkArray.setOtp(otpEntered);
            String cod_collection_mode = riderApplication.getBulkArray().getCod_collection_mode();
            String payment_transaction_id = riderApplication.getBulkArray().getPayment_transaction_id();
            // The COD collection mode and payment transaction id are copied only as a pair. If
            // either one is null or empty, neither is set on the bulk array.
            if (cod_collection_mode != null && !cod_collection_mode.isEmpty() && payment_transaction_id != null && !payment_transaction_id.isEmpty()) {
                bulkArray.setCod_collection_mode(cod_collection_mode);
                bulkArray.setPayment_transaction_id(payment_transaction_id);
            }
            transaction.setImagesRelativePath(imagesRelativePath);
            Log.d("hello", "images relative path: "+ imagesRelativePath.toString());
            ArrayList<Consignment> urlPostArrayNew = new ArrayList<>();
            ArrayList<Consignment> urlPostArray = bulkArray.getConsignments();

            // Store a trimmed copy of each consignment in the transaction metadata
            for (Consignment consignmentNew : urlPostArray) {
                Consignment consignment1New = new Consignment();
                consignment1New.setReference_number(consignmentNew.getReference_number());
                consignment1New.setDrs_number(consignmentNew.getDrs_number());
                consignment1New.setTask_id(consignmentNew.getTask_id());
                consignment1New.setScan_time(consignmentNew.getScan_time());
                consignment1New.setTransaction_id(consignmentNew.getTransaction_id());
                consignment1New.setPoc_not_taken(consignmentNew.isPoc_not_taken());
                consignment1New.setSignature_not_taken(consignmentNew.isSignature_not_taken());
                consignment1New.setKycImageTaken(consignmentNew.isKycImageTaken());
                    consignment1New.setPiece_status_list(consignmentNew.getPiece_status_list());
                consignment1New.setConsignment_type(consignmentNew.getConsignment_type());
                    consignment1New.setIs_partial_delivery(consignmentNew.isIs_partial_delivery());
                    // The trip id comes from shared preferences, not from the consignment, so
                    // every copy gets the same value. It is empty when no trip id is stored.
                    consignment1New.setTrip_id(RiderUtils.getSharedPrefs(MainLandingActivity.this).getString("trip_id",""));
                // Arrival time and check-in coordinates go into the metadata only when the retail
                // options flag is on. Otherwise they stay unset on the copy.
                if(RiderUtils.getSharedPrefs(MainLandingActivity.this).getBoolean("show_retail_options", false)) {
                    consignment1New.setArrival_time(consignmentNew.getArrival_time());
                    consignment1New.setCheck_in_lat(consignmentNew.getCheck_in_lat());
                    consignment1New.setCheck_in_lng(consignmentNew.getCheck_in_lng());
                }

                urlPostArrayNew.add(consignment1New);
            }
            // Swap in the trimmed list before serializing, so the stored metadata carries only the
            // fields copied in the loop above.
            bulkArray.setConsignments(urlPostArrayNew);
            Gson gson = new Gson();
            String metadata = gson.toJson(bulkArray);
            Log.d("hello", "helo to delivered metadata: " + metadata);
            JsonObject jsonObject = gson.fromJson(metadata, JsonObject.class);
            transaction.setMetaData(jsonObject);
            transaction.setTransactionType(transactionType);
            transaction.setOrgId(dbHelper.getRider(null).getOrg_id());
            dbHelper.insertTransaction(transaction);
            // Restore the full consignment list on the shared bulk array after the trimmed copy
            // has been serialized and stored. Later code reading updateStatusPostModel still sees
            // every consignment field. This must stay after the toJson call, or the metadata would
            // hold the full objects.
            bulkArray.setConsignments(urlPostArray);
        }catch (Exception e)
        {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    public void storeInFile() {
        try {
            JSONObject obj = new JSONObject();
            JSONArray ja = new JSONArray();
            List<BulkArray> oldBulkArray = updateStatusPostModel.getBulk_array();
            BulkArray bulkArray = oldBulkArray.get(0);
            List<Consignment> deliveredCons = bulkArray.getConsignments();

            for (Consignment consignment : deliveredCons) {
                // Each reference number is parsed as a JSON object. The resulting object is built
                // but not stored anywhere.
                JSONObject referenceObj = new JSONObject(consignment.getReference_number());
                ja.put(referenceObj);
            }
            obj.put("reference_number", ja);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void triggerDataSyncEvent() {
        DBDataSync dbDataSyncEvent = new DBDataSync();
        // The event is posted as sticky so subscribers that register after this post still receive
        // it.
        EventBus.getDefault().postSticky(dbDataSyncEvent);
    }

    public void storeLastDRSNumber() {
        SharedPreferences.Editor sharedPrefEditor = RiderUtils.getSharedPrefEditor(MainLandingActivity.this);

        sharedPrefEditor.putString("LAST_DRS_NUMBER", lastRunsheetNumber).apply();
    }



    @Subscribe
    public void consignmentSyncCompleted(ConsignmentTransactionSyncComplete consignmentTransactionSyncComplete) {
        // refreshPending is consumed by whichever sync finishes first. The content refresh runs
        // once, not once per sync type.
        if (refreshPending) {
            refreshPending = false;
            startContentServices();
        }
    }

    @Subscribe
    public void pickuptaskSyncCompleted(PickupTaskTransactionSyncComplete pickupTaskTransactionSyncComplete) {
        if (refreshPending) {
            refreshPending = false;
            startContentServices();
        }
    }

    public void startLocationTrackingService() {
        try {


        // An already running tracker is left alone. Otherwise the service is stopped and then
        // started, so a fresh start happens even if isAlive is out of date.
        if (GPSTrackerService.isAlive) {
            return;
        }
        Log.d("hello", "start my gps service");
        if (!GPSTrackerService.isAlive) {
            Intent gpsIntent = new Intent(this, GPSTrackerService.class);
            stopService(gpsIntent);
            startService(gpsIntent);
        }
        }catch (Exception e)
        {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    public void checkGpsStatus() {
        Log.d("hello", "checking for location permission");
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean statusOfGPS = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // In the foreground the GPS check always goes through validation, which may show a prompt.
        // In the background, tracking starts directly when GPS is on, and validation runs only
        // when GPS is off.
        if (!RiderUtils.isAppIsInBackground(MainLandingActivity.this)) {
            Log.d("hello", "checking for location permission app is in front");
            Log.d("hello", "gps status is "+ statusOfGPS);
            gpsValidate(statusOfGPS);
        } else {
            if (!statusOfGPS) {
                gpsValidate(statusOfGPS);
            } else {
                startLocationTrackingService();
            }
        }
    }

    private void gpsValidate(boolean statusOfGPS) {
        // When GPS is off, gpsGoogleApi handles it and tracking is not started from here.
        if (!statusOfGPS) {
            gpsGoogleApi.init();
        } else {
            // The Play Services prompt appears only when services are missing, the screen was
            // opened from login, and the prompt has not been handled yet. In every other case
            // tracking starts right away.
            if (!RiderUtils.isPlayServicesAvailable(this)&& isFromLoginScreen && showPrompt) {
                showPromptToGetPlayService();
            } else {
                startLocationTrackingService();
            }

        }
    }

    private void showPromptToGetPlayService() {
        RiderUtils.showSimplePopup(this, getString(R.string.play_services_popup_title),
                getString(R.string.play_services_popup_msg), getString(R.string.play_services_popup_btn_pos),
                getString(R.string.play_services_popup_btn_neg), true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        redirectToPlayServices();
                        // Either button clears showPrompt, so the prompt is not shown again on
                        // later checks.
                        isPrompt = true;
                        showPrompt = false;
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d("hello", "starting location services");
                        // Declining the prompt still starts location tracking without Play
                        // Services, and the choice is logged as an analytics event.
                        startLocationTrackingService();
                        dialog.dismiss();
                        showPrompt = false;
                        Bundle bundle = new Bundle();
                        bundle.putString("start_location_service", "starting location service");
                        eventLog("location_service_event", bundle);
                    }
                },
                true);
    }

    private void redirectToPlayServices() {
        try {
            // The Play Store scheme is tried first. If no app handles it, the web store page opens
            // instead.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=com.google.android.gms")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("https://play.google.com/store/apps/details?id=com.google.android.gms")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }



    @Subscribe
    public void updateScreenAccordingToNewAppSettings(AppSettingsEvent appSettingsEvent) {
            // Settings are applied in this order: outstation state, saved app update info, the
            // navigation menu, and then the optional update prompt.
            verifyOutstationState(appSettingsEvent.isOutstation());
        if (appSettingsEvent.getAppUpdate() != null) {
            latestVersion = appSettingsEvent.getAppUpdate().getLatest_version_code();
            appDownloadURL = appSettingsEvent.getAppUpdate().getApp_link_side_load();
            Gson gson = new Gson();
            SharedPreferences.Editor editor = RiderUtils.getSharedPrefEditor(MainLandingActivity.this);
            String appUpdateFromEvent = gson.toJson(appSettingsEvent.getAppUpdate());
            // The app update object is kept as JSON in preferences so it can be read without
            // waiting for this event.
            editor.putString("APP_SETTING_OBJECT", appUpdateFromEvent).apply();
        }
            loadNavigationMenu();
        if (appSettingsEvent.isShowOptionalUpdate())
            RiderUtils.handleUpdate(appSettingsEvent.getAppUpdate(), MainLandingActivity.this);
    }

    private boolean verifyOtherAppExists() {
        try {
            String app_name = RiderUtils.getSharedPrefs(MainLandingActivity.this).getString("other_app_package_name", "");
            // If no package name is configured, the other app counts as absent. An exception also
            // results in false.
            if (app_name != null && !app_name.isEmpty()) {
                isOtherAppPresent = RiderUtils.appInstalledOrNot(MainLandingActivity.this, app_name);
            } else
                isOtherAppPresent = false;
            return isOtherAppPresent;
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    private void verifyOutstationState( boolean isOutStationFromEvent) {
        ArrayList<DeveloperSettingsDB> developerSettings = RiderApplication.getDbHelper().getDeveloperSettings(null);
        boolean isOutStation = isOutStationFromEvent;
        // A developer setting overrides the outstation state from the event
        if(developerSettings.size()>0 && developerSettings.get(18).getStatus() == 1)
        {
            // Only the value "1", in any case, counts as true. Any other value turns outstation
            // off.
            isOutStation = developerSettings.get(18).getValue().equalsIgnoreCase("1") ? true : false;
        }
        // The landing lists are changed and the adapter notified only when the outstation state
        // actually changes. Repeated events with the same state do nothing.
        if(this.outstation != isOutStation) {
            this.outstation = isOutStation;
            // outstationIsAdded keeps the outstation entry from being added twice to the delivery
            // list.
            if (isOutStation && !outstationIsAdded) {
                outstation = true;
                outstationIsAdded=true;

                deliveryLandingItems.add(new GenericListItem(R.drawable.landing_outstation_scan, getString(R.string.main_landing_outstation_scan),
                        0, LandingListItemType.OUTSTATION));
            } else {
                    if(RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("hide_add_consignment", false))
                    {
                        // Only the first matching item is removed and the loop stops. Removing
                        // shifts later indices, so the loop must not go on with the same i.
                        for(int i=0;i<deliveryLandingItems.size();i++)
                        {
                            if(deliveryLandingItems.get(i).getType() == LandingListItemType.ADD_CONSIGNMENT)
                            {
                                deliveryLandingItems.remove(i);
                                break;
                            }
                        }


                    }
                if(RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("hide_pickup_task_list", false))
                {
                    for(int i=0;i<pickupLandingItems.size();i++)
                    {
                        if(pickupLandingItems.get(i).getType() == LandingListItemType.PICKUPS)
                        {
                            pickupLandingItems.remove(i);
                            break;
                        }
                    }


                }
                if(RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("hide_prepare_prs", false))
                {
                    for(int i=0;i<pickupLandingItems.size();i++)
                    {
                        if(pickupLandingItems.get(i).getType() == LandingListItemType.PREPARE_PRS)
                        {
                            pickupLandingItems.remove(i);
                            break;
                        }
                    }


                }
                if(RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("show_hub_ops_action", false))
                {
                    for(int i=0;i<directDeliveryLandingItems.size();i++)
                    {
                        if(directDeliveryLandingItems.get(i).getType() == (LandingListItemType.CN_INSCAN))
                        {
                            directDeliveryLandingItems.remove(i);
                            break;
                        }
                    }


                }
                if(RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("show_direct_booking", false))
                {
                    for(int i=0;i<pickupLandingItems.size();i++)
                    {
                        if(pickupLandingItems.get(i).getType() == (LandingListItemType.ADD_BOOKING))
                        {
                            pickupLandingItems.remove(i);
                            break;
                        }
                    }


                }
                    // Turning outstation off removes its entry and clears outstationIsAdded, so a
                    // later switch back on adds it again.
                    if (!outstation) {
                        outstationIsAdded = false;
                        for (int i = 0; i < deliveryLandingItems.size(); i++) {
                            if (deliveryLandingItems.get(i).getType() == LandingListItemType.OUTSTATION) {
                                deliveryLandingItems.remove(i);
                                break;
                            }
                        }
                    }

            }


            // A single notify covers every list change above. Any new list edit in this method
            // must stay before this line.
            rvMainLanding.getAdapter().notifyDataSetChanged();
        }
    }

    @Subscribe
    public void appSettingsRefreshed(DevSettingsRefreshed devSettingsRefreshed) {
        boolean fromDutyStatus = RiderUtils.getSharedPrefs(MainLandingActivity.this).getBoolean("USER_LOGIN_STATUS", false);
        // The duty status is captured before the developer override is applied, so a change caused
        // by the override can be detected below.
        boolean previousDutyStatus = isOnDuty;
        if (developerSettingsDBs != null) { developerSettingsDBs.clear(); }
        developerSettingsDBs = RiderApplication.getDbHelper().getDeveloperSettings(null);
        // When the developer setting at position 19 is enabled, it overrides the on-duty flag. Its
        // value "1" means on duty.
        if(developerSettingsDBs.size()>0 && developerSettingsDBs.get(19).getStatus() == 1)
        {
            isOnDuty = developerSettingsDBs.get(19).getValue().equalsIgnoreCase("1") ? true : false;
        }
        logStringBuffer.append("rider duty status is: ").append(isOnDuty);
        Log.d("hello", logStringBuffer.toString());
        // The static buffer is shared by every instance, so it is emptied after each log to keep
        // messages from piling up.
        logStringBuffer.setLength(0);

        // A duty status request is sent only on a transition, never when the status is unchanged.
        if (previousDutyStatus != isOnDuty) {
            //make duty status change request
            if (isOnDuty) {
                makeDutyStatusRequest("online");
            } else {
                makeDutyStatusRequest("offline");
            }
        }

        // This passes the current outstation state. verifyOutstationState then changes the lists
        // only if the developer override now gives a different value.
        verifyOutstationState(this.outstation);

        // The GPS service is restarted only when the saved login status and the current duty flag
        // are both true. Stopping first makes sure a fresh service instance starts.
        if (fromDutyStatus && isOnDuty) {
            Intent gpsIntent = new Intent(this, GPSTrackerService.class);
            stopService(gpsIntent);
            startService(gpsIntent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void launchDevSettings(LaunchDevSettingsScreenEvent listenerResult)
    {
        showDevSettings();
    }

    private void openPickupTaskList() {
        Fragment fragment;

        fragment = PickupTaskListItemFragment.newInstance();
        switchFragment(getSupportFragmentManager(), fragment,
                getResources().getString(R.string.fragment_pickup_task_list_item_tag), "ADD");
        toggleFragmentContainerOn();
        // The pending task event is pushed after the task list fragment has been added.
        pushPendingTaskEvent();
    }

    private void openDeliveryTaskList(String status) {
        TaskListItemFragment fragment;

        fragment = TaskListItemFragment.newInstance();
        Bundle args = new Bundle();
        args.putString("actionNotification", status);
        fragment.setArguments(args);
        switchFragment(getSupportFragmentManager(), fragment,
                getResources().getString(R.string.fragment_task_list_item_tag), "ADD");
        toggleFragmentContainerOn();
        pushPendingTaskEvent();
    }

    private void openPreparePRSScreen() {
        PreparePRSFragment fragment;
        fragment = PreparePRSFragment.newInstance();
        switchFragment(getSupportFragmentManager(), fragment,
                getResources().getString(R.string.fragment_prepare_prs), "ADD");
        // The loader is shown before the fragment container is switched on.
        RiderUtils.showLoader(this);
        toggleFragmentContainerOn();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Notification extras are passed on as they are. Either one may be null when the intent
        // did not come from a notification.
        String action = intent.getStringExtra("actionNotification");
        String parsedTaskList = intent.getStringExtra("TASK_LIST");
        parseNotificationIntent(action, parsedTaskList);
    }



}
