/*
 * Connects PaymentDdDetailsDialog's annotated view fields and click methods to the views found
 * under a given root view. unbind reverses this by clearing the fields and listeners.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class PaymentDdDetailsDialog_ViewBinding implements Unbinder {
  private PaymentDdDetailsDialog target;

  private View tvDdDateView;
  private View btCancelView;
  private View btAddView;

  /**
   * Each required lookup throws if the id is missing or the view has the wrong type, and the
   * quoted string names the field or method in that error.
   */
  @UiThread
  public PaymentDdDetailsDialog_ViewBinding(PaymentDdDetailsDialog target, View source) {
    this.target = target;

    View view;
    target.spinnerBankName = Utils.findRequiredViewAsType(source, R.id.spinnerBankName, "field 'spinnerBankName'", Spinner.class);
    target.etEnterDDAmount = Utils.findRequiredViewAsType(source, R.id.etEnterDDAmount, "field 'etEnterDDAmount'", EditText.class);
    target.etEnterDDNumber = Utils.findRequiredViewAsType(source, R.id.etEnterDDNumber, "field 'etEnterDDNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvDdDate, "field 'tvDdDate' and method 'onDdDateClick'");
    target.tvDdDate = Utils.castView(view, R.id.tvDdDate, "field 'tvDdDate'", TextView.class);
    // The view is kept so that unbind can clear its listener after the target's fields have been
    // nulled.
    tvDdDateView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDdDateClick();
      }
    });
    target.etEnterFavourOfName = Utils.findRequiredViewAsType(source, R.id.etEnterFavourOfName, "field 'etEnterFavourOfName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btCancel, "method 'onCancelClick'");
    btCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btAdd, "method 'onAddClick'");
    btAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentDdDetailsDialog target = this.target;
    // The target is cleared on the first call, so calling unbind a second time throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerBankName = null;
    target.etEnterDDAmount = null;
    target.etEnterDDNumber = null;
    target.tvDdDate = null;
    target.etEnterFavourOfName = null;

    tvDdDateView.setOnClickListener(null);
    tvDdDateView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
    btAddView.setOnClickListener(null);
    btAddView = null;
  }
}
