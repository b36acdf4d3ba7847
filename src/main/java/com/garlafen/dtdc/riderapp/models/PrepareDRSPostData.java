/*
 * Describes one consignment entry in a request: reference number, scan time, transaction id,
 * delivery slot, access token and rider id, all kept as strings and null until set.
 */
package com.garlafen.dtdc.riderapp.models;

public class PrepareDRSPostData {

	private String reference_number;

	/**
	 * Kept as a string, not a number, so its format is whatever the caller puts in; this class
	 * does not parse or check it.
	 */
	private String scan_time;

	private String transaction_id;

	private String delivery_time_slot;

	private String accessToken;

	private String riderId;

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getReference_number() {
		return reference_number;
	}

	public void setReference_number(String reference_number) {
		this.reference_number = reference_number;
	}

	public String getScan_time() {
		return scan_time;
	}

	public void setScan_time(String scan_time) {
		this.scan_time = scan_time;
	}

	public String getTransaction_id() {
		return transaction_id;
	}

	public void setTransaction_id(String transaction_id) {
		this.transaction_id = transaction_id;
	}

	public String getDelivery_time_slot() {
		return delivery_time_slot;
	}

	public void setDelivery_time_slot(String delivery_time_slot) {
		this.delivery_time_slot = delivery_time_slot;
	}

	public String getRiderId() {
		return riderId;
	}

	public void setRiderId(String riderId) {
		this.riderId = riderId;
	}


	/**
	 * Prints every field, each wrapped in single quotes, so an unset field shows as 'null'.
	 */
	@Override
	public String toString() {
		return "PrepareDRSPostData{" +
				"reference_number='" + reference_number + '\'' +
				", scan_time='" + scan_time + '\'' +
				", transaction_id='" + transaction_id + '\'' +
				", delivery_time_slot='" + delivery_time_slot + '\'' +
				", accessToken='" + accessToken + '\'' +
				", riderId='" + riderId + '\'' +
				'}';
	}
}
