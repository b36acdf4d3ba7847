/*
 * Shows the details of the first consignment in the application's shared bulk array and lets the
 * rider call the customer, open the location in maps, log a call, or end the task as delivered,
 * undelivered or undelivered-retained. onViewCreated binds the views, takes the bulk array from
 * RiderApplication and fills the screen through setUpView. Shared-preference flags and consignment
 * fields decide which sections and footer buttons are shown. Each footer tap writes a status onto
 * the bulk array and every consignment in it, stores the array back on the application and gives
 * it a fresh bulk id. It then asks StateMachine for the next screen and opens it through
 * ScreenLoader. The fragment is registered with EventBus from onCreateView to onDestroyView, and a
 * DeliveryDetailsChangedEvent runs setUpView again; the toolbar call icon goes through
 * checkCallPermission and onRequestPermissionsResult, which both read the phoneNumberList that
 * setUpView builds.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garlafen.dtdc.riderapp.AsynckTasks.CallViaThirdParty;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.events.DeliveryDetailsChangedEvent;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.Location;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.DeliveryPhoneNumberPrefs;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ScreenLoader;
import com.garlafen.dtdc.riderapp.utils.StateMachine;
import com.garlafen.dtdc.riderapp.utils.TwoFactorUtilsKt;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The instance is retained across activity recreation (see onCreate), so plain fields such as
 * consignment and phoneNumberList outlive the views and the activity they were set up with.
 */
public class PendingTaskDetailFragment extends RiderFragment {
    /**
     * This id comes from com.garlafen.dtdc.riderapp.prod.R, while the other bindings use the
     * module's R class.
     */
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sv_task_detail_scrollview)
    ScrollView svTaskDetailScrollview;
    @BindView(R.id.tv_consignment_reference_number)
    TextView tvRefNumber;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.iv_address)
    ImageView ivAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_navigate_action)
    TextView tvNavigate;
    @BindView(R.id.tv_cod)
    TextView tvCod;
    @BindView(R.id.iv_cod)
    ImageView ivCod;
    @BindView(R.id.tv_footer_undelivered)
    TextView tvFooterUndelivered;
    @BindView(R.id.tv_footer_delivered)
    TextView tvFooterDelivered;
    @BindView(R.id.tv_footer_undelivered_retained)
    TextView tvFooterUndeliveredRetained;
    @BindView(R.id.ll_time_slot_parent)
    LinearLayout llTimeSlotParent;
    @BindView(R.id.ll_phone_parent)
    LinearLayout llPhoneParent;
    /**
     * setUpView hides the whole alternate contact section unless the alternate receiver has a
     * relation type name.
     */
    @BindView(R.id.ll_alternate_contact_parent)
    LinearLayout llALternateContactParent;
    @BindView(R.id.ll_alternate_contact_details_parent)
    LinearLayout llALternateContactDetailsParent;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.ll_cod_parent)
    LinearLayout llCodParent;
    @BindView(R.id.iv_time_slot)
    ImageView ivTimeSlot;
    @BindView(R.id.iv_consignment_ref_number)
    ImageView ivRefNumber;
    @BindView(R.id.tv_time_slot)
    TextView tvTimeSlot;
    @BindView(R.id.btn_log_call)
    Button btnLogCall;
    @BindView(R.id.rl_task_detail_footer)
    RelativeLayout rlTaskDetailFooter;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_rescheduled_tag)
    TextView tvRescheduledTag;
    @BindView(R.id.task_detail_parent)
    LinearLayout taskDetailParentLayout;
    @BindView(R.id.ll_task_detail_footer)
    LinearLayout llTaskDetailFooter;
    @BindView(R.id.ll_address_parent)
    LinearLayout llAddressParent;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_alternate_name)
    TextView tvAlternateName;
    @BindView(R.id.tv_alternate_address)
    TextView tvAlternateAddress;
    @BindView(R.id.tv_alternate_relation)
    TextView tvAlternateRelation;
    @BindView(R.id.iv_static_map_image)
    ImageView ivStaticMapImage;
    @BindView(R.id.tv_request_location)
    TextView tvRequestLocation;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.ll_location_parent)
    LinearLayout llLocationParent;
    @BindView(R.id.tv_location_text)
    TextView tvLocationText;
    @BindView(R.id.tv_dial_in_cn)
    TextView tvDialInCn;
    @BindView(R.id.tv_rto_type)
    TextView tvRtoType;
    @BindView(R.id.ll_dial_in_cn)
    LinearLayout llDialInCn;
    @BindView(R.id.ll_consignment_ref_parent)
    LinearLayout llConsignmentRefParent;
    @BindView(R.id.divider_task_detail_footer)
    View dividerTaskDetailFooter;
    @BindView(R.id.ll_consignment_cust_piece)
    LinearLayout llConsignmentCustPiece;
    @BindView(R.id.ll_consignment_cust_desc)
    LinearLayout llConsignmentCustDesc;
    @BindView(R.id.ll_consignment_cust_ref)
    LinearLayout llConsignmentCustRef;
    @BindView(R.id.tv_consignment_cust_piece)
    TextView tvConsignmentCustPiece;
    @BindView(R.id.tv_consignment_cust_desc)
    TextView tvConsignmentCustDesc;
    @BindView(R.id.tv_consignment_cust_ref)
    TextView tvConsignmentCustRef;
    @BindView(R.id.tv_attempt_count)
    TextView tvAttemptCount;
    @BindView(R.id.iv_attempt_count)
    ImageView ivAttemptCount;
    @BindView(R.id.ll_consignment_notes)
    LinearLayout llConsignmentsNotes;
    @BindView(R.id.tv_notes)
    TextView tvNotes;
    @BindView(R.id.ll_attempt_count_parent)
    LinearLayout llAttemptCountParent;
    /**
     * Wraps both the COD row and the attempt-count row; setUpView hides it only when there is no
     * COD and no attempt count of at least one.
     */
    @BindView(R.id.ll_cod_attempts_parent)
    LinearLayout llCodAttemptsParent;


    /**
     * The first consignment of the bulk array, set in onViewCreated; the click handlers and the
     * call permission flow read it.
     */
    private Consignment consignment;
    /**
     * Set in onAttach only when the host is a RiderActivity; nearly every method here goes through
     * it.
     */
    private RiderActivity activity;
    private RiderApplication application;
    /**
     * Starts as the application's bulk array; onClick replaces it with the result of
     * RiderUtils.setConsignmentsState before changing any status.
     */
    private BulkArray fragmentBulkArray;
    private Unbinder unbinder;
    /**
     * Request code that onRequestPermissionsResult matches to tell the CALL_PHONE request apart
     * from others.
     */
    private static final int REQUEST_CALL = 1100;
    /**
     * Rebuilt on each setUpView run when the consignment has a location: the primary phone first,
     * then the alternate, each added only if non-empty, so it holds at most two numbers.
     */
    private List<String> phoneNumberList;
    /**
     * The toolbar's refresh icon, used here as the call button; setUpView changes its visibility,
     * so initializeToolbar must assign it before setUpView runs.
     */
    private ImageView ivRefreshView;

    /**
     * One builder reused for log messages; it is emptied with setLength(0) after each use.
     */
    StringBuilder logStringBuilder = new StringBuilder();

    private static final String TAG = "PendingTaskDetailFrag";

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public PendingTaskDetailFragment() {

    }

    /**
     * Attaches no arguments; onViewCreated reads getArguments(), so the caller must set a Bundle
     * with "task_list_item_title" (and optionally "from_completed_task") before the fragment is
     * shown.
     */
    public static PendingTaskDetailFragment newInstance() {
        return new PendingTaskDetailFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Keeps this instance when the activity is recreated, so onCreate is skipped then
            // while onAttach and onCreateView run again.
            setRetainInstance(true);
        }
        catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A retained instance is attached to each new activity, so the casts here refresh the
            // references every time.
            if (context instanceof RiderActivity) {
                // With a retained instance, each attach refreshes the activity reference and the
                // application.
                activity = (RiderActivity) context;
                application = (RiderApplication) activity.getApplication();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try{
            // The check is needed because onCreateView runs again for a retained instance while it
            // may still be registered, and EventBus throws when the same subscriber is registered
            // twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            return inflater.inflate(R.layout.revamp_fragment_task_details, container, false);
        }
        catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // Reached only when inflation or registration threw; the fragment then has no view.
        return null;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);

            // Must come before any bound view is touched; the Unbinder is kept so onDestroyView
            // can release the bindings.
            unbinder = ButterKnife.bind(this, view);

            // Fallback for when onAttach did not set the application; the stored delivery phone
            // number is cleared on this path only.
            if (application == null) {
                application = (RiderApplication) activity.getApplication();
                clearTempPhoneNumber();
            }

            // The bulk array is shared through the application, so status changes made in onClick
            // are seen by the screens that follow.
            fragmentBulkArray = application.getBulkArray();
            ArrayList consignmentNumbers = new ArrayList<>();

            for (Consignment consignment : fragmentBulkArray.getConsignments()) {
                consignmentNumbers.add(consignment.getService_type_id());
            }

            String taskTitle;
            boolean isFromCompletedTask = false;
            Bundle receivedData = getArguments();
            taskTitle = receivedData.getString("task_list_item_title");
            // A missing flag counts as a pending task, which keeps the footer buttons.
            isFromCompletedTask = receivedData.getBoolean("from_completed_task", false);

            // Only the first consignment is shown even if the bulk array holds several; an empty
            // list throws here and the catch below leaves the screen unfilled.
            consignment = fragmentBulkArray.getConsignments().get(0);
            Log.d("hello", taskTitle);


            logStringBuilder.append("consignment is: ").append(consignment.getReference_number());
            Log.d("hello", logStringBuilder.toString());
            // Clears the shared builder so the next message does not start with this one.
            logStringBuilder.setLength(0);


            // Replaces a null retained flag with false so later code can read it as a plain
            // boolean.
            if (consignment.getIs_retained() == null) {
                consignment.setIs_retained(false);
            }


            // Order matters: initializeToolbar assigns ivRefreshView, which setUpView then shows
            // or hides.
            initializeToolbar();
            setUpView(consignment);
            // For an RTO movement the retained button is removed; if the hub type is also
            // "Franchisee", undelivered is hidden too and delivered gets the ripple background
            // with white text, leaving it as the only action.
            if (consignment.getMovementType() != null) {
                if (consignment.getMovementType().equalsIgnoreCase("rto")) {
                    tvFooterUndeliveredRetained.setVisibility(View.GONE);

                    if (consignment.getHubType() != null) {
                        if (consignment.getHubType().equalsIgnoreCase("Franchisee")) {
                            tvFooterDelivered.setBackground(getResources().getDrawable(R.drawable.ripple));
                            tvFooterDelivered.setTextColor(getResources().getColor(R.color.white));
                            tvFooterUndelivered.setVisibility(View.GONE);
                        }
                    }

                }
            }

            // This preference hides the retained button for every consignment, whatever the
            // movement or consignment type.
            if(RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("hide_undelivered_retained",false)){
                tvFooterUndeliveredRetained.setVisibility(View.GONE);
            }

            // The RTO tag is shown only when SHOW_RTO_CONSIGNMENT_TAG is true and the movement
            // type is "rto" in any case; with no movement type the tag keeps its layout
            // visibility.
            if(consignment.getMovementType() !=null) {
                tvRtoType.setVisibility(RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("SHOW_RTO_CONSIGNMENT_TAG",false) && consignment.getMovementType().equalsIgnoreCase("rto") ? View.VISIBLE : View.GONE);
            }

            // When opened from the completed list the whole footer is hidden, so the screen is
            // view-only.
            if (isFromCompletedTask) {
                rlTaskDetailFooter.setVisibility(View.GONE);
            }
            if(consignment.getConsignment_type()!=null){
                // Hyperlocal consignments never offer the undelivered-retained action.
                if (consignment.getConsignment_type().equalsIgnoreCase("HYPERLOCAL")) {
                    tvFooterUndeliveredRetained.setVisibility(View.GONE);
                }
            }
            // Each of the three rows is switched on by its own preference, which defaults to
            // hidden; the texts below are set either way.
            llConsignmentCustRef.setVisibility(RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("SHOW_CUSTOMER_REF_NUMBER",false) ? View.VISIBLE : View.GONE);
            llConsignmentCustDesc.setVisibility(RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("SHOW_DESCRIPTION",false) ? View.VISIBLE : View.GONE);
            llConsignmentCustPiece.setVisibility(RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("SHOW_NO_OF_PIECES",false) ? View.VISIBLE : View.GONE);
            // A null field gives empty text; for example a piece count of 3 shows "No Of Pieces:
            // 3".
            tvConsignmentCustRef.setText(consignment.getCustomerReferenceNumber()!= null ? "Customer Ref No: "+ consignment.getCustomerReferenceNumber() : "");
            tvConsignmentCustDesc.setText(consignment.getDescription()!= null ? "Description: "+consignment.getDescription() : "");
            tvConsignmentCustPiece.setText(consignment.getNumPieces()!= null ? "No Of Pieces: "+ consignment.getNumPieces() : "");
        }
        catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Does nothing when the fragment is not attached to a context.
     */
    private void clearTempPhoneNumber() {
        if(getContext()==null) return;
        DeliveryPhoneNumberPrefs.Companion.removePhoneNumber(getContext());
    }


    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @SuppressWarnings("ConstantConditions")
    private void setUpView(Consignment taskListData) throws ParseException {

        String address_line_1, address_line_2, pincode;

        if (taskListData.getLocation() != null && taskListData.getLocation().getName() != null) {
            tvAddressName.setText(taskListData.getLocation().getName());
        } else {
            tvAddressName.setText("");
        }


        // An empty or missing reference hides the reference text instead of showing a blank value.
        if (taskListData.getReference_number() != null && !taskListData.getReference_number().equalsIgnoreCase("")) {
            tvRefNumber.setText(taskListData.getReference_number());
        } else {
            tvRefNumber.setVisibility(View.GONE);
        }

        // The service type name is shown only when both the id and the name are non-empty;
        // otherwise the layout's own text stays.
        if (taskListData.getService_type_id() != null && !taskListData.getService_type_id().equalsIgnoreCase("")) {
            if (taskListData.getService_type_name() != null && !taskListData.getService_type_name().equalsIgnoreCase("")) {
                tvServiceType.setText(taskListData.getService_type_name());
            }
        }

        if(taskListData.getNotes() !=null && !taskListData.getNotes().equals("")){
            llConsignmentsNotes.setVisibility(View.VISIBLE);
            tvNotes.setText(taskListData.getNotes());
        }else {
            llConsignmentsNotes.setVisibility(View.GONE);
        }

        // Color.parseColor throws IllegalArgumentException on a string it cannot read, such as a
        // bad hex code; the local catch keeps that from stopping the rest of the setup.
        try {

            if (taskListData.getBg_color() != null) {
                tvServiceType.setBackgroundColor(Color.parseColor(taskListData.getBg_color()));

            } else {
                // Without a consignment colour the configured resource colour is used, and a value
                // of 0 leaves the background unchanged.
                int colorFromSharedPrefs = RiderUtils.getColor(RiderApplication.context, R.color.service_type_background_color);
                if (colorFromSharedPrefs != 0) {
                    tvServiceType.setBackgroundColor(colorFromSharedPrefs);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        // A dial-in number is looked up for this reference; an empty result hides its row.
        String dialInCnNumber = RiderUtils.getDialInCnNumber(activity, taskListData.getReference_number());

        if (!dialInCnNumber.isEmpty()) {
            tvDialInCn.setText(dialInCnNumber);
        } else {
            llDialInCn.setVisibility(View.GONE);
        }

        // Priority consignments get the important icon and a highlighted reference row; any other
        // value keeps the defaults.
        if (taskListData.getTask_priority() != null) {
            if (taskListData.getTask_priority().equalsIgnoreCase("priority")) {
                ivRefNumber.setImageResource(R.drawable.ic_important);
                llConsignmentRefParent.setBackgroundColor(RiderUtils.getColor(RiderApplication.context, R.color.priorityConsignment));
            }
        }


        if (taskListData.getDelivery_time_slot() != null && !taskListData.getDelivery_time_slot().equalsIgnoreCase("")) {
            llTimeSlotParent.setVisibility(View.VISIBLE);
            // The slot is lower-cased and trimmed first, so " SLOT1 " matches "slot1"; an unknown
            // value leaves the row visible with the layout's default text and icon.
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
            ivTimeSlot.setVisibility(View.GONE);
            tvTimeSlot.setVisibility(View.GONE);
        }

        // A rescheduled task forces the time-slot row visible even when no slot is set, in which
        // case only the tag shows, because the icon and text were hidden above.
        if (taskListData.getIs_rescheduled()) {
            llTimeSlotParent.setVisibility(View.VISIBLE);
            tvRescheduledTag.setVisibility(View.VISIBLE);
            tvRescheduledTag.setText("Rescheduled");
        } else {
            tvRescheduledTag.setVisibility(View.GONE);
        }

        // Runs after the rescheduled check, so a slot that is both rescheduled and missed shows
        // "Slot Missed" in the missed colour.
        if(RiderUtils.isSlotMissed(taskListData.getDelivery_time_slot()))
        {
            tvRescheduledTag.setVisibility(View.VISIBLE);
            tvRescheduledTag.setText("Slot Missed");
            tvRescheduledTag.setBackgroundColor(ContextCompat.getColor(RiderApplication.context, R.color.slotMissed));
        }
            // Each address part is turned into "" when missing or empty, so the join below only
            // has to test for "".
            if (taskListData.getLocation() != null) {
                if (taskListData.getLocation().getAddress_line_1() != null && !taskListData.getLocation().getAddress_line_1().equalsIgnoreCase("")) {
                    address_line_1 = taskListData.getLocation().getAddress_line_1();
                } else {
                    address_line_1 = "";
                }
                if (taskListData.getLocation().getAddress_line_2() != null && !taskListData.getLocation().getAddress_line_2().equalsIgnoreCase("")) {
                    address_line_2 = taskListData.getLocation().getAddress_line_2();
                } else {
                    address_line_2 = "";
                }
                if (taskListData.getLocation().getPincode() != null && !taskListData.getLocation().getPincode().equalsIgnoreCase("")) {
                    pincode = taskListData.getLocation().getPincode();
                } else {
                    pincode = "";
                }

                // Tapping the navigate text opens the consignment location in maps.
                tvNavigate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMapClick(taskListData.getLocation());
                    }
                });


                // The list is rebuilt on each run, so a re-run after a details change does not add
                // the same numbers twice.
                phoneNumberList = new ArrayList<>();
                // The call icon shows when there is a primary phone or number masking is on, even
                // with no number stored.
                if (taskListData.getLocation().getPhone() != null && !taskListData.getLocation().getPhone().equals("")) {
                    ivRefreshView.setVisibility(View.VISIBLE);
                    phoneNumberList.add(taskListData.getLocation().getPhone());
                } else if (taskListData.isAllow_number_masking()) {
                    ivRefreshView.setVisibility(View.VISIBLE);
                } else {
                    ivRefreshView.setVisibility(View.GONE);
                }

                // The alternate number can turn the icon back on: no primary phone and no masking
                // first hides it, then a non-empty alternate shows it again.
                if(taskListData.getLocation().getAlternate_phone()!=null && !(taskListData.getLocation().getAlternate_phone().equals(""))){
                    ivRefreshView.setVisibility(View.VISIBLE);
                    phoneNumberList.add(taskListData.getLocation().getAlternate_phone());
                }
                else if(taskListData.isAllow_number_masking()) {
                    ivRefreshView.setVisibility(View.VISIBLE);
                }
            } else {
                address_line_1 = "";
                address_line_2 = "";
                pincode = "";
            }

            // Non-empty parts are joined with bare commas; for example "12 Main St", an empty
            // second line and "560001" give "12 Main St,560001".
            StringBuilder addressStringBuilder = new StringBuilder();

            if (!address_line_1.equalsIgnoreCase("")) {
                addressStringBuilder.append(address_line_1);
            }
            if (!address_line_2.equalsIgnoreCase("")) {
                if (!address_line_1.equalsIgnoreCase("")) {
                    addressStringBuilder.append(",");
                }
                addressStringBuilder.append(address_line_2);
            }
            if (!pincode.equalsIgnoreCase("")) {
                if (!address_line_1.equalsIgnoreCase("") || !address_line_2.equalsIgnoreCase("")) {
                    addressStringBuilder.append(",");
                }
                addressStringBuilder.append(pincode);
            }
            tvAddress.setText(addressStringBuilder.toString());
            // The address section is hidden only when all three parts are empty.
            if (address_line_1.equalsIgnoreCase("") && address_line_2.equalsIgnoreCase("") && pincode.equals("")) {
                llAddressParent.setVisibility(View.GONE);
            }

        // The combined COD/attempts row is hidden only when neither COD nor attempts are shown
        boolean isCodAvailable = false;
        // The alternate contact section is shown only when a relation is present
        boolean isAlternateRelationAvailable = false;

        // Self-added consignments are always handled as non-COD; onBackPressed does the same on
        // the shared consignment.
        if(taskListData.getSelfAdded()) {
            taskListData.setIs_cod(false);
        }

        if (taskListData.getIs_cod() != null && taskListData.getIs_cod()) {

            String currencyString;
            llCodParent.setVisibility(View.VISIBLE);
                // A mode other than cash, dd or cheque, or no mode at all, is rewritten to "cash"
                // when the allow_cash_edit preference is false; it defaults to true.
                if (taskListData.getCod_collection_mode() != null) {
                    switch (taskListData.getCod_collection_mode().toLowerCase()) {
                        case "cash":
                            getString(R.string.payment_mode_cash);
                            break;
                        default:
                            getString(R.string.payment_mode_cash);
                            if (!RiderUtils.getSharedPrefs(getContext()).getBoolean("allow_cash_edit", true)) {
                                taskListData.setCod_collection_mode("cash");
                            }
                            break;
                        case "dd":
                            getString(R.string.payment_mode_dd);
                            break;
                        case "cheque":
                            getString(R.string.payment_mode_cheque);
                            break;

                    }
                } else {
                    getString(R.string.payment_mode_cash);
                    if (!RiderUtils.getSharedPrefs(getContext()).getBoolean("allow_cash_edit", true)) {
                        taskListData.setCod_collection_mode("cash");
                    }
                }

                currencyString = taskListData.getCurrency_string();

                // A zero amount shows "0"; otherwise positive shipping charges are added, so 500.0
                // with 40.0 shipping shows "540.0 /-".
                double taskAmount = taskListData.getCod_amount();
                String currencyValue;
                if (taskAmount == 0) {
                    currencyValue = "0";
                } else {
                    currencyValue = String.valueOf(taskListData.getShippingCharges() != null && taskListData.getShippingCharges() > 0 ? taskAmount +  taskListData.getShippingCharges() : taskAmount);
                }

                if (currencyString != null && currencyString.equalsIgnoreCase("null")) { }

                tvCod.setText(currencyValue + " /-");
                // Lets the attempt-count logic below keep the combined COD/attempts row when COD
                // is shown.
                isCodAvailable = true;

        } else {
            llCodParent.setVisibility(View.GONE);
        }

        if (taskListData.getAttempt_count() != null) {
            // A count that is not a number throws NumberFormatException, which leaves setUpView
            // and skips every later section; "2" shows "Attempts: 2", while "0" hides the attempts
            // row.
            int attemptCount = Integer.parseInt(taskListData.getAttempt_count());
            if (attemptCount >= 1) {
                tvAttemptCount.setVisibility(View.VISIBLE);
                tvAttemptCount.setText("Attempts: " + attemptCount);
            } else {
                llAttemptCountParent.setVisibility(View.GONE);

                if (!isCodAvailable) {
                    llCodAttemptsParent.setVisibility(View.GONE);
                }
            }
        } else {
            llAttemptCountParent.setVisibility(View.GONE);

            if (!isCodAvailable) {
                llCodAttemptsParent.setVisibility(View.GONE);
            }
        }

        // With masking on, the customer's number is never displayed and calls go through the
        // masking path in checkCallPermission.
        if (taskListData.isAllow_number_masking()) {
            llPhoneParent.setVisibility(View.GONE);

        } else if (taskListData.getLocation() != null && taskListData.getLocation().getPhone() != null && !taskListData.getLocation().getPhone().equalsIgnoreCase("")) {
            tvPhone.setText(taskListData.getLocation().getPhone());
        } else {
            llPhoneParent.setVisibility(View.GONE);
        }

        // With coordinates present the navigate text gives way to the map section; the static map
        // is requested only when online, otherwise the "Location Pinned on map available" text
        // stays.
        if (taskListData.getLocation() != null && taskListData.getLocation().getLat() != null && taskListData.getLocation().getLng() != null) {
            tvNavigate.setVisibility(View.GONE);
            llLocationParent.setVisibility(View.VISIBLE);
            tvLocationText.setText("Location Pinned on map available");
            if (RiderUtils.isNetworkConnected(activity)) {
                DisplayMetrics displayMetrics = RiderUtils.getScreenSize(activity);
                // The image is 80% of the screen width and 400 px high; a 1080 px wide screen
                // gives a size of "864x400".
                int width = displayMetrics.widthPixels * 80 / 100;
                String SIZE_PARAM = width + "x400";
                String IMAGE_URL = "https://maps.googleapis.com/maps/api/staticmap?" +
                        "center=" + taskListData.getLocation().getLat() + "," + taskListData.getLocation().getLng() +
                        "&markers=color:red%7C" + taskListData.getLocation().getLat() + "," + taskListData.getLocation().getLng() +
                        "&zoom=16&size=" + SIZE_PARAM + "&key=YOUR_GOOGLE_MAPS_API_KEY";
                // Glide.with(activity) ties the request to the activity's lifecycle, and
                // DiskCacheStrategy.RESOURCE caches the decoded image on disk.
                RequestBuilder<Bitmap> staticMapImageLoader = Glide.with(activity).asBitmap().load(IMAGE_URL).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                staticMapImageLoader.into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        tvLocationText.setVisibility(View.GONE);
                        ivStaticMapImage.setVisibility(View.VISIBLE);
                        ivStaticMapImage.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
                // Tapping the map image opens the same location in the maps app as the navigate
                // action.
                ivStaticMapImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMapClick(taskListData.getLocation());
                    }
                });
            }
        } else {
            // Without both coordinates the whole location section is hidden.
            llLocationParent.setVisibility(View.GONE);
            tvLocationText.setText("Location Unavailable");
            tvRequestLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }


        // Each alternate field is hidden on its own when null; a missing details object hides the
        // whole section.
        if (taskListData.getAlternate_receiver_details() != null) {
            if (taskListData.getAlternate_receiver_details().getName() != null) {
                tvAlternateName.setText(taskListData.getAlternate_receiver_details().getName());
            } else {
                tvAlternateName.setVisibility(View.GONE);
            }
            if (taskListData.getAlternate_receiver_details().getAddress() != null) {
                tvAlternateAddress.setText(taskListData.getAlternate_receiver_details().getAddress());
            } else {
                tvAlternateAddress.setVisibility(View.GONE);
            }
            if (taskListData.getAlternate_receiver_details().getType_name() != null) {
                tvAlternateRelation.setText(taskListData.getAlternate_receiver_details().getType_name());
                isAlternateRelationAvailable = true;
            } else {
                tvAlternateRelation.setVisibility(View.GONE);
            }
        } else {
            llALternateContactParent.setVisibility(View.GONE);
        }


        // Without a relation type the whole alternate section is hidden, even when the name and
        // address were filled.
        if (!isAlternateRelationAvailable) {
            llALternateContactParent.setVisibility(View.GONE);
        }
    }


    /**
     * Finds the label, back area and call icon inside the bound toolbar, so it must run after
     * ButterKnife.bind; the back area calls this fragment's onBackPressed.
     */
    private void initializeToolbar() {
        try {
            TextView tvToolbarLabel;
            LinearLayout ivRefreshParentView;
            tvToolbarLabel = (TextView) toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            ivRefreshParentView = (LinearLayout) toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);
            ivRefreshView = (ImageView) toolbar.findViewById(R.id.iv_toolbar_refresh);
            tvToolbarLabel.setText(R.string.fragment_task_detail_title);
            // The refresh slot shows a call icon and starts the call flow when tapped.
            ivRefreshView.setImageDrawable(getResources().getDrawable(R.drawable.ic_call_white));
            ivRefreshView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkCallPermission();

                }
            });
            ivRefreshParentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Without CALL_PHONE the permission is requested and onRequestPermissionsResult finishes the
     * flow. With it, masking on calls through CallViaThirdParty when online and dials the
     * static_bridge_number preference when offline; masking off shows a chooser for two numbers,
     * calls the only number for one, and does nothing for none.
     */
    private void checkCallPermission() {

        try {
            String[] permissionsList = {Manifest.permission.CALL_PHONE};

            if (ContextCompat.checkSelfPermission(activity, permissionsList[0]) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissionsList, REQUEST_CALL);
            } else {
                // Both branches start with the same masking check, so the list size only matters
                // when masking is off.
                if (phoneNumberList.size() > 1) {
                    if (consignment.isAllow_number_masking()) {
                        if (RiderUtils.isNetworkConnected(RiderApplication.context)) {
                            CallViaThirdParty callViaThirdParty = new CallViaThirdParty(consignment.getReference_number(), activity);
                            callViaThirdParty.execute();
                        } else {
                            // Offline fallback: dials the bridge number kept in preferences, with
                            // an empty string as default.
                            RiderUtils.call(activity, RiderUtils.getSharedPrefs(RiderApplication.context).getString("static_bridge_number", ""));
                        }

                    } else {
                        RiderUtils.showCallDialog(activity, phoneNumberList);
                    }

                } else {
                    if (consignment.isAllow_number_masking()) {
                        if (RiderUtils.isNetworkConnected(RiderApplication.context)) {
                            CallViaThirdParty callViaThirdParty = new CallViaThirdParty(consignment.getReference_number(), activity);
                            callViaThirdParty.execute();
                        } else {
                            RiderUtils.call(activity, RiderUtils.getSharedPrefs(RiderApplication.context).getString("static_bridge_number", ""));
                        }

                    } else if (phoneNumberList.size() == 1) {
                        RiderUtils.call(activity, phoneNumberList.get(0));
                    }


                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }


    }


    /**
     * Opens the given location in the maps app through the context extension; it is used by both
     * the navigate text and the map image.
     */
    public void onMapClick(Location location) {
        ContextExtentionsKt.showLocationOnGoogleMaps(getContext(), location);
    }

    /**
     * Handles the log-call button and the three footer actions. Before any branch it refreshes the
     * bulk array through setConsignmentsState and loads the delivery process values for this
     * customer, product type and service type into the activity. The StateMachine calls below read
     * those values through activity.mDeliveryProcessValues, so this order must stay.
     */
    @OnClick({R.id.btn_log_call, R.id.tv_footer_undelivered, R.id.tv_footer_delivered, R.id.tv_footer_undelivered_retained})
    public void onClick(View view) {
        try {
            DBHelper dbHelper = RiderApplication.getDbHelper();
            fragmentBulkArray = RiderUtils.setConsignmentsState(getLifecycleActivity(), application.getBulkArray());
            activity.createDeliveryProcessValues(dbHelper.getDeliveryProcessValues(consignment.getCustomer_id(), consignment.getProduct_type_id(), consignment.getService_type_id()));
            switch (view.getId()) {
                case R.id.btn_log_call:
                    // Log call opens LogCallFragment on top of this screen, and no status is
                    // changed.
                    LogCallFragment fragment = new LogCallFragment(consignment);
                    ((RiderActivity) getLifecycleActivity()).switchFragment(getLifecycleActivity().getSupportFragmentManager(), fragment, getResources().getString(R.string.fragment_log_call), "ADD");
                    break;

                // Undelivered marks the bulk array and each consignment "attempted", not retained
                // and undelivered before choosing the next screen.
                case R.id.tv_footer_undelivered:
                    try {
                        fragmentBulkArray.setStatus("attempted");
                        fragmentBulkArray.setIs_retained(false);
                        for (int i = 0; i < fragmentBulkArray.getConsignments().size(); i++) {
                            fragmentBulkArray.getConsignments().get(i).setIs_retained(false);
                            fragmentBulkArray.getConsignments().get(i).setStatus("attempted");
                            fragmentBulkArray.getConsignments().get(i).setUndelivered(true);
                        }
                        application.setBulkArray(fragmentBulkArray);
                        // A value of "null" or "[]" means no delivery time slots, and StateMachine
                        // picks the next screen; any other value, including the empty default,
                        // opens the reschedule screen.
                        String deliveryTimeSlots = RiderUtils.getSharedPrefs(activity).getString("delivery_timeslots", "");
                        // Each press gets a new random bulk id.
                        String bulkId = UUID.randomUUID().toString();
                        fragmentBulkArray.setBulk_id(bulkId);
                        // Called before any next-screen lookup so the lookups see whatever
                        // StateMachine state it sets for these consignments.
                        TwoFactorUtilsKt.setShowScdInStateMachine(activity, fragmentBulkArray.getConsignments());
                        if (deliveryTimeSlots.equals("null") || deliveryTimeSlots.equals("[]")) {
                            Screens nextScreen;
                            nextScreen = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.UNDELIVERED, activity.mDeliveryProcessValues, false, null);
                            ScreenLoader.loadNextScreen(activity, nextScreen);
                        } else {
                            loadUndeliveredResheduledScreen();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                    // The analytics event sits in its own try block, so it is still logged when
                    // the navigation above fails.
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("task_undelivered", "task undelivered");
                        ((RiderActivity) getLifecycleActivity()).eventLog("task_undelivered", bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                    break;
                // Delivered marks everything "delivered" and not undelivered, then picks the next
                // screen through a chain of overrides where the last match wins: the two-factor
                // flag first, then self-added tasks sent to OTP or hyperlocal tasks asked again
                // from the OTP screen, then the hyperlocal OTP-ignore preference, then RTS, then
                // child scanning.
                case R.id.tv_footer_delivered:
                    try {
                        fragmentBulkArray.setStatus("delivered");
                        for (int i = 0; i < fragmentBulkArray.getConsignments().size(); i++) {
                            fragmentBulkArray.getConsignments().get(i).setStatus("delivered");
                            fragmentBulkArray.getConsignments().get(i).setUndelivered(false);
                        }
                        TwoFactorUtilsKt.setShowScdInStateMachine(activity, fragmentBulkArray.getConsignments());
                        application.setBulkArray(fragmentBulkArray);
                        Screens nextScreen;
                        boolean is_cod_present = RiderUtils.isCodPresent(fragmentBulkArray.getConsignments());
                        RiderUtils.getSharedPrefs(RiderApplication.context).getStringSet("CONTACT_LESS_DELIVERY_REGEX_LIST", null);
                        // Read only after setShowScdInStateMachine has run for these consignments;
                        // it picks DELIVERED_WITH_OTP over DELIVERED.
                        if (StateMachine.isShowScdForTwoFactor) {
                            nextScreen = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.DELIVERED_WITH_OTP, activity.mDeliveryProcessValues, is_cod_present, null);
                        } else {
                            nextScreen = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.DELIVERED, activity.mDeliveryProcessValues, is_cod_present, null);
                        }
                        // Example: a hyperlocal task that is not self-added, with the two-factor
                        // flag set, first gets the lookup from the details screen, then one from
                        // the OTP screen with DELIVERED_WITH_OTP.
                        if ((consignment.getSelfAdded() && nextScreen == Screens.DELIVERY_OTP_SCREEN) || (consignment.getConsignment_type()!=null && consignment.getConsignment_type().equalsIgnoreCase("HYPERLOCAL"))) {
                            if (StateMachine.isShowScdForTwoFactor) {
                                nextScreen = StateMachine.nextScreenToLoad(Screens.DELIVERY_OTP_SCREEN, Status.DELIVERED_WITH_OTP, activity.mDeliveryProcessValues, is_cod_present, null);
                            } else {
                                nextScreen = StateMachine.nextScreenToLoad(Screens.DELIVERY_OTP_SCREEN, Status.DELIVERED, activity.mDeliveryProcessValues, is_cod_present, null);
                            }
                        }

                        // When this preference is on, hyperlocal tasks are sent on from the OTP
                        // screen with plain DELIVERED, replacing the OTP status chosen above.
                        if(RiderUtils.getSharedPrefs(activity).getBoolean("IS_HYPERLOCAL_OTP_IGNORE", false)) {
                            if (consignment.getConsignment_type() != null) {
                                if (consignment.getConsignment_type().equalsIgnoreCase("HYPERLOCAL")) {
                                    nextScreen = StateMachine.nextScreenToLoad(Screens.DELIVERY_OTP_SCREEN, Status.DELIVERED, activity.mDeliveryProcessValues, is_cod_present, null);
                                }
                            }
                        }

                        if (consignment.getConsignment_type()!=null && consignment.getMovementType()!=null) {
                            // A consignment whose type and movement are both "rts" uses
                            // DELIVERED_WITH_RTS, and the COD flag is passed as true whatever the
                            // real COD state.
                            if (consignment.getConsignment_type().equalsIgnoreCase("rts") && consignment.getMovementType().equalsIgnoreCase("rts")) {
                                nextScreen = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.DELIVERED_WITH_RTS, activity.mDeliveryProcessValues, true, null);
                            }
                        }
                        // When the first consignment has child consignments and child scanning is
                        // allowed, the lookup passes a bundle asking for child validation,
                        // replacing every earlier choice.
                        if((fragmentBulkArray.getConsignments().get(0).getChildConsignments() != null) && RiderUtils.getSharedPrefs(activity).getBoolean("SHARED_PREF_ALLOW_CHILD_CN_SCANNING",false))
                        {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("KEY_EXTRA_ADD_CHILD_VALIDATION", true);
                            nextScreen = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.DELIVERED, activity.mDeliveryProcessValues, is_cod_present, bundle);
                        }

                        // The bulk id is set just before the next screen loads, so that screen
                        // sees it.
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
                        activity.eventLog("task_delivered", bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                    break;
                // Undelivered-retained matches undelivered but sets the retained flag, and it
                // always goes to the StateMachine screen, never to the reschedule screen.
                case R.id.tv_footer_undelivered_retained:
                    try {
                        fragmentBulkArray.setStatus("attempted");
                        fragmentBulkArray.setIs_retained(true);
                        for (int i = 0; i < fragmentBulkArray.getConsignments().size(); i++) {
                            fragmentBulkArray.getConsignments().get(i).setIs_retained(true);
                            fragmentBulkArray.getConsignments().get(i).setStatus("attempted");
                            fragmentBulkArray.getConsignments().get(i).setUndelivered(true);
                        }
                        application.setBulkArray(fragmentBulkArray);
                        Screens nextScreen;
                        TwoFactorUtilsKt.setShowScdInStateMachine(activity, fragmentBulkArray.getConsignments());
                        nextScreen = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.UNDELIVERED, activity.mDeliveryProcessValues, false, null);
                        String bulkId = UUID.randomUUID().toString();
                        fragmentBulkArray.setBulk_id(bulkId);
                        ScreenLoader.loadNextScreen(activity, nextScreen);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("task_undeliveredRetained", "task delivered");
                        ((RiderActivity) getLifecycleActivity()).eventLog("task_undeliveredRetained", bundle);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                    break;

            }
        }
        catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Redraws from the first consignment of fragmentBulkArray, which onClick may have replaced.
     * With no thread mode given, EventBus delivers on the posting thread, so this event must be
     * posted from the main thread for the view updates.
     */
    @Subscribe
    public void onDeliveryDetailsChanged(DeliveryDetailsChangedEvent deliveryDetailsChangedEvent) {
        try {
            setUpView(fragmentBulkArray.getConsignments().get(0));
        }
        catch (Exception e) {
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        // Only REQUEST_CALL is handled here; other request codes fall through to the superclass.
        switch (requestCode) {
            case REQUEST_CALL:
                try {
                    // On a grant, masking re-enters checkCallPermission, which now passes the
                    // permission check; otherwise the number count picks a direct call or a
                    // chooser, and an empty list does nothing.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Log.d("hello", "Got the permission");
                        if (consignment.isAllow_number_masking()) {
                            checkCallPermission();
                        } else if (phoneNumberList.size() == 1) {
                            RiderUtils.call(activity, phoneNumberList.get(0));
                        } else if (phoneNumberList.size() > 1) {
                            RiderUtils.showCallDialog(activity, phoneNumberList);
                        }

                    } else {
                        Log.d("hello", "permission denied");
                        // A denial ends this call attempt; the permission is asked again only on
                        // the next tap.
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    // After a failure the flow starts again from the permission check, which
                    // catches its own exceptions.
                    checkCallPermission();
                }
                // Returns so a handled call request is not passed on to the superclass.
                return;
        }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public void onDestroyView() {
        try
        {
            if (unbinder != null) {
                // Releases the bound views, because the retained instance outlives its view.
                unbinder.unbind();
            }
            Log.e(TAG, "unregistering event bus for " + this);
            // Pairs with the registration in onCreateView, so events no longer reach a fragment
            // that has no views.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroyView();
    }

    /**
     * When visible, clears COD on a self-added first consignment, as setUpView does, then removes
     * this fragment and returns the task-detail tag; when not visible it defers to the superclass.
     */
    @Override
    public String onBackPressed() {
        if (isVisible()) {
            if(fragmentBulkArray!=null) {
                // Reads the first consignment directly, so this assumes the bulk array holds at
                // least one.
                if (fragmentBulkArray.getConsignments().get(0).getSelfAdded()) {
                    fragmentBulkArray.getConsignments().get(0).setIs_cod(false);
                }
            }
            removeSelf(activity, this);
            return getString(R.string.fragment_task_list_detail_tag);
        } else {
            return super.onBackPressed();
        }

    }

    /**
     * Adds the reschedule fragment with the "ADD" mode used for the log-call screen.
     */
    private void loadUndeliveredResheduledScreen() {
        activity.switchFragment(activity.getSupportFragmentManager(), UndeliveredRescheduleFragment.newInstance(), activity.getString(
                R.string.fragment_undelivered_rescheduled), "ADD");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Reports "Task Detail" as the current screen to the activity once a host activity is
        // present.
        if (getLifecycleActivity() != null) {
            activity.setCurrentScreen(activity, "Task Detail", "PendingTaskDetailFragment");
        }
    }
}
