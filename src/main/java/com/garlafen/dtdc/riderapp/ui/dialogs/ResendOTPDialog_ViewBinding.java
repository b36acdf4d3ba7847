/*
 * Binds ResendOTPDialog's number field and routes Send and Cancel taps to onSendCodeClick() and
 * onCancelClick(). unbind() reverses each step and may run only once.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.prod.R;

/**
 * Connects the resend dialog's number field and its Send and Cancel clicks to the inflated
 * layout; unbind() reverses it.
 */
public class ResendOTPDialog_ViewBinding implements Unbinder {
    private ResendOTPDialog target;

    private View btnSendCodeView;
    private View btnCancelView;

    @UiThread
    public ResendOTPDialog_ViewBinding(final ResendOTPDialog target, View source) {
        this.target = target;

        View view;
        // This throws if the id is missing, with the quoted field name in the message; the views
        // after it are then left unbound.
        target.txtMobileNumber = Utils.findRequiredViewAsType(source, R.id.txtMobileNumber, "field 'txtMobileNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnSendCode, "method 'onSendCodeClick'");
        btnSendCodeView = view;
        // Debouncing keeps a double tap from asking for two resends.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendCodeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onCancelClick'");
        btnCancelView = view;
        // Cancel uses the same shared debouncer, so a Cancel tap in the same frame as Send is
        // ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ResendOTPDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the cleanup so that the guard above rejects a repeated unbind().
        this.target = null;

        target.txtMobileNumber = null;

        btnSendCodeView.setOnClickListener(null);
        btnSendCodeView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
    }
}
