/*
 * Plain holder of string attributes for one consignment plus a nested VasCodeDetail, with only
 * getters and setters and no logic; every field starts null. Only vasCodeDetails carries
 * @SerializedName, so under Gson's default naming the other fields keep their camelCase names as
 * JSON keys while that one is read from vas_code_details.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

public class ConsignmentArray {

  private String customerCategory;
  private String serviceType;
  private String loadType;
  private String destinationPincode;
  private String referenceNumber;
  private String customerType;
  /**
   * vasCode and vasCodeDetails are independent fields; setting one never changes or checks the
   * other.
   */
  private String vasCode;
  @SerializedName("vas_code_details")
  private VasCodeDetail vasCodeDetails;

  public VasCodeDetail getVasCodeDetails() {
    return vasCodeDetails;
  }

  public void setVasCodeDetails(VasCodeDetail vasCodeDetails) {
    this.vasCodeDetails = vasCodeDetails;
  }

  public String getServiceType() {
    return serviceType;
  }

  public String getReferenceNumber() {
    return referenceNumber;
  }

  public void setServiceType(String serviceType) {
    this.serviceType = serviceType;
  }

  public void setDestinationPincode(String destinationPincode) {
    this.destinationPincode = destinationPincode;
  }

  public String getDestinationPincode() {
    return destinationPincode;
  }

  public void setReferenceNumber(String referenceNumber) {
    this.referenceNumber = referenceNumber;
  }

  public String getVasCode() {
    return vasCode;
  }

  public void setVasCode(String vasCode) {
    this.vasCode = vasCode;
  }

  public String getLoadType() {
    return loadType;
  }

  public void setLoadType(String loadType) {
    this.loadType = loadType;
  }

  public String getCustomerCategory() {
    return customerCategory;
  }

  public void setCustomerCategory(String customerCategory) {
    this.customerCategory = customerCategory;
  }

  public String getCustomerType() {
    return customerType;
  }

  public void setCustomerType(String customerType) {
    this.customerType = customerType;
  }

}
