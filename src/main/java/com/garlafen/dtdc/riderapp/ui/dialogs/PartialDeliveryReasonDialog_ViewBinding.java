/*
 * Connects PartialDeliveryReasonDialog's list, okay view and the two partial-delivery text views
 * to its fields, and wires okay to onCancelClick and cancel to onAddClick; unbind undoes all of
 * it. Every lookup is required and fails with an exception when its id is missing from the layout.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class PartialDeliveryReasonDialog_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null is how a second unbind is detected.
   */
  private PartialDeliveryReasonDialog target;

  private View tvOkayView;

  private View tvCancelView;

  public PartialDeliveryReasonDialog_ViewBinding(final PartialDeliveryReasonDialog target,
      View source) {
    this.target = target;

    View view;
    target.rvNpr = Utils.findRequiredViewAsType(source, R.id.rv_npr, "field 'rvNpr'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_okay, "field 'tvOkay' and method 'onCancelClick'");
    target.tvOkay = Utils.castView(view, R.id.tv_okay, "field 'tvOkay'", TextView.class);
    tvOkayView = view;
    // The debouncing listener drops further taps until the current one has been handled, so a fast
    // double tap does not confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    target.tvPartialDelivery = Utils.findRequiredViewAsType(source, R.id.tv_partial_delivery, "field 'tvPartialDelivery'", TextView.class);
    target.tvPartialDeliveryHeading = Utils.findRequiredViewAsType(source, R.id.tv_partial_delivery_header, "field 'tvPartialDeliveryHeading'", TextView.class);
    // The dialog has no field for the cancel view, so only its click is wired, and the view is
    // kept here so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onAddClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
  }

  @Override
  public void unbind() {
    PartialDeliveryReasonDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNpr = null;
    target.tvOkay = null;
    target.tvPartialDelivery = null;
    target.tvPartialDeliveryHeading = null;

    // Removing the listeners leaves the views with no reference back to the dialog.
    tvOkayView.setOnClickListener(null);
    tvOkayView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
