/*
 * Pairs a worker code with a status string, both null until set. setWorkerCode stores its argument
 * in workerCode.
 */
package com.garlafen.dtdc.riderapp.models;

public class RiderStateUploadPostModel {

	private String status;

	private String workerCode;

	public RiderStateUploadPostModel() {
	}

	public String getStatus () {

		return status;

	}

	public String getWorkerCode () {

		return workerCode;
	}

	public void setStatus (String status) {

		this.status = status;

	}

	public void setWorkerCode (String worker) {

		this.workerCode = worker;
	}
}
