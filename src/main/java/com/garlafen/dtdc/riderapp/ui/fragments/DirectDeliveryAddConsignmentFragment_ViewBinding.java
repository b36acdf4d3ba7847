/*
 * Wires the in-scan add screen to its layout. Each required view is looked up in the inflated
 * source and stored in a field of the fragment. Four views get debounced click listeners that all
 * call the fragment's single onClick(View), so the fragment must tell the done button, add button,
 * barcode placeholder and scan icon apart by the view it receives. The constructor runs once after
 * inflation. unbind() reverses it by nulling the fragment's fields and detaching each listener,
 * and a second call throws.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * Binds the in-scan add screen's views and its add, scan, done and placeholder clicks; unbind()
 * clears them again.
 */
public class DirectDeliveryAddConsignmentFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind(); a null value here is how a repeated unbind() is detected.
     */
    private DirectDeliveryAddConsignmentFragment target;

    /**
     * The four clickable views are kept here, apart from the fragment's fields, so unbind() can
     * still detach their listeners after those fields are nulled; iv_scan_consignment_ref_number
     * has no fragment field at all.
     */
    private View btScanConsignmentDoneView;
    private View btAddConsignmentView;
    private View llBarcodePlaceholderView;
    private View ivScanConsignmentRefNumberView;

    public DirectDeliveryAddConsignmentFragment_ViewBinding(final DirectDeliveryAddConsignmentFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the inflated layout or the view
        // has another type, and the quoted description names the field in the error.
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.ll_pickup_scan_consignment_parent_view, "field 'parentLayout'", LinearLayout.class);
        target.tvTotalConsignment = Utils.findRequiredViewAsType(source, R.id.tv_total_consignment, "field 'tvTotalConsignment'", TextView.class);
        // A view that is both a field and a click source is found once and then cast, so the
        // stored field and the view given the listener are the same instance.
        view = Utils.findRequiredView(source, R.id.bt_scan_consignment_done, "field 'btDoneScanningConsignment' and method 'onClick'");
        target.btDoneScanningConsignment = Utils.castView(view, R.id.bt_scan_consignment_done, "field 'btDoneScanningConsignment'", Button.class);
        btScanConsignmentDoneView = view;
        // Debouncing drops a second tap that arrives before the first is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_add_consignment, "field 'btAddConsignment' and method 'onClick'");
        target.btAddConsignment = Utils.castView(view, R.id.bt_add_consignment, "field 'btAddConsignment'", Button.class);
        btAddConsignmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_added_consignment, "field 'recyclerView'", RecyclerView.class);
        target.etReferenceNumber = Utils.findRequiredViewAsType(source, R.id.et_scan_consignment_ref_number, "field 'etReferenceNumber'", EditText.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.flashImage = Utils.findRequiredViewAsType(source, R.id.iv_flash, "field 'flashImage'", ImageView.class);
        target.zxingScanner = Utils.findRequiredViewAsType(source, R.id.zxing_camera_view, "field 'zxingScanner'", DecoratedBarcodeView.class);
        view = Utils.findRequiredView(source, R.id.ll_barcode_placeholder, "field 'barcodePlaceholderLayout' and method 'onClick'");
        target.barcodePlaceholderLayout = Utils.castView(view, R.id.ll_barcode_placeholder, "field 'barcodePlaceholderLayout'", LinearLayout.class);
        llBarcodePlaceholderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Found for its click only; the fragment holds no field for this scan icon.
        view = Utils.findRequiredView(source, R.id.iv_scan_consignment_ref_number, "method 'onClick'");
        ivScanConsignmentRefNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DirectDeliveryAddConsignmentFragment target = this.target;
        // Copying the target to a local and nulling the field first makes a second call fail here
        // instead of touching views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields lets the views be collected once the view hierarchy is
        // gone, while the fragment object itself may live on.
        target.parentLayout = null;
        target.tvTotalConsignment = null;
        target.btDoneScanningConsignment = null;
        target.btAddConsignment = null;
        target.recyclerView = null;
        target.etReferenceNumber = null;
        target.toolbar = null;
        target.flashImage = null;
        target.zxingScanner = null;
        target.barcodePlaceholderLayout = null;

        // Listeners are detached so the views stop holding handlers that reference the target.
        btScanConsignmentDoneView.setOnClickListener(null);
        btScanConsignmentDoneView = null;
        btAddConsignmentView.setOnClickListener(null);
        btAddConsignmentView = null;
        llBarcodePlaceholderView.setOnClickListener(null);
        llBarcodePlaceholderView = null;
        ivScanConsignmentRefNumberView.setOnClickListener(null);
        ivScanConsignmentRefNumberView = null;
    }
}
