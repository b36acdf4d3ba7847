/*
 * Pairs a status string with the trip and task data beneath it. Both stay null until set and are
 * returned as stored.
 */
package com.garlafen.dtdc.riderapp.models;

public class TripTaskListResponse {
	private String status;

	private TaskListResponseData data;

	public String getStatus ()
	{
		return status;
	}

	public TaskListResponseData getData ()
	{
		return data;
	}

	public void setStatus (String status)
	{
		this.status = status;
	}

	public void setData (TaskListResponseData data)
	{
		this.data = data;
	}

}
