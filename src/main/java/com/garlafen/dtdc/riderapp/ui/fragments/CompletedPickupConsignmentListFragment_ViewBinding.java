/*
 * Connects CompletedPickupConsignmentListFragment's four view fields to views in its inflated
 * layout, and clears them again. ButterKnife.bind(fragment, view) constructs this class, and its
 * constructor fills each field. The returned Unbinder's unbind nulls the fields and clears target
 * first, so it can run only once.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class CompletedPickupConsignmentListFragment_ViewBinding implements Unbinder {
  private CompletedPickupConsignmentListFragment target;

  public CompletedPickupConsignmentListFragment_ViewBinding(
      CompletedPickupConsignmentListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is of another type, and the
    // message names the field.
    target.rvTaskList = Utils.findRequiredViewAsType(source, R.id.rv_completed_task_list_item, "field 'rvTaskList'", RecyclerView.class);
    target.tvCompletedPickupTaskCount = Utils.findRequiredViewAsType(source, R.id.tv_completed_pickup_task_count, "field 'tvCompletedPickupTaskCount'", TextView.class);
    target.tvCompletedPickupConsignmentTitle = Utils.findRequiredViewAsType(source, R.id.tv_completed_pickup_title, "field 'tvCompletedPickupConsignmentTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    CompletedPickupConsignmentListFragment target = this.target;
    // Because target is cleared first, a second unbind on this object throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTaskList = null;
    target.tvCompletedPickupTaskCount = null;
    target.tvCompletedPickupConsignmentTitle = null;
    target.toolbar = null;
  }
}
