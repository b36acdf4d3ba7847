/*
 * Shows the first booking task held in the application's bulk pickup array and lets the rider
 * complete it. onAttach stores the hosting activity and application. onViewCreated binds the
 * views, builds the branch autocomplete adapter and fills the customer name, branch name and
 * consignment count from that task. The complete button writes the status, count and chosen hub id
 * back into that same task object. It then hands the whole bulk pickup array to
 * RiderUtils.setDirectBookingState and posts a DirectBookingActionEvent on the default EventBus.
 * Because the task is shared with the application's array rather than copied here, the save step
 * sees every change made in the click handler.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.BookingDropOffBranchAutoCompleteArrayAdapter;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.events.DirectBookingActionEvent;
import com.garlafen.dtdc.riderapp.models.BookingConsignment;
import com.garlafen.dtdc.riderapp.models.BookingTask;
import com.garlafen.dtdc.riderapp.models.DropOffBranch;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ScreenLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BookingCompleteFragment extends RiderFragment {
    /**
     * Created by ButterKnife.bind in onViewCreated and released in onDestroyView; it stays null if
     * binding never ran.
     */
    private Unbinder unbinder;
    private RiderActivity activity;
    /**
     * Points at the same BookingTask object stored in the application's bulk pickup array, so
     * setters called on it change the data that createTransactionForBooking later saves.
     */
    private BookingTask taskListData;
    private List<DropOffBranch> dropOffBranches;
    /**
     * Built in initOfflineOnlineView; getSelectedDropOffBranch relies on it for the name-to-branch
     * lookup, so it has to exist before that method is used.
     */
    private BookingDropOffBranchAutoCompleteArrayAdapter autoCompleteArrayAdapter;
    private FirebaseAnalytics mFirebaseAnalytics;
    private RiderApplication application;
    private DBHelper dbHelper;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_select_customer)
    TextView tvSelectCustomer;
    @BindView(R.id.bt_complete_booking_task)
    Button btCompleteBooking;
    @BindView(R.id.iv_select_customer)
    ImageView ivSelectCustomer;
    @BindView(R.id.ll_select_customer)
    LinearLayout llSelectCustomer;
    @BindView(R.id.actv_search_customer)
    AutoCompleteTextView actvSearchCustomer;
    @BindView(R.id.iv_search_customer)
    ImageView ivSearchCustomer;
    @BindView(R.id.ll_search_customer)
    LinearLayout llSearchCustomer;
    @BindView(R.id.tv_pickup_client_name)
    TextView clientName;
    @BindView(R.id.consignment_count)
    EditText pickupConsignmentCount;
    @BindView(R.id.pb_add_booking_task)
    ProgressBar progressBar;
    List<BookingConsignment> bookingConsignments;

    public static BookingCompleteFragment newInstance() {
        return new BookingCompleteFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Keeps this instance across configuration changes, so taskListData and the adapter
            // survive while the views are inflated and bound again.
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
            if (context instanceof RiderActivity) {
                // Each attach refreshes the activity, so the retained instance uses the current
                // one after a configuration change.
                activity = (RiderActivity) context;
                application = (RiderApplication) getLifecycleActivity().getApplication();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            switchToPortrait(activity);
            return inflater.inflate(R.layout.fragment_complete_booking_task, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            // With a null view the fragment manager does not call onViewCreated, so no binding or
            // data loading happens.
            return null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // Covers the case where onAttach did not set the application, for example when the
            // context was not a RiderActivity.
            if (application == null) {
                application = (RiderApplication) getLifecycleActivity().getApplication();
            }
            dbHelper = RiderApplication.getDbHelper();
            // Binding must come before initializeToolbar and initOfflineOnlineView, because both
            // of them read the bound view fields.
            unbinder = ButterKnife.bind(this, view);
            initializeToolbar();
            initOfflineOnlineView();
            // Only the first task is used; an empty list throws here and the catch below leaves
            // the fields unfilled.
            taskListData = application.getBulkPickupArray().getBookingTasks().get(0);
            bookingConsignments = taskListData.getConsignments();
            dbHelper = RiderApplication.getDbHelper();
            clientName.setText(taskListData.getCustomer_name());
            // The branch name is prefilled only when a branch code exists; that text is what
            // getSelectedDropOffBranch later matches against the adapter.
            if (taskListData.getBranch_code() != null)
                actvSearchCustomer.setText(taskListData.getBranch_name());
            // Prefills the count with the list size, for example a task with 3 consignments shows
            // "3"; the rider may overwrite it.
            pickupConsignmentCount.setText(String.valueOf(bookingConsignments.size()));

        } catch (Exception e) {
            Log.e("", "");
        }

    }


    private void initOfflineOnlineView() {
        llSearchCustomer.setVisibility(View.VISIBLE);
        llSelectCustomer.setVisibility(View.GONE);
        // The loader callbacks go through runOnUiThread so the adapter can call show and hide from
        // any thread; the null checks skip the update once the activity is gone or the views are
        // unbound.
        autoCompleteArrayAdapter = new BookingDropOffBranchAutoCompleteArrayAdapter(activity, android.R.layout.simple_dropdown_item_1line, new BookingDropOffBranchAutoCompleteArrayAdapter.BookingCompleteLoaderShowHideListener() {
            @Override
            public void show() {
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            @Override
            public void hide() {
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
        actvSearchCustomer.setAdapter(autoCompleteArrayAdapter);
    }

    private void initializeToolbar() {
        try {
            // The label and back button are children of the bound toolbar, and the back button
            // routes to this fragment's own onBackPressed.
            TextView toolbarLabel = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            LinearLayout ivToolbarBack = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);
            toolbarLabel.setText(getResources().getString(R.string.fragment_list_booking_consignment_title));
            ivToolbarBack.setOnClickListener(v -> onBackPressed());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @OnClick({R.id.bt_complete_booking_task, R.id.iv_select_customer, R.id.ll_select_customer, R.id.actv_search_customer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_complete_booking_task:
                // Completing proceeds in this order: mark the task, resolve the count, attach the
                // hub, then save and notify.
                taskListData.setStatus("success");
                String pickupConsignmentCountString = pickupConsignmentCount.getText().toString();
                // An empty field falls back to the list size, or to 0 when the task has no list;
                // for example, empty text with 4 consignments gives "4".
                if (pickupConsignmentCountString.equals("")) {
                    if (taskListData.getConsignments() != null) {
                        pickupConsignmentCountString = String.valueOf(taskListData.getConsignments().size());
                    } else {
                        pickupConsignmentCountString = String.valueOf(0);
                    }
                }
                // Ensures the task carries a non-null list after the count has been worked out
                // from it.
                if (taskListData.getConsignments() == null) {
                    taskListData.setConsignments(new ArrayList<BookingConsignment>());
                }
                // parseInt needs a plain integer string; for example, "07" is stored as 7.
                taskListData.setConsignmentCount(Integer.parseInt(pickupConsignmentCountString));
                // The hub id is set only when the typed text resolves to a branch; otherwise any
                // earlier hub id on the task is kept.
                if (getSelectedDropOffBranch() != null)
                    taskListData.setBookingHubId(getSelectedDropOffBranch().getBranchId());
                RiderUtils.hideSoftKeyboard(activity, llSelectCustomer);
                // The state is saved before the event is posted, so the saved bulk pickup array
                // already holds the completed task when subscribers are notified.
                createTransactionForBooking();
                postDirectBookingCompleteEvent();
                break;
            case R.id.iv_select_customer:
            case R.id.ll_select_customer:
                Bundle selectCustomerBundle = new Bundle();
                selectCustomerBundle.putString("select_customer", "select a customer");
                break;
            case R.id.actv_search_customer:
                break;
        }
    }

    private void postDirectBookingCompleteEvent() {
        DirectBookingActionEvent directBookingActionEvent = new DirectBookingActionEvent();
        // The event carries no data; subscribers registered on the default bus receive it.
        EventBus.getDefault().post(directBookingActionEvent);
    }

    private void createTransactionForBooking() {
        // Passes the whole bulk pickup array, which includes the task modified in onClick.
        RiderUtils.setDirectBookingState(getLifecycleActivity(), application.getBulkPickupArray());
    }

    private void loadNextScreen() {
        Screens nextScreenToLoad = Screens.ADD_BOOKING_SCREEN;
        ScreenLoader.loadNextScreen(activity, nextScreenToLoad);
    }

    @Override
    public String onBackPressed() {
        // While visible, the fragment removes itself and returns its tag string; otherwise it
        // defers to the parent class.
        if (isVisible()) {
            removeSelf((RiderActivity) getLifecycleActivity(), this);
            return getString(R.string.fragment_completed_task_item_tag);
        } else return super.onBackPressed();
    }

    public DropOffBranch getSelectedDropOffBranch() {
        // Empty text means no branch is chosen; otherwise the adapter resolves the branch from the
        // exact text in the field.
        if (!actvSearchCustomer.getText().toString().equalsIgnoreCase("")) {
            return autoCompleteArrayAdapter.getDropOffBranchForName(actvSearchCustomer.getText().toString());
        } else {
            return null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports the screen name and class label through the activity whenever the fragment is
        // attached to one.
        if (getLifecycleActivity() != null)
            ((RiderActivity) getLifecycleActivity()).setCurrentScreen(getLifecycleActivity(), "Complete Pickup", "CompleteBusinessPickupFragment");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


}
