/*
 * Connects PaymentCashDetailsDialog to its layout. The constructor looks up the amount field and
 * the two buttons in the source view, assigns the field, and routes button clicks to onCancelClick
 * and onAddClick; unbind reverses all of it.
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

public class PaymentCashDetailsDialog_ViewBinding implements Unbinder {
    private PaymentCashDetailsDialog target;

    /**
     * Kept so unbind can detach the click listeners from the cancel and add buttons.
     */
    private View view7f090074;
    private View view7f090072;

    @UiThread
    public PaymentCashDetailsDialog_ViewBinding(final PaymentCashDetailsDialog target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when the view is absent or of another type, so a layout
        // mismatch fails at bind time.
        target.etEnterCashAmount = Utils.findRequiredViewAsType(source, R.id.etEnterCashAmount, "field 'etEnterCashAmount'", EditText.class);
        view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.btCancel, "method 'onCancelClick'");
        view7f090074 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
        view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.btAdd, "method 'onAddClick'");
        view7f090072 = view;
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
        PaymentCashDetailsDialog target = this.target;
        // A second call throws, so the owner must unbind once per binding; nulling target right
        // after the check is what makes the next call fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etEnterCashAmount = null;

        view7f090074.setOnClickListener(null);
        view7f090074 = null;
        view7f090072.setOnClickListener(null);
        view7f090072 = null;
    }
}
