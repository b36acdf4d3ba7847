/*
 * Binds the OTP fragment's views and routes its events: the proceed button to onClick(View), the
 * resend row to the no-argument onClick(), and edits in the OTP field to onTextChanged. The
 * constructor installs these listeners as it finds each view. It keeps the listened views and the
 * text watcher so unbind can remove exactly what was added. The skip button is bound as a field
 * with no listener.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.prod.R;

public class DeliveryOtpFragment_ViewBinding implements Unbinder {
  private DeliveryOtpFragment target;

  /**
   * These views and the watcher are held only for unbind. etOtpClickView is the OTP field, kept to
   * detach the watcher rather than a click listener.
   */
  private View btProceedClickView;

  private View etOtpClickView;

  private TextWatcher etOtpTextWatcher;

  private View llResendClickView;

  @UiThread
  public DeliveryOtpFragment_ViewBinding(final DeliveryOtpFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.bt_proceed, "field 'btProceed' and method 'onClick'");
    target.btProceed = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.bt_proceed, "field 'btProceed'", Button.class);
    btProceedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tilOtpHolder = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.til_otp_input_holder, "field 'tilOtpHolder'", TextInputLayout.class);
    // The OTP field is typed as EditText for the fragment, but the watcher is attached through
    // TextView, which declares addTextChangedListener.
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.et_otp_code, "field 'etOtpCdoe' and method 'onTextChanged'");
    target.etOtpCdoe = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.et_otp_code, "field 'etOtpCdoe'", EditText.class);
    etOtpClickView = view;
    // Only onTextChanged is forwarded, so the fragment's handler runs on every character change;
    // the other two callbacks are empty.
    etOtpTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etOtpTextWatcher);
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.ll_resend_otp, "field 'llResendOtp' and method 'onClick'");
    target.llResendOtp = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.ll_resend_otp, "field 'llResendOtp'", LinearLayout.class);
    llResendClickView = view;
    // Calls the no-argument overload, which is how the fragment tells a resend tap apart from a
    // proceed tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.btnOtpSkip = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.btnOtpSkip, "field 'btnOtpSkip'", Button.class);
  }

  /**
   * Throws if called twice. Otherwise it clears the fields, then removes the listeners and the
   * watcher so edits or taps after teardown do not reach the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    DeliveryOtpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btProceed = null;
    target.tilOtpHolder = null;
    target.etOtpCdoe = null;
    target.llResendOtp = null;
    target.btnOtpSkip = null;

    btProceedClickView.setOnClickListener(null);
    btProceedClickView = null;
    ((TextView) etOtpClickView).removeTextChangedListener(etOtpTextWatcher);
    etOtpTextWatcher = null;
    etOtpClickView = null;
    llResendClickView.setOnClickListener(null);
    llResendClickView = null;
  }
}
