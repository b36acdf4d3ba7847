/*
 * Binds PartialDeliveryFragment's view fields to the views of its inflated layout, wires both
 * footer views to its onClick, and clears all of this on unbind. The constructor must run against
 * the inflated view before the fragment reads any bound field. unbind nulls the fields and
 * listeners and may be called only once.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class PartialDeliveryFragment_ViewBinding implements Unbinder {
  private PartialDeliveryFragment target;

  /**
   * Footer views are kept so unbind can detach their click listeners.
   */
  private View viewFooterDelivered;

  private View viewFooterUndelivered;

  public PartialDeliveryFragment_ViewBinding(final PartialDeliveryFragment target, View source) {
    this.target = target;

    View view;
    target.tvRefNumber = Utils.findRequiredViewAsType(source, R.id.tv_consignment_reference_number, "field 'tvRefNumber'", TextView.class);
    // findRequiredView throws if the id is not in the layout, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_footer_delivered, "field 'tvFooterDelivered' and method 'onClick'");
    target.tvFooterDelivered = Utils.castView(view, R.id.tv_footer_delivered, "field 'tvFooterDelivered'", TextView.class);
    viewFooterDelivered = view;
    // A debouncing listener drops repeat clicks that arrive before the next frame, so a quick
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_footer_undelivered, "field 'tvFooterUnDelivered' and method 'onClick'");
    target.tvFooterUnDelivered = Utils.castView(view, R.id.tv_footer_undelivered, "field 'tvFooterUnDelivered'", TextView.class);
    viewFooterUndelivered = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvPieces = Utils.findRequiredViewAsType(source, R.id.rv_pieces, "field 'rvPieces'", RecyclerView.class);
    target.llTaskDetail = Utils.findRequiredViewAsType(source, R.id.ll_task_detail, "field 'llTaskDetail'", LinearLayout.class);
    target.tvPieces = Utils.findRequiredViewAsType(source, R.id.tv_pieces, "field 'tvPieces'", TextView.class);
  }

  @Override
  public void unbind() {
    PartialDeliveryFragment target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRefNumber = null;
    target.tvFooterDelivered = null;
    target.tvFooterUnDelivered = null;
    target.toolbar = null;
    target.rvPieces = null;
    target.llTaskDetail = null;
    target.tvPieces = null;

    // Removing the listeners stops the footer views from keeping a reference to the fragment.
    viewFooterDelivered.setOnClickListener(null);
    viewFooterDelivered = null;
    viewFooterUndelivered.setOnClickListener(null);
    viewFooterUndelivered = null;
  }
}
