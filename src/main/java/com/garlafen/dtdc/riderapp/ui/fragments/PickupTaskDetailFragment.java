/*
 * A screen that shows the details of the first pickup task in the application's bulk pickup array
 * and drives the rider through that pickup: arrival by button or slider, reset, reschedule,
 * proceed and failure. onAttach stores the activity, and onViewCreated then binds the views,
 * registers on the EventBus and sets each control's visibility from preferences, the list title
 * and the task's own flags. Network calls are fired with string tags, and their results come back
 * as EventBus events that onRetrofitSuccess and onRetrofitError route by that tag. The proceed
 * path for retail bookings runs in a fixed order: a refresh call, then the shipping charges
 * dialog, then onActivityResult, then a status update call, then its success handler.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.ncorti.slidetoact.SlideToActView;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.events.AdapterRefreshEvent;
import com.garlafen.dtdc.riderapp.events.ArrivedAtLocationADMEvent;
import com.garlafen.dtdc.riderapp.events.OnResetPickupTask;
import com.garlafen.dtdc.riderapp.events.PickupTaskListDataUpdated;
import com.garlafen.dtdc.riderapp.events.ReschedulePickupEvent;
import com.garlafen.dtdc.riderapp.events.ResetTaskADMEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.models.CachedLocation;
import com.garlafen.dtdc.riderapp.models.PickupConsignment;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.PickupTaskConsignmentModel;
import com.garlafen.dtdc.riderapp.models.PickupTaskDB;
import com.garlafen.dtdc.riderapp.models.PickupTaskListResponse;
import com.garlafen.dtdc.riderapp.models.PickupTaskModel;
import com.garlafen.dtdc.riderapp.models.RunningTaskModel;
import com.garlafen.dtdc.riderapp.models.TimeSlot;
import com.garlafen.dtdc.riderapp.models.UpdatePickupStatusPostResponseModel;
import com.garlafen.dtdc.riderapp.models.UpdatePickupStatusResponseData;
import com.garlafen.dtdc.riderapp.models.UpdatePickupTaskStatusPostModel;
import com.garlafen.dtdc.riderapp.models.ValidPickupCnsRequest;
import com.garlafen.dtdc.riderapp.models.ValidPickupCnsResponse;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.dialogs.ReschedulePickupDialog;
import com.garlafen.dtdc.riderapp.ui.dialogs.ShipmentInformationChargesDialog;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ScreenLoader;
import com.garlafen.dtdc.riderapp.utils.StateMachine;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Back navigation returns a fragment tag string from onBackPressed, which the hosting
 * RiderActivity uses.
 */
public class PickupTaskDetailFragment extends RiderFragment {

    /**
     * Tag for the pickup status update call; onRetrofitSuccess and onRetrofitError match on this
     * same constant. The other two tags are string literals, which must be spelled the same where
     * the call is made and where it is handled.
     */
    private static final String RETROFIT_PICKUP_TASK_SYNC_NETWORK_CALL = "RETROFIT_PICKUP_TASK_SYNC_NETWORK_CALL";
    /**
     * Fragment-manager tag under which the shipping charges dialog is shown.
     */
    private static final String SHIPPING_INFORMATION_DIALOG_TAG = "SHIPPING_INFORMATION_DIOALOG_TAG";
    /**
     * Request code given to the shipping dialog through setTargetFragment; onActivityResult acts
     * only when this value comes back.
     */
    private static final int SHIPPING_INFORMATION_DIALOG_FRAGMENT_REQUEST_CODE = 8718;
    /**
     * ButterKnife fills these views in onViewCreated and releases them in onDestroyView, so they
     * must not be touched outside that window.
     */
    @BindView(R.id.ll_address_name)
    LinearLayout llAddressName;
    @BindView(R.id.ll_contact_number)
    LinearLayout llContactNumber;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_contact_number)
    TextView tvContactNumber;
    @BindView(R.id.sv_task_detail_scrollview)
    ScrollView svTaskDetailScrollview;
    @BindView(R.id.rl_task_detail_scrollview_child)
    LinearLayout rlTaskDetailScrollviewChild;
    @BindView(R.id.ll_time_slot)
    LinearLayout llTimeSlot;
    @BindView(R.id.tv_time_slot)
    TextView tvTimeSlot;
    @BindView(R.id.ll_item_detail)
    LinearLayout llItemDetail;
    @BindView(R.id.tv_item_detail)
    TextView tvItemDetail;
    @BindView(R.id.bt_arrived)
    Button btArrived;
    /**
     * The reset button; its click runs the confirmation flow in onResetClick.
     */
    @BindView(R.id.bt_adm_reschedule)
    Button btReset;
    /**
     * This id is bound as a Button, and clicks on it open the reschedule dialog through
     * onRescheduleClicked.
     */
    @BindView(R.id.ll_pickup_reschedule)
    Button btPickupReschedule;
    @BindView(R.id.ll_reference_number)
    LinearLayout llReferenceNumber;
    @BindView(R.id.tv_reference_number)
    TextView tvReferenceNumber;
    @BindView(R.id.ll_delivery_type)
    LinearLayout llDeliveryType;
    @BindView(R.id.tv_delivery_type)
    TextView tvDeliveryType;
    @BindView(R.id.tv_is_packaging_required)
    TextView tvPackagingRequired;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.ll_description)
    LinearLayout llDescription;
    @BindView(R.id.ll_is_packaging_required)
    LinearLayout llPackagingRequired;

    @BindView(R.id.ll_charges_to_be_collected)
    LinearLayout llChargesToBeCollected;
    @BindView(R.id.tv_charges_to_be_collected)
    TextView tvChargesToBeCollected;

    @BindView(R.id.tv_pickup_task_detail_dest_city)
    TextView tvDestCity;
    @BindView(R.id.ll_pickup_city)
    LinearLayout llPickupCity;

    @BindView(R.id.ll_task_type)
    LinearLayout llTaskType;
    @BindView(R.id.tv_task_type)
    TextView tvTaskType;

    @BindView(R.id.ll_pickup_date)
    LinearLayout llPickupDate;
    @BindView(R.id.tv_pickup_date)
    TextView tvPickupDate;

    @BindView(R.id.ll_pickup_id)
    LinearLayout llPickupId;
    @BindView(R.id.tv_pickup_id)
    TextView tvPickupId;
    @BindView(R.id.ll_pickup_address)
    LinearLayout llPickupAddress;
    @BindView(R.id.tv_pickup_type)
    TextView tvPickuptype;
    @BindView(R.id.ll_client_name)
    LinearLayout llClientName;
    @BindView(R.id.ll_task_detail_footer)
    LinearLayout llTaskDetailFooter;
    @BindView(R.id.tv_footer_failed)
    TextView tvFooterFailed;
    @BindView(R.id.tv_footer_pickup_proceed)
    TextView tvFooterPickupProceed;
    @BindView(R.id.rl_task_detail_footer)
    RelativeLayout rlTaskDetailFooter;
    /**
     * Slider that replaces the arrival button when the allow_pickup_checkin preference is on;
     * completing it records a non-ADM arrival.
     */
    @BindView(R.id.arrived_slide_act)
    SlideToActView arrivedSlideAct;

    @BindView(R.id.tv_pickup_task_detail_consumer_name)
    TextView tvTaskDetailConsumerName;
    @BindView(R.id.tv_pickup_task_detail_consumer_address)
    TextView tvTaskDetailConsumerAddress;

    /**
     * This id comes from a different generated R class than the other views.
     */
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;
    /**
     * Returned by ButterKnife.bind and used in onDestroyView to release the bound views.
     */
    private Unbinder unbinder;
    /**
     * The task shown on screen. It starts as the first task of the bulk array and is replaced by
     * the matching server task after a PICKUP_REFRESH response.
     */
    private PickupTask taskListData;
    /**
     * Set only by buildPickupTaskModel. The status sync success handler writes to it, so that
     * handler depends on onActivityResult having built the request model first.
     */
    private PickupTask pickupTask;
    /**
     * List title passed in the arguments. It decides whether the footer with proceed and failed is
     * shown.
     */
    private String preTitle;
    /**
     * Used to deep-copy bulk arrays through a JSON round trip before handing them to the
     * application.
     */
    private Gson gson = new Gson();
    private RiderApplication application;
    private RiderActivity activity;
    private ImageView ivRefreshView;
    private String phoneNumber;
    /**
     * Bulk pickup array taken from the application. The proceed and failure flows replace it with
     * the result of setPickuptasksState and write it back to the application.
     */
    private BulkPickupArray fragmentBulkArray;
    /**
     * Holds the id of each task in the bulk array, in the same order as the array.
     */
    private ArrayList<String> serviceTypeList;
    /**
     * These four flags are computed once in onViewCreated from the first task. The proceed flow
     * uses them to decide whether to open the consignment list.
     */
    private boolean isTaskHyperLocal;
    private boolean isTaskRetail;
    private boolean isTaskHubCustomer;
    private boolean isMappedListNotNullOrEmpty;

    /**
     * Collects reference numbers across every page of the valid-consignment fetch. Being a set, a
     * number repeated across pages is kept once.
     */
    private Set<String> referenceNumbersList = new HashSet<>();

    /**
     * Returns a fragment with no arguments. The caller must still set an arguments bundle holding
     * "task_list_item_title", because onViewCreated reads it.
     */
    public static PickupTaskDetailFragment newInstance() {
        return new PickupTaskDetailFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps its fields across activity recreation. onCreate does not run
        // again, but onViewCreated does, so that is where the per-view setup lives.
        try {
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        try {
            // activity is only assigned when the host is a RiderActivity. The later calls to
            // switchFragment and mDeliveryProcessValues rely on that.
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
                application = (RiderApplication) getLifecycleActivity().getApplication();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // If inflation fails, null is returned and the fragment has no view, so onViewCreated does
        // not run.
        try {
            return inflater.inflate(R.layout.fragment_pickup_task_detail, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // application is still null here if onAttach saw a host that is not a RiderActivity,
            // so it is fetched again.
            if (application == null) {
                application = (RiderApplication) getLifecycleActivity().getApplication();
            }
            // EventBus throws when an object registers twice. Because a retained fragment can
            // create its view again, registration is guarded here and undone in onDestroyView.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            fragmentBulkArray = application.getBulkPickupArray();
            // A fresh random bulk id is set each time the view is created, so each visit to the
            // screen works under a new id.
            UUID uuid = UUID.randomUUID();
            fragmentBulkArray.setBulk_id(uuid.toString());

            serviceTypeList = new ArrayList<>();
            for (PickupTask task : fragmentBulkArray.getPickupTasks()) {
                serviceTypeList.add(task.getId());
            }
            String title = getArguments().getString("task_list_item_title");
            // The screen works on the first task only, so the bulk array must hold at least one
            // task. If it is empty, this throws, the catch below logs it and the setup stops at
            // this point.
            taskListData = fragmentBulkArray.getPickupTasks().get(0);
            // Pickup types are matched case-insensitively. For example, "hyperlocal" sets
            // isTaskHyperLocal, while "retail_booking" does not set isTaskRetail, which needs
            // exactly "retail".
            isTaskHyperLocal = taskListData.getPickup_type() != null && taskListData.getPickup_type().equalsIgnoreCase("HYPERLOCAL");
            isTaskRetail = taskListData.getPickup_type() != null && taskListData.getPickup_type().equalsIgnoreCase("retail");
            isTaskHubCustomer = taskListData.getPickup_type() != null && taskListData.getPickup_type().equalsIgnoreCase("HUB_CUSTOMER");
            isMappedListNotNullOrEmpty = ((taskListData.getMappedConsignmentList() != null) && (taskListData.getMappedConsignmentList().size() > 0));
            Log.d("hello", title);
            if (title != null) {
                preTitle = title;
            }
            unbinder = ButterKnife.bind(this, view);
            initializeToolbar();
            // The two preference blocks run in this order. When both flags are on, the second
            // block wins: the slider shows and the arrival button is hidden.
            if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("show_adm_pickup", false)) {
                btArrived.setVisibility(View.VISIBLE);
                arrivedSlideAct.setVisibility(View.GONE);
                btPickupReschedule.setVisibility(View.GONE);
            }
            if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("allow_pickup_checkin", false)) {
                llTaskDetailFooter.setVisibility(View.GONE);
                btArrived.setVisibility(View.GONE);
                btPickupReschedule.setVisibility(View.GONE);
                arrivedSlideAct.setVisibility(View.VISIBLE);
            }
            // Any title other than "Pending Tasks" shows the footer, except "Completed Tasks",
            // which hides it. With "Pending Tasks" the footer is left as the layout or the blocks
            // above set it.
            if (!preTitle.equalsIgnoreCase("Pending Tasks")) {
                llTaskDetailFooter.setVisibility(View.VISIBLE);
                try {
                    if (preTitle.equalsIgnoreCase("Completed Tasks")) {
                        llTaskDetailFooter.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    llTaskDetailFooter.setVisibility(View.GONE);
                }
            }
            // Reverse pickups show the type label and hide reschedule. The show_reschedule_pickup
            // check that follows runs afterwards and decides the final visibility of the
            // reschedule button.
            if (taskListData.isIs_reverse()) {
                tvPickuptype.setVisibility(View.VISIBLE);
                btPickupReschedule.setVisibility(View.GONE);
            } else {
                tvPickuptype.setVisibility(View.GONE);
            }
            if (taskListData.getShow_reschedule_pickup()) {
                if (taskListData.getShow_reschedule_pickup()) {
                    btPickupReschedule.setVisibility(View.VISIBLE);
                } else {
                    btPickupReschedule.setVisibility(View.GONE);
                }
            } else {
                btPickupReschedule.setVisibility(View.GONE);
            }
            // Slider arrival marks the task as not ADM, stamps the arrival time and location,
            // saves the task to the database and the pickup state, then publishes a copy of the
            // array for the arrival listeners.
            arrivedSlideAct.setOnSlideCompleteListener(new SlideToActView.OnSlideCompleteListener() {
                @Override
                public void onSlideComplete(SlideToActView slideToActView) {
                    // The slider is reset first so it can be completed again, even though it is
                    // hidden just after.
                    arrivedSlideAct.resetSlider();
                    llTaskDetailFooter.setVisibility(View.VISIBLE);
                    btArrived.setVisibility(View.GONE);
                    slideToActView.setVisibility(View.GONE);
                    taskListData.setADM(false);
                    taskListData.setArrivalTime(System.currentTimeMillis());

                    // Arrival coordinates are written only when a cached GPS fix exists. Without
                    // one, the task keeps whatever arrival lat/lng it already had.
                    CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(activity);
                    if (cachedLocation != null) {
                        taskListData.setArrival_lat(String.valueOf(cachedLocation.getLat()));
                        taskListData.setArrival_lng(String.valueOf(cachedLocation.getLng()));
                    }

                    fragmentBulkArray.setStatus("arrived_at_location");

                    // Saves the task JSON and the arrival time. The database arrival time is what
                    // isAnyADMTaskOngoing and isTaskArrived later use to see this task as started.
                    RiderApplication.getDbHelper().updatePickupTask(taskListData.getId(), null, RiderUtils.convertPickupToJSONObject(taskListData), null, null, null, null, null,
                                                                    taskListData.getArrivalTime());
                    RiderUtils.setPickuptasksState(getContext(), fragmentBulkArray);

                    // The Gson round trip gives the application a separate copy, so later status
                    // changes to fragmentBulkArray on this screen do not change the arrived array
                    // already handed over.
                    BulkPickupArray cloneBulkPickupArray = gson.fromJson(gson.toJson(fragmentBulkArray), BulkPickupArray.class);
                    application.setBulkArrivedPickupArray(cloneBulkPickupArray);
                    EventBus.getDefault().post(new ArrivedAtLocationADMEvent());
                    publishAdapterRefreshEvent();
                }
            });
            setUpViewsForTaskDetails();

            // Starts the paged fetch of valid consignment numbers from the first page: isNext is
            // false and there is no last key. Later pages are requested from onRetrofitSuccess.
            if (RiderUtils.getSharedPrefs(activity).getBoolean("CHECK_CONSIGNMENT_WITH_SOFTDATA", false)) {
                getListOfValidConsignments(false, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // Runs when the try block above stopped before binding the views or loading the task. The
        // database-driven visibility rules below need both, so they are skipped.
        if (btArrived == null || taskListData == null) {
            return;
        }

        // Runs outside the try block, once the views and taskListData are set.
        if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("show_adm_pickup", false)) {
            // In ADM mode, one started task anywhere in the database disables arrival on every
            // task. For example, if task A has a nonzero arrival time and status "pending", then
            // on task B the arrival button is greyed out; on task A itself, reset and the footer
            // are shown instead.
            RunningTaskModel runningTaskModel = isAnyADMTaskOngoing();
            if (runningTaskModel.isRunning()) {
                btArrived.setEnabled(false);
                btArrived.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.Fossil));
                if (taskListData.getId().equals(runningTaskModel.getTaskID())) {
                    btReset.setVisibility(View.VISIBLE);
                    btArrived.setVisibility(View.GONE);
                    arrivedSlideAct.setVisibility(View.GONE);
                    llTaskDetailFooter.setVisibility(View.VISIBLE);
                }
            }
        }
        // In check-in mode, a task that the database already shows as arrived opens straight to
        // the footer, without arrival controls.
        if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("allow_pickup_checkin", false)) {
            if (isTaskArrived()) {
                btArrived.setVisibility(View.GONE);
                arrivedSlideAct.setVisibility(View.GONE);
                llTaskDetailFooter.setVisibility(View.VISIBLE);
            }
        }
        // Hyperlocal tasks skip the arrival step: both arrival controls are hidden and the footer
        // is shown, whatever the earlier rules chose.
        if (taskListData.getPickup_type() != null && taskListData.getPickup_type().equalsIgnoreCase("HYPERLOCAL")) {
            btArrived.setVisibility(View.GONE);
            arrivedSlideAct.setVisibility(View.GONE);
            llTaskDetailFooter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a loader and fires the fetch for one page, keyed by customer id. The response is
     * handled in onRetrofitSuccess or onRetrofitError under the same tag, and both of those remove
     * the loader.
     */
    private void getListOfValidConsignments(boolean isNext, String lastKey) {
        RiderUtils.showLoader(activity);
        RetrofitNetworkCalls.makeRetrofitCall(activity, RiderApplication.riderService.fetchValidPickupConsignments(HeaderGenerator.createHeaderMap(activity),
                new ValidPickupCnsRequest(taskListData.getCustomer_id(), isNext, lastKey)), "FETCH_VALID_PICKUP_CNS_TAG", null, null);
    }


    /**
     * Sets the toolbar title and wires its back control to this fragment's onBackPressed, which
     * removes the screen.
     */
    private void initializeToolbar() {
        try {
            TextView tvToolbarLabel = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            LinearLayout ivToolbarBack = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);
            tvToolbarLabel.setText(R.string.fragment_task_detail_title);
            ivToolbarBack.setOnClickListener(view -> onBackPressed());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @OnClick(R.id.ll_contact_number)
    public void onCallClicked(View view) {
        // Only the contact row is wired here. It dials the task's location phone and logs an
        // analytics event when an activity is attached.
        switch (view.getId()) {
            case R.id.ll_contact_number:
                RiderUtils.call(activity, taskListData.getLocation_phone());
                if (getLifecycleActivity() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("contact_number", "call on contact number for pickup");
                    ((RiderActivity) getLifecycleActivity()).eventLog("call_on_contact_number", bundle);
                }
                break;

            default:
                break;
        }
    }

    @OnClick(R.id.ll_pickup_reschedule)
    public void onRescheduleClicked(View view) {
        try {
            // The slot start must be numeric epoch milliseconds. If it is null or not a number,
            // parsing throws and no dialog opens, but the analytics event below is still logged.
            // The chosen slot comes back as a ReschedulePickupEvent.
            ReschedulePickupDialog.newInstance(taskListData.getId(), Long.parseLong(taskListData.getTime_slot_start())).show(getChildFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        if (getLifecycleActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("reschedule_pickup", "reschedule pickup");
            ((RiderActivity) getLifecycleActivity()).eventLog("reschedule_pickup", bundle);
        }
    }

    @OnClick(R.id.bt_adm_reschedule)
    public void onResetClick(View view) {
        try {
            // Only the positive button resets. The negative button just dismisses the popup.
            RiderUtils.showSimplePopup(activity, getString(R.string.reset_task_alert), getString(R.string.reset_task_msg), getString(R.string.alert_button_pos), getString(R.string.alert_button_neg), true,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Reset marks the task as ADM again and stores arrival time 0L in the
                            // database. Both isAnyADMTaskOngoing and isTaskArrived require a
                            // nonzero arrival time, so this task stops blocking other arrivals.
                            taskListData.setADM(true);
                            taskListData.setResetTime(System.currentTimeMillis());

                            fragmentBulkArray.setStatus("reset_adm");
                            RiderApplication.getDbHelper().updatePickupTask(taskListData.getId(), null, null, null, null, null, null, null, 0L);
                            dialog.dismiss();
                            RiderUtils.setPickuptasksState(getContext(), fragmentBulkArray);

                            // A separate copy is handed to the application for the reset
                            // listeners. The screen is then closed before OnResetPickupTask is
                            // posted.
                            BulkPickupArray cloneBulkPickupArray = gson.fromJson(gson.toJson(fragmentBulkArray), BulkPickupArray.class);
                            application.setBulkResetPickupArray(cloneBulkPickupArray);
                            EventBus.getDefault().post(new ResetTaskADMEvent());
                            onBackPressed();
                            EventBus.getDefault().post(new OnResetPickupTask());
                        }


                    }, (dialog, i) -> dialog.dismiss(), true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the result from ShipmentInformationChargesDialog, which is set as the target
        // fragment with this request code. Only its RESULT_OK submits the pickup.
        if(requestCode == SHIPPING_INFORMATION_DIALOG_FRAGMENT_REQUEST_CODE) {
            if(resultCode == ShipmentInformationChargesDialog.RESULT_OK){
                UpdatePickupTaskStatusPostModel mUpdatePickupTaskStatusPostModel = new UpdatePickupTaskStatusPostModel();
                List<PickupTaskModel> pickupTasks = new ArrayList<>();
                // Missing extras default to 0 pieces and a charge of 0.0.
                int numberOfPieces = data.getIntExtra("ARGUMENT_NUMBER_OF_PIECES", 0);
                float shippingCharges = data.getFloatExtra("ARGUMENT_SHIPPING_CHARGES", 0.0f);
                // Builds a single-task status update from the current task. buildPickupTaskModel
                // also sets pickupTask, which the success handler for this call later updates.
                PickupTaskModel pickupTaskModel = buildPickupTaskModel(numberOfPieces, shippingCharges);
                pickupTasks.add(pickupTaskModel);
                mUpdatePickupTaskStatusPostModel.setTasks(pickupTasks);
                Call<UpdatePickupStatusPostResponseModel> call = RiderApplication.riderService.updatePickupTaskStatus(HeaderGenerator.createHeaderMap(RiderApplication.context), mUpdatePickupTaskStatusPostModel);
                RiderUtils.showLoader(getLifecycleActivity());
                RetrofitNetworkCalls.makeRetrofitCall(RiderApplication.context, call, RETROFIT_PICKUP_TASK_SYNC_NETWORK_CALL, null, null);
            }
        }
    }

    /**
     * Copies the current task into a status-update model marked "success". One timestamp feeds
     * both the model's timestamp and its transaction id, so the two always match. The consignment
     * count is fixed at 1, and the given pieces and charges are added.
     */
    private PickupTaskModel buildPickupTaskModel(int numberOfPieces, float shippingCharge){
        BulkPickupArray bulkPickupArray = fragmentBulkArray;
        long timestamp = Calendar.getInstance().getTimeInMillis();
        pickupTask = taskListData;
        PickupTaskModel pickupTaskModel = new PickupTaskModel();
        pickupTaskModel.setTimestamp(String.valueOf(timestamp));
        pickupTaskModel.setNumberOfPieces(numberOfPieces);
        pickupTaskModel.setShippingCharges(shippingCharge);
        pickupTaskModel.setTransaction_id(RiderUtils.generateTransactionHex(RiderApplication.context, timestamp));
        pickupTaskModel.setStatus("success");
        pickupTaskModel.setId(pickupTask.getId());
        // The customer id is only sent when the skip_customer_selection preference is off.
        if (!RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("skip_customer_selection", false)) {
            pickupTaskModel.setCustomer_id(pickupTask.getCustomer_id());
        }
        pickupTaskModel.setAddress_line_1(pickupTask.getLocation_address_line_1());
        pickupTaskModel.setAddress_line_2(pickupTask.getLocation_address_line_2());
        pickupTaskModel.setPincode(pickupTask.getLocation_pincode());
        // The bulk array's lat/lng are copied only when a cached GPS fix exists. When no fix
        // exists, no lat/lng is set on the model here.
        if (GPSTrackerService.getCurrentCachedLocation(activity) != null) {
            pickupTaskModel.setLat(bulkPickupArray.getLat());
            pickupTaskModel.setLng(bulkPickupArray.getLng());
        }
        pickupTaskModel.setFailure_reason(pickupTask.getFailureReason());
        pickupTaskModel.setFailure_reason_id(pickupTask.getFailureReasonId());
        pickupTaskModel.setLocation_captured_at(bulkPickupArray.getLocation_captured_at());
        pickupTaskModel.setADM(pickupTask.isADM());
        pickupTaskModel.setArrival_time(pickupTask.getArrivalTime());
        pickupTaskModel.setArrival_lat(pickupTask.getArrival_lat());
        pickupTaskModel.setArrival_lng(pickupTask.getArrival_lng());
        pickupTaskModel.setPickup_start_time(pickupTask.getPickupStartTime());
        pickupTaskModel.setConsignment_count(1);
        pickupTaskModel.setFailure_reason_id(pickupTask.getFailureReasonId());
        pickupTaskModel.setFailure_reason(pickupTask.getFailureReason());

        // Each consignment keeps only its e-booking number, reference number, delivery location
        // and piece count. If the task has no consignment list, none is set on the model.
        if (pickupTask.getConsignments() != null) {
            List<PickupTaskConsignmentModel> pickupTaskCnsModels = new ArrayList<>();
            for (PickupConsignment pickupConsignment : pickupTask.getConsignments()) {
                PickupTaskConsignmentModel pickupTaskCnsModel = new PickupTaskConsignmentModel();
                pickupTaskCnsModel.setEbooking_number(pickupConsignment.getEbooking_number());
                pickupTaskCnsModel.setReference_number(pickupConsignment.getReference_number());
                pickupTaskCnsModel.setDeliverylocation(pickupConsignment.getDeliverylocation());
                pickupTaskCnsModel.setNum_pieces(pickupConsignment.getNum_pieces());
                pickupTaskCnsModels.add(pickupTaskCnsModel);
            }
            pickupTaskModel.setConsignments(pickupTaskCnsModels);
        }
        return pickupTaskModel;
    }

    /**
     * Handles the three footer and arrival actions. Each one updates the task and bulk state
     * before moving on or notifying listeners.
     */
    @OnClick({R.id.tv_footer_failed, R.id.tv_footer_pickup_proceed, R.id.bt_arrived})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.tv_footer_pickup_proceed:
                    // Retail bookings that need the charges dialog first refresh the task from the
                    // server. The dialog then opens from the PICKUP_REFRESH response, and the
                    // break skips both the proceed flow and its analytics event.
                    if ("retail_booking".equalsIgnoreCase(taskListData.getPickup_type()) && taskListData.isShowShippingChargeDialog()) {
                        // Make API call to get updated charges
                        RiderUtils.showLoader(this.activity);
                        RetrofitNetworkCalls.makeRetrofitCall(this.activity, RiderApplication.riderService.getPickupTaskList(HeaderGenerator.createHeaderMap(this.activity), RiderUtils.getSharedPrefs(this.activity).getString("USER_LOGIN_RIDER_ID", ""), taskListData.getId()), "PICKUP_REFRESH", null, null);
                        break;
                    }
                    try {
                        // Proceed marks the bulk array and every task in it as "success", stamps
                        // the pickup start time, saves the state and hands the array back to the
                        // application.
                        fragmentBulkArray.setStatus("success");
                        taskListData.setPickupStartTime(System.currentTimeMillis());
                        for (int i = 0; i < fragmentBulkArray.getPickupTasks().size(); i++) {
                            fragmentBulkArray.getPickupTasks().get(i).setStatus("success");
                        }
                        fragmentBulkArray = RiderUtils.setPickuptasksState(getLifecycleActivity(), fragmentBulkArray);
                        application.setBulkPickupArray(fragmentBulkArray);
                        boolean shouldOpenListOfConsignments = false;
                        if(isTaskHubCustomer && isMappedListNotNullOrEmpty) {
                            shouldOpenListOfConsignments = true;
                        }
                        // The consignment list opens for reverse pickups (unless
                        // hide_rvp_generic_feature is set), hyperlocal, retail, or a hub customer
                        // with mapped consignments. For example, a non-reverse HUB_CUSTOMER task
                        // with an empty mapped list goes to the state machine's next screen for
                        // PICKEDUP instead.
                        if ((!RiderUtils.getSharedPrefs(this.activity).getBoolean("hide_rvp_generic_feature", false) && taskListData.isIs_reverse()) || isTaskHyperLocal || isTaskRetail || shouldOpenListOfConsignments) {
                            PickupConsignmentListFragment pickupConsignmentListFragment = PickupConsignmentListFragment.newInstance();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("from_pickup_task_detail", true);
                            pickupConsignmentListFragment.setArguments(bundle);
                            activity.switchFragment(activity.getSupportFragmentManager(), pickupConsignmentListFragment, getResources().getString(R.string.fragment_pickup_consignment_list_tag), "ADD");
                        } else {
                            Screens nextScreenToLoad = StateMachine.nextScreenToLoad(Screens.PICKUP_TASK_DETAILS_SCREEN, Status.PICKEDUP,
                                    this.activity.mDeliveryProcessValues, false, null);
                            ScreenLoader.loadNextScreen(this.activity, nextScreenToLoad);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                    // Logged even if the proceed steps above threw, because their catch does not
                    // leave this case.
                    if (getLifecycleActivity() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("proceed_pickup", "proceed to pickup");
                        ((RiderActivity) getLifecycleActivity()).eventLog("proceed_pickup", bundle);
                    }
                    break;
                case R.id.bt_arrived:
                    // Button arrival is the ADM path. It marks the task as ADM, shows reset in
                    // place of the button, and saves the arrival time with 1 in the field before
                    // it. The slider path sets ADM to false instead.
                    llTaskDetailFooter.setVisibility(View.VISIBLE);
                    btReset.setVisibility(View.VISIBLE);
                    btArrived.setVisibility(View.GONE);
                    taskListData.setADM(true);
                    taskListData.setArrivalTime(System.currentTimeMillis());
                    fragmentBulkArray.setStatus("arrived_at_location");

                    RiderApplication.getDbHelper().updatePickupTask(taskListData.getId(), null, null, null, null, null, null,
                                                                    1, taskListData.getArrivalTime());
                    RiderUtils.setPickuptasksState(getContext(), fragmentBulkArray);

                    // As on the slider path, a separate copy goes to the application for the
                    // arrival listeners, followed by a list refresh event.
                    BulkPickupArray cloneBulkPickupArray = gson.fromJson(gson.toJson(fragmentBulkArray), BulkPickupArray.class);
                    application.setBulkArrivedPickupArray(cloneBulkPickupArray);
                    EventBus.getDefault().post(new ArrivedAtLocationADMEvent());
                    publishAdapterRefreshEvent();
                    break;
                case R.id.tv_footer_failed:
                    Screens nextScreenToLoad = null;
                    try {
                        // Failure marks the bulk array and every task in it as "failed" and sets
                        // the failed flag before saving the state. The state machine then picks
                        // the failure screen.
                        fragmentBulkArray.setStatus("failed");
                        for (int i = 0; i < fragmentBulkArray.getPickupTasks().size(); i++) {
                            fragmentBulkArray.getPickupTasks().get(i).setStatus("failed");
                        }

                        fragmentBulkArray.setIs_failed(true);
                        fragmentBulkArray = RiderUtils.setPickuptasksState(getLifecycleActivity(), fragmentBulkArray);
                        application.setBulkPickupArray(fragmentBulkArray);
                        // StateMachine Transition to Pickup Failure Screen
                        nextScreenToLoad = StateMachine.nextScreenToLoad(Screens.PICKUP_TASK_DETAILS_SCREEN,
                                Status.PICKUP_FAILURE, this.activity.mDeliveryProcessValues, false,
                                null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }

                    if (getLifecycleActivity() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("pickup_failed", " pickup failed");
                        ((RiderActivity) getLifecycleActivity()).eventLog("pickup_failed", bundle);
                    }

                    // If anything in the try block threw, nextScreenToLoad is still null when it
                    // is passed here.
                    ScreenLoader.loadNextScreen(this.activity, nextScreenToLoad);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    /**
     * Picks the charge to show: the task's charge when it is non-empty and nonzero, otherwise the
     * preference default under the same test, otherwise a string resource. For example, task "0"
     * with default "" gives the resource, and task "45.5" gives "45.5". A non-numeric value throws
     * NumberFormatException to the caller.
     */
    private String getShippingCharge() {
        String defaultShippingCharge = RiderUtils.getSharedPrefs(RiderApplication.context).getString("DEFAULT_SHIPPING_AMOUNT", "");
        String shippingCharge = taskListData.getShippingCharges();
        if (shippingCharge == null)
            shippingCharge = "";
        if (shippingCharge.isEmpty() || Double.parseDouble(shippingCharge) == 0) {
            if (defaultShippingCharge == null || defaultShippingCharge.isEmpty() || Double.parseDouble(defaultShippingCharge) == 0) {
                return getString(R.string.default_shipping_charge);
            } else {
                return defaultShippingCharge;
            }
        } else {
            return shippingCharge;
        }
    }

    /**
     * Posts an AdapterRefreshEvent so list screens listening on the bus redraw after an arrival.
     */
    private void publishAdapterRefreshEvent() {
        Log.d("hello", "publishing event");
        EventBus.getDefault().post(new AdapterRefreshEvent());
    }


    /**
     * EventBus delivers on the posting thread by default. This handler changes views, so the event
     * must be posted from the main thread.
     */
    @Subscribe
    public void onPickupRescheduled(ReschedulePickupEvent reschedulePickupEvent) {
        try {
            TimeSlot mTimeSlot = reschedulePickupEvent.getTimeSlot();
            if (llTimeSlot.getVisibility() != View.VISIBLE) {
                llTimeSlot.setVisibility(View.VISIBLE);
            }
            // The new slot is written into the task as epoch-millisecond strings. The pickup date
            // is then parsed back from that string, and the task JSON is saved so the reschedule
            // persists.
            taskListData.setTime_slot_start(String.valueOf(mTimeSlot.getTime_slot_start()));
            taskListData.setTime_slot_end(String.valueOf(mTimeSlot.getTime_slot_end()));
            String fromTimeSlot = RiderUtils.epochToIST(mTimeSlot.getTime_slot_start()) + " - " + RiderUtils.epochToIST(mTimeSlot.getTime_slot_end());
            tvTimeSlot.setText(fromTimeSlot);
            Date date = new Date(Long.parseLong(taskListData.getTime_slot_start()));
            tvPickupDate.setText(RiderUtils.formatDate(date, "dd-MM-yyyy"));
            RiderApplication.getDbHelper().updatePickupTask(taskListData.getId(), RiderUtils.convertPickupToJSONObject(taskListData));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onDestroyView() {
        // Views are released first, then the bus registration. The retained instance gets no
        // events until the next onViewCreated registers it again.
        if (unbinder != null) {
            unbinder.unbind();
        }
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroyView();
    }


    @Override
    public String onBackPressed() {
        // While visible, the fragment removes itself and reports the task list detail tag.
        // Otherwise the base class decides.
        if (this.isVisible()) {
            removeSelf(((RiderActivity) getLifecycleActivity()), this);
            return getString(R.string.fragment_task_list_detail_tag);
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports this screen's name and class to the activity's screen tracking.
        if (getLifecycleActivity() != null) {
            ((RiderActivity) getLifecycleActivity()).setCurrentScreen(getLifecycleActivity(), "Pickup Task Detail", "PickupTaskDetailFragment");
        }
    }

    /**
     * Scans every stored pickup task and returns the first one whose status is neither "Failed"
     * nor "success" (any case) and whose arrival time is set and nonzero. If none matches, it
     * returns a new RunningTaskModel with its fields left at their defaults.
     */
    private RunningTaskModel isAnyADMTaskOngoing() {
        String status;
        DBHelper dbHelper = new DBHelper(getContext());
        ArrayList<PickupTaskDB> pickupTaskDBArrayList = dbHelper.getAllPickupTasks(null);
        for (int i = 0; i < pickupTaskDBArrayList.size(); i++) {
            PickupTaskDB pickupTaskDB = pickupTaskDBArrayList.get(i);
            status = pickupTaskDB.getStatus();
            if ((!status.equalsIgnoreCase("Failed") && !status.equalsIgnoreCase("success")) && pickupTaskDB.getArrival_time() != null && pickupTaskDB.getArrival_time() != 0) {
                RunningTaskModel runningTaskModel = new RunningTaskModel();
                runningTaskModel.setRunning(true);
                runningTaskModel.setTaskID(pickupTaskDB.getTaskId());
                return runningTaskModel;
            }
        }
        return new RunningTaskModel();
    }

    /**
     * Uses the same started-task test as isAnyADMTaskOngoing, but is true only when the matching
     * stored task has this screen's task id.
     */
    private boolean isTaskArrived() {
        String status;
        DBHelper dbHelper = new DBHelper(getContext());
        ArrayList<PickupTaskDB> pickupTaskDBArrayList = dbHelper.getAllPickupTasks(null);
        for (int i = 0; i < pickupTaskDBArrayList.size(); i++) {
            PickupTaskDB pickupTaskDB = pickupTaskDBArrayList.get(i);
            status = pickupTaskDB.getStatus();
            if ((!status.equalsIgnoreCase("Failed") && !status.equalsIgnoreCase("success")) && pickupTaskDB.getArrival_time() != null && pickupTaskDB.getArrival_time() != 0) {
                if (taskListData.getId() != null) {
                    if (pickupTaskDB.getTaskId().equals(taskListData.getId())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Fills each detail row from the task and hides the row when its value is null or empty. Time
     * slot and pickup date both come from epoch-millisecond strings, and a missing start or end
     * hides both rows.
     */
    private void setUpViewsForTaskDetails() {
        if (taskListData.getTask_reference_number() != null && !taskListData.getTask_reference_number().equalsIgnoreCase("")) {
            tvPickupId.setText(taskListData.getTask_reference_number());
        } else {
            llPickupId.setVisibility(View.GONE);
        }

        if (taskListData.getTime_slot_start() != null && taskListData.getTime_slot_end() != null) {
            String fromTimeSlot = RiderUtils.epochToIST(Long.parseLong(taskListData.getTime_slot_start()))
                    + " - " + RiderUtils.epochToIST(Long.parseLong(taskListData.getTime_slot_end()));
            tvTimeSlot.setText(fromTimeSlot);
            Date date = new Date(Long.parseLong(taskListData.getTime_slot_start()));
            tvPickupDate.setText(RiderUtils.formatDate(date, "dd-MM-yyyy"));
        } else {
            llTimeSlot.setVisibility(View.GONE);
            llPickupDate.setVisibility(View.GONE);
        }

        if (taskListData.getLocation_phone() != null && !taskListData.getLocation_phone().isEmpty()) {
            tvContactNumber.setText(taskListData.getLocation_phone());
        } else {
            llContactNumber.setVisibility(View.GONE);
        }
        if (taskListData.getLocation_name() != null && !taskListData.getLocation_name().isEmpty()) {
            tvAddressName.setText(taskListData.getLocation_name());
        } else {
            llAddressName.setVisibility(View.GONE);
        }

        // Reverse pickups show new and old consignment counts plus the weight when present, for
        // example "<new label> 2 | <old label> 1 | 3.5 Kgs ".
        if (taskListData.isIs_reverse()) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(activity.getResources().getString(R.string.new_consignments)).append(" ").append(taskListData.getNew_consignment_count()).append(" | ").append(activity.getResources().getString(R.string.old_consignments)).append(" ").append(taskListData.getOld_consignment_count());
            if (taskListData.getWeight() != null && !taskListData.getWeight().equalsIgnoreCase("")) {
                stringBuilder.append(" | ").append(taskListData.getWeight()).append(" Kgs ");
            }
            tvItemDetail.setText(stringBuilder.toString());
        } else {
            if (taskListData.getItems_count() != null && !taskListData.getItems_count().equalsIgnoreCase("")) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(taskListData.getItems_count());
                if (taskListData.getWeight() != null && !taskListData.getWeight().equalsIgnoreCase("")) {
                    stringBuilder.append(" | ").append(taskListData.getWeight()).append(" Kgs ");
                }
                // For a null or retail_booking type the item row is hidden, even though its text
                // is still filled in.
                if (taskListData.getPickup_type() == null || taskListData.getPickup_type().equalsIgnoreCase("retail_booking")) {
                    llItemDetail.setVisibility(View.GONE);
                }
                tvItemDetail.setText(stringBuilder.toString());
            } else {
                llItemDetail.setVisibility(View.GONE);
            }
        }

        // The reference number shown is the first consignment's. This check assumes that
        // consignment's reference number is non-null.
        if (taskListData.getConsignments() != null && !taskListData.getConsignments().isEmpty() &&
                !taskListData.getConsignments().get(0).getReference_number().isEmpty()) {
            tvReferenceNumber.setText(taskListData.getConsignments().get(0).getReference_number());
        } else {
            llReferenceNumber.setVisibility(View.GONE);
        }

        // retail_booking tasks must have at least one consignment, since every field here is read
        // from the first one. A COD collection mode of "CASH" (any case) shows the receiver-pays
        // text, and any other mode shows the sender-pays text.
        if ("retail_booking".equalsIgnoreCase(taskListData.getPickup_type())) {
            llItemDetail.setVisibility(View.GONE);
            if (taskListData.getConsignments().get(0).getService_type_name() != null && !taskListData.getConsignments().get(0).getService_type_name().isEmpty()) {
                tvDeliveryType.setText(taskListData.getConsignments().get(0).getService_type_name());
            } else {
                llDeliveryType.setVisibility(View.GONE);
            }
            if (taskListData.getConsignments().get(0).getCodCollectionMode().equalsIgnoreCase("CASH")) {
                tvChargesToBeCollected.setText(R.string.charges_to_be_collected_from_receiver);
            } else {
                tvChargesToBeCollected.setText(R.string.charges_to_be_collected_from_sender);
            }
            if (taskListData.getConsignments().get(0).isPackagingRequired()) {
                tvPackagingRequired.setText(getString(R.string.packaging_is_required));
            } else {
                tvPackagingRequired.setText(getString(R.string.packaging_is_not_required));
            }
            String description = taskListData.getConsignments().get(0).getDescription();
            if (description != null && !description.isEmpty()) {
                llDescription.setVisibility(View.VISIBLE);
                tvDescription.setText(description);
            } else {
                llDescription.setVisibility(View.GONE);
            }
        } else {
            llDeliveryType.setVisibility(View.GONE);
            llChargesToBeCollected.setVisibility(View.GONE);
            llPackagingRequired.setVisibility(View.GONE);
        }

        if (taskListData.getLoad_type() != null && !taskListData.getLoad_type().isEmpty()) {
            tvTaskType.setText(taskListData.getLoad_type());
        } else {
            llTaskType.setVisibility(View.GONE);
        }

        // The destination city comes from the first consignment's delivery location. The row is
        // hidden when any step of that chain is missing or empty.
        if (taskListData.getConsignments() != null && !taskListData.getConsignments().isEmpty() &&
                taskListData.getConsignments().get(0).getDeliverylocation() != null &&
                taskListData.getConsignments().get(0).getDeliverylocation().getCity() != null &&
                !taskListData.getConsignments().get(0).getDeliverylocation().getCity().isEmpty()) {
            tvDestCity.setText(taskListData.getConsignments().get(0).getDeliverylocation().getCity());
        } else {
            llPickupCity.setVisibility(View.GONE);
        }

        String customerName = "";
        String customerAddress1 = "";
        String customerAddress2 = "";
        String customerPostalCode = "";
        if (taskListData.getCustomer_name() != null && !taskListData.getCustomer_name().equalsIgnoreCase("")) {
            customerName = taskListData.getCustomer_name();
        }
        if (taskListData.getLocation_address_line_1() != null && !taskListData.getLocation_address_line_1().equalsIgnoreCase("")) {
            customerAddress1 = taskListData.getLocation_address_line_1();
        }
        if (taskListData.getLocation_address_line_2() != null && !taskListData.getLocation_address_line_2().equalsIgnoreCase("")) {
            customerAddress2 = taskListData.getLocation_address_line_2();
        }
        if (taskListData.getLocation_pincode() != null && !taskListData.getLocation_pincode().equalsIgnoreCase("")) {
            customerPostalCode = taskListData.getLocation_pincode();
        }
        // phoneNumber is set only when the task has a non-empty phone, so otherwise it keeps its
        // previous value.
        if (taskListData.getLocation_phone() != null && !taskListData.getLocation_phone().equals("")) {
            phoneNumber = taskListData.getLocation_phone();
        }

        if (!customerName.equalsIgnoreCase("")) {
            tvTaskDetailConsumerName.setText(customerName);
        } else {
            tvTaskDetailConsumerName.setVisibility(View.GONE);
        }
        // The address joins the parts without spaces when all three are present, for example
        // "A,B,110001". With only one line plus a pincode it uses ", ", for example "A, 110001".
        // With no parts, the row is hidden.
        if (!customerAddress1.equalsIgnoreCase("") && (!customerAddress2.equalsIgnoreCase("")) && (!customerPostalCode.equalsIgnoreCase(""))) {
            String customerAddress = customerAddress1 + "," + customerAddress2 + "," + customerPostalCode;
            tvTaskDetailConsumerAddress.setText(customerAddress);
        } else if (!customerAddress1.equalsIgnoreCase("")) {
            if (customerPostalCode.equals("")) {
                tvTaskDetailConsumerAddress.setText(customerAddress1);
            } else {
                String customerAddress = customerAddress1 + ", " + customerPostalCode;
                tvTaskDetailConsumerAddress.setText(customerAddress);
            }
        } else if (!customerAddress2.equalsIgnoreCase("")) {
            if (customerPostalCode.equals("")) {
                tvTaskDetailConsumerAddress.setText(customerAddress2);
            } else {
                String customerAddress = customerAddress2 + ", " + customerPostalCode;
                tvTaskDetailConsumerAddress.setText(customerAddress);
            }
        } else if (!customerPostalCode.equals("")) {
            tvTaskDetailConsumerAddress.setText(customerPostalCode);
        } else {
            tvTaskDetailConsumerAddress.setVisibility(View.GONE);
        }
        if (customerAddress1.equalsIgnoreCase("") && customerAddress2.equalsIgnoreCase("") && (customerPostalCode.equals(""))) {
            customerName.equalsIgnoreCase("");
        }
    }

    /**
     * Routes network results by tag. Results from calls fired elsewhere also arrive while this
     * fragment is registered, so tags not listed here are ignored.
     */
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent event) {
        try {
            Response response = event.getResponse();
            String tag = event.getTag();
            if (RETROFIT_PICKUP_TASK_SYNC_NETWORK_CALL.equals(tag)) {
                RiderUtils.removeLoader(getLifecycleActivity());
                if(response.isSuccessful()) {
                    UpdatePickupStatusPostResponseModel responseModel = (UpdatePickupStatusPostResponseModel) response.body();
                    // Only the first result in the response data is checked. On success the task
                    // is saved as "success" with one consignment and a completion time, the screen
                    // closes, and the task list is told to update.
                    UpdatePickupStatusResponseData data = responseModel.getData().get(0);
                    if (data.isSuccess()) {
                        pickupTask.setStatus("success");
                        pickupTask.setConsignmentCount(1);
                        pickupTask.setCompletion_time(Calendar.getInstance().getTimeInMillis());
                        RiderApplication.getDbHelper().updatePickupTask(pickupTask.getId(), "success", RiderUtils.convertPickupToJSONObject(pickupTask),
                                null, null, null, null, null,
                                pickupTask.getArrivalTime());
                        onBackPressed();
                        EventBus.getDefault().post(new PickupTaskListDataUpdated());
                    } else {
                        showToast(R.string.generic_error_msg);
                    }
                } else {
                    showToast(R.string.generic_error_msg);
                }
            } else if (tag.equalsIgnoreCase("FETCH_VALID_PICKUP_CNS_TAG")) {
                RiderUtils.removeLoader(activity);
                ValidPickupCnsResponse pickupCnsResponse = (ValidPickupCnsResponse) response.body();
                // Each page's numbers are added to the set. While isNextPresent is true, the next
                // page is requested from the last sorted reference number, and only the final page
                // saves the whole set to preferences. For example, pages of 50 and 20 distinct
                // numbers save 70.
                referenceNumbersList.addAll(pickupCnsResponse.getConsignments());
                if (pickupCnsResponse.isNextPresent()) {
                    getListOfValidConsignments(true, pickupCnsResponse.getLastSortedRefNo());
                } else {
                    RiderUtils.getSharedPrefEditor(activity).putStringSet("REFERENCE_NUMBER_LIST", referenceNumbersList).apply();
                }
            } else if (tag.equalsIgnoreCase("PICKUP_REFRESH")) {
                    RiderUtils.removeLoader(activity);
                    if (response.isSuccessful()) {
                        PickupTaskListResponse mTaskListResponse = (PickupTaskListResponse) response.body();
                        if (mTaskListResponse.getStatus() != null) {
                            if (mTaskListResponse.getStatus().equalsIgnoreCase("OK")) {
                                for(PickupTask _pickupTask : mTaskListResponse.getData())
                                {
                                    // The refreshed task is matched to the current one by task
                                    // reference number, case-insensitively. If nothing matches,
                                    // taskListData keeps its old value.
                                    if (_pickupTask.getTask_reference_number().equalsIgnoreCase(taskListData.getTask_reference_number()))
                                    {
                                        taskListData = _pickupTask;
                                        break;
                                    }
                                }

                                // The first task of the response is written to the database on a
                                // background thread, so the dialog below does not wait for it.
                                new Thread(() -> RiderUtils.updatePickupTaskInTable(RiderApplication.getDbHelper(), mTaskListResponse.getData().get(0))).start();
                                try {
                                    activity.updateLastSync("pickup_task_list_screen_sync");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                                }

                                String disclaimerMessage = getString(R.string.b_note_b_shipping_charges_to_be_collected_from_sender_as_this_is_charge_for_pickup_service);
                                // The dialog is seeded with the first consignment's piece count
                                // and getShippingCharge(). With this fragment as its target, its
                                // result comes back through onActivityResult under the request
                                // code.
                                ShipmentInformationChargesDialog shipmentInformationChargesDialog = ShipmentInformationChargesDialog.Companion.newInstance(disclaimerMessage,
                                        taskListData.getConsignments().get(0).getNum_pieces(), getShippingCharge());
                                shipmentInformationChargesDialog.setTargetFragment(this, SHIPPING_INFORMATION_DIALOG_FRAGMENT_REQUEST_CODE);
                                shipmentInformationChargesDialog.show(getFragmentManager(), SHIPPING_INFORMATION_DIALOG_TAG);
                            }
                        }
                    }
                }


        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            // Any exception in these handlers also removes the loader, so the screen is not left
            // blocked.
            RiderUtils.removeLoader(getLifecycleActivity());
        }
    }

    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent event) {
        try {
            com.garlafen.dtdc.riderapp.models.Error error = event.getApiError();
            String tag = event.getTag();
            switch (tag) {
                case RETROFIT_PICKUP_TASK_SYNC_NETWORK_CALL: {
                    try {
                        RiderUtils.removeLoader(getLifecycleActivity());
                        // The server message is shown only when it is non-blank and does not
                        // contain the API host name, and only while the view is attached. In every
                        // other case the generic error text is shown.
                        if (error.getMessage() != null && !error.getMessage().trim().equals("") && !error.getMessage().contains("api.garlafen.in")) {
                            Log.d("hello", error.getMessage());
                            if (getView() != null && getView().getRootView() != null) {
                                showToast(error.getMessage());
                            }
                        } else {
                            showToast(R.string.generic_error_msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                }
                break;
                // A failed page ends the paged fetch. Numbers gathered so far stay in the set but
                // are not saved to preferences.
                case "FETCH_VALID_PICKUP_CNS_TAG":
                    RiderUtils.removeLoader(activity);
                    showToast(event.getApiError().getMessage());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }
}
