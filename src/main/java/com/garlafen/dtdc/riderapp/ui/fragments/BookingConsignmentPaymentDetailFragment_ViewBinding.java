/*
 * Connects the views of BookingConsignmentPaymentDetailFragment's layout to its fields and sends
 * clicks on the COD and FOD radio buttons and the proceed button to its onClick. Every lookup is
 * required, so a layout missing any id fails when the binding is built rather than later. The
 * clickable views are kept so unbind can remove their listeners after it nulls the fragment's
 * fields. A second unbind throws.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.prod.R;

public class BookingConsignmentPaymentDetailFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; null afterwards marks that the bindings are released.
     */
    private BookingConsignmentPaymentDetailFragment target;

    /**
     * These views are held only so their click listeners can be removed in unbind.
     */
    private View rbCodView;
    private View rbFodView;
    private View btProceedView;

    public BookingConsignmentPaymentDetailFragment_ViewBinding(final BookingConsignmentPaymentDetailFragment target, View source) {
        this.target = target;

        // The toolbar is looked up through the prod R class, and the remaining ids through the
        // base R class.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvRefNum = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_ref_num, "field 'tvRefNum'", TextView.class);
        target.tilInvoiceValue = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.til_invoice_value, "field 'tilInvoiceValue'", TextInputLayout.class);
        target.etInvoiceValue = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.et_invoice_value, "field 'etInvoiceValue'", EditText.class);
        target.tilFavour = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.til_favour, "field 'tilFavour'", TextInputLayout.class);
        target.etFavourOf = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.et_favour, "field 'etFavourOf'", EditText.class);
        target.tilRemark = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.til_remark, "field 'tilRemark'", TextInputLayout.class);
        target.etRemark = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.et_remark, "field 'etRemark'", EditText.class);
        target.tilCodAmount = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.til_cod_amount, "field 'tilCodAmount'", TextInputLayout.class);
        target.etCodAmount = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.et_cod_amount, "field 'etCodAmount'", EditText.class);
        target.spinnerCollectionMode = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.spinner_collection_mode, "field 'spinnerCollectionMode'", Spinner.class);
        target.spinnerPaperWork = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.spinner_paperwork, "field 'spinnerPaperWork'", Spinner.class);
        View view;
        // Each radio button is both assigned to a fragment field and given a listener, so a tap
        // runs onClick with that button as its argument.
        view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.rb_cod, "field 'rbCod' and method 'onClick'");
        target.rbCod = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.rb_cod, "field 'rbCod'", RadioButton.class);
        rbCodView = view;
        // The debouncing listener passes through only the first click in a frame, so rapid taps do
        // not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.rb_fod, "field 'rbFod' and method 'onClick'");
        target.rbFod = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.rb_fod, "field 'rbFod'", RadioButton.class);
        rbFodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The proceed button has no field on the fragment; this binding is its only reference,
        // used solely for the listener.
        view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.bt_proceed, "method 'onClick'");
        btProceedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BookingConsignmentPaymentDetailFragment target = this.target;
        // Guards against a repeat call, which would otherwise null already-cleared fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before anything else, so even a partial unbind counts as done.
        this.target = null;

        target.toolbar = null;
        target.tvRefNum = null;
        target.tilInvoiceValue = null;
        target.etInvoiceValue = null;
        target.tilFavour = null;
        target.etFavourOf = null;
        target.tilRemark = null;
        target.etRemark = null;
        target.tilCodAmount = null;
        target.etCodAmount = null;
        target.spinnerCollectionMode = null;
        target.spinnerPaperWork = null;
        target.rbCod = null;
        target.rbFod = null;

        // Listeners are detached after the fields are cleared, so the views no longer call into
        // the released fragment.
        rbCodView.setOnClickListener(null);
        rbCodView = null;
        rbFodView.setOnClickListener(null);
        rbFodView = null;
        btProceedView.setOnClickListener(null);
        btProceedView = null;
    }
}
