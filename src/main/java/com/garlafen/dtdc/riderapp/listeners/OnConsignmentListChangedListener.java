/*
 * Callback that receives the updated list of Consignment objects when that list changes.
 */
package com.garlafen.dtdc.riderapp.listeners;

import com.garlafen.dtdc.riderapp.models.Consignment;

import java.util.List;

public interface OnConsignmentListChangedListener {
    void onConsignmentListChanged(List<Consignment> consignments);
}
