/*
 * Binds ten ChildValidationFragment fields from the inflated layout and sends taps on the done
 * button, the scan icon and the barcode placeholder to the fragment's single onClick(View). Most
 * ids come from the app's own R class, but the scanner, flash icon and toolbar ids come from the
 * prod R class, so each id must exist in the class it is read from. unbind() nulls every field and
 * detaches the three listeners, and it throws if the bindings were already cleared.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * Binds the child consignment validation screen's views and its done, scan and placeholder clicks;
 * unbind() clears them again.
 */
public class ChildValidationFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between the constructor and unbind(); the listeners capture the constructor's
     * target parameter rather than this field.
     */
    private ChildValidationFragment target;

    /**
     * Kept so unbind() can remove the listeners, including from views that are also stored on the
     * fragment.
     */
    private View deliveryScanConsignmentDoneView;
    private View ivDeliveryScanConsignmentReferenceNumberView;
    private View llBarcodePlaceholderView;

    /**
     * Binding runs in layout order, interleaving fields and listeners; if a required view is
     * missing, the exception leaves the earlier fields set and the earlier listeners attached.
     */
    public ChildValidationFragment_ViewBinding(final ChildValidationFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.delivery_scan_consignment_done, "field 'btnScanConsignmentDone' and method 'onClick'");
        target.btnScanConsignmentDone = Utils.castView(view, R.id.delivery_scan_consignment_done, "field 'btnScanConsignmentDone'", Button.class);
        deliveryScanConsignmentDoneView = view;
        // Debouncing drops a second tap that arrives before the first is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped view, so onClick can tell the three sources apart by its id.
                target.onClick(p0);
            }
        });
        target.etConsignmentRefNum = Utils.findRequiredViewAsType(source, R.id.et_delivery_scan_consignment_reference_number, "field 'etConsignmentRefNum'", EditText.class);
        // The same found view becomes both the ivScanConsignment field and the click target;
        // castView checks that it is an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_delivery_scan_consignment_reference_number, "field 'ivScanConsignment' and method 'onClick'");
        target.ivScanConsignment = Utils.castView(view, R.id.iv_delivery_scan_consignment_reference_number, "field 'ivScanConsignment'", ImageView.class);
        ivDeliveryScanConsignmentReferenceNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tilConsignmentRef = Utils.findRequiredViewAsType(source, R.id.til_consignment_ref, "field 'tilConsignmentRef'", TextInputLayout.class);
        target.rvConsignmentList = Utils.findRequiredViewAsType(source, R.id.rvConsignmentList, "field 'rvConsignmentList'", RecyclerView.class);
        // findRequiredViewAsType also casts, so the view at this id must be a DecoratedBarcodeView
        // or binding throws here.
        target.zxingScanner = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.zxing_camera_view, "field 'zxingScanner'", DecoratedBarcodeView.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.ll_delivery_scan_consignment_parent_view, "field 'parentLayout'", RelativeLayout.class);
        // The whole placeholder layout is clickable, and its tap reaches the same onClick as the
        // two buttons.
        view = Utils.findRequiredView(source, R.id.ll_barcode_placeholder, "field 'barcodePlaceholderLayout' and method 'onClick'");
        target.barcodePlaceholderLayout = Utils.castView(view, R.id.ll_barcode_placeholder, "field 'barcodePlaceholderLayout'", LinearLayout.class);
        llBarcodePlaceholderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.flashImage = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.iv_flash, "field 'flashImage'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        ChildValidationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so a second unbind() stops at the guard instead of
        // running the cleanup again.
        this.target = null;

        target.btnScanConsignmentDone = null;
        target.etConsignmentRefNum = null;
        target.ivScanConsignment = null;
        target.tilConsignmentRef = null;
        target.rvConsignmentList = null;
        target.zxingScanner = null;
        target.parentLayout = null;
        target.barcodePlaceholderLayout = null;
        target.flashImage = null;
        target.toolbar = null;

        // Listeners are detached so the views stop holding handlers that reference the target.
        deliveryScanConsignmentDoneView.setOnClickListener(null);
        deliveryScanConsignmentDoneView = null;
        ivDeliveryScanConsignmentReferenceNumberView.setOnClickListener(null);
        ivDeliveryScanConsignmentReferenceNumberView = null;
        llBarcodePlaceholderView.setOnClickListener(null);
        llBarcodePlaceholderView = null;
    }
}
