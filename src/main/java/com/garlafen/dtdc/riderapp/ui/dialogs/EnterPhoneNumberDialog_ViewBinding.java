/*
 * Binds the phone-number EditText field and routes clicks on the enter button to enterPhoneNumber
 * through a debounced listener. The button view is kept so that unbind can remove its listener.
 * unbind nulls the field, may run only once, and throws on a repeat call.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class EnterPhoneNumberDialog_ViewBinding implements Unbinder {
  private EnterPhoneNumberDialog target;

  private View view7f0900ba;

  public EnterPhoneNumberDialog_ViewBinding(final EnterPhoneNumberDialog target, View source) {
    this.target = target;

    View view;
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etEnterPhoneNumber, "field 'etPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_enter_phone, "method 'enterPhoneNumber'");
    view7f0900ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterPhoneNumber();
      }
    });
  }

  @Override
  public void unbind() {
    EnterPhoneNumberDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listener is removed after the field is cleared, so no further click reaches
    // enterPhoneNumber once the bindings are gone.
    target.etPhoneNumber = null;

    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
  }
}
