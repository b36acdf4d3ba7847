/*
 * Binds the views of the pickup_summary_fragment_new layout, a ConstraintLayout holding a card, a
 * filter spinner, a pie chart and paired text views for pickup, pending and failed counts. The
 * inflate methods create the view tree and pass it to bind, and bind may also be used on an
 * existing tree. bind resolves all twelve child views in a fixed order and fails fast on the first
 * absent one, so a binding that is returned always has every field set.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.garlafen.dtdc.riderapp.R;

public final class PickupSummaryFragmentNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvMain;

  /**
   * A ConstraintLayout Group is a helper view whose visibility applies to the views it references;
   * here it is looked up like any other child and must exist for binding to succeed.
   */
  @NonNull
  public final Group group;

  /**
   * The pie chart is a library view found by id like the rest, so the layout must declare this
   * exact chart type or the assignment from findViewById fails with a ClassCastException.
   */
  @NonNull
  public final PieChart pcReport;

  @NonNull
  public final AppCompatSpinner spFilter;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvFailed;

  @NonNull
  public final TextView tvFailedOrder;

  @NonNull
  public final TextView tvPending;

  @NonNull
  public final TextView tvPendingOrder;

  @NonNull
  public final TextView tvPickup;

  @NonNull
  public final TextView tvPickupOrder;

  /**
   * Typed as plain View, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View viewDivider;

  private PickupSummaryFragmentNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvMain, @NonNull Group group, @NonNull PieChart pcReport,
      @NonNull AppCompatSpinner spFilter, @NonNull TextView textView3, @NonNull TextView tvFailed,
      @NonNull TextView tvFailedOrder, @NonNull TextView tvPending,
      @NonNull TextView tvPendingOrder, @NonNull TextView tvPickup, @NonNull TextView tvPickupOrder,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.cvMain = cvMain;
    this.group = group;
    this.pcReport = pcReport;
    this.spFilter = spFilter;
    this.textView3 = textView3;
    this.tvFailed = tvFailed;
    this.tvFailedOrder = tvFailedOrder;
    this.tvPending = tvPending;
    this.tvPendingOrder = tvPendingOrder;
    this.tvPickup = tvPickup;
    this.tvPickupOrder = tvPickupOrder;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupSummaryFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupSummaryFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the call returns the layout root rather than the parent;
    // the parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.pickup_summary_fragment_new, parent, false);
    // Attaching requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupSummaryFragmentNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Twelve lookups follow in the same pattern; each one stores its id in id first so that a
      // break reports the view just searched for.
      id = R.id.cv_main;
      CardView cvMain = rootView.findViewById(id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.pc_report;
      PieChart pcReport = rootView.findViewById(id);
      if (pcReport == null) {
        break missingId;
      }

      id = R.id.sp_filter;
      AppCompatSpinner spFilter = rootView.findViewById(id);
      if (spFilter == null) {
        break missingId;
      }

      // The id name is used as it stands in the layout; the lookup is as mandatory as the others.
      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_failed;
      TextView tvFailed = rootView.findViewById(id);
      if (tvFailed == null) {
        break missingId;
      }

      id = R.id.tv_failed_order;
      TextView tvFailedOrder = rootView.findViewById(id);
      if (tvFailedOrder == null) {
        break missingId;
      }

      id = R.id.tv_pending;
      TextView tvPending = rootView.findViewById(id);
      if (tvPending == null) {
        break missingId;
      }

      id = R.id.tv_pending_order;
      TextView tvPendingOrder = rootView.findViewById(id);
      if (tvPendingOrder == null) {
        break missingId;
      }

      id = R.id.tv_pickup;
      TextView tvPickup = rootView.findViewById(id);
      if (tvPickup == null) {
        break missingId;
      }

      id = R.id.tv_pickup_order;
      TextView tvPickupOrder = rootView.findViewById(id);
      if (tvPickupOrder == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new PickupSummaryFragmentNewBinding((ConstraintLayout) rootView, cvMain, group,
          pcReport, spFilter, textView3, tvFailed, tvFailedOrder, tvPending, tvPendingOrder,
          tvPickup, tvPickupOrder, viewDivider);
    }
    // getResourceName turns the numeric id from the failed lookup into its resource name, so the
    // exception identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
