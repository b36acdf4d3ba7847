/*
 * Wires PickupScanConsignmentFragment's view fields to views in its layout, including the barcode
 * camera view, and sends taps on five views to the fragment's single onClick(View). That handler
 * receives the tapped view, so it has to tell the sources apart itself, typically by view id. The
 * constructor requires every listed view and throws with the quoted description if one is missing
 * or has the wrong type. unbind clears every field and listener and throws if called again.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.garlafen.dtdc.riderapp.prod.R;

public class PickupScanConsignmentFragment_ViewBinding implements Unbinder {
  private PickupScanConsignmentFragment target;

  /**
   * Each of these five views keeps its own reference because unbind must remove its listener. Two
   * of them have no matching field in the fragment.
   */
  private View doneScanningConsignmentView;

  private View addConsignmentView;

  private View barcodePlaceholderView;

  private View referenceNumberIconView;

  private View consignmentCopyView;

  public PickupScanConsignmentFragment_ViewBinding(PickupScanConsignmentFragment target,
                                                   View source) {
    this.target = target;

    // toolbar, zxingScanner and flashImage are resolved through the imported R class; all other
    // ids come from the app's own R class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etReferenceNumber = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.et_pickup_scan_consignment_reference_number, "field 'etReferenceNumber'", EditText.class);
    View view;
    // The done button is both stored in a field and given a click listener, so the lookup
    // description names the field and the method.
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.pickup_scan_consignment_done, "field 'btDoneScanningConsignment' and method 'onClick'");
    target.btDoneScanningConsignment = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.pickup_scan_consignment_done, "field 'btDoneScanningConsignment'", Button.class);
    doneScanningConsignmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through unchanged, so the shared onClick can branch on which
        // view fired.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.bt_pickup_add_consignment, "field 'btAddConsignment' and method 'onClick'");
    target.btAddConsignment = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.bt_pickup_add_consignment, "field 'btAddConsignment'", Button.class);
    addConsignmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Barcode camera view from the ZXing embedded library, bound as a field.
    target.zxingScanner = Utils.findRequiredViewAsType(source, R.id.zxing_camera_view, "field 'zxingScanner'", DecoratedBarcodeView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.ll_pickup_scan_consignment_parent_view, "field 'parentLayout'", LinearLayout.class);
    // The placeholder layout is also clickable and goes to the same onClick.
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.ll_barcode_placeholder, "field 'barcodePlaceholderLayout' and method 'onClick'");
    target.barcodePlaceholderLayout = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.ll_barcode_placeholder, "field 'barcodePlaceholderLayout'", LinearLayout.class);
    barcodePlaceholderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.rv_added_pickup_consignment, "field 'recyclerView'", RecyclerView.class);
    target.tvConsignmentCount = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_total_consignment, "field 'tvConsignmentCount'", TextView.class);
    target.tvCnCountText = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tvCnCountText, "field 'tvCnCountText'", TextView.class);
    target.flashImage = Utils.findRequiredViewAsType(source, R.id.iv_flash, "field 'flashImage'", ImageView.class);
    // The reference-number icon only gets a listener; the fragment has no field for it, so its
    // description names only the method.
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.iv_pickup_scan_consignment_reference_number, "method 'onClick'");
    referenceNumberIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The consignment copy icon is handled the same way: listener only, no field.
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.img_toolbar_consignment_copy, "method 'onClick'");
    consignmentCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PickupScanConsignmentFragment target = this.target;
    // Clearing target first makes a second call fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etReferenceNumber = null;
    target.btDoneScanningConsignment = null;
    target.btAddConsignment = null;
    target.zxingScanner = null;
    target.parentLayout = null;
    target.barcodePlaceholderLayout = null;
    target.recyclerView = null;
    target.tvConsignmentCount = null;
    target.tvCnCountText = null;
    target.flashImage = null;

    // All five listeners are removed so none of the views keeps the fragment reachable after
    // unbinding.
    doneScanningConsignmentView.setOnClickListener(null);
    doneScanningConsignmentView = null;
    addConsignmentView.setOnClickListener(null);
    addConsignmentView = null;
    barcodePlaceholderView.setOnClickListener(null);
    barcodePlaceholderView = null;
    referenceNumberIconView.setOnClickListener(null);
    referenceNumberIconView = null;
    consignmentCopyView.setOnClickListener(null);
    consignmentCopyView = null;
  }
}
