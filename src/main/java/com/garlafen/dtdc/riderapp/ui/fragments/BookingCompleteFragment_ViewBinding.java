/*
 * Connects the views of BookingCompleteFragment's layout to its fields and routes clicks on four
 * of them to its onClick. Each required lookup fails fast when an id is missing from the inflated
 * view. The clickable views are also kept here, so unbind can detach their listeners after it
 * nulls the fragment's fields. unbind can run only once per instance.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.prod.R;

public class BookingCompleteFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; its null value is the marker that the bindings
     * are already gone.
     */
    private BookingCompleteFragment target;

    /**
     * These references exist only so unbind can remove the click listeners it set.
     */
    private View btCompleteBookingView;
    private View ivSelectCustomerView;
    private View llSelectCustomerView;
    private View actvSearchCustomerView;

    public BookingCompleteFragment_ViewBinding(final BookingCompleteFragment target, View source) {
        this.target = target;

        // The toolbar id comes from the prod R class, while the other ids come from the base R
        // class, matching the ids the fragment annotates.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvSelectCustomer = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_select_customer, "field 'tvSelectCustomer'", TextView.class);
        View view;
        // findRequiredView throws IllegalStateException, quoting this description, when the id is
        // not in the layout; castView then checks the type.
        view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.bt_complete_booking_task, "field 'btCompleteBooking' and method 'onClick'");
        target.btCompleteBooking = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.bt_complete_booking_task, "field 'btCompleteBooking'", Button.class);
        btCompleteBookingView = view;
        // DebouncingOnClickListener lets one click through and ignores further clicks until its
        // reset runs on the next frame, so a quick double tap on the complete button runs onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.iv_select_customer, "field 'ivSelectCustomer' and method 'onClick'");
        target.ivSelectCustomer = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.iv_select_customer, "field 'ivSelectCustomer'", ImageView.class);
        ivSelectCustomerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.ll_select_customer, "field 'llSelectCustomer' and method 'onClick'");
        target.llSelectCustomer = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.ll_select_customer, "field 'llSelectCustomer'", LinearLayout.class);
        llSelectCustomerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Taps on the search field also reach onClick, where its case does nothing further.
        view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.actv_search_customer, "field 'actvSearchCustomer' and method 'onClick'");
        target.actvSearchCustomer = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.actv_search_customer, "field 'actvSearchCustomer'", AutoCompleteTextView.class);
        actvSearchCustomerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivSearchCustomer = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.iv_search_customer, "field 'ivSearchCustomer'", ImageView.class);
        target.llSearchCustomer = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.ll_search_customer, "field 'llSearchCustomer'", LinearLayout.class);
        target.clientName = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_pickup_client_name, "field 'clientName'", TextView.class);
        target.pickupConsignmentCount = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.consignment_count, "field 'pickupConsignmentCount'", EditText.class);
        target.progressBar = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.pb_add_booking_task, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        BookingCompleteFragment target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means a failure partway through still marks the
        // bindings as cleared.
        this.target = null;

        target.toolbar = null;
        target.tvSelectCustomer = null;
        target.btCompleteBooking = null;
        target.ivSelectCustomer = null;
        target.llSelectCustomer = null;
        target.actvSearchCustomer = null;
        target.ivSearchCustomer = null;
        target.llSearchCustomer = null;
        target.clientName = null;
        target.pickupConsignmentCount = null;
        target.progressBar = null;
        // Removing the listeners stops the views from keeping references to the fragment through
        // the click callbacks.
        btCompleteBookingView.setOnClickListener(null);
        btCompleteBookingView = null;
        ivSelectCustomerView.setOnClickListener(null);
        ivSelectCustomerView = null;
        llSelectCustomerView.setOnClickListener(null);
        llSelectCustomerView = null;
        actvSearchCustomerView.setOnClickListener(null);
        actvSearchCustomerView = null;
    }
}
