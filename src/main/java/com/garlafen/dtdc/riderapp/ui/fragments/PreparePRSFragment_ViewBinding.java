/*
 * Binds views from a prepare-PRS layout into fields of the given fragment and connects two tap
 * targets: the accept row calls onAcceptClicked and the toolbar refresh icon calls onRefresh. The
 * constructor finds each required view under source. Both clickable views are also stored here, so
 * unbind can remove their listeners after clearing the fragment's fields. Bind once when the view
 * exists, then unbind once; a second unbind throws.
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

public class PreparePRSFragment_ViewBinding implements Unbinder {
  private PreparePRSFragment target;

  /**
   * Holds the accept row so its listener can be removed in unbind even after
   * target.llPreparePrsLowerAccept is nulled.
   */
  private View llPreparePrsAcceptView;

  private View ivToolbarRefreshView;

  public PreparePRSFragment_ViewBinding(final PreparePRSFragment target, View source) {
    this.target = target;

    View view;
    // A missing id under source makes this lookup throw with the field name in the message, so
    // binding stops at the first absent view.
    target.rlPreparePRSFullLayout = Utils.findRequiredViewAsType(source, R.id.rl_prepare_prs_full_layout, "field 'rlPreparePRSFullLayout'", RelativeLayout.class);
    target.llPreparePRSHeader = Utils.findRequiredViewAsType(source, R.id.in_prepare_prs_heading, "field 'llPreparePRSHeader'", LinearLayout.class);
    target.tvPrepareDRSHeaderUpperMarkCount = Utils.findRequiredViewAsType(source, R.id.tv_prepare_drs_header_upper_mark_count, "field 'tvPrepareDRSHeaderUpperMarkCount'", TextView.class);
    target.tvPrepareDRSHeaderUpperTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_prepare_drs_header_upper_total_count, "field 'tvPrepareDRSHeaderUpperTotalCount'", TextView.class);
    target.rvPreparePRSScreen = Utils.findRequiredViewAsType(source, R.id.rv_prepare_prs_screen, "field 'rvPreparePRSScreen'", RecyclerView.class);
    // Found as a plain View, then castView checks it is a LinearLayout; the same reference gets
    // the click listener.
    view = Utils.findRequiredView(source, R.id.ll_prepare_prs_accept, "field 'llPreparePrsLowerAccept' and method 'onAcceptClicked'");
    target.llPreparePrsLowerAccept = Utils.castView(view, R.id.ll_prepare_prs_accept, "field 'llPreparePrsLowerAccept'", LinearLayout.class);
    llPreparePrsAcceptView = view;
    // Debouncing ignores a second tap until the main thread has run the queued re-enable, so a
    // double tap accepts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptClicked();
      }
    });
    target.tvPreparePRSLastSync = Utils.findRequiredViewAsType(source, R.id.tv_prepare_prs_last_sync, "field 'tvPreparePRSLastSync'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.rl_emptyView, "field 'emptyView'", RelativeLayout.class);
    target.tvNoDataAvailable = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNoDataAvailable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_refresh, "field 'ivToolbarRefresh' and method 'onRefresh'");
    target.ivToolbarRefresh = Utils.castView(view, R.id.iv_toolbar_refresh, "field 'ivToolbarRefresh'", ImageView.class);
    ivToolbarRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    // Dividers take any View, so no type is checked.
    target.vPreparePrsHeaderDivider = Utils.findRequiredView(source, R.id.v_prepare_prs_header_divider, "field 'vPreparePrsHeaderDivider'");
    target.vPreparePrsLowerDivider = Utils.findRequiredView(source, R.id.v_prepare_prs_lower_buttons_divider, "field 'vPreparePrsLowerDivider'");
  }

  @Override
  public void unbind() {
    PreparePRSFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this first makes the check above reject every later call.
    this.target = null;

    target.rlPreparePRSFullLayout = null;
    target.llPreparePRSHeader = null;
    target.tvPrepareDRSHeaderUpperMarkCount = null;
    target.tvPrepareDRSHeaderUpperTotalCount = null;
    target.rvPreparePRSScreen = null;
    target.llPreparePrsLowerAccept = null;
    target.tvPreparePRSLastSync = null;
    target.toolbar = null;
    target.emptyView = null;
    target.tvNoDataAvailable = null;
    target.ivToolbarRefresh = null;
    target.vPreparePrsHeaderDivider = null;
    target.vPreparePrsLowerDivider = null;

    // Both listeners captured the fragment; removing them keeps the views from holding it after
    // unbind.
    llPreparePrsAcceptView.setOnClickListener(null);
    llPreparePrsAcceptView = null;
    ivToolbarRefreshView.setOnClickListener(null);
    ivToolbarRefreshView = null;
  }
}
