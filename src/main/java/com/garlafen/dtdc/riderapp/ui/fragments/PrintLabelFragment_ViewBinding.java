/*
 * Binds the print-label screen's toolbar, buttons, reference-number input, scanner toggle and two
 * camera views into fields of the given fragment, and clears those fields in unbind. No listeners
 * are attached here, so unbind only has to null the fields; calling it a second time throws.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.otaliastudios.cameraview.CameraView;
import com.garlafen.dtdc.riderapp.prod.R;

public final class PrintLabelFragment_ViewBinding implements Unbinder {
  private PrintLabelFragment target;

  /**
   * Ids come from two R classes, the prod one for the toolbar, camera views and flash icon and the
   * app one for the rest; each lookup throws with the field name if source lacks that id or the
   * view has a different type.
   */
  public PrintLabelFragment_ViewBinding(PrintLabelFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivToolbarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'ivToolbarBack'", LinearLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_label, "field 'tvToolbarTitle'", TextView.class);
    target.btPrintLabelDone = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.bt_print_label_done, "field 'btPrintLabelDone'", Button.class);
    target.btScanAndPrintLabel = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.bt_scan_and_print_label, "field 'btScanAndPrintLabel'", Button.class);
    target.etPrintLabelRefNo = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.et_print_label_ref_no, "field 'etPrintLabelRefNo'", TextInputEditText.class);
    target.ivToggleScanner = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.iv_toggle_scanner, "field 'ivToggleScanner'", ImageView.class);
    target.barcodePlaceholder = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.ll_barcode_placeholder, "field 'barcodePlaceholder'", LinearLayout.class);
    // Both camera views are required lookups, so the layout has to contain each of them for
    // binding to succeed.
    target.barcodeView = Utils.findRequiredViewAsType(source, R.id.firebase_camera_view, "field 'barcodeView'", CameraView.class);
    target.zxingScanner = Utils.findRequiredViewAsType(source, R.id.zxing_camera_view, "field 'zxingScanner'", DecoratedBarcodeView.class);
    target.flashImage = Utils.findRequiredViewAsType(source, R.id.iv_flash, "field 'flashImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    PrintLabelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind hit the exception above.
    this.target = null;

    // Nulling the fields means the fragment no longer references these views once unbind returns.
    target.toolbar = null;
    target.ivToolbarBack = null;
    target.tvToolbarTitle = null;
    target.btPrintLabelDone = null;
    target.btScanAndPrintLabel = null;
    target.etPrintLabelRefNo = null;
    target.ivToggleScanner = null;
    target.barcodePlaceholder = null;
    target.barcodeView = null;
    target.zxingScanner = null;
    target.flashImage = null;
  }
}
