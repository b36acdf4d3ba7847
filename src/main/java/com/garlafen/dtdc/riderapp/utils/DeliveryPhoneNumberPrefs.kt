/*
 * Keeps one temporary delivery phone number under a single key in the shared preferences from
 * RiderUtils, with set, remove and read calls.
 */
package com.garlafen.dtdc.riderapp.utils

import android.content.Context

class DeliveryPhoneNumberPrefs{
    companion object {

        private const val DELIVERY_TEMP_PHONE_NUMBER = "DELIVERY_TEMP_PHONE_NUMBER"

        fun setPhoneNumber(context: Context, phoneNumber: String) {
            RiderUtils.getSharedPrefEditor(context).putString(DELIVERY_TEMP_PHONE_NUMBER , phoneNumber).apply()
        }

        fun removePhoneNumber(context: Context) {
            RiderUtils.getSharedPrefEditor(context).remove(DELIVERY_TEMP_PHONE_NUMBER).apply()
        }

        fun getPhoneNumber(context: Context): String? {
            // Null when no number has been set or after removePhoneNumber.
            return RiderUtils.getSharedPrefs(context).getString(DELIVERY_TEMP_PHONE_NUMBER, null)
        }
    }
}
