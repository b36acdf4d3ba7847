/*
 * Looks up each view of one sync-status list row by its resource id and stores it in the matching
 * field of a SyncStatusRecyclerAdapter.ItemViewHolder, then nulls those same fields again on
 * unbind. The constructor fills all twelve fields in one pass. unbind may run only once per
 * binding, because it drops its own target reference and a second call throws.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class SyncStatusRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private SyncStatusRecyclerAdapter.ItemViewHolder target;

  public SyncStatusRecyclerAdapter$ItemViewHolder_ViewBinding(
      SyncStatusRecyclerAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the row lacks the id or the view is
    // not of the given class, so the row layout must contain all twelve ids below.
    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", TextView.class);
    target.tvTaskAddress = Utils.findRequiredViewAsType(source, R.id.tv_task_address, "field 'tvTaskAddress'", TextView.class);
    target.tvTaskDate = Utils.findRequiredViewAsType(source, R.id.tv_task_date, "field 'tvTaskDate'", TextView.class);
    target.tvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tvTaskType'", TextView.class);
    target.tvTaskTimeSlot = Utils.findRequiredViewAsType(source, R.id.tv_task_time_slot, "field 'tvTaskTimeSlot'", TextView.class);
    target.llPendingTaskListContent = Utils.findRequiredViewAsType(source, R.id.ll_pending_task_list_content, "field 'llPendingTaskListContent'", LinearLayout.class);
    target.rlTaskListParent = Utils.findRequiredViewAsType(source, R.id.rl_task_list_parent, "field 'rlTaskListParent'", RelativeLayout.class);
    target.tvTaskRetainedTag = Utils.findRequiredViewAsType(source, R.id.tv_task_retained_tag, "field 'tvTaskRetainedTag'", TextView.class);
    target.llNoOfAttempts = Utils.findRequiredViewAsType(source, R.id.ll_no_of_attempts, "field 'llNoOfAttempts'", LinearLayout.class);
    target.tvNoOfAttemptsCount = Utils.findRequiredViewAsType(source, R.id.tv_no_of_attempts_count, "field 'tvNoOfAttemptsCount'", TextView.class);
    target.codImage = Utils.findRequiredViewAsType(source, R.id.iv_cod, "field 'codImage'", ImageView.class);
    target.taskMoreOption = Utils.findRequiredViewAsType(source, R.id.iv_task_list_more_option, "field 'taskMoreOption'", ImageView.class);
  }

  @Override
  public void unbind() {
    SyncStatusRecyclerAdapter.ItemViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of silently nulling fields
    // of a holder it no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding stops holding the
    // holder even though the holder is still reachable locally.
    this.target = null;

    target.tvTaskTitle = null;
    target.tvTaskAddress = null;
    target.tvTaskDate = null;
    target.tvTaskType = null;
    target.tvTaskTimeSlot = null;
    target.llPendingTaskListContent = null;
    target.rlTaskListParent = null;
    target.tvTaskRetainedTag = null;
    target.llNoOfAttempts = null;
    target.tvNoOfAttemptsCount = null;
    target.codImage = null;
    target.taskMoreOption = null;
  }
}
