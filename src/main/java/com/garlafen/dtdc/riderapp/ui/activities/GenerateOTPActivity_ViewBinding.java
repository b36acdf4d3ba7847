/*
 * Connects GenerateOTPActivity's annotated fields and handlers to its views. The constructor finds
 * each required view by id, casts it to the field's type and assigns it. It then attaches
 * listeners that call generateOtp, verifyOtp and onTextChanged. The single-argument constructor
 * uses the window's decor view as the root, so the layout must already be set. unbind reverses
 * this: it nulls every field and detaches the listeners it kept references to, and it may run only
 * once.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public class GenerateOTPActivity_ViewBinding implements Unbinder {
    private GenerateOTPActivity target;

    /**
     * The views that received listeners are kept, together with the TextWatcher instance, because
     * unbind needs them to detach the listeners. removeTextChangedListener only removes the exact
     * watcher object that was added.
     */
    private View view7f090089;

    private View view7f0900a3;

    private TextWatcher view7f090160TextWatcher;

    private View view7f090160;

    public GenerateOTPActivity_ViewBinding(GenerateOTPActivity target) {
        // Uses the whole window as the search root, so every id below must be inside the
        // activity's content view.
        this(target, target.getWindow().getDecorView());
    }

    public GenerateOTPActivity_ViewBinding(final GenerateOTPActivity target, View source) {
        this.target = target;

        View view;
        // Fails with a message naming the field when the id is missing or the view has a different
        // type. The description string exists only for that message.
        target.rlOtpVerifyFullLayout = Utils.findRequiredViewAsType(source, R.id.rl_otp_verify_full_layout, "field 'rlOtpVerifyFullLayout'", RelativeLayout.class);
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
        target.ivOrgLogo = Utils.findRequiredViewAsType(source, R.id.iv_org_logo, "field 'ivOrgLogo'", ImageView.class);
        // Found and cast in two steps because the same view is also kept in view7f090089 and given
        // a click listener.
        view = Utils.findRequiredView(source, R.id.bt_get_otp, "field 'btGetOtp' and method 'generateOtp'");
        target.btGetOtp = Utils.castView(view, R.id.bt_get_otp, "field 'btGetOtp'", Button.class);
        view7f090089 = view;
        // The debouncing listener collapses rapid repeated taps into one generateOtp call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.generateOtp();
            }
        });
        target.llPhoneNumberInputHolder = Utils.findRequiredViewAsType(source, R.id.ll_phone_number_input_holder, "field 'llPhoneNumberInputHolder'", LinearLayout.class);
        target.llGetOtpButtonsHolder = Utils.findRequiredViewAsType(source, R.id.ll_get_otp_buttons_holder, "field 'llGetOtpButtonsHolder'", LinearLayout.class);
        target.llOtpScreen = Utils.findRequiredViewAsType(source, R.id.ll_otp_screen, "field 'llOtpScreen'", LinearLayout.class);
        target.llVerifyOtpButtonsHolder = Utils.findRequiredViewAsType(source, R.id.ll_verify_otp_buttons_holder, "field 'llVerifyOtpButtonsHolder'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_verify_otp, "field 'btSubmit' and method 'verifyOtp'");
        target.btSubmit = Utils.castView(view, R.id.bt_verify_otp, "field 'btSubmit'", Button.class);
        view7f0900a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.verifyOtp();
            }
        });
        view = Utils.findRequiredView(source, R.id.et_otp_code, "field 'etOtpCode' and method 'onTextChanged'");
        target.etOtpCode = Utils.castView(view, R.id.et_otp_code, "field 'etOtpCode'", EditText.class);
        view7f090160 = view;
        // Only onTextChanged is forwarded to the activity; the other two callbacks are required by
        // TextWatcher and do nothing.
        view7f090160TextWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(view7f090160TextWatcher);
        target.llPhoneNumberInput = Utils.findRequiredViewAsType(source, R.id.ll_phone_number_input, "field 'llPhoneNumberInput'", LinearLayout.class);
        target.tvResendOtp = Utils.findRequiredViewAsType(source, R.id.tv_resend_otp, "field 'tvResendOtp'", TextView.class);
        target.tvGoHome = Utils.findRequiredViewAsType(source, R.id.tv_go_home, "field 'tvGoHome'", TextView.class);
        target.tilOtpInputHolder = Utils.findRequiredViewAsType(source, R.id.til_otp_input_holder, "field 'tilOtpInputHolder'", TextInputLayout.class);
        target.tvOtpSentMessage = Utils.findRequiredViewAsType(source, R.id.tv_otp_sent_message, "field 'tvOtpSentMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        GenerateOTPActivity target = this.target;
        // target is cleared below, so a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.rlOtpVerifyFullLayout = null;
        target.etPhoneNumber = null;
        target.ivOrgLogo = null;
        target.btGetOtp = null;
        target.llPhoneNumberInputHolder = null;
        target.llGetOtpButtonsHolder = null;
        target.llOtpScreen = null;
        target.llVerifyOtpButtonsHolder = null;
        target.btSubmit = null;
        target.etOtpCode = null;
        target.llPhoneNumberInput = null;
        target.tvResendOtp = null;
        target.tvGoHome = null;
        target.tilOtpInputHolder = null;
        target.tvOtpSentMessage = null;

        // Clearing the listeners drops the anonymous classes, which hold the activity, from the
        // views.
        view7f090089.setOnClickListener(null);
        view7f090089 = null;
        view7f0900a3.setOnClickListener(null);
        view7f0900a3 = null;
        ((TextView) view7f090160).removeTextChangedListener(view7f090160TextWatcher);
        view7f090160TextWatcher = null;
        view7f090160 = null;
    }
}
