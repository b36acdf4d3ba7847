/*
 * Binds the empty-state holder's title TextView to its view in the inflated layout. Unbind clears
 * that link again, so the holder drops its view reference.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class TaskListItemAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private TaskListItemAdapter.EmptyViewHolder target;

  public TaskListItemAdapter$EmptyViewHolder_ViewBinding(TaskListItemAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.tvEmptyRecyclerViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_recycler_view_title, "field 'tvEmptyRecyclerViewTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskListItemAdapter.EmptyViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the view again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmptyRecyclerViewTitle = null;
  }
}
