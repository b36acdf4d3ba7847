/*
 * Connects PickupAddConsignmentFragment to its inflated layout. The constructor fills the
 * fragment's view fields and fails if a view is missing or of the wrong type. It also routes
 * clicks on the add button, complete pickup and start scanning to the fragment's single onClick.
 * The three click views are kept so that unbind can detach their listeners and null the fields,
 * and the binding can be cleared only once.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garlafen.dtdc.riderapp.prod.R;

/**
 * ButterKnife.bind returns this object as the Unbinder the fragment keeps and calls in
 * onDestroyView.
 */
public class PickupAddConsignmentFragment_ViewBinding implements Unbinder {
    private PickupAddConsignmentFragment target;

    /**
     * Held only so that unbind can remove their click listeners.
     */
    private View view7f090188;
    private View view7f09007e;
    private View view7f0900a1;

    public PickupAddConsignmentFragment_ViewBinding(final PickupAddConsignmentFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is absent or of another type, naming the field
        // in its message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.rv_added_pickup_consigment, "field 'recyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.fab_add_pickup_consignment, "field 'floatingActionButton' and method 'onClick'");
        target.floatingActionButton = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.fab_add_pickup_consignment, "field 'floatingActionButton'", FloatingActionButton.class);
        view7f090188 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs the reset
        // queued by the first one, so a rapid double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.clientName = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_pickup_client_name, "field 'clientName'", TextView.class);
        target.pickupTaskReferenceNumber = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_pickup_consignment_awb, "field 'pickupTaskReferenceNumber'", TextView.class);
        view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.bt_complete_adding_pickup, "field 'btnCompletePickup' and method 'onClick'");
        target.btnCompletePickup = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.bt_complete_adding_pickup, "field 'btnCompletePickup'", Button.class);
        view7f09007e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.bt_start_scanning, "field 'btnStartScanning' and method 'onClick'");
        target.btnStartScanning = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.bt_start_scanning, "field 'btnStartScanning'", Button.class);
        view7f0900a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PickupAddConsignmentFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.floatingActionButton = null;
        target.clientName = null;
        target.pickupTaskReferenceNumber = null;
        target.btnCompletePickup = null;
        target.btnStartScanning = null;

        // Clearing the listeners stops these views from calling back into the fragment once it is
        // unbound.
        view7f090188.setOnClickListener(null);
        view7f090188 = null;
        view7f09007e.setOnClickListener(null);
        view7f09007e = null;
        view7f0900a1.setOnClickListener(null);
        view7f0900a1 = null;
    }
}
