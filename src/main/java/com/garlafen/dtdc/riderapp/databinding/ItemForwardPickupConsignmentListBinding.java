/*
 * Wraps the item_forward_pickup_consignment_list layout, whose root is a ConstraintLayout,
 * together with one TextView. The root is exposed twice, through getRoot and through
 * rvPickupConsignmentItemParentLayout. inflate creates the view tree and hands it to bind. bind
 * checks the single child id and throws with that id's resource name if it is absent.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class ItemForwardPickupConsignmentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rvPickupConsignmentItemParentLayout;

  @NonNull
  public final TextView txtReferenceNumber;

  private ItemForwardPickupConsignmentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rvPickupConsignmentItemParentLayout,
      @NonNull TextView txtReferenceNumber) {
    this.rootView = rootView;
    this.rvPickupConsignmentItemParentLayout = rvPickupConsignmentItemParentLayout;
    this.txtReferenceNumber = txtReferenceNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForwardPickupConsignmentListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForwardPickupConsignmentListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root rather than the parent, which is
    // what bind expects. The parent is then added to only when attachToParent is true, and it must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.item_forward_pickup_consignment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForwardPickupConsignmentListBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // This field is the root itself, cast rather than looked up, so it can never be reported
      // missing. A root of another type fails here with ClassCastException before any id is
      // checked.
      ConstraintLayout rvPickupConsignmentItemParentLayout = (ConstraintLayout) rootView;

      // The id constant is read from the R class in the prod package, while the layout id in
      // inflate comes from the imported R. findViewById matches only when the inflated tree
      // carries this same numeric id.
      id = com.garlafen.dtdc.riderapp.prod.R.id.txt_reference_number;
      TextView txtReferenceNumber = rootView.findViewById(id);
      if (txtReferenceNumber == null) {
        break missingId;
      }

      return new ItemForwardPickupConsignmentListBinding((ConstraintLayout) rootView,
          rvPickupConsignmentItemParentLayout, txtReferenceNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
