/*
 * Shows a form for editing one consignment of the first pickup task in the application's bulk
 * pickup data, chosen by the position passed in the arguments. onViewCreated binds the views,
 * finds the consignment and prefills the fields from it. Tapping done writes the field values back
 * into that same shared consignment object, posts an EditPickupConsignmentEvent on the default
 * EventBus and closes the fragment. Leaving through the toolbar back control instead posts a
 * BackPressPickupEditEvent, and the normalBackPressed flag keeps the done path from posting that
 * event too.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.events.BackPressPickupEditEvent;
import com.garlafen.dtdc.riderapp.events.EditPickupConsignmentEvent;
import com.garlafen.dtdc.riderapp.models.Location;
import com.garlafen.dtdc.riderapp.models.PickupConsignment;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import org.greenrobot.eventbus.EventBus;

public class EditPickupConsignmentDetailsFragment extends RiderFragment {
    private RiderActivity activity;
    private RiderApplication application;
    /**
     * This flag stays true until the done button runs, and publishBackPressEvent reads it to
     * decide whether a back-press event is posted.
     */
    private boolean normalBackPressed = true;
    /**
     * This is the same object held in the application's pickup task list, so edits made here
     * change that shared list in place.
     */
    private PickupConsignment pickupConsignment;

    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.et_consignment_pieces)
    EditText etConsignmentPieces;
    @BindView(R.id.et_name_recipient)
    EditText etNameRecipient;
    @BindView(R.id.et_delivery_pincode)
    EditText etDeliveryPincode;
    @BindView(R.id.et_delivery_phone)
    EditText etDeliveryPhone;
    @BindView(R.id.et_delivrey_address)
    EditText etDelivreyAddress;
    @BindView(R.id.pickup_edit_consignment_done)
    Button btCompletePickup;

    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.tv_pickup_consignment_reference_number)
    TextView tvPickupConsignmentReferenceNumber;
    private Unbinder unbinder;

    public static EditPickupConsignmentDetailsFragment newInstance() {
        return new EditPickupConsignmentDetailsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Retaining the instance keeps pickupConsignment and the flag across configuration
            // changes while only the views are rebuilt, and a failure is reported as non-fatal.
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                // The attached activity replaces any earlier one, as the instance is retained.
                this.activity = (RiderActivity) context;
                // If the context was not a RiderActivity, application stays null here, and
                // onViewCreated fills it in before use.
                application = (RiderApplication) getLifecycleActivity().getApplication();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // If inflation fails, the exception is reported and null is returned, so the fragment
            // has no view and onViewCreated is not called.
            return inflater.inflate(R.layout.fragment_add_details_pickup_consignment, container, false);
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
            if(application == null){
                application = (RiderApplication) getLifecycleActivity().getApplication();
            }
            // Binding has to come before initializeToolbar and initializeView, which use the bound
            // fields, and the unbinder is kept for onDestroyView.
            unbinder = ButterKnife.bind(this, view);

            initializeToolbar();
            // Only the first pickup task is used, and an empty task list throws here, which the
            // catch below absorbs, leaving the form unfilled.
            PickupTask pickupTask = application.getBulkPickupArray().getPickupTasks().get(0);
            if (getArguments() != null) {
                // Bundle.getInt returns 0 when the key is absent, so a missing position edits the
                // first consignment; for example, position 2 selects the third consignment of task
                // 0, and an out-of-range index throws into the catch below.
                Integer index = getArguments().getInt("PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION");
                pickupConsignment = pickupTask.getConsignments().get(index);
                tvPickupConsignmentReferenceNumber.setText(pickupConsignment.getReference_number());
                initializeView();
            }
        } catch (Exception e) {
            // Any failure in binding or lookup ends here with only an empty log entry, and
            // pickupConsignment stays unset if the lookup did not finish.
            Log.e("", "");
        }
    }

    private void initializeToolbar() {
        try {
            // The label and back control are found inside the toolbar layout, and the back control
            // calls onBackPressed, which posts the back-press event while normalBackPressed is
            // still true.
            TextView tvToolbarLabel = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            LinearLayout llBack = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);
            tvToolbarLabel.setText(R.string.fragment_add_consignment_detail_title);
            llBack.setOnClickListener(new View.OnClickListener() {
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
     * Prefills the form. Delivery location values are applied after the consignment values, so a
     * non-empty location name overwrites the prefilled name.
     */
    private void initializeView(){
        if(pickupConsignment != null){
            if((pickupConsignment.getEbooking_number() != null
                    && !pickupConsignment.getEbooking_number().isEmpty())){
                etNameRecipient.setText(pickupConsignment.getEbooking_number());
            }
            if((pickupConsignment.getNum_pieces() != null
                    && !pickupConsignment.getNum_pieces().isEmpty())){
                etConsignmentPieces.setText(pickupConsignment.getNum_pieces());
            }
        }
        if(pickupConsignment != null && pickupConsignment.getDeliverylocation() != null){
            Location deliveryLocation = pickupConsignment.getDeliverylocation();
            if(deliveryLocation.getName() != null && !deliveryLocation.getName().isEmpty()){
                etNameRecipient.setText(deliveryLocation.getName());
            }
            if(deliveryLocation.getPhone() != null && !deliveryLocation.getPhone().isEmpty()){
                etDeliveryPhone.setText(deliveryLocation.getPhone());
            }
            if(deliveryLocation.getPincode() != null && !deliveryLocation.getPincode().isEmpty()){
                etDeliveryPincode.setText(deliveryLocation.getPincode());
            }
            if(deliveryLocation.getAddress_line_1() != null && !deliveryLocation.getAddress_line_1().isEmpty()){
                etDelivreyAddress.setText(deliveryLocation.getAddress_line_1());
            }
        }
    }

    @Override
    public void onDestroyView() {
        // unbinder is null when binding never ran, for example after inflation failed, and
        // unbinding clears the view fields before the view is destroyed.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.pickup_edit_consignment_done)
    public void onClick(View view) {
        // Every form value is copied as typed, empty strings included, and the "1" fallback
        // applies only if an editor returns null text.
        RiderUtils.hideKeyboard(activity);
        // A fresh Location replaces the consignment's old one, so location fields not on this form
        // are not carried over.
        Location deliveryLocation = new Location();
        if(etConsignmentPieces.getText() != null){
            pickupConsignment.setNum_pieces(etConsignmentPieces.getText().toString());
        } else {
            pickupConsignment.setNum_pieces("1");
        }
        if(etNameRecipient.getText() != null){
            deliveryLocation.setName(etNameRecipient.getText().toString());
        }
        if(etDeliveryPincode.getText() != null){
            deliveryLocation.setPincode(etDeliveryPincode.getText().toString());
        }
        if(etDeliveryPhone.getText() != null){
            deliveryLocation.setPhone(etDeliveryPhone.getText().toString());
        }
        if(etDelivreyAddress.getText() != null){
            deliveryLocation.setAddress_line_1(etDelivreyAddress.getText().toString());
        }

        pickupConsignment.setDeliverylocation(deliveryLocation);
        // The event is posted after the consignment has been updated, so subscribers reading the
        // shared consignment see the new values.
        publishEditConsignmentEvent();
        // The flag must be cleared before onBackPressed so that closing through the done path does
        // not also post BackPressPickupEditEvent.
        normalBackPressed = false;
        onBackPressed();

        // The activity may no longer be attached after removal, so the analytics event is logged
        // only when one is present.
        if(getLifecycleActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("pickup_edit_consignment_done", "pickup edit consignment done");
            ((RiderActivity)getLifecycleActivity()).eventLog("pickup_edit_consignment_done", bundle);
        }
    }

    private void publishEditConsignmentEvent() {
        Log.d("hello", "publishing event");
        // The event is built without arguments, and the edited data lives in the shared
        // consignment object.
        EditPickupConsignmentEvent event = new EditPickupConsignmentEvent();
        EventBus.getDefault().post(event);
    }

    private void publishBackPressEvent(){
        Log.d("hello", "publishing event");
        // The flag is false only after the done button has run, so a plain back press posts the
        // event and the done path does not.
        if(normalBackPressed) {
            BackPressPickupEditEvent event = new BackPressPickupEditEvent();
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public String onBackPressed() {
        // Only a visible fragment handles back itself: it posts the back event if due, removes
        // itself and returns the tag string, and otherwise the base class decides.
        if (isVisible()) {
            publishBackPressEvent();
            removeSelf((RiderActivity) getLifecycleActivity(), this);
            return getString(R.string.fragment_complete_business_pickup_tag);
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The screen is reported to the activity's screen tracking only once an activity is
        // attached.
        if(getLifecycleActivity() != null){
            ((RiderActivity)getLifecycleActivity()).setCurrentScreen(getLifecycleActivity(), "Add Consignment detail", "EditPickupConsignmentDetailFragment");
        }
    }
}
