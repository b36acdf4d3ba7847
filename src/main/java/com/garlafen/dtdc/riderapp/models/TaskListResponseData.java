/*
 * Bundles a trip's details with its list of consignments. Both are null until set and are returned
 * as the same objects.
 */
package com.garlafen.dtdc.riderapp.models;

import java.util.ArrayList;

public class TaskListResponseData {
	private ArrayList<Consignment> taskData;
	private TripDataModel tripData;
	public ArrayList<Consignment> getTaskData() {
		return taskData;
	}

	public TripDataModel getTripData() {
		return tripData;
	}

	public void setTaskData(ArrayList<Consignment> taskData) {
		this.taskData = taskData;
	}

	public void setTripData(TripDataModel tripData) {
		this.tripData = tripData;
	}

	/**
	 * Prints trip data before task data, the reverse of their declaration order.
	 */
	@Override
	public String toString()
	{
		return "ClassPojo [tripData = "+tripData+", taskData = "+taskData+"]";
	}
}
