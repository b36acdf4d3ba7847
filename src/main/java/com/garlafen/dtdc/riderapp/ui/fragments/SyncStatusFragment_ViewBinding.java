/*
 * Connects the sync-status fragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's fields and wires the toolbar back view to
 * onToolbarBackPressed, and unbind reverses this. A missing or wrongly typed view makes the lookup
 * throw while the fragment binds, and unbind may be called only once.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class SyncStatusFragment_ViewBinding implements Unbinder {
    private SyncStatusFragment target;

    private View view7f090215;

    public SyncStatusFragment_ViewBinding(final SyncStatusFragment target, View source) {
        this.target = target;

        // Holds the toolbar back view between the untyped lookup and the cast, so the same
        // instance gets the click listener.
        View view;
        target.rvSyncStatus = Utils.findRequiredViewAsType(source, R.id.rv_sync_status, "field 'rvSyncStatus'", RecyclerView.class);
        view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onToolbarBackPressed'");
        target.ivToolbarBack = Utils.castView(view, com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back, "field 'ivToolbarBack'", LinearLayout.class);
        // Kept so unbind can remove the listener after the fragment's field is cleared.
        view7f090215 = view;
        // The debouncing listener drops clicks that come too soon after another, so a double tap
        // runs the back handling once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onToolbarBackPressed();
            }
        });
        target.tvToolbarLabel = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label, "field 'tvToolbarLabel'", TextView.class);
        target.tvNoPendingTransactions = Utils.findRequiredViewAsType(source, R.id.tv_no_pending_transactions, "field 'tvNoPendingTransactions'", TextView.class);
        target.tvSyncGPSStatus = Utils.findRequiredViewAsType(source, R.id.tv_sync_gps_service_value, "field 'tvSyncGPSStatus'", TextView.class);
        target.tvUploadServiceValue = Utils.findRequiredViewAsType(source, R.id.tv_sync_upload_service_value, "field 'tvUploadServiceValue'", TextView.class);
        target.tvLastSyncTime = Utils.findRequiredViewAsType(source, R.id.tv_sync_last_event_value, "field 'tvLastSyncTime'", TextView.class);
        target.tvPendingEventCount = Utils.findRequiredViewAsType(source, R.id.tv_sync_pending_event_count_value, "field 'tvPendingEventCount'", TextView.class);
    }

    @Override
    public void unbind() {
        SyncStatusFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSyncStatus = null;
        target.ivToolbarBack = null;
        target.tvToolbarLabel = null;
        target.tvNoPendingTransactions = null;
        target.tvSyncGPSStatus = null;
        target.tvUploadServiceValue = null;
        target.tvLastSyncTime = null;
        target.tvPendingEventCount = null;

        // Detaching the listener stops a late click from calling into a fragment whose views are
        // now null.
        view7f090215.setOnClickListener(null);
        view7f090215 = null;
    }
}
