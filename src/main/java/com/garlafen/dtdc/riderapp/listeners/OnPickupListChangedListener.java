/*
 * Callback that receives the updated PickupTask list when that list changes.
 */
package com.garlafen.dtdc.riderapp.listeners;

import com.garlafen.dtdc.riderapp.models.PickupTask;

import java.util.List;

public interface OnPickupListChangedListener {
    void onPickupTaskListChanged(List<PickupTask> pickupTasks);
}
