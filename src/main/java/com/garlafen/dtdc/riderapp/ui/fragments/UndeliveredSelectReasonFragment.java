/*
 * Lets the rider pick why a consignment could not be delivered or, with the retail options
 * preference on and a reverse-type consignment, why a pickup failed. onAttach keeps the hosting
 * RiderActivity and its application; onViewCreated reads the shared BulkArray from the
 * application, fills the header from its first consignment and loads matching failure reasons from
 * the database into a RecyclerView. On the button, onAddProofClick writes the selected reason into
 * the BulkArray, overlays that reason's delivery process settings onto the activity's
 * mDeliveryProcessValues and asks StateMachine which screen comes next. Most steps catch their own
 * exceptions and report them to Crashlytics as non-fatal.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.UndeliveredReasonsAdapter;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.DeliveryProcessValue;
import com.garlafen.dtdc.riderapp.models.GenericIdName;
import com.garlafen.dtdc.riderapp.models.UndeliveredReasons;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.DeliveryProcessUtility;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ScreenLoader;
import com.garlafen.dtdc.riderapp.utils.StateMachine;
import com.garlafen.dtdc.riderapp.utils.TwoFactorUtilsKt;

import java.util.ArrayList;
import java.util.List;

public class UndeliveredSelectReasonFragment extends RiderFragment{

    @BindView(R.id.rl_undelivered_select_reason_main_layout)
    RelativeLayout mainRelative;

    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_undelivered_reasons_select_text)
    TextView tvUndeliveredReasonsSelectText;
    @BindView(R.id.rv_undelivered_reasons)
    RecyclerView rvUndeliveredReasons;
    @BindView(R.id.btn_add_attempt_proof)
    Button btnAddAttemptProof;

    /**
     * Although its id names a client field, this view shows the first consignment's reference
     * number.
     */
    @BindView(R.id.ll_client_name)
    TextView consignmentRefNum;
    @BindView(R.id.pickup_task_num)
    TextView pickup_task_num;
    @BindView(R.id.tv_service_type)
    TextView serviceType;
    /**
     * Holds the rider's current choice; onAddProofClick reads it through getSelectedReason.
     */
    private UndeliveredReasonsAdapter undeliveredReasonsAdapter;
    private RiderActivity activity;
    /**
     * Read from the application in onViewCreated; onAddProofClick records the chosen reason in it
     * and passes it back with setBulkArray.
     */
    private BulkArray fragmentBulkArray;
    private RiderApplication application;
    private Unbinder unbinder;
    DeliveryProcessUtility mDeliveryProcessUtility = new DeliveryProcessUtility();
    private ArrayList<String> serviceTypeList;
    ArrayList<UndeliveredReasons> listOfReasonsUndelivered;
    /**
     * Taken from the failure_non_delivery_reason process setting; when true, onAddProofClick does
     * not move on until a reason is selected.
     */
    private boolean isReasonMandatory = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // With any other host both activity and application stay null; onViewCreated fetches
            // the application again, but every use of activity depends on this branch having run.
            if (context instanceof RiderActivity) {
                this.activity = (RiderActivity) context;
                application =(RiderApplication) getLifecycleActivity().getApplication();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    public static UndeliveredSelectReasonFragment newInstance() {
        return new UndeliveredSelectReasonFragment();
    }

    /**
     * Must run after onViewCreated has set fragmentBulkArray, since it reads the first
     * consignment; any failure, such as an empty consignment list, is caught and the title set so
     * far stays.
     */
    public void initializeToolbar() {
        try {
            TextView tvToolbarTitle = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            LinearLayout btnToolbarBack = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);
            tvToolbarTitle.setText(R.string.undelivered_select_reason_title);
            // With retail options off the title stays the undelivered one even for a reverse-type
            // consignment; with them on, a reverse-type first consignment switches it to the
            // pickup-failed title.
            if (RiderUtils.getSharedPrefs(activity).getBoolean("show_retail_options", false))
                if (fragmentBulkArray.getConsignments().get(0).getConsignment_type() != null) {
                    if (fragmentBulkArray.getConsignments().get(0).getConsignment_type().equalsIgnoreCase(activity.getResources().getString(R.string.reverse_type)))
                        tvToolbarTitle.setText(R.string.pickup_failed);
                }

            btnToolbarBack.setOnClickListener(new View.OnClickListener() {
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pickup_failed_select_reason, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // An exception at any step ends the rest of the setup and is reported as non-fatal instead
        // of crashing the screen.
        try {
        super.onViewCreated(view, savedInstanceState);
        // application is still null when onAttach saw a host other than RiderActivity or failed
        // before setting it.
        if (application == null)
            application = (RiderApplication) getLifecycleActivity().getApplication();
        fragmentBulkArray = application.getBulkArray();
        serviceTypeList = new ArrayList<>();
        // Every consignment is visited here, but the header below reads only index 0, so an empty
        // list throws at get(0) and lands in the outer catch.
        for (Consignment consignment : fragmentBulkArray.getConsignments())
            serviceTypeList.add(consignment.getService_type_id());

        // Binding must precede the first use of any bound view; the lines above touch no views.
        unbinder = ButterKnife.bind(this, view);
        DBHelper dbHelper = RiderApplication.getDbHelper();
        isReasonMandatory = DeliveryProcessUtility.isMandatory(activity.mDeliveryProcessValues, "failure_non_delivery_reason");
            tvUndeliveredReasonsSelectText.setText(R.string.Undelivered_Text);


        pickup_task_num.setVisibility(View.GONE);
        // Recolouring the background drawable instead of replacing it keeps the badge's shape; the
        // cast requires the layout to give tv_service_type a GradientDrawable background.
        GradientDrawable shape = (GradientDrawable) serviceType.getBackground();
        consignmentRefNum.setText(fragmentBulkArray.getConsignments().get(0).getReference_number());
        // With retail options on, the badge always uses the Primary colour and reads deliveries
        // or, for a reverse-type consignment, pickups; otherwise colour and text come from the
        // consignment's own fields.
        if (RiderUtils.getSharedPrefs(activity).getBoolean("show_retail_options", false)) {
            int backgroundColor = RiderUtils.getColor(activity,R.color.Primary);
            Consignment consignment = fragmentBulkArray.getConsignments().get(0);
            shape.setColor(backgroundColor);
            serviceType.setVisibility(View.VISIBLE);
            serviceType.setText(activity.getResources().getString(R.string.mainlanding_section_deliveries_title));
            if (RiderUtils.getSharedPrefs(activity).getBoolean("show_retail_options", false))
                if (consignment.getConsignment_type() != null && consignment.getConsignment_type().equalsIgnoreCase(activity.getResources().getString(R.string.reverse_type))) {
                    serviceType.setText(activity.getResources().getString(R.string.mainlanding_section_pickup_title));
                    tvUndeliveredReasonsSelectText.setText(R.string.undelivered_select_reason_static_text);
                }
        } else {
            try {
                if (fragmentBulkArray.getConsignments().get(0).getBg_color() != null) {
                    // parseColor throws IllegalArgumentException for a string it cannot read; the
                    // inner catch keeps that from stopping the rest of setup, and the badge keeps
                    // its layout colour.
                    shape.setColor(Color.parseColor(fragmentBulkArray.getConsignments().get(0).getBg_color()));
                }
                else{
                    int primaryColor = RiderUtils.getColor(activity,R.color.service_type_background_color);
                    if(primaryColor != 0)
                        shape.setColor(primaryColor);
                }

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
            // The badge is shown only when both service type id and name are non-null and
            // non-empty; otherwise its visibility is left as the layout defines it.
            if (fragmentBulkArray.getConsignments().get(0).getService_type_id() != null && !fragmentBulkArray.getConsignments().get(0).getService_type_id().equalsIgnoreCase("")
                    && fragmentBulkArray.getConsignments().get(0).getService_type_name() != null && !fragmentBulkArray.getConsignments().get(0).getService_type_name().equalsIgnoreCase("")) {
                serviceType.setText(fragmentBulkArray.getConsignments().get(0).getService_type_name());
                serviceType.setVisibility(View.VISIBLE);
            }
        }
        // The label depends only on the current delivery process values, so it is decided here
        // before any reason has been picked.
        setButtonText(null);
        initializeToolbar();
        setUpRecyclerView(dbHelper);
    } catch (Exception e) {
        e.printStackTrace();
        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }

    }

    /**
     * Restores each current process value to its original input, then applies the given reason's
     * overrides, so an earlier reason's changes do not linger. For each entry the first same-named
     * original supplies the input, then the first same-named reason setting with a non-empty input
     * replaces it. Example: original A and reason B gives B; an empty or null reason input leaves
     * A.
     */
    public void setDeliveryProcessValue(UndeliveredReasons reason){
        for (int i = 0; i<activity.mDeliveryProcessValues.size(); i++) {
            for (int j = 0; j<activity.mDeliveryProcessValuesOriginal.size(); j++){
                if(activity.mDeliveryProcessValues.get(i).getName().equals(activity.mDeliveryProcessValuesOriginal.get(j).getName())){
                    activity.mDeliveryProcessValues.get(i).setInput(activity.mDeliveryProcessValuesOriginal.get(j).getInput());
                    break;
                }
            }

            if(reason != null && reason.getReasonObject() != null && reason.getReasonObject().getDelivery_process_config()!= null) {
                for (int k=0;k < reason.getReasonObject().getDelivery_process_config().size();k++) {
                    if (activity.mDeliveryProcessValues.get(i).getName().equals(reason.getReasonObject().getDelivery_process_config().get(k).getName())){
                        String isVisible = reason.getReasonObject().getDelivery_process_config().get(k).getInput();
                        if(isVisible != null && !isVisible.equals("")){
                            activity.mDeliveryProcessValues.get(i).setInput(isVisible);
                            break;
                        }

                   }
                }
            }
        }
    }
    /**
     * Shows the done label when the failure_photo_poc setting is not visible, and the add-proof
     * label when it is.
     */
    public void setButtonText(UndeliveredReasons reason) {
        if(!DeliveryProcessUtility.isVisible(activity.mDeliveryProcessValues, "failure_photo_poc")) {
            btnAddAttemptProof.setText(getString(R.string.settings_base_url_done));
        }
        else
            btnAddAttemptProof.setText(getString(R.string.add_attempt_proof));

    }

    /**
     * Loads reasons for the first consignment: retail options with a reverse-type consignment use
     * pickup failure reasons, any other case uses failure reasons matched by customer, product
     * type and service type id. When getIs_cod is true all reasons are kept, otherwise those
     * marked show_for_cod are dropped. Example: A (show_for_cod false) and B (true) give A and B,
     * or only A.
     */
    private void setUpRecyclerView(DBHelper dbHelper) {
        try {
            listOfReasonsUndelivered = new ArrayList<>();
            Consignment consignment = fragmentBulkArray.getConsignments().get(0);
            List<GenericIdName> listOfReasons;
            if (RiderUtils.getSharedPrefs(activity).getBoolean("show_retail_options", false)) {
                if (consignment.getConsignment_type() != null && consignment.getConsignment_type().equalsIgnoreCase(getString(R.string.reverse_type))) {
                    listOfReasons = dbHelper.getAllPickupFailureReason(null);
                } else {
                    listOfReasons = dbHelper.getAllFailureReasons(consignment.getCustomer_id(), consignment.getProduct_type_id(), consignment.getService_type_id());
                }
            } else {
                listOfReasons = dbHelper.getAllFailureReasons(consignment.getCustomer_id(), consignment.getProduct_type_id(), consignment.getService_type_id());
            }

            try {
                // If listOfReasons is null or a row fails, this catch stops filling, but the
                // adapter below is still created, possibly with a partial or empty list.
                for (GenericIdName it : listOfReasons) {
                    if (consignment.getIs_cod()) {
                          listOfReasonsUndelivered.add(new UndeliveredReasons(it, false));
                    }
                    else {
                        if (!it.isShow_for_cod()) {
                            listOfReasonsUndelivered.add(new UndeliveredReasons(it, false));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }

            // Built even when the list is empty; the adapter receives this fragment as well as the
            // list.
            undeliveredReasonsAdapter = new UndeliveredReasonsAdapter(activity, listOfReasonsUndelivered, this, null, null, false);
            rvUndeliveredReasons.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvUndeliveredReasons.setLayoutManager(layoutManager);
            rvUndeliveredReasons.setAdapter(undeliveredReasonsAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onDestroyView() {
        // unbinder is null when setup failed before binding; the binding throws if it is unbound a
        // second time.
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public String onBackPressed() {
        // Removes the fragment only while it is visible and then returns its tag string; otherwise
        // nothing is removed and an empty string is returned.
        if (isVisible()) {
            removeSelf((RiderActivity) getLifecycleActivity(), this);
            return getString(R.string.fragment_undelivered_select_reason_tag);
        }

        return "";
    }

    /**
     * Unlike setDeliveryProcessValue, this does not restore original inputs first, so values set
     * by an earlier call stay unless this config overrides them. A null or empty list changes
     * nothing, and a setting with a null or empty input is skipped.
     */
    public void editDeliveryProcessConfigForUndeliveredReason(ArrayList<DeliveryProcessValue> delivery_process_config){
        if(delivery_process_config!=null && delivery_process_config.size()>0) {

            for (int i = 0; i < activity.mDeliveryProcessValues.size(); i++) {
                for (int j = 0; j < delivery_process_config.size(); j++) {
                    if (activity.mDeliveryProcessValues.get(i).getName().equals(delivery_process_config.get(j).getName())) {
                        String isVisible = delivery_process_config.get(j).getInput();
                        if(isVisible != null && !isVisible.equals(""))
                        {
                            activity.mDeliveryProcessValues.get(i).setInput(delivery_process_config.get(j).getInput());
                            break;
                        }
                    }
                }
            }

        }
    }

    @OnClick(R.id.btn_add_attempt_proof)
    public void onAddProofClick() {
try{
        // Disabled while the click is handled and re-enabled in each branch below.
        btnAddAttemptProof.setEnabled(false);
        Screens screens = null;
        // When mandatory, nothing is recorded and only a snackbar is shown unless a reason is
        // selected; when optional, the flow moves on with or without a selection.
        if (isReasonMandatory) {
            if (undeliveredReasonsAdapter.getSelectedReason() != null ) {
                ArrayList<DeliveryProcessValue> delivery_process_config = undeliveredReasonsAdapter.getSelectedReason().getDelivery_process_config();
                String name = undeliveredReasonsAdapter.getSelectedReason().getName();
                String reason_id = undeliveredReasonsAdapter.getSelectedReason().getId();
                if (delivery_process_config != null) {
                    // Applied before nextScreenToLoad so the next screen is chosen from process
                    // values that include this reason's overrides.
                    editDeliveryProcessConfigForUndeliveredReason(delivery_process_config);
                }
                screens = StateMachine.nextScreenToLoad(Screens.UNDELIVERED_REASONS_SCREEN, Status.UNDELIVERED, activity.mDeliveryProcessValues, false, null);

                fragmentBulkArray.setReason(name);
                fragmentBulkArray.getConsignments().get(0).setDelivery_failure_reason(name);
                fragmentBulkArray.setReason_id(reason_id);
                application.setBulkArray(fragmentBulkArray);
                btnAddAttemptProof.setEnabled(true);
            } else {
                btnAddAttemptProof.setEnabled(true);
                Snackbar.make(mainRelative, R.string.reason_missing, Snackbar.LENGTH_SHORT).show();
            }

        } else {
            if (undeliveredReasonsAdapter.getSelectedReason() != null ) {
                ArrayList<DeliveryProcessValue> delivery_process_config = undeliveredReasonsAdapter.getSelectedReason().getDelivery_process_config();
                String name = undeliveredReasonsAdapter.getSelectedReason().getName();
                String reason_id = undeliveredReasonsAdapter.getSelectedReason().getId();
                if (delivery_process_config != null)
                    editDeliveryProcessConfigForUndeliveredReason(delivery_process_config);
                fragmentBulkArray.setReason(name);
                fragmentBulkArray.getConsignments().get(0).setDelivery_failure_reason(name);
                fragmentBulkArray.setReason_id(reason_id);
                application.setBulkArray(fragmentBulkArray);
            }
            screens = StateMachine.nextScreenToLoad(Screens.UNDELIVERED_REASONS_SCREEN, Status.UNDELIVERED, activity.mDeliveryProcessValues, false, null);
            btnAddAttemptProof.setEnabled(true);
        }

        // Two-factor routing is considered when a two-factor config exists or any consignment's
        // two-factor config changed. Because && binds tighter than ||, POST_EVENT always goes to
        // the two-factor loader, while ATTEMPT_PROOF_SCREEN does so only when a config changed;
        // any other screen loads directly.
        if (TwoFactorUtilsKt.twoFactorConfig(activity) != null || TwoFactorUtilsKt.isAnyTwoFactorConfigChanged(fragmentBulkArray.getConsignments())) {
            if (TwoFactorUtilsKt.isAnyTwoFactorConfigChanged(fragmentBulkArray.getConsignments()) && screens == Screens.ATTEMPT_PROOF_SCREEN || screens == Screens.POST_EVENT) {
                // The selected reason passed here may be null when reasons are optional and none
                // was picked.
                TwoFactorUtilsKt.loadFirstFragmentAfterReasonSelectionForUndeliveredFlow(activity, undeliveredReasonsAdapter.getSelectedReason() , screens);
            } else {
                ScreenLoader.loadNextScreen(activity, screens);
            }
        }
        else {
            ScreenLoader.loadNextScreen(activity, screens);
        }
}catch (Exception e){
    e.printStackTrace();
    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
}
        // Logged after the try block, so the event is recorded even when handling failed or a
        // mandatory reason was missing.
        Bundle params = new Bundle();
        params.putString("add_attempt_proof", "add attempt proof for undelivered");
        activity.eventLog("add_attempt_proof", params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity.setCurrentScreen(activity, "Task Undelivered Select Reason ", "UndeliveredSelectReasonFragment");
    }

}
