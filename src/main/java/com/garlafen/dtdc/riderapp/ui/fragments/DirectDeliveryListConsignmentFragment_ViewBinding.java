/*
 * Attaches the in-scan list screen's views to the fragment's fields and makes the complete button
 * call onCompleteClick through a debounced listener; unbind() nulls those fields, detaches the
 * listener and throws if called a second time.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

/**
 * Binds the in-scan list screen's toolbar, list, count and complete button; unbind() clears them
 * again.
 */
public class DirectDeliveryListConsignmentFragment_ViewBinding implements Unbinder {
    /**
     * Nulled in unbind(); a null value here marks the bindings as already cleared.
     */
    private DirectDeliveryListConsignmentFragment target;

    /**
     * The button is also kept here so its listener can be detached after the fragment's field is
     * nulled.
     */
    private View btCompleteAddingConsignmentView;

    public DirectDeliveryListConsignmentFragment_ViewBinding(final DirectDeliveryListConsignmentFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with the quoted field description if the id is absent or the
        // view has another type.
        target.toolbar = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvAddedConsignment = Utils.findRequiredViewAsType(source, R.id.rv_added_consigment, "field 'rvAddedConsignment'", RecyclerView.class);
        target.tvConsignmentCount = Utils.findRequiredViewAsType(source, R.id.tv_consignment_count, "field 'tvConsignmentCount'", TextView.class);
        target.consignmentDetailHeader = Utils.findRequiredViewAsType(source, R.id.consignment_detail_header, "field 'consignmentDetailHeader'", LinearLayout.class);
        // Looked up once and then cast, so the stored field and the view given the listener are
        // the same object.
        view = Utils.findRequiredView(source, R.id.bt_complete_adding_consignment, "field 'btCompleteAddingConsignment' and method 'onCompleteClick'");
        target.btCompleteAddingConsignment = Utils.castView(view, R.id.bt_complete_adding_consignment, "field 'btCompleteAddingConsignment'", Button.class);
        btCompleteAddingConsignmentView = view;
        // Debouncing keeps a double tap from sending the in-scan twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCompleteClick();
            }
        });
    }

    @Override
    public void unbind() {
        DirectDeliveryListConsignmentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rvAddedConsignment = null;
        target.tvConsignmentCount = null;
        target.consignmentDetailHeader = null;
        target.btCompleteAddingConsignment = null;

        // Detaching removes the listener's hold on the fragment.
        btCompleteAddingConsignmentView.setOnClickListener(null);
        btCompleteAddingConsignmentView = null;
    }
}
