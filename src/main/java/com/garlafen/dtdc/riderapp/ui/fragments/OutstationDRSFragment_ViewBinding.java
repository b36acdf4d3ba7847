/*
 * Binds an OutstationDRSFragment to its layout: each required view is looked up by id and stored
 * in the fragment's fields, and clicks on the scan view, the lower done view and the heading view
 * are all forwarded to the fragment's one onClick(View). References to those three clickable views
 * are also kept here so unbind can remove their listeners after nulling every fragment field.
 * unbind may run only once; a second call throws IllegalStateException.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.prod.R;

public class OutstationDRSFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses null here as the sign that bindings were already cleared.
   */
  private OutstationDRSFragment target;

  /**
   * This and the next two view fields exist only so unbind can detach the click listeners set in
   * the constructor.
   */
  private View llOutstationDrsScanView;

  private View llOutstationDrsLowerDoneView;

  private View llOutstationDrsHeaderView;

  @UiThread
  public OutstationDRSFragment_ViewBinding(final OutstationDRSFragment target, View source) {
    this.target = target;

    View view;
    // Only the toolbar id uses the prod R class; a missing or mistyped view throws with the quoted
    // field description.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlCheckBox = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.rl_check_box, "field 'rlCheckBox'", RelativeLayout.class);
    target.rvOutstationDrsScreen = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.rv_outstation_drs_screen, "field 'rvOutstationDrsScreen'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.rl_emptyView, "field 'emptyView'", RelativeLayout.class);
    target.tvNoDataAvailable = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_nodata, "field 'tvNoDataAvailable'", TextView.class);
    // Looked up as a plain View first because it serves both as a typed field and as a click
    // source.
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.ll_outstation_drs_scan, "field 'llOutstationDrsScan' and method 'onClick'");
    target.llOutstationDrsScan = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.ll_outstation_drs_scan, "field 'llOutstationDrsScan'", LinearLayout.class);
    llOutstationDrsScanView = view;
    // DebouncingOnClickListener drops a click arriving while an earlier one is still pending, so a
    // double tap reaches onClick once; the fragment tells the three views apart by the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.ll_outstation_drs_lower_done, "field 'llOutstationDrsLowerDone' and method 'onClick'");
    target.llOutstationDrsLowerDone = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.ll_outstation_drs_lower_done, "field 'llOutstationDrsLowerDone'", LinearLayout.class);
    llOutstationDrsLowerDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlPrepareDrsFullLayout = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.rl_prepare_drs_full_layout, "field 'rlPrepareDrsFullLayout'", RelativeLayout.class);
    target.tvSelectAllCount = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_select_all_count, "field 'tvSelectAllCount'", TextView.class);
    // The view under this id must be a LinearLayout, or castView throws when the binding is built.
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.in_outstation_drs_heading, "field 'llOutstationDrsHeader' and method 'onClick'");
    target.llOutstationDrsHeader = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.in_outstation_drs_heading, "field 'llOutstationDrsHeader'", LinearLayout.class);
    llOutstationDrsHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.cbSelectAll = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.cb_select_all, "field 'cbSelectAll'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutstationDRSFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes a later unbind stop at the check above.
    this.target = null;

    target.toolbar = null;
    target.rlCheckBox = null;
    target.rvOutstationDrsScreen = null;
    target.emptyView = null;
    target.tvNoDataAvailable = null;
    target.llOutstationDrsScan = null;
    target.llOutstationDrsLowerDone = null;
    target.rlPrepareDrsFullLayout = null;
    target.tvSelectAllCount = null;
    target.llOutstationDrsHeader = null;
    target.cbSelectAll = null;

    // Removing the listeners drops the anonymous listeners, which hold the fragment through the
    // captured final target parameter.
    llOutstationDrsScanView.setOnClickListener(null);
    llOutstationDrsScanView = null;
    llOutstationDrsLowerDoneView.setOnClickListener(null);
    llOutstationDrsLowerDoneView = null;
    llOutstationDrsHeaderView.setOnClickListener(null);
    llOutstationDrsHeaderView = null;
  }
}
