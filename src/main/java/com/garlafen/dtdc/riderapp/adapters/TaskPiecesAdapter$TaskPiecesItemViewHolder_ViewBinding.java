/*
 * Fills the four view fields of a piece row holder from its row view by id. unbind nulls them
 * again so the holder stops referencing those views.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class TaskPiecesAdapter$TaskPiecesItemViewHolder_ViewBinding implements Unbinder {
  private TaskPiecesAdapter.TaskPiecesItemViewHolder target;

  @UiThread
  public TaskPiecesAdapter$TaskPiecesItemViewHolder_ViewBinding(
      TaskPiecesAdapter.TaskPiecesItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type, so the
    // row layout must contain all four views with these types.
    target.tvPieces = Utils.findRequiredViewAsType(source, R.id.tv_pieces_count, "field 'tvPieces'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    target.cbItem = Utils.findRequiredViewAsType(source, R.id.cb_item, "field 'cbItem'", AppCompatCheckBox.class);
    target.llParentItem = Utils.findRequiredViewAsType(source, R.id.ll_parent_item, "field 'llParentItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskPiecesAdapter.TaskPiecesItemViewHolder target = this.target;
    // Unbinding twice throws, because the first call sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPieces = null;
    target.tvDetails = null;
    target.cbItem = null;
    target.llParentItem = null;
  }
}
