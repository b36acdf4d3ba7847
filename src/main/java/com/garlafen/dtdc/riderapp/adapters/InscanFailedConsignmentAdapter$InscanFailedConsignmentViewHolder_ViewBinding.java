/*
 * Assigns the failed inscan row holder's two text fields from the row view, and unbind() later
 * sets them back to null.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class InscanFailedConsignmentAdapter$InscanFailedConsignmentViewHolder_ViewBinding implements Unbinder {
    private InscanFailedConsignmentAdapter.InscanFailedConsignmentViewHolder target;

    @UiThread
    public InscanFailedConsignmentAdapter$InscanFailedConsignmentViewHolder_ViewBinding(InscanFailedConsignmentAdapter.InscanFailedConsignmentViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the
        // quoted field name goes into that error.
        target.tvRefNum = Utils.findRequiredViewAsType(source, R.id.tv_refNum, "field 'tvRefNum'", TextView.class);
        target.tvFailureReason = Utils.findRequiredViewAsType(source, R.id.tv_failure_reason, "field 'tvFailureReason'", TextView.class);
    }

    @Override
    public void unbind() {
        InscanFailedConsignmentAdapter.InscanFailedConsignmentViewHolder target = this.target;
        // target is cleared on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRefNum = null;
        target.tvFailureReason = null;
    }
}
