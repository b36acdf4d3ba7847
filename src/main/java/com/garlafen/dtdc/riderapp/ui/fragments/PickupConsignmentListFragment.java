/*
 * Shows the consignments of the first pickup task in the application's bulk pickup array in two
 * sections, picked-up and pending, and sends the rider on to scanning or to completing the pickup.
 * When the view is created, it either resets the task or reuses the task's current lists. The
 * choice depends on an argument and on two shared-preference flags. EventBus events for added
 * consignments, picked consignments and valid scans then change the two lists, remove duplicates
 * by reference number, and rebuild the sectioned adapter and the button state. Back navigation
 * writes the flags that the next onViewCreated reads.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.PickupConsignmentListSectionedAdapter;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.events.AddPickupConsginmentEvent;
import com.garlafen.dtdc.riderapp.events.PickupConsginmentEvent;
import com.garlafen.dtdc.riderapp.models.PickupConsignment;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.ScannedConsignment;
import com.garlafen.dtdc.riderapp.models.ValidScanModel;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ScreenLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PickupConsignmentListFragment extends RiderFragment {

    private PickupConsignmentListSectionedAdapter mAdapter;
    private RiderActivity activity;
    private RiderApplication application;
    /**
     * Read from the "from_pickup_task_detail" argument; stays false when the fragment has no
     * arguments.
     */
    private boolean isFromTaskDetail;

    @BindView(R.id.rv_pickup_consignment)
    RecyclerView recyclerView;

    @BindView(R.id.tv_pickup_client_name)
    TextView clientName;

    @BindView(R.id.tv_pickup_consignment_awb)
    TextView pickupTaskReferenceNumber;

    @BindView(R.id.bt_scan_consignment)
    Button btnScanConsignment;

    @BindView(R.id.fab_add_pickup_consignment)
    FloatingActionButton floatingActionButton;

    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;

    private Unbinder unbinder;

    /**
     * In the reuse branch of onViewCreated these are the same list objects the task holds, so
     * in-place adds and removes also change the task. removeDuplicates returns a new list whenever
     * its input is non-empty, which replaces the field with a list the task does not hold unless
     * it is stored back.
     */
    List<PickupConsignment> pickedUpConsignments;
    List<PickupConsignment> pendingConsignments;
    /**
     * Passed to the adapter only in onViewCreated: true when the task already has picked-up
     * consignments. Every event handler passes false instead.
     */
    private boolean isConsignmentScanned;

    /**
     * True only when the first task's pickup type equals "HYPERLOCAL" ignoring case; a null type
     * gives false.
     */
    private boolean isHyperLocal;

    public static PickupConsignmentListFragment newInstance() {
        return new PickupConsignmentListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A retained instance keeps its fields, including the two lists and the application,
            // across configuration changes; a failure here is reported as non-fatal.
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity stays null for any other host, and most methods below dereference it.
        if (context instanceof RiderActivity) {
            activity = (RiderActivity) context;
        }
        // Registered here on attach and again in onViewCreated after onDestroyView unregistered it.
        // Registering twice makes EventBus throw, so both places check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pickup_consignment_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // Resolved once from the host activity; a retained instance keeps it on later view
            // creations.
            if (application == null) {
                application = (RiderApplication) activity.getApplication();
            }

            if (getArguments() != null) {
                Bundle args = getArguments();
                isFromTaskDetail = args.getBoolean("from_pickup_task_detail", false);
            }

            // Only the first task is used. An empty task list throws into the catch at the end,
            // which only prints the trace, so nothing after this line runs.
            PickupTask pickupTask = application.getBulkPickupArray().getPickupTasks().get(0);
            isHyperLocal = pickupTask.getPickup_type() != null && pickupTask.getPickup_type().equalsIgnoreCase("HYPERLOCAL");
            // The annotated view fields are non-null only from here on, so the toolbar and button
            // work must follow this call.
            unbinder = ButterKnife.bind(this, view);
            initializeToolbar();

            LinearLayoutManager layoutManager = new LinearLayoutManager(getLifecycleActivity());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);

            // "is_back_presssed" is set true by onBackPressed and reset to false at the end of
            // this method. In this class only onBackPressed writes "is_new_item_selected", setting
            // it to false.
            boolean isBackPressed = RiderUtils.getSharedPrefs(activity).getBoolean("is_back_presssed", false);
            boolean isNewItemSelected = RiderUtils.getSharedPrefs(activity).getBoolean("is_new_item_selected", false);

            // Opened anew from the task detail (not via back navigation): start from a fresh state
            if(isFromTaskDetail && !isBackPressed && isNewItemSelected) {
                pickedUpConsignments = new ArrayList<>();
                pendingConsignments = new ArrayList<>();

                // The original consignment list becomes the pending list and the picked-up list is emptied,
                // so scanning starts over with zero picked-up consignments.

                pendingConsignments = new ArrayList<>(pickupTask.getOriginalConsignmentList());
                // The task now holds the fragment's new lists, so later in-place changes reach the
                // task.
                pickupTask.setPendingConsignmentList(pendingConsignments);
                pickupTask.setConsignments(pickedUpConsignments);

                // The add button stays hidden until something is picked up.
                floatingActionButton.setVisibility(View.GONE);
                isConsignmentScanned = false;

            } else {
                // Reuses the task's lists as they are. For example, with two picked-up
                // consignments the button shows the complete-pickup text and isConsignmentScanned
                // is true; with none, the add button is hidden and the button keeps its layout
                // text.
                pendingConsignments = pickupTask.getPendingConsignmentList();
                pickedUpConsignments = pickupTask.getConsignments();
                if (pickedUpConsignments.size() > 0) {
                    btnScanConsignment.setText(getString(R.string.complete_pickup_button_static_string));
                    isConsignmentScanned = true;
                } else {
                    floatingActionButton.setVisibility(View.GONE);
                }
            }


            mAdapter = new PickupConsignmentListSectionedAdapter(activity, pickedUpConsignments, pendingConsignments, isConsignmentScanned, isHyperLocal);
            recyclerView.setAdapter(mAdapter);

            clientName.setText(pickupTask.getCustomer_name());
            pickupTaskReferenceNumber.setText(pickupTask.getId());

            // Clears the back flag so the next fresh open from task detail can take the reset
            // branch again.
            RiderUtils.getSharedPrefEditor(activity).putBoolean("is_back_presssed", false).apply();
        } catch (Exception e) {
            // Errors here are only printed, not reported to Crashlytics.
            e.printStackTrace();
        }
    }

    /**
     * Ignores the event's contents. It removes duplicates from both lists and rebuilds the
     * adapter, then sets the button from the picked-up count: above zero shows the complete-pickup
     * text and the add button, zero shows the start_scanning text.
     */
    @Subscribe
    public void onAddingConsignmentCompleted(AddPickupConsginmentEvent event) {
        try {
            pickedUpConsignments = removeDuplicates(pickedUpConsignments);
            pendingConsignments = removeDuplicates(pendingConsignments);

                // A new adapter is built because removeDuplicates may have swapped in new list
                // objects that the old adapter never saw.
                mAdapter = new PickupConsignmentListSectionedAdapter(activity, pickedUpConsignments, pendingConsignments, false, isHyperLocal);
                recyclerView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();

            if (pickedUpConsignments.size() > 0) {
                btnScanConsignment.setText(getString(R.string.complete_pickup_button_static_string));
                floatingActionButton.setVisibility(View.VISIBLE);
            } else
                btnScanConsignment.setText(getString(R.string.start_scanning));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Keeps the first item for each reference number and preserves order; for example, references
     * [A, B, A] give [A, B]. An empty input is returned as the same object, while a non-empty
     * input always yields a new list, even when nothing was removed.
     */
    private List<PickupConsignment> removeDuplicates(List<PickupConsignment> items) {
        if (items.size() > 0) {
            List<PickupConsignment> noDuplicatesList = new ArrayList<>();
            List<String> noDuplicatesListStr = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                if (!noDuplicatesListStr.contains(items.get(i).getReference_number())) {
                    noDuplicatesList.add(items.get(i));
                    noDuplicatesListStr.add(items.get(i).getReference_number());
                }
            }
            return noDuplicatesList;
        } else {
            return items;
        }
    }

    /**
     * Linear scan with case-sensitive equals; an item whose reference number is null throws a
     * NullPointerException.
     */
    boolean containsConsignmentByReferenceNumber(List<PickupConsignment> items, String referenceNumber) {
        for (PickupConsignment pc : items) {
            if (pc.getReference_number().equals(referenceNumber)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Merges the first task's consignments into the picked-up list by reference number. When the
     * picked-up list is empty, the task's first consignment is added directly, and get(0) throws
     * into the catch if the task has none. For example, picked [A] and task [A, C] give [A, C].
     */
    @Subscribe
    public void onPickConsignmentCompleted(PickupConsginmentEvent event) {
        try {
            List<PickupConsignment> consignments = application.getBulkPickupArray().getPickupTasks().get(0).getConsignments();

            if (pickedUpConsignments.size()==0){
                pickedUpConsignments.add(consignments.get(0));
            }

            for (int i=0; i<consignments.size(); i++){
                if (!containsConsignmentByReferenceNumber(pickedUpConsignments, consignments.get(i).getReference_number()))
                    pickedUpConsignments.add(consignments.get(i));
            }

            pickedUpConsignments = removeDuplicates(pickedUpConsignments);
            pendingConsignments = removeDuplicates(pendingConsignments);

            mAdapter = new PickupConsignmentListSectionedAdapter(activity, pickedUpConsignments, pendingConsignments, false, isHyperLocal);
            recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            // Unlike onAddingConsignmentCompleted, a count of zero leaves the button and the add
            // button unchanged.
            if (pickedUpConsignments.size() > 0) {
                btnScanConsignment.setText(getString(R.string.complete_pickup_button_static_string));
                floatingActionButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Turns each distinct parent reference in the scan into a new picked-up consignment stamped
     * with the current time. temp keeps one entry per parent within this event. Pending
     * consignments matching the child reference, ignoring case, are removed only for the first
     * entry of each parent. For example, scans (P1, C1) and (P1, C2) add P1 once and remove only
     * pending C1.
     */
    @Subscribe
    public void onAddingValidScan(ValidScanModel validScanModel) {
        try {

            List<String> temp = new ArrayList<>();
            for (int i = 0; i < validScanModel.getScannedConsignmentList().size(); i++) {
                if (!temp.contains(validScanModel.getScannedConsignmentList().get(i).getParentReferenceNumber())) {
                    PickupConsignment pickupConsignment = new PickupConsignment();
                    pickupConsignment.setReference_number(validScanModel.getScannedConsignmentList().get(i).getParentReferenceNumber());
                    pickupConsignment.setScan_time(new Date().toString());
                    pickedUpConsignments.add(pickupConsignment);
                    temp.add(validScanModel.getScannedConsignmentList().get(i).getParentReferenceNumber());
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // walking the pending list.
                    for (Iterator<PickupConsignment> iterator = pendingConsignments.iterator(); iterator.hasNext(); ) {
                        PickupConsignment consignment = iterator.next();
                        if (consignment.getReference_number().equalsIgnoreCase(validScanModel.getScannedConsignmentList().get(i).getChildReferenceNumber())) {
                            iterator.remove();
                        }
                    }
                }
            }
            // Also collapses parents picked up in earlier events; the earlier entry wins.
            pickedUpConsignments = removeDuplicates(pickedUpConsignments);
            pendingConsignments = removeDuplicates(pendingConsignments);
            // The deduplicated pickedUpConsignments list is stored back as the task's consignment
            // list, so later scans stay on the task.
            application.getBulkPickupArray().getPickupTasks().get(0).setConsignments(pickedUpConsignments);
            mAdapter = new PickupConsignmentListSectionedAdapter(activity, pickedUpConsignments, pendingConsignments, false, isHyperLocal);
            recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            if (pickedUpConsignments.size() > 0) {
                btnScanConsignment.setText(getString(R.string.complete_pickup_button_static_string));
                floatingActionButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    /**
     * Finds the label and back button inside the bound toolbar and sends back taps through
     * onBackPressed, so the prefs flags get written. It must run after ButterKnife.bind.
     */
    private void initializeToolbar() {
        try {
            TextView toolbarLabel = (TextView) toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            LinearLayout backButton = (LinearLayout) toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);
            toolbarLabel.setText(R.string.fragment_add_pickup_consignment_title);

            backButton.setOnClickListener(v -> {
                onBackPressed();
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Unbinding nulls the view fields, and unregistering stops events from reaching them while the
     * retained fragment waits for onViewCreated to register again. super runs outside the try, so
     * it is reached even when cleanup throws.
     */
    @Override
    public void onDestroyView() {
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }
            EventBus.getDefault().unregister(this);
            activity.invalidateOptionsMenu();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroyView();
    }

    /**
     * When visible, it writes new-item false and back true, so the next onViewCreated reuses the
     * task's lists; it then removes the fragment and returns its tag string. Otherwise
     * RiderFragment decides.
     */
    @Override
    public String onBackPressed() {
        if (isVisible()) {
            RiderUtils.getSharedPrefEditor(activity).putBoolean("is_new_item_selected", false).apply();
            RiderUtils.getSharedPrefEditor(activity).putBoolean("is_back_presssed", true).apply();
            removeSelf(activity, this);
            return getString(R.string.fragment_pickup_consignment_list_tag);
        }
        return super.onBackPressed();
    }

    /**
     * The scan button opens the scan screen only when its text equals start_scanning_btn ignoring
     * case; any other text, such as the complete-pickup label, opens business pickup completion.
     * The add button logs an analytics event and opens the scan screen.
     */
    @OnClick({R.id.bt_scan_consignment, R.id.fab_add_pickup_consignment})
    public void onClick(View view) {
        Screens selectedEnum = null;
        try {
            switch (view.getId()) {

                case R.id.bt_scan_consignment:
                    if (btnScanConsignment.getText().toString().equalsIgnoreCase(getString(R.string.start_scanning_btn))) {
                        selectedEnum = Screens.PICKUP_SCAN_CONSIGNMENT_SCREEN;
                    } else {
                        selectedEnum = Screens.PICKUP_COMPLETE_BUSINESS_PICKUP_SCREEN;
                    }
                    break;
                case R.id.fab_add_pickup_consignment:
                    selectedEnum = Screens.PICKUP_SCAN_CONSIGNMENT_SCREEN;

                    if (getLifecycleActivity() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("add_pickup_consignment", "add new pickup consignment");
                        ((RiderActivity) getLifecycleActivity()).eventLog("add_pickup_consignment", bundle);
                    }

                    // Stores the current picked-up list on the first task as its valid scans
                    // before the scan screen loads.
                    application.getBulkPickupArray().getPickupTasks().get(0).setValidScansConsigments(pickedUpConsignments);
                    break;

            }
            ScreenLoader.loadNextScreen(activity, selectedEnum);
        } catch (
                Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Relies on activity having been set in onAttach; a host that is not a RiderActivity makes
     * this throw.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity.setCurrentScreen(activity, "Pickup Consignment List ", "PickupConsignmentListFragment");
    }
}
