/*
 * Gson-mapped holder for two lists of PaymentModeDetail, read from the JSON keys FOD and COD; a
 * list stays null when its key is absent from the input.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollectionMode{

	@SerializedName("FOD")
	private List<PaymentModeDetail> fod;

	@SerializedName("COD")
	private List<PaymentModeDetail> cod;

	public List<PaymentModeDetail> getCod(){
		return cod;
	}

	public void setCod(List<PaymentModeDetail> cod){
		this.cod = cod;
	}

	public List<PaymentModeDetail> getFod() {
		return fod;
	}

	public void setFod(List<PaymentModeDetail> fod) {
		this.fod = fod;
	}
}
