/*
 * Connects CompletedPickupTaskDetailsFragment's eleven view fields to its inflated layout, and
 * routes taps on the print label icon to the fragment's onClick. ButterKnife.bind creates this
 * class in onViewCreated, and the constructor looks up each view. unbind, which may run only once,
 * nulls every field and removes the click listener. The print label view is kept in its own field
 * so the listener can still be detached after the fragment's field is cleared.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class CompletedPickupTaskDetailsFragment_ViewBinding implements Unbinder {
  private CompletedPickupTaskDetailsFragment target;

  /**
   * Holds the print label view from the constructor until unbind, which clears its listener
   * through this field.
   */
  private View view2131296732;

  /**
   * target is final so the anonymous click listener below can capture it.
   */
  public CompletedPickupTaskDetailsFragment_ViewBinding(
      final CompletedPickupTaskDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.rvTaskList = Utils.findRequiredViewAsType(source, R.id.rv_completed_consignment_list_item, "field 'rvTaskList'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTaskClientName = Utils.findRequiredViewAsType(source, R.id.tv_pickup_task_detail_consumer_name, "field 'tvTaskClientName'", TextView.class);
    target.ivTaskReferenceNumber = Utils.findRequiredViewAsType(source, R.id.iv_pickup_id, "field 'ivTaskReferenceNumber'", ImageView.class);
    target.tvTaskReferenceNumber = Utils.findRequiredViewAsType(source, R.id.tv_pickup_id, "field 'tvTaskReferenceNumber'", TextView.class);
    target.tvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_completed_pickup_task_type, "field 'tvTaskType'", TextView.class);
    target.tvTaskTimeSlot = Utils.findRequiredViewAsType(source, R.id.tv_time_slot, "field 'tvTaskTimeSlot'", TextView.class);
    target.tvTaskAddress = Utils.findRequiredViewAsType(source, R.id.tv_pickup_address, "field 'tvTaskAddress'", TextView.class);
    target.ivTaskAddress = Utils.findRequiredViewAsType(source, R.id.iv_pickup_address, "field 'ivTaskAddress'", ImageView.class);
    target.tvTaskConsignmentCountWeight = Utils.findRequiredViewAsType(source, R.id.tv_pickup_consignmeny_count_weight, "field 'tvTaskConsignmentCountWeight'", TextView.class);
    // The print label is first found as a plain View because it backs both a field and a click
    // method. castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.ivPrintLabel, "field 'ivPrintLabel' and method 'onClick'");
    target.ivPrintLabel = Utils.castView(view, R.id.ivPrintLabel, "field 'ivPrintLabel'", ImageView.class);
    view2131296732 = view;
    // DebouncingOnClickListener ignores repeat clicks on bound views until its posted re-enable
    // runs. It then calls doClick, which passes the tapped view to the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompletedPickupTaskDetailsFragment target = this.target;
    // Clearing target first makes any second unbind on this object throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTaskList = null;
    target.toolbar = null;
    target.tvTaskClientName = null;
    target.ivTaskReferenceNumber = null;
    target.tvTaskReferenceNumber = null;
    target.tvTaskType = null;
    target.tvTaskTimeSlot = null;
    target.tvTaskAddress = null;
    target.ivTaskAddress = null;
    target.tvTaskConsignmentCountWeight = null;
    target.ivPrintLabel = null;

    // The listener is removed through the kept view because target.ivPrintLabel was just nulled.
    // Removing it drops the listener's captured reference to the fragment.
    view2131296732.setOnClickListener(null);
    view2131296732 = null;
  }
}
