/*
 * Wraps a worker id with the list of per-consignment entries sent as one batch; the list is stored
 * and returned as the same object.
 */
package com.garlafen.dtdc.riderapp.models;

import java.util.ArrayList;

public class PrepareDRSPostModel {
	private String worker_id;

	private ArrayList<PrepareDRSPostData> consignments;

	public String getWorker_id() {
		return worker_id;
	}

	public void setWorker_id(String worker_id) {
		this.worker_id = worker_id;
	}

	public ArrayList<PrepareDRSPostData> getConsignments() {
		return consignments;
	}

	public void setConsignments(ArrayList<PrepareDRSPostData> consignments) {
		this.consignments = consignments;
	}


	/**
	 * The list prints through each entry's own toString, which shows all of that entry's fields.
	 */
	@Override
	public String toString() {
		return "PrepareDRSPostModel{" +
				"worker_id='" + worker_id + '\'' +
				", consignments=" + consignments +
				'}';
	}
}
