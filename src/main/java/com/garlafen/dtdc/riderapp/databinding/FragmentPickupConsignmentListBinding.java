/*
 * Gives typed access to the pickup consignment list layout: a toolbar include, two action buttons,
 * a list and two text views. inflate inflates the layout and passes its root to bind, and bind can
 * also be called on a view inflated elsewhere. bind checks the children in a fixed order, converts
 * the toolbar include into a ToolbarBinding, and constructs the instance only after every lookup
 * succeeds, so each public field of an instance is non-null. The first child not found ends bind
 * with a NullPointerException that names its resource id.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garlafen.dtdc.riderapp.R;

/**
 * A view binding class for the layout file 'fragment_pickup_consignment_list.xml'.
 */
public final class FragmentPickupConsignmentListBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to FrameLayout, so the layout root must be a
   * FrameLayout or binding fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a nested binding for the included toolbar; the toolbar's own child views are read
   * through this object, not through fields here.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btScanConsignment;

  @NonNull
  public final FloatingActionButton fabAddPickupConsignment;

  /**
   * This class sets no adapter or layout manager on the list; both are left to whoever holds the
   * binding.
   */
  @NonNull
  public final RecyclerView rvPickupConsignment;

  @NonNull
  public final TextView tvPickupClientName;

  @NonNull
  public final TextView tvPickupConsignmentAwb;

  private FragmentPickupConsignmentListBinding(@NonNull FrameLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btScanConsignment,
      @NonNull FloatingActionButton fabAddPickupConsignment,
      @NonNull RecyclerView rvPickupConsignment, @NonNull TextView tvPickupClientName,
      @NonNull TextView tvPickupConsignmentAwb) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btScanConsignment = btScanConsignment;
    this.fabAddPickupConsignment = fabAddPickupConsignment;
    this.rvPickupConsignment = rvPickupConsignment;
    this.tvPickupClientName = tvPickupClientName;
    this.tvPickupConsignmentAwb = tvPickupConsignmentAwb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickupConsignmentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickupConsignmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, with the parent, when given, used
    // only for layout params. Attaching then happens through addView, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pickup_consignment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing, the root has already been added to
    // parent by the time the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentPickupConsignmentListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id of the first
    // missing view. Later lookups are skipped, so only that one view is reported per call.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = rootView.findViewById(id);
      if (appToolbar == null) {
        break missingId;
      }
      // The found view is the include's root; ToolbarBinding.bind turns it into the nested binding
      // stored in appToolbar.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.bt_scan_consignment;
      Button btScanConsignment = rootView.findViewById(id);
      if (btScanConsignment == null) {
        break missingId;
      }

      id = R.id.fab_add_pickup_consignment;
      FloatingActionButton fabAddPickupConsignment = rootView.findViewById(id);
      if (fabAddPickupConsignment == null) {
        break missingId;
      }

      id = R.id.rv_pickup_consignment;
      RecyclerView rvPickupConsignment = rootView.findViewById(id);
      if (rvPickupConsignment == null) {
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

      return new FragmentPickupConsignmentListBinding((FrameLayout) rootView, binding_appToolbar,
          btScanConsignment, fabAddPickupConsignment, rvPickupConsignment, tvPickupClientName,
          tvPickupConsignmentAwb);
    }
    // getResourceName turns the numeric id into its readable resource name, so a missing
    // rv_pickup_consignment appears in the message by name and not as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
