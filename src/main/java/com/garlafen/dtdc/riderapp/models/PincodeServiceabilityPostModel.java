/*
 * Carries a task id with its list of consignments as one request body; both fields start null and
 * are only stored and returned as given.
 */
package com.garlafen.dtdc.riderapp.models;

import java.util.List;

public class PincodeServiceabilityPostModel {

    private List<ConsignmentArray> consignmentList;
    private String taskId;


    public List<ConsignmentArray> getConsignmentList() {
        return consignmentList;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setConsignmentList(List<ConsignmentArray> consignmentList) {
        this.consignmentList = consignmentList;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }


    /**
     * The list is printed through each element's own toString, even though it is quoted like a
     * string here.
     */
    @Override
    public String toString() {
        return "PincodeServiceabilityPostModel{" +
                "consignmentList='" + consignmentList + '\'' +
                ", taskId='" + taskId + '\'' +
                '}';
    }
}
