/*
 * Gives typed access to the views of the screen for entering a pickup consignment's delivery
 * details: recipient name, address, pincode, phone and piece count, plus a done button and a
 * reference-number label. inflate creates the layout and passes its root to bind. bind checks each
 * required id in order, wraps the included toolbar in a ToolbarBinding and builds the instance. A
 * missing view ends the call with a NullPointerException that names the id. The root LinearLayout
 * fills both the private root and llPickupScanConsignmentParentView.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentAddDetailsPickupConsignmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included toolbar, built in bind from that include's root view.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final EditText etConsignmentPieces;

  @NonNull
  public final EditText etDeliveryPhone;

  @NonNull
  public final EditText etDeliveryPincode;

  @NonNull
  public final EditText etDelivreyAddress;

  @NonNull
  public final EditText etNameRecipient;

  @NonNull
  public final LinearLayout llDetailsLabel;

  @NonNull
  public final LinearLayout llPickupScanConsignmentParentView;

  @NonNull
  public final Button pickupEditConsignmentDone;

  @NonNull
  public final TextView tvPickupConsignmentReferenceNumber;

  /**
   * bind passes the root LinearLayout both as rootView and as llPickupScanConsignmentParentView,
   * so the two fields are always one object.
   */
  private FragmentAddDetailsPickupConsignmentBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull EditText etConsignmentPieces,
      @NonNull EditText etDeliveryPhone, @NonNull EditText etDeliveryPincode,
      @NonNull EditText etDelivreyAddress, @NonNull EditText etNameRecipient,
      @NonNull LinearLayout llDetailsLabel, @NonNull LinearLayout llPickupScanConsignmentParentView,
      @NonNull Button pickupEditConsignmentDone,
      @NonNull TextView tvPickupConsignmentReferenceNumber) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.etConsignmentPieces = etConsignmentPieces;
    this.etDeliveryPhone = etDeliveryPhone;
    this.etDeliveryPincode = etDeliveryPincode;
    this.etDelivreyAddress = etDelivreyAddress;
    this.etNameRecipient = etNameRecipient;
    this.llDetailsLabel = llDetailsLabel;
    this.llPickupScanConsignmentParentView = llPickupScanConsignmentParentView;
    this.pickupEditConsignmentDone = pickupEditConsignmentDone;
    this.tvPickupConsignmentReferenceNumber = tvPickupConsignmentReferenceNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddDetailsPickupConsignmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params come only from what the inflater can produce
    // without one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddDetailsPickupConsignmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in this call because the inflater would otherwise return the
    // parent. The new root is added by hand below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_add_details_pickup_consignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddDetailsPickupConsignmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toolbar is checked first, so if several views are missing, the message names
      // app_toolbar ahead of any later id.
      id = R.id.app_toolbar;
      View appToolbar = rootView.findViewById(id);
      if (appToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.et_consignment_pieces;
      EditText etConsignmentPieces = rootView.findViewById(id);
      if (etConsignmentPieces == null) {
        break missingId;
      }

      id = R.id.et_delivery_phone;
      EditText etDeliveryPhone = rootView.findViewById(id);
      if (etDeliveryPhone == null) {
        break missingId;
      }

      id = R.id.et_delivery_pincode;
      EditText etDeliveryPincode = rootView.findViewById(id);
      if (etDeliveryPincode == null) {
        break missingId;
      }

      id = R.id.et_delivrey_address;
      EditText etDelivreyAddress = rootView.findViewById(id);
      if (etDelivreyAddress == null) {
        break missingId;
      }

      id = R.id.et_name_recipient;
      EditText etNameRecipient = rootView.findViewById(id);
      if (etNameRecipient == null) {
        break missingId;
      }

      id = R.id.ll_details_label;
      LinearLayout llDetailsLabel = rootView.findViewById(id);
      if (llDetailsLabel == null) {
        break missingId;
      }

      // No lookup is needed, because the root is the view this field refers to; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout llPickupScanConsignmentParentView = (LinearLayout) rootView;

      id = R.id.pickup_edit_consignment_done;
      Button pickupEditConsignmentDone = rootView.findViewById(id);
      if (pickupEditConsignmentDone == null) {
        break missingId;
      }

      // This id comes from the prod flavour's R class
      id = com.garlafen.dtdc.riderapp.prod.R.id.tv_pickup_consignment_reference_number;
      // The search still runs over this root and its descendants, so the view carrying this id
      // must be inside this layout, or the break below reports it.
      TextView tvPickupConsignmentReferenceNumber = rootView.findViewById(id);
      if (tvPickupConsignmentReferenceNumber == null) {
        break missingId;
      }

      return new FragmentAddDetailsPickupConsignmentBinding(llPickupScanConsignmentParentView,
          binding_appToolbar, etConsignmentPieces, etDeliveryPhone, etDeliveryPincode,
          etDelivreyAddress, etNameRecipient, llDetailsLabel, llPickupScanConsignmentParentView,
          pickupEditConsignmentDone, tvPickupConsignmentReferenceNumber);
    }
    // id still holds the last value assigned before the break. If only the done button is missing,
    // it holds R.id.pickup_edit_consignment_done, and the message ends with that id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
