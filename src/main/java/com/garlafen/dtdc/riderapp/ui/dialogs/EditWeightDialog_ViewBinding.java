package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

/**
 * Wires click handling only: the OK and cancel buttons of EditWeightDialog both call its onClick
 * with the clicked view, through debounced listeners. No fields of the dialog are assigned here.
 * The two button views are kept so that unbind can remove their listeners.
 */
public final class EditWeightDialog_ViewBinding implements Unbinder {
  private EditWeightDialog target;

  private View dialogOkBtnView;

  private View dialogCancelBtnView;

  public EditWeightDialog_ViewBinding(final EditWeightDialog target, View source) {
    this.target = target;

    View view;
    // The description text names only the method because no field of the dialog receives this
    // view.
    view = Utils.findRequiredView(source, R.id.dialog_ok_btn, "method 'onClick'");
    dialogOkBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cancel_btn, "method 'onClick'");
    dialogCancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // With no dialog fields to clear, unbind checks and nulls target directly; a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Dropping the listeners keeps later clicks from reaching a dialog whose bindings are gone.
    dialogOkBtnView.setOnClickListener(null);
    dialogOkBtnView = null;
    dialogCancelBtnView.setOnClickListener(null);
    dialogCancelBtnView = null;
  }
}
