/*
 * Shows the rider the consignments still to be picked for the first task of the application's bulk
 * pickup, and decides how completing that pickup goes on. onViewCreated reads that task, binds the
 * views and fills consignmentsToBePicked, which the list adapter shares with pickedConsignments,
 * so removals made here appear on the next refresh. Scan results arrive over EventBus, which is
 * registered in onAttach and unregistered in onDestroyView. Each result removes matching parents
 * from the pending list, then the action buttons and the complete-pickup enable state are
 * recomputed. Tapping complete pickup routes by load type, reverse flag and pending count to the
 * state machine's next screen, the proof screen, a PickupActionEvent or an NprDialog.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ActionMode;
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
import com.garlafen.dtdc.riderapp.adapters.ForwardPickupConsignmentListAdapter;
import com.garlafen.dtdc.riderapp.adapters.PickUpAddConsignmentItemAdapter;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.events.EditPickupConsignmentEvent;
import com.garlafen.dtdc.riderapp.events.PickupActionEvent;
import com.garlafen.dtdc.riderapp.events.PickupConsginmentEvent;
import com.garlafen.dtdc.riderapp.models.PickupConsignment;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.ScannedConsignment;
import com.garlafen.dtdc.riderapp.models.ValidScanModel;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.dialogs.NprDialog;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ScreenLoader;
import com.garlafen.dtdc.riderapp.utils.StateMachine;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The instance is retained across activity recreation, so its lists, adapter and task survive
 * while views are rebuilt; the bound view fields are valid only between bind in onViewCreated and
 * unbind in onDestroyView.
 */
public class PickupAddConsignmentFragment extends RiderFragment {
    private final boolean isMultiSelect = false;
    /**
     * Reused log buffer: each use appends a message, logs it and resets the length to zero, so
     * messages never pile up.
     */
    StringBuilder logStringBuilder = new StringBuilder();
    /**
     * Pending consignments for the task, filled once from the original list and shrunk as scanned
     * or picked parents are matched by reference number, ignoring case; whether it is empty
     * decides the completion path in onClick.
     */
    List<PickupConsignment> consignmentsToBePicked = new ArrayList<>();
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_added_pickup_consigment)
    RecyclerView recyclerView;
    @BindView(R.id.fab_add_pickup_consignment)
    FloatingActionButton floatingActionButton;
    @BindView(R.id.tv_pickup_client_name)
    TextView clientName;
    @BindView(R.id.tv_pickup_consignment_awb)
    TextView pickupTaskReferenceNumber;
    @BindView(R.id.bt_complete_adding_pickup)
    Button btnCompletePickup;
    @BindView(R.id.bt_start_scanning)
    Button btnStartScanning;
    /**
     * RiderActivity variable to retain the memory state of RiderActivity.
     */
    private RiderActivity activity;
    private PickUpAddConsignmentItemAdapter mAdapter;
    /**
     * The first task of the bulk pickup, read in onViewCreated; every branch of onClick reads or
     * changes this object.
     */
    private PickupTask taskListData;
    /**
     * ActionMode for contextual toolbar.
     */
    private ActionMode mActionMode;
    /**
     * Unbinder unbinds all the added bindings.
     */
    private Unbinder unbinder;
    private RiderApplication application;
    /**
     * Read from the SHOW_PROOF_PICKUP preference, default false; when true, a finished pickup
     * opens the proof screen instead of posting PickupActionEvent.
     */
    private boolean showProofOfPickup;
    private ForwardPickupConsignmentListAdapter forwardPickupConsignmentListAdapter;
    /**
     * Consignments the rider has picked, shared by reference with the list adapter and set on the
     * first task before the scan screen opens; its size alone drives the button toggle and the
     * complete-pickup enable state.
     */
    List<PickupConsignment> pickedConsignments = new ArrayList<>();

    /**
     * Required, empty constructor for the fragment.
     */
    public PickupAddConsignmentFragment() {
    }


    /**
     * Returns a new instance of this fragment.
     */
    public static PickupAddConsignmentFragment newInstance() {
        return new PickupAddConsignmentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Keeps this instance, and with it both lists and the adapter, through activity
            // recreation; a failure is reported as non-fatal and the fragment carries on without
            // retention.
            setRetainInstance(true);
        }
        catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RiderActivity) {
            // Navigation and preference writes later go through this reference, so it is only set
            // when the host is a RiderActivity.
            this.activity = (RiderActivity) context;
        }
        // The @Subscribe handlers below only run between this registration and the unregister call
        // in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            return inflater.inflate(R.layout.fragment_add_pickup_consignment, container, false);
        }
        catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            // With a null view the fragment shows nothing, and onViewCreated is not called for it.
            return null;
        }
    }

    @Override
    /**
     * Called immediately after onCreateView.Used to initialize view variables and other stuffs.
     * @params view, savedInstanceState
     */
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try{
            super.onViewCreated(view, savedInstanceState);
            if (application == null){
                // Looked up only once; a retained instance keeps the application reference across
                // recreated views.
                application = (RiderApplication) getLifecycleActivity().getApplication();
            }
            // Always the first task; with an empty task list get(0) throws and the catch below
            // skips the rest of the setup.
            taskListData = application.getBulkPickupArray().getPickupTasks().get(0);
            logStringBuilder.append("consignment is: ").append(taskListData.getId());
            Log.d("hello", logStringBuilder.toString());
            logStringBuilder.setLength(0);
            // Binding must come before the toolbar, list and button setup below, since all of them
            // use the bound views.
            unbinder = ButterKnife.bind(this, view);

            initializeToolbar();
            setupRecyclerView();

            showProofOfPickup = RiderUtils.getSharedPrefs(getContext()).getBoolean("SHOW_PROOF_PICKUP", false);

            clientName.setText(taskListData.getCustomer_name());
            pickupTaskReferenceNumber.setText(taskListData.getId());

            // A document task with mandatory scanning starts with only start scanning shown; any
            // other task starts with complete pickup and the add button.
            boolean enableStartScanningButton = isLoadTypeDocAndScanningMandatory();
            toggleVisibilityAndEnableStateForActionButtons(enableStartScanningButton);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Visibility is set first and the enable state second, so complete pickup ends up both shown
     * or hidden and enabled to match the current pick count.
     */
    private void toggleVisibilityAndEnableStateForActionButtons(boolean toggle) {
        toggleActionButtonsVisibility(toggle);
        checkMandtoryScanAndHandleCompletePickupEnableState();
    }

    /**
     * True only when the task is a document load and that task requires scanning for documents.
     */
    private boolean isLoadTypeDocAndScanningMandatory() {
        return taskListData.isLoadTypeDoc() && taskListData.isMandatoryScanForDocType();
    }

    private void setupRecyclerView() {

        // A null original list just leaves the list empty.
        // The adapter outlives a recreated view, so the retained list is only filled once.
        if(forwardPickupConsignmentListAdapter == null && taskListData.getOriginalConsignmentList() != null) {
            consignmentsToBePicked.addAll(taskListData.getOriginalConsignmentList());
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getLifecycleActivity(), RecyclerView.VERTICAL, false));
        // A new adapter is made for each view, but it wraps the same two retained lists, so
        // pending and picked items survive recreation.
        forwardPickupConsignmentListAdapter = new ForwardPickupConsignmentListAdapter(consignmentsToBePicked, pickedConsignments);
        recyclerView.setAdapter(forwardPickupConsignmentListAdapter);
    }

    /**
     * Shows either start scanning alone, or complete pickup together with the add button; the two
     * groups are never visible at once.
     */
    private void toggleActionButtonsVisibility(boolean shouldShowStartScanning) {
        if(shouldShowStartScanning) {
            btnStartScanning.setVisibility(View.VISIBLE);
            btnCompletePickup.setVisibility(View.GONE);
            floatingActionButton.setVisibility(View.GONE);
        } else  {
            btnStartScanning.setVisibility(View.GONE);
            btnCompletePickup.setVisibility(View.VISIBLE);
            floatingActionButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The event's contents are not read; the current pickedConsignments list is. Example: pending
     * A, B, C with picked b leaves A and C pending, and because one item is picked, complete
     * pickup and the add button replace start scanning.
     */
    @Subscribe
    public void onPickConsignmentCompleted(PickupConsginmentEvent event) {
        for(PickupConsignment consignment: pickedConsignments) {
            removeConsignmentByReferenceNumber(consignmentsToBePicked, consignment.getReference_number());
        }
        forwardPickupConsignmentListAdapter.notifyDataSetChanged();

        // Start scanning is shown again only while nothing is picked.
        toggleVisibilityAndEnableStateForActionButtons(pickedConsignments.size() < 1);
    }

    /**
     * Walks the whole list and keeps the last match, so with duplicate reference numbers one call
     * removes only the last of them; no match, or a null referenceNumber, leaves the list
     * unchanged.
     */
    private void removeConsignmentByReferenceNumber(List<PickupConsignment> consignments, String referenceNumber) {
        PickupConsignment consignmentToRemove = null;
        for(PickupConsignment consignment: consignments) {
            if(consignment.getReference_number().equalsIgnoreCase(referenceNumber)) {
                consignmentToRemove = consignment;
            }
        }
        if(consignmentToRemove != null) {
            consignments.remove(consignmentToRemove);
        }
    }

    private boolean containConsignmentByReferenceNumber(List<PickupConsignment> consignments, String referenceNumber) {
        for(PickupConsignment consignment: consignments) {
            if(consignment.getReference_number().equalsIgnoreCase(referenceNumber)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns a batch of scans into two lists on the task: parents, one per distinct parent
     * reference in first-seen order, and children, one per scan with no de-duplication, each
     * stamped with the current time as text. Example: scans (P1,c1), (P1,c2), (P2,c3) give parents
     * P1, P2 and children c1, c2, c3.
     */
    @Subscribe
    public void onAddingValidScan(ValidScanModel event) {
        try{
            // Holds the parent references already added; contains compares exactly, while the
            // later removal from the pending list ignores case.
            List<String> list =  new ArrayList<>();
            List<PickupConsignment> consignments = new ArrayList<>();
            List<PickupConsignment> childconsignments = new ArrayList<>();
            for(int i =0; i < event.getScannedConsignmentList().size(); i++){
                if(!list.contains(event.getScannedConsignmentList().get(i).getParentReferenceNumber())) {
                    PickupConsignment consignment = new PickupConsignment();
                    consignment.setReference_number(event.getScannedConsignmentList().get(i).getParentReferenceNumber());
                    consignment.setScan_time(new Date().toString());
                    consignments.add(consignment);
                    list.add(event.getScannedConsignmentList().get(i).getParentReferenceNumber());
                }
            }
            for(int i =0; i < event.getScannedConsignmentList().size(); i++){
                PickupConsignment consignment = new PickupConsignment();
                consignment.setReference_number(event.getScannedConsignmentList().get(i).getChildReferenceNumber());
                consignment.setScan_time(new Date().toString());
                childconsignments.add(consignment);
            }

            // These replace whatever the task held before; onClick later reads getConsignments()
            // both to choose its branch and to get the count.
            taskListData.setConsignments(consignments);
            taskListData.setValidScansConsigments(childconsignments);

            Log.d("hello", "geting event in add pickup consignment");
            // The scanned parents leave the pending list, as picked ones do in
            // onPickConsignmentCompleted.
            for (PickupConsignment consignment : consignments) {
                removeConsignmentByReferenceNumber(consignmentsToBePicked, consignment.getReference_number());
            }
            forwardPickupConsignmentListAdapter.notifyDataSetChanged();
            checkMandtoryScanAndHandleCompletePickupEnableState();
        }
        catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Subscribe
    public void onEditConsignmentCompleted(EditPickupConsignmentEvent event) {
        try{
            Log.d("hello", "geting event in scan pickup consignment");
            mAdapter.notifyDataSetChanged();
        }
        catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Initialize Toolbar title and back button.
     */
    private void initializeToolbar() {
        try {
            final TextView toolTitle = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            LinearLayout backBtn = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);
            toolTitle.setText(R.string.fragment_add_pickup_consignment_title);
            // The toolbar's back view runs the same path as the system back button.
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onDestroyView() {
        try{
            // unbinder stays null if onViewCreated failed before binding.
            if (unbinder != null) {
                unbinder.unbind();
            }
            // Pairs with the registration in onAttach.
            EventBus.getDefault().unregister(this);
            getLifecycleActivity().invalidateOptionsMenu();
        }
        catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // Called outside the try, so the superclass teardown runs even when the cleanup above
        // throws.
        super.onDestroyView();
    }

    /**
     * Used when user presses the back button.
     * @return string tag
     */
    @Override
    public String onBackPressed() {
        // Only a visible fragment takes the back press: it removes itself and returns its own tag;
        // otherwise the superclass decides.
        if (isVisible()) {
            removeSelf((RiderActivity) getLifecycleActivity(), this);
            return getString(R.string.fragment_add_pickup_consignment_tag);
        } else {
            return super.onBackPressed();
        }
    }

    /**
     * The add button and start scanning both open the scan screen; complete pickup chooses among
     * the next screen, the proof screen, the completion event or the NprDialog.
     */
    @OnClick({R.id.fab_add_pickup_consignment, R.id.bt_complete_adding_pickup, R.id.bt_start_scanning})
    public void onClick(@NonNull final View view) {
        try{
            switch (view.getId()) {
                case R.id.fab_add_pickup_consignment:
                    moveToScanConsignmentScreen();
                    break;
                case R.id.bt_start_scanning:
                    moveToScanConsignmentScreen();
                    break;
                case R.id.bt_complete_adding_pickup:
                    if (mActionMode != null)
                        mActionMode.finish();

                    // Direct path when the load type is null, or for a non-reverse task that is
                    // self-added or not non-document. Example: a task that is neither reverse nor
                    // self-added, with load type "Non-Document", fails both inner tests because
                    // case is ignored, so it takes the else branch; the same task with "document"
                    // takes this one. A reverse task with a load type always goes to the else
                    // branch.
                    if (taskListData.getLoad_type() == null ||(!taskListData.isIs_reverse() && (taskListData.isSelfAdded() || !taskListData.getLoad_type().equalsIgnoreCase("non-document")))) {
                        // Leftover pending consignments are stored on the task, and
                        // SHOW_NPR_FOR_FORWARD_PICKUP records whether any were left; it is written
                        // false when none remain, so an earlier true is overwritten.
                        if(consignmentsToBePicked.size() > 0) {
                            taskListData.setPendingConsignmentList(consignmentsToBePicked);
                            RiderUtils.getSharedPrefs(activity).edit().putBoolean("SHOW_NPR_FOR_FORWARD_PICKUP", true).apply();
                        }
                        else {
                            RiderUtils.getSharedPrefs(activity).edit().putBoolean("SHOW_NPR_FOR_FORWARD_PICKUP", false).apply();
                        }
                        // The state machine picks the screen after this one for the PICKEDUP
                        // status; the analytics event is logged before the screen loads.
                        Screens screens = StateMachine.nextScreenToLoad(Screens.PICKUP_ADD_CONSIGNMENT_SCREEN, Status.PICKEDUP, activity.mDeliveryProcessValues,false,null);
                        if (getLifecycleActivity() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("complete_adding_pickup_consignment", "complete adding pickup consignment");
                            ((RiderActivity) getLifecycleActivity()).eventLog("complete_adding_pickup_consignment", bundle);
                        }
                        ScreenLoader.loadNextScreen(activity, screens);

                    } else {
                        // With no scanned parents on the task, navigation goes the same way as the
                        // direct path but leaves the pending list and the preference alone.
                        if (taskListData.getConsignments().size() == 0) {
                            Screens screens = StateMachine.nextScreenToLoad(Screens.PICKUP_ADD_CONSIGNMENT_SCREEN, Status.PICKEDUP, activity.mDeliveryProcessValues,false,null);
                            if (getLifecycleActivity() != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("complete_adding_pickup_consignment", "complete adding pickup consignment");
                                ((RiderActivity) getLifecycleActivity()).eventLog("complete_adding_pickup_consignment", bundle);
                            }
                            ScreenLoader.loadNextScreen(activity, screens);
                        }
                        else {
                            if(consignmentsToBePicked.size() == 0) {
                                // temptask refers to the same object as taskListData, so the
                                // status and the count are written onto the task itself.
                                PickupTask temptask =taskListData;
                                temptask.setStatus("success");
                                // The count is the number of distinct scanned parents: 2 for the
                                // scans P1, P1, P2.
                                temptask.setConsignmentCount(taskListData.getConsignments().size());
                                // Everything was scanned and nothing is pending, so the rider gets
                                // the proof screen if proof is on, and otherwise the completion
                                // event is posted.
                                if(showProofOfPickup) {
                                    loadNextScreen();
                                }
                                else {
                                    postPickupCompleteEvent();
                                }
                            }
                            else {
                                // Some consignments are still pending, so the dialog receives the
                                // scanned parent count and the task.
                                NprDialog.newInstance(taskListData.getConsignments().size(), taskListData).show(getChildFragmentManager());
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Opens the booking add screen for a booking bulk pickup and the pickup scan screen otherwise,
     * logs the add event, then sets pickedConsignments as the first task's valid scans before
     * loading the screen.
     */
    private void moveToScanConsignmentScreen() {
        if (mActionMode != null)
            mActionMode.finish();
        Screens screens =  application.getBulkPickupArray().isIs_booking()? Screens.BOOKING_ADD_CONSIGNMENT_SCREEN : Screens.PICKUP_SCAN_CONSIGNMENT_SCREEN;

        if (getLifecycleActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("add_pickup_consignment", "add new pickup consignment");
            ((RiderActivity) getLifecycleActivity()).eventLog("add_pickup_consignment", bundle);
        }
        application.getBulkPickupArray().getPickupTasks().get(0).setValidScansConsigments(pickedConsignments);
        ScreenLoader.loadNextScreen(activity, screens);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The screen name is only reported while a host activity exists.
        if (getLifecycleActivity() != null)
            ((RiderActivity) getLifecycleActivity()).setCurrentScreen(getLifecycleActivity(), "Pickup Add Consignment", PickupAddConsignmentFragment.class.getSimpleName());
    }

    // complete pickup needs at least one scan for ecom, reverse, non-document
    // and mandatory-scan document tasks; otherwise it is always enabled
    private void checkMandtoryScanAndHandleCompletePickupEnableState() {
        boolean mandatoryScanRequired = false;
        // A null tag or load type counts as no match, and both comparisons ignore case. Example: a
        // non-document task with nothing picked gets a disabled gray button, which becomes enabled
        // once one consignment is picked.
        boolean isEcomSell = taskListData.getTagToShow() != null && taskListData.getTagToShow().equalsIgnoreCase("ecom");
        boolean isNonDocument = taskListData.getLoad_type() != null && taskListData.getLoad_type().equalsIgnoreCase("non-document");

        boolean isLoadTypeDocAndScanningMandatory = isLoadTypeDocAndScanningMandatory();

        if(isEcomSell || taskListData.isIs_reverse() || isNonDocument || isLoadTypeDocAndScanningMandatory){
            mandatoryScanRequired = true;
        }

        if(mandatoryScanRequired) {
            toggleEnableCompletePickupButton(pickedConsignments.size() > 0);
        }
        else {
            toggleEnableCompletePickupButton(true);
        }
    }


    /**
     * getResources needs the fragment to be attached; the background colour always follows the
     * enabled state, secondaryColor when enabled and gray when disabled.
     */
    private void toggleEnableCompletePickupButton(boolean enable) {
        if(enable) {
            btnCompletePickup.setEnabled(true);
            btnCompletePickup.setBackgroundColor(getResources().getColor(R.color.secondaryColor));
        } else {
            btnCompletePickup.setEnabled(false);
            btnCompletePickup.setBackgroundColor(getResources().getColor(R.color.gray));
        }
    }


    // post pickup complete action
    private void postPickupCompleteEvent() {
        // Posted on the default bus with no data; this fragment has no subscriber for
        // PickupActionEvent, so other registered components handle it.
        PickupActionEvent pickupActionEvent = new PickupActionEvent();
        EventBus.getDefault().post(pickupActionEvent);
    }

    /**
     * Adds the proof-of-pickup fragment through the host activity's support fragment manager, with
     * "ADD" as switchFragment's last argument.
     */
    private void loadNextScreen() {
        ((RiderActivity) this.activity).switchFragment(
                ((RiderActivity) this.activity).getSupportFragmentManager(),
                PickupAttemptProofFragment.Companion.newInstance(), PickupAttemptProofFragment.class.getSimpleName(), "ADD");
    }

}
