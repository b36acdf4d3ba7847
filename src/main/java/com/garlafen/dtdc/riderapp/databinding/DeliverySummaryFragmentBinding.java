/*
 * Wraps the delivery summary layout and gives typed fields for its pie chart, progress bar,
 * service-type spinner, outstanding-amount row, and task and cash text views. A caller gets an
 * instance from inflate, which builds R.layout.delivery_summary_fragment and passes the root on,
 * or from bind, which takes a view tree that already exists. bind looks up each view by id. It
 * either returns a binding that holds every view or throws when any one is absent, so each public
 * field is set once and is never null afterwards.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.garlafen.dtdc.riderapp.R;

/**
 * Holds the root LinearLayout and one final reference for each bound child. The constructor is
 * private, so bind is the only place that creates instances.
 */
public final class DeliverySummaryFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PieChart chartServiceTaskType;

  @NonNull
  public final LinearLayout llOutstandingAmount;

  @NonNull
  public final ProgressBar progressChartTaskType;

  @NonNull
  public final Spinner spinnerServiceTypes;

  @NonNull
  public final TextView tvDeliveredTask;

  @NonNull
  public final TextView tvOutstandingAmount;

  @NonNull
  public final TextView tvPendingTask;

  @NonNull
  public final TextView tvSummaryTotalCash;

  @NonNull
  public final TextView tvUndeliveredTask;

  private DeliverySummaryFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull PieChart chartServiceTaskType, @NonNull LinearLayout llOutstandingAmount,
      @NonNull ProgressBar progressChartTaskType, @NonNull Spinner spinnerServiceTypes,
      @NonNull TextView tvDeliveredTask, @NonNull TextView tvOutstandingAmount,
      @NonNull TextView tvPendingTask, @NonNull TextView tvSummaryTotalCash,
      @NonNull TextView tvUndeliveredTask) {
    this.rootView = rootView;
    this.chartServiceTaskType = chartServiceTaskType;
    this.llOutstandingAmount = llOutstandingAmount;
    this.progressChartTaskType = progressChartTaskType;
    this.spinnerServiceTypes = spinnerServiceTypes;
    this.tvDeliveredTask = tvDeliveredTask;
    this.tvOutstandingAmount = tvOutstandingAmount;
    this.tvPendingTask = tvPendingTask;
    this.tvSummaryTotalCash = tvSummaryTotalCash;
    this.tvUndeliveredTask = tvUndeliveredTask;
  }

  /**
   * Returns the root that bind received, cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DeliverySummaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliverySummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but parent is still passed so it can supply
    // layout params for the root. Attaching happens by hand afterwards, so bind gets the inflated
    // root and not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.delivery_summary_fragment, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException, so a
      // parent is required whenever attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliverySummaryFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup records its id before searching and breaks out of the block on null, so the
    // first absent view in this order is the one reported. For example, if both tv_pending_task
    // and tv_undelivered_task are absent, the message names tv_pending_task because it is checked
    // first.
    missingId: {
      id = R.id.chart_service_task_type;
      PieChart chartServiceTaskType = rootView.findViewById(R.id.chart_service_task_type);
      if (chartServiceTaskType == null) {
        break missingId;
      }

      id = R.id.ll_outstanding_amount;
      LinearLayout llOutstandingAmount = rootView.findViewById(R.id.ll_outstanding_amount);
      if (llOutstandingAmount == null) {
        break missingId;
      }

      id = R.id.progress_chart_task_type;
      ProgressBar progressChartTaskType = rootView.findViewById(R.id.progress_chart_task_type);
      if (progressChartTaskType == null) {
        break missingId;
      }

      id = R.id.spinner_service_types;
      Spinner spinnerServiceTypes = rootView.findViewById(R.id.spinner_service_types);
      if (spinnerServiceTypes == null) {
        break missingId;
      }

      id = R.id.tv_delivered_task;
      TextView tvDeliveredTask = rootView.findViewById(R.id.tv_delivered_task);
      if (tvDeliveredTask == null) {
        break missingId;
      }

      id = R.id.tv_outstanding_amount;
      TextView tvOutstandingAmount = rootView.findViewById(R.id.tv_outstanding_amount);
      if (tvOutstandingAmount == null) {
        break missingId;
      }

      id = R.id.tv_pending_task;
      TextView tvPendingTask = rootView.findViewById(R.id.tv_pending_task);
      if (tvPendingTask == null) {
        break missingId;
      }

      id = R.id.tv_summary_total_cash;
      TextView tvSummaryTotalCash = rootView.findViewById(R.id.tv_summary_total_cash);
      if (tvSummaryTotalCash == null) {
        break missingId;
      }

      id = R.id.tv_undelivered_task;
      TextView tvUndeliveredTask = rootView.findViewById(R.id.tv_undelivered_task);
      if (tvUndeliveredTask == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the given tree is not a LinearLayout,
      // even when every child was found.
      return new DeliverySummaryFragmentBinding((LinearLayout) rootView, chartServiceTaskType,
          llOutstandingAmount, progressChartTaskType, spinnerServiceTypes, tvDeliveredTask,
          tvOutstandingAmount, tvPendingTask, tvSummaryTotalCash, tvUndeliveredTask);
    }
    // Reached only through a break, so id holds the view that was not found; getResourceName turns
    // it into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
