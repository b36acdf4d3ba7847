/*
 * Carries an id and a new slot given as start and end times. Both are boxed, so either can be null
 * while unset, and this class does not check that start comes before end.
 */
package com.garlafen.dtdc.riderapp.models;

public class ReschedulePickupPostModel {
	private String id;

	private Long time_slot_end;

	private Long time_slot_start;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Long getTime_slot_end() {
		return time_slot_end;
	}

	public void setTime_slot_end(Long time_slot_end) {
		this.time_slot_end = time_slot_end;
	}

	public Long getTime_slot_start() {
		return time_slot_start;
	}

	public void setTime_slot_start(Long time_slot_start) {
		this.time_slot_start = time_slot_start;
	}

}
