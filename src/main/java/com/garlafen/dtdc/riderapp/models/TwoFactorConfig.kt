/*
 * Holds settings read from JSON through Gson's SerializedName keys: for each of SCD, premise, POD
 * and DRS there is a show flag and a mandatory flag, each split by delivered and undelivered
 * outcome, plus one list of strings. Nothing here links a mandatory flag to its show flag, so code
 * that reads them must decide how the two combine.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; Gson can use it,
 * leaving any key absent from the JSON at false or, for the list, empty. The final field takes its
 * strings from the scd_code_undelivered_failure_reason_list key.
 */
data class TwoFactorConfig(@SerializedName("show_scd_delivered") var isShowScdDelivered: Boolean = false,
                           @SerializedName("scd_mandatory_delivered") var isScdMandatoryDelivered: Boolean = false,
                           @SerializedName("show_scd_undelivered") var isShowScdUndelivered: Boolean = false,
                           @SerializedName("scd_mandatory_undelivered") var isScdMandatoryUndelivered: Boolean = false,
                           @SerializedName("show_premise_delivered") var isShowPremiseDelivered: Boolean = false,
                           @SerializedName("premise_mandatory_delivered") var isPremiseMandatoryDelivered: Boolean = false,
                           @SerializedName("show_premise_undelivered") var isShowPremiseUndelivered: Boolean = false,
                           @SerializedName("premise_mandatory_undelivered") var isPremiseMandatoryUndelivered: Boolean = false,
                           @SerializedName("show_pod_delivered") var isShowPodDelivered: Boolean = false,
                           @SerializedName("pod_mandatory_delivered") var isPodMandatoryDelivered: Boolean = false,
                           @SerializedName("show_pod_undelivered") var isShowPodUndelivered: Boolean = false,
                           @SerializedName("pod_mandatory_undelivered") var isPodMandatoryUndelivered: Boolean = false,
                           @SerializedName("show_drs_undelivered") var isShowDrsUndelivered: Boolean = false,
                           @SerializedName("drs_mandatory_undelivered") var isDrsMandatoryUndelivered: Boolean = false,
                           @SerializedName("show_drs_delivered") var isShowDrsDelivered: Boolean = false,
                           @SerializedName("drs_mandatory_delivered") var isDrsMandatoryDelivered: Boolean = false,
                           @SerializedName("scd_code_undelivered_failure_reason_list") var scdCodeNDRList: List<String> = emptyList())
