/*
 * Shows one completed pickup task as a header and a list of its consignments ordered newest first.
 * The header holds the customer, reference number, type, completion time, address and item count
 * or weight. onViewCreated reads the pickup_task_reference_number argument and sets up the
 * toolbar. When the argument is present it passes it to loadDataFromDB, which queries task rows by
 * task_id, converts each row's metadata to a PickupTask and feeds setUpView and setUpRecyclerView.
 * The print label icon appears only when the SHOW_PRINT_IN_HISTORY preference is true, and the
 * views bound in onViewCreated are released in onDestroyView.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.CompletedPickupConsignmentListItemAdapter;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.models.PickupConsignment;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.PickupTaskDB;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CompletedPickupTaskDetailsFragment extends RiderFragment {

    @BindView(R.id.rv_completed_consignment_list_item) RecyclerView rvTaskList;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tv_pickup_task_detail_consumer_name) TextView tvTaskClientName;
    @BindView(R.id.iv_pickup_id) ImageView ivTaskReferenceNumber;
    @BindView(R.id.tv_pickup_id) TextView tvTaskReferenceNumber;
    @BindView(R.id.tv_completed_pickup_task_type) TextView tvTaskType;
    @BindView(R.id.tv_time_slot) TextView tvTaskTimeSlot;
    @BindView(R.id.tv_pickup_address) TextView tvTaskAddress;
    @BindView(R.id.iv_pickup_address) ImageView ivTaskAddress;
    @BindView(R.id.tv_pickup_consignmeny_count_weight) TextView tvTaskConsignmentCountWeight;
    @BindView(R.id.ivPrintLabel) ImageView ivPrintLabel;
    private Unbinder unbinder;
    private RiderApplication application;
    /**
     * Cached in onAttach and used for the application, loader, shared preferences, adapter and
     * setCurrentScreen. It stays null if the context is not a RiderActivity.
     */
    private RiderActivity activity;

    public CompletedPickupTaskDetailsFragment() {

    }

    /**
     * Carries no arguments itself. Unless the caller sets a Bundle containing
     * pickup_task_reference_number, no task data is loaded.
     */
    public static CompletedPickupTaskDetailsFragment newInstance() {
        return new CompletedPickupTaskDetailsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                this.activity = (RiderActivity) context;
            }
            // Reads the application through the cached activity. Any exception here is only
            // printed, not reported.
            application = (RiderApplication) activity.getApplication();
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_completed_picup_task_details,container,false);
        try {
            // The Unbinder from this bind is discarded. The one created in onViewCreated is the
            // one onDestroyView releases.
            ButterKnife.bind(this, view);
            setHasOptionsMenu(true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            unbinder = ButterKnife.bind(this, view);
            String referenceNumber = null;
            if (getArguments() != null) {
                referenceNumber = getArguments().getString("pickup_task_reference_number");
            }
            initializeToolbar();
            // Without a reference number only the toolbar is set, and the header and list stay as
            // inflated.
            if (referenceNumber != null) {
                loadDataFromDB(referenceNumber);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void initializeToolbar() {
        try {
            TextView toolbarText = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            LinearLayout ivLeftArrow = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);
            toolbarText.setText(getResources().getString(R.string.completed_pickup_consignment_list_screen_title));
            ivLeftArrow.setOnClickListener(v -> onBackPressed());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Fills the header from one task. Each optional field hides its views when it is empty, rather
     * than showing blank text.
     */
    private void setUpView(PickupTask pickupTask) {
        tvTaskClientName.setText(pickupTask.getCustomer_name());

        // The hide branch covers both the icon and the text, while the show branch touches only
        // the text and leaves the icon as inflated.
        if (pickupTask.getTask_reference_number() != null && !pickupTask.getTask_reference_number().equalsIgnoreCase("")) {
            tvTaskReferenceNumber.setVisibility(View.VISIBLE);
            tvTaskReferenceNumber.setText(pickupTask.getTask_reference_number());
        } else {
            tvTaskReferenceNumber.setVisibility(View.GONE);
            ivTaskReferenceNumber.setVisibility(View.GONE);
        }
        // Self-added tasks never show a type. Other tasks prefer tagToShow, then pickup_type, and
        // hide the view when both are empty.
        if(!pickupTask.isSelfAdded()) {
            if (pickupTask.getTagToShow() != null && !pickupTask.getTagToShow().isEmpty()) {
                tvTaskType.setText(pickupTask.getTagToShow());
            } else if (pickupTask.getPickup_type() != null && !pickupTask.getPickup_type().isEmpty()) {
                tvTaskType.setText(pickupTask.getPickup_type());
            } else {
                tvTaskType.setVisibility(View.GONE);
            }
        } else {
            tvTaskType.setVisibility(View.GONE);
        }
        // The pattern gives day/month/year, then a 12-hour time with an AM/PM marker, in the
        // default locale and time zone. completion_time is read as epoch milliseconds, and a null
        // time leaves the view's inflated text.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy | hh:mm aa");
        if (pickupTask.getCompletion_time() != null) {
            tvTaskTimeSlot.setText(sdf.format(new Date(pickupTask.getCompletion_time())));
        }
        String address = "";
        if (pickupTask.getLocation_address_line_1() != null && !pickupTask.getLocation_address_line_1().equalsIgnoreCase("")) {
            address = pickupTask.getLocation_address_line_1();
        }
        // The separating spaces are always added, so an empty middle part leaves a double space.
        // For example, 12 Main St, an empty second line and pincode 560001 give 12 Main St
        // 560001. trim removes only the outer spaces; if all three parts are empty the result is
        // empty and both address views are hidden.
        address = address + " ";
        if (pickupTask.getLocation_address_line_2() != null && !pickupTask.getLocation_address_line_2().equalsIgnoreCase("")) {
            address = address + pickupTask.getLocation_address_line_2();
        }
        address = address + " ";
        if (pickupTask.getLocation_pincode() != null && !pickupTask.getLocation_pincode().equalsIgnoreCase("")) {
            address = address + pickupTask.getLocation_pincode();
        }
        address = address.trim();
        if (!address.equalsIgnoreCase("")) {
            tvTaskAddress.setText(address);
        } else {
            ivTaskAddress.setVisibility(View.GONE);
            tvTaskAddress.setVisibility(View.GONE);
        }
        // With a weight, 3 consignments and weight 2.5 show as 3 Items | 2.5 Kg. Without a weight
        // only the count is shown, as 3 Items.
        if (pickupTask.getWeight() != null && !pickupTask.getWeight().equalsIgnoreCase("") &&
                pickupTask.getConsignments() != null) {
            tvTaskConsignmentCountWeight.setVisibility(View.VISIBLE);
            String txt_str = pickupTask.getConsignments().size() + " Items | " + pickupTask.getWeight() + " Kg";
            tvTaskConsignmentCountWeight.setText(txt_str);
        }  else {
            tvTaskConsignmentCountWeight.setVisibility(View.VISIBLE);
            int consignmentsCount = pickupTask.getConsignments().size();
            String txt = consignmentsCount + " Items";
            tvTaskConsignmentCountWeight.setText(txt);
        }

        SharedPreferences sharedPrefs = RiderUtils.getSharedPrefs(activity);
        // Defaults to false, so the print icon stays hidden unless the preference has been set to
        // true.
        boolean showPrint = sharedPrefs.getBoolean("SHOW_PRINT_IN_HISTORY", false);
        if(showPrint)
            ivPrintLabel.setVisibility(View.VISIBLE);
        else
            ivPrintLabel.setVisibility(View.GONE);
    }


    private void setUpRecyclerView(List<PickupConsignment> consignmentList) {
        CompletedPickupConsignmentListItemAdapter adapter = new CompletedPickupConsignmentListItemAdapter(activity, consignmentList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTaskList.setLayoutManager(linearLayoutManager);
        rvTaskList.setAdapter(adapter);
    }

    /**
     * Loads every row matching the reference number. The header is filled from the task converted
     * from the last row, and the list holds the consignments of all matching rows, with no
     * deduplication.
     */
    private void loadDataFromDB(String referenceNumber) {
        try {
            if (getLifecycleActivity() == null) {
                return;
            }
            RiderUtils.showLoader(activity);
            PickupTask pickupTask = null;
            List<PickupConsignment> consignmentsList = new ArrayList<>();
            DBHelper dbhelper = RiderApplication.getDbHelper();
            // Quotes are doubled so the reference number stays a plain SQL literal
            ArrayList<PickupTaskDB> taskList = dbhelper.getAllPickupTasks("where task_id =  '" +
                    referenceNumber.replace("'", "''") + "'");
            for (int i = 0; i < taskList.size(); i++) {
                pickupTask = RiderUtils.convertMetadataToPickupTaskListDataObject(taskList.get(i).getMetaData());
                List<PickupConsignment> pickupConsignments = pickupTask.getConsignments();
                if (pickupConsignments != null) {
                    consignmentsList.addAll(pickupConsignments);
                }
            }
            // Uses the same ordering as the list screen: descending completion time, with null
            // times last. For example, 500, null and 200 become 500, 200, null.
            Collections.sort(consignmentsList, (o1, o2) -> {
                Long time1 = o1.getCompletion_time();
                Long time2 = o2.getCompletion_time();
                if (time1 != null && time2 != null)
                    return time2.compareTo(time1);
                else if (time1 == null && time2 == null)
                    return 0;
                else
                    return time1 == null ? 1 : -1;
            });
            // The loader is removed here, before the header and list are filled.
            RiderUtils.removeLoader(activity);
            setUpView(pickupTask);
            setUpRecyclerView(consignmentsList);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onDestroyView() {
        // unbinder stays null if binding in onViewCreated did not run, and then unbinding is
        // skipped.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public String onBackPressed() {
        try {
            if (isVisible()) {
                removeSelf((RiderActivity) getLifecycleActivity(), this);
                return getString(R.string.fragment_completed_task_item_tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return "";

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Records the screen name and class label through the activity cached in onAttach.
        activity.setCurrentScreen(activity, "Completed Pickup Consignments", "CompletedPickupTaskDetailFragment");
    }

    @OnClick(R.id.ivPrintLabel)
    public void onClick(View view) {
    }
}
