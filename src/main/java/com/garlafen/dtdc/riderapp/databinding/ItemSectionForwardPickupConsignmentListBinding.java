/*
 * Binds the item_section_forward_pickup_consignment_list layout: a ConstraintLayout root and two
 * TextViews. The root is exposed both through getRoot and through the linearLayout field. inflate
 * builds the tree without attaching it, adds it to the parent only on request, then passes it to
 * bind. bind checks the two ids in order and throws on the first one not found.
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

public final class ItemSectionForwardPickupConsignmentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView txtNoOfConsignemtn;

  @NonNull
  public final TextView txtSectionTitle;

  private ItemSectionForwardPickupConsignmentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout linearLayout, @NonNull TextView txtNoOfConsignemtn,
      @NonNull TextView txtSectionTitle) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.txtNoOfConsignemtn = txtNoOfConsignemtn;
    this.txtSectionTitle = txtSectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionForwardPickupConsignmentListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionForwardPickupConsignmentListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed for attachToRoot so that the returned view is the section root that bind
    // casts. If true were passed, the parent would be returned instead.
    View root = inflater.inflate(R.layout.item_section_forward_pickup_consignment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionForwardPickupConsignmentListBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // linearLayout is the root cast to ConstraintLayout, with no lookup, so it cannot be
      // reported missing. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      // Both child ids are read from the prod package's R class. txt_no_of_consignemtn is checked
      // before txt_section_title, so when both are absent only the first is named in the
      // exception.
      id = com.garlafen.dtdc.riderapp.prod.R.id.txt_no_of_consignemtn;
      TextView txtNoOfConsignemtn = rootView.findViewById(id);
      if (txtNoOfConsignemtn == null) {
        break missingId;
      }

      id = com.garlafen.dtdc.riderapp.prod.R.id.txt_section_title;
      TextView txtSectionTitle = rootView.findViewById(id);
      if (txtSectionTitle == null) {
        break missingId;
      }

      return new ItemSectionForwardPickupConsignmentListBinding((ConstraintLayout) rootView,
          linearLayout, txtNoOfConsignemtn, txtSectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
