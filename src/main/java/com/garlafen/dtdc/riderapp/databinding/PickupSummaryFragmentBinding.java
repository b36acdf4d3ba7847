/*
 * Binds the six summary counters of the pickup_summary_fragment layout, a LinearLayout root
 * holding client, non-client and overall totals of bookings and consignments. Either inflate
 * method creates the view tree and hands it to bind; bind can also be called on a tree inflated
 * elsewhere. bind finds every counter once and stores it in a final field, so screen code sets the
 * totals through these fields rather than calling findViewById itself.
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

public final class PickupSummaryFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvClientTotalBooking;

  @NonNull
  public final TextView tvClientTotalConsigment;

  @NonNull
  public final TextView tvNonClientTotalBooking;

  @NonNull
  public final TextView tvNonClientTotalConsignment;

  @NonNull
  public final TextView tvTotalBooking;

  @NonNull
  public final TextView tvTotalConsignment;

  private PickupSummaryFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvClientTotalBooking, @NonNull TextView tvClientTotalConsigment,
      @NonNull TextView tvNonClientTotalBooking, @NonNull TextView tvNonClientTotalConsignment,
      @NonNull TextView tvTotalBooking, @NonNull TextView tvTotalConsignment) {
    this.rootView = rootView;
    this.tvClientTotalBooking = tvClientTotalBooking;
    this.tvClientTotalConsigment = tvClientTotalConsigment;
    this.tvNonClientTotalBooking = tvNonClientTotalBooking;
    this.tvNonClientTotalConsignment = tvNonClientTotalConsignment;
    this.tvTotalBooking = tvTotalBooking;
    this.tvTotalConsignment = tvTotalConsignment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root is left detached and without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so that the returned view is the layout root, even
    // when a parent is supplied; the parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.pickup_summary_fragment, parent, false);
    // A true flag with a null parent makes addView throw, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupSummaryFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so when several counters are absent the message names only the
      // first one found missing, for example the client booking total before any non-client view.
      id = R.id.tv_client_total_booking;
      TextView tvClientTotalBooking = rootView.findViewById(id);
      if (tvClientTotalBooking == null) {
        break missingId;
      }

      id = R.id.tv_client_total_consigment;
      TextView tvClientTotalConsigment = rootView.findViewById(id);
      if (tvClientTotalConsigment == null) {
        break missingId;
      }

      id = R.id.tv_non_client_total_booking;
      TextView tvNonClientTotalBooking = rootView.findViewById(id);
      if (tvNonClientTotalBooking == null) {
        break missingId;
      }

      id = R.id.tv_non_client_total_consignment;
      TextView tvNonClientTotalConsignment = rootView.findViewById(id);
      if (tvNonClientTotalConsignment == null) {
        break missingId;
      }

      id = R.id.tv_total_booking;
      TextView tvTotalBooking = rootView.findViewById(id);
      if (tvTotalBooking == null) {
        break missingId;
      }

      id = R.id.tv_total_consignment;
      TextView tvTotalConsignment = rootView.findViewById(id);
      if (tvTotalConsignment == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new PickupSummaryFragmentBinding((LinearLayout) rootView, tvClientTotalBooking,
          tvClientTotalConsigment, tvNonClientTotalBooking, tvNonClientTotalConsignment,
          tvTotalBooking, tvTotalConsignment);
    }
    // getResourceName converts the id held at the break into a readable package:type/entry name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
