/*
 * Binds the pickup-consignment list screen: a toolbar, a list of added consignments, a count
 * label, the client name, the AWB label, two buttons and a floating add button. inflate produces
 * the layout and calls bind. bind resolves every id in a fixed order and throws on the first one
 * it cannot find. Unlike the other screens, the root FrameLayout is only reachable through getRoot
 * and has no named public field.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentAddPickupConsignmentBinding implements ViewBinding {
  /**
   * Only getRoot exposes this; no other field of this binding refers to the root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btCompleteAddingPickup;

  @NonNull
  public final Button btStartScanning;

  @NonNull
  public final TextView consignmentCount;

  /**
   * Typed as the Material FloatingActionButton, so the view found under this id must be that class
   * or a subclass; any other type fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final FloatingActionButton fabAddPickupConsignment;

  @NonNull
  public final LinearLayout llTotalConsignments;

  @NonNull
  public final RecyclerView rvAddedPickupConsigment;

  @NonNull
  public final TextView tvPickupClientName;

  @NonNull
  public final TextView tvPickupConsignmentAwb;

  private FragmentAddPickupConsignmentBinding(@NonNull FrameLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btCompleteAddingPickup,
      @NonNull Button btStartScanning, @NonNull TextView consignmentCount,
      @NonNull FloatingActionButton fabAddPickupConsignment,
      @NonNull LinearLayout llTotalConsignments, @NonNull RecyclerView rvAddedPickupConsigment,
      @NonNull TextView tvPickupClientName, @NonNull TextView tvPickupConsignmentAwb) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btCompleteAddingPickup = btCompleteAddingPickup;
    this.btStartScanning = btStartScanning;
    this.consignmentCount = consignmentCount;
    this.fabAddPickupConsignment = fabAddPickupConsignment;
    this.llTotalConsignments = llTotalConsignments;
    this.rvAddedPickupConsigment = rvAddedPickupConsigment;
    this.tvPickupClientName = tvPickupClientName;
    this.tvPickupConsignmentAwb = tvPickupConsignmentAwb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPickupConsignmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for building a detached layout, equivalent to passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPickupConsignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false always returns the new root; when attaching is asked for,
    // the root is added to the parent by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_add_pickup_consignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPickupConsignmentBinding bind(@NonNull View rootView) {
    int id;
    // Every check below breaks to the single error path after this block, with id holding the
    // failing lookup's value.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = rootView.findViewById(id);
      if (appToolbar == null) {
        break missingId;
      }
      // This block only checks that the include's root exists; ToolbarBinding.bind is handed the
      // view to bind its own children.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.bt_complete_adding_pickup;
      Button btCompleteAddingPickup = rootView.findViewById(id);
      if (btCompleteAddingPickup == null) {
        break missingId;
      }

      id = R.id.bt_start_scanning;
      Button btStartScanning = rootView.findViewById(id);
      if (btStartScanning == null) {
        break missingId;
      }

      id = R.id.consignment_count;
      TextView consignmentCount = rootView.findViewById(id);
      if (consignmentCount == null) {
        break missingId;
      }

      id = R.id.fab_add_pickup_consignment;
      FloatingActionButton fabAddPickupConsignment = rootView.findViewById(id);
      if (fabAddPickupConsignment == null) {
        break missingId;
      }

      id = R.id.ll_total_consignments;
      LinearLayout llTotalConsignments = rootView.findViewById(id);
      if (llTotalConsignments == null) {
        break missingId;
      }

      id = R.id.rv_added_pickup_consigment;
      RecyclerView rvAddedPickupConsigment = rootView.findViewById(id);
      if (rvAddedPickupConsigment == null) {
        break missingId;
      }

      id = R.id.tv_pickup_client_name;
      TextView tvPickupClientName = rootView.findViewById(id);
      if (tvPickupClientName == null) {
        break missingId;
      }

      id = R.id.tv_pickup_consignment_awb;
      TextView tvPickupConsignmentAwb = rootView.findViewById(id);
      if (tvPickupConsignmentAwb == null) {
        break missingId;
      }

      // The root is cast inline, with no earlier check, so a root that is not a FrameLayout throws
      // ClassCastException instead of reaching the missing-view report.
      return new FragmentAddPickupConsignmentBinding((FrameLayout) rootView, binding_appToolbar,
          btCompleteAddingPickup, btStartScanning, consignmentCount, fabAddPickupConsignment,
          llTotalConsignments, rvAddedPickupConsigment, tvPickupClientName, tvPickupConsignmentAwb);
    }
    // For example, if the list with id rv_added_pickup_consigment is absent, the earlier checks
    // pass and id holds that value. getResourceName gives its full name, which is concatenated
    // after the fixed prefix in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
