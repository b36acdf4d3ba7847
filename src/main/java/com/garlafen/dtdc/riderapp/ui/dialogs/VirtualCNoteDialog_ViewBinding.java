/*
 * Attaches the views in a source hierarchy to the fields of a VirtualCNoteDialog and sends clicks
 * on its OK and cancel buttons to the dialog's onClick. The constructor does all the binding at
 * once. unbind then nulls those fields and removes both click listeners. unbind can succeed only
 * once, because it clears target and a second call throws.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public final class VirtualCNoteDialog_ViewBinding implements Unbinder {
    private VirtualCNoteDialog target;

    /**
     * Holds the OK button view so that unbind can remove its click listener after the dialog's own
     * field has been nulled.
     */
    private View view7f090111;

    /**
     * Holds the cancel button view for the same reason as the OK button field.
     */
    private View view7f090110;

    public VirtualCNoteDialog_ViewBinding(final VirtualCNoteDialog target, View source) {
        this.target = target;

        View view;
        target.llBookingServiceType = Utils.findRequiredViewAsType(source, R.id.ll_dialog_booking_service_type, "field 'llBookingServiceType'", LinearLayout.class);
        target.spinnerServiceType = Utils.findRequiredViewAsType(source, R.id.spinner_dialog_service_type, "field 'spinnerServiceType'", Spinner.class);
        view = Utils.findRequiredView(source, R.id.dialog_ok_btn, "field 'btnOk' and method 'onClick'");
        target.btnOk = Utils.castView(view, R.id.dialog_ok_btn, "field 'btnOk'", Button.class);
        view7f090111 = view;
        // Both buttons route to the same onClick, so the dialog has to tell them apart by the view
        // it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_cancel_btn, "field 'btnCancel' and method 'onClick'");
        target.btnCancel = Utils.castView(view, R.id.dialog_cancel_btn, "field 'btnCancel'", Button.class);
        view7f090110 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VirtualCNoteDialog target = this.target;
        // Guards against a second unbind, since target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBookingServiceType = null;
        target.spinnerServiceType = null;
        target.btnOk = null;
        target.btnCancel = null;

        // Removing the listeners drops the anonymous classes' references to the dialog.
        view7f090111.setOnClickListener(null);
        view7f090111 = null;
        view7f090110.setOnClickListener(null);
        view7f090110 = null;
    }
}
