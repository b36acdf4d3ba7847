/*
 * Looks up the empty-state title view inside a row view and stores it on the holder's field.
 * unbind clears that field and forgets the holder.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class TaskPiecesAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private TaskPiecesAdapter.EmptyViewHolder target;

  @UiThread
  public TaskPiecesAdapter$EmptyViewHolder_ViewBinding(TaskPiecesAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.tvEmptyRecyclerViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_recycler_view_title, "field 'tvEmptyRecyclerViewTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskPiecesAdapter.EmptyViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmptyRecyclerViewTitle = null;
  }
}
