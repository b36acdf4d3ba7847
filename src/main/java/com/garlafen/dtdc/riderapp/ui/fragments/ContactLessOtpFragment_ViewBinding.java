/*
 * Binds the views of the contactless OTP screen to fields of the given fragment and sends their
 * events back to it. The constructor finds each required view in the source layout, casts it, and
 * stores it on the target. Four clickable views get debounced click listeners that all call the
 * same onClick. The OTP field gets a text watcher that calls onTextChanged on every edit. The
 * binding keeps its own reference to each view that has a listener so that unbind, which may run
 * only once, can detach every listener after clearing the fragment's fields.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.prod.R;

public class ContactLessOtpFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value means the bindings are already cleared, so a second
   * unbind call throws.
   */
  private ContactLessOtpFragment target;

  /**
   * These view references exist only so unbind can remove the listeners after the fragment's own
   * fields have been nulled.
   */
  private View btProceedView;
  private View llResendOtpView;
  private View btnSkipOtpView;
  private View tvAlternatePhoneView;
  private TextWatcher etOtpCodeTextWatcher;
  private View etOtpCodeView;

  public ContactLessOtpFragment_ViewBinding(final ContactLessOtpFragment target, View source) {
    this.target = target;

    // A required lookup throws when the id is missing from the inflated layout, so the layout must
    // contain every view bound here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.bt_proceed, "field 'btProceed' and method 'onClick'");
    target.btProceed = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.bt_proceed, "field 'btProceed'", Button.class);
    btProceedView = view;
    // Every clickable view forwards to the single onClick with the clicked view, so the fragment
    // has to tell the proceed, resend, skip and alternate-phone views apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tilOtpHolder = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.til_otp_input_holder, "field 'tilOtpHolder'", TextInputLayout.class);
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.et_otp_code, "field 'etOtpCode' and method 'onTextChanged'");
    target.etOtpCode = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.et_otp_code, "field 'etOtpCode'", EditText.class);
    etOtpCodeView = view;
    // Only onTextChanged forwards; the before and after callbacks do nothing. The fragment's
    // onTextChanged gets no arguments, so it must read the current text from etOtpCode itself.
    etOtpCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etOtpCodeTextWatcher);
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.ll_resend_otp, "field 'llResendOtp' and method 'onClick'");
    target.llResendOtp = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.ll_resend_otp, "field 'llResendOtp'", LinearLayout.class);
    llResendOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.bt_skip_otp, "field 'btnSkipOtp' and method 'onClick'");
    target.btnSkipOtp = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.bt_skip_otp, "field 'btnSkipOtp'", Button.class);
    btnSkipOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOtpSendMessage = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_otp_send_message, "field 'tvOtpSendMessage'", TextView.class);
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.tv_alternate_phone, "field 'tvAlternatePhone' and method 'onClick'");
    target.tvAlternatePhone = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.tv_alternate_phone, "field 'tvAlternatePhone'", TextView.class);
    tvAlternatePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so any later unbind call hits
    // the already-cleared check.
    ContactLessOtpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btProceed = null;
    target.tilOtpHolder = null;
    target.etOtpCode = null;
    target.llResendOtp = null;
    target.btnSkipOtp = null;
    target.tvOtpSendMessage = null;
    target.tvAlternatePhone = null;

    // The listeners are detached through the views kept by this binding, because the fragment's
    // fields were nulled just above.
    btProceedView.setOnClickListener(null);
    btProceedView = null;
    ((TextView) etOtpCodeView).removeTextChangedListener(etOtpCodeTextWatcher);
    etOtpCodeTextWatcher = null;
    etOtpCodeView = null;
    llResendOtpView.setOnClickListener(null);
    llResendOtpView = null;
    btnSkipOtpView.setOnClickListener(null);
    btnSkipOtpView = null;
    tvAlternatePhoneView.setOnClickListener(null);
    tvAlternatePhoneView = null;
  }
}
