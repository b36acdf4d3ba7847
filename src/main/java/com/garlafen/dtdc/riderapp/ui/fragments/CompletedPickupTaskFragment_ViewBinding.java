/*
 * Connects the fragment's four view fields to views in the inflated layout and clears them again.
 * The constructor looks up each view by id with ButterKnife's findRequiredViewAsType, which throws
 * when a view is missing or has a different type. unbind sets the fields back to null and works
 * only once.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class CompletedPickupTaskFragment_ViewBinding implements Unbinder {
    private CompletedPickupTaskFragment target;

    public CompletedPickupTaskFragment_ViewBinding(CompletedPickupTaskFragment target, View source) {
        this.target = target;

        target.rvTaskList = Utils.findRequiredViewAsType(source, R.id.rv_completed_task_list_item, "field 'rvTaskList'", RecyclerView.class);
        target.tvCompletedPickupTaskCount = Utils.findRequiredViewAsType(source, R.id.tv_completed_pickup_task_count, "field 'tvCompletedPickupTaskCount'", TextView.class);
        target.tvCompletedPickupConsignmentTitle = Utils.findRequiredViewAsType(source, R.id.tv_completed_pickup_title, "field 'tvCompletedPickupConsignmentTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        CompletedPickupTaskFragment target = this.target;
        // The target is cleared on the first call, so a second unbind throws instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvTaskList = null;
        target.tvCompletedPickupTaskCount = null;
        target.tvCompletedPickupConsignmentTitle = null;
        target.toolbar = null;
    }
}
