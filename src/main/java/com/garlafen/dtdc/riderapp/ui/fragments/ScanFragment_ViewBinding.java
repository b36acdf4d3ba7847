/*
 * Wires ScanFragment to its layout. Twelve view fields are looked up and assigned, and three views
 * get click listeners: the done button calls onClick(), and both time slot views call the same
 * onTimeSlotSelectClicked, passing the tapped view as its argument. The binding keeps those three
 * views so that unbind() can detach their listeners after clearing the fields. unbind must follow
 * construction and run only once.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * Binds the scan screen's views, its done button and the two time slot choices; unbind() clears
 * them again.
 */
public class ScanFragment_ViewBinding implements Unbinder {
    private ScanFragment target;

    private View btDoneScanningView;
    private View tvSlotBefore2pmView;
    private View tvSlotAfter2pmView;

    /**
     * A missing required view throws at its own lookup, and any fields assigned before that step
     * stay set on the target.
     */
    public ScanFragment_ViewBinding(final ScanFragment target, View source) {
        this.target = target;

        View view;
        target.rlScanParentLayout = Utils.findRequiredViewAsType(source, R.id.rl_scan_parent_layout, "field 'rlScanParentLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_done_scanning, "field 'btDoneScanning' and method 'onClick'");
        target.btDoneScanning = Utils.castView(view, R.id.bt_done_scanning, "field 'btDoneScanning'", Button.class);
        btDoneScanningView = view;
        // Debouncing drops a second tap that arrives before the first is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        // The scanner view and the toolbar views below are resolved from the prod package's R ids
        // rather than the module's own R, so they must exist in the inflated layout under those
        // ids.
        target.zxingScanner = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.zxing_camera_view, "field 'zxingScanner'", DecoratedBarcodeView.class);
        target.tvScanClickAnywhere = Utils.findRequiredViewAsType(source, R.id.tv_scan_click_anywhere, "field 'tvScanClickAnywhere'", TextView.class);
        target.llTimeSlotParentLayout = Utils.findRequiredViewAsType(source, R.id.ll_select_time_slot_parent, "field 'llTimeSlotParentLayout'", LinearLayout.class);
        // Both slot views share onTimeSlotSelectClicked. Unlike the done button's onClick, this
        // listener passes p0, the clicked view, so the handler receives which slot was tapped.
        view = Utils.findRequiredView(source, R.id.tv_slot_before_2pm, "field 'tvBefore2PM' and method 'onTimeSlotSelectClicked'");
        target.tvBefore2PM = Utils.castView(view, R.id.tv_slot_before_2pm, "field 'tvBefore2PM'", TextView.class);
        tvSlotBefore2pmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTimeSlotSelectClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_slot_after_2pm, "field 'tvAfter2PM' and method 'onTimeSlotSelectClicked'");
        target.tvAfter2PM = Utils.castView(view, R.id.tv_slot_after_2pm, "field 'tvAfter2PM'", TextView.class);
        tvSlotAfter2pmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTimeSlotSelectClicked(p0);
            }
        });
        // This view is found without a type check, so vScanBlackTransparentView is a plain View
        // and any widget with this id is accepted.
        target.vScanBlackTransparentView = Utils.findRequiredView(source, R.id.v_scan_black_transparent_view, "field 'vScanBlackTransparentView'");
        target.toolbar = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label, "field 'tvToolbarTitle'", TextView.class);
        target.tvScanCounts = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_scan_count, "field 'tvScanCounts'", TextView.class);
        target.flashImage = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.iv_flash, "field 'flashImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        ScanFragment target = this.target;
        // target is cleared before the fields, so a repeated call hits this check and throws
        // instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlScanParentLayout = null;
        target.btDoneScanning = null;
        target.zxingScanner = null;
        target.tvScanClickAnywhere = null;
        target.llTimeSlotParentLayout = null;
        target.tvBefore2PM = null;
        target.tvAfter2PM = null;
        target.vScanBlackTransparentView = null;
        target.toolbar = null;
        target.tvToolbarTitle = null;
        target.tvScanCounts = null;
        target.flashImage = null;

        // Listeners are detached so the views stop holding handlers that reference the target.
        btDoneScanningView.setOnClickListener(null);
        // The stored View reference is dropped as well, so the binding itself holds no views once
        // unbind returns.
        btDoneScanningView = null;
        tvSlotBefore2pmView.setOnClickListener(null);
        tvSlotBefore2pmView = null;
        tvSlotAfter2pmView.setOnClickListener(null);
        tvSlotAfter2pmView = null;
    }
}
