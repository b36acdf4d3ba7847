/*
 * Connects an EditBookingPieceViewHolder's fields to the views in its row, and disconnects them
 * again. The constructor looks up each required view by id and casts it to the field's type, so a
 * row layout lacking any of the seven ids fails when the holder is built. unbind() nulls the
 * fields once and throws IllegalStateException on a second call.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class EditBookingPieceAdapter$EditBookingPieceViewHolder_ViewBinding implements Unbinder {
  private EditBookingPieceAdapter.EditBookingPieceViewHolder target;

  public EditBookingPieceAdapter$EditBookingPieceViewHolder_ViewBinding(
      EditBookingPieceAdapter.EditBookingPieceViewHolder target, View source) {
    this.target = target;

    // The quoted field name appears only in the error raised when a view is absent or has the
    // wrong type.
    target.tvPieceItemSno = Utils.findRequiredViewAsType(source, R.id.piece_item_sno, "field 'tvPieceItemSno'", TextView.class);
    target.tvAddEdit = Utils.findRequiredViewAsType(source, R.id.piece_item_add_edit, "field 'tvAddEdit'", TextView.class);
    target.llPieceDetails = Utils.findRequiredViewAsType(source, R.id.ll_item_piece_details, "field 'llPieceDetails'", LinearLayout.class);
    target.tvPieceL = Utils.findRequiredViewAsType(source, R.id.piece_l, "field 'tvPieceL'", TextView.class);
    target.tvPieceB = Utils.findRequiredViewAsType(source, R.id.piece_b, "field 'tvPieceB'", TextView.class);
    target.tvPieceH = Utils.findRequiredViewAsType(source, R.id.piece_h, "field 'tvPieceH'", TextView.class);
    target.tvPieceWeight = Utils.findRequiredViewAsType(source, R.id.piece_weight, "field 'tvPieceWeight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBookingPieceAdapter.EditBookingPieceViewHolder target = this.target;
    // Clearing target before the fields lets any later unbind() detect the repeat through this
    // null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPieceItemSno = null;
    target.tvAddEdit = null;
    target.llPieceDetails = null;
    target.tvPieceL = null;
    target.tvPieceB = null;
    target.tvPieceH = null;
    target.tvPieceWeight = null;
  }
}
