package com.garlafen.dtdc.riderapp.models;

import java.util.ArrayList;

/**
 * Body of the mark-as-reached-hub call: the rider and the outstation consignments he checked.
 */
public class OutstationDRSPostModel {

    private String worker_id;
    /**
     * Whole Consignment objects go into the body, not just their ids.
     */
    private ArrayList<Consignment> consignments;

    public void setWorker_id(String worker_id) {
        this.worker_id = worker_id;
    }

    public void setConsignments(ArrayList<Consignment> consignments) {
        this.consignments = consignments;
    }
}
