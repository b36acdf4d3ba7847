/*
 * Finds the title text view of the empty-list row and assigns it to the EmptyViewHolder field, and
 * Utils.findRequiredViewAsType raises an error naming that field if the view is missing. unbind
 * nulls the field and the stored holder, and calling unbind twice throws IllegalStateException.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class CompletedPickupConsignmentListItemAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private CompletedPickupConsignmentListItemAdapter.EmptyViewHolder target;

  public CompletedPickupConsignmentListItemAdapter$EmptyViewHolder_ViewBinding(CompletedPickupConsignmentListItemAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.tvEmptyRecyclerViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_recycler_view_title, "field 'tvEmptyRecyclerViewTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CompletedPickupConsignmentListItemAdapter.EmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmptyRecyclerViewTitle = null;
  }
}
