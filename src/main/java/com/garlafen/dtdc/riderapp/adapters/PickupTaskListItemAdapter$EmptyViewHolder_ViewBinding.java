/*
 * Stores the empty-list title TextView into EmptyViewHolder when constructed and clears that field
 * again on unbind. The lookup throws if the inflated view has no such id.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class PickupTaskListItemAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private PickupTaskListItemAdapter.EmptyViewHolder target;

  public PickupTaskListItemAdapter$EmptyViewHolder_ViewBinding(
      PickupTaskListItemAdapter.EmptyViewHolder target, View source) {
    this.target = target;

    target.tvEmptyRecyclerViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_recycler_view_title, "field 'tvEmptyRecyclerViewTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PickupTaskListItemAdapter.EmptyViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmptyRecyclerViewTitle = null;
  }
}
