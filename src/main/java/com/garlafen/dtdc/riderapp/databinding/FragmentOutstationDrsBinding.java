/*
 * Binds the outstation DRS screen. bind looks up each required child of an inflated RelativeLayout
 * root by id, and wraps the heading and toolbar views in their own binding objects. It then passes
 * everything to the private constructor, and inflate feeds bind freshly inflated views. The root
 * is kept twice, as rootView and as rlPrepareDrsFullLayout. Lookups run in a fixed order and stop
 * at the first missing id, which is reported through a NullPointerException, so every returned
 * object has all fields set.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentOutstationDrsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding built by OutstationDrsHeaderBinding.bind from the in_outstation_drs_heading
   * view; the header's contents are reached through it.
   */
  @NonNull
  public final OutstationDrsHeaderBinding inOutstationDrsHeading;

  @NonNull
  public final ImageView ivScanConsignment;

  @NonNull
  public final LinearLayout llOutstationDrsLowerButtonsScanDone;

  @NonNull
  public final LinearLayout llOutstationDrsLowerDone;

  @NonNull
  public final LinearLayout llOutstationDrsScan;

  @NonNull
  public final RelativeLayout rlEmptyView;

  /**
   * Same object as rootView; both come from the one cast of the root in bind, so they cannot
   * differ.
   */
  @NonNull
  public final RelativeLayout rlPrepareDrsFullLayout;

  @NonNull
  public final RecyclerView rvOutstationDrsScreen;

  /**
   * Holds a ToolbarBinding built from the toolbar1 view, not the view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar1;

  @NonNull
  public final TextView tvLowerButtonsDone;

  @NonNull
  public final TextView tvNodata;

  @NonNull
  public final TextView tvScanConsignment;

  /**
   * Typed as plain View because bind only requires that some view carries this id, without
   * narrowing it to a widget class.
   */
  @NonNull
  public final View vOutstationDrsHeaderDivider;

  private FragmentOutstationDrsBinding(@NonNull RelativeLayout rootView,
      @NonNull OutstationDrsHeaderBinding inOutstationDrsHeading,
      @NonNull ImageView ivScanConsignment,
      @NonNull LinearLayout llOutstationDrsLowerButtonsScanDone,
      @NonNull LinearLayout llOutstationDrsLowerDone, @NonNull LinearLayout llOutstationDrsScan,
      @NonNull RelativeLayout rlEmptyView, @NonNull RelativeLayout rlPrepareDrsFullLayout,
      @NonNull RecyclerView rvOutstationDrsScreen, @NonNull ToolbarBinding toolbar1,
      @NonNull TextView tvLowerButtonsDone, @NonNull TextView tvNodata,
      @NonNull TextView tvScanConsignment, @NonNull View vOutstationDrsHeaderDivider) {
    this.rootView = rootView;
    this.inOutstationDrsHeading = inOutstationDrsHeading;
    this.ivScanConsignment = ivScanConsignment;
    this.llOutstationDrsLowerButtonsScanDone = llOutstationDrsLowerButtonsScanDone;
    this.llOutstationDrsLowerDone = llOutstationDrsLowerDone;
    this.llOutstationDrsScan = llOutstationDrsScan;
    this.rlEmptyView = rlEmptyView;
    this.rlPrepareDrsFullLayout = rlPrepareDrsFullLayout;
    this.rvOutstationDrsScreen = rvOutstationDrsScreen;
    this.toolbar1 = toolbar1;
    this.tvLowerButtonsDone = tvLowerButtonsDone;
    this.tvNodata = tvNodata;
    this.tvScanConsignment = tvScanConsignment;
    this.vOutstationDrsHeaderDivider = vOutstationDrsHeaderDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOutstationDrsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment; the caller must place
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOutstationDrsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate. The root is added with addView afterwards, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_outstation_drs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutstationDrsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // A failed lookup breaks out of this block with id set to that lookup's id; only a run where
    // all views are found returns from inside.
    missingId: {
      id = R.id.in_outstation_drs_heading;
      View inOutstationDrsHeading = rootView.findViewById(id);
      if (inOutstationDrsHeading == null) {
        break missingId;
      }
      // Runs before the later lookups, so anything OutstationDrsHeaderBinding.bind throws comes
      // before any check on the views that follow.
      OutstationDrsHeaderBinding binding_inOutstationDrsHeading = OutstationDrsHeaderBinding.bind(inOutstationDrsHeading);

      id = R.id.iv_scan_consignment;
      ImageView ivScanConsignment = rootView.findViewById(id);
      if (ivScanConsignment == null) {
        break missingId;
      }

      id = R.id.ll_outstation_drs_lower_buttons_scan_done;
      LinearLayout llOutstationDrsLowerButtonsScanDone = rootView.findViewById(id);
      if (llOutstationDrsLowerButtonsScanDone == null) {
        break missingId;
      }

      id = R.id.ll_outstation_drs_lower_done;
      LinearLayout llOutstationDrsLowerDone = rootView.findViewById(id);
      if (llOutstationDrsLowerDone == null) {
        break missingId;
      }

      id = R.id.ll_outstation_drs_scan;
      LinearLayout llOutstationDrsScan = rootView.findViewById(id);
      if (llOutstationDrsScan == null) {
        break missingId;
      }

      id = R.id.rl_emptyView;
      RelativeLayout rlEmptyView = rootView.findViewById(id);
      if (rlEmptyView == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so it needs no null check; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlPrepareDrsFullLayout = (RelativeLayout) rootView;

      id = R.id.rv_outstation_drs_screen;
      RecyclerView rvOutstationDrsScreen = rootView.findViewById(id);
      if (rvOutstationDrsScreen == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      View toolbar1 = rootView.findViewById(id);
      if (toolbar1 == null) {
        break missingId;
      }
      // The toolbar binding is built only after toolbar1 is found non-null, matching the heading
      // include above.
      ToolbarBinding binding_toolbar1 = ToolbarBinding.bind(toolbar1);

      id = R.id.tv_lower_buttons_done;
      TextView tvLowerButtonsDone = rootView.findViewById(id);
      if (tvLowerButtonsDone == null) {
        break missingId;
      }

      id = R.id.tv_nodata;
      TextView tvNodata = rootView.findViewById(id);
      if (tvNodata == null) {
        break missingId;
      }

      id = R.id.tv_scan_consignment;
      TextView tvScanConsignment = rootView.findViewById(id);
      if (tvScanConsignment == null) {
        break missingId;
      }

      id = R.id.v_outstation_drs_header_divider;
      View vOutstationDrsHeaderDivider = rootView.findViewById(id);
      if (vOutstationDrsHeaderDivider == null) {
        break missingId;
      }

      // The root is cast again here; the same ClassCastException rule applies.
      return new FragmentOutstationDrsBinding((RelativeLayout) rootView, binding_inOutstationDrsHeading,
          ivScanConsignment, llOutstationDrsLowerButtonsScanDone, llOutstationDrsLowerDone,
          llOutstationDrsScan, rlEmptyView, rlPrepareDrsFullLayout, rvOutstationDrsScreen,
          binding_toolbar1, tvLowerButtonsDone, tvNodata, tvScanConsignment,
          vOutstationDrsHeaderDivider);
    }
    // Reached only via break. For example, if only tv_nodata is absent, id is R.id.tv_nodata and
    // its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
