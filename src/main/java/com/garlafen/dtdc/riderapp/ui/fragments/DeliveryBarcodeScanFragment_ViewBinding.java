/*
 * Binds the delivery barcode-scan fragment's views into its fields and wires three of them to the
 * fragment's onClick(View). The constructor looks up each view in the inflated layout and casts it
 * to the field's type. For the done button, the scan icon and the barcode placeholder, it also
 * keeps the view and installs a debouncing listener; unbind later reverses both steps. The
 * constructor must run after the layout is inflated, and unbind must run exactly once, since a
 * second call throws.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.garlafen.dtdc.riderapp.prod.R;

public class DeliveryBarcodeScanFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private DeliveryBarcodeScanFragment target;

  /**
   * Kept only so unbind can detach the listener it installed; each of these three views is the
   * same object stored in the matching fragment field.
   */
  private View doneClickView;

  private View ivScanClickView;

  private View placeholderClickView;

  /**
   * Every lookup is required: a missing id or a wrong view type fails here with the quoted field
   * description, rather than leaving a null field.
   */
  @UiThread
  public DeliveryBarcodeScanFragment_ViewBinding(final DeliveryBarcodeScanFragment target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.zxingScanner = Utils.findRequiredViewAsType(source, R.id.zxing_camera_view, "field 'zxingScanner'", DecoratedBarcodeView.class);
    // findRequiredView plus castView is used instead of findRequiredViewAsType because the untyped
    // view is also needed to attach the click listener.
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.delivery_scan_consignment_done, "field 'btnScanConsignmentDone' and method 'onClick'");
    target.btnScanConsignmentDone = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.delivery_scan_consignment_done, "field 'btnScanConsignmentDone'", Button.class);
    doneClickView = view;
    // Debouncing means rapid repeated taps reach onClick only once. All three listeners pass the
    // tapped view, so onClick can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.iv_delivery_scan_consignment_reference_number, "field 'ivScanConsignment' and method 'onClick'");
    target.ivScanConsignment = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.iv_delivery_scan_consignment_reference_number, "field 'ivScanConsignment'", ImageView.class);
    ivScanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The reference-number field is bound without a listener.
    target.etConsignmentRefNum = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.et_delivery_scan_consignment_reference_number, "field 'etConsignmentRefNum'", TextView.class);
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.ll_barcode_placeholder, "field 'barcodePlaceholderLayout' and method 'onClick'");
    target.barcodePlaceholderLayout = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.ll_barcode_placeholder, "field 'barcodePlaceholderLayout'", LinearLayout.class);
    placeholderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tilConsignmentRef = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.til_consignment_ref, "field 'tilConsignmentRef'", TextInputLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.ll_delivery_scan_consignment_parent_view, "field 'parentLayout'", RelativeLayout.class);
    target.flashImage = Utils.findRequiredViewAsType(source, R.id.iv_flash, "field 'flashImage'", ImageView.class);
  }

  /**
   * Nulls the target first so that a second call hits the IllegalStateException. It then clears
   * every bound field and removes the three click listeners, so a later tap cannot call into the
   * fragment after its views are gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    DeliveryBarcodeScanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.zxingScanner = null;
    target.btnScanConsignmentDone = null;
    target.ivScanConsignment = null;
    target.etConsignmentRefNum = null;
    target.barcodePlaceholderLayout = null;
    target.tilConsignmentRef = null;
    target.parentLayout = null;
    target.flashImage = null;

    doneClickView.setOnClickListener(null);
    doneClickView = null;
    ivScanClickView.setOnClickListener(null);
    ivScanClickView = null;
    placeholderClickView.setOnClickListener(null);
    placeholderClickView = null;
  }
}
