/*
 * Assigns the summary fragment's three count text views, pie chart and filter spinner from an
 * inflated layout, and clears them again. The constructor fills each field by view id with a
 * required lookup, so a missing or wrongly typed view makes binding fail. unbind nulls every field
 * and may run only once.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.garlafen.dtdc.riderapp.R;

public class PickupSummaryFragment_ViewBinding implements Unbinder {
  private PickupSummaryFragment target;

  public PickupSummaryFragment_ViewBinding(PickupSummaryFragment target, View source) {
    this.target = target;

    target.tvPendingOrder = Utils.findRequiredViewAsType(source, R.id.tv_pending_order, "field 'tvPendingOrder'", TextView.class);
    target.tvPickupOrder = Utils.findRequiredViewAsType(source, R.id.tv_pickup_order, "field 'tvPickupOrder'", TextView.class);
    target.tvFailedOrder = Utils.findRequiredViewAsType(source, R.id.tv_failed_order, "field 'tvFailedOrder'", TextView.class);
    target.pcReport = Utils.findRequiredViewAsType(source, R.id.pc_report, "field 'pcReport'", PieChart.class);
    target.spFilter = Utils.findRequiredViewAsType(source, R.id.sp_filter, "field 'spFilter'", Spinner.class);
  }

  @Override
  public void unbind() {
    PickupSummaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets the null check above catch a repeated unbind call.
    this.target = null;

    target.tvPendingOrder = null;
    target.tvPickupOrder = null;
    target.tvFailedOrder = null;
    target.pcReport = null;
    target.spFilter = null;
  }
}
