/*
 * Holds one transaction record: identifiers, type and stage, metadata, image paths, worker and org
 * ids, an access token and an SMS sync flag. Every method is a plain getter or setter, so nothing
 * here enforces a relation between fields. Two JSON types are used: Gson's JsonObject for metaData
 * and org.json's JSONObject for imagesRelativePath, so each must be built with its own library.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.JsonObject;

import org.json.JSONObject;

public class Transaction {

	/**
	 * Stays -1 until setDbId is called, so -1 shows that no row id has been set.
	 */
	private int dbId = -1;
	private String referenceNumber = "";
	/**
	 * bulkId and transactionId start null, while referenceNumber, transactionType,
	 * transactionStage and both timestamps start as empty strings.
	 */
	private String bulkId ;

	private JsonObject metaData = new JsonObject();

	private String transactionType = "";

	private String transactionId ;

	private String transactionStage = "";

	/**
	 * Timestamps are strings here, while PickupTaskDB keeps them as Long, so values moved between
	 * the two must be converted.
	 */
	private String createdAt = "";

	private String updatedAt = "";

	/**
	 * Stays null until set, unlike metaData, which starts as an empty object.
	 */
	private JSONObject imagesRelativePath;

	private String workerId;

	private String accessToken;

	private String orgId;
	/**
	 * Primitive int, so it reads 0 until set; the class does not limit it to 0 and 1.
	 */
	private int isSmsSynced;
	public String getBulkId() {
		return bulkId;
	}

	public void setBulkId(String bulkId) {
		this.bulkId = bulkId;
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

	public String getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	public String getTransactionStage() {
		return transactionStage;
	}

	public void setTransactionStage(String transactionStage) {
		this.transactionStage = transactionStage;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public String getUpdatedAt() {
		return updatedAt;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public JSONObject getImagesRelativePath() {
		return imagesRelativePath;
	}

	public void setImagesRelativePath(JSONObject imagesRelativePath) {
		this.imagesRelativePath = imagesRelativePath;
	}

	public String getWorkerId() {
		return workerId;
	}

	public void setWorkerId(String workerId) {
		this.workerId = workerId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public int getIsSmsSynced() {
		return isSmsSynced;
	}

	public void setIsSmsSynced(int isSmsSynced) {
		this.isSmsSynced = isSmsSynced;
	}

}
