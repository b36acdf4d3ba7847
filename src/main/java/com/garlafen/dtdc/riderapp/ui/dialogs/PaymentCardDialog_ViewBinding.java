/*
 * Binds four PaymentCardDialog view fields and wires the Cancel and Add buttons to its
 * onCancelClick() and onAddClick() methods, using the inflated root passed in. The constructor
 * writes straight into the dialog's fields, so they are usable from then until unbind(). unbind()
 * nulls those fields and detaches both click listeners, and it can run only once.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.prod.R;

/**
 * Connects the card dialog's fields and its Add and Cancel clicks to the inflated layout;
 * unbind() reverses it.
 */
public class PaymentCardDialog_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled first in unbind(), so a second unbind() finds null and
     * throws.
     */
    private PaymentCardDialog target;

    /**
     * These button views are kept only so unbind() can detach their listeners; the dialog has no
     * fields for them.
     */
    private View btnCancelView;
    private View btnAddView;

    @UiThread
    public PaymentCardDialog_ViewBinding(final PaymentCardDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from source, and the quoted text names the field
        // in that error; a missing view stops binding partway.
        target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tvDialogTitle, "field 'tvDialogTitle'", TextView.class);
        target.etEnterCashAmount = Utils.findRequiredViewAsType(source, R.id.etEnterCashAmount, "field 'etEnterCashAmount'", EditText.class);
        target.etEnterCardNumber = Utils.findRequiredViewAsType(source, R.id.etEnterCardNumber, "field 'etEnterCardNumber'", EditText.class);
        target.llCardAmount = Utils.findRequiredViewAsType(source, R.id.llCardAmount, "field 'llCardAmount'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onCancelClick'");
        btnCancelView = view;
        // The debounce state is shared by every DebouncingOnClickListener, so after any bound tap,
        // further taps are ignored until the next frame.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAdd, "method 'onAddClick'");
        btnAddView = view;
        // Debouncing keeps a double tap from adding the payment twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentCardDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDialogTitle = null;
        target.etEnterCashAmount = null;
        target.etEnterCardNumber = null;
        target.llCardAmount = null;

        // Detaching the listener drops the anonymous handler, which holds the dialog through the
        // final target parameter.
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnAddView.setOnClickListener(null);
        btnAddView = null;
    }
}
