/*
 * Plain holder of a worker id and a list of consignment strings, both null until set;
 * getConsignments returns the stored list itself, so a caller's edits show through.
 */
package com.garlafen.dtdc.riderapp.models;

import java.util.List;

public class CnInscanPostModel {
    String worker_id;
    List<String> consignments;

    public String getWorker_id() {
        return worker_id;
    }

    public List<String> getConsignments() {
        return consignments;
    }

    public void setWorker_id(String worker_id) {
        this.worker_id = worker_id;
    }

    public void setConsignments(List<String> consignments) {
        this.consignments = consignments;
    }
}
