/*
 * Gson model of a payment status reply, holding a reference number and a payment_done flag.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class OnlinePaymentStatusResponse(
    @SerializedName("reference_number")
    val referenceNumber: String,
    @SerializedName("payment_done")
    val paymentDone: Boolean)
