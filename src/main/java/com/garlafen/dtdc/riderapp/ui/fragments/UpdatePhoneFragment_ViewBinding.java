/*
 * Binds an UpdatePhoneFragment's view fields to views found by id under a root view, and wires the
 * phone and OTP text fields and the request and verify buttons to the fragment's handler methods.
 * The constructor does every lookup and listener registration in one pass. Each lookup is
 * required, so a missing or wrongly typed view fails at bind time rather than later. The four
 * views that carry listeners are kept here along with their watchers, so that unbind can detach
 * them. unbind is meant to run once after the constructor; a second call throws.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public class UpdatePhoneFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; set to null by unbind, which is how a repeated unbind is detected.
   */
  private UpdatePhoneFragment target;

  private View view7f090161;

  /**
   * Held so that the same instance can later be passed to removeTextChangedListener, which removes
   * watchers by identity.
   */
  private TextWatcher view7f090161TextWatcher;

  private View view7f090160;

  private TextWatcher view7f090160TextWatcher;

  /**
   * Request-OTP button, kept only so its click listener can be cleared in unbind.
   */
  private View view7f090094;

  private View view7f0900a3;

  public UpdatePhoneFragment_ViewBinding(final UpdatePhoneFragment target, View source) {
    this.target = target;

    View view;
    target.rlUpdatePhoneFullLayout = Utils.findRequiredViewAsType(source, R.id.rl_update_phone_full_layout, "field 'rlUpdatePhoneFullLayout'", RelativeLayout.class);
    target.tvToolbarLabel = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label, "field 'tvToolbarLabel'", TextView.class);
    target.ivToolbarBack = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back, "field 'ivToolbarBack'", LinearLayout.class);
    // Uses findRequiredView followed by castView instead of findRequiredViewAsType because the raw
    // View is also stored and given a listener; the description string names both the field and
    // the method for the error message.
    view = Utils.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber' and method 'onTextChangedPhoneNumber'");
    target.etPhoneNumber = Utils.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    view7f090161 = view;
    // Only onTextChanged forwards to the fragment, and it passes no arguments, so
    // onTextChangedPhoneNumber must read the current text from etPhoneNumber itself.
    view7f090161TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(
          CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedPhoneNumber();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f090161TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_otp_code, "field 'etOtpCode' and method 'onTextChangedOtpCode'");
    target.etOtpCode = Utils.castView(view, R.id.et_otp_code, "field 'etOtpCode'", EditText.class);
    view7f090160 = view;
    // Same pattern as the phone field: each edit of the OTP field calls onTextChangedOtpCode with
    // no arguments.
    view7f090160TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(
          CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedOtpCode();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f090160TextWatcher);
    view = Utils.findRequiredView(source, R.id.bt_request_otp, "field 'btRequestOtp' and method 'requestOtp'");
    target.btRequestOtp = Utils.castView(view, R.id.bt_request_otp, "field 'btRequestOtp'", Button.class);
    view7f090094 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // quick double tap calls requestOtp only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestOtp();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_verify_otp, "field 'btVerifyOtp' and method 'verifyOtp'");
    target.btVerifyOtp = Utils.castView(view, R.id.bt_verify_otp, "field 'btVerifyOtp'", Button.class);
    view7f0900a3 = view;
    // verifyOtp gets the same debouncing as requestOtp.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyOtp();
      }
    });
    target.tvWelcomeName = Utils.findRequiredViewAsType(source, R.id.tv_welcome_name, "field 'tvWelcomeName'", TextView.class);
    target.tvHubName = Utils.findRequiredViewAsType(source, R.id.tv_hub_name, "field 'tvHubName'", TextView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
    target.tvWorkerId = Utils.findRequiredViewAsType(source, R.id.tv_worker_id, "field 'tvWorkerId'", TextView.class);
    target.tiOtpCode = Utils.findRequiredViewAsType(source, R.id.ti_otp_code, "field 'tiOtpCode'", TextInputLayout.class);
    target.tvResendOtp = Utils.findRequiredViewAsType(source, R.id.tv_resend_otp, "field 'tvResendOtp'", TextView.class);
    target.llResendOtp = Utils.findRequiredViewAsType(source, R.id.ll_resend_otp, "field 'llResendOtp'", LinearLayout.class);
    target.tilPhoneNumber = Utils.findRequiredViewAsType(source, R.id.til_phone_number, "field 'tilPhoneNumber'", TextInputLayout.class);
    target.llProfileData = Utils.findRequiredViewAsType(source, R.id.ll_profile_data, "field 'llProfileData'", LinearLayout.class);
    // divider is bound as a plain View, so no type check is applied to it.
    target.divider = Utils.findRequiredView(source, R.id.vv_divider, "field 'divider'");
    target.llOtpSentDetail = Utils.findRequiredViewAsType(source, R.id.ll_otp_sent, "field 'llOtpSentDetail'", LinearLayout.class);
    target.tvEnteredPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_entered_phone_number, "field 'tvEnteredPhoneNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdatePhoneFragment target = this.target;
    // This guard makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so the guard still trips on a later call even if a
    // step below throws.
    this.target = null;

    // After this point the fragment's view fields are null, so fragment code must not touch them
    // once unbind has run.
    target.rlUpdatePhoneFullLayout = null;
    target.tvToolbarLabel = null;
    target.ivToolbarBack = null;
    target.etPhoneNumber = null;
    target.etOtpCode = null;
    target.btRequestOtp = null;
    target.btVerifyOtp = null;
    target.tvWelcomeName = null;
    target.tvHubName = null;
    target.tvOrgName = null;
    target.tvWorkerId = null;
    target.tiOtpCode = null;
    target.tvResendOtp = null;
    target.llResendOtp = null;
    target.tilPhoneNumber = null;
    target.llProfileData = null;
    target.divider = null;
    target.llOtpSentDetail = null;
    target.tvEnteredPhoneNumber = null;

    ((TextView) view7f090161).removeTextChangedListener(view7f090161TextWatcher);
    // The watcher has been detached using its stored instance; both references are then dropped so
    // this binding holds no views.
    view7f090161TextWatcher = null;
    view7f090161 = null;
    ((TextView) view7f090160).removeTextChangedListener(view7f090160TextWatcher);
    view7f090160TextWatcher = null;
    view7f090160 = null;
    // Setting a null listener removes the anonymous listener, which captures target, so the button
    // no longer reaches the fragment.
    view7f090094.setOnClickListener(null);
    view7f090094 = null;
    view7f0900a3.setOnClickListener(null);
    view7f0900a3 = null;
  }
}
