/*
 * Shows the first consignment of the application's current bulk array as a detail screen and lets
 * the rider mark the whole bulk as delivered, undelivered, or undelivered and retained. onAttach
 * keeps the host RiderActivity and application, and onViewCreated reads the bulk array, binds the
 * views, builds the toolbar and fills each section. The "task_list_item_title" argument decides
 * whether the status block and footer buttons appear. A footer tap in onClick rewrites the status
 * of every consignment, stores the array back in the application, asks StateMachine for the next
 * screen and loads it through ScreenLoader. The toolbar call icon goes through checkCallPermission
 * and onRequestPermissionsResult, which both dial a single number directly or offer a chooser when
 * there are two.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.Location;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ScreenLoader;
import com.garlafen.dtdc.riderapp.utils.StateMachine;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

@SuppressWarnings("ConstantConditions")
public class TaskDetailFragment extends RiderFragment {
    @BindView(R.id.ll_task_detail_consumer_personal_detail)
    LinearLayout llTaskDetailConsumerPersonalDetail;
    @BindView(R.id.ll_task_detail_consignment_status)
    LinearLayout llTaskDetailConsignmentStatus;
    @BindView(R.id.ll_task_detail_footer)
    LinearLayout llTaskDetailFooter;
    @BindView(R.id.ll_task_detail_consignment_amount)
    LinearLayout llTaskDetailConsignmentAmount;
    @BindView(R.id.ll_task_detail_consignment_detail)
    LinearLayout llTaskDetailConsignmentDetail;
    /**
     * Made visible only for self-added consignments that already have an "Acceptance_Scan"
     * transaction; its checkbox then edits the first consignment's COD flag.
     */
    @BindView(R.id.ll_cod_checkbox_layout)
    LinearLayout llCodCheckboxLayout;
    private RiderApplication application;
    @BindView(R.id.sv_task_detail_scrollview)
    ScrollView svTaskDetailScrollview;
    @BindView(R.id.divider_task_detail_footer)
    View dividerTaskDetailFooter;
    @BindView(R.id.rl_task_detail_footer)
    RelativeLayout rlTaskDetailFooter;
    @BindView(R.id.iv_map_navigation)
    ImageView mapNavigation;
    @BindView(R.id.tv_footer_undelivered)
    TextView tvFooterUndelivered;
    @BindView(R.id.tv_footer_undelivered_retained)
    TextView tvFooterUndeliveredRetained;
    @BindView(R.id.tv_footer_delivered)
    TextView tvFooterDelivered;
    @BindView(R.id.task_detail_parent)
    RelativeLayout taskDetailParentLayout;
    @BindView(R.id.tv_task_detail_consignment_amount)
    TextView tvTaskDetailConsignmentAmount;
    @BindView(R.id.rl_task_detail_scrollview_child)
    LinearLayout rlTaskDetailScrollviewChild;
    @BindView(R.id.tv_task_detail_consumer_address)
    TextView tvTaskDetailConsumerAddress;
    @BindView(R.id.tv_task_detail_consumer_name)
    TextView tvTaskDetailConsumerName;
    @BindView(R.id.tv_task_detail_consignment_status_dynamic_text)
    TextView tvTaskDetailConsignmentStatusDynamicText;
    @BindView(R.id.tv_task_detail_consignment_status_static_text)
    TextView tvTaskDetailConsignmentStatusStaticText;
    @BindView(R.id.tv_task_detail_consignment_amount_type)
    TextView tvTaskDetailConsignmentAmountType;
    @BindView(R.id.v_task_detail_consignment_amount_divider)
    View vTaskDetailConsignmentAmountDivider;
    @BindView(R.id.tv_task_detail_consignment_type)
    TextView tvTaskDetailConsignmentType;
    @BindView(R.id.tv_task_detail_consignment_status_date_time)
    TextView tvTaskDetailConsignmentStatusDateTime;
    @BindView(R.id.v_task_detail_consignment_detail_divider)
    View vTaskDetailConsignmentDetailDivider;
    @BindView(R.id.v_task_detail_consumer_personal_detail_divider)
    View vTaskDetailConsumerPersonalDetailDivider;
    @BindView(R.id.tv_task_detail_consignment_number)
    TextView tvTaskDetailConsignmentNumber;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cb_is_cod_details)
    AppCompatCheckBox cbIsCod;
    private Unbinder unbinder;
    /**
     * Primary phone first, then the alternate, so it holds zero, one or two numbers; it is only
     * built when the consignment has a location.
     */
    private List<String> phoneNumberList;
    /**
     * Holds the title passed in the arguments and picks which status text and footer are shown; it
     * is kept when a later title is null.
     */
    private String preTitle;
    /**
     * Taken from the application in onViewCreated and replaced in onClick with the result of
     * RiderUtils.setConsignmentsState.
     */
    private BulkArray fragmentBulkArray;
    /**
     * Service type ids of every consignment in the bulk, in list order, rebuilt each time the view
     * is created.
     */
    private ArrayList<String> serviceTypeList;
    private RiderActivity activity;
    /**
     * Request code that onRequestPermissionsResult matches to resume dialing after the CALL_PHONE
     * prompt.
     */
    private final static int REQUEST_CALL = 1100;
    /**
     * Reused for debug log text and cleared with setLength(0) after each use, so messages don't
     * pile up.
     */
    StringBuilder logStringBuilder = new StringBuilder();

    /**
     * Not bound by ButterKnife: initializeToolbar looks it up in the toolbar and turns it into the
     * call button, so it stays null until initializeToolbar has run.
     */
    private ImageView ivRefreshView;

    /**
     * No arguments are set here; onViewCreated reads "task_list_item_title" from getArguments(),
     * so the caller has to attach that bundle before the fragment is shown.
     */
    public static TaskDetailFragment newInstance() {

        return new TaskDetailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Keeps this instance across configuration changes, so fields such as
            // fragmentBulkArray and phoneNumberList survive while the views are rebound in
            // onViewCreated.
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {

            // The activity and application are stored only when the host is a RiderActivity;
            // onViewCreated fetches the application again if it is still null here.
            if (context instanceof RiderActivity) {
                this.activity = (RiderActivity) context;
                application = (RiderApplication) getLifecycleActivity().getApplication();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceSate) {

        try {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            return inflater.inflate(R.layout.fragment_task_detail, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return null;
        }

    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {

        try {

            super.onViewCreated(view, savedInstanceState);
            if (this.application == null) {
                this.application = (RiderApplication) getLifecycleActivity().getApplication();
            }


            // Only the first consignment is displayed. With an empty list, get(0) throws and the
            // outer catch skips all the remaining setup.
            fragmentBulkArray = application.getBulkArray();
            serviceTypeList = new ArrayList<>();
            for (Consignment consignment : fragmentBulkArray.getConsignments()) {
                serviceTypeList.add(consignment.getService_type_id());
            }
            String title = getArguments().getString("task_list_item_title");

            final Consignment taskListData = fragmentBulkArray.getConsignments().get(0);

            Log.d("hello", title);
            logStringBuilder.append("consignment is: ").append(taskListData.getReference_number());
            Log.d("hello", logStringBuilder.toString());
            logStringBuilder.setLength(0);

            // A null retained flag is set to false so that unboxing getIs_retained() in the
            // "Undelivered" branch below can't throw.
            if (taskListData.getIs_retained() == null) taskListData.setIs_retained(false);

            if (title != null) preTitle = title;

            // Until this bind, every @BindView field is null, so all view access, including
            // initializeToolbar, has to come after it.
            this.unbinder = ButterKnife.bind(this, view);

            // Must run before the phone-number section below, which sets the visibility of the
            // ivRefreshView that this call assigns.
            initializeToolbar();

            // A shared-preference switch, off by default, that hides the "undelivered retained"
            // footer button.
            if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("hide_undelivered_retained", false)) {
                tvFooterUndeliveredRetained.setVisibility(View.GONE);
            }

            if (taskListData.getLocation() != null) {
                mapNavigation.setVisibility(View.VISIBLE);
            }

            //Set Footer Buttons Based on Task Delivery


            if (!preTitle.equalsIgnoreCase("Pending Tasks")) {

                // For any title other than "Pending Tasks" the status block is shown and the
                // footer is first made visible; each recognised title below hides the footer
                // again, so only an unrecognised title keeps the action buttons.
                llTaskDetailFooter.setVisibility(View.VISIBLE);
                dividerTaskDetailFooter.setVisibility(View.GONE);
                vTaskDetailConsignmentAmountDivider.setVisibility(View.VISIBLE);

                llTaskDetailConsignmentStatus.setVisibility(View.VISIBLE);

                try {
                    if (preTitle.equalsIgnoreCase("Delivered")) {
                        llTaskDetailFooter.setVisibility(View.GONE);
                        tvTaskDetailConsignmentStatusDynamicText.setText(getResources().getString(R.string.fragment_delivered_tag));
                    } else if (preTitle.equalsIgnoreCase("Undelivered") && taskListData != null && taskListData.getIs_retained()) {

                        tvTaskDetailConsignmentStatusDynamicText.setText(getResources().getString(R.string.type_undeliver_retain));
                        llTaskDetailFooter.setVisibility(View.GONE);
                    } else if (preTitle.equalsIgnoreCase("Undelivered")) {
                        llTaskDetailFooter.setVisibility(View.GONE);
                        tvTaskDetailConsignmentStatusDynamicText.setText(getResources().getString(R.string.fragment_undelivered_tag));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    llTaskDetailFooter.setVisibility(View.GONE);
                }

                if (taskListData.getCompletion_time() != null) {
                    tvTaskDetailConsignmentStatusDateTime.setVisibility(View.VISIBLE);
                    // Date treats the completion time as epoch milliseconds; the pattern gives
                    // day/month/year with a 12-hour clock and an AM/PM marker, in the device's
                    // default locale and time zone.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
                    tvTaskDetailConsignmentStatusDateTime.setText(sdf.format(new Date(taskListData.getCompletion_time())));
                } else {
                    tvTaskDetailConsignmentStatusDateTime.setVisibility(View.GONE);
                }

            }


            //1.SetValueToConsignmentNumber

            String consignmentNumber = "";
            String consignmentType = "";

            // A null or empty reference number hides the number view instead of showing a blank
            // line.
            if (taskListData.getReference_number() != null && !taskListData.getReference_number().equalsIgnoreCase("")) {

                consignmentNumber = taskListData.getReference_number();
                tvTaskDetailConsignmentNumber.setText(consignmentNumber);

            } else {
                tvTaskDetailConsignmentNumber.setVisibility(View.GONE);
            }


            // The type label appears only when both the service type id and its name are
            // non-empty, but only the name is displayed.
            if (taskListData.getService_type_id() != null && !taskListData.getService_type_id().equalsIgnoreCase("") &&
                    taskListData.getService_type_name() != null && !taskListData.getService_type_name().equalsIgnoreCase("")) {

                consignmentType = taskListData.getService_type_name();
                tvTaskDetailConsignmentType.setText(consignmentType);
            } else {
                tvTaskDetailConsignmentType.setVisibility(View.GONE);
            }

            String consumerName = "";
            String consumerAddressLine1 = "";
            String consumerAddressLine2 = "";
            String consumerPincode = "";


            // Each location field is copied only when it is non-empty, so missing parts stay ""
            // and drive the address and visibility checks below.
            if (taskListData.getLocation() != null) {
                if (taskListData.getLocation().getName() != null && !taskListData.getLocation().getName().equalsIgnoreCase("")) {
                    consumerName = taskListData.getLocation().getName();
                }
                if (taskListData.getLocation().getAddress_line_1() != null && !taskListData.getLocation().getAddress_line_1().equalsIgnoreCase("")) {
                    consumerAddressLine1 = taskListData.getLocation().getAddress_line_1();
                }
                if (taskListData.getLocation().getAddress_line_2() != null && !taskListData.getLocation().getAddress_line_2().equalsIgnoreCase("")) {
                    consumerAddressLine2 = taskListData.getLocation().getAddress_line_2();
                }
                if (taskListData.getLocation().getPincode() != null && !taskListData.getLocation().getPincode().equalsIgnoreCase("")) {
                    consumerPincode = taskListData.getLocation().getPincode();
                }

                // The call icon is shown when either number exists. With only an alternate number,
                // the icon is hidden here and shown again at the alternate check, and the list
                // holds just that one number.
                phoneNumberList = new ArrayList<>();
                if (taskListData.getLocation().getPhone() != null && !taskListData.getLocation().getPhone().equals("")) {
                    ivRefreshView.setVisibility(View.VISIBLE);
                    phoneNumberList.add(taskListData.getLocation().getPhone());
                } else {
                    ivRefreshView.setVisibility(View.GONE);
                }

                if (taskListData.getLocation().getAlternate_phone() != null && !taskListData.getLocation().getAlternate_phone().equals("")) {
                    ivRefreshView.setVisibility(View.VISIBLE);
                    phoneNumberList.add(taskListData.getLocation().getAlternate_phone());
                }


            }

            // An empty name hides only the name view; the whole consumer block is hidden further
            // down only when the address is empty too.
            if (!consumerName.equalsIgnoreCase("")) {
                tvTaskDetailConsumerName.setText(consumerName);
            } else {
                tvTaskDetailConsumerName.setVisibility(View.GONE);
            }

            // The address parts present are joined with ", ". For example, "12 Main St", "Block B"
            // and "560001" give "12 Main St, Block B, 560001". When only one line is present, the
            // pincode is appended to it. Both lines without a pincode give "12 Main St, Block B".
            if (!consumerAddressLine1.equalsIgnoreCase("") && !consumerAddressLine2.equalsIgnoreCase("") && !consumerPincode.equalsIgnoreCase("")) {
                tvTaskDetailConsumerAddress.setText(consumerAddressLine1 + ", " + consumerAddressLine2 + ", " + consumerPincode);
            } else if (!consumerAddressLine1.equalsIgnoreCase("")) {
                if (consumerPincode.equals("")) {
                    tvTaskDetailConsumerAddress.setText(consumerAddressLine2.equalsIgnoreCase("") ? consumerAddressLine1 : consumerAddressLine1 + ", " + consumerAddressLine2);
                } else {
                    tvTaskDetailConsumerAddress.setText(consumerAddressLine1 + ", " + consumerPincode);
                }
            } else if (!consumerAddressLine2.equalsIgnoreCase("")) {
                if (consumerPincode.equals("")) {
                    tvTaskDetailConsumerAddress.setText(consumerAddressLine2);
                } else {
                    tvTaskDetailConsumerAddress.setText(consumerAddressLine2 + ", " + consumerPincode);
                }
            } else if (!consumerPincode.equals("")) {
                tvTaskDetailConsumerAddress.setText(consumerPincode);
            } else {
                tvTaskDetailConsumerAddress.setVisibility(View.GONE);
            }


            // The consumer block and its divider disappear only when name, both address lines and
            // pincode are all empty; phone numbers play no part in this check.
            if (consumerAddressLine1.equalsIgnoreCase("") && consumerAddressLine2.equalsIgnoreCase("") && consumerPincode.equals("") && consumerName.equalsIgnoreCase("")) {
                llTaskDetailConsumerPersonalDetail.setVisibility(View.GONE);
                vTaskDetailConsumerPersonalDetailDivider.setVisibility(View.GONE);
            }

            try {
                // The type label's background is cast to GradientDrawable so it can be tinted. A
                // failed cast, or a bg_color that Color.parseColor rejects, throws; the error is
                // caught and reported, and no tint is applied.
                GradientDrawable drawable = (GradientDrawable) tvTaskDetailConsignmentType.getBackground();

                if (taskListData.getBg_color() != null) {
                    drawable.setColor(Color.parseColor(taskListData.getBg_color()));
                } else if (RiderUtils.getColor(activity, android.R.color.transparent) != 0) {
                    drawable.setColor(RiderUtils.getColor(activity, R.color.service_type_background_color));
                }

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }


            mapNavigation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The location is checked again at tap time, not only when the icon was made
                    // visible.
                    if (taskListData.getLocation() != null) {
                        onMapClick(taskListData.getLocation());
                    }

                }
            });


            // Self-added consignments are reset to non-COD each time the view is created; the COD
            // checkbox below is the only way this screen sets the flag back to true.
            if (taskListData.getSelfAdded()) {
                taskListData.setIs_cod(false);
            }

            // A null COD flag counts as non-COD, and the amount section and its divider are
            // hidden.
            if (taskListData.getIs_cod() != null && taskListData.getIs_cod()) {
                llTaskDetailConsignmentAmount.setVisibility(View.VISIBLE);
                String paymentMode;
                if (taskListData.getCod_collection_mode() != null) {
                    // The mode is matched after toLowerCase, so "Cash", "CASH" and "cash" all
                    // match. Any other value is displayed as cash.
                    switch (taskListData.getCod_collection_mode().toLowerCase()) {
                        case "cash":
                            paymentMode = getString(R.string.payment_mode_cash);
                            break;
                        case "cheque":
                            paymentMode = getString(R.string.payment_mode_cheque);
                            break;
                        case "dd":
                            paymentMode = getString(R.string.payment_mode_dd);
                            break;
                        default:
                            paymentMode = getString(R.string.payment_mode_cash);
                            // When the "allow_cash_edit" preference is false, the stored mode is
                            // overwritten with "cash" so that it matches the label shown; with the
                            // default true, the unknown value is left as stored.
                            if (!RiderUtils.getSharedPrefs(getContext()).getBoolean("allow_cash_edit", true)) {
                                taskListData.setCod_collection_mode("cash");
                            }
                            break;
                    }
                } else {
                    paymentMode = getString(R.string.payment_mode_cash);
                    if (!RiderUtils.getSharedPrefs(getContext()).getBoolean("allow_cash_edit", true)) {
                        taskListData.setCod_collection_mode("cash");
                    }
                }
                tvTaskDetailConsignmentAmountType.setText(paymentMode);

                // String.valueOf on a double always has a decimal part: 250 gives " 250.0 /-",
                // while zero is written as " 0 /-" instead of " 0.0 /-".
                double codAmount = taskListData.getCod_amount();
                String codAmountString = "";
                if (codAmount == 0) {
                    codAmountString = "0";
                } else {
                    codAmountString = String.valueOf(codAmount);
                }

                tvTaskDetailConsignmentAmount.setText(" " + codAmountString + " " + "/-");
                vTaskDetailConsignmentAmountDivider.setVisibility(View.VISIBLE);

            } else {
                llTaskDetailConsignmentAmount.setVisibility(View.GONE);
                vTaskDetailConsignmentAmountDivider.setVisibility(View.GONE);
            }

            try {
                DBHelper dbHelper = RiderApplication.getDbHelper();

                // The checkbox is offered only for self-added consignments already recorded with
                // an "Acceptance_Scan" transaction under their reference number. Without that
                // scan, its visibility is left as the layout sets it.
                if (taskListData.getSelfAdded()) {
                    if (dbHelper.transactionExists(taskListData.getReference_number(), "Acceptance_Scan")) {
                        llCodCheckboxLayout.setVisibility(View.VISIBLE);

                        cbIsCod.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                                // Each toggle sets the first consignment's COD flag and mirrors
                                // the same value into the "payment_is_self" preference.
                                fragmentBulkArray.getConsignments().get(0).setIs_cod(isChecked);
                                RiderUtils.getSharedPrefEditor(activity).putBoolean("payment_is_self", isChecked).apply();

                            }
                        });
                    }
                } else {
                    llCodCheckboxLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * The title and back views come from the prod R class, while the call icon uses the app's own
     * R. The toolbar's refresh icon is given a phone drawable and used as the call button, and the
     * back view goes through the same onBackPressed as the system back key.
     */
    private void initializeToolbar() {
        try {
            //Initialization

            TextView tvTitle = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            LinearLayout ivLoad = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);
            ivRefreshView = toolbar.findViewById(R.id.iv_toolbar_refresh);

            //Settings

            tvTitle.setText(R.string.fragment_task_detail_title);
            ivRefreshView.setImageDrawable(getResources().getDrawable(R.drawable.ic_call_white));

            //Listeners

            ivRefreshView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkCallPermission();
                }
            });

            ivLoad.setOnClickListener(new View.OnClickListener() {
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
     * Without CALL_PHONE, the permission is requested through the fragment and dialing resumes in
     * onRequestPermissionsResult. With permission, one number is dialed directly, two open a
     * chooser dialog, and an empty list does nothing.
     */
    private void checkCallPermission() {
        try {
            String[] permission = {Manifest.permission.CALL_PHONE};

            if (ContextCompat.checkSelfPermission(activity, permission[0]) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permission, REQUEST_CALL);
            } else if (phoneNumberList.size() == 1) {
                RiderUtils.call(activity, phoneNumberList.get(0));
            } else if (phoneNumberList.size() > 1) {
                RiderUtils.showCallDialog(activity, phoneNumberList);
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }


    /**
     * Delegates to the Kotlin context extension, using the consignment's location to open a map
     * view.
     */
    public void onMapClick(Location loc) {

        ContextExtentionsKt.showLocationOnGoogleMaps(getContext(), loc);
    }


    /**
     * Handles the three footer buttons. Consignment states are recomputed from the application's
     * bulk array, and the delivery process values for the first consignment's customer, product
     * and service type are loaded into the activity before the switch, because every branch passes
     * activity.mDeliveryProcessValues to StateMachine.
     */
    @OnClick({R.id.tv_footer_undelivered, R.id.tv_footer_delivered, R.id.tv_footer_undelivered_retained})
    public void onClick(View view) {

        try {

            DBHelper dbHelper = RiderApplication.getDbHelper();

            fragmentBulkArray = RiderUtils.setConsignmentsState(getLifecycleActivity(), application.getBulkArray());
            activity.createDeliveryProcessValues(

                    dbHelper.getDeliveryProcessValues(fragmentBulkArray.getConsignments().get(0).getCustomer_id(),
                            fragmentBulkArray.getConsignments().get(0).getProduct_type_id(),
                            fragmentBulkArray.getConsignments().get(0).getService_type_id())
            );
            boolean is_cod = false;
            Screens nextScreen = null;
            switch (view.getId()) {
                case R.id.tv_footer_undelivered:

                    try {
                        // Marks the bulk and each consignment as "attempted" and not retained.
                        // is_cod stays false in this branch.
                        fragmentBulkArray.setStatus("attempted");
                        fragmentBulkArray.setIs_retained(false);

                        for (int i = 0; i < fragmentBulkArray.getConsignments().size(); i++) {
                            fragmentBulkArray.getConsignments().get(i).setIs_retained(false);
                            fragmentBulkArray.getConsignments().get(i).setStatus("attempted");

                        }
                        application.setBulkArray(fragmentBulkArray);
                        nextScreen = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.UNDELIVERED,
                                activity.mDeliveryProcessValues, is_cod, null);


                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }

                    // The analytics event is logged only while the fragment is still attached to
                    // its activity.
                    if (getLifecycleActivity() != null) {
                        Bundle eventBundle = new Bundle();
                        eventBundle.putString("task_undelivered", "task undelivered");
                        ((RiderActivity) getLifecycleActivity()).eventLog("task_undelivered", eventBundle);

                    }


                    break;
                case R.id.tv_footer_delivered:

                    try {
                        // Only the delivered branch works out is_cod, from all consignments
                        // through RiderUtils.isCodPresent, so StateMachine can choose a screen for
                        // collecting payment.
                        fragmentBulkArray.setStatus("delivered");

                        for (int i = 0; i < fragmentBulkArray.getConsignments().size(); i++) {

                            fragmentBulkArray.getConsignments().get(i).setStatus("delivered");

                        }
                        application.setBulkArray(fragmentBulkArray);

                        is_cod = RiderUtils.isCodPresent(fragmentBulkArray.getConsignments());
                        nextScreen = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.DELIVERED,
                                activity.mDeliveryProcessValues, is_cod, null);


                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }

                    if (getLifecycleActivity() != null) {
                        Bundle eventBundle = new Bundle();
                        eventBundle.putString("task_delivered", "task delivered");
                        ((RiderActivity) getLifecycleActivity()).eventLog("task_delivered", eventBundle);

                    }

                    break;
                case R.id.tv_footer_undelivered_retained:

                    try {
                        // Same as plain undelivered, except that the bulk and each consignment are
                        // flagged as retained; the StateMachine call gets exactly the same
                        // arguments as the undelivered branch.
                        fragmentBulkArray.setStatus("attempted");
                        fragmentBulkArray.setIs_retained(true);
                        for (int i = 0; i < fragmentBulkArray.getConsignments().size(); i++) {
                            fragmentBulkArray.getConsignments().get(i).setIs_retained(true);
                            fragmentBulkArray.getConsignments().get(i).setStatus("attempted");

                        }
                        application.setBulkArray(fragmentBulkArray);
                        nextScreen = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.UNDELIVERED,
                                activity.mDeliveryProcessValues, is_cod, null);

                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }

                    if (getLifecycleActivity() != null) {
                        Bundle eventBundle = new Bundle();
                        eventBundle.putString("task_undeliveredRetained", "task delivered");
                        ((RiderActivity) getLifecycleActivity()).eventLog("task_undeliveredRetained", eventBundle);

                    }

                    break;

            }
            // A new random bulk id is made on every tap and set after the array has been handed to
            // the application with setBulkArray.
            String bulkId = UUID.randomUUID().toString();
            fragmentBulkArray.setBulk_id(bulkId);
            ScreenLoader.loadNextScreen(activity, nextScreen);


        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL: {
                try {
                    // An empty grantResults, which happens when the prompt is interrupted, is
                    // treated the same as a denial.
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Log.d("hello", "Got the permission");
                        // After a grant, dialing follows the same rule as checkCallPermission: one
                        // number dials directly, and two show the chooser.
                        if (phoneNumberList.size() == 1) {
                            RiderUtils.call(activity, phoneNumberList.get(0));
                        } else if (phoneNumberList.size() > 1) {
                            RiderUtils.showCallDialog(activity, phoneNumberList);
                        }
                    } else {
                        Log.d("hello", "permission denied");
                        // On denial nothing is dialed. The permission is requested again the next
                        // time the call icon is tapped.
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    // On an exception, checkCallPermission runs again; it dials if the permission
                    // is now held, or asks for it once more.
                    checkCallPermission();
                }
                return;
            }
            default:
                // Request codes other than REQUEST_CALL are passed to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroyView() {
        // Because the instance is retained, unbinding clears the bound view references so they
        // don't outlive this view hierarchy; unbinder is null if onViewCreated failed before
        // binding.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public String onBackPressed() {

        // Handles back only while the fragment is visible: a self-added consignment loses any COD
        // flag set through the checkbox, then the fragment removes itself and returns the task
        // list detail tag string. Otherwise RiderFragment's handling is used.
        if (isVisible()) {
            if (fragmentBulkArray.getConsignments().get(0).getSelfAdded()) {
                fragmentBulkArray.getConsignments().get(0).setIs_cod(false);
            }
            removeSelf((RiderActivity) getLifecycleActivity(), this);
            return getString(R.string.fragment_task_list_detail_tag);
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports this screen's name and class to the activity once the activity exists.
        if (getLifecycleActivity() != null) {
            ((RiderActivity) getLifecycleActivity()).setCurrentScreen(getLifecycleActivity(), "Task Detail", "TaskDetailFragment");
        }
    }
}
