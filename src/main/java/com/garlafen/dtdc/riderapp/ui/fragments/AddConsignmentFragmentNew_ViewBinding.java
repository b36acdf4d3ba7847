/*
 * Binds the new add-consignment layout into AddConsignmentFragmentNew in the same pattern.
 * Required views are looked up, cast and stored on the fragment, and four views route clicks
 * through debouncing listeners to its onClick. unbind clears the fields and detaches those
 * listeners, and it fails if called twice.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.prod.R;

public class AddConsignmentFragmentNew_ViewBinding implements Unbinder {
  private AddConsignmentFragmentNew target;

  /**
   * Held here for unbind, since the scan row has no fragment field and the others are nulled
   * before their listeners are removed.
   */
  private View rvAddConsignmentNewScreenView;
  private View rlAddConsignmentNewFullLayoutView;
  private View btAddConsignmentAddView;
  private View llAddConsignmentNewScanView;

  public AddConsignmentFragmentNew_ViewBinding(AddConsignmentFragmentNew target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.rv_add_consignment_new_screen, "field 'rvAddConsignmentNewScreen' and method 'onClick'");
    target.rvAddConsignmentNewScreen = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.rv_add_consignment_new_screen, "field 'rvAddConsignmentNewScreen'", RecyclerView.class);
    rvAddConsignmentNewScreenView = view;
    // The listener is set on the RecyclerView view itself, and its clicks go to the same onClick
    // as the other views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.rl_add_consignment_new_full_layout, "field 'rlAddConsignmentNewFullLayout' and method 'onClick'");
    target.rlAddConsignmentNewFullLayout = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.rl_add_consignment_new_full_layout, "field 'rlAddConsignmentNewFullLayout'", RelativeLayout.class);
    rlAddConsignmentNewFullLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text field is only stored; no listener is attached.
    target.etAddConsignmentEnterAwb = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.et_add_consignment_enter_awb, "field 'etAddConsignmentEnterAwb'", EditText.class);
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.bt_add_consignment_add, "field 'btAddConsignmentAdd' and method 'onClick'");
    target.btAddConsignmentAdd = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.bt_add_consignment_add, "field 'btAddConsignmentAdd'", Button.class);
    btAddConsignmentAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This field is filled from the view with id ll_current_version_info.
    target.llAddConsignmentManualInput = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.ll_current_version_info, "field 'llAddConsignmentManualInput'", LinearLayout.class);
    target.llAddConsignmentNewLowerDone = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.ll_add_consignment_new_lower_done, "field 'llAddConsignmentNewLowerDone'", LinearLayout.class);
    target.tvLowerButtonsDone = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_lower_buttons_done, "field 'tvLowerButtonsDone'", TextView.class);
    // The scan row is looked up only for its click; the fragment gets no field for it.
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.ll_add_consignment_new_scan, "method 'onClick'");
    llAddConsignmentNewScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddConsignmentFragmentNew target = this.target;
    // Throws when the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Eight fields are nulled here; the scan row has none to clear.
    target.toolbar = null;
    target.rvAddConsignmentNewScreen = null;
    target.rlAddConsignmentNewFullLayout = null;
    target.etAddConsignmentEnterAwb = null;
    target.btAddConsignmentAdd = null;
    target.llAddConsignmentManualInput = null;
    target.llAddConsignmentNewLowerDone = null;
    target.tvLowerButtonsDone = null;

    // Four listeners are detached through the stored references, including the scan row's.
    rvAddConsignmentNewScreenView.setOnClickListener(null);
    rvAddConsignmentNewScreenView = null;
    rlAddConsignmentNewFullLayoutView.setOnClickListener(null);
    rlAddConsignmentNewFullLayoutView = null;
    btAddConsignmentAddView.setOnClickListener(null);
    btAddConsignmentAddView = null;
    llAddConsignmentNewScanView.setOnClickListener(null);
    llAddConsignmentNewScanView = null;
  }
}
