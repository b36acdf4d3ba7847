/*
 * Holds a reference number and a task id, both strings and both null until set.
 */
package com.garlafen.dtdc.riderapp.models;

public class OtpPostModel {
    private String reference_number;
    private String task_id;

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setReference_number(String reference_number) {
        this.reference_number = reference_number;
    }

    public String getReference_number() {
        return reference_number;
    }

    /**
     * Prints both fields under the label OtpResponseModel. For example, reference_number AB1 and
     * task_id T2 give OtpResponseModel{reference_number=AB1task_id=T2}.
     */
    @Override
    public String toString() {
        return "OtpResponseModel{" +
                "reference_number=" + reference_number +
                "task_id=" + task_id +
                '}';
    }
}
