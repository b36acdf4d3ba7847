/*
 * Connects NprDialog's layout views to its fields and wires the okay and cancel taps to onClick
 * and onAddClick; unbind undoes both. It must be built after the layout is inflated, because each
 * lookup is required and fails with an exception when the id is missing.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class NprDialog_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null is how a second unbind is detected.
   */
  private NprDialog target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View tvOkayView;

  private View tvCancelView;

  public NprDialog_ViewBinding(final NprDialog target, View source) {
    this.target = target;

    View view;
    target.rvNpr = Utils.findRequiredViewAsType(source, R.id.rv_npr, "field 'rvNpr'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_okay, "field 'tvOkay' and method 'onClick'");
    target.tvOkay = Utils.castView(view, R.id.tv_okay, "field 'tvOkay'", TextView.class);
    tvOkayView = view;
    // The debouncing listener drops further taps until the current one has been handled, so a fast
    // double tap does not confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onAddClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
    target.svNpr = Utils.findRequiredViewAsType(source, R.id.sv_npr, "field 'svNpr'", ScrollView.class);
  }

  @Override
  public void unbind() {
    NprDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNpr = null;
    target.tvOkay = null;
    target.tvCancel = null;
    target.svNpr = null;

    // Removing the listeners leaves the views with no reference back to the dialog.
    tvOkayView.setOnClickListener(null);
    tvOkayView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
