/*
 * Adds per-consignment results to the inherited response fields. The list field has package
 * access.
 */
package com.garlafen.dtdc.riderapp.models;

import java.util.ArrayList;

public class PrepareDRSPostResponseModel extends ResponseStatus {

	ArrayList<PostConsignmentResponseDRS> data;

	public ArrayList<PostConsignmentResponseDRS> getData() {
		return data;
	}

	public void setData(ArrayList<PostConsignmentResponseDRS> data) {
		this.data = data;
	}
}
