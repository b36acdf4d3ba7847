/*
 * Reads the shared bulk pickup array from the application once the view exists and shows its first
 * task's consignment count in a disabled field; the edit controls unlock that field for
 * correction. Completing parses the count, then either hands it with the task to the NPR dialog or
 * marks the array and its tasks "success" and stores the count on the first task. That second path
 * also saves self-added tasks and moves on to proof of pickup or to the pickup event, chosen by a
 * shared preference. Most lifecycle and click steps catch and report exceptions instead of letting
 * them propagate.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.events.PickupActionEvent;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.dialogs.NprDialog;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Last step of a successful pickup (StateMachine's PICKUP_COMPLETE_BUSINESS_PICKUP_SCREEN). It
 * shows how many consignments were picked up, lets the rider correct that count, and completes
 * the pickup: the tasks of the application's bulk pickup array are marked "success" with the
 * count, then either the NPR dialog asks about consignments left behind, the proof of pickup
 * screen opens, or a PickupActionEvent tells MainLandingActivity to record and send the pickup.
 */
public class CompleteBusinessPickupFragment extends RiderFragment {

    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_number_of_consignment)
    EditText etNumberOfConsignment;
    @BindView(R.id.til_consignment_count)
    TextInputLayout tilConsignmentCount;
    @BindView(R.id.iv_edit_number_of_consignment)
    ImageView ivEditNumberOfConsignment;
    @BindView(R.id.bt_complete_pickup)
    Button btCompletePickup;

    private Unbinder unbinder;
    /**
     * activity and application stay null when the host is not a RiderActivity; onViewCreated then
     * reads the application through getLifecycleActivity().
     */
    private RiderActivity activity;
    private RiderApplication application;
    /**
     * Both are filled in onViewCreated and read by onCompletePickupClick, which relies on the view
     * having been created first.
     */
    private BulkPickupArray bulkPickupArray;
    private PickupTask pickupTask;

    public static CompleteBusinessPickupFragment newInstance() {
        return new CompleteBusinessPickupFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Other hosts are skipped without error, which leaves activity null for the later
            // keyboard and preference calls.
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
                application = (RiderApplication) activity.getApplication();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complete_business_pickup, container, false);
        try {
            // If binding throws, the error is reported and the view is returned unbound; unbinder
            // stays null, and onDestroyView skips it.
            unbinder = ButterKnife.bind(this, view);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            initializeToolbar();
            if (application == null) {
                application = (RiderApplication) getLifecycleActivity().getApplication();
            }
            bulkPickupArray = application.getBulkPickupArray();
            // The earlier screens of the flow edit the first task of the bulk pickup array.
            pickupTask = bulkPickupArray.getPickupTasks().get(0);
            // A task with three consignments shows "3"; a null list shows "0".
            int pickedCount = pickupTask.getConsignments() != null ? pickupTask.getConsignments().size() : 0;
            etNumberOfConsignment.setText(String.valueOf(pickedCount));
            // The count is the picked-up list's size until the rider chooses to correct it.
            etNumberOfConsignment.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void initializeToolbar() {
        try {
            TextView toolbarLabel = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            LinearLayout backButton = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);
            toolbarLabel.setText(R.string.complete_pickup_button_static_string);
            // The toolbar back control runs the same onBackPressed() that the back path uses,
            // which removes this screen.
            backButton.setOnClickListener(v -> onBackPressed());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @OnClick({R.id.ll_edit_number_of_consignment, R.id.iv_edit_number_of_consignment})
    public void onEditCountClick() {
        etNumberOfConsignment.setEnabled(true);
        etNumberOfConsignment.requestFocus();
        // Puts the cursor at the end, so for "12" it sits after the 2 and typing appends.
        etNumberOfConsignment.setSelection(etNumberOfConsignment.getText().length());
    }

    @OnClick(R.id.bt_complete_pickup)
    public void onCompletePickupClick() {
        try {
            String countText = etNumberOfConsignment.getText().toString().trim();
            // Empty text stops here with an error; the return also skips the analytics log at the
            // end of the method.
            if (countText.isEmpty()) {
                tilConsignmentCount.setError(getString(R.string.complete_pickup_count_empty));
                return;
            }
            // Text that is not a whole int, such as "3a" or "99999999999", throws
            // NumberFormatException and gets the same error as an empty field.
            int count = Integer.parseInt(countText);
            // An earlier error is cleared only once the count has parsed.
            tilConsignmentCount.setError(null);
            RiderUtils.hideSoftKeyboard(activity, btCompletePickup);

            // PickupAddConsignmentFragment sets this flag when consignments of a forward pickup
            // were left unscanned; the NPR dialog then asks why, and completes the pickup itself.
            boolean showNpr = RiderUtils.getSharedPrefs(activity).getBoolean(Const.SHOW_NPR_FOR_FORWARD_PICKUP, false);
            // This needs both the flag and a non-empty pending list; the branch returns before any
            // status changes and before the analytics log, leaving completion to the dialog.
            if (showNpr && pickupTask.getPendingConsignmentList() != null && pickupTask.getPendingConsignmentList().size() > 0) {
                NprDialog.newInstance(count, pickupTask).show(getChildFragmentManager());
                return;
            }

            // The array and every task in it become "success", but only the first task receives
            // the count.
            bulkPickupArray.setStatus("success");
            for (PickupTask task : bulkPickupArray.getPickupTasks()) {
                task.setStatus("success");
            }
            pickupTask.setConsignmentCount(count);
            // Tasks the rider added are stored with their new state, as the NPR dialog does.
            if (pickupTask.isSelfAdded()) {
                RiderUtils.setPickuptasksState(getLifecycleActivity(), bulkPickupArray);
            }

            // SHOW_PROOF_PICKUP is read with a literal key and defaults to false, so without the
            // setting the pickup event is posted directly.
            if (RiderUtils.getSharedPrefs(activity).getBoolean("SHOW_PROOF_PICKUP", false)) {
                activity.switchFragment(activity.getSupportFragmentManager(),
                        PickupAttemptProofFragment.Companion.newInstance(), PickupAttemptProofFragment.TAG, "ADD");
            } else {
                EventBus.getDefault().post(new PickupActionEvent());
            }
        } catch (NumberFormatException e) {
            tilConsignmentCount.setError(getString(R.string.complete_pickup_count_empty));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // Reached after both completion branches and after either catch, but not after the
        // empty-count or NPR returns.
        if (getLifecycleActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("complete_pickup", "complete business pickup");
            ((RiderActivity) getLifecycleActivity()).eventLog("complete_pickup", bundle);
        }
    }

    @Override
    public String onBackPressed() {
        try {
            // When the fragment is not visible, the call falls through to RiderFragment's
            // onBackPressed().
            if (isVisible()) {
                RiderUtils.hideSoftKeyboard(activity, btCompletePickup);
                removeSelf(activity, this);
                // After removing itself, the fragment returns this screen's tag string.
                return getString(R.string.fragment_complete_business_pickup_tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passes "Complete Pickup" and this class name to the activity's setCurrentScreen once the
        // activity exists.
        if (getLifecycleActivity() != null)
            ((RiderActivity) getLifecycleActivity()).setCurrentScreen(getLifecycleActivity(), "Complete Pickup", "CompleteBusinessPickupFragment");
    }
}
