/*
 * Connects the row views of the runsheet list to the matching fields of
 * RunsheetAdapter.RunSheetViewHolder by view id, and clears those fields again when asked. The
 * constructor fills every field, and unbind nulls them, working once per binding.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class RunsheetAdapter$RunSheetViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it stays set until unbind, which uses its null state to detect
   * a repeated call.
   */
  private RunsheetAdapter.RunSheetViewHolder target;

  @UiThread
  public RunsheetAdapter$RunSheetViewHolder_ViewBinding(RunsheetAdapter.RunSheetViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted field name appears in that error message.
    target.tvRunsheetTitle = Utils.findRequiredViewAsType(source, R.id.tv_runsheet_title, "field 'tvRunsheetTitle'", TextView.class);
    target.etRunsheetNumber = Utils.findRequiredViewAsType(source, R.id.et_runsheet_number, "field 'etRunsheetNumber'", AppCompatEditText.class);
    target.llRunsheetContent = Utils.findRequiredViewAsType(source, R.id.ll_runsheet_content, "field 'llRunsheetContent'", LinearLayout.class);
    target.vRunsheetDivider = Utils.findRequiredView(source, R.id.v_runsheet_divider, "field 'vRunsheetDivider'");
    target.btScan = Utils.findRequiredViewAsType(source, R.id.bt_runsheet_scan, "field 'btScan'", ImageButton.class);
    target.btDuplicate = Utils.findRequiredViewAsType(source, R.id.bt_runsheet_duplicate, "field 'btDuplicate'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunsheetAdapter.RunSheetViewHolder target = this.target;
    // A second unbind call fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRunsheetTitle = null;
    target.etRunsheetNumber = null;
    target.llRunsheetContent = null;
    target.vRunsheetDivider = null;
    target.btScan = null;
    target.btDuplicate = null;
  }
}
