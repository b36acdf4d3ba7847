package com.garlafen.dtdc.riderapp.models;

import java.util.ArrayList;

/**
 * Answer of the drop-off branch search for direct bookings.
 */
public class SearchDropOffBranchResponse extends ResponseStatus {

    /**
     * Null when data is absent; may also be empty.
     */
    private ArrayList<DropOffBranch> data;

    public ArrayList<DropOffBranch> getData() {
        return data;
    }
}
