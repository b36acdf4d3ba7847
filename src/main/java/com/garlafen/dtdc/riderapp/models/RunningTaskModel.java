package com.garlafen.dtdc.riderapp.models;

/**
 * Tracks one task id and whether it is running. Both fields are public, so code can change them
 * without the setters.
 */
public class RunningTaskModel {
	public String taskID = null;
	public boolean isRunning = false;

	public String getTaskID() {
		return taskID;
	}

	public void setTaskID(String taskID) {
		this.taskID = taskID;
	}

	public boolean isRunning() {
		return isRunning;
	}

	public void setRunning(boolean running) {
		isRunning = running;
	}
}
