/*
 * Binds the pickup completion screen's five fields and routes three clickable views to the
 * fragment. The edit row and the edit icon both call onEditCountClick(), and the complete button
 * calls onCompletePickupClick(). Each lookup throws if its id is missing, naming the quoted field
 * or method. unbind() nulls the fields, detaches all three listeners and throws on a second call.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

/**
 * Binds the pickup completion screen's toolbar, count field and buttons; unbind() clears them
 * again.
 */
public class CompleteBusinessPickupFragment_ViewBinding implements Unbinder {
    /**
     * Nulled at the start of unbind(), which is how a repeated unbind() is detected.
     */
    private CompleteBusinessPickupFragment target;

    /**
     * The edit row has no fragment field; this reference exists only so unbind() can remove its
     * listener.
     */
    private View llEditNumberOfConsignmentView;
    private View ivEditNumberOfConsignmentView;
    private View btCompletePickupView;

    public CompleteBusinessPickupFragment_ViewBinding(final CompleteBusinessPickupFragment target, View source) {
        this.target = target;

        View view;
        // The toolbar id comes from the prod R class and the other ids from the app R class, so
        // each must exist in the class it is read from.
        target.toolbar = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etNumberOfConsignment = Utils.findRequiredViewAsType(source, R.id.et_number_of_consignment, "field 'etNumberOfConsignment'", EditText.class);
        target.tilConsignmentCount = Utils.findRequiredViewAsType(source, R.id.til_consignment_count, "field 'tilConsignmentCount'", TextInputLayout.class);
        // The row and the icon share one handler, so a tap on either enables the count field and
        // moves the cursor to its end.
        view = Utils.findRequiredView(source, R.id.ll_edit_number_of_consignment, "method 'onEditCountClick'");
        llEditNumberOfConsignmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditCountClick();
            }
        });
        // The icon is also a fragment field, ivEditNumberOfConsignment; castView checks that it is
        // an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_edit_number_of_consignment, "field 'ivEditNumberOfConsignment' and method 'onEditCountClick'");
        target.ivEditNumberOfConsignment = Utils.castView(view, R.id.iv_edit_number_of_consignment, "field 'ivEditNumberOfConsignment'", ImageView.class);
        ivEditNumberOfConsignmentView = view;
        // Because the debouncer is shared, taps on the row and the icon in the same frame run
        // onEditCountClick() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditCountClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_complete_pickup, "field 'btCompletePickup' and method 'onCompletePickupClick'");
        target.btCompletePickup = Utils.castView(view, R.id.bt_complete_pickup, "field 'btCompletePickup'", Button.class);
        btCompletePickupView = view;
        // Debouncing keeps a double tap from completing the pickup twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCompletePickupClick();
            }
        });
    }

    @Override
    public void unbind() {
        CompleteBusinessPickupFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.etNumberOfConsignment = null;
        target.tilConsignmentCount = null;
        target.ivEditNumberOfConsignment = null;
        target.btCompletePickup = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // reach the fragment through the handlers.
        llEditNumberOfConsignmentView.setOnClickListener(null);
        llEditNumberOfConsignmentView = null;
        ivEditNumberOfConsignmentView.setOnClickListener(null);
        ivEditNumberOfConsignmentView = null;
        btCompletePickupView.setOnClickListener(null);
        btCompletePickupView = null;
    }
}
