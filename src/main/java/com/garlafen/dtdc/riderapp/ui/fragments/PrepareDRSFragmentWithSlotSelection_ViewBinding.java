/*
 * Attaches a PrepareDRSFragmentWithSlotSelection to its inflated layout with ButterKnife. Views
 * for the header counts, the list, the scan and done buttons, the sync text, the empty state and
 * the dividers are found by id and stored in the fragment, and three of them get debouncing click
 * listeners. The clickable views are also kept here so that unbind can detach their listeners
 * after clearing the fragment's fields. unbind works once and throws on any later call.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class PrepareDRSFragmentWithSlotSelection_ViewBinding implements Unbinder {
  private PrepareDRSFragmentWithSlotSelection target;

  /**
   * Kept so unbind can remove the scan listener; the two fields below serve the done and refresh
   * views the same way.
   */
  private View scanClickView;

  private View lowerDoneClickView;

  private View refreshClickView;

  public PrepareDRSFragmentWithSlotSelection_ViewBinding(
      PrepareDRSFragmentWithSlotSelection target, View source) {
    // Lookups throw IllegalStateException naming the field when an id is absent under source or
    // has the wrong type, so the layout must include all of them.
    this.target = target;

    View view;
    target.rlPrepareDRSFullLayout = Utils.findRequiredViewAsType(source, R.id.rl_prepare_drs_full_layout, "field 'rlPrepareDRSFullLayout'", RelativeLayout.class);
    // llPrepareDRSHeader is read from the id in_prepare_drs_heading, and the view at that id must
    // be a LinearLayout.
    target.llPrepareDRSHeader = Utils.findRequiredViewAsType(source, R.id.in_prepare_drs_heading, "field 'llPrepareDRSHeader'", LinearLayout.class);
    target.tvPrepareDRSHeaderUpperMarkCount = Utils.findRequiredViewAsType(source, R.id.tv_prepare_drs_header_upper_mark_count, "field 'tvPrepareDRSHeaderUpperMarkCount'", TextView.class);
    target.tvPrepareDRSHeaderUpperTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_prepare_drs_header_upper_total_count, "field 'tvPrepareDRSHeaderUpperTotalCount'", TextView.class);
    target.rvPrepareDRSScreen = Utils.findRequiredViewAsType(source, R.id.rv_prepare_drs_screen, "field 'rvPrepareDRSScreen'", RecyclerView.class);
    target.llPrepareDRSScanDone = Utils.findRequiredViewAsType(source, R.id.ll_prepare_drs_lower_buttons_scan_done, "field 'llPrepareDRSScanDone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_prepare_drs_scan, "field 'llPrepareDrsScan' and method 'onClick'");
    target.llPrepareDrsScan = Utils.castView(view, R.id.ll_prepare_drs_scan, "field 'llPrepareDrsScan'", LinearLayout.class);
    scanClickView = view;
    // The handlers here call target methods without arguments, so the fragment receives no view,
    // and each method serves only the view it is wired to.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_prepare_drs_lower_done, "field 'llPrepareDrsLowerDone' and method 'onDoneClicked'");
    target.llPrepareDrsLowerDone = Utils.castView(view, R.id.ll_prepare_drs_lower_done, "field 'llPrepareDrsLowerDone'", LinearLayout.class);
    lowerDoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClicked();
      }
    });
    target.tvPrepareDRSLastSync = Utils.findRequiredViewAsType(source, R.id.tv_prepare_drs_last_sync, "field 'tvPrepareDRSLastSync'", TextView.class);
    // The toolbar id comes from the prod package's R class, not the imported R.
    target.toolbar = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.rl_emptyView, "field 'emptyView'", RelativeLayout.class);
    target.tvNoDataAvailable = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNoDataAvailable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_refresh, "field 'ivToolbarRefresh' and method 'onRefresh'");
    target.ivToolbarRefresh = Utils.castView(view, R.id.iv_toolbar_refresh, "field 'ivToolbarRefresh'", ImageView.class);
    refreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    // Dividers are bound as plain View with no type cast, so any widget at these ids is accepted.
    target.vPrepareDrsHeaderDivider = Utils.findRequiredView(source, R.id.v_prepare_drs_header_divider, "field 'vPrepareDrsHeaderDivider'");
    target.vPrepareDrsLowerDivider = Utils.findRequiredView(source, R.id.v_prepare_drs_lower_buttons_divider, "field 'vPrepareDrsLowerDivider'");
  }

  @Override
  public void unbind() {
    PrepareDRSFragmentWithSlotSelection target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes a second unbind fail at the check above.
    this.target = null;

    target.rlPrepareDRSFullLayout = null;
    target.llPrepareDRSHeader = null;
    target.tvPrepareDRSHeaderUpperMarkCount = null;
    target.tvPrepareDRSHeaderUpperTotalCount = null;
    target.rvPrepareDRSScreen = null;
    target.llPrepareDRSScanDone = null;
    target.llPrepareDrsScan = null;
    target.llPrepareDrsLowerDone = null;
    target.tvPrepareDRSLastSync = null;
    target.toolbar = null;
    target.emptyView = null;
    target.tvNoDataAvailable = null;
    target.ivToolbarRefresh = null;
    target.vPrepareDrsHeaderDivider = null;
    target.vPrepareDrsLowerDivider = null;

    // Detaching the listeners removes the fragment reference that each anonymous listener
    // captured. This relies on the constructor having finished, or these fields would be null.
    scanClickView.setOnClickListener(null);
    scanClickView = null;
    lowerDoneClickView.setOnClickListener(null);
    lowerDoneClickView = null;
    refreshClickView.setOnClickListener(null);
    refreshClickView = null;
  }
}
