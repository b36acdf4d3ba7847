/*
 * Binds the completed_task_consignment_list_item_index layout: a LinearLayout root and two
 * TextViews. inflate builds the tree and hands it to bind, which finds both views by id and throws
 * on the first one absent. Unlike the other bindings here, no field aliases the root, so the root
 * is reachable only through getRoot.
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

public final class CompletedTaskConsignmentListItemIndexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPickupConsignmentReferenceNumber;

  @NonNull
  public final TextView tvPickupConsignmentServiceType;

  private CompletedTaskConsignmentListItemIndexBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPickupConsignmentReferenceNumber,
      @NonNull TextView tvPickupConsignmentServiceType) {
    this.rootView = rootView;
    this.tvPickupConsignmentReferenceNumber = tvPickupConsignmentReferenceNumber;
    this.tvPickupConsignmentServiceType = tvPickupConsignmentServiceType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompletedTaskConsignmentListItemIndexBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved and the returned view is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompletedTaskConsignmentListItemIndexBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes layout params. The add below happens only on
    // request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.completed_task_consignment_list_item_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompletedTaskConsignmentListItemIndexBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // This id comes from the prod R class, and the service-type id below comes from the app's
      // own R; the layout must carry both.
      id = com.garlafen.dtdc.riderapp.prod.R.id.tv_pickup_consignment_reference_number;
      TextView tvPickupConsignmentReferenceNumber = rootView.findViewById(id);
      if (tvPickupConsignmentReferenceNumber == null) {
        break missingId;
      }

      id = R.id.tv_pickup_consignment_service_type;
      TextView tvPickupConsignmentServiceType = rootView.findViewById(id);
      if (tvPickupConsignmentServiceType == null) {
        break missingId;
      }

      // The root is cast only here. A root that is not a LinearLayout throws ClassCastException
      // after both lookups have succeeded.
      return new CompletedTaskConsignmentListItemIndexBinding((LinearLayout) rootView,
          tvPickupConsignmentReferenceNumber, tvPickupConsignmentServiceType);
    }
    // Example: with the reference-number view present and the service-type view absent, id holds
    // R.id.tv_pickup_consignment_service_type, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
