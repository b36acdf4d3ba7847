package com.garlafen.dtdc.riderapp.events;

/**
 * Marker event with no payload: the delivery task table changed, so the task list reloads it.
 */
public class TaskListDataUpdated {

    /**
     * Carries nothing, so subscribers reload the whole table rather than a single row.
     */
    public TaskListDataUpdated() {
        //no-op
    }
}
