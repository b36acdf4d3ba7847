/*
 * Gives typed access to the pickup_consignment_index layout: two image views, two text views, and
 * the root LinearLayout, which is exposed both by getRoot and as
 * rvPickupConsignmentItemParentLayout. The inflate methods create the view tree and pass its root
 * to bind. bind runs four id lookups in order, then calls the private constructor, or throws if
 * any view is absent.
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

public final class PickupConsignmentIndexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPickupAddConsignmentCopy;

  @NonNull
  public final ImageView ivPickupAddConsignmentEdit;

  /**
   * This field is the root view itself, not a child found by id.
   */
  @NonNull
  public final LinearLayout rvPickupConsignmentItemParentLayout;

  @NonNull
  public final TextView tvPickupConsignmentEbookingNumber;

  @NonNull
  public final TextView tvPickupConsignmentReferenceNumber;

  private PickupConsignmentIndexBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPickupAddConsignmentCopy, @NonNull ImageView ivPickupAddConsignmentEdit,
      @NonNull LinearLayout rvPickupConsignmentItemParentLayout,
      @NonNull TextView tvPickupConsignmentEbookingNumber,
      @NonNull TextView tvPickupConsignmentReferenceNumber) {
    this.rootView = rootView;
    this.ivPickupAddConsignmentCopy = ivPickupAddConsignmentCopy;
    this.ivPickupAddConsignmentEdit = ivPickupAddConsignmentEdit;
    this.rvPickupConsignmentItemParentLayout = rvPickupConsignmentItemParentLayout;
    this.tvPickupConsignmentEbookingNumber = tvPickupConsignmentEbookingNumber;
    this.tvPickupConsignmentReferenceNumber = tvPickupConsignmentReferenceNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupConsignmentIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupConsignmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the layout's root, which bind requires; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.pickup_consignment_index, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupConsignmentIndexBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // When a lookup returns null, the break exits with id equal to that view's id, and later
    // lookups are skipped.
    missingId: {
      id = R.id.iv_pickup_add_consignment_copy;
      ImageView ivPickupAddConsignmentCopy = rootView.findViewById(id);
      if (ivPickupAddConsignmentCopy == null) {
        break missingId;
      }

      id = R.id.iv_pickup_add_consignment_edit;
      ImageView ivPickupAddConsignmentEdit = rootView.findViewById(id);
      if (ivPickupAddConsignmentEdit == null) {
        break missingId;
      }

      // The root is cast and reused here without a lookup; a root that is not a LinearLayout
      // throws ClassCastException before any text view is checked.
      LinearLayout rvPickupConsignmentItemParentLayout = (LinearLayout) rootView;

      id = R.id.tv_pickup_consignment_ebooking_number;
      TextView tvPickupConsignmentEbookingNumber = rootView.findViewById(id);
      if (tvPickupConsignmentEbookingNumber == null) {
        break missingId;
      }

      id = com.garlafen.dtdc.riderapp.prod.R.id.tv_pickup_consignment_reference_number;
      TextView tvPickupConsignmentReferenceNumber = rootView.findViewById(id);
      if (tvPickupConsignmentReferenceNumber == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as
      // rvPickupConsignmentItemParentLayout, so both refer to the same object.
      return new PickupConsignmentIndexBinding((LinearLayout) rootView, ivPickupAddConsignmentCopy,
          ivPickupAddConsignmentEdit, rvPickupConsignmentItemParentLayout,
          tvPickupConsignmentEbookingNumber, tvPickupConsignmentReferenceNumber);
    }
    // The id is turned into its resource name so the NullPointerException message says which view
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
