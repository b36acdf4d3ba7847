/*
 * Connects PickupConsignmentListFragment's annotated view fields to views in the inflated layout
 * and sends clicks on the scan button and the add button to the fragment's onClick. The
 * constructor does the lookups once per view creation. unbind clears the fields and listeners and
 * can succeed only once per instance.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garlafen.dtdc.riderapp.prod.R;

public class PickupConsignmentListFragment_ViewBinding implements Unbinder {
    private PickupConsignmentListFragment target;

    /**
     * Kept so unbind can detach the scan button's listener; view7f090188 plays the same part for
     * the add button.
     */
    private View view7f09009a;

    private View view7f090188;

    @UiThread
    public PickupConsignmentListFragment_ViewBinding(final PickupConsignmentListFragment target, View source) {
        this.target = target;

        View view;
        // Throws when the view is missing or of another type, naming the field in the message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.rv_pickup_consignment, "field 'recyclerView'", RecyclerView.class);
        target.clientName = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_pickup_client_name, "field 'clientName'", TextView.class);
        target.pickupTaskReferenceNumber = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_pickup_consignment_awb, "field 'pickupTaskReferenceNumber'", TextView.class);
        view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.bt_scan_consignment, "field 'btnScanConsignment' and method 'onClick'");
        target.btnScanConsignment = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.bt_scan_consignment, "field 'btnScanConsignment'", Button.class);
        view7f09009a = view;
        // The debouncing listener ignores a second click that arrives before the main thread runs
        // the re-enable it posts after the first, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.fab_add_pickup_consignment, "field 'floatingActionButton' and method 'onClick'");
        target.floatingActionButton = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.fab_add_pickup_consignment, "field 'floatingActionButton'", FloatingActionButton.class);
        view7f090188 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PickupConsignmentListFragment target = this.target;
        // target is cleared first, so a second unbind throws instead of clearing twice; the
        // fragment gets a fresh binding from each onViewCreated.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.clientName = null;
        target.pickupTaskReferenceNumber = null;
        target.btnScanConsignment = null;
        target.floatingActionButton = null;

        // Removing the listeners drops their references to the fragment held through target.
        view7f09009a.setOnClickListener(null);
        view7f09009a = null;
        view7f090188.setOnClickListener(null);
        view7f090188 = null;
    }
}
