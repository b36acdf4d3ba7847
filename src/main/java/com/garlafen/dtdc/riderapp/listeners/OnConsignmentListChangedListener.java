package com.garlafen.dtdc.riderapp.listeners;

import com.garlafen.dtdc.riderapp.models.Consignment;

import java.util.List;

/**
 * Notified when a list of consignments changes.
 */
public interface OnConsignmentListChangedListener {
    /**
     * The parameter is named pickupTasks but carries Consignment items.
     */
    void onNoteListChanged(List<Consignment> pickupTasks);
}
