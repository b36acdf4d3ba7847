/*
 * Shows the first consignment of the rider's current bulk task and takes the rider through
 * check-in to a delivery outcome. onViewCreated reads the bulk array from the application, and the
 * first consignment fills the header, slot, address, COD, attempt and piece views. The footer or
 * Next button appears only after an arrival time is recorded. Check-in compares the cached GPS fix
 * with the consignment's coordinates against a distance from shared preferences, then stores the
 * arrival in the application and the database. Footer taps set a status on every consignment and
 * ask the state machine for the next screen, while EventBus events re-render the view or enable
 * check-in.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.TaskPiecesAdapter;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.events.DeliveryDetailsChangedEvent;
import com.garlafen.dtdc.riderapp.events.TripStartedEvent;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.CachedLocation;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.Location;
import com.garlafen.dtdc.riderapp.models.PieceObject;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ScreenLoader;
import com.garlafen.dtdc.riderapp.utils.StateMachine;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RetailTaskDetailFragment extends RiderFragment {

    /**
     * ButterKnife fills these view fields in onViewCreated and the unbinder clears them in
     * onDestroyView, so any handler that reaches them must run only while the view exists.
     */
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_consignment_name)
    TextView tvConsignmentName;
    @BindView(R.id.iv_consignment_ref_number)
    ImageView ivRefNumber;
    @BindView(R.id.tv_consignment_reference_number)
    TextView tvRefNumber;
    @BindView(R.id.tv_task_type)
    TextView tvServiceType;
    @BindView(R.id.iv_time_slot)
    ImageView ivTimeSlot;
    @BindView(R.id.tv_time_slot)
    TextView tvTimeSlot;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_navigate_action)
    TextView tvNavigate;
    @BindView(R.id.tv_cod)
    TextView tvCod;
    @BindView(R.id.tv_rescheduled_tag)
    TextView tvRescheduledTag;
    @BindView(R.id.ll_task_detail_footer)
    LinearLayout llTaskDetailFooter;
    @BindView(R.id.tv_footer_undelivered)
    TextView tvFooterUndelivered;
    @BindView(R.id.tv_footer_delivered)
    TextView tvFooterDelivered;
    @BindView(R.id.rl_task_detail_footer)
    RelativeLayout rlTaskDetailFooter;
    @BindView(R.id.divider_task_detail_footer)
    View dividerTaskDetailFooter;
    @BindView(R.id.rv_pieces)
    RecyclerView rvPieces;
    @BindView(R.id.tv_pieces)
    TextView tvPieces;
    @BindView(R.id.ll_consignment_ref_parent)
    LinearLayout llConsignmentRefParent;
    @BindView(R.id.ll_time_slot_parent)
    LinearLayout llTimeSlotParent;
    @BindView(R.id.ll_cod_parent)
    LinearLayout llCodParent;
    @BindView(R.id.ll_phone_parent)
    LinearLayout llPhoneParent;
    @BindView(R.id.ll_attempt_count_parent)
    LinearLayout llAttemptCountParent;
    @BindView(R.id.tv_attempt_count)
    TextView tvAttemptCount;
    @BindView(R.id.btn_check_in)
    Button btCheckIn;

    @BindView(R.id.ll_address)
    LinearLayout llAddressParent;
    @BindView(R.id.ll_pieces)
    LinearLayout llPieces;
    @BindView(R.id.ll_task_detail)
    LinearLayout llTaskDetail;
    @BindView(R.id.tv_checkdIn)
    TextView tvCheckedIn;
    @BindView(R.id.btn_next)
    Button btNext;
    /**
     * Found in the toolbar rather than bound, and used as the call button. initializeToolbar must
     * set it before setUpView runs, because setUpView shows or hides it depending on whether a
     * phone number exists.
     */
    private ImageView ivRefreshView;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult to
     * finish a pending call.
     */
    private static final int REQUEST_CALL = 1100;
    private static final String TAG = "PendingTaskDetailFrag";
    /**
     * Rebuilt by setUpView from the consignment location, primary phone first and alternate
     * second. Its size decides the action: one number is dialled directly, two open a chooser
     * dialog, zero does nothing.
     */
    private List<String> phoneNumberList;
    private TaskPiecesAdapter taskPiecesAdapter;

    private Unbinder unbinder;

    /**
     * Reused for log lines and emptied with setLength(0) after each use, so text does not pile up
     * across calls.
     */
    StringBuilder logStringBuilder = new StringBuilder();

    /**
     * Bulk task shared with the application. Index 0 drives every view here, while footer taps
     * change the status of all its consignments.
     */
    private BulkArray fragmentBulkArray;
    private RiderActivity activity;
    private RiderApplication application;

    /**
     * Filled in onViewCreated with each consignment's service type id, in list order.
     */
    private ArrayList<String> serviceTypeList;
    private String maxTime, currentTime;
    private boolean proceed = false;
    //fragment object
    public static RetailTaskDetailFragment newInstance() {
        // Takes no arguments; all data comes from the application's bulk array when the view is
        // created.
        return new RetailTaskDetailFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // The instance is retained across configuration changes, so fields such as
            // fragmentBulkArray survive rotation.
            this.setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {

            if(context instanceof RiderActivity) {
                // Each attach replaces the RiderActivity, so a recreated activity is used after rotation.
                activity = (RiderActivity) context;
                // The application is cached here. onViewCreated fetches it again if the context
                // was not a RiderActivity and this stayed null.
                application = (RiderApplication) getLifecycleActivity().getApplication();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        try {
            // EventBus rejects a second registration of the same subscriber, and a retained
            // fragment can create its view more than once, so registration is checked first.
            // onDestroyView unregisters.
            if (!EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().register(this);
                Log.e(TAG, "registering event bus for " + this);
            }
            else {
                Log.e(TAG, "already registered event bus for " + this);
            }
            return inflater.inflate(R.layout.retail_fragment_task_details, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            // Returning null leaves the fragment without a view, so onViewCreated is not called
            // for it.
            return null;
        }
    }

    /**
     * The steps run in a fixed order: bind views, load the bulk from the application, set up the
     * toolbar before the details, then the pieces list and the check-in state. Any failure is
     * caught and reported, which can leave the screen partly filled.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        try {
            super.onViewCreated(view, savedInstanceState);

            // Binding must come before every view access below.
            unbinder = ButterKnife.bind(this, view);
            RiderUtils.removeSimpleProgressDialog();

            if(application == null)application = (RiderApplication) getLifecycleActivity().getApplication();
            fragmentBulkArray = application.getBulkArray();
            serviceTypeList = new ArrayList<>();
            for(Consignment c : fragmentBulkArray.getConsignments())
            {
                serviceTypeList.add(c.getService_type_id());
            }


            // Only the first consignment is displayed. An empty list throws here and the outer
            // catch reports it, leaving the screen unfilled.
            Consignment tempConsignment = fragmentBulkArray.getConsignments().get(0);

            logStringBuilder.append("consignment is: ").append(tempConsignment.getReference_number());
            Log.d("hello", logStringBuilder.toString());
            logStringBuilder.setLength(0);

            // A null retained flag is set to false before anything reads it.
            if (tempConsignment.getIs_retained() == null) {
                tempConsignment.setIs_retained(false);
            }

            // The toolbar comes first because setUpView uses ivRefreshView, which
            // initializeToolbar looks up.
            initializeToolbar();
            setUpView(tempConsignment);

            setUpRecyclerView(tempConsignment);

            // If the trip was started before this view opened, check-in is enabled here. Otherwise
            // onTripStartedEvent enables it when the trip starts.
            if(RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("is_trip_started",false)){
                btCheckIn.setBackground(getResources().getDrawable(R.drawable.ripple));
                btCheckIn.setEnabled(true);
                btCheckIn.setClickable(true);
            }

            // A non-zero arrival time means check-in already happened, so the button is swapped
            // for the checked-in label and the next step shows at once: Next when pieces exist,
            // otherwise the delivered/undelivered footer. A non-numeric arrival time makes
            // Long.valueOf throw into the outer catch.
            if (tempConsignment.getArrival_time() != null && Long.valueOf(tempConsignment.getArrival_time()) != 0) {
                btCheckIn.setVisibility(View.GONE);
                tvCheckedIn.setVisibility(View.VISIBLE);
                if (tempConsignment.getPieces_detail() != null && !tempConsignment.getPieces_detail().isEmpty()) {
                    btNext.setVisibility(View.VISIBLE);
                } else {
                    dividerTaskDetailFooter.setVisibility(View.VISIBLE);
                    llTaskDetailFooter.setVisibility(View.VISIBLE);
                }

            }

            // Builds one PieceObject per piece, all marked complete: picked up for reverse
            // consignments, delivered for the rest. For a forward consignment with three pieces,
            // the label reads "Number of Pieces: 3" and consignment 0 receives three delivered
            // entries.
            if (tempConsignment.getPieces_detail() != null && !tempConsignment.getPieces_detail().isEmpty()) {
                llPieces.setVisibility(View.VISIBLE);
                llTaskDetail.setVisibility(View.VISIBLE);
                rvPieces.setVisibility(View.VISIBLE);
                tvPieces.setText("Number of Pieces: " + String.valueOf(tempConsignment.getPieces_detail().size()));
                ArrayList<PieceObject> tempPieceStatusList = new ArrayList<>();

                for (int i = 0; i < tempConsignment.getPieces_detail().size(); i++) {
                    PieceObject pieceStatusData = new PieceObject();
                    if (tempConsignment.getConsignment_type() != null && tempConsignment.getConsignment_type().equalsIgnoreCase(getString(R.string.reverse_type))) {
                        pieceStatusData.setPicked_up(true);
                    } else {
                        pieceStatusData.setDelivered(true);
                    }
                    tempPieceStatusList.add(pieceStatusData);
                }
                fragmentBulkArray.getConsignments().get(0).setPiece_status_list(tempPieceStatusList);
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Fills the header, slot, tags, address, phone, COD and attempt views from one consignment. It
     * runs again against the same views on DeliveryDetailsChangedEvent. Its callers catch every
     * exception, including the declared ParseException.
     */
    private void setUpView(Consignment taskListData) throws ParseException {


        // An empty or missing reference hides only the reference text; the consignment name keeps
        // its layout default.
        if (taskListData.getReference_number() != null && !taskListData.getReference_number().equalsIgnoreCase("")) {
            tvRefNumber.setText(taskListData.getReference_number());
            tvConsignmentName.setText(taskListData.getReference_number());
        } else {
            tvRefNumber.setVisibility(View.GONE);
        }

        // Reverse consignments show the pickup title as their service-type text; other types keep
        // the layout text.
        if (taskListData.getConsignment_type() != null && taskListData.getConsignment_type().equalsIgnoreCase(activity.getResources().getString(R.string.reverse_type))) {
            tvServiceType.setText(activity.getResources().getString(R.string.fragment_add_pickup_consignment_title));

        }
        if (taskListData.getTask_priority() != null && taskListData.getTask_priority().equalsIgnoreCase("priority")) {
            ivRefNumber.setImageResource(R.drawable.ic_important);

            llConsignmentRefParent.setBackgroundColor(RiderUtils.getColor(RiderApplication.context, R.color.priorityConsignment));
        }

        // Slot values are matched after lowercasing and trimming, so " Slot1" selects the before-2
        // PM branch. An unrecognised value makes the row visible with its layout defaults.
        if (taskListData.getDelivery_time_slot() != null && !taskListData.getDelivery_time_slot().equalsIgnoreCase("")) {
            llTimeSlotParent.setVisibility(View.VISIBLE);
            switch (taskListData.getDelivery_time_slot().toLowerCase().trim()) {
                case "slot1":
                    tvTimeSlot.setText("Before 2:00 PM");
                    ivTimeSlot.setImageResource(R.drawable.ic_day);
                    tvRescheduledTag.setBackgroundColor(RiderUtils.getColor(RiderApplication.context, R.color.rescheduleNormal));

                    break;

                case "slot2":
                    tvTimeSlot.setText("After 2:00 PM");
                    ivTimeSlot.setImageResource(R.drawable.ic_eve);
                    tvRescheduledTag.setBackgroundColor(RiderUtils.getColor(RiderApplication.context, R.color.rescheduleNormal));
                    break;

                case "not_today":
                    ivTimeSlot.setImageResource(R.drawable.ic_rescheduled_otherday);
                    tvTimeSlot.setTextColor(RiderUtils.getColor(RiderApplication.context, R.color.rescheduleNotToday));
                    tvTimeSlot.setText("Not Today");
                    tvRescheduledTag.setBackgroundColor(ContextCompat.getColor(RiderApplication.context, R.color.rescheduleNotToday));
                    break;


            }
        } else {
            ivTimeSlot.setVisibility(View.INVISIBLE);
            tvTimeSlot.setVisibility(View.INVISIBLE);
        }

        // The rescheduled tag can appear even when no slot is set, and in that case it also makes
        // the slot row visible.
        if (taskListData.getIs_rescheduled()) {
            llTimeSlotParent.setVisibility(View.VISIBLE);
            tvRescheduledTag.setVisibility(View.VISIBLE);
            tvRescheduledTag.setText("Rescheduled");
        } else {
            tvRescheduledTag.setVisibility(View.GONE);
        }
        // Runs after the rescheduled check, so a missed slot replaces that tag's text and colour.
        // A rescheduled consignment whose slot has passed therefore shows "Slot Missed" in the
        // missed colour.
        if (RiderUtils.isSlotMissed(taskListData.getDelivery_time_slot())) {
            tvRescheduledTag.setVisibility(View.VISIBLE);
            tvRescheduledTag.setText("Slot Missed");
            tvRescheduledTag.setBackgroundColor(ContextCompat.getColor(RiderApplication.context, R.color.slotMissed));
        }

        // Empty strings mark absent parts. They stay empty when the location is null, which later
        // hides the address row.
        String line1 = "";
        String line2 = "";
        String pincode = "";
        if (taskListData.getLocation() != null) {
            if (taskListData.getLocation().getAddress_line_1() != null && !taskListData.getLocation().getAddress_line_1().equalsIgnoreCase("")) {
                line1 = taskListData.getLocation().getAddress_line_1();
            }
            if (taskListData.getLocation().getAddress_line_2() != null && !taskListData.getLocation().getAddress_line_2().equalsIgnoreCase("")) {
                line2 = taskListData.getLocation().getAddress_line_2();
            }
            if (taskListData.getLocation().getPincode() != null && !taskListData.getLocation().getPincode().equalsIgnoreCase("")) {
                pincode = taskListData.getLocation().getPincode();
            }

            // Navigation and phone numbers are set only when a location exists. Without one, the
            // call icon keeps its earlier visibility and phoneNumberList is not rebuilt.
            tvNavigate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RetailTaskDetailFragment.this.onMapClick(taskListData.getLocation());
                }
            });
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


        // Joins the non-empty parts with commas and no spaces, adding a comma only when an earlier
        // part was written. Line1 "12 Main St", an empty line2 and pincode "110001" give "12 Main
        // St,110001"; only line2 "Sector 4" and that pincode give "Sector 4,110001".
        StringBuilder s = new StringBuilder();
        if (!line1.equalsIgnoreCase("")) {
            s.append(line1);
        }
        if (!line2.equalsIgnoreCase("")) {
            if (!line1.equalsIgnoreCase("")) {
                s.append(",");
            }
            s.append(line2);
        }
        if (!pincode.equalsIgnoreCase("")) {
            if (!line1.equalsIgnoreCase("") || !line2.equalsIgnoreCase("")) {
                s.append(",");
            }
            s.append(pincode);
        }


        tvAddress.setText(s.toString());

        // The whole address row hides only when all three parts are empty.
        if (line1.equalsIgnoreCase("") && line2.equalsIgnoreCase("") && pincode.equals("")) {
            llAddressParent.setVisibility(View.GONE);
        }

        // Self-added consignments never show COD. The flag is cleared on the model itself, not
        // only in the view.
        if (taskListData.getSelfAdded()) {
            taskListData.setIs_cod(false);
        }

        if (taskListData.getIs_cod() != null && taskListData.getIs_cod()) {

            llCodParent.setVisibility(View.VISIBLE);
            // The mode is read case-insensitively. Anything other than dd, cheque or cash, and a
            // missing mode, displays as cash. When the allow_cash_edit preference is false, such a
            // consignment also has its stored mode set to cash.
            String collectionMode = null;
            if (taskListData.getCod_collection_mode() != null) {
                String paymentMode = taskListData.getCod_collection_mode().toLowerCase();
                switch (paymentMode) {
                    case "dd":
                        collectionMode = getString(R.string.payment_mode_dd);
                        break;
                    case "cheque":
                        collectionMode = getString(R.string.payment_mode_cheque);
                        break;
                    case "cash":
                        collectionMode = getString(R.string.payment_mode_cash);
                        break;
                    default:
                        collectionMode = getString(R.string.payment_mode_cash);
                        boolean allowEdit = RiderUtils.getSharedPrefs(getContext()).getBoolean("allow_cash_edit", true);
                        if (!allowEdit) {
                            taskListData.setCod_collection_mode("cash");
                        }
                        break;
                }
            } else {
                collectionMode = getString(R.string.payment_mode_cash);
                boolean allowEdit = RiderUtils.getSharedPrefs(getContext()).getBoolean("allow_cash_edit", true);
                if (!allowEdit) {
                    taskListData.setCod_collection_mode("cash");
                }
            }

            // A null currency, or the literal text "null", becomes empty, so the label then starts
            // with a space: " 0 /-" for a zero amount with no currency.
            String currency;
            if (taskListData.getCurrency_string() != null) {
                currency = taskListData.getCurrency_string();
            } else {
                currency = "";
            }

            String codAmount;

            if(taskListData.getCod_amount() == 0){codAmount = "0";}else{codAmount = String.valueOf(taskListData.getCod_amount());}
            if (currency.equalsIgnoreCase("null")) {
                currency = "";
            }

            tvCod.setText(currency + " " + codAmount + " /-");

        } else {
            llCodParent.setVisibility(View.GONE);
        }

        if (taskListData.getAttempt_count() != null) {
            // Integer.parseInt throws on non-numeric text, which ends setUpView early and skips
            // the phone row below. A count of 0 or less hides the whole attempt row; a count of 2
            // shows "Attempts: 2".
            int num = Integer.parseInt(taskListData.getAttempt_count());
            if (num >= 1) {
                tvAttemptCount.setVisibility(View.VISIBLE);
                tvAttemptCount.setText("Attempts: " + num);
            } else {
                llAttemptCountParent.setVisibility(View.GONE);
            }
        } else {
            llAttemptCountParent.setVisibility(View.GONE);
        }

        // Only the primary phone is displayed; the alternate is reachable only through the call
        // icon's dialog.
        if (taskListData.getLocation() != null && taskListData.getLocation().getPhone() != null && !taskListData.getLocation().getPhone().equalsIgnoreCase("")) {
            tvPhone.setText(taskListData.getLocation().getPhone());
        } else {
            llPhoneParent.setVisibility(View.GONE);

        }


    }

    /**
     * Sets the title, turns the toolbar's refresh icon into a call button and wires the back
     * arrow. With show_retail_options on, a first consignment of type "reverse" gets the pickup
     * title and any other type the delivery title; with it off, the generic task title is used.
     */
    private void initializeToolbar() {
        try {
            TextView tvToolbarLabel = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            LinearLayout ivToolbarBack = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);
            ivRefreshView = toolbar.findViewById(R.id.iv_toolbar_refresh);

            if (RiderUtils.getSharedPrefs(activity).getBoolean("show_retail_options", false)) {
                if (fragmentBulkArray.getConsignments().get(0).getConsignment_type() != null && fragmentBulkArray.getConsignments().get(0).getConsignment_type().equalsIgnoreCase("reverse"))
                    tvToolbarLabel.setText(R.string.pickup_detail_title);
                else {
                    tvToolbarLabel.setText(R.string.delivery_detail_title);
                }
            } else {
                tvToolbarLabel.setText(R.string.fragment_task_detail_title);
            }
            ivRefreshView.setImageDrawable(getResources().getDrawable(R.drawable.ic_call_white));

            ivRefreshView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Permission is checked on every tap, because it can be revoked while the
                    // screen is open.
                    checkCallPermission();
                }
            });

            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The back arrow takes the same path as the system back button.
                    onBackPressed();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Dials through RiderUtils only when CALL_PHONE is held. Otherwise it uses the fragment's
     * requestPermissions, so the result comes back to this fragment's onRequestPermissionsResult,
     * which makes the same one-or-many choice.
     */
    private void checkCallPermission() {
        try {
            String permission = Manifest.permission.CALL_PHONE;

            int grant = ContextCompat.checkSelfPermission(activity, permission);
            String[] permission_list = new String[1];
            permission_list[0] = permission;

            if (grant != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permission_list, REQUEST_CALL);
            } else {
                if (phoneNumberList.size() == 1) {
                    RiderUtils.call(activity, phoneNumberList.get(0));
                } else if (phoneNumberList.size() > 1) {
                    RiderUtils.showCallDialog(activity, phoneNumberList);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Gives the adapter two parallel lists: 1-based position labels and piece descriptions. Two
     * pieces described "Box" and "Bag" give ids "1","2" with those descriptions; no pieces give
     * empty lists.
     */
    private void setUpRecyclerView(Consignment taskListData) {
        List<String> pieceIdList = new ArrayList<>();
        List<String> pieceDescriptionList = new ArrayList<>();

        if (taskListData.getPieces_detail() != null && !taskListData.getPieces_detail().isEmpty()) {
            for (int i = 0; i < taskListData.getPieces_detail().size(); i++) {
                pieceIdList.add(String.valueOf(i + 1));
                pieceDescriptionList.add(taskListData.getPieces_detail().get(i).getDescription());
            }
        }

        taskPiecesAdapter = new TaskPiecesAdapter(activity, pieceIdList, pieceDescriptionList, null, false, null);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvPieces.setLayoutManager(linearLayoutManager);
        rvPieces.setAdapter(taskPiecesAdapter);
    }

    /**
     * Opens Google Maps at the consignment. Coordinates are used when both exist; otherwise the
     * address lines and pincode are joined with spaces. The coordinate query is quoted before
     * encoding, so latitude 28.6 and longitude 77.2 produce geo:0,0?q=%2228.6%2C77.2%22.
     */
    public void onMapClick(Location locData) {
        String uri = "";
        if (locData.getLat() != null && locData.getLng() != null) {

            uri += "\"" + locData.getLat().toString() + "," + locData.getLng().toString() + "\"";
            Log.d("Got lat long ", uri);
        } else {
            if (locData.getAddress_line_1() != null && !locData.getAddress_line_1().equals("")) {
                uri += locData.getAddress_line_1() + " ";
            }
            if (locData.getAddress_line_2() != null && !locData.getAddress_line_2().equals("")) {
                uri += locData.getAddress_line_2() + " ";
            }
            if (locData.getPincode() != null && !locData.getPincode().equals("")) {
                uri += locData.getPincode();
            }

        }
        String encodedQuery = Uri.encode(uri);
        String linkName = "geo:0,0?q=" + encodedQuery;
        Uri webUri = Uri.parse(linkName);
        Intent intent = new Intent(Intent.ACTION_VIEW, webUri);
        // Pinning the package means the intent resolves only when Maps is installed; otherwise a
        // toast is shown instead of starting the activity.
        intent.setPackage("com.google.android.apps.maps");

        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            startActivity(intent);
        } else {
            showToast(R.string.maps_not_found_error);
        }
    }

    /**
     * Handles the four action views. Before branching, it refreshes fragmentBulkArray from the
     * application through RiderUtils.setConsignmentsState. It then loads delivery-process values
     * keyed by the first consignment's customer, product type and service type, because the state
     * machine reads activity.mDeliveryProcessValues when choosing the next screen.
     */
    @OnClick({R.id.tv_footer_delivered,R.id.tv_footer_undelivered, R.id.btn_next, R.id.btn_check_in })
    public void onClick(View view) {
        try {
            DBHelper dbHelper = RiderApplication.getDbHelper();

            fragmentBulkArray = RiderUtils.setConsignmentsState(getLifecycleActivity(), application.getBulkArray());

            activity.createDeliveryProcessValues(dbHelper.getDeliveryProcessValues(fragmentBulkArray.getConsignments().get(0).getCustomer_id(),
                    fragmentBulkArray.getConsignments().get(0).getProduct_type_id(),
                    fragmentBulkArray.getConsignments().get(0).getService_type_id()));

            switch (view.getId()) {
                case R.id.tv_footer_undelivered:
                    try {
                        // The bulk status follows the first consignment's type, while the loop
                        // below sets each consignment by its own type: reverse ones become
                        // not_picked_up, others attempted, and all lose the retained flag.
                        if (fragmentBulkArray.getConsignments().get(0).getConsignment_type() != null && fragmentBulkArray.getConsignments().get(0).getConsignment_type().equalsIgnoreCase(getString(R.string.reverse_type))){
                            fragmentBulkArray.setStatus("not_picked_up");
                        }
                        else{
                            fragmentBulkArray.setStatus("attempted");
                        }
                        fragmentBulkArray.setIs_retained(false);


                        for(int i = 0; i< fragmentBulkArray.getConsignments().size();i++ ) {
                            fragmentBulkArray.getConsignments().get(i).setIs_retained(false);
                            if (fragmentBulkArray.getConsignments().get(i).getConsignment_type() != null && fragmentBulkArray.getConsignments().get(i).getConsignment_type().equalsIgnoreCase(getString(R.string.reverse_type))) {
                                fragmentBulkArray.getConsignments().get(i).setStatus("not_picked_up");
                            } else {
                                fragmentBulkArray.getConsignments().get(i).setStatus("attempted");
                            }
                        }

                        // Stored back on the application so it holds the updated statuses before
                        // the next screen loads.
                        application.setBulkArray(fragmentBulkArray);

                        // A fresh random bulk id is assigned on every tap, so each submission
                        // carries a new id.
                        String bulkId = UUID.randomUUID().toString();
                        fragmentBulkArray.setBulk_id(bulkId);
                        Screens nextScreen = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.UNDELIVERED, activity.mDeliveryProcessValues, false, null);

                        ScreenLoader.loadNextScreen(activity, nextScreen);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }

                    // Analytics logging has its own try, so it runs even when the status update
                    // fails, and its errors never reach the outer handler.
                    try {

                        Bundle bundle = new Bundle();
                        bundle.putString("task_undelivered", "task undelivered");
                        ((RiderActivity) getLifecycleActivity()).eventLog("task_undelivered", bundle);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case R.id.tv_footer_delivered:
                    try {
                        // Mirrors the undelivered branch, using pickup_completed for reverse and
                        // delivered for others, and leaves the retained flag untouched.
                        if (fragmentBulkArray.getConsignments().get(0).getConsignment_type() != null && fragmentBulkArray.getConsignments().get(0).getConsignment_type().equalsIgnoreCase(getString(R.string.reverse_type))) {
                            fragmentBulkArray.setStatus("pickup_completed");
                        } else {
                            fragmentBulkArray.setStatus("delivered");
                        }
                        for (int i = 0; i < fragmentBulkArray.getConsignments().size(); i++) {
                            if (fragmentBulkArray.getConsignments().get(i).getConsignment_type() != null && fragmentBulkArray.getConsignments().get(i).getConsignment_type().equalsIgnoreCase(getString(R.string.reverse_type))) {
                                fragmentBulkArray.getConsignments().get(i).setStatus("pickup_completed");
                            } else {
                                fragmentBulkArray.getConsignments().get(i).setStatus("delivered");
                            }
                        }

                        application.setBulkArray(fragmentBulkArray);


                        // Whether any consignment carries COD is passed to the state machine,
                        // which combines it with the delivered status to pick the next screen.
                        boolean isCodPresent = RiderUtils.isCodPresent(fragmentBulkArray.getConsignments());
                        Screens nextScreen = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.DELIVERED, activity.mDeliveryProcessValues, isCodPresent, null);

                        String bulkId = UUID.randomUUID().toString();
                        fragmentBulkArray.setBulk_id(bulkId);
                        ScreenLoader.loadNextScreen(activity, nextScreen);

                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }

                    try {

                        Bundle bundle = new Bundle();
                        bundle.putString("task_delivered", "task delivered");
                        ((RiderActivity) getLifecycleActivity()).eventLog("task_delivered", bundle);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                case R.id.btn_check_in:
                    try {


                        // Distance starts at 0 and is measured only when the consignment has
                        // coordinates and a cached fix exists. A missing fix or missing
                        // coordinates therefore check in without a prompt whenever delta is
                        // positive. With delta 200 m, a rider 150 m away checks in directly and
                        // one 350 m away gets a confirmation popup.
                        CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(activity);
                        long delta = RiderUtils.getSharedPrefs(activity).getLong("status_send_distance", Const.STATUS_SEND_DISTANCE_FALLBACK);

                        double distance = 0f;

                        if (fragmentBulkArray.getConsignments().get(0).getLocation() != null && fragmentBulkArray.getConsignments().get(0).getLocation().getLat() != null && fragmentBulkArray.getConsignments().get(0).getLocation().getLng() != null) {
                            android.location.Location checkPointLocation = new android.location.Location("");
                            checkPointLocation.setLongitude(fragmentBulkArray.getConsignments().get(0).getLocation().getLng());
                            checkPointLocation.setLatitude(fragmentBulkArray.getConsignments().get(0).getLocation().getLat());

                            if (cachedLocation != null) {
                                distance = RiderUtils.getDistanceBetweenLocationsInMeters(cachedLocation.getLat(), cachedLocation.getLng(), checkPointLocation);
                            }
                        }

                        // The comparison is strict, so a distance exactly equal to delta asks for
                        // confirmation.
                        if (distance < delta) {
                            // Arrival is stored as epoch milliseconds in a string, which
                            // onViewCreated reads back with Long.valueOf to restore the checked-in
                            // state. Without a fix, the check-in coordinates are 0.0, 0.0.
                            fragmentBulkArray.getConsignments().get(0).setArrival_time(String.valueOf(System.currentTimeMillis()));
                            if (cachedLocation != null) {
                                fragmentBulkArray.getConsignments().get(0).setCheck_in_lat(cachedLocation.getLat());
                                fragmentBulkArray.getConsignments().get(0).setCheck_in_lng(cachedLocation.getLng());
                            } else {
                                fragmentBulkArray.getConsignments().get(0).setCheck_in_lat(0.0);
                                fragmentBulkArray.getConsignments().get(0).setCheck_in_lng(0.0);
                            }
                            application.setBulkArray(fragmentBulkArray);
                            // Saving the consignment JSON under its reference number keeps the
                            // check-in after the screen is left.
                            dbHelper.updateConsignment(fragmentBulkArray.getConsignments().get(0).getReference_number(), null, RiderUtils.convertToJSONObject(fragmentBulkArray.getConsignments().get(0)), null, null, null, null);
                            btCheckIn.setVisibility(View.GONE);
                            tvCheckedIn.setVisibility(View.VISIBLE);
                            if (fragmentBulkArray.getConsignments().get(0).getPieces_detail() != null && !fragmentBulkArray.getConsignments().get(0).getPieces_detail().isEmpty()) {
                                btNext.setVisibility(View.VISIBLE);
                            } else {
                                dividerTaskDetailFooter.setVisibility(View.VISIBLE);
                                llTaskDetailFooter.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Confirming repeats the direct check-in steps. Cancelling only
                            // dismisses the popup, leaving the button in place for another try.
                            RiderUtils.showSimplePopup(activity, activity.getString(R.string.alert_popup_title), activity.getString(R.string.checkin_alert),
                                    activity.getString(R.string.alert_button_pos), activity.getString(R.string.alert_button_neg), true, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            fragmentBulkArray.getConsignments().get(0).setArrival_time(String.valueOf(System.currentTimeMillis()));
                                            if (cachedLocation != null) {
                                                fragmentBulkArray.getConsignments().get(0).setCheck_in_lat(cachedLocation.getLat());
                                                fragmentBulkArray.getConsignments().get(0).setCheck_in_lng(cachedLocation.getLng());
                                            } else {
                                                fragmentBulkArray.getConsignments().get(0).setCheck_in_lat(0.0);
                                                fragmentBulkArray.getConsignments().get(0).setCheck_in_lng(0.0);
                                            }
                                            application.setBulkArray(fragmentBulkArray);
                                            dbHelper.updateConsignment(fragmentBulkArray.getConsignments().get(0).getReference_number(), null, RiderUtils.convertToJSONObject(fragmentBulkArray.getConsignments().get(0)), null, null, null, null);
                                            dialogInterface.dismiss();
                                            btCheckIn.setVisibility(View.GONE);
                                            tvCheckedIn.setVisibility(View.VISIBLE);
                                            if (fragmentBulkArray.getConsignments().get(0).getPieces_detail() != null && !fragmentBulkArray.getConsignments().get(0).getPieces_detail().isEmpty()) {
                                                btNext.setVisibility(View.VISIBLE);
                                            } else {
                                                dividerTaskDetailFooter.setVisibility(View.VISIBLE);
                                                llTaskDetailFooter.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    }, true);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                    break;
                // Next is shown only when the consignment has pieces, and opens the
                // partial-delivery screen.
                case R.id.btn_next:
                    try {
                        openSelectItemFragment();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-renders from the stored consignment 0 when delivery details change; any error, including
     * a view already unbound, is only reported.
     */
    @Subscribe
    public void onDeliveryDetailsChanged(DeliveryDetailsChangedEvent event){
        try {
            setUpView(fragmentBulkArray.getConsignments().get(0));
        } catch (Exception e) {
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }
    /**
     * Hands PartialDeliveryFragment to the activity under the retail select-item tag with mode
     * "ADD".
     */
    private void openSelectItemFragment() {
        try {
            Fragment fragment = PartialDeliveryFragment.newInstance();

            activity.switchFragment(activity.getSupportFragmentManager(), fragment, ((RiderActivity) getLifecycleActivity()).getString(R.string.fragment_retail_select_item_tag), "ADD");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Finishes a call started by checkCallPermission once CALL_PHONE is granted; other request
     * codes go to the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case REQUEST_CALL:

                try {
                    // On denial nothing is dialed. The permission is requested again the next time
                    // the call icon is tapped.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Log.d("hello", "Got the permission");
                        if (phoneNumberList.size() == 1) {
                            RiderUtils.call(activity, phoneNumberList.get(0));
                        } else if (phoneNumberList.size() > 1) {
                            RiderUtils.showCallDialog(activity, phoneNumberList);
                        }
                    } else {
                        Log.d("hello", "permission denied");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    // After an exception, the permission check runs again, which either dials or
                    // requests the permission anew.
                    checkCallPermission();
                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        }
    }

    /**
     * Unbinds views before unregistering from EventBus. The retained instance registers again in
     * its next onCreateView.
     */
    @Override
    public void onDestroyView() {
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }
            Log.e(TAG, "unregistering event bus for " + this);
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        super.onDestroyView();
    }

    @Override
    public String onBackPressed() {
        // When visible, a self-added consignment has its COD flag cleared, the fragment removes
        // itself, and the task-list detail tag is returned to the caller. When hidden, the base
        // class decides.
        if (isVisible()) {
            if(fragmentBulkArray != null && fragmentBulkArray.getConsignments().get(0).getSelfAdded()){
                fragmentBulkArray.getConsignments().get(0).setIs_cod(false);
            }
            removeSelf((RiderActivity) getLifecycleActivity(), this);
            return getString(R.string.fragment_task_list_detail_tag);
        } else {

            return super.onBackPressed();
        }
    }

    /**
     * Reports the current screen name to the activity once the host activity exists.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(getLifecycleActivity() != null){
            ((RiderActivity)getLifecycleActivity()).setCurrentScreen(getLifecycleActivity(),"Task Detail","RetailTaskDetailFragment");
        }
    }

    /**
     * Enables check-in when the trip starts while this view is registered, matching the
     * shared-preference check in onViewCreated.
     */
    @Subscribe
    public void onTripStartedEvent(TripStartedEvent event){
        btCheckIn.setBackground(getResources().getDrawable(R.drawable.ripple));
        btCheckIn.setEnabled(true);
        btCheckIn.setClickable(true);
    }
}
