/*
 * Adds per-task pickup results to the inherited response fields. The list field has package
 * access.
 */
package com.garlafen.dtdc.riderapp.models;

import java.util.ArrayList;

public class PreparePRSPostResponseModel extends ResponseStatus {

	ArrayList<PostPickupTaskResponsePRS> data;

	public ArrayList<PostPickupTaskResponsePRS> getData() {
		return data;
	}

	public void setData(ArrayList<PostPickupTaskResponsePRS> data) {
		this.data = data;
	}
}
