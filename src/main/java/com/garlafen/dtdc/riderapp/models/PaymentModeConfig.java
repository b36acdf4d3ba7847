/*
 * Holds two lists of PaymentModeOption, the default options and a service type list, each mapped
 * from its JSON key by Gson.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentModeConfig {

  /**
   * default is a Java keyword and cannot be a field name, so SerializedName maps the JSON key
   * default onto defaultPaymentOptions.
   */
  @Expose
  @SerializedName("default")
  List<PaymentModeOption> defaultPaymentOptions;
  /**
   * This annotation repeats the field's own name, so it leaves the JSON key unchanged.
   */
  @Expose
  @SerializedName("serviceTypeConfig")
  List<PaymentModeOption> serviceTypeConfig;

  public List<PaymentModeOption>  getServiceTypeConfig() {
    return serviceTypeConfig;
  }

  public void setServiceTypeConfig(  List<PaymentModeOption>  serviceTypeConfig) {
    this.serviceTypeConfig = serviceTypeConfig;
  }

  public List<PaymentModeOption>  getDefaultPaymentOptions() {
    return defaultPaymentOptions;
  }

  public void setDefaultPaymentOptions( List<PaymentModeOption>  defaultPaymentOptions) {
    this.defaultPaymentOptions = defaultPaymentOptions;
  }

}
