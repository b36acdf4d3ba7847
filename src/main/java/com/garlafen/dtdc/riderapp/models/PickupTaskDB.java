/*
 * Holds one pickup task's state as plain mutable fields reached only through getters and setters.
 * No method checks or derives anything, so any rule on these values must be kept by callers.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.JsonObject;

public class PickupTaskDB {

	private String status;

	/**
	 * Primitive, so it reads 0 until set, while priorityPos below stays null until set and can
	 * tell "no priority" apart from position 0.
	 */
	private int defaultPos;

	private Integer priorityPos;

	/**
	 * Starts as an empty string rather than null, so a fresh object returns "" here unless a
	 * caller stores null.
	 */
	private String taskId = "";

	/**
	 * Stays -1 until setDbId is called, so -1 shows that no row id has been assigned.
	 */
	private int dbId = -1;
	private String referenceNumber = "";
	/**
	 * Each instance gets its own empty JsonObject, and the getter returns that same object, so
	 * edits through it change this task.
	 */
	private JsonObject metaData = new JsonObject();

	private Long createdAt = 0L;
	private Long updatedAt = 0L;

	/**
	 * Boxed like the two times below, so all three are null until set, and unboxing them while
	 * unset throws NullPointerException.
	 */
	private Integer is_adm;

	private Long selection_time;
	private Long arrival_time;

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public int getDbId() {
		return dbId;
	}

	public void setDbId(int dbId) {
		this.dbId = dbId;
	}

	public String getReferenceNumber() {
		return referenceNumber;
	}

	public void setReferenceNumber(String referenceNumber) {
		this.referenceNumber = referenceNumber;
	}

	public JsonObject getMetaData() {
		return metaData;
	}

	public void setMetaData(JsonObject metaData) {
		this.metaData = metaData;
	}

	public Long getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(Long createdAt) {
		this.createdAt = createdAt;
	}

	public Long getUpdatedAt() {
		return updatedAt;
	}

	public void setUpdatedAt(Long updatedAt) {
		this.updatedAt = updatedAt;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getDefaultPos() {
		return defaultPos;
	}

	public void setDefaultPos(int defaultPos) {
		this.defaultPos = defaultPos;
	}

	public Integer getPriorityPos() {
		return priorityPos;
	}

	public void setPriorityPos(Integer priorityPos) {
		this.priorityPos = priorityPos;
	}

	public Long getSelection_time() {
		return selection_time;
	}

	public void setSelection_time(Long selection_time) {
		this.selection_time = selection_time;
	}

	public Long getArrival_time() {
		return arrival_time;
	}

	public void setArrival_time(Long arrival_time) {
		this.arrival_time = arrival_time;
	}

	public Integer getIs_adm() {
		return is_adm;
	}

	public void setIs_adm(Integer is_adm) {
		this.is_adm = is_adm;
	}
}
