/*
 * Binds ForgotPassFragment's views by id and wires the send button's clicks to
 * forgotPassSendClicked. unbind clears every bound field and the listener, and can run only once
 * per binding.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class ForgotPassFragment_ViewBinding implements Unbinder {
  private ForgotPassFragment target;

  /**
   * Holds the send button so unbind can detach its listener after the target's fields are cleared.
   */
  private View view7f090088;

  public ForgotPassFragment_ViewBinding(final ForgotPassFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type. The quoted text
    // names the field in that error.
    target.mainRelative = Utils.findRequiredViewAsType(source, R.id.prl_forgot_pass_main_holder, "field 'mainRelative'", PercentRelativeLayout.class);
    target.linearInputHolder = Utils.findRequiredViewAsType(source, R.id.ll_forgot_pass_input_holder, "field 'linearInputHolder'", LinearLayout.class);
    target.etRiderId = Utils.findRequiredViewAsType(source, R.id.et_forgot_pass_rider_id, "field 'etRiderId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_forgot_pass_send, "field 'btSend' and method 'forgotPassSendClicked'");
    target.btSend = Utils.castView(view, R.id.bt_forgot_pass_send, "field 'btSend'", Button.class);
    view7f090088 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive within a short window, so a
    // quick double tap starts one send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgotPassSendClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ForgotPassFragment target = this.target;
    // A second unbind call ends here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainRelative = null;
    target.linearInputHolder = null;
    target.etRiderId = null;
    target.btSend = null;
    target.toolbar = null;

    view7f090088.setOnClickListener(null);
    view7f090088 = null;
  }
}
