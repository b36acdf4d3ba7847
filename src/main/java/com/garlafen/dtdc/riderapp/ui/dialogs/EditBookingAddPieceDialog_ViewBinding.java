/*
 * Assigns the dialog's five TextView fields and two Button fields from the inflated view and
 * routes clicks on both buttons to the dialog's single onClick, which tells them apart by view id.
 * The button views are kept so that unbind can detach their listeners. unbind nulls every field
 * and may run only once.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class EditBookingAddPieceDialog_ViewBinding implements Unbinder {
  private EditBookingAddPieceDialog target;

  private View viewBtnOk;

  private View viewBtnCancel;

  public EditBookingAddPieceDialog_ViewBinding(final EditBookingAddPieceDialog target,
      View source) {
    this.target = target;

    View view;
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'tvDialogTitle'", TextView.class);
    target.tvDialogWeight = Utils.findRequiredViewAsType(source, R.id.tv_dialog_weight, "field 'tvDialogWeight'", TextView.class);
    target.tvDialogLength = Utils.findRequiredViewAsType(source, R.id.tv_dialog_length, "field 'tvDialogLength'", TextView.class);
    target.tvDialogBreadth = Utils.findRequiredViewAsType(source, R.id.tv_dialog_breadth, "field 'tvDialogBreadth'", TextView.class);
    target.tvDialogHeight = Utils.findRequiredViewAsType(source, R.id.tv_dialog_height, "field 'tvDialogHeight'", TextView.class);
    // The view is found once and then cast, so the same instance serves both as the field and as
    // the listener owner.
    view = Utils.findRequiredView(source, R.id.btn_ok_piece_add_dialog, "field 'btnDialogOk' and method 'onClick'");
    target.btnDialogOk = Utils.castView(view, R.id.btn_ok_piece_add_dialog, "field 'btnDialogOk'", Button.class);
    viewBtnOk = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // being posted, which limits double presses calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_piece_add_dialog, "field 'btnDialogCancel' and method 'onClick'");
    target.btnDialogCancel = Utils.castView(view, R.id.btn_cancel_piece_add_dialog, "field 'btnDialogCancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditBookingAddPieceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTitle = null;
    target.tvDialogWeight = null;
    target.tvDialogLength = null;
    target.tvDialogBreadth = null;
    target.tvDialogHeight = null;
    target.btnDialogOk = null;
    target.btnDialogCancel = null;

    // Removing the listeners stops the buttons from calling into the dialog after its fields are
    // cleared.
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
