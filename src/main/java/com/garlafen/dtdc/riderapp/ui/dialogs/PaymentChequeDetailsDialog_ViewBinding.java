/*
 * Connects PaymentChequeDetailsDialog to its layout. The constructor assigns the spinner, the
 * three text fields and the date label, and wires the date label and the cancel and add buttons to
 * their click handlers; unbind clears every field and listener it set. Clicks go through
 * DebouncingOnClickListener, which ignores a tap that arrives before the previous one has been
 * handled.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class PaymentChequeDetailsDialog_ViewBinding implements Unbinder {
    private PaymentChequeDetailsDialog target;

    /**
     * Held so unbind can remove the listeners from the date label and the cancel and add views.
     */
    private View view7f09049a;
    private View view7f090074;
    private View view7f090072;

    @UiThread
    public PaymentChequeDetailsDialog_ViewBinding(final PaymentChequeDetailsDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the view is absent or of another type, so a layout
        // mismatch fails at bind time.
        target.spinnerBankName = Utils.findRequiredViewAsType(source, R.id.spinnerBankName, "field 'spinnerBankName'", Spinner.class);
        target.etEnterChequeAmount = Utils.findRequiredViewAsType(source, R.id.etEnterChequeAmount, "field 'etEnterChequeAmount'", EditText.class);
        target.etEnterCheckNumber = Utils.findRequiredViewAsType(source, R.id.etEnterCheckNumber, "field 'etEnterCheckNumber'", EditText.class);
        target.etEnterFavourOfName = Utils.findRequiredViewAsType(source, R.id.etEnterFavourOfName, "field 'etEnterFavourOfName'", EditText.class);
        // The date label is both a bound field and a click target, so it is found once as a plain
        // View and then cast to TextView for the field.
        view = Utils.findRequiredView(source, R.id.tvChequeDate, "field 'tvChequeDate' and method 'onChequeDateClick'");
        target.tvChequeDate = Utils.castView(view, R.id.tvChequeDate, "field 'tvChequeDate'", TextView.class);
        view7f09049a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChequeDateClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btCancel, "method 'onCancelClick'");
        view7f090074 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btAdd, "method 'onAddClick'");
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
        PaymentChequeDetailsDialog target = this.target;
        // A second call throws; the dialog unbinds once from onDestroyView, and each new view gets
        // a new binding in onViewCreated.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the dialog's view fields and the listeners below lets the destroyed view
        // hierarchy be released while the fragment itself lives on.
        target.spinnerBankName = null;
        target.etEnterChequeAmount = null;
        target.etEnterCheckNumber = null;
        target.etEnterFavourOfName = null;
        target.tvChequeDate = null;

        view7f09049a.setOnClickListener(null);
        view7f09049a = null;
        view7f090074.setOnClickListener(null);
        view7f090074 = null;
        view7f090072.setOnClickListener(null);
        view7f090072 = null;
    }
}
