/*
 * Assigns AppVersionFragment's view fields from the inflated layout and nulls them again on
 * unbind, following ButterKnife's Unbinder contract. ButterKnife.bind in the fragment's
 * onCreateView creates this class, and the Unbinder it returns is what onDestroyView calls.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class AppVersionFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private AppVersionFragment target;

  public AppVersionFragment_ViewBinding(AppVersionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.tvCurrentVersionNumber = Utils.findRequiredViewAsType(source, R.id.tv_current_version_number, "field 'tvCurrentVersionNumber'", TextView.class);
    target.llCurrentVersionInfo = Utils.findRequiredViewAsType(source, R.id.ll_current_version_info, "field 'llCurrentVersionInfo'", LinearLayout.class);
    target.rvAppVersions = Utils.findRequiredViewAsType(source, R.id.rv_app_versions, "field 'rvAppVersions'", RecyclerView.class);
    target.rlAppVersionsFullLayout = Utils.findRequiredViewAsType(source, R.id.rl_app_versions_full_layout, "field 'rlAppVersionsFullLayout'", RelativeLayout.class);
    // The three toolbar ids come from the prod package's R class; the other ids come from the
    // app's R.
    target.ivToolbarBack = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back, "field 'ivToolbarBack'", LinearLayout.class);
    target.tvToolbarLabel = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label, "field 'tvToolbarLabel'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.rl_emptyView, "field 'emptyView'", RelativeLayout.class);
    target.tvNoDataAvailable = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNoDataAvailable'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AppVersionFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field bound in the constructor, so the fragment holds no references to the
    // destroyed view.
    target.tvCurrentVersionNumber = null;
    target.llCurrentVersionInfo = null;
    target.rvAppVersions = null;
    target.rlAppVersionsFullLayout = null;
    target.ivToolbarBack = null;
    target.tvToolbarLabel = null;
    target.emptyView = null;
    target.tvNoDataAvailable = null;
    target.toolbar = null;
  }
}
