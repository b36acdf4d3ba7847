/*
 * Event carrying an optional otp_regex string that defaults to null.
 */
package com.garlafen.dtdc.riderapp.events

data class OtpRequestEvent(var otp_regex: String? = null)
