/*
 * Binds the placeholder holder's single title view to the view under its id in an inflated
 * empty-list row, and clears it again on unbind().
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class CompletedTaskAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private CompletedTaskAdapter.EmptyViewHolder target;

  @UiThread
  public CompletedTaskAdapter$EmptyViewHolder_ViewBinding(CompletedTaskAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.tvEmptyRecyclerViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_recycler_view_title, "field 'tvEmptyRecyclerViewTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompletedTaskAdapter.EmptyViewHolder target = this.target;
    // A second unbind() finds the reference already null and throws here, before touching the
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmptyRecyclerViewTitle = null;
  }
}
