/*
 * Two-outcome callback in which onSuccess delivers a non-null pin code and phone number, and
 * onFailure passes nothing.
 */
package com.garlafen.dtdc.riderapp.interfaces

interface ValidImageListener {
  fun onSuccess(pinCode: String, phoneNumber: String)
  fun onFailure()
}
