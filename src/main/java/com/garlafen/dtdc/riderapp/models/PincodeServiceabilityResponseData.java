/*
 * Pairs a task id with the per-consignment serviceability results returned for it. Both fields are
 * null until set and are stored and returned without copying.
 */
package com.garlafen.dtdc.riderapp.models;

import java.util.List;

public class PincodeServiceabilityResponseData {

    private List<ServiceabilityResponseData> serviceabilityMapping;
    private String taskId;


    public List<ServiceabilityResponseData> getServiceabilityMapping() {
        return serviceabilityMapping;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setServiceabilityMapping(List<ServiceabilityResponseData> serviceabilityMapping) {
         this.serviceabilityMapping = serviceabilityMapping;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }


    /**
     * The mapping list prints through each ServiceabilityResponseData's own toString, so every
     * entry shows its reference, flag and reason.
     */
    @Override
    public String toString() {
        return "PincodeServiceabilityResponseData{" +
                "serviceabilityMapping=" + serviceabilityMapping +
                "taskId=" + taskId +
                 '\'' +
                '}';
    }
}
