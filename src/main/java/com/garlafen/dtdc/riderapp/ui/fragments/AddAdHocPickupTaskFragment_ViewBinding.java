/*
 * Looks up the add-pickup form's views in an inflated layout, stores them in the fragment's
 * fields, and wires the pincode box and three clickable views back to the fragment. The
 * constructor does every lookup and listener setup at once, so it must run after the layout exists
 * and before the fragment reads any of those fields. The bound* fields keep their own references
 * to the views that got listeners, because unbind clears the fragment's fields first and still
 * needs those views to detach the text watcher and click listeners. unbind may run only once per
 * instance.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.prod.R;

public class AddAdHocPickupTaskFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private AddAdHocPickupTaskFragment target;

  private View boundPincodeView;

  /**
   * Kept so the same watcher instance can be removed later, since removeTextChangedListener
   * matches by instance and a new watcher would not detach this one.
   */
  private TextWatcher boundPincodeWatcher;

  private View boundCreatePickupView;

  private View boundSelectCustomerIconView;

  private View boundSelectCustomerLayoutView;

  public AddAdHocPickupTaskFragment_ViewBinding(final AddAdHocPickupTaskFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent from the layout, so a missing view fails here rather than as a later
    // NullPointerException.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSelectCustomer = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_select_customer, "field 'tvSelectCustomer'", TextView.class);
    target.etPickupAddressLine2 = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.et_create_pickup_address_line_2, "field 'etPickupAddressLine2'", EditText.class);
    target.etPickupAddressLine1 = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.et_create_pickup_address_line_1, "field 'etPickupAddressLine1'", EditText.class);
    // Looked up as a plain View first so one reference can take both the field cast and the text
    // listener. castView throws if the view is not an EditText.
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.et_create_pickup_address_pincode, "field 'etPickupAddressPincode' and method 'onTextChanged'");
    target.etPickupAddressPincode = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.et_create_pickup_address_pincode, "field 'etPickupAddressPincode'", EditText.class);
    boundPincodeView = view;
    // Only onTextChanged forwards anything, calling the fragment's no-argument onTextChanged on
    // every change to the pincode text, including text set from code. The other two callbacks do
    // nothing.
    boundPincodeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(boundPincodeWatcher);
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.bt_create_pickup_task, "field 'btCreatePickup' and method 'onClick'");
    target.btCreatePickup = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.bt_create_pickup_task, "field 'btCreatePickup'", Button.class);
    boundCreatePickupView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap on create runs onClick once. The clicked view is passed through so the
    // fragment's single onClick can tell the three sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.iv_select_customer, "field 'ivSelectCustomer' and method 'onClick'");
    target.ivSelectCustomer = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.iv_select_customer, "field 'ivSelectCustomer'", ImageView.class);
    boundSelectCustomerIconView = view;
    // The icon and the layout below both route to the same onClick, each passing its own view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.ll_select_customer, "field 'llSelectCustomer' and method 'onClick'");
    target.llSelectCustomer = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.ll_select_customer, "field 'llSelectCustomer'", LinearLayout.class);
    boundSelectCustomerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.actvSearchCustomer = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.actv_search_customer, "field 'actvSearchCustomer'", AutoCompleteTextView.class);
    target.ivSearchCustomer = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.iv_search_customer, "field 'ivSearchCustomer'", ImageView.class);
    target.llSearchCustomer = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.ll_search_customer, "field 'llSearchCustomer'", LinearLayout.class);
    target.tilPickupPincode = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.til_pickup_pincode, "field 'tilPickupPincode'", TextInputLayout.class);
    target.loadTypeSpinner = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.loadTypeSpinner, "field 'loadTypeSpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    AddAdHocPickupTaskFragment target = this.target;
    // A second call finds target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvSelectCustomer = null;
    target.etPickupAddressLine2 = null;
    target.etPickupAddressLine1 = null;
    target.etPickupAddressPincode = null;
    target.btCreatePickup = null;
    target.ivSelectCustomer = null;
    target.llSelectCustomer = null;
    target.actvSearchCustomer = null;
    target.ivSearchCustomer = null;
    target.llSearchCustomer = null;
    target.tilPickupPincode = null;
    target.loadTypeSpinner = null;

    ((TextView) boundPincodeView).removeTextChangedListener(boundPincodeWatcher);
    boundPincodeWatcher = null;
    boundPincodeView = null;
    boundCreatePickupView.setOnClickListener(null);
    boundCreatePickupView = null;
    boundSelectCustomerIconView.setOnClickListener(null);
    boundSelectCustomerIconView = null;
    boundSelectCustomerLayoutView.setOnClickListener(null);
    boundSelectCustomerLayoutView = null;
  }
}
