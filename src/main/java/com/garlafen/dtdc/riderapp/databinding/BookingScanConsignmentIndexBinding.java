/*
 * Binds the booking_scan_consignment_index layout: a LinearLayout root with an ImageView and a
 * TextView. inflate builds the tree and delegates to bind, which finds the two children by id and
 * throws on the first one absent. The root is exposed twice, through getRoot and through
 * rvPickupConsignmentItemParentLayout, which refer to the same object. Both child ids come from
 * the prod R class, while the layout id comes from the app's own R.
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

public final class BookingScanConsignmentIndexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPickupAddConsignmentOptions;

  /**
   * The root view itself, assigned by cast in bind. Changes made through this field show on the
   * view getRoot returns.
   */
  @NonNull
  public final LinearLayout rvPickupConsignmentItemParentLayout;

  @NonNull
  public final TextView tvPickupConsignmentReferenceNumber;

  private BookingScanConsignmentIndexBinding(@NonNull LinearLayout rootView,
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
  public static BookingScanConsignmentIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingScanConsignmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attachToRoot is false. The view is added
    // below when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.booking_scan_consignment_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingScanConsignmentIndexBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = com.garlafen.dtdc.riderapp.prod.R.id.iv_pickup_add_consignment_options;
      ImageView ivPickupAddConsignmentOptions = rootView.findViewById(id);
      if (ivPickupAddConsignmentOptions == null) {
        break missingId;
      }

      // No lookup and no null check, since this is the root. A root that is not a LinearLayout
      // throws ClassCastException before the second lookup runs.
      LinearLayout rvPickupConsignmentItemParentLayout = (LinearLayout) rootView;

      id = com.garlafen.dtdc.riderapp.prod.R.id.tv_pickup_consignment_reference_number;
      TextView tvPickupConsignmentReferenceNumber = rootView.findViewById(id);
      if (tvPickupConsignmentReferenceNumber == null) {
        break missingId;
      }

      return new BookingScanConsignmentIndexBinding((LinearLayout) rootView,
          ivPickupAddConsignmentOptions, rvPickupConsignmentItemParentLayout,
          tvPickupConsignmentReferenceNumber);
    }
    // Example: if the image view is found but tv_pickup_consignment_reference_number is not, id
    // holds that second id, so the message names it rather than the image view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
