/*
 * Gives typed, non-null access to the views of the pickup_scan_consignment_index layout, whose
 * root is a LinearLayout. Callers either inflate the layout through one of the inflate methods,
 * both of which end in bind, or pass an already inflated view straight to bind. bind looks up each
 * child once, and the final fields then hold those references for the life of the object, so later
 * code reads the views without searching the tree again.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class PickupScanConsignmentIndexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPickupAddConsignmentOptions;

  @NonNull
  public final LinearLayout rvPickupConsignmentItemParentLayout;

  @NonNull
  public final TextView tvPickupConsignmentReferenceNumber;

  private PickupScanConsignmentIndexBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPickupAddConsignmentOptions,
      @NonNull LinearLayout rvPickupConsignmentItemParentLayout,
      @NonNull TextView tvPickupConsignmentReferenceNumber) {
    this.rootView = rootView;
    this.ivPickupAddConsignmentOptions = ivPickupAddConsignmentOptions;
    this.rvPickupConsignmentItemParentLayout = rvPickupConsignmentItemParentLayout;
    this.tvPickupConsignmentReferenceNumber = tvPickupConsignmentReferenceNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupScanConsignmentIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new root gets no layout parameters from a parent and
    // is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupScanConsignmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given, so the parent still supplies layout
    // parameters while the call returns the new root rather than the parent; attaching is then
    // done by hand.
    View root = inflater.inflate(R.layout.pickup_scan_consignment_index, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupScanConsignmentIndexBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = com.garlafen.dtdc.riderapp.prod.R.id.iv_pickup_add_consignment_options;
      ImageView ivPickupAddConsignmentOptions = rootView.findViewById(id);
      if (ivPickupAddConsignmentOptions == null) {
        break missingId;
      }

      // The root itself serves as this field, so no lookup is done and no id is set for it; the
      // cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout rvPickupConsignmentItemParentLayout = (LinearLayout) rootView;

      id = com.garlafen.dtdc.riderapp.prod.R.id.tv_pickup_consignment_reference_number;
      TextView tvPickupConsignmentReferenceNumber = rootView.findViewById(id);
      if (tvPickupConsignmentReferenceNumber == null) {
        break missingId;
      }

      return new PickupScanConsignmentIndexBinding((LinearLayout) rootView,
          ivPickupAddConsignmentOptions, rvPickupConsignmentItemParentLayout,
          tvPickupConsignmentReferenceNumber);
    }
    // Reached only through a break; getResourceName turns the numeric id left in id into a
    // package:type/entry name, so the message names the view that is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
