/*
 * Request body wrapping a list of PickupTaskModel entries for a pickup task status update.
 * toString delegates to the list's own toString, so it prints null while the list is unset.
 */
package com.garlafen.dtdc.riderapp.models;

import java.util.List;

public class UpdatePickupTaskStatusPostModel {
    private List<PickupTaskModel> tasks;

    public List<PickupTaskModel> getTasks() {
        return tasks;
    }

    public void setTasks(List<PickupTaskModel> tasks) {
        this.tasks = tasks;
    }

    @Override
    public String toString() {
        return "UpdatePickupTaskStatusPostModel{" +
                "tasks=" + tasks +
                '}';
    }
}
