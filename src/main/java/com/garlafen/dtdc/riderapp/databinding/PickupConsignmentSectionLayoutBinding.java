/*
 * Binds the pickup_consignment_section_layout layout, whose root is a LinearLayout, to typed
 * fields for a LinearLayout and two text views. The inflate methods create the tree and call bind.
 * bind checks all three children in order and either builds the binding or throws naming the first
 * one it cannot find.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class PickupConsignmentSectionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPickedConsignment;

  @NonNull
  public final TextView tvConsignmentCount;

  @NonNull
  public final TextView tvSectionTitle;

  private PickupConsignmentSectionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPickedConsignment, @NonNull TextView tvConsignmentCount,
      @NonNull TextView tvSectionTitle) {
    this.rootView = rootView;
    this.llPickedConsignment = llPickedConsignment;
    this.tvConsignmentCount = tvConsignmentCount;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupConsignmentSectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupConsignmentSectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so the inflater returns the layout's root rather than
    // the parent.
    View root = inflater.inflate(R.layout.pickup_consignment_section_layout, parent, false);
    // A null parent with attachToParent true causes a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupConsignmentSectionLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Any null lookup leaves the block with id set to that view's id, so the error names exactly
    // one view, the first one missing.
    missingId: {
      id = R.id.ll_picked_consignment;
      LinearLayout llPickedConsignment = rootView.findViewById(id);
      if (llPickedConsignment == null) {
        break missingId;
      }

      id = R.id.tv_consignment_count;
      TextView tvConsignmentCount = rootView.findViewById(id);
      if (tvConsignmentCount == null) {
        break missingId;
      }

      id = R.id.tv_section_title;
      TextView tvSectionTitle = rootView.findViewById(id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PickupConsignmentSectionLayoutBinding((LinearLayout) rootView, llPickedConsignment,
          tvConsignmentCount, tvSectionTitle);
    }
    // getResourceName gives the readable id name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
