/*
 * Holds a trip's id, status, starting odometer reading and starting reading image. The reading is
 * a primitive double, so it reads 0.0 until set. The image's setter is named
 * setStart_readirng_image, and callers must use that name as it stands.
 */
package com.garlafen.dtdc.riderapp.models;

public class TripDataModel {
	String id;
	String status;
	double start_km_reading;
	String start_reading_image;

	public void setStart_km_reading(double start_km_reading) {
		this.start_km_reading = start_km_reading;
	}

	public double getStart_km_reading() {
		return start_km_reading;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}

	public String getId() {
		return id;
	}

	public String getStart_reading_image() {
		return start_reading_image;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setStart_readirng_image(String start_reading_image) {
		this.start_reading_image = start_reading_image;
	}
}
