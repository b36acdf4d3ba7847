/*
 * Wraps a worker id with the pickup tasks sent as one batch; the list is stored and returned as
 * the same object.
 */
package com.garlafen.dtdc.riderapp.models;

import java.util.ArrayList;

public class PreparePRSPostModel {

	private String worker_id;

	private ArrayList<PickupTask> tasks;

	public String getWorker_id() {
		return worker_id;
	}

	public void setWorker_id(String worker_id) {
		this.worker_id = worker_id;
	}

	public ArrayList<PickupTask> getTasks() {
		return tasks;
	}

	public void setTasks(ArrayList<PickupTask> tasks) {
		this.tasks = tasks;
	}


	/**
	 * Prints the task list through each task's own toString.
	 */
	@Override
	public String toString() {
		return "PreparePRSPostModel{" +
				"worker_id='" + worker_id + '\'' +
				", tasks=" + tasks +
				'}';
	}
}
