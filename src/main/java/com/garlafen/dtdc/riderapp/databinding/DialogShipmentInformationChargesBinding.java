/*
 * Binds the views of the shipment information and charges dialog layout, rooted in a LinearLayout.
 * Its views are OK and cancel controls typed as TextView, inputs for the number of pieces and the
 * shipping charges, and an information text view. inflate builds the tree and hands its root to
 * bind, which looks up the five views in order. bind returns a holder of them or throws a
 * NullPointerException naming the first id it cannot find. Values typed into the two EditTexts are
 * not read here; callers read them through the public fields.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class DialogShipmentInformationChargesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both OK and cancel are bound as TextView; since Button extends TextView, a Button with this id
   * in the layout would also fit the field.
   */
  @NonNull
  public final TextView btnShipmentInformationChargesCancel;

  @NonNull
  public final TextView btnShipmentInformationChargesOk;

  @NonNull
  public final EditText etNumberOfShipmentPieces;

  @NonNull
  public final EditText etShippingCharges;

  @NonNull
  public final TextView tvShippingInformation;

  private DialogShipmentInformationChargesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnShipmentInformationChargesCancel,
      @NonNull TextView btnShipmentInformationChargesOk,
      @NonNull EditText etNumberOfShipmentPieces, @NonNull EditText etShippingCharges,
      @NonNull TextView tvShippingInformation) {
    this.rootView = rootView;
    this.btnShipmentInformationChargesCancel = btnShipmentInformationChargesCancel;
    this.btnShipmentInformationChargesOk = btnShipmentInformationChargesOk;
    this.etNumberOfShipmentPieces = etNumberOfShipmentPieces;
    this.etShippingCharges = etShippingCharges;
    this.tvShippingInformation = tvShippingInformation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShipmentInformationChargesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is not attached, and its layout attributes are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShipmentInformationChargesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; attachToRoot stays false so the
    // call returns the layout root.
    View root = inflater.inflate(R.layout.dialog_shipment_information_charges, parent, false);
    // Adding to the parent is done by hand, which needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShipmentInformationChargesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Checks run in the order cancel, OK, piece count, charges, information text, and the first
    // null stops the search.
    missingId: {
      id = R.id.btn_shipment_information_charges_cancel;
      TextView btnShipmentInformationChargesCancel = rootView.findViewById(id);
      if (btnShipmentInformationChargesCancel == null) {
        break missingId;
      }

      id = R.id.btn_shipment_information_charges_ok;
      TextView btnShipmentInformationChargesOk = rootView.findViewById(id);
      if (btnShipmentInformationChargesOk == null) {
        break missingId;
      }

      id = R.id.et_number_of_shipment_pieces;
      EditText etNumberOfShipmentPieces = rootView.findViewById(id);
      if (etNumberOfShipmentPieces == null) {
        break missingId;
      }

      id = R.id.et_shipping_charges;
      EditText etShippingCharges = rootView.findViewById(id);
      if (etShippingCharges == null) {
        break missingId;
      }

      id = R.id.tv_shipping_information;
      TextView tvShippingInformation = rootView.findViewById(id);
      if (tvShippingInformation == null) {
        break missingId;
      }

      // Requires the view passed to bind to be a LinearLayout, and is reached only with all five
      // views found.
      return new DialogShipmentInformationChargesBinding((LinearLayout) rootView,
          btnShipmentInformationChargesCancel, btnShipmentInformationChargesOk,
          etNumberOfShipmentPieces, etShippingCharges, tvShippingInformation);
    }
    // For a layout lacking et_shipping_charges, id here is R.id.et_shipping_charges and the
    // message ends with its resource name, of the form package:id/et_shipping_charges.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
