/*
 * Binds the rider summary fragment's views from an inflated layout into its fields and wires two
 * click handlers to the fragment's methods: one for the toolbar back area and one for the
 * show-details area. The constructor does every lookup at once, so it must run after the layout
 * exists. unbind later clears the same fields and detaches both listeners, and it may run only
 * once per binding.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.garlafen.dtdc.riderapp.R;

public class RiderSummaryFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null so that a second unbind call is detected.
   */
  private RiderSummaryFragment target;

  /**
   * Back-area view, kept so that unbind can detach its click listener.
   */
  private View view7f090215;

  /**
   * Show-details view, kept for the same reason.
   */
  private View view7f0902cc;

  /**
   * Every lookup is required, so ButterKnife throws if a view is missing or has the wrong type;
   * the layout must contain all eleven ids.
   */
  public RiderSummaryFragment_ViewBinding(final RiderSummaryFragment target, View source) {
    this.target = target;

    View view;
    target.tvTotalTask = Utils.findRequiredViewAsType(source, R.id.tv_summary_total_task, "field 'tvTotalTask'", TextView.class);
    target.chartTask = Utils.findRequiredViewAsType(source, R.id.chart_task, "field 'chartTask'", PieChart.class);
    target.progressChartTask = Utils.findRequiredViewAsType(source, R.id.progress_chart_task, "field 'progressChartTask'", ProgressBar.class);
    target.spinnerServiceTypes = Utils.findRequiredViewAsType(source, R.id.spinner_service_types, "field 'spinnerServiceTypes'", Spinner.class);
    target.progressChartServiceType = Utils.findRequiredViewAsType(source, R.id.progress_chart_task_type, "field 'progressChartServiceType'", ProgressBar.class);
    target.chartServiceTaskType = Utils.findRequiredViewAsType(source, R.id.chart_service_task_type, "field 'chartServiceTaskType'", PieChart.class);
    // Toolbar ids come from the prod R class and the rest from the app R class. The view is
    // fetched once and reused for both the field cast and the listener.
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onToolbarBackPressed'");
    target.ivToolbarBack = Utils.castView(view, com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back, "field 'ivToolbarBack'", LinearLayout.class);
    view7f090215 = view;
    // Debounced so that rapid repeated taps do not fire onToolbarBackPressed several times in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarBackPressed();
      }
    });
    target.tvToolbarLabel = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label, "field 'tvToolbarLabel'", TextView.class);
    target.tvTotalCashCollected = Utils.findRequiredViewAsType(source, R.id.tv_summary_total_cash, "field 'tvTotalCashCollected'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_show_details, "field 'showCashDetails' and method 'onShowDetailsClicked'");
    target.showCashDetails = Utils.castView(view, R.id.ll_show_details, "field 'showCashDetails'", LinearLayout.class);
    view7f0902cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowDetailsClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    RiderSummaryFragment target = this.target;
    // The first call nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalTask = null;
    target.chartTask = null;
    target.progressChartTask = null;
    target.spinnerServiceTypes = null;
    target.progressChartServiceType = null;
    target.chartServiceTaskType = null;
    target.ivToolbarBack = null;
    target.tvToolbarLabel = null;
    target.tvTotalCashCollected = null;
    target.showCashDetails = null;
    target.toolbar = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the fragment.
    view7f090215.setOnClickListener(null);
    view7f090215 = null;
    view7f0902cc.setOnClickListener(null);
    view7f0902cc = null;
  }
}
