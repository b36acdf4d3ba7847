/*
 * Binds the views of the rider summary layout, whose root is a LinearLayout, into a holder of
 * non-null fields covering its charts, progress bars, spinner, image and text views. Inflation
 * through either inflate overload ends in bind, which searches the tree for each id in a fixed
 * order and throws on the first one absent, so a constructed binding always has every field set.
 * Callers then read the public fields and attach the root from getRoot themselves when they did
 * not ask inflate to do so.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentRiderSummaryBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PieChart chartServiceTaskType;

  @NonNull
  public final PieChart chartTask;

  @NonNull
  public final ImageView ivCod;

  @NonNull
  public final LinearLayout llShowDetails;

  @NonNull
  public final ProgressBar progressChartTask;

  @NonNull
  public final ProgressBar progressChartTaskType;

  @NonNull
  public final Spinner spinnerServiceTypes;

  @NonNull
  public final TextView tvSummaryTotalCash;

  @NonNull
  public final TextView tvSummaryTotalTask;

  /**
   * Only bind calls this, after every lookup has succeeded, so each stored reference is non-null.
   */
  private FragmentRiderSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull PieChart chartServiceTaskType, @NonNull PieChart chartTask, @NonNull ImageView ivCod,
      @NonNull LinearLayout llShowDetails, @NonNull ProgressBar progressChartTask,
      @NonNull ProgressBar progressChartTaskType, @NonNull Spinner spinnerServiceTypes,
      @NonNull TextView tvSummaryTotalCash, @NonNull TextView tvSummaryTotalTask) {
    this.rootView = rootView;
    this.chartServiceTaskType = chartServiceTaskType;
    this.chartTask = chartTask;
    this.ivCod = ivCod;
    this.llShowDetails = llShowDetails;
    this.progressChartTask = progressChartTask;
    this.progressChartTaskType = progressChartTaskType;
    this.spinnerServiceTypes = spinnerServiceTypes;
    this.tvSummaryTotalCash = tvSummaryTotalCash;
    this.tvSummaryTotalTask = tvSummaryTotalTask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRiderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the root then has no layout params
    // derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRiderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build the root's layout params; false keeps it detached so
    // the attach step below controls whether it is added.
    View root = inflater.inflate(R.layout.fragment_rider_summary, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRiderSummaryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id so the error can name it.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are absent: with both
      // chart ids missing, only chart_service_task_type is named.
      id = R.id.chart_service_task_type;
      PieChart chartServiceTaskType = rootView.findViewById(id);
      if (chartServiceTaskType == null) {
        break missingId;
      }

      id = R.id.chart_task;
      PieChart chartTask = rootView.findViewById(id);
      if (chartTask == null) {
        break missingId;
      }

      id = R.id.iv_cod;
      ImageView ivCod = rootView.findViewById(id);
      if (ivCod == null) {
        break missingId;
      }

      id = R.id.ll_show_details;
      LinearLayout llShowDetails = rootView.findViewById(id);
      if (llShowDetails == null) {
        break missingId;
      }

      id = R.id.progress_chart_task;
      ProgressBar progressChartTask = rootView.findViewById(id);
      if (progressChartTask == null) {
        break missingId;
      }

      id = R.id.progress_chart_task_type;
      ProgressBar progressChartTaskType = rootView.findViewById(id);
      if (progressChartTaskType == null) {
        break missingId;
      }

      id = R.id.spinner_service_types;
      Spinner spinnerServiceTypes = rootView.findViewById(id);
      if (spinnerServiceTypes == null) {
        break missingId;
      }

      id = R.id.tv_summary_total_cash;
      TextView tvSummaryTotalCash = rootView.findViewById(id);
      if (tvSummaryTotalCash == null) {
        break missingId;
      }

      id = R.id.tv_summary_total_task;
      TextView tvSummaryTotalTask = rootView.findViewById(id);
      if (tvSummaryTotalTask == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root is another kind of view,
      // even when all nine views were found.
      return new FragmentRiderSummaryBinding((LinearLayout) rootView, chartServiceTaskType,
          chartTask, ivCod, llShowDetails, progressChartTask, progressChartTaskType,
          spinnerServiceTypes, tvSummaryTotalCash, tvSummaryTotalTask);
    }
    // id holds the last value assigned before the break, which is the id of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
