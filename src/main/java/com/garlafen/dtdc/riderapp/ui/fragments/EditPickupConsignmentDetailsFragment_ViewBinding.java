/*
 * Wires the EditPickupConsignmentDetailsFragment form to its layout. The constructor finds the
 * toolbar, five edit fields, the done button and the reference number label, stores them on the
 * fragment and sends button taps to onClick(View) with the tapped view. unbind() clears all eight
 * of those fields and the button listener. It is called from the fragment's onDestroyView, and a
 * second call throws because the target is nulled first.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.prod.R;

public class EditPickupConsignmentDetailsFragment_ViewBinding implements Unbinder {
  private EditPickupConsignmentDetailsFragment target;

  /**
   * The listener captures the target, so keeping the button lets unbind() remove it and stop the
   * view from holding the fragment.
   */
  private View view7f090356;

  @UiThread
  public EditPickupConsignmentDetailsFragment_ViewBinding(
      final EditPickupConsignmentDetailsFragment target, View source) {
    this.target = target;

    View view;
    // Ids come from two R classes: the imported one for the toolbar and label, and the fully
    // qualified one for the form fields and button. Each lookup throws, naming the field, if the
    // view is missing or has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etConsignmentPieces = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.et_consignment_pieces, "field 'etConsignmentPieces'", EditText.class);
    target.etNameRecipient = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.et_name_recipient, "field 'etNameRecipient'", EditText.class);
    target.etDeliveryPincode = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.et_delivery_pincode, "field 'etDeliveryPincode'", EditText.class);
    target.etDeliveryPhone = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.et_delivery_phone, "field 'etDeliveryPhone'", EditText.class);
    target.etDelivreyAddress = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.et_delivrey_address, "field 'etDelivreyAddress'", EditText.class);
    // The button is fetched once as a View for the listener and then cast to Button for
    // btCompletePickup.
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.pickup_edit_consignment_done, "field 'btCompletePickup' and method 'onClick'");
    target.btCompletePickup = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.pickup_edit_consignment_done, "field 'btCompletePickup'", Button.class);
    view7f090356 = view;
    // The debouncing listener ignores a repeat tap until the first has been dispatched, so one
    // press submits the form once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through to match the fragment's onClick(View) signature.
        target.onClick(p0);
      }
    });
    target.tvPickupConsignmentReferenceNumber = Utils.findRequiredViewAsType(source, R.id.tv_pickup_consignment_reference_number, "field 'tvPickupConsignmentReferenceNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPickupConsignmentDetailsFragment target = this.target;
    // Clearing target first makes a repeated unbind() fail fast instead of touching the views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etConsignmentPieces = null;
    target.etNameRecipient = null;
    target.etDeliveryPincode = null;
    target.etDeliveryPhone = null;
    target.etDelivreyAddress = null;
    target.btCompletePickup = null;
    target.tvPickupConsignmentReferenceNumber = null;

    // The listener is removed last, after the fields are cleared, and the stored button is then
    // dropped.
    view7f090356.setOnClickListener(null);
    view7f090356 = null;
  }
}
