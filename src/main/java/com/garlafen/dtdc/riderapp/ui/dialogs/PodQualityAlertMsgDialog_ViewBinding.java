/*
 * Binds PodQualityAlertMsgDialog's message text and OK button and routes OK taps to onOkClick().
 * unbind() nulls both fields, detaches the listener and throws if it is called twice.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.prod.R;

/**
 * Connects the photo quality dialog's message and OK button to the inflated layout; unbind()
 * reverses it.
 */
public class PodQualityAlertMsgDialog_ViewBinding implements Unbinder {
    private PodQualityAlertMsgDialog target;

    private View btnOkeyView;

    @UiThread
    public PodQualityAlertMsgDialog_ViewBinding(final PodQualityAlertMsgDialog target, View source) {
        this.target = target;

        View view;
        target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
        // One lookup serves both the btnOkey field and the click target; castView then checks that
        // the found view is a Button before it is assigned.
        view = Utils.findRequiredView(source, R.id.btn_okey, "field 'btnOkey' and method 'onOkClick'");
        target.btnOkey = Utils.castView(view, R.id.btn_okey, "field 'btnOkey'", Button.class);
        btnOkeyView = view;
        // Debouncing keeps a double tap from opening the camera twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOkClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PodQualityAlertMsgDialog target = this.target;
        // The first unbind() nulls target, so any later call fails here instead of touching views
        // that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtMessage = null;
        target.btnOkey = null;

        btnOkeyView.setOnClickListener(null);
        btnOkeyView = null;
    }
}
