/*
 * Wires the add-booking-task layout into AddBookingTaskFragment. Each required view is looked up
 * in the source view, cast and stored in the fragment's fields, and five of them get click
 * listeners that all call the fragment's onClick. The fragment creates this binding through
 * ButterKnife.bind in onViewCreated and calls unbind from onDestroyView, which clears the fields
 * and listeners. Views are looked up by id from two R classes, and only the toolbar uses the
 * imported prod one.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.prod.R;

public class AddBookingTaskFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind fails fast.
   */
  private AddBookingTaskFragment target;

  /**
   * Kept here because unbind nulls the fragment's fields before removing listeners, so it needs
   * its own references to the clickable views.
   */
  private View btCreateBookingView;
  private View llSelectCustomerView;
  private View llSearchCustomerView;
  private View ivSelectCustomerView;
  private View ivSearchCustomerView;

  public AddBookingTaskFragment_ViewBinding(AddBookingTaskFragment target, View source) {
    this.target = target;

    // Required lookup: it fails with the given description if the layout lacks this id or the view
    // has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSelectCustomer = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_select_customer, "field 'tvSelectCustomer'", TextView.class);
    // Fetched as a plain View first, so the same reference is both cast into the field and given
    // the click listener.
    View view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.bt_create_booking_task, "field 'btCreateBooking' and method 'onClick'");
    target.btCreateBooking = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.bt_create_booking_task, "field 'btCreateBooking'", Button.class);
    btCreateBookingView = view;
    // The debouncing listener filters rapid repeat taps before forwarding to the fragment's
    // onClick, which switches on the view id.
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
    target.actvSearchCustomer = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.actv_search_customer, "field 'actvSearchCustomer'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.iv_search_customer, "field 'ivSearchCustomer' and method 'onClick'");
    target.ivSearchCustomer = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.iv_search_customer, "field 'ivSearchCustomer'", ImageView.class);
    ivSearchCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.ll_search_customer, "field 'llSearchCustomer' and method 'onClick'");
    target.llSearchCustomer = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.ll_search_customer, "field 'llSearchCustomer'", LinearLayout.class);
    llSearchCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are only stored and get no listeners.
    target.tvCustomerSearchLabel = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_customer_search_label, "field 'tvCustomerSearchLabel'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.pb_add_booking_task, "field 'progressBar'", ProgressBar.class);
    target.rgCodFod = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.rg_cod_fod, "field 'rgCodFod'", RadioGroup.class);
    target.llCodFod = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.ll_cod_fod, "field 'llCodFod'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddBookingTaskFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the old views; fragment code that runs afterwards, such as the
    // loader callbacks, must null-check them.
    target.toolbar = null;
    target.tvSelectCustomer = null;
    target.btCreateBooking = null;
    target.ivSelectCustomer = null;
    target.llSelectCustomer = null;
    target.actvSearchCustomer = null;
    target.ivSearchCustomer = null;
    target.llSearchCustomer = null;
    target.tvCustomerSearchLabel = null;
    target.progressBar = null;
    target.rgCodFod = null;
    target.llCodFod = null;

    // Listeners are detached through the stored views so those views no longer reach the fragment.
    btCreateBookingView.setOnClickListener(null);
    btCreateBookingView = null;
    ivSelectCustomerView.setOnClickListener(null);
    ivSelectCustomerView = null;
    llSelectCustomerView.setOnClickListener(null);
    llSelectCustomerView = null;
    ivSearchCustomerView.setOnClickListener(null);
    ivSearchCustomerView = null;
    llSearchCustomerView.setOnClickListener(null);
    llSearchCustomerView = null;
  }
}
