package com.garlafen.dtdc.riderapp.ui.activities;
import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.MainLandingListAdapter;
import com.garlafen.dtdc.riderapp.enums.LandingListItemType;
import com.garlafen.dtdc.riderapp.interfaces.RecyclerClickListener;
import com.garlafen.dtdc.riderapp.listeners.RecyclerTouchListener;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.DeveloperSettingsDB;
import com.garlafen.dtdc.riderapp.models.GenericListItem;
import com.garlafen.dtdc.riderapp.ui.fragments.AddBookingTaskFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.AddConsignmentFragmentNew;
import com.garlafen.dtdc.riderapp.ui.fragments.DirectDeliveryAddConsignmentFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.OutstationDRSFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PickupTaskListItemFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PrepareDRSFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PrepareDRSFragmentWithSlotSelection;
import com.garlafen.dtdc.riderapp.ui.fragments.PreparePRSFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PrintLabelFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.ReturnToBranchFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.TaskListItemFragment;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MainLandingActivity extends RiderActivity {

    @BindView(R.id.rv_landing)
    RecyclerView rvMainLanding;
    @BindView(R.id.bt_landing_toggle_duty_status)
    Button btLandingToggleDutyStatus;
    private List<GenericListItem> deliveryLandingItems;
    private List<GenericListItem> pickupLandingItems;
    private List<GenericListItem> directDeliveryLandingItems;
    private List<GenericListItem> returnsLandingItems;
    private Boolean isOnDuty;
    private Boolean isFromLoginScreen;
    private boolean isScreenSetup;
    private boolean isDeliveryClicked;
    private ArrayList<DeveloperSettingsDB> developerSettingsDBs;
    private RiderApplication riderApplication;
    private boolean outstation;
    private boolean outstationIsAdded;
    MainLandingListAdapter adapter;

    /**
     * Asks for all five permissions as one set and sets up the screen only when every one is
     * granted. The array order is fixed, because onRequestPermissionsResult reads grantResults by
     * the same indexes.
     */
    private void checkForLocationPermission() {
        try {
            String[] permissions = new String[]{};
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // On the API levels that take this branch, the array is filled before the checks
                // below. Otherwise the checks read from an empty array and throw, which the catch
                // reports.
                permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA};
            }
            int locationResult = ContextCompat.checkSelfPermission(this, permissions[0]);
            int storageResult = ContextCompat.checkSelfPermission(this, permissions[1]);
            int res_external = ContextCompat.checkSelfPermission(this, permissions[2]);
            int res_coarse = ContextCompat.checkSelfPermission(this, permissions[3]);
            int res_camera = ContextCompat.checkSelfPermission(this, permissions[4]);
            if (locationResult == PackageManager.PERMISSION_GRANTED &&
                    storageResult == PackageManager.PERMISSION_GRANTED &&
                    res_external == PackageManager.PERMISSION_GRANTED &&
                    res_coarse == PackageManager.PERMISSION_GRANTED &&
                    res_camera == PackageManager.PERMISSION_GRANTED) {
                setupLandingScreen();
                Log.d("111111111", "called");
                checkGpsStatus();
                // Content services start only when the user came straight from login, and the
                // loader is shown first so it covers that load.
                if (isFromLoginScreen) {
                    RiderUtils.showLoader(this);
                    startContentServices();
                }
            } else {
                // The request code 111 must match the case in onRequestPermissionsResult, or the
                // result goes to the default branch and the screen is never set up.
                ActivityCompat.requestPermissions(this, permissions, 111);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Writable only when the storage state is fully mounted. Any exception is reported and read as
     * not writable.
     */
    public boolean isExternalStorageWritable() {
        try {
            String state = Environment.getExternalStorageState();
            return Environment.MEDIA_MOUNTED.equals(state);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return false;
        }
    }

    /**
     * Read-only mounts count as readable too. Any exception is reported and read as not readable.
     */
    public boolean isExternalStorageReadable() {
        try {
            String state = Environment.getExternalStorageState();
            return Environment.MEDIA_MOUNTED.equals(state) ||
                    Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return false;
        }
    }

    /**
     * Mirrors the granted path of checkForLocationPermission. Any denial, or an exception while
     * reading the results, asks again through checkForLocationPermission. The request repeats
     * until all five are granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 111:
                try {
                    // Indexes 0 to 4 follow the permission order in checkForLocationPermission.
                    // The length check only guards the empty result of a cancelled request.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED && grantResults[3] == PackageManager.PERMISSION_GRANTED && grantResults[4] == PackageManager.PERMISSION_GRANTED) {
                        setupLandingScreen();
                        checkGpsStatus();
                        if (isFromLoginScreen) {
                            RiderUtils.showLoader(this);
                            startContentServices();
                        }
                    } else {
                        checkForLocationPermission();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    checkForLocationPermission();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Guarded by isScreenSetup so that repeated permission results do not rebuild the screen.
     */
    private void setupLandingScreen() {
        if (isScreenSetup) return;
        loadToolbar();
        loadNavigationMenu();
        verifyDutyStatus();
        try {
            setupScreenRecyclerView();
            // The flag is set only after the list builds without error. A failed build leaves it
            // false, so the next call runs the whole setup again, including toolbar, menu, duty
            // status and receiver registration.
            isScreenSetup = true;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        registerGPSReceiver();
        registerUpdateServiceReceiver();
    }


    /**
     * Builds the four item groups from shared-pref flags. The ADM pickup flag wins over the retail
     * flag, and both replace the full menu. Each group starts empty, so a call always rebuilds the
     * list from scratch.
     */
    private void setupScreenRecyclerView() {
        deliveryLandingItems = new ArrayList<>();
        pickupLandingItems = new ArrayList<>();
        directDeliveryLandingItems = new ArrayList<>();
        returnsLandingItems = new ArrayList<>();
        if (RiderUtils.getSharedPrefs(this).getBoolean("show_adm_pickup", false)) {
            pickupLandingItems.add(new GenericListItem(R.drawable.landing_pickup, getString(R.string.main_landing_adm_task_list), 0, LandingListItemType.PICKUPS));
        } else if (RiderUtils.getSharedPrefs(this).getBoolean("show_retail_options", false)) {
            deliveryLandingItems.add(new GenericListItem(R.drawable.landing_deliveries, getString(R.string.main_landing_task_list), 0, LandingListItemType.DELIVERIES));
        } else {
            deliveryLandingItems.add(new GenericListItem(R.drawable.landing_drs, getString(R.string.main_landing_prepare_drs), 0, LandingListItemType.PREPARE_DRS));
            deliveryLandingItems.add(new GenericListItem(R.drawable.landing_deliveries, getString(R.string.main_landing_task_list), 0, LandingListItemType.DELIVERIES));
            if (!RiderUtils.getSharedPrefs(this).getBoolean("hide_add_consignment", false)) {
                deliveryLandingItems.add(new GenericListItem(R.drawable.ic_delivery_consignment
                        , getString(R.string.main_landing_add_consignment), 0, LandingListItemType.ADD_CONSIGNMENT));
            }
            // outstationIsAdded records that the outstation row was shown, and is set only here
            // when the row is built.
            if (outstation) {
                outstationIsAdded = true;
                deliveryLandingItems.add(new GenericListItem(R.drawable.landing_outstation_scan, getString(R.string.main_landing_outstation_scan), 0, LandingListItemType.OUTSTATION));
            }
            if (!RiderUtils.getSharedPrefs(this).getBoolean("hide_prepare_prs", false))
                pickupLandingItems.add(new GenericListItem(R.drawable.landing_prs, getString(R.string.main_landing_prepare_prs), 0, LandingListItemType.PREPARE_PRS));
            if (!RiderUtils.getSharedPrefs(this).getBoolean("hide_pickup_task_list", false))
                pickupLandingItems.add(new GenericListItem(R.drawable.landing_pickup, getString(R.string.main_landing_pickup_task_list), 0, LandingListItemType.PICKUPS));
            if (RiderUtils.getSharedPrefs(this).getBoolean("show_hub_ops_action", false)) {
                directDeliveryLandingItems.add(new GenericListItem(R.drawable.new_inscan, getString(R.string.main_landing_cn_inscan), 0, LandingListItemType.CN_INSCAN));
            }
            if (RiderUtils.getSharedPrefs(this).getBoolean("show_direct_booking", false))
                pickupLandingItems.add(new GenericListItem(R.drawable.ic_app_booking, getString(R.string.main_landing_add_booking), 0, LandingListItemType.ADD_BOOKING));
            // This flag is read through the application context, unlike the other flags here that
            // use the activity. Both read the prefs returned by RiderUtils.getSharedPrefs.
            if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("SHOW_RTB_BUCKET", false)) {
                directDeliveryLandingItems.add(new GenericListItem(R.drawable.rtb_icon, getString(R.string.main_landing_rtb_bucket), 0, LandingListItemType.RTB_BUCKET));
            }
            if (RiderUtils.getSharedPrefs(this).getBoolean("SHOW_PRINT_LABEL", false)) {
                directDeliveryLandingItems.add(new GenericListItem(R.drawable.ic_print, getString(R.string.print_label), 0, LandingListItemType.PRINT_LABEL));
            }
            if (RiderUtils.getSharedPrefs(this).getBoolean("SHOW_RETURNS", false)) {
                returnsLandingItems.add(new GenericListItem(R.drawable.ic_rtb_icon, getString(R.string.landing_list_item_returns), 0, LandingListItemType.RETURNS));
            }
        }

        // The adapter gets the same list instances that getLandingItem later sizes. Changing a
        // list without rebuilding keeps both in step only if the adapter reads the lists live.
        adapter = new MainLandingListAdapter(this, deliveryLandingItems, pickupLandingItems, directDeliveryLandingItems, returnsLandingItems);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvMainLanding.setLayoutManager(mLayoutManager);
        rvMainLanding.setAdapter(adapter);
        rvMainLanding.addOnItemTouchListener(new RecyclerTouchListener(this, rvMainLanding, new RecyclerClickListener() {
            @Override
            public void onClick(View view, int position) {
                try {
                    // Duty status is read again on each tap instead of using the cached field, so
                    // a change made elsewhere applies at once. Taps while off duty do nothing.
                    isOnDuty = RiderUtils.getSharedPrefs(MainLandingActivity.this).getBoolean("SHIFT_ONLINE", false);
                    // Developer setting 19, when its status is 1, overrides the saved shift state.
                    // A value of "1" means on duty. The size check only rules out an empty list,
                    // so a list with 1 to 19 entries throws here, and the catch reports it.
                    if (developerSettingsDBs.size() > 0 && developerSettingsDBs.get(19).getStatus() == 1) {
                        isOnDuty = developerSettingsDBs.get(19).getValue().equalsIgnoreCase("1");
                    }
                    if (!isOnDuty) return;
                    // Cleared before every dispatch so that only the RETURNS case opens the task
                    // list in RTO mode.
                    riderApplication.setFromRto(false);
                    LandingListItemType type = getLandingItem(position);
                    switch (type) {
                        case PREPARE_DRS:
                            // The slot-selection DRS screen is used only before the cutoff checked
                            // by currentTimeAfter2PM and when the flag is on. Both branches show
                            // the loader and log the same event.
                            if (!RiderUtils.currentTimeAfter2PM() && RiderUtils.getSharedPrefs(MainLandingActivity.this).getBoolean("show_drs_slot_selection", false)) {
                                PrepareDRSFragmentWithSlotSelection prepareDRSFragmentWithSlotSelection = PrepareDRSFragmentWithSlotSelection.newInstance();
                                switchFragment(getSupportFragmentManager(), prepareDRSFragmentWithSlotSelection, getResources().getString(R.string.fragment_prepare_drs), "ADD");
                                RiderUtils.showLoader(MainLandingActivity.this);
                                toggleFragmentContainerOn();
                                pushPrepareDRSEvent();
                            } else {
                                PrepareDRSFragment prepareDRSFragment = PrepareDRSFragment.newInstance();
                                switchFragment(getSupportFragmentManager(), prepareDRSFragment, getResources().getString(R.string.fragment_prepare_drs), "ADD");
                                RiderUtils.showLoader(MainLandingActivity.this);
                                toggleFragmentContainerOn();
                                pushPrepareDRSEvent();
                            }
                            break;
                        case DELIVERIES:
                            // With child CN scanning on, the delivery tap first restarts content
                            // services and marks isDeliveryClicked. Otherwise the task list opens
                            // right away.
                            if (RiderUtils.getSharedPrefs(MainLandingActivity.this).getBoolean("SHARED_PREF_ALLOW_CHILD_CN_SCANNING", false)) {
                                isDeliveryClicked = true;
                                startContentServices();
                            } else clickDeliveryTab();
                            break;
                        case PREPARE_PRS:
                            PreparePRSFragment preparePRSFragment = PreparePRSFragment.newInstance();
                            switchFragment(getSupportFragmentManager(), preparePRSFragment, getResources().getString(R.string.fragment_prepare_prs), "ADD");
                            RiderUtils.showLoader(MainLandingActivity.this);
                            toggleFragmentContainerOn();
                            // The PRS screen logs the DRS event, so analytics counts both under
                            // prepare_drs_opened.
                            pushPrepareDRSEvent();
                            break;
                        case PICKUPS:
                            switchFragment(getSupportFragmentManager(), PickupTaskListItemFragment.newInstance(),
                                    getResources().getString(R.string.fragment_pickup_task_list_item_tag), "ADD");
                            toggleFragmentContainerOn();
                            pushPendingTaskEvent();
                            break;
                        case ADD_BOOKING:
                            AddBookingTaskFragment addBookingTaskFragment = AddBookingTaskFragment.newInstance();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("is_booking", true);
                            addBookingTaskFragment.setArguments(bundle);
                            switchFragment(getSupportFragmentManager(), addBookingTaskFragment,
                                    getResources().getString(R.string.fragment_add_adhoc_pickup), "ADD");
                            toggleFragmentContainerOn();
                            pushPendingTaskEvent();
                            break;
                        case CN_INSCAN:
                            startDirectDeliveryAddConsignmentFragment("cn_inscan");
                            break;
                        case OUTSTATION:
                            switchFragment(getSupportFragmentManager(), OutstationDRSFragment.newInstance(),
                                    getResources().getString(R.string.fragment_outstation_scan), "ADD");
                            toggleFragmentContainerOn();
                            pushOutstationEvent();
                            break;
                        case ADD_CONSIGNMENT:
                            // The flag is checked again on click. When it is set, the tap opens
                            // the outstation scan instead of add consignment.
                            if (!RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("hide_add_consignment", false)) {
                                switchFragment(getSupportFragmentManager(), AddConsignmentFragmentNew.newInstance(),
                                        getResources().getString(R.string.fragment_add_consignment), "ADD");
                                toggleFragmentContainerOn();
                                pushAddConsignmentEvent();
                                break;
                            } else {
                                switchFragment(getSupportFragmentManager(), OutstationDRSFragment.newInstance(),
                                        getResources().getString(R.string.fragment_outstation_scan), "ADD");
                                toggleFragmentContainerOn();
                                pushOutstationEvent();
                            }
                            break;
                        case RTB_BUCKET:
                            switchFragment(getSupportFragmentManager(), new ReturnToBranchFragment(), "RTB_FRAGMENT_TAG", "ADD");
                            toggleFragmentContainerOn();
                            break;
                        case PRINT_LABEL:
                            switchFragment(getSupportFragmentManager(), PrintLabelFragment.Companion.newInstance(),
                                    getResources().getString(R.string.print_label), "ADD");
                            toggleFragmentContainerOn();
                            break;
                        case RETURNS:
                            riderApplication.setFromRto(true);
                            switchFragment(getSupportFragmentManager(), TaskListItemFragment.newInstance(),
                                    getResources().getString(R.string.fragment_task_list_item_tag), "ADD");
                            toggleFragmentContainerOn();
                            pushPendingTaskEvent();
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }


    private void clickDeliveryTab() {
        switchFragment(getSupportFragmentManager(), TaskListItemFragment.newInstance(),
                getResources().getString(R.string.fragment_task_list_item_tag), "ADD");
        toggleFragmentContainerOn();
        pushPendingTaskEvent();

    }

    /**
     * Each CN inscan starts a new bulk batch: a fresh random id and the current timestamp, stored
     * on the application before the fragment opens, so the fragment finds it in place.
     */
    private void startDirectDeliveryAddConsignmentFragment(String status) {
        BulkArray bulkArray = new BulkArray();
        bulkArray.setTimestamp(RiderUtils.getCurrentTimestamp());
        bulkArray.setStatus(status);
        bulkArray.setBulk_id(UUID.randomUUID().toString());
        riderApplication.setBulkArray(bulkArray);
        DirectDeliveryAddConsignmentFragment directDeliveryAddConsignmentFragment = DirectDeliveryAddConsignmentFragment.newInstance();
        Bundle bundle = new Bundle();
        // Marks that the fragment was opened from this landing screen rather than from another
        // flow.
        bundle.putBoolean("FROM_MAINLANDING_ACTIVITY", true);
        directDeliveryAddConsignmentFragment.setArguments(bundle);
        switchFragment(getSupportFragmentManager(), directDeliveryAddConsignmentFragment,
                getResources().getString(R.string.fragment_direct_delivery_add_consignment), "ADD");
        toggleFragmentContainerOn();
    }

    /**
     * Maps an adapter position to the item type by treating the list as blocks in this order:
     * delivery items, pickup items, returns items, then direct-delivery items. Position 0 and one
     * position after each block are never mapped to a block item. Example with 3 delivery, 2
     * pickup, 1 return item: indexOfEndOfDeliveryForCN = 1+3+1 = 5, end_drs = 2+5+1 = 8,
     * endOfReturns = 1+8 = 9, end_pickups = 10. Deliveries are then positions 1 to 3, pickups 5 to
     * 6, the return 8, and direct-delivery items 10 onward.
     */
    private LandingListItemType getLandingItem(int position) {
        int index_delivery_start = 1;
        int index_delivery_size = deliveryLandingItems.size();
        int index_delivery_end = 1;
        int indexOfEndOfDeliveryForCN = index_delivery_start + index_delivery_size + index_delivery_end;
        int end_drs = pickupLandingItems.size() + indexOfEndOfDeliveryForCN + 1;
        int endOfReturns = returnsLandingItems.size();
        // With no returns items, the returns block takes no positions and ends where the pickup
        // block ends, so direct-delivery items follow the pickup block directly.
        if (endOfReturns != 0)
            endOfReturns += end_drs;
        else
            endOfReturns = pickupLandingItems.size() + indexOfEndOfDeliveryForCN;

        int pickup_size = 1;
        int end_pickups = endOfReturns + pickup_size;

        // In the ADM layout only pickup items exist, so every row from position 1 maps straight
        // into pickupLandingItems.
        if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("show_adm_pickup", false))
            return pickupLandingItems.get(position-1).getType();
        else{
            if (position >= index_delivery_start && position < indexOfEndOfDeliveryForCN-1) {
                return deliveryLandingItems.get(position - 1).getType();
            } else if (position >= indexOfEndOfDeliveryForCN && position < end_drs-1) {
                return pickupLandingItems.get(position - (indexOfEndOfDeliveryForCN)).getType();
            } else if (position >= end_drs && position < end_pickups-1) {
                return returnsLandingItems.get(position - end_drs).getType();
            } else if (position >= end_pickups) {
                return directDeliveryLandingItems.get(position - end_pickups).getType();
            }
            // Any position outside all the ranges above is read as a pickup offset of deliveries
            // size plus two. If that index is out of range, get throws, and the click handler's
            // catch reports it.
            return pickupLandingItems.get(position - (deliveryLandingItems.size() + 1 + 1)).getType();
        }
    }

    /**
     * Uses the same shift-pref and developer-setting-19 rule as the click handler, so the button
     * state matches what taps allow. The click listener is attached only if the status lookup does
     * not throw first.
     */
    private void verifyDutyStatus() {
        try {
            isOnDuty = RiderUtils.getSharedPrefs(this).getBoolean("SHIFT_ONLINE", false);
            if (developerSettingsDBs.size() > 0 && developerSettingsDBs.get(19).getStatus() == 1) {
                isOnDuty = developerSettingsDBs.get(19).getValue().equalsIgnoreCase("1");
            }
            if (!isOnDuty) switchToOffDutyMode();
            else switchToOnDutyMode();
            btLandingToggleDutyStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleDutyStatus();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Each push method logs one named event with a single descriptive key. The key and value
     * strings are part of the logged data, so renaming them changes analytics.
     */
    private void pushOutstationEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("outstation", "outstation scan");
        eventLog("outstation_opened", bundle);
    }

    private void pushAddConsignmentEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("add_consignment", "add consignment");
        eventLog("add_consignment_opened", bundle);
    }

    private void pushPendingTaskEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("pending_task_opened", "pending task opened");
        eventLog("pending_task", bundle);
    }

    private void pushPrepareDRSEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("prepare_drs", "prepare drs opened");
        eventLog("prepare_drs_opened", bundle);
    }

}
